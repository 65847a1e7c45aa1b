package com.zalnezo.rcaknx221578;

/**
 * Keeps the parsed VAST document of the current video ad.
 */
public class ParserStore
{
	private static XmlParser parser;

	static XmlParser getParser()
	{
		return parser;
	}

	public static void setParser(XmlParser xmlParser)
	{
		parser = xmlParser;
	}
}
