/*
 * Parses key XML with regular expressions instead of an XML parser and builds it with a
 * StringBuilder, decoding or escaping values through XmlUtilPlayQueue. The two setter methods
 * share buildKeyList. Every member is static.
 */
package org.teleal.cling.support.playqueue.callback.keymappingqueue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.teleal.cling.support.playqueue.callback.xml.XmlUtilPlayQueue;

/**
 * Reads and writes the KeyList XML of the preset keys. Key0 is an empty placeholder; the parsed
 * list's item i is Key i, the written list's item i is Key(i+1).
 */
public class KeyMappingQueueConstants {

	public static final String KeyMappingQueueName = "KeyMappingQueue";

	/**
	 * Parses the QueueContext of GetKeyMapping into one KeyItem per key, Key0 to Key MaxNumber;
	 * keys that the XML leaves out come back empty.
	 */
	public static List<KeyItem> convertFromQueueContext(String queueContext) {
		List<KeyItem> items = new ArrayList<KeyItem>();
		int max = 0;
		// Without MaxNumber, max stays 0; digits too large for an int make parseInt throw
		// NumberFormatException.
		Matcher m = Pattern.compile("<MaxNumber>\\s*(\\d+)\\s*</MaxNumber>").matcher(queueContext);
		if (m.find()) {
			max = Integer.parseInt(m.group(1));
		}
		// The backreference \1 ties the closing tag to the same number, so <Key2> ends only at
		// </Key2>.
		m = Pattern.compile("<Key(\\d+)>(.*?)</Key\\1>", Pattern.DOTALL).matcher(queueContext);
		List<String[]> found = new ArrayList<String[]>();
		while (m.find()) {
			int index = Integer.parseInt(m.group(1));
			found.add(new String[]{m.group(1), m.group(2)});
			// max rises to the highest key found, so items.get below stays in range: MaxNumber 5
			// with a Key7 gives eight items.
			max = Math.max(max, index);
		}
		for (int i = 0; i <= max; i++) {
			items.add(new KeyItem());
		}
		// A key number given twice is filled twice; the later element wins.
		for (String[] key : found) {
			KeyItem item = items.get(Integer.parseInt(key[0]));
			item.Name = XmlUtilPlayQueue.Decode(value("Name", key[1]));
			// Source is not decoded, matching the writer, which does not escape it.
			item.Source = value("Source", key[1]);
			item.PicUrl = XmlUtilPlayQueue.Decode(value("PicUrl", key[1]));
			item.Url = XmlUtilPlayQueue.Decode(value("Url", key[1]));
			item.Metadata = XmlUtilPlayQueue.Decode(value("Metadata", key[1]));
		}
		return items;
	}

	public static String getSetKeyMappingQueueContext(List<KeyItem> keyItems) {
		return buildKeyList(keyItems);
	}

	/**
	 * The same KeyList, sent after a key was cleared.
	 */
	public static String getSetKeyMappingQueueContextNoHint(List<KeyItem> keyItems) {
		return buildKeyList(keyItems);
	}

	/**
	 * Numbering shifts by one: three items give MaxNumber 3, an empty Key0 and Key1 to Key3, so a
	 * parsed list sent back unchanged writes its empty Key0 item as Key1.
	 */
	private static String buildKeyList(List<KeyItem> keyItems) {
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\"?>");
		sb.append("<KeyList>");
		sb.append("<ListName>").append(KeyMappingQueueName).append("</ListName>");
		sb.append("<MaxNumber>").append(keyItems.size()).append("</MaxNumber>");
		sb.append("<Key0></Key0>");
		for (int i = 0; i < keyItems.size(); i++) {
			KeyItem item = keyItems.get(i);
			sb.append("<Key").append(i + 1).append(">");
			// A null item, or one without a name, becomes an empty key element even if its Url is
			// set.
			if (item != null && item.hasName()) {
				sb.append("<Name>").append(XmlUtilPlayQueue.encodeXmlString(item.Name)).append("</Name>");
				sb.append("<Source>").append(XmlUtilPlayQueue.getCommonStr(item.Source)).append("</Source>");
				sb.append("<PicUrl>").append(XmlUtilPlayQueue.encodeXmlString(item.PicUrl)).append("</PicUrl>");
				if (item.Url != null && item.Url.length() > 0) {
					sb.append("<Url>").append(XmlUtilPlayQueue.encodeXmlString(item.Url)).append("</Url>");
				}
				if (item.Metadata != null && item.Metadata.length() > 0) {
					sb.append("<Metadata>").append(XmlUtilPlayQueue.encodeXmlString(item.Metadata)).append("</Metadata>");
				}
			}
			sb.append("</Key").append(i + 1).append(">");
		}
		sb.append("</KeyList>");
		return sb.toString();
	}

	/**
	 * First matching element, trimmed, or "" when the tag is absent.
	 */
	private static String value(String tag, String xml) {
		Matcher m = Pattern.compile("<" + tag + ">(.*?)</" + tag + ">", Pattern.DOTALL).matcher(xml);
		return m.find() ? m.group(1).trim() : "";
	}
}
