package cn.elmenex.api;

/**
 * 
 * <pre>
 * 请求方式定义
 * </pre>
 */
public enum Method {

	/**
	 * Request methods, named after the standard HTTP verbs.
	 */
	POST, GET, DELETE, HEAD, PUT, PATCH, OPTIONS, TRACE;
}
