package cn.elmenex.api.annotation;

import cn.elmenex.api.Method;
import cn.elmenex.api.ResponseType;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kept at runtime so it can be read from methods by reflection. group falls back to -1 and
 * response to Json when not set.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Api {

	/**
	 * 接口url
	 * @return String
	 */
	String url() default "";
	
	/**
	 * 接口名称
	 * @return String
	 */
	String name() default "";
	
	/**
	 * 模块id
	 * @return int
	 */
	int group() default -1;
	
	/**
	 * 请求方法列表
	 * @return Method[]
	 */
	Method[] method() default {};
	
	/**
	 * response返回的数据格式，string，json等
	 * @return ResponseType
	 */
	ResponseType response() default ResponseType.Json;	
}
