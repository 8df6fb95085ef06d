/*
 * Parses a current-queue XML document into a CurrentQueueItem with a SAX handler.
 * convert2CurrentQueue first renames every numbered track tag, such as <Track3>, to one shared
 * TrackRoot name so a single handler branch fits all tracks, then parses with external entity
 * loading turned off. The handler keeps its partial objects in fields: characters creates the
 * queue item, the list-name buffer and the per-track buffers when text arrives under their start
 * tags, and endElement assembles the list info and appends each decoded track to the album list.
 * If parsing throws, the stack trace is printed and null is returned.
 */
package com.galsaza.utils.xml;

import com.galsaza.model.AlbumInfo;
import com.galsaza.model.CurrentQueueItem;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.XMLConstants;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.teleal.cling.model.ModelUtil;
import org.teleal.cling.support.playqueue.callback.model.ListInfoItem;
import org.teleal.cling.support.playqueue.callback.xml.XmlUtilPlayQueue;
import org.ellelia.LogsUpnpSearchUtil;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XmlCurrentQueue {
	
    /**
     * Turns on secure processing and turns off external general entities, external parameter
     * entities and external DTD loading. Each setFeature call has its own try, so a parser that
     * rejects one feature still gets the others.
     */
    private static void configureEntityHandling(SAXParserFactory factory)
    {
    	try {
    		factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
    	} catch (Exception e) {
    	}
    	String[] features = {
    			"http://xml.org/sax/features/external-general-entities",
    			"http://xml.org/sax/features/external-parameter-entities",
    			"http://apache.org/xml/features/nonvalidating/load-external-dtd"
    	};
    	for (String feature : features) {
    		try {
    			factory.setFeature(feature, false);
    		} catch (Exception e) {
    		}
    	}
    }

    public static CurrentQueueItem convert2CurrentQueue(String xmlStr)
    {
    	// Two regex passes turn <Track12> into <TrackRoot> and </Track12> into </TrackRoot>, which
    	// matches the handler's TrackRoot branches.
    	String strXml = xmlStr.replaceAll("<Track[0-9]+>", "<TrackRoot>");
    	strXml = strXml.replaceAll("</Track[0-9]+>", "</TrackRoot>");
		Object type = null;
		
		try {			
			// The string is encoded as UTF-8 bytes, so the parser reads the same characters the
			// string holds.
			InputStream inputStream = new ByteArrayInputStream(strXml.getBytes("UTF-8")); 
			SAXParserFactory factory = SAXParserFactory.newInstance();
			configureEntityHandling(factory);
			SAXParser parser = factory.newSAXParser();								
			CurrentQueueXmlHandler handler = new CurrentQueueXmlHandler();				
			parser.parse(inputStream, handler);
			inputStream.close(); 
			
			// This stays null unless some character data, even whitespace, followed the PlayList
			// start tag, because the queue item is only created in that branch.
			type = handler.getCurrentQueueItem();		
		} catch (Exception e) {
			
			e.printStackTrace();
		} 
		
		return (CurrentQueueItem)type;
	}
    
    /**
     * The handler routes by label, the last started element name. It is cleared at each end tag,
     * so text after an end tag reaches no branch.
     */
    static class CurrentQueueXmlHandler extends DefaultHandler 
	{
		final String TrackRoot = "TrackRoot";
		final String TrackRootStart = "<" + TrackRoot + ">";
		final String TrackRootEnd   = "</" + TrackRoot + ">";
		
		/**
		 * Created in the PlayList branch of characters and handed out by getCurrentQueueItem.
		 */
		CurrentQueueItem curQueueItem = null;
		
		/**
		 * Created when ListName ends and filled in by the later SourceName, SearchUrl and numeric
		 * list fields.
		 */
		ListInfoItem  listInfoItem = null;
		/**
		 * Holds the most recent track decoded in the Metadata end branch, and is read when
		 * TrackRoot ends.
		 */
		AlbumInfo     albumInfo = null;		
		StringBuffer  metadataBuf = null;
		StringBuffer  playURLBuf = null;
		
		String label = null;
		StringBuffer listnameBuf = null;
		/**
		 * Gathers SourceName and SearchUrl text across split characters calls; endElement replaces
		 * it after every end tag.
		 */
		StringBuffer textBuf = new StringBuffer();
		
		/**
		 * SAX may deliver one text node in several calls. For that reason ListName, URL, Metadata,
		 * SourceName and SearchUrl append to buffers, while the numeric fields parse only the
		 * trimmed chunk at hand.
		 */
		public void characters(char[] ch, int start, int length) throws SAXException 
        { 	
			if(label != null)
			{
				String text = new String(ch, start, length);
				String value = text.trim();
				{
					LogsUpnpSearchUtil.v("label", label + ";" + length + "," + ch.length + "==>Value:" + value);
				}
				
				// Whitespace after <PlayList> reaches this branch, which starts a fresh queue item
				// and list-name buffer.
				if(label.equals("PlayList"))
				{
					curQueueItem = new CurrentQueueItem();
					listnameBuf = new StringBuffer();
				}
				else if(label.equals("ListName"))
				{			
					listnameBuf.append(text);					
				}				
				else if(label.equals("ListInfo"))
				{
					
				}
				else if(label.equals("SourceName"))
				{
					textBuf.append(text);
					// The whole buffer so far is reassigned on every chunk, so the field ends up
					// holding the full trimmed text.
					listInfoItem.Source = textBuf.toString().trim();
				}
				else if(label.equals("SearchUrl"))
				{
					textBuf.append(text);
					listInfoItem.SearchUrl = textBuf.toString().trim();
				}
				else if(label.equals("TrackNumber"))
				{	
					// Unparseable text, for example "abc" or an empty chunk, falls back to 0
					// instead of failing the parse.
					try {
						listInfoItem.TrackNumber = Integer.parseInt(value);
					} catch (Exception e) {
						listInfoItem.TrackNumber = 0;
					}			
				}
				else if(label.equals("Quality"))
				{
					try {
						listInfoItem.Quality = Integer.parseInt(value);
					} catch (Exception e) {
						listInfoItem.Quality = 0;
					}
				}
				else if(label.equals("UpdateTime"))
				{
					try {
						// UpdateTime goes through ModelUtil.toLong; any exception from it stores
						// 0L.
						listInfoItem.UpdateTime = ModelUtil.toLong(value);
					} catch (Exception e) {
						listInfoItem.UpdateTime = 0L;
					}				
				}
				else if(label.equals("LastPlayIndex"))
				{
					try {
						listInfoItem.LastPlayIndex = Integer.parseInt(value);
					} catch (Exception e) {
						listInfoItem.LastPlayIndex = 0;
					}
				}
				else if(label.equals("Tracks"))
				{	
					// Created from the text inside Tracks, before the first TrackRoot. The
					// TrackRoot end branch adds tracks to this list.
					curQueueItem.albumInfoList = new ArrayList<AlbumInfo>();
				}
				else if(label.equals("TrackRoot"))
				{	
					// Each track gets fresh buffers, so URL and Metadata text from one track does
					// not carry into the next.
					playURLBuf = new StringBuffer();
					metadataBuf = new StringBuffer();
				}
				else if(label.equals("URL"))
				{	
					playURLBuf.append(text);
				}
				else if(label.equals("Metadata"))
				{
					metadataBuf.append(text);
				}
			}
        }
		
		public void endDocument() throws SAXException 
		{ 			
			super.endDocument(); 
			
			{
				LogsUpnpSearchUtil.v("label", "end document ListRoot:" + curQueueItem.albumInfoList.size()); 
			}
		}
		
		public void endElement(String uri, String localName, String qName) throws SAXException 
		{ 			
			super.endElement(uri, localName, qName);
			// Both are reset before the branches run, so text that follows this end tag, and the
			// text of the next element, start clean.
			label = null;
			textBuf = new StringBuffer();
			
			// Branches test qName, so they act on the element that ends.
			if(qName != null)
			{			
			 	if(qName.equals("ListName"))
				{	
					// The end of ListName both creates the list info and names it, so list fields
					// that come later attach to this object.
					listInfoItem = new ListInfoItem();	
					listInfoItem.Name = listnameBuf.toString();
				}							
			 	if(qName.equals("ListInfo"))
				{	
					curQueueItem.listInfoItem = listInfoItem;
				}
			 	else if(qName.equals("Metadata"))
				{	
			 		try
			 		{
			 			// The collected Metadata text is decoded with XmlUtilPlayQueue.Decode,
			 			// parsed as album XML, and given the URL collected for this track as its
			 			// play URI. Failures are printed and parsing goes on.
			 			String metaDataXml = XmlUtilPlayQueue.Decode(metadataBuf.toString());
			 			albumInfo = XmlAlbumInfo.convert2AlbumInfo(metaDataXml);
			 			albumInfo.playUri = playURLBuf.toString();
			 		}
			 		catch(Exception e)
			 		{
			 			e.printStackTrace();
			 		}					
				}
			 	else if(qName.equals("TrackRoot"))
				{					
			 		// Nothing is added while no track has been decoded yet.
			 		if(albumInfo != null)
			 			curQueueItem.albumInfoList.add(albumInfo);
				}
			}	
		}
		
		public void startDocument() throws SAXException 
		{ 		
			super.startDocument(); 
		}
		
		public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException 
		{ 			
			super.startElement(uri, localName, qName, attributes); 			
			label = qName;			

		}
		
		public CurrentQueueItem getCurrentQueueItem()
		{
			return this.curQueueItem;
		}			
	}
}
