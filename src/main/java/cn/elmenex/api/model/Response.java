package cn.elmenex.api.model;

import cn.elmenex.api.Type;

import java.util.List;

/**
 * 响应数据
 */
public class Response {

	private String key;

	private String name;

	private boolean contains;

	private Type type;

	private String remark;

	/* 可选值所在枚举的key */
	private String options;

	/* Model 或 ModelList 的属性 */
	private List<Response> properties;

	/**
	 * @param key key
	 * @param name name
	 * @param contains contains
	 * @param type type
	 * @param remark remark
	 * @param options key of the enumeration listing the allowed values
	 */
	public Response(String key, String name, boolean contains, Type type, String remark, String options) {
		super();
		this.key = key;
		this.name = name;
		this.contains = contains;
		this.type = type;
		this.remark = remark;
		this.options = options;
	}

	public String getKey() {
		return key;
	}

	public String getName() {
		return name;
	}

	public boolean isContains() {
		return contains;
	}

	public Type getType() {
		return type;
	}

	public String getRemark() {
		return remark;
	}

	public String getOptions() {
		return options;
	}

	public List<Response> getProperties() {
		return properties;
	}

	public void setProperties(List<Response> properties) {
		this.properties = properties;
	}
}
