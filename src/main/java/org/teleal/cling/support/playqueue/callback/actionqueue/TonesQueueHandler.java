/*
 * Turns one list fragment into a TonesQueueItem through SAX callbacks. startElement stores the
 * open tag name, and characters adds text to a single buffer while that name is one of the handled
 * ones. endElement writes the trimmed buffer to the field named by the closing tag and replaces
 * the buffer. The superclass callback runs first in each override, and sourceItem is set in the
 * constructor so the casts in endElement hold.
 */
package org.teleal.cling.support.playqueue.callback.actionqueue;

import android.util.Log;

import org.teleal.cling.support.playqueue.callback.browsequeue.SimpleTotalQueueParseHandler;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TonesQueueHandler extends  SimpleTotalQueueParseHandler{
	
	/**
	 * Tracks the latest start tag and is never reset on an end tag, so whitespace following
	 * </Quality> is buffered as Quality text until another element opens.
	 */
	String qName = null;
	/**
	 * Created on the first buffered chunk and replaced by an empty buffer after each stored field,
	 * so one value does not leak into the next.
	 */
	StringBuffer sb = null;
	
	/**
	 * Makes sourceItem a TonesQueueItem, the type endElement casts it to.
	 */
	public  TonesQueueHandler(String xmlString) {
		super(xmlString);
		sourceItem = new TonesQueueItem();
	}
	
	/**
	 * Appends rather than assigns because SAX may deliver an element's text in several chunks; for
	 * example "Sta" and "tion1" become "Station1" in the buffer.
	 */
	@Override
	public void characters(char[] ch, int begin, int length)
			throws SAXException {
		super.characters(ch, begin, length);
		// Text before the first start tag has no element to belong to.
		if(qName==null){
			return;
		}
		String val = new String(ch, begin, length);
		
		// Every branch does the same thing; an element missing from this chain, such as a wrapping
		// tag, adds no text to the buffer.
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
		
		else if(qName.equals("SearchUrl")){
			if(sb==null){
				sb = new StringBuffer();
			}
			sb.append(val);
			
		}
		
		else if(qName.equals("Login_username")){
			if(sb==null){
				sb = new StringBuffer();
			}
			sb.append(val);
			
		}
		else if(qName.equals("StationID")){
			if(sb==null){
				sb = new StringBuffer();
			}
			sb.append(val);
			
		}
		else if(qName.equals("Group_name")){
			if(sb==null){
				sb = new StringBuffer();
			}
			sb.append(val);
			
		}
		else if(qName.equals("SrcParent")){
			if(sb==null){
				sb = new StringBuffer();
			}
			sb.append(val);
			
		}
		else if(qName.equals("AutoGenerate")){
			if(sb==null){
				sb = new StringBuffer();
			}
			sb.append(val);
			
		}
		else if(qName.equals("StationLimit")){
			if(sb==null){
				sb = new StringBuffer();
			}
			sb.append(val);
			
		}
		else if(qName.equals("MarkSearch")){
			if(sb==null){
				sb = new StringBuffer();
			}
			sb.append(val);
			
		}
		else if(qName.equals("Quality")){
			if(sb==null){
				sb = new StringBuffer();
			}
			sb.append(val);
			
		}
		else if(qName.equals("UpdateTime")){
			if(sb==null){
				sb = new StringBuffer();
			}
			sb.append(val);
			
		}
		else if(qName.equals("LastPlayIndex")){
			if(sb==null){
				sb = new StringBuffer();
			}
			sb.append(val);
			
		}
		else if(qName.equals("RealIndex")){
			if(sb==null){
				sb = new StringBuffer();
			}
			sb.append(val);
			
		}
		else if(qName.equals("TrackNumber")){
			if(sb==null){
				sb = new StringBuffer();
			}
			sb.append(val);
			
		}
		else if(qName.equals("SwitchPageMode")){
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
		// Only characters reads this; endElement uses its own parameter.
		this.qName = qName;
		
	}
	/**
	 * Chooses the target field by the closing tag's own name.
	 */
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		
		if(qName==null){
			return;
		}
		// sb is null only before any text arrives; once it exists, an empty element like
		// <Quality></Quality> sets Quality to "", and trimming drops whitespace gathered after the
		// previous tag.
		if(qName.equals("Source")){
			if(sb!=null){
				((TonesQueueItem)sourceItem).Source = sb.toString().trim();
				sb = new StringBuffer();
			}
		}
		else if(qName.equals("PressType")){
			if(sb!=null){
				((TonesQueueItem)sourceItem).PressType = sb.toString().trim();
				sb = new StringBuffer();
			}
		}
		else if(qName.equals("Volume")){
			if(sb!=null){
				((TonesQueueItem)sourceItem).Volume = sb.toString().trim();
				sb = new StringBuffer();
			}
		}
		else if(qName.equals("SearchUrl")){
			if(sb!=null){
				((TonesQueueItem)sourceItem).SearchUrl = sb.toString().trim();
				sb = new StringBuffer();
			}
		}
		else if(qName.equals("Login_username")){
			if(sb!=null){
				((TonesQueueItem)sourceItem).Login_username = sb.toString().trim();
				sb = new StringBuffer();
			}
		}
		else if(qName.equals("StationID")){
			if(sb!=null){
				((TonesQueueItem)sourceItem).StationID = sb.toString().trim();
				sb = new StringBuffer();
			}
		}
		else if(qName.equals("Group_name")){
			if(sb!=null){
				((TonesQueueItem)sourceItem).Group_name = sb.toString().trim();
				sb = new StringBuffer();
			}
		}
		else if(qName.equals("SrcParent")){
			if(sb!=null){
				((TonesQueueItem)sourceItem).SrcParent = sb.toString().trim();
				sb = new StringBuffer();
			}
		}
		else if(qName.equals("AutoGenerate")){
			if(sb!=null){
				((TonesQueueItem)sourceItem).AutoGenerate = sb.toString().trim();
				sb = new StringBuffer();
			}
		}
		else if(qName.equals("StationLimit")){
			if(sb!=null){
				((TonesQueueItem)sourceItem).StationLimit = sb.toString().trim();
				sb = new StringBuffer();
			}
		}
		else if(qName.equals("MarkSearch")){
			if(sb!=null){
				((TonesQueueItem)sourceItem).MarkSearch = sb.toString().trim();
				sb = new StringBuffer();
			}
		}
		else if(qName.equals("Quality")){
			if(sb!=null){
				((TonesQueueItem)sourceItem).Quality = sb.toString().trim();
				sb = new StringBuffer();
			}
		}
		else if(qName.equals("UpdateTime")){
			if(sb!=null){
				((TonesQueueItem)sourceItem).UpdateTime = sb.toString().trim();
				sb = new StringBuffer();
			}
		}
		else if(qName.equals("LastPlayIndex")){
			// Index and count fields like this one are kept as trimmed text, and nothing is parsed
			// into a number here.
			if(sb!=null){
				((TonesQueueItem)sourceItem).LastPlayIndex = sb.toString().trim();
				sb = new StringBuffer();
			}
		}
		else if(qName.equals("RealIndex")){
			if(sb!=null){
				((TonesQueueItem)sourceItem).RealIndex = sb.toString().trim();
				sb = new StringBuffer();
			}
		}
		else if(qName.equals("TrackNumber")){
			if(sb!=null){
				((TonesQueueItem)sourceItem).TrackNumber = sb.toString().trim();
				sb = new StringBuffer();
			}
		}
		else if(qName.equals("SwitchPageMode")){
			if(sb!=null){
				((TonesQueueItem)sourceItem).SwitchPageMode = sb.toString().trim();
				sb = new StringBuffer();
			}
		}
		else if(qName.equals("PresetName") || qName.equals("PresetKey")){
			// TonesQueueItem has no field for these, so the text is dropped here and does not run into the
			// next value.
			sb = new StringBuffer();
		}
	}
	
	/**
	 * After the base class handles the end of input, logs the item's toString at error level under
	 * the tag "label".
	 */
	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
		Log.e("label","parse ok----------"+sourceItem);
	}
}
