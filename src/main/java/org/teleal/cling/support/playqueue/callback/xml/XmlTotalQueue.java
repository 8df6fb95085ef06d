/*
 * Parses the total-queue XML reply into a PlayQueueItem. Numbered list elements are first renamed
 * to ListRoot, then a SAX handler tracks the current element name. The handler creates one
 * ListInfoItem per ListRoot and files it in infoMap by Name when the list closes. It keeps the
 * current-playlist Name apart from list Names with a small counter. Calls are serialized on the
 * class, and any failure yields null.
 */
package org.teleal.cling.support.playqueue.callback.xml;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.teleal.cling.model.ModelUtil;
import org.teleal.cling.support.playqueue.callback.model.ListInfoItem;
import org.teleal.cling.support.playqueue.callback.model.PlayQueueItem;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XmlTotalQueue {

	/**
	 * Parses the total queue xml into a PlayQueueItem.
	 * 
	 * @param str
	 * @return the parsed queue, or null if parsing failed
	 */
	public synchronized static PlayQueueItem convert2TotalQueue(String str) {
		// The handler only knows the tag ListRoot, so "<List3>" and "</List3>" become "<ListRoot>"
		// and "</ListRoot>" before parsing.
		str = str.replaceAll("<List[0-9]+>", "<ListRoot>");
		str = str.replaceAll("</List[0-9]+>", "</ListRoot>");
		InputStream stream = null;
		try {
			stream = new ByteArrayInputStream(str.getBytes("utf-8"));
			SAXParserFactory factory = SAXParserFactory.newInstance();
			try {
				// Turns off external entity resolution; parsers that reject these features throw,
				// and parsing then goes ahead with their defaults.
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception e) {
				// parser does not support these features
			}
			SAXParser parser = factory.newSAXParser();
			TotalQueueXmlHandler handler = new TotalQueueXmlHandler();

			parser.parse(stream, handler);
			stream.close();
			// Null if the document had no PlayQueue element.
			return handler.getPlayQueuItem();
		} catch (Exception e) {
			// Reached on malformed XML and on runtime errors thrown from the handler, such as a
			// non-numeric Quality or a Source outside any list.
			e.printStackTrace();
		}
		return null;
	}

	public static class TotalQueueXmlHandler extends DefaultHandler {

		final String ListRoot = "ListRoot";

		final String ListRootStart = "<" + ListRoot + ">";
		final String ListRootEnd = "</" + ListRoot + ">";

		/**
		 * Name of the element whose text is being read; endElement resets it to null, so text
		 * between elements is ignored.
		 */
		String label = null;
		PlayQueueItem playQueuItem = null;
		/**
		 * -1 before CurrentPlayList, 0 once text such as a line break follows its opening tag,
		 * then 1 after its Name closes. From then on every Name goes to the current list item.
		 */
		int parsedNameCount = -1;
		ListInfoItem listInfoItem = null;
		/**
		 * SAX may deliver one element's text in several chunks, so they are gathered here;
		 * startElement clears it.
		 */
		StringBuilder text = new StringBuilder();

		@Override
		public void startElement(String uri, String localName, String qName, Attributes attributes)
				throws SAXException {
			label = qName;
			text.setLength(0);
			if (qName.equals("PlayQueue"))
				playQueuItem = new PlayQueueItem();
			else if (qName.equals(ListRoot))
				listInfoItem = new ListInfoItem();
		}

		@Override
		public void characters(char[] ch, int start, int length) throws SAXException {

			// Text after a closing tag arrives while label is null and is dropped.
			if (label == null) {
				return;
			}

			text.append(ch, start, length);
			// Each chunk re-reads the whole text so far, so the last call wins: "12" split as
			// "1","2" sets the value to 1, then 12.
			String str = text.toString().trim(); // 每行前后经常会有空格或者"\n"

			// PlayQueue and ListRoot objects are made in startElement.
			if (label.equals("PlayQueue")) {
			} else if (label.equals("TotalQueue")) {
				// Empty or non-numeric text throws NumberFormatException, which ends the whole
				// parse with null.
				playQueuItem.TotalQueue = Integer.parseInt(str);
			} else if (label.equals("CurrentPlayList")) {
				// Requires text between <CurrentPlayList> and <Name>; without it the count stays
				// -1 and the Name is taken as a list Name.
				parsedNameCount = 0;
			} else if (label.equals("Name")) {
				if (parsedNameCount == 0) {
					playQueuItem.CurrentPlayListName = str;
				} else {
					// A Name seen before any list started, with no current-playlist context, is
					// dropped.
					if (null != listInfoItem)
						listInfoItem.Name = str;
				}
			} else if (label.equals(ListRoot)) {
			} else if (label.equals("ListInfo")) {
				// container element, no text to read
			} else if (label.equals("Source")) {
				listInfoItem.Source = str;
			} else if (label.equals("SearchUrl")) {
				listInfoItem.SearchUrl = str;
			} else if (label.equals("Quality")) {
				listInfoItem.Quality = Integer.parseInt(str);
			} else if (label.equals("UpdateTime")) {
				listInfoItem.UpdateTime = ModelUtil.toLong(str);
			} else if (label.equals("LastPlayIndex")) {
				listInfoItem.LastPlayIndex = Integer.parseInt(str);
			} else if (label.equals("TrackNumber")) {
				listInfoItem.TrackNumber = Integer.parseInt(str);
			}

		}

		@Override
		public void endElement(String uri, String localName, String qName) throws SAXException {
			super.endElement(uri, localName, qName);

			label = qName;

			// Stores the finished list under its Name. A repeated Name replaces the earlier item
			// but keeps that key's original position in the LinkedHashMap.
			if (label.equals(ListRoot)) {
				playQueuItem.infoMap.put(listInfoItem.Name, listInfoItem);
			} else if (label.equals("Name") && parsedNameCount == 0) {
				// Only the first Name after CurrentPlayList moves the count from 0 to 1.
				parsedNameCount++;
			}

			// Cleared so that whitespace after this closing tag is not credited to the element.
			label = null;
		}

		public PlayQueueItem getPlayQueuItem() {
			return playQueuItem;
		}

	}

}
