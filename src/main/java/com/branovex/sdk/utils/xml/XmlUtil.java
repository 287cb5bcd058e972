/*
 * Pull-parses a server reply into an XmlBean in one pass. Each leaf element's text goes into the
 * open list item, or into the head fields when no item is open.
 */
package com.branovex.sdk.utils.xml;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads a server reply. Each element named by a list tag, wherever it stands, is one item whose
 * child elements are its fields; the other leaf elements are the head fields. Every list tag
 * gets a list, empty when the reply has no such item, and an empty element reads as "".
 */
public class XmlUtil {
	private String[] listTag;

	public XmlUtil(String[] listTag) {
		this.listTag = listTag;
	}

	public XmlBean parser(InputStream in, boolean lowerCase) throws XmlPullParserException, IOException {
		XmlBean bean = new XmlBean();
		// Every list tag gets its list before parsing starts, so callers can look it up without a
		// null check.
		for (String tag : listTag) {
			bean.getListBean().put(tag, new ArrayList<ObjBean>());
		}
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(in, "UTF-8");
		ObjBean item = null;
		int itemDepth = 0;
		String name = null;
		StringBuilder text = new StringBuilder();
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event == XmlPullParser.START_TAG) {
				// item == null means only an outermost list element opens an item; a list tag
				// inside an open item is read as a field or skipped.
				if (item == null && bean.getListBean().containsKey(parser.getName())) {
					item = new ObjBean();
					// The END_TAG of this element reports the same depth, which is how the item's
					// end is found even if one of its fields has the same name.
					itemDepth = parser.getDepth();
					bean.getListBean().get(parser.getName()).add(item);
				}
				name = parser.getName();
				// The text is reset at every start tag, so only the text after the last start tag
				// reaches the leaf.
				text.setLength(0);
			} else if (event == XmlPullParser.TEXT) {
				text.append(parser.getText());
			} else if (event == XmlPullParser.END_TAG) {
				if (item != null && parser.getDepth() == itemDepth) {
					item = null;
				} else if (parser.getName().equals(name)) {
					// a leaf: a field of the open item, or a head field
					(item != null ? item : bean.getObjBean()).put(name, text.toString());
				}
				// name is cleared at every end tag, so a parent's end tag no longer matches and
				// stores nothing. For example, with list tag game,
				// <r><n>3</n><game><id>7</id></game></r> gives the head field n="3" and one item
				// with id="7".
				name = null;
			}
		}
		return bean;
	}

	/** The text of the first element named tag in xml, or "" when there is none. */
	public static String get(String xml, String tag) {
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(xml));
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				// The first match is taken in document order, at any depth.
				if (event == XmlPullParser.START_TAG && parser.getName().equals(tag)) {
					// nextText throws when the element has child elements, and the catch turns
					// that into "" as well.
					return parser.nextText().trim();
				}
			}
		} catch (Exception e) {
			// not XML: no such element
		}
		return "";
	}
}
