/*
 * Runs one document build: it scans the configured package into a ConfigurationHolder, checks that
 * a formatter with a parser is set, clears the output path, and then streams the parsed result
 * into that file. The stream is closed in a finally block even when parsing fails.
 */
package cn.elmenex.api;

import cn.elmenex.api.parser.Formatter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 *
 * <pre>
 * 生成器
 * </pre>
 */
public class Generator {

	private CoreContext context;

	private Generator(CoreContext context) {
		super();
		this.context = context;
	}

	/**
	 * An IOException is only printed and not rethrown, but the IllegalArgumentException from a
	 * missing formatter or package name still reaches the caller.
	 */
	public static void generate(CoreContext context) {
		try {
			new Generator(context).execute();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 执行生成器,未设置格式化器时抛出异常
	 * 
	 * @throws IOException
	 */
	private void execute() throws IOException {

		// 扫描指定包下面的注解项
		ConfigurationHolder configurationHolder = new PackageScanner(context).scan();

		Formatter formatter = context.getFormatter();
		// This check runs after scanning and before any previous output file is removed.
		if (formatter == null || formatter.getParser() == null) {
			throw new IllegalArgumentException("Formatter is not settle....");
		}

		// 准备接口文档目标文件
		File documentFile = prepareFile();

		OutputStream outputStream = new FileOutputStream(documentFile);
		try {
			// 解析扫描结果并写入目标文件
			formatter.getParser().parse(configurationHolder, outputStream);
		} finally {
			outputStream.close();
		}
	}

	private File prepareFile() throws IOException {
		String outputFile = context.getOutputFile();
		File documentFile = new File(outputFile);

		// mkdirs creates every missing parent and also the leaf itself as a directory, and delete
		// then removes that leaf. This leaves the parents in place so FileOutputStream can create
		// the file.
		documentFile.mkdirs();
		if (documentFile.exists()) {
			documentFile.delete();
		}
		return documentFile;
	}
}
