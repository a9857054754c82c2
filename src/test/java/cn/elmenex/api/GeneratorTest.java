/*
 * Runs the whole generator on annotated test packages and checks the Markdown it writes. Each
 * document goes to a temporary folder. section cuts out one api's text, and sample parses that
 * api's JSON block, so assertions can be checked against single apis. The remaining tests cover
 * input the scanner or generator rejects, and a package with no classes.
 */
package cn.elmenex.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.elmenex.api.parser.MarkdownFormatter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GeneratorTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The output goes to a "doc" subfolder that does not exist yet, so generate must create the
	 * parent directory before writing.
	 */
	private CoreContext context(String packageName) throws IOException {
		CoreContext context = new CoreContext();
		context.setPackageName(packageName);
		context.setOutputFile(new File(folder.getRoot(), "doc/api.md").getPath());
		context.setFormatter(new MarkdownFormatter());
		context.setTitle("标题");
		context.setDescription("描述");
		return context;
	}

	/**
	 * Reads the output back as UTF-8, because the titles and names are Chinese.
	 */
	private String generate(CoreContext context) throws IOException {
		Generator.generate(context);
		return new String(Files.readAllBytes(new File(context.getOutputFile()).toPath()), StandardCharsets.UTF_8);
	}

	/**
	 * The text of an api from its heading to the next heading
	 */
	private String section(String document, String heading) {
		// The heading is searched from the start of the document, so it must be unique there.
		int start = document.indexOf(heading);
		assertTrue(heading, start >= 0);
		// Any line that starts with '#' ends the section, whatever its depth. The last section
		// runs to the end of the document.
		int end = document.indexOf("\r\n#", start);
		return document.substring(start, end < 0 ? document.length() : end);
	}

	private JSONObject sample(String section) {
		// The offset of 5 skips the opening fence "```" plus "\r\n" (3 + 2 characters). The JSON
		// then runs up to the closing fence.
		int start = section.indexOf("```\r\n");
		return JSON.parseObject(section.substring(start + 5, section.indexOf("\r\n```", start)));
	}

	@Test
	public void writesDocumentOfAnnotatedPackage() throws IOException {
		String document = generate(context("cn.elmenex.api.example"));

		assertTrue(document.startsWith("# 标题\r\n\r\n## 描述\r\n"));
		assertTrue(document.contains("## 常用参数定义 \r\n|参数名|参数值|\r\n|:--:|:--:|\r\n | pageSize | 20 |\r\n"));

		// Root groups sorted by id, the child group and every group's apis one '#' deeper
		int user = document.indexOf("\r\n### 1.  用户\r\n");
		// Group 3 has group 1 as its parent, so its heading has four '#' and its api has five.
		int child = document.indexOf("\r\n#### 1.  用户资料\r\n##### (1) 用户列表\r\n");
		int login = document.indexOf("\r\n#### (1) 登录\r\n");
		int order = document.indexOf("\r\n### 2.  订单\r\n#### (1) 导出订单\r\n");
		assertTrue(document.indexOf("## 接口定义\r\n") < user);
		// A group's child groups come before the group's own apis, so "用户资料" precedes "登录".
		assertTrue(user < child && child < login && login < order);

		String loginApi = section(document, "(1) 登录");
		assertTrue(loginApi.contains("|Url|/user/login|\r\n|Method|GET,POST|\r\n|Response|Json|\r\n"));
		assertTrue(loginApi.contains("|platform|平台|1:    Android<br>2:    iOS|\r\n"));
		assertTrue(loginApi.contains("|user|用户|True|Model|||\r\n|user.id|用户id|True|Int|||\r\n"));
		assertTrue(loginApi.contains("|code|状态码|True|Int|||\r\n|user|用户|True|Model|||\r\n|user.name|名字|True|String|||\r\n"));
		JSONObject loginSample = sample(loginApi);
		// A nested property appears only inside its model object, not as a top-level key.
		assertEquals(new HashSet<String>(Arrays.asList("code", "user")), loginSample.keySet());
		assertTrue(loginSample.get("code") instanceof Integer);
		// The sample value of a String field is its own key.
		assertEquals("name", loginSample.getJSONObject("user").getString("name"));

		String listApi = section(document, "(1) 用户列表");
		assertTrue(listApi.contains("|Url|/user/list|\r\n|Method|GET|\r\n"));
		JSONArray users = sample(listApi).getJSONArray("users");
		assertEquals(1, users.size());
		// This checks Number, not Long, because a small sample value may be parsed back as an
		// Integer.
		assertTrue(users.getJSONObject(0).get("id") instanceof Number);

		String exportApi = section(document, "(1) 导出订单");
		assertTrue(exportApi.contains("|Response|File|\r\n"));
		assertTrue(exportApi.contains("|file|文件|True|String|||\r\n"));
		// A File response gets no sample block.
		assertFalse(exportApi.contains("```"));

		// The enumerations section comes last, with one row per value in declaration order.
		assertTrue(document.endsWith("## 枚举参数定义\r\n### platform    平台\r\n|参数|参数值|\r\n|:--:|:--:|\r\n|1|Android|\r\n|2|iOS|\r\n"));
	}

	@Test
	public void writesUngroupedApisWithoutAnyGroup() throws IOException {
		String document = generate(context("cn.elmenex.api.ungrouped"));

		// With no groups declared, the ungrouped api sits directly under the api heading at level
		// three.
		assertTrue(document.contains("## 接口定义\r\n### (1) 心跳\r\n"));
		assertTrue(document.contains("|Url|/ping|\r\n"));
	}

	@Test(expected = IllegalArgumentException.class)
	public void scanRejectsEmptyPackageName() throws IOException {
		new PackageScanner(context("")).scan();
	}

	@Test(expected = IllegalArgumentException.class)
	public void generateRejectsMissingFormatter() throws IOException {
		CoreContext context = context("cn.elmenex.api.example");
		context.setFormatter(null);
		Generator.generate(context);
	}

	@Test
	public void scanOfPackageWithoutClassesIsNull() throws IOException {
		// An existing package with no classes makes scan return null, not throw.
		assertNull(new PackageScanner(context("cn.elmenex.api.nothing")).scan());
	}
}
