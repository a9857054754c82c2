/*
 * Renders a ConfigurationHolder as one Markdown document, encoded as UTF-8 and written straight to
 * the caller's stream. parse fixes the section order: title and description, a table of common
 * defines, the API section, and the enumeration tables last. Groups recurse with one more '#' per
 * nesting level and list their child groups before their own APIs. Each API gets tables for basic
 * info, headers, request parameters and response fields, with nested properties flattened into
 * dotted keys. Option cells look up an enumeration key through the holder, and JSON responses also
 * get a sample object with random numbers. The stream is neither flushed nor closed here.
 */
package cn.elmenex.api.parser;

import cn.elmenex.api.ConfigurationHolder;
import cn.elmenex.api.ResponseType;
import cn.elmenex.api.Type;
import cn.elmenex.api.model.Define;
import cn.elmenex.api.model.Enumeration;
import cn.elmenex.api.model.EnumerationValue;
import cn.elmenex.api.model.Group;
import cn.elmenex.api.model.Header;
import cn.elmenex.api.model.Parameter;
import cn.elmenex.api.model.Response;
import cn.elmenex.api.model.SmartApi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

/**
 * Markdown parser
 */
public class MarkdownParser implements AbstractParser {
	
	/**
	 * Shared by every call and supplies the sample numbers, so the generated JSON example changes
	 * from run to run.
	 */
	private Random random = new Random();
	
	@Override
	public void parse(ConfigurationHolder configurationHolder, OutputStream outputStream) throws IOException {
		// The call order below is the section order of the output document.
		writeTitleDescription(configurationHolder.getTitle(), configurationHolder.getDescription(), outputStream);
		
		writeDefines(configurationHolder.getDefineList(), outputStream);
		
		writeGroupApis(configurationHolder, configurationHolder.getGroupList(), configurationHolder.getApiList(), outputStream);
		
		writeEnums(configurationHolder.getEnumerationList(), outputStream);
	}
	
	/**
	 * Write title
	 * @param title title
	 * @param description Description
	 * @param outputStream outputStream
	 * @throws IOException
	 */
	private void writeTitleDescription(String title, String description, OutputStream outputStream) throws IOException {
		// Both values are needed: if either is null the whole heading block is skipped rather than
		// half written.
		if (title == null || description == null) {
			return;
		}
		
		// Title becomes a level-1 heading and description a level-2 heading, each followed by a
		// blank line; CRLF line endings are used throughout the document.
		StringBuilder builder = new StringBuilder()
			.append("# ").append(title).append("\r\n\r\n")
			.append("## ").append(description).append("\r\n\r\n");
		write(builder.toString(), outputStream);
	}
	
	/**
	 * Write defines
	 * @param defineList defineList
	 * @param outputStream outputStream
	 * @throws IOException
	 */
	private void writeDefines(List<Define> defineList, OutputStream outputStream) throws IOException {
		
		// A null or empty list writes nothing, not even the section heading.
		if (defineList == null || defineList.size() == 0) {
			return;
		}
		
		write("## 常用参数定义 \r\n", outputStream);
		write("|参数名|参数值|\r\n", outputStream);
		write("|:--:|:--:|\r\n", outputStream);
		
		for (Define define : defineList) {
			StringBuilder builder = new StringBuilder()
					.append(" | ").append(define.getName())
					.append(" | ").append(define.getValue())
					.append(" |\r\n");
			
			write(builder.toString(), outputStream);
		}
		// The blank line ends the Markdown table so the next heading is not read as a row.
		write("\r\n\r\n", outputStream);
	}
	
	/**
	 * Write groups and apis under groups
	 * @param configurationHolder configurationHolder
	 * @param groups groups
	 * @param apis apis
	 * @param outputStream outputStream
	 * @throws IOException
	 */
	private void writeGroupApis(ConfigurationHolder configurationHolder, List<Group> groups, List<SmartApi> apis, OutputStream outputStream) throws IOException {
		
		// The api section is skipped only when there are neither groups nor ungrouped apis.
		if ((groups == null || groups.size() == 0) && (apis == null || apis.size() == 0)) {
			return;
		}
		// Both group and ungrouped API headings start at level 3, and grouped APIs are listed
		// first.
		write("## 接口定义\r\n", outputStream);
		
		writeGroupApis(configurationHolder, groups, "### ", outputStream);
		
		writeApis(configurationHolder, apis, "### ", outputStream);
		
		write("\r\n\r\n", outputStream);
	}
	
	/**
	 * Write groups
	 * @param configurationHolder configurationHolder
	 * @param groups groups
	 * @param levelString levelString
	 * @param outputStream outputStream
	 * @throws IOException
	 */
	private void writeGroupApis(ConfigurationHolder configurationHolder, List<Group> groups, String levelString, OutputStream outputStream) throws IOException {
		
		// Sorts the given list in place by ascending id, so the holder's own group list is
		// reordered as a side effect.
		Collections.sort(groups, new Comparator<Group>() {
			@Override
			public int compare(Group o1, Group o2) {
				return o1.getId() - o2.getId();
			}
		});
		
		// Numbering restarts at 1 for every sibling list, so each nesting level gets its own 1.,
		// 2., and so on; for example, the first top-level group prints as "### 1.  Name".
		int index = 1;
		for (Group group : groups) {
			
			StringBuilder builder = new StringBuilder()
					.append(levelString).append(index).append(".  ").append(group.getName()).append("\r\n");
			write(builder.toString(), outputStream);
			
			// Child groups are written before this group's APIs, one level deeper: "### " becomes
			// "#### ".
			if (group.getChildren() != null && group.getChildren().size() > 0) {
				writeGroupApis(configurationHolder, group.getChildren(), "#" + levelString, outputStream);
			}
			
			// The group's own APIs share that deeper level, so under a top-level group the first
			// one appears as "#### (1) Name".
			if (group.getSmartApis() != null && group.getSmartApis().size() > 0) {
				writeApis(configurationHolder, group.getSmartApis(), "#" + levelString, outputStream);
			}
			index++;
		}
	}
	

	/**
	 * Write apis under group
	 * @param configurationHolder configurationHolder
	 * @param apiList apiList
	 * @param levelString levelString
	 * @param outputStream outputStream
	 * @throws IOException
	 */
	private void writeApis(ConfigurationHolder configurationHolder, List<SmartApi> apiList, String levelString, OutputStream outputStream) throws IOException {
		
		if (apiList == null || apiList.size() == 0) {
			return;
		}
		
		int index = 1;
		for (SmartApi api : apiList) {
			
			StringBuilder builder = new StringBuilder().
					append(levelString).append("(").append(index).append(") ").append(api.getName()).append("\r\n");
			write(builder.toString(), outputStream);
			
			writeApi(configurationHolder, api, outputStream);
			index++;
		}
	}
	
	/**
	 * Write api
	 * @param configurationHolder configurationHolder
	 * @param api api
	 * @param outputStream outputStream
	 * @throws IOException
	 */
	private void writeApi(ConfigurationHolder configurationHolder, SmartApi api, OutputStream outputStream) throws IOException {
		// Each API has four sub-sections in fixed order: basic info, headers, request parameters,
		// response data.
		write("+ (1) 接口基本信息\r\n", outputStream);
		
		write("|参数|参数值|\r\n", outputStream);
		write("|--:|:--|\r\n", outputStream);
		
		write("|Url|" + api.getUrl() + "|\r\n", outputStream);
		
		write("|Method|", outputStream);
		
		// Methods are joined by commas with no trailing separator, so {GET, POST} prints
		// "GET,POST"; a null or empty array leaves the cell blank.
		if (api.getMethod() != null && api.getMethod().length > 0) {
			
			for (int i = 0; i < api.getMethod().length; i++) {
				if (i == 0) {
					write(api.getMethod()[i].name(), outputStream);
					continue;
				}
				
				write("," + api.getMethod()[i].name(), outputStream);
			}
		}
		
		write("|\r\n", outputStream);
		
		// name() is called directly, so the API's response type must be non-null.
		write("|Response|" + api.getResponse().name() + "|\r\n", outputStream);
		
		//headers 
		write("+ (2) 请求头\r\n", outputStream);
		
		// The header sub-heading is always written, but the table only appears when headers exist.
		if (api.getHeaderList() != null && api.getHeaderList().size() > 0) {
			write("|Key|名字|可选值|\r\n", outputStream);
			write("|:--|:--:|:--|\r\n", outputStream);
			
			for (Header header : api.getHeaderList()) {
				StringBuilder builder = new StringBuilder()
						.append("|").append(header.getKey())
						.append("|").append(header.getName())
						.append("|");
				
				appendOptions(builder, header.getOptions(), configurationHolder);
				
				builder.append("|\r\n");
				write(builder.toString(), outputStream);
			}
		}
		
		//request parameters
		write("+ (3) 请求参数\r\n", outputStream);
		write("|Key|名字|必传|类型|备注|可选值|\r\n", outputStream);
		write("|:--|:--:|:--:|:--:|:--|:--|\r\n", outputStream);
		
		
		// With no parameters, one blank row is written so the table still renders under its
		// header.
		if (api.getParameterList() == null || api.getParameterList().size() == 0) {
			write("|	 | | | | | |\r\n", outputStream);
		}else {
			
			// An empty parent key makes top-level keys print without a prefix.
			writeApiParameter(configurationHolder, api, api.getParameterList(), "", outputStream);
		}
		
		//response parameters
		write("+ (4) 响应数据\r\n", outputStream);
		write("|Key|名字|必含|类型|备注|可选值|\r\n", outputStream);
		write("|:--|:--:|:--:|:--:|:--|:--|\r\n", outputStream);
		// With no response fields, a blank row is written and the method returns early, so no
		// sample JSON block appears.
		if (api.getResponseList() == null || api.getResponseList().size() == 0) {
			write("|	 | | | | | |\r\n", outputStream);
			return;
		}
		
		// One pass both writes the response rows and builds the sample object from the same
		// fields.
		JSONObject jsonObject = writeApiResponse(configurationHolder, api, api.getResponseList(), "", outputStream);
		
		// Only JSON-type responses get a sample block; other response types show just the table.
		if (ResponseType.Json.equals(api.getResponse())) {
			write("```\r\n", outputStream);
			// Pretty-printed with quoted field names; a null string value is shown as an empty
			// string.
			write(JSON.toJSONString(jsonObject, 
						SerializerFeature.PrettyFormat,
						SerializerFeature.QuoteFieldNames, 
						SerializerFeature.WriteNullStringAsEmpty),
					outputStream);
			write("\r\n```\r\n", outputStream);
		}
	}
	
	/**
	 * Write api parameters list
	 * @param configurationHolder configurationHolder
	 * @param api api
	 * @param parameters parameters
	 * @param parentKey parentKey
	 * @param outputStream outputStream
	 * @throws IOException
	 */
	private void writeApiParameter(ConfigurationHolder configurationHolder, SmartApi api, List<Parameter> parameters, String parentKey, OutputStream outputStream) throws IOException {
		// Recursion stops at a parameter whose properties list is null or empty.
		if (parameters == null || parameters.size() == 0) {
			return;
		}
		
		for (Parameter parameter : parameters) {
			
			String newKey = parentKey;
			// Builds the dotted path: parent "user" with key "id" gives "user.id", while at top
			// level the key is used alone.
			if (newKey == null || "".equals(newKey)) {
				newKey = parameter.getKey();
			}else {
				newKey = newKey + "." + parameter.getKey();
			}
			
			// getType() must be non-null because name() is called on it.
			StringBuilder builder = new StringBuilder()
					.append("|").append(newKey)
					.append("|").append(parameter.getName())
					.append("|").append(parameter.isRequired()? "True": "False")
					.append("|").append(parameter.getType().name())
					.append("|").append(parameter.getRemark())
					.append("|");
			
			appendOptions(builder, parameter.getOptions(), configurationHolder);
			
			builder.append("|\r\n") ;
			
			write(builder.toString(), outputStream);
			
			// Children are written right after their parent row, depth-first, whatever the
			// parent's type.
			writeApiParameter(configurationHolder, api, parameter.getProperties(), newKey, outputStream);
		}
	}
	
	/**
	 * Write api responses and return the json object of the response
	 * @param configurationHolder configurationHolder
	 * @param api api
	 * @param responses responses
	 * @param parentKey parentKey
	 * @param outputStream outputStream
	 * @return JSONObject
	 * @throws IOException
	 */
	private JSONObject writeApiResponse(ConfigurationHolder configurationHolder, SmartApi api, List<Response> responses, String parentKey, OutputStream outputStream) throws IOException {
		
		// A fresh object per level; returned empty when there are no fields, so a Model without
		// properties samples as {}.
		JSONObject jsonObject = new JSONObject();
		
		if (responses == null || responses.size() == 0) {
			return jsonObject;
		}
		
		for (Response response : responses) {
			
			String newKey = parentKey;
			// The table row uses the dotted path, but the JSON entry uses the bare key because
			// nesting is expressed by the object structure.
			if (newKey == null || "".equals(newKey)) {
				newKey = response.getKey();
			}else {
				newKey = newKey + "." + response.getKey();
			}
			
			StringBuilder builder = new StringBuilder()
					.append("|").append(newKey)
					.append("|").append(response.getName())
					.append("|").append(response.isContains()? "True": "False")
					.append("|").append(response.getType().name())
					.append("|").append(response.getRemark())
					.append("|");
			
			appendOptions(builder, response.getOptions(), configurationHolder);
			
			builder.append("|\r\n");
			
			write(builder.toString(), outputStream);
			
			// Only Model and ModelList descend into properties; properties under any other type
			// are neither listed nor sampled.
			if (Type.Model.equals(response.getType()) || Type.ModelList.equals(response.getType())) {
				
				JSONObject childJson = writeApiResponse(configurationHolder, api, response.getProperties(), newKey, outputStream);
				// Model nests the child object directly, while ModelList wraps it in a one-element
				// array.
				if (Type.Model.equals(response.getType())) {
					jsonObject.put(response.getKey(), childJson);
				}else {
					JSONArray jsonArray = new JSONArray();
					jsonArray.add(childJson);
					jsonObject.put(response.getKey(), jsonArray);
				}
				
			} else {
				
				// Numeric scalars get random values; a String sample is its own key, so key "name"
				// yields "name".
				if (Type.Int.equals(response.getType())) {
					jsonObject.put(response.getKey(), random.nextInt());
 				}else if (Type.Long.equals(response.getType())) {
 					jsonObject.put(response.getKey(), random.nextLong());
				}else if (Type.Float.equals(response.getType())) {
 					jsonObject.put(response.getKey(), random.nextFloat());
				}else if (Type.String.equals(response.getType())) {
 					jsonObject.put(response.getKey(), response.getKey());
				}else if (Type.IntList.equals(response.getType())) {
					// Each list type gets three sample elements.
					JSONArray jsonArray = new JSONArray();
					jsonArray.add(random.nextInt());
					jsonArray.add(random.nextInt());
					jsonArray.add(random.nextInt());
 					jsonObject.put(response.getKey(), jsonArray);
				}else if (Type.LongList.equals(response.getType())) {
					JSONArray jsonArray = new JSONArray();
					jsonArray.add(random.nextLong());
					jsonArray.add(random.nextLong());
					jsonArray.add(random.nextLong());
 					jsonObject.put(response.getKey(), jsonArray);
				}else if (Type.FloatList.equals(response.getType())) {
					JSONArray jsonArray = new JSONArray();
					jsonArray.add(random.nextFloat());
					jsonArray.add(random.nextFloat());
					jsonArray.add(random.nextFloat());
 					jsonObject.put(response.getKey(), jsonArray);
				}else if (Type.StringList.equals(response.getType())) {
					JSONArray jsonArray = new JSONArray();
					jsonArray.add(response.getKey() + "1");
					jsonArray.add(response.getKey() + "2");
					jsonArray.add(response.getKey() + "3");
 					jsonObject.put(response.getKey(), jsonArray);
				}
			}
		}
		
		return jsonObject;
	}
	
	/**
	 * Add the enumeration format defining the option value to the string builder
	 * @param builder builder
	 * @param key key
	 * @param configurationHolder configurationHolder
	 */
	private void appendOptions(StringBuilder builder, String key, ConfigurationHolder configurationHolder) {
		// A null or empty option key leaves the cell blank.
		if (key == null || "".equals(key)) {
			return ;
		}
		
		// An unknown key, or an enumeration without values, also leaves the cell blank.
		Enumeration enumeration = configurationHolder.getEnumeration(key);
		if(enumeration == null || enumeration.getValues() == null) {
			return ;
		}
		
		// Entries are joined with <br> so they stay inside one table cell, with none after the
		// last; for example, values (1, Male) and (2, Female) give "1:    Male<br>2:    Female".
		for(int i = 0; i < enumeration.getValues().size(); i++) {
			EnumerationValue value = enumeration.getValues().get(i);
			
			builder.append(value.getKey() + ":    " + value.getName());
			
			if (i != enumeration.getValues().size() - 1) {
				builder.append("<br>");
			}
		}
	}
	
	/**
	 * Write enumerations
	 * @param enumerations enumerations
	 * @param outputStream outputStream
	 * @throws IOException
	 */
	private void writeEnums(List<Enumeration> enumerations, OutputStream outputStream) throws IOException {
		
		if (enumerations == null || enumerations.size() == 0) {
			return;
		}
		
		// The section heading is written once, before any enumeration.
		write("## 枚举参数定义\r\n", outputStream);
		for (Enumeration enumeration : enumerations) {
			// Each enumeration is written under a heading of the form "### key    name".
			write("### " + enumeration.getKey() + "    " + enumeration.getName() + "\r\n", outputStream);

			// An enumeration without values keeps its heading but gets no table.
			if (enumeration.getValues() == null || enumeration.getValues().size() <= 0)
				continue;
			
			write("|参数|参数值|\r\n", outputStream);
			write("|:--:|:--:|\r\n", outputStream);
			
			for (EnumerationValue enumerationValue : enumeration.getValues()) {
				
				StringBuilder builder = new StringBuilder()
						.append("|").append(enumerationValue.getKey())
						.append("|").append(enumerationValue.getName())
						.append("|\r\n");
				
				write(builder.toString(), outputStream);
			}
		}
	}
	
	/**
	 * Writes the string to the specified stream in the "utf-8" encoding
	 * @param content content
	 * @param outputStream outputStream
	 * @throws IOException
	 */
	private void write(String content, OutputStream outputStream) throws IOException {
		// Each fragment is encoded and written at once; nothing is buffered here, so how writes
		// are batched depends on the caller's stream.
		outputStream.write(content.getBytes("utf-8"));
	}
}
