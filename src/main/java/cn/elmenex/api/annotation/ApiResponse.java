package cn.elmenex.api.annotation;

import cn.elmenex.api.Type;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The response data is similar to the request parameters
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Repeatable(value = ApiResponse.ApiResponses.class)
public @interface ApiResponse {

	/**
	 * Key
	 * @return string
	 */
	String key();

	/**
	 * Name
	 * @return string
	 */
	String name() default "";

	/**
	 * Whether the response always contains this key
	 * @return boolean
	 */
	boolean contains();

	/**
	 * Type
	 * @return Type
	 */
	Type type() default Type.String;

	/**
	 * Remark
	 * @return string
	 */
	String remark() default "";

	/**
	 * Options
	 * @return string
	 */
	String options() default "";

	/**
	 * Property of
	 * @return string
	 */
	String propertyOf() default "";

	/**
	 * Define
	 * @return string
	 */
	String define() default "";

	/**
	 * ApiResponse anno list
	 */
	@Target(ElementType.METHOD)
	@Retention(RetentionPolicy.RUNTIME)
	@Documented
	@interface ApiResponses {
		/**
		 * Container for repeated ApiResponse on a method. key and contains have no defaults and
		 * must be set on every entry. contains says whether the key is always present, not whether
		 * the caller must send it. type falls back to Type.String.
		 */
		ApiResponse[] value();
	}
}
