package cn.elmenex.api.parser;

/**
 * Supplies the parser that renders a configuration in one output format.
 */
public interface Formatter {
	
	/**
	 * Get parser
	 * @return AbstractParser
	 */
	AbstractParser getParser();
}
