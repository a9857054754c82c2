/*
 * A node of the api tree: it holds its own apis and its child groups, built up through setters.
 */
package cn.elmenex.api.model;

import java.util.List;

/**
 * 接口分组
 */
public class Group {

	private int id;

	/* 父分组id,负数表示根分组 */
	private int group;

	private String name;

	/**
	 * Subgroups of this group. In the example, group 3 declares group = 1, so the tests expect it
	 * under group 1, written one heading level deeper.
	 */
	private List<Group> children;

	private List<SmartApi> smartApis;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * In the example this comes from the group attribute of the group's annotation.
	 */
	public void setGroup(int group) {
		this.group = group;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<Group> getChildren() {
		return children;
	}

	public void setChildren(List<Group> children) {
		this.children = children;
	}

	public List<SmartApi> getSmartApis() {
		return smartApis;
	}

	public void setSmartApis(List<SmartApi> smartApis) {
		this.smartApis = smartApis;
	}
}
