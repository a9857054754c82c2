/*
 * Settings filled in by the caller before generation: the package to scan, the output path, the
 * formatter and the title and description. ConfigurationHolder reads the title and description
 * back from it when the document is written.
 */
package cn.elmenex.api;

import cn.elmenex.api.parser.Formatter;

/**
 * 
 * <pre>
 * 生成器上下文,由使用者填写
 * </pre>
 */
public class CoreContext {

	/* 待扫描的包名,包含子包 */
	private String packageName;

	/* 接口文档目标文件 */
	private String outputFile;

	/* 文档格式化器 */
	private Formatter formatter;

	/* 文档标题 */
	private String title;

	/* 文档描述 */
	private String description;

	public String getPackageName() {
		return packageName;
	}

	/**
	 * The tests expect PackageScanner.scan to throw IllegalArgumentException for an empty package
	 * name.
	 */
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getOutputFile() {
		return outputFile;
	}

	public void setOutputFile(String outputFile) {
		this.outputFile = outputFile;
	}

	public Formatter getFormatter() {
		return formatter;
	}

	/**
	 * The tests expect Generator.generate to throw IllegalArgumentException when this is null.
	 */
	public void setFormatter(Formatter formatter) {
		this.formatter = formatter;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
