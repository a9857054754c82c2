/*
 * Reflectively reads annotations from every class found in the configured package and builds the
 * model that the parser renders. Enums, groups and defines are gathered from declared methods and
 * fields, while APIs come only from methods. Groups and APIs that name a parent group are held in
 * maps keyed by that parent id. After every class is scanned, resolveGroupRec links them under the
 * root groups, so declaration order across classes does not matter. Parameter and response trees
 * are built within one method at a time.
 */
package cn.elmenex.api;

import cn.elmenex.api.annotation.Api;
import cn.elmenex.api.annotation.ApiDefine;
import cn.elmenex.api.annotation.ApiEnum;
import cn.elmenex.api.annotation.ApiEnumValue;
import cn.elmenex.api.annotation.ApiGroup;
import cn.elmenex.api.annotation.ApiHeader;
import cn.elmenex.api.annotation.ApiParameter;
import cn.elmenex.api.annotation.ApiPrefix;
import cn.elmenex.api.annotation.ApiResponse;
import cn.elmenex.api.model.Define;
import cn.elmenex.api.model.Enumeration;
import cn.elmenex.api.model.EnumerationValue;
import cn.elmenex.api.model.Group;
import cn.elmenex.api.model.Header;
import cn.elmenex.api.model.Parameter;
import cn.elmenex.api.model.Response;
import cn.elmenex.api.model.SmartApi;
import cn.elmenex.api.utils.ClassUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 
 * <pre>
 * 包扫描器
 * </pre>
 */
public class PackageScanner {

	/**
	 * Supplies the package name and is handed on unchanged to the ConfigurationHolder.
	 */
	private CoreContext context;

	/* 用于临时结果存储处所 */
	private List<Enumeration> enumerations;

	/* 分组列表 */
	private List<Group> groupList;

	/**
	 * Child groups keyed by their parent group id. It is only read after scanning ends, so a child
	 * may be met before its parent.
	 */
	private Map<Integer, List<Group>> groupMap;

	/**
	 * APIs whose group id is negative and so belong to no group.
	 */
	private List<SmartApi> rootApis;

	/**
	 * APIs keyed by their group id and attached to the matching Group in resolveGroupRec.
	 */
	private Map<Integer, List<SmartApi>> apiMap;

	/**
	 * Defines in the order they were met, with duplicates kept.
	 */
	private List<Define> defineList;

	public PackageScanner(CoreContext context) {
		super();
		this.context = context;

		enumerations = new ArrayList<Enumeration>();
		groupList = new ArrayList<Group>();
		groupMap = new HashMap<Integer, List<Group>>();
		rootApis = new ArrayList<SmartApi>();
		apiMap = new HashMap<Integer, List<SmartApi>>();
		defineList = new ArrayList<Define>();

	}

	/**
	 * Throws for a null or empty package name, and returns null when the package yields no
	 * classes.
	 */
	public ConfigurationHolder scan() {

		String targetPackage = context.getPackageName();
		if (targetPackage == null || "".equals(targetPackage)) {
			throw new IllegalArgumentException("packageName is not defined...");
		}

		Set<Class<?>> clazzs = ClassUtils.getClasses(targetPackage);

		if (clazzs == null || clazzs.size() == 0) {
			// 目标包未扫描到
			return null;
		}

		for (Class<?> clazz : clazzs) {

			ApiPrefix prefix = clazz.getAnnotation(ApiPrefix.class);
			// A missing annotation becomes "", which concatUrl turns into an empty prefix: ""
			// becomes "/", then "", so url "users" gives "/users".
			String apiPrefix = prefix == null ? "" : prefix.value() == null ? "" : prefix.value();

			// Only methods declared on this class are seen, not inherited ones.
			java.lang.reflect.Method[] methods = clazz.getDeclaredMethods();
			if (methods != null && methods.length > 0) {
				// Enums, groups and defines are collected from each method whether or not it
				// carries @Api.
				for (java.lang.reflect.Method method : methods) {

					// 处理枚举
					scanEnums(method.getAnnotationsByType(ApiEnum.class));

					// 处理分组
					scanGroups(method.getAnnotationsByType(ApiGroup.class));

					// 处理全局参数
					scanDefines(method.getAnnotationsByType(ApiDefine.class));
					
					// 处理接口
					scanApis(method, apiPrefix);
				}
			}
			
			// Fields contribute enums, groups and defines but never APIs.
			Field[] fields = clazz.getDeclaredFields();
			if (fields != null && fields.length > 0) {
				for (Field field : fields) {
					field.setAccessible(true);
					
					// 处理枚举
					scanEnums(field.getAnnotationsByType(ApiEnum.class));
					
					// 处理分组
					scanGroups(field.getAnnotationsByType(ApiGroup.class));
					
					// 处理全局参数
					scanDefines(field.getAnnotationsByType(ApiDefine.class));
				}
			}

		}

		// Only root groups start the walk, and descendants are reached through groupMap. A group
		// whose parent id leads to no root group is never attached to the tree.
		if (groupList.size() > 0) {
			for (Group group : groupList) {
				resolveGroupRec(group);
			}
		}

		return new ConfigurationHolder(context, enumerations, defineList, groupList, rootApis);
	}

	/**
	 * Each ApiEnum becomes one Enumeration, with its values kept in declaration order. An empty
	 * value array gives an empty list.
	 */
	private void scanEnums(ApiEnum[] apiEnums) {
		if (apiEnums == null || apiEnums.length == 0) {
			return;
		}
		for (ApiEnum apiEnum : apiEnums) {
			List<EnumerationValue> values = new ArrayList<EnumerationValue>();
			if (apiEnum.value() != null && apiEnum.value().length > 0) {
				for (ApiEnumValue value : apiEnum.value()) {
					values.add(new EnumerationValue(value.key(), value.name()));
				}
			}
			enumerations.add(new Enumeration(apiEnum.name(), apiEnum.key(), values));
		}
	}

	private void scanGroups(ApiGroup[] groups) {
		if (groups == null || groups.length == 0) {
			return;
		}

		for (ApiGroup apiGroup : groups) {
			int id = apiGroup.id();
			// A negative id drops the group entirely, so it can never be a parent.
			if (id < 0) {
				continue;
			}
			int pid = apiGroup.group();

			Group group = new Group();
			group.setId(id);
			group.setGroup(pid);
			group.setName(apiGroup.name());

			// A negative parent id marks a root group; any other id files the group under that
			// parent in groupMap.
			if (pid < 0) {
				groupList.add(group);
			} else {
				List<Group> child = groupMap.get(pid);
				if (child == null) {
					child = new ArrayList<Group>();
					groupMap.put(pid, child);
				}
				child.add(group);
			}
		}
	}

	private void scanDefines(ApiDefine[] defines) {
		if (defines == null || defines.length == 0) {
			return;
		}
		for (ApiDefine apiDefine : defines) {
			defineList.add(new Define(apiDefine.name(),apiDefine.value()));
		}
	}

	private void scanApis(java.lang.reflect.Method method, String apiPrefix) {

		Api api = method.getAnnotation(Api.class);
		if (api == null) {
			return;
		}

		int pid = api.group();

		// The full url joins the class prefix with the method url, and the negative-or-not group
		// id decides where the API is filed.
		SmartApi smartApi = new SmartApi(api.name(), concatUrl(apiPrefix, api.url()), api.group(), api.method(),
				api.response());
		if (pid < 0) {
			rootApis.add(smartApi);
		} else {
			List<SmartApi> child = apiMap.get(pid);
			if (child == null) {
				child = new ArrayList<SmartApi>();
				apiMap.put(pid, child);
			}
			child.add(smartApi);
		}

		ApiHeader[] apiHeaders = method.getAnnotationsByType(ApiHeader.class);
		if (apiHeaders != null && apiHeaders.length > 0) {
			List<Header> headers = new ArrayList<Header>();
			for (ApiHeader apiHeader : apiHeaders) {
				headers.add(new Header(apiHeader.name(), apiHeader.key(), apiHeader.options()));
			}
			smartApi.setHeaderList(headers);
		}

		ApiParameter[] apiParameters = method.getAnnotationsByType(ApiParameter.class);
		if (apiParameters != null && apiParameters.length > 0) {
			// Parameters with no propertyOf form the top level. The others are grouped under their
			// propertyOf name and later attached to the Model or ModelList parameter whose define
			// equals that name. For example, parameter "user" of type Model with define "User"
			// receives every parameter declared with propertyOf "User".
			List<Parameter> rootParameter = new ArrayList<>();
			Map<String, List<Parameter>> parameterMap = new HashMap<String, List<Parameter>>();
			Map<Parameter, String> parameterDefine = new HashMap<Parameter, String>();
			for (ApiParameter apiParameter : apiParameters) {
				Parameter parameter = new Parameter(apiParameter.key(), apiParameter.name(), apiParameter.required(),
						apiParameter.type(), apiParameter.remark(), apiParameter.options());

				String propertyOf = apiParameter.propertyOf();
				if (propertyOf == null || "".equals(propertyOf)) {
					rootParameter.add(parameter);
				} else {
					List<Parameter> child = parameterMap.get(propertyOf);
					if (child == null) {
						child = new ArrayList<Parameter>();
						parameterMap.put(propertyOf, child);
					}
					child.add(parameter);
				}

				String define = apiParameter.define();
				if (define != null && !"".equals(define)) {
					parameterDefine.put(parameter, define);
				}
			}

			// Linking runs only after all parameters of this method are read, so property
			// parameters may be declared before their owner.
			resolveParameterRec(rootParameter, parameterMap, parameterDefine);
			smartApi.setParameterList(rootParameter);
		}

		ApiResponse[] apiResponses = method.getAnnotationsByType(ApiResponse.class);
		if (apiResponses != null && apiResponses.length > 0) {
			// Built the same way as parameters, with propertyOf and define linking nested
			// responses.
			List<Response> rootResponse = new ArrayList<Response>();
			Map<String, List<Response>> responseMap = new HashMap<String, List<Response>>();
			Map<Response, String> responseDefine = new HashMap<Response, String>();
			for (ApiResponse apiResponse : apiResponses) {
				Response response = new Response(apiResponse.key(), apiResponse.name(), apiResponse.contains(),apiResponse.type(),
						apiResponse.remark(), apiResponse.options());

				String propertyOf = apiResponse.propertyOf();
				if (propertyOf == null || "".equals(propertyOf)) {
					rootResponse.add(response);
				} else {
					List<Response> child = responseMap.get(propertyOf);
					if (child == null) {
						child = new ArrayList<Response>();
						responseMap.put(propertyOf, child);
					}
					child.add(response);
				}

				String define = apiResponse.define();
				if (define != null && !"".equals(define)) {
					responseDefine.put(response, define);
				}
			}
			
			resolveResponseRec(rootResponse, responseMap, responseDefine);
			smartApi.setResponseList(rootResponse);
		}

	}

	/**
	 * Works depth first: each child's subtree is resolved before the child list is set on the
	 * parent, and the APIs filed under this group id are attached.
	 */
	private void resolveGroupRec(Group parent) {
		List<Group> children = groupMap.get(parent.getId());
		if (children != null && children.size() > 0) {
			for (Group child : children) {
				resolveGroupRec(child);
			}
			parent.setChildren(children);
		}

		List<SmartApi> smartApis = apiMap.get(parent.getId());
		if (smartApis != null && smartApis.size() > 0) {
			parent.setSmartApis(smartApis);
		}

	}
	
	/**
	 * A parameter gets properties only when it is Model or ModelList, has a define, and that name
	 * has a non-empty list. The recursion then resolves those properties the same way.
	 */
	private void resolveParameterRec(List<Parameter> rootParameterList,
			Map<String, List<Parameter>> parameterMap, Map<Parameter, String> parameterDefine) {
		
		if (rootParameterList == null || rootParameterList.size() == 0) {
			return;
		}
		for (Parameter parameter : rootParameterList) {
			if (!Type.Model.equals(parameter.getType()) && !Type.ModelList.equals(parameter.getType())) {
				continue;
			}
			String define = parameterDefine.get(parameter);
			if (define == null) {
				continue;
			}
			List<Parameter> properties = parameterMap.get(define);
			if (properties == null || properties.size() == 0) {
				continue;
			}
			parameter.setProperties(properties);

			resolveParameterRec(properties, parameterMap, parameterDefine);
		}
	}
	
	/**
	 * Mirrors resolveParameterRec for responses.
	 */
	private void resolveResponseRec(List<Response> rootResponseList,
			Map<String, List<Response>> responseMap,Map<Response,String> responseDefine) {
		
		if (rootResponseList == null || rootResponseList.size() == 0) {
			return;
		}
		
		for (Response response : rootResponseList) {
			if (!Type.Model.equals(response.getType()) && !Type.ModelList.equals(response.getType())) {
				continue;
			}
			String define = responseDefine.get(response);
			if (define == null) {
				continue;
			}
			
			List<Response> properties = responseMap.get(define);
			if (properties == null || properties.size() == 0) {
				continue;
			}
			response.setProperties(properties);
			
			resolveResponseRec(properties, responseMap, responseDefine);
		}
		
	}

	/**
	 * Normalises the prefix to start with "/" and not end with one, then adds exactly one "/"
	 * before the uri. For example, "api/" with "/x" gives "/api/x", and "api" with "x" also gives
	 * "/api/x".
	 */
	private String concatUrl(String prefix, String uri) {
		if (!prefix.startsWith("/")) {
			prefix = "/" + prefix;
		}
		if (prefix.endsWith("/")) {
			prefix = prefix.substring(0, prefix.length() - 1);
		}

		if (uri.startsWith("/")) {
			return prefix + uri;
		}
		return prefix + "/" + uri;
	}
}
