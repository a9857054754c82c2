package cn.elmenex.api.model;

/**
 * 枚举值
 */
public class EnumerationValue {

	private String key;

	private String name;

	/**
	 * @param key key
	 * @param name name
	 */
	public EnumerationValue(String key, String name) {
		super();
		this.key = key;
		this.name = name;
	}

	public String getKey() {
		return key;
	}

	public String getName() {
		return name;
	}
}
