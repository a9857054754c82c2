package cn.elmenex.api.model;

/**
 * 请求头
 */
public class Header {

	private String name;

	private String key;

	/* 可选值所在枚举的key */
	private String options;

	/**
	 * @param name name
	 * @param key key
	 * @param options key of the enumeration listing the allowed values
	 */
	public Header(String name, String key, String options) {
		super();
		this.name = name;
		this.key = key;
		this.options = options;
	}

	public String getName() {
		return name;
	}

	public String getKey() {
		return key;
	}

	public String getOptions() {
		return options;
	}
}
