/*
 * Formatter that creates a new MarkdownParser on each getParser call.
 */
package cn.elmenex.api.parser;

public class MarkdownFormatter implements Formatter {

	@Override
	public AbstractParser getParser() {
		return new MarkdownParser();
	}
}
