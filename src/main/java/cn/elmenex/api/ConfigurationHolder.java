package cn.elmenex.api;

import cn.elmenex.api.model.Define;
import cn.elmenex.api.model.Enumeration;
import cn.elmenex.api.model.Group;
import cn.elmenex.api.model.SmartApi;

import java.util.List;

/**
 * 
 * <pre>
 * 扫描结果
 * </pre>
 */
public class ConfigurationHolder {

	private CoreContext context;

	private List<Enumeration> enumerationList;

	private List<Define> defineList;

	/* 根分组,子分组挂在其下 */
	private List<Group> groupList;

	/* 不属于任何分组的接口 */
	private List<SmartApi> apiList;

	/**
	 * @param context context
	 * @param enumerationList enumerations
	 * @param defineList defines
	 * @param groupList root groups
	 * @param apiList apis outside any group
	 */
	public ConfigurationHolder(CoreContext context, List<Enumeration> enumerationList, List<Define> defineList,
			List<Group> groupList, List<SmartApi> apiList) {
		super();
		this.context = context;
		this.enumerationList = enumerationList;
		this.defineList = defineList;
		this.groupList = groupList;
		this.apiList = apiList;
	}

	public String getTitle() {
		return context.getTitle();
	}

	public String getDescription() {
		return context.getDescription();
	}

	public List<Enumeration> getEnumerationList() {
		return enumerationList;
	}

	public List<Define> getDefineList() {
		return defineList;
	}

	public List<Group> getGroupList() {
		return groupList;
	}

	public List<SmartApi> getApiList() {
		return apiList;
	}

	/**
	 * Finds an enumeration by its key
	 * @param key key
	 * @return the first enumeration with that key, or null
	 */
	public Enumeration getEnumeration(String key) {
		if (enumerationList == null || enumerationList.size() == 0) {
			return null;
		}
		for (Enumeration enumeration : enumerationList) {
			if (key.equals(enumeration.getKey())) {
				return enumeration;
			}
		}
		return null;
	}
}
