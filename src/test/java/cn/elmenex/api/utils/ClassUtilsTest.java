/*
 * Checks that class scanning finds classes both inside jar files and in classpath directories.
 */
package cn.elmenex.api.utils;

import static org.junit.Assert.assertTrue;

import cn.elmenex.api.model.Group;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;

import java.util.Set;

import org.junit.Test;

public class ClassUtilsTest {

	@Test
	public void findsClassesInJarsAndInSubPackagesOfDirectories() {
		// This package is read from the fastjson jar on the test classpath.
		Set<Class<?>> jarClasses = ClassUtils.getClasses("com.alibaba.fastjson.parser");
		assertTrue(jarClasses.contains(DefaultJSONParser.class));
		assertTrue(jarClasses.contains(ObjectDeserializer.class));

		// Group sits in the model subpackage, so this checks recursion into subdirectories.
		assertTrue(ClassUtils.getClasses("cn.elmenex.api").contains(Group.class));
	}
}
