/*
 * Describes one enumeration on a method or field: a name and key plus its ApiEnumValue key/name
 * pairs, kept at runtime and allowed to repeat.
 */
package cn.elmenex.api.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Enumeration annotation
 */
@Target({ElementType.METHOD, ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Repeatable(value = ApiEnum.ApiEnums.class)
public @interface ApiEnum {

	/**
	 * Enum name
	 * return String
	 */
	String name() default "";

	/**
	 * key
	 * return String
	 */
	String key() default "";
	
	/**
	 * Enum value
	 * return ApiEnumValue[]
	 */
	ApiEnumValue[] value() default {};
	
	/**
	 * Enumeration annotation list
	 */
	@Target({ElementType.METHOD, ElementType.FIELD })
	@Retention(RetentionPolicy.RUNTIME)
	@Documented
	@interface ApiEnums {
		// When ApiEnum repeats on one element, getAnnotation returns null for it, so read it with
		// getAnnotationsByType, which unwraps this array.
		ApiEnum[] value();
	} 
}
