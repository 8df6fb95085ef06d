/*
 * Turns alarm XML from the device back into AlarmInfo objects. parse cuts a whole queue document
 * into one piece per item and hands each piece to covert2AlarmInfo. covert2AlarmInfo runs a SAX
 * parse with a fresh handler that copies known elements into a new AlarmInfo. Failures are
 * swallowed at both levels: a bad piece gives null and is skipped, and a bad queue gives whatever
 * items were collected, possibly none.
 */
package org.teleal.cling.support.renderingcontrol.callback.alarm;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.teleal.cling.support.renderingcontrol.callback.alarm.AlarmInfo.AlarmEnable;
import org.teleal.cling.support.renderingcontrol.callback.alarm.AlarmInfo.AlarmMethod;
import org.teleal.cling.support.renderingcontrol.callback.alarm.AlarmInfo.AlarmTrigger;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 定时模块设计
 */
public class AlarmQueueContextUtils {

	/**
	 * 把一个 AlarmInfo 的 xml 解析成 AlarmInfo，解析失败时返回 null
	 */
	public static AlarmInfo covert2AlarmInfo(String xmlAlarmContext) {

		try {

			final SAXParserFactory factory = SAXParserFactory.newInstance();
			// 不解析外部实体；解析器不支持这些特性时照常继续
			try {
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (final Exception ignored) {
			}
			final SAXParser saxParser = factory.newSAXParser();

			final AlarmContextHandlerImpl xpathHandler = new AlarmContextHandlerImpl();

			saxParser.parse(new InputSource(new StringReader(xmlAlarmContext)),
					xpathHandler);

			return xpathHandler.getAlarmInfo();

		} catch (final Exception e) {
		}
		// Any parse or handler exception, including a bad Volume number, ends here and returns
		// null.
		return null;
	}

	/**
	 * 把 TotalAlarmQueue 的 xml 按 ItemN 拆开逐个解析，
	 * 名称为定时关闭的闹钟不放进结果
	 */
	public static List<AlarmInfo> parse(String xml_total_alarm_queue) {

		List<AlarmInfo> resutls = new ArrayList<AlarmInfo>();

		try {
			// Every ItemN start and end tag becomes a marker before splitting, so
			// <Q><Item1>A</Item1><Item2>B</Item2></Q> splits into <Q>, A, an empty gap, B and
			// </Q>.
			String[] textBetweenItems = xml_total_alarm_queue.replaceAll(
					"<(/?)Item\\d+>", "<SPLITE_ITEM>").split("<SPLITE_ITEM>");

			// The first and last pieces are the text outside all items and are dropped; with no
			// items, the single piece is dropped as well.
			textBetweenItems[0] = null;
			textBetweenItems[textBetweenItems.length - 1] = null;

			for (String text : textBetweenItems) {
				// Pieces of 10 characters or fewer, such as the empty gaps between adjacent items,
				// are skipped without parsing.
				if (text != null && text.length() > 10) {
				   
					AlarmInfo alarmInfo = covert2AlarmInfo(text);
					// The alarm used for timed shutdown is left out of the result.
					if (alarmInfo != null
							&& !alarmInfo.getName().equals(AlarmConstants.TYPE_CLOSE_ALARM_ONTIME)) {
						resutls.add(alarmInfo);
					}
				}
			}
			
		} catch (final Exception e) {
		}

		return resutls;
	}

	private static final class AlarmContextHandlerImpl extends DefaultHandler {

		/**
		 * Holds the text gathered since the last end tag. It is cleared after each end tag, so an
		 * element's value is only the text after the previous closing tag.
		 */
		private StringBuffer buf;

		@SuppressWarnings("unused")
		private String str;

		private AlarmInfo alarmInfo;

		public AlarmContextHandlerImpl() {

			alarmInfo = new AlarmInfo();
		}

		@Override
		public void startDocument() throws SAXException {
			buf = new StringBuffer();
		}

		@Override
		public void endElement(final String namespaceURI,
				final String localName, final String fullName)
				throws SAXException {
			str = buf.toString();

			if (fullName.equals("Time")) {
				alarmInfo.setUTCTime(buf.toString().trim());
			} else if (fullName.equals("Trigger")) {

				// Any value other than Once, including EveryWeek, is stored as EveryDay;
				// convert2AlarmXml turns it back into EveryWeek when DaysSpecial has a 0.
				if (buf.toString().trim().equals("Once")) {
					alarmInfo.setTrigger(AlarmTrigger.Once);
				} else {
					alarmInfo.setTrigger(AlarmTrigger.EveryDay);
				}
			} else if (fullName.equals("Enable")) {
				// Only the text 1 enables the alarm; anything else, even empty text, disables it.
				if (buf.toString().trim().toString().equals("1")) {
					alarmInfo.setEnable(AlarmEnable.Enable);
				} else {
					alarmInfo.setEnable(AlarmEnable.Disable);
				}
			} else if (fullName.equals("DaysSpecial")) {
				String content = buf.toString().trim();

				alarmInfo.setDaysSpecial(content);

			} else if (fullName.equals("Context")) {
				// The parser has already turned &amp; and &#60; back into & and <.
				String content = buf.toString().trim();
				alarmInfo.setContext(content);
			} else if (fullName.equals("Volume")) {
				String content = buf.toString().trim();
				// Parsed as a double and truncated, so 37.9 becomes 37; non-numeric text throws,
				// and the whole item parse then returns null.
				alarmInfo.setVolume((int) Double.parseDouble(content));
			} else if (fullName.equals("Method")) {
				String content = buf.toString().trim();

				if (content.equals("PlayUrl")) {
					alarmInfo.setMethod(AlarmMethod.PlayUrl);
				} else if (content.equals("RunScript")) {
					alarmInfo.setMethod(AlarmMethod.RunScript);
				} else if (content.equals("PlayQueue"))
					alarmInfo.setMethod(AlarmMethod.PlayQueue);
				else if (content.equals("Stop"))
					alarmInfo.setMethod(AlarmMethod.Stop);
				else if (content.equals("PlayKeyMap"))
					alarmInfo.setMethod(AlarmMethod.PlayKeyMap);
				else {
					// An unrecognised method falls back to PlayQueue, not to the Stop default.
					alarmInfo.setMethod(AlarmMethod.PlayQueue);
				}
			} else if (fullName.equals("Name")) {
				String content = buf.toString().trim();
				alarmInfo.setName(content);
			} else if (fullName.equals("PlayTime")) {
				String content = buf.toString().trim();
				alarmInfo.setPlayTime(content);
			}
			buf.delete(0, buf.length());
		}

		@Override
		public void characters(final char[] ch, final int start,
				final int length) throws SAXException {
			// SAX may deliver one element's text in several chunks, so the chunks are appended
			// rather than assigned.
			buf.append(ch, start, length);
		}

		@Override
		public void endDocument() throws SAXException {
		}

		public AlarmInfo getAlarmInfo() {
			return alarmInfo;
		}
	}
}
