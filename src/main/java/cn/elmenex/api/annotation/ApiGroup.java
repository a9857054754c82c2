package cn.elmenex.api.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Group annotation
 */
@Target({ElementType.METHOD, ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Repeatable(value = ApiGroup.ApiGroups.class)
public @interface ApiGroup {
	
	/**
	 * Group name
	 * @return String
	 */
	String name() default "";

	/**
	 * Unique identification of group
	 * @return Integer
	 */
	int id();
	
	/**
	 * Id of the parent group
	 * @return Integer
	 */
	int group() default -1;

	/**
	 * Group annotation list
	 */
	@Target({ElementType.METHOD, ElementType.FIELD })
	@Retention(RetentionPolicy.RUNTIME)
	@Documented
	@interface ApiGroups {
		// Container for repeated ApiGroup. Its retention must be at least as long as ApiGroup's
		// and its targets a subset of ApiGroup's, or compilation fails.
		ApiGroup[] value();
	}
}
