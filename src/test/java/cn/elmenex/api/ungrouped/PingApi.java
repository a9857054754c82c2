package cn.elmenex.api.ungrouped;

import cn.elmenex.api.annotation.Api;

/**
 * Test data: one api outside any group, in a package that declares no group.
 */
public class PingApi {

	@Api(name = "心跳", url = "ping")
	public void ping() {
	}
}
