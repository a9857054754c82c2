package cn.elmenex.api;

/**
 * 
 * <pre>
 * 响应类型
 * </pre>
 */
public enum ResponseType {

	/**
	 * Response body kinds an API entry can declare.
	 */
	Json, Xml, Plain, File;

}
