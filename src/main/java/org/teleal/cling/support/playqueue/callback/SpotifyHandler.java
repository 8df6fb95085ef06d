/*
 * Parses SAX events into one PresetItemSpotify, filling its PresetName, PresetKey, Press_type,
 * Volume and Name fields from elements of the same names. startElement records the current tag,
 * and characters collects text into a shared buffer while that tag is one of the five. endElement
 * then stores the trimmed buffer in the matching field and starts a fresh buffer. Each override
 * calls super first, so the parent handler sees every event before this one does.
 */
package org.teleal.cling.support.playqueue.callback;

import android.util.Log;

import org.teleal.cling.support.playqueue.callback.browsequeue.SimpleTotalQueueParseHandler;
import org.teleal.cling.support.playqueue.callback.spotify.PresetItemSpotify;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SpotifyHandler extends SimpleTotalQueueParseHandler {

	public SpotifyHandler(String source) {
		super(source);
		// The casts in endElement rely on the inherited sourceItem being replaced here with a
		// PresetItemSpotify.
		sourceItem = new PresetItemSpotify();
	}
	/**
	 * Holds the last started tag name. It is not cleared at the closing tag, so text between a
	 * closing tag and the next opening tag is still appended under that tag.
	 */
	String qName = null;
	StringBuffer sb = null;

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		if (qName != null) {
			String str = new String(ch, start, length);
			if (qName.equals("PresetName")) {
				if (sb == null) {
					sb = new StringBuffer();
				}
				// The text is appended rather than assigned because SAX may deliver one element's
				// text in several chunks.
				sb.append(str);
			} else if (qName.equals("PresetKey")) {
				if (sb == null) {
					sb = new StringBuffer();
				}
				sb.append(str);
			} else if (qName.equals("Press_type")) {
				if (sb == null) {
					sb = new StringBuffer();
				}
				sb.append(str);
			} else if (qName.equals("Volume")) {
				if (sb == null) {
					sb = new StringBuffer();
				}
				sb.append(str);
			} else if (qName.equals("Name")) {
				if (sb == null) {
					sb = new StringBuffer();
				}
				sb.append(str);
			}
		}// if-->qName!=null
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		this.qName = qName;
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		super.endElement(uri, localName, qName);
		// The trim removes whitespace picked up after the previous tag closed. For example, a
		// newline after </PresetName> followed by <Volume>5 gives the buffer "\n5", which is
		// stored as "5".
		if (qName != null) {
			if (qName.equals("PresetName")) {
				if (sb != null) {
					((PresetItemSpotify) sourceItem).PresetName = sb.toString().trim();
					sb = new StringBuffer();
				}
			} else if (qName.equals("PresetKey")) {
				if (sb != null) {
					((PresetItemSpotify) sourceItem).PresetKey = sb.toString().trim();
					sb = new StringBuffer();
				}
			} else if (qName.equals("Press_type")) {
				if (sb != null) {
					((PresetItemSpotify) sourceItem).Press_type = sb.toString().trim();
					sb = new StringBuffer();
				}
			} else if (qName.equals("Volume")) {
				if (sb != null) {
					((PresetItemSpotify) sourceItem).Volume = sb.toString().trim();
					sb = new StringBuffer();
				}
			} else if (qName.equals("Name")) {
				if (sb != null) {
					((PresetItemSpotify) sourceItem).Name = sb.toString().trim();
					sb = new StringBuffer();
				}
			} 
		}// if-->qName!=null
	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
		Log.e("label", "parse ok----------" +sourceItem);
	}
}
