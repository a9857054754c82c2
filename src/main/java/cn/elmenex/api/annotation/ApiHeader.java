package cn.elmenex.api.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Api header annotation
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Repeatable(value = ApiHeader.ApiHeaders.class)
public @interface ApiHeader {

	/**
	 * Request header key
	 * @return String
	 */
	String key();
	
	/**
	 * Request header name
	 * @return String
	 */
	String name();
	
	/**
	 * Key of the enumeration listing the allowed values
	 * @return String
	 */
	String options() default "";
	
	/**
	 * Request header annotation list
	 */
	@Target(ElementType.METHOD)
	@Retention(RetentionPolicy.RUNTIME)
	@Documented
	@interface ApiHeaders {
		/**
		 * Container for repeated ApiHeader. Like ApiHeader it targets methods only; options names
		 * an enumeration key, left empty when there are no fixed values.
		 */
		ApiHeader[] value();
	}
}
