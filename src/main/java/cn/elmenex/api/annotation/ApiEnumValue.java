package cn.elmenex.api.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Enum value annotation
 */
@Target({ElementType.METHOD, ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Repeatable(value = ApiEnum.class)
public @interface ApiEnumValue {

	/**
	 * key
	 * return String
	 */
	String key();
	
	/**
	 * value
	 * return String
	 */
	String name();
}
