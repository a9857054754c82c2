/*
 * A named set of allowed values that headers, parameters and responses refer to by key.
 */
package cn.elmenex.api.model;

import java.util.List;

/**
 * 枚举参数定义
 */
public class Enumeration {

	private String name;

	/**
	 * ConfigurationHolder.getEnumeration matches on this, and the options field of Header,
	 * Parameter and Response holds it.
	 */
	private String key;

	private List<EnumerationValue> values;

	/**
	 * @param name name
	 * @param key key
	 * @param values values
	 */
	public Enumeration(String name, String key, List<EnumerationValue> values) {
		super();
		this.name = name;
		this.key = key;
		this.values = values;
	}

	public String getName() {
		return name;
	}

	public String getKey() {
		return key;
	}

	public List<EnumerationValue> getValues() {
		return values;
	}
}
