package cn.elmenex.api.annotation;

import cn.elmenex.api.Type;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Request parameters
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Repeatable(value = ApiParameter.ApiParameters.class)
public @interface ApiParameter {
	
	/**
	 * Key
	 * @return String
	 */
	String key();
	
	/**
	 * Name
	 * @return String
	 */
	String name() default "";
	
	/**
	 * Required
	 * @return Boolean
	 */
	boolean required();
	
	/**
	 * Type
	 * @return Type
	 */
	Type type() default Type.String;
	
	/**
	 * Remark
	 * @return String
	 */
	String remark() default "";
	
	/**
	 * Options
	 * @return String
	 */
	String options() default "";
	
	/**
	 * Property of
	 * @return String
	 */
	String propertyOf() default "";
	
	/**
	 * Define
	 * @return String
	 */
	String define() default "";
	
	/**
	 * ApiParameters list
	 */
	@Target(ElementType.METHOD)
	@Retention(RetentionPolicy.RUNTIME)
	@Documented
	@interface ApiParameters {
		/**
		 * Container for repeated ApiParameter on a method. key and required have no defaults and
		 * must be given on every entry; other elements fall back to empty strings or Type.String.
		 */
		ApiParameter[] value();
	}
}
