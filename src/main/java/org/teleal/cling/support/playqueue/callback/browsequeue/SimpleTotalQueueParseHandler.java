package org.teleal.cling.support.playqueue.callback.browsequeue;

import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler for one list of a queue browse answer. It fills the common SourceItemBase fields from
 * the elements of the same name; subclasses put their own item into sourceItem and read more
 * elements.
 */
public class SimpleTotalQueueParseHandler extends DefaultHandler {

	protected String xmlString;
	protected SourceItemBase sourceItem = new SourceItemBase();
	private StringBuilder text = new StringBuilder();

	public SimpleTotalQueueParseHandler(String xmlString) {
		this.xmlString = xmlString;
	}

	/**
	 * Parses the xml given to the constructor; null when it cannot be parsed.
	 */
	public SourceItemBase parse() {
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			try {
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			} catch (Exception e) {
				// parser does not support these features
			}
			SAXParser parser = factory.newSAXParser();
			parser.parse(new InputSource(new StringReader(xmlString)), this);
			return sourceItem;
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		text.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		String value = text.toString().trim();
		text.setLength(0);
		if (qName == null || value.length() == 0) {
			return;
		}
		if (qName.equals("Name") || qName.equals("ListName")) {
			sourceItem.Name = value;
		} else if (qName.equals("Source") || qName.equals("SourceName")) {
			sourceItem.Source = value;
		} else if (qName.equals("SearchUrl")) {
			sourceItem.SearchUrl = value;
		} else if (qName.equals("PicUrl")) {
			sourceItem.PicUrl = value;
		} else if (qName.equals("Quality")) {
			sourceItem.Quality = value;
		} else if (qName.equals("LastPlayIndex")) {
			sourceItem.LastPlayIndex = value;
		} else if (qName.equals("TrackNumber")) {
			sourceItem.TrackNumber = value;
		} else if (qName.equals("Login_username")) {
			sourceItem.userID = value;
		} else if (qName.equals("PressType")) {
			sourceItem.PressType = value;
		} else if (qName.equals("SrcParent")) {
			sourceItem.SrcParent = value;
		} else if (qName.equals("Radio")) {
			sourceItem.isRadio = value.equals("1");
		}
	}
}
