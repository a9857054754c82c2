package cn.elmenex.api.model;

/**
 * 常用参数定义
 */
public class Define {

	private String name;

	private String value;

	/**
	 * @param name name
	 * @param value value
	 */
	public Define(String name, String value) {
		super();
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
