/*
 * Collects the text of known child elements from one iHeartRadio list fragment into an
 * IHeartQueueItem during SAX parsing. BrowseActionQueueController builds it with the fragment,
 * calls the inherited parse() and keeps the returned item. startElement records the open tag name.
 * characters appends text to one shared buffer while that name is in the known set, and endElement
 * copies the trimmed buffer into the matching field and starts a fresh buffer. Each callback runs
 * the superclass version first.
 */
package org.teleal.cling.support.playqueue.callback.actionqueue;

import android.util.Log;

import org.teleal.cling.support.playqueue.callback.browsequeue.SimpleTotalQueueParseHandler;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class IHeartQueueHandler extends  SimpleTotalQueueParseHandler{
	
	/**
	 * Name of the most recently opened element; it is not cleared at a closing tag, so text after
	 * </Volume> is still buffered under Volume until the next start tag.
	 */
	String qName = null;
	/**
	 * One buffer shared by every field, null until the first buffered text; endElement swaps in an
	 * empty one after each store, so a value cannot carry over.
	 */
	StringBuffer sb = null;
	
	/**
	 * Sets sourceItem to an IHeartQueueItem before any callback runs, which the casts in
	 * endElement depend on.
	 */
	public  IHeartQueueHandler(String xmlString) {
		super(xmlString);
		sourceItem = new IHeartQueueItem();
	}
	
	/**
	 * A parser may split one element's text over several calls, so chunks are appended, not
	 * assigned; for example "iHeart" then "Radio" end up as "iHeartRadio".
	 */
	@Override
	public void characters(char[] ch, int begin, int length)
			throws SAXException {
		super.characters(ch, begin, length);
		// No element has opened yet, so there is no name to file the text under.
		if(qName==null){
			return;
		}
		String val = new String(ch, begin, length);
		
		// Each branch does the same lazy create and append; names outside this chain are ignored,
		// so their text never reaches the buffer.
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
		// Kept for characters; endElement uses its own argument instead.
		this.qName = qName;
		
	}
	/**
	 * Dispatches on the closing tag's name, not on the stored one.
	 */
	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		
		if(qName==null){
			return;
		}
		// Source is the value findSourceItemsByName compares against, for example "iHeartRadio"
		// from <Source>iHeartRadio</Source>.
		if(qName.equals("Source")){
			// The null check only matters before any text has been buffered; after that an empty
			// element such as <Volume></Volume> stores "" because sb is an empty buffer, and
			// whitespace picked up after the previous closing tag is removed by trim().
			if(sb!=null){
				((IHeartQueueItem)sourceItem).Source = sb.toString().trim();
				sb = new StringBuffer();
			}
		}
		else if(qName.equals("PressType")){
			if(sb!=null){
				((IHeartQueueItem)sourceItem).PressType = sb.toString().trim();
				sb = new StringBuffer();
			}
		}
		else if(qName.equals("Volume")){
			if(sb!=null){
				((IHeartQueueItem)sourceItem).Volume = sb.toString().trim();
				sb = new StringBuffer();
			}
		}
		else if(qName.equals("SearchUrl")){
			if(sb!=null){
				((IHeartQueueItem)sourceItem).SearchUrl = sb.toString().trim();
				sb = new StringBuffer();
			}
		}
		else if(qName.equals("Login_username")){
			if(sb!=null){
				((IHeartQueueItem)sourceItem).Login_username = sb.toString().trim();
				sb = new StringBuffer();
			}
		}
		else if(qName.equals("StationID")){
			if(sb!=null){
				((IHeartQueueItem)sourceItem).StationID = sb.toString().trim();
				sb = new StringBuffer();
			}
		}
		else if(qName.equals("Group_name")){
			if(sb!=null){
				((IHeartQueueItem)sourceItem).Group_name = sb.toString().trim();
				sb = new StringBuffer();
			}
		}
		else if(qName.equals("SrcParent")){
			if(sb!=null){
				((IHeartQueueItem)sourceItem).SrcParent = sb.toString().trim();
				sb = new StringBuffer();
			}
		}
		else if(qName.equals("AutoGenerate")){
			if(sb!=null){
				((IHeartQueueItem)sourceItem).AutoGenerate = sb.toString().trim();
				sb = new StringBuffer();
			}
		}
		else if(qName.equals("StationLimit")){
			if(sb!=null){
				((IHeartQueueItem)sourceItem).StationLimit = sb.toString().trim();
				sb = new StringBuffer();
			}
		}
		else if(qName.equals("MarkSearch")){
			if(sb!=null){
				((IHeartQueueItem)sourceItem).MarkSearch = sb.toString().trim();
				sb = new StringBuffer();
			}
		}
		else if(qName.equals("Quality")){
			if(sb!=null){
				((IHeartQueueItem)sourceItem).Quality = sb.toString().trim();
				sb = new StringBuffer();
			}
		}
		else if(qName.equals("UpdateTime")){
			if(sb!=null){
				((IHeartQueueItem)sourceItem).UpdateTime = sb.toString().trim();
				sb = new StringBuffer();
			}
		}
		else if(qName.equals("LastPlayIndex")){
			if(sb!=null){
				((IHeartQueueItem)sourceItem).LastPlayIndex = sb.toString().trim();
				sb = new StringBuffer();
			}
		}
		else if(qName.equals("RealIndex")){
			if(sb!=null){
				((IHeartQueueItem)sourceItem).RealIndex = sb.toString().trim();
				sb = new StringBuffer();
			}
		}
		else if(qName.equals("TrackNumber")){
			if(sb!=null){
				((IHeartQueueItem)sourceItem).TrackNumber = sb.toString().trim();
				sb = new StringBuffer();
			}
		}
		else if(qName.equals("SwitchPageMode")){
			if(sb!=null){
				((IHeartQueueItem)sourceItem).SwitchPageMode = sb.toString().trim();
				sb = new StringBuffer();
			}
		}
		else if(qName.equals("PresetName") || qName.equals("PresetKey")){
			// IHeartQueueItem has no field for these, so the text is dropped here and does not run into the
			// next value.
			sb = new StringBuffer();
		}
	}
	
	/**
	 * Once the base class has handled the end of the document, logs the filled item's toString at
	 * error level under the tag "label".
	 */
	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
		Log.e("label","parse ok----------"+sourceItem);
	}
}
