package cn.elmenex.api.annotation;

/**
 * Names the model class of a parameter
 */
public @interface ApiModel {
	
	/**
	 * Model class
	 * @return Class<?>
	 */
	Class<?> value();
}
