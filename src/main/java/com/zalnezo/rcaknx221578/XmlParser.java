/*
 * Pull-parses a VAST string only far enough to find the first MediaFile element, and keeps its
 * trimmed text for the video layout to play.
 */
package com.zalnezo.rcaknx221578;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;

/**
 * The parsed VAST document of the current video ad: its media file.
 */
public class XmlParser
{
	private String mediaFile;

	public XmlParser(String vast) throws XmlPullParserException, IOException
	{
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new StringReader(vast));
		// The loop stops at the first MediaFile or at the end of the document; if there is none,
		// mediaFile stays null.
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT && mediaFile == null; event = parser.next())
		{
			if (event == XmlPullParser.START_TAG && "MediaFile".equals(parser.getName()))
				mediaFile = parser.nextText().trim();
		}
	}

	String getMediaFile()
	{
		return mediaFile;
	}
}
