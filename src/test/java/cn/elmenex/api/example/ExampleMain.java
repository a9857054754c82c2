/*
 * Runs the generator once on the example package, writing Markdown to a fixed path, and prints
 * where it went.
 */
package cn.elmenex.api.example;

import cn.elmenex.api.CoreContext;
import cn.elmenex.api.Generator;
import cn.elmenex.api.parser.MarkdownFormatter;

/**
 * Writes the document of this package to target/api.md.
 */
public class ExampleMain {

	public static void main(String[] args) {
		CoreContext context = new CoreContext();
		context.setPackageName("cn.elmenex.api.example");
		// A relative path, resolved against the process's working directory.
		context.setOutputFile("target/api.md");
		context.setFormatter(new MarkdownFormatter());
		context.setTitle("示例接口文档");
		context.setDescription("用户与订单接口");

		Generator.generate(context);
		System.out.println("Document written to " + context.getOutputFile());
	}
}
