package cn.elmenex.api.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Names the model class of a parameter
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiModel {
	
	/**
	 * Model class
	 * @return Class<?>
	 */
	Class<?> value();
}
