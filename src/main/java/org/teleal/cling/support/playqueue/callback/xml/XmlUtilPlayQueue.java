package org.teleal.cling.support.playqueue.callback.xml;

/**
 * Text helpers for the play-queue XML: XML escaping of values and whole documents that are carried
 * inside another element, and the reverse.
 */
public class XmlUtilPlayQueue {

	/**
	 * Escapes the five XML special characters; null gives null.
	 */
	public static String Encode(String str) {
		if (str == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(str.length() + 16);
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&apos;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Reverse of Encode; null gives null.
	 */
	public static String Decode(String str) {
		if (str == null || str.indexOf('&') < 0) {
			return str;
		}
		return str.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
				.replace("&apos;", "'").replace("&amp;", "&");
	}

	/**
	 * A value as it goes into the XML: null becomes "".
	 */
	public static String getCommonStr(String str) {
		return str == null ? "" : str;
	}

	/**
	 * Escapes a value for an element of the DIDL metadata; null becomes "".
	 */
	public static String encodeXmlString(String str) {
		return Encode(getCommonStr(str));
	}
}
