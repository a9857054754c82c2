package cn.elmenex.api.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Used to describe properties in model classes
 */
@Target({ElementType.METHOD, ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Repeatable(value = ApiModelProperty.ApiModelProperties.class)
public @interface ApiModelProperty {
	
	/**
	 * Key
	 * @return String
	 */
	String key();
	
	/**
	 * Name
	 * @return String
	 */
	String name();
	
	/**
	 * Required
	 * @return Boolean
	 */
	boolean required() default true;
	
	/**
	 * ApiModelProperty anno list
	 */
	@Target({ElementType.METHOD, ElementType.FIELD })
	@Retention(RetentionPolicy.RUNTIME)
	@Documented
	@interface ApiModelProperties {
		// Container for repeated ApiModelProperty on a method or field. Each entry counts as
		// required unless required = false is set on it.
		ApiModelProperty[] value();
	}
}
