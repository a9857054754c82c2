package cn.elmenex.api.model;

import cn.elmenex.api.Type;

import java.util.List;

/**
 * 请求参数
 */
public class Parameter {

	private String key;

	private String name;

	private boolean required;

	private Type type;

	private String remark;

	/* 可选值所在枚举的key */
	private String options;

	/* Model 或 ModelList 的属性 */
	private List<Parameter> properties;

	/**
	 * @param key key
	 * @param name name
	 * @param required required
	 * @param type type
	 * @param remark remark
	 * @param options key of the enumeration listing the allowed values
	 */
	public Parameter(String key, String name, boolean required, Type type, String remark, String options) {
		super();
		this.key = key;
		this.name = name;
		this.required = required;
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

	public boolean isRequired() {
		return required;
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

	public List<Parameter> getProperties() {
		return properties;
	}

	public void setProperties(List<Parameter> properties) {
		this.properties = properties;
	}
}
