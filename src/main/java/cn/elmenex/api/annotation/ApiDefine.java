/*
 * Key/value annotation for methods and fields, kept at runtime for reflection; when it is placed
 * several times on one element, the compiler wraps the copies in the nested ApiDefines container.
 */
package cn.elmenex.api.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Define definition annotation
 */
@Target({ElementType.METHOD, ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Repeatable(value = ApiDefine.ApiDefines.class)
public @interface ApiDefine {

	/**
	 * key
	 * @return String
	 */
	String name();
	
	/**
	 * value
	 * @return String
	 */
	String value();
	
	/**
	 * Define list anno
	 */
	@Target({ElementType.METHOD, ElementType.FIELD })
	@Retention(RetentionPolicy.RUNTIME)
	@Documented
	@interface ApiDefines {
		
		// Holds the repeated ApiDefine copies in source order.
		ApiDefine[] value();
		
	} 
}
