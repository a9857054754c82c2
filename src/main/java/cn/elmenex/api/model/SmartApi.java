/*
 * One documented endpoint. Its name, url, group, methods and response type are fixed by the
 * constructor. Headers, parameters and responses are attached afterwards through setters, so they
 * stay null until set.
 */
package cn.elmenex.api.model;

import cn.elmenex.api.Method;
import cn.elmenex.api.ResponseType;

import java.util.List;

/**
 * 接口定义
 */
public class SmartApi {

	private String name;

	/* 已拼接类前缀的url */
	private String url;

	/* 所属分组id,负数表示不属于任何分组 */
	private int group;

	/**
	 * More than one method is allowed; the tests expect GET and POST to be written as "GET,POST".
	 */
	private Method[] method;

	/**
	 * The tests expect a File response to get no JSON sample block, while a Json response gets
	 * one.
	 */
	private ResponseType response;

	private List<Header> headerList;

	private List<Parameter> parameterList;

	/**
	 * Entries of type Model or ModelList carry nested properties, which the tests expect as rows
	 * such as "user.name".
	 */
	private List<Response> responseList;

	/**
	 * @param name name
	 * @param url url joined with the class prefix
	 * @param group group id
	 * @param method request methods
	 * @param response response type
	 */
	public SmartApi(String name, String url, int group, Method[] method, ResponseType response) {
		super();
		this.name = name;
		this.url = url;
		this.group = group;
		this.method = method;
		this.response = response;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	public Method[] getMethod() {
		return method;
	}

	public ResponseType getResponse() {
		return response;
	}

	public List<Header> getHeaderList() {
		return headerList;
	}

	public void setHeaderList(List<Header> headerList) {
		this.headerList = headerList;
	}

	public List<Parameter> getParameterList() {
		return parameterList;
	}

	public void setParameterList(List<Parameter> parameterList) {
		this.parameterList = parameterList;
	}

	public List<Response> getResponseList() {
		return responseList;
	}

	public void setResponseList(List<Response> responseList) {
		this.responseList = responseList;
	}
}
