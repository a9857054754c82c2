/*
 * Contract for rendering a ConfigurationHolder's contents as bytes into a caller-supplied stream.
 */
package cn.elmenex.api.parser;

import cn.elmenex.api.ConfigurationHolder;

import java.io.IOException;
import java.io.OutputStream;

public interface AbstractParser {

	void parse(ConfigurationHolder configurationHolder, OutputStream outputStream) throws IOException;
}
