package cn.elmenex.api.utils;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * 
 * <pre>
 * 类扫描工具
 * </pre>
 */
public class ClassUtils {

	private static final String CLASS_SUFFIX = ".class";

	/**
	 * Finds every class of the package and its sub-packages, in directories and in jar files on
	 * the classpath of the context class loader. Classes that fail to load are left out.
	 * 
	 * @param packageName packageName
	 * @return the classes found; an empty set for an unknown package
	 */
	public static Set<Class<?>> getClasses(String packageName) {
		Set<Class<?>> classes = new LinkedHashSet<Class<?>>();
		ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
		String packagePath = packageName.replace('.', '/');

		try {
			Enumeration<URL> resources = classLoader.getResources(packagePath);
			while (resources.hasMoreElements()) {
				URL url = resources.nextElement();
				if ("file".equals(url.getProtocol())) {
					findInDirectory(classLoader, packageName, new File(url.toURI()), classes);
				} else if ("jar".equals(url.getProtocol())) {
					JarURLConnection connection = (JarURLConnection) url.openConnection();
					connection.setUseCaches(false);
					findInJar(classLoader, packagePath, connection.getJarFile(), classes);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		return classes;
	}

	/**
	 * Adds the classes of a package directory and of its sub-directories
	 * @param classLoader classLoader
	 * @param packageName package of the directory
	 * @param directory directory
	 * @param classes classes found so far
	 */
	private static void findInDirectory(ClassLoader classLoader, String packageName, File directory,
			Set<Class<?>> classes) {
		File[] files = directory.listFiles();
		if (files == null || files.length == 0) {
			return;
		}
		for (File file : files) {
			String name = file.getName();
			if (file.isDirectory()) {
				findInDirectory(classLoader, packageName + "." + name, file, classes);
			} else if (name.endsWith(CLASS_SUFFIX)) {
				load(classLoader, packageName + "." + name.substring(0, name.length() - CLASS_SUFFIX.length()),
						classes);
			}
		}
	}

	/**
	 * Adds the classes of a jar file that lie under the package path
	 * @param classLoader classLoader
	 * @param packagePath package path, separated by '/'
	 * @param jarFile jarFile
	 * @param classes classes found so far
	 * @throws IOException
	 */
	private static void findInJar(ClassLoader classLoader, String packagePath, JarFile jarFile,
			Set<Class<?>> classes) throws IOException {
		try {
			Enumeration<JarEntry> entries = jarFile.entries();
			while (entries.hasMoreElements()) {
				String name = entries.nextElement().getName();
				if (name.startsWith(packagePath + "/") && name.endsWith(CLASS_SUFFIX)) {
					load(classLoader, name.substring(0, name.length() - CLASS_SUFFIX.length()).replace('/', '.'),
							classes);
				}
			}
		} finally {
			jarFile.close();
		}
	}

	private static void load(ClassLoader classLoader, String className, Set<Class<?>> classes) {
		try {
			classes.add(Class.forName(className, false, classLoader));
		} catch (ClassNotFoundException e) {
			// 无法加载的类略过
		} catch (LinkageError e) {
			// 依赖缺失的类略过
		}
	}
}
