/*
 * Example input for the generator. The annotations on a field declare groups, a shared definition
 * and an enumeration; each annotated method declares one api with its headers, parameters and
 * responses.
 */
package cn.elmenex.api.example;

import cn.elmenex.api.Method;
import cn.elmenex.api.ResponseType;
import cn.elmenex.api.Type;
import cn.elmenex.api.annotation.Api;
import cn.elmenex.api.annotation.ApiDefine;
import cn.elmenex.api.annotation.ApiEnum;
import cn.elmenex.api.annotation.ApiEnumValue;
import cn.elmenex.api.annotation.ApiGroup;
import cn.elmenex.api.annotation.ApiHeader;
import cn.elmenex.api.annotation.ApiParameter;
import cn.elmenex.api.annotation.ApiPrefix;
import cn.elmenex.api.annotation.ApiResponse;

/**
 * Example of an annotated class: its apis are documented under the prefix "/user".
 */
@ApiPrefix("/user")
public class UserApi {

	/**
	 * The field exists only to carry annotations. Groups are declared in the order 2, 1, 3, yet
	 * the tests expect them sorted by id. group = 1 makes "用户资料" a child of "用户".
	 */
	@ApiGroup(id = 2, name = "订单")
	@ApiGroup(id = 1, name = "用户")
	@ApiGroup(id = 3, group = 1, name = "用户资料")
	@ApiDefine(name = "pageSize", value = "20")
	@ApiEnum(name = "平台", key = "platform", value = {
			@ApiEnumValue(key = "1", name = "Android"),
			@ApiEnumValue(key = "2", name = "iOS") })
	private Object definitions;

	/**
	 * The url "login" is joined with the prefix to give "/user/login". Entries with propertyOf =
	 * "user" become properties of the entry with define = "user", for example the "user.id" row.
	 */
	@Api(name = "登录", url = "login", group = 1, method = { Method.GET, Method.POST })
	@ApiHeader(key = "platform", name = "平台", options = "platform")
	@ApiParameter(key = "user", name = "用户", required = true, type = Type.Model, define = "user")
	@ApiParameter(key = "id", name = "用户id", required = true, type = Type.Int, propertyOf = "user")
	@ApiResponse(key = "code", name = "状态码", contains = true, type = Type.Int)
	@ApiResponse(key = "user", name = "用户", contains = true, type = Type.Model, define = "user")
	@ApiResponse(key = "name", name = "名字", contains = true, propertyOf = "user")
	public void login() {
	}

	/**
	 * Even with a leading slash, the tests expect "/user/list", so the join adds no second slash.
	 */
	@Api(name = "用户列表", url = "/list", group = 3, method = Method.GET)
	@ApiParameter(key = "page", name = "页码", required = false, type = Type.Int)
	@ApiResponse(key = "users", name = "用户", contains = true, type = Type.ModelList, define = "item")
	@ApiResponse(key = "id", name = "用户id", contains = true, type = Type.Long, propertyOf = "item")
	public void list() {
	}

	/**
	 * The response has no type attribute, and the tests expect it written as String. The File
	 * response type suppresses the JSON sample.
	 */
	@Api(name = "导出订单", url = "export", group = 2, method = Method.GET, response = ResponseType.File)
	@ApiResponse(key = "file", name = "文件", contains = true)
	public void export() {
	}
}
