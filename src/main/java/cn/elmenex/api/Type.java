/*
 * Declared value kinds; only Model and ModelList get nested properties.
 */
package cn.elmenex.api;

/**
 * <pre>
 * 参数类型
 * </pre>
 */
public enum Type {

	String, Int, Long, Float,
	Model, 
	StringList, IntList, LongList, FloatList, 
	ModelList;
}
