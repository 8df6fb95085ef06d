/*
 * Fills a SpotifyQueueItem from one Spotify list fragment during SAX parsing, for
 * BrowseActionQueueController to add to its queue list. Text under PresetName, Source, PresetKey,
 * PressType and Volume is buffered in characters and stored trimmed in endElement. All other
 * elements are ignored, and only PresetName is XML-decoded.
 */
package org.teleal.cling.support.playqueue.callback.actionqueue;

import android.util.Log;

import org.teleal.cling.support.playqueue.callback.PlayQueueXmlCreator;
import org.teleal.cling.support.playqueue.callback.browsequeue.SimpleTotalQueueParseHandler;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SpotifyQueueHandler extends  SimpleTotalQueueParseHandler{
	
	/**
	 * Last opened element name, left in place after its closing tag.
	 */
	String qName = null;
	StringBuffer sb = null;
	
	public  SpotifyQueueHandler(String xmlString) {
		super(xmlString);
		sourceItem = new SpotifyQueueItem();
	}
	
	@Override
	public void characters(char[] ch, int begin, int length)
			throws SAXException {
		super.characters(ch, begin, length);
		if(qName==null){
			return;
		}
		// Text can arrive in pieces, so each matching chunk is appended to the one shared buffer.
		String val = new String(ch, begin, length);
		
		if(qName.equals("PresetName")){
			if(sb==null){
				sb = new StringBuffer();
			}
			sb.append(val);
			
		}else if(qName.equals("Source")){
			if(sb==null){
				sb = new StringBuffer();
			}
			sb.append(val);
			
		}
		
		else if(qName.equals("PresetKey")){
			if(sb==null){
				sb = new StringBuffer();
			}
			sb.append(val);
			
		}
		
		
		else if(qName.equals("PressType")){
			if(sb==null){
				sb = new StringBuffer();
			}
			sb.append(val);
			
		}
		
		
		else if(qName.equals("Volume")){
			if(sb==null){
				sb = new StringBuffer();
			}
			sb.append(val);
			
		}
		
		
	}
	
	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		this.qName = qName;
		
	}
	/**
	 * Each store resets sb so the next field starts empty; leftover whitespace between tags is
	 * removed by trim().
	 */
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		
		if(qName==null){
			return;
		}
		// Only the preset name goes through XMLUtil.Decode, after trimming; the other fields keep
		// the buffered text as it is.
		if(qName.equals("PresetName")){
			if(sb!=null){
				((SpotifyQueueItem)sourceItem).PresetName = PlayQueueXmlCreator.XMLUtil.Decode(sb.toString().trim());
				sb = new StringBuffer();
			}
		}
		else if(qName.equals("PresetKey")){
			if(sb!=null){
				((SpotifyQueueItem)sourceItem).PresetKey = sb.toString().trim();
				sb = new StringBuffer();
			}
		}
		
		
		
		else if(qName.equals("Source")){
			if(sb!=null){
				((SpotifyQueueItem)sourceItem).Source = sb.toString().trim();
				sb = new StringBuffer();
			}
		}
		else if(qName.equals("PressType")){
			if(sb!=null){
				((SpotifyQueueItem)sourceItem).PressType = sb.toString().trim();
				sb = new StringBuffer();
			}
		}
		else if(qName.equals("Volume")){
			if(sb!=null){
				((SpotifyQueueItem)sourceItem).Volume = sb.toString().trim();
				sb = new StringBuffer();
			}
		}
		
	}
	
	/**
	 * Logs the finished item at error level once the base class is done.
	 */
	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
		Log.e("label","parse ok----------"+sourceItem);
	}
}
