/*
 * Parses a total play-queue XML document into a PlayQueueItem that holds the total count, the
 * current list name and a map of list info keyed by name. convert2TotalQueue renames numbered List
 * tags to ListRoot and parses with external entities turned off; because it is synchronized, calls
 * run one at a time. startElement creates the queue and per-list objects and clears the text
 * buffer, characters gathers text and stores it under the current label, and endElement files each
 * finished list into the map.
 */
package com.galsaza.utils.xml;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.xml.XMLConstants;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.teleal.cling.support.playqueue.callback.model.ListInfoItem;
import org.teleal.cling.support.playqueue.callback.model.PlayQueueItem;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XmlTotalQueue {

    /**
     * Same parser hardening as in XmlCurrentQueue: secure processing on, external entities and
     * external DTD loading off. Each feature is tried on its own.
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

    
    public synchronized static PlayQueueItem convert2TotalQueue(String xmlStr) 
	{	
    	// <List5> becomes <ListRoot> and </List5> becomes </ListRoot>, so every list reaches the
    	// handler's ListRoot branches.
    	String strXml = xmlStr.replaceAll("<List[0-9]+>", "<ListRoot>");
    	strXml = strXml.replaceAll("</List[0-9]+>", "</ListRoot>");
		Object type = null;
		
		try {			
			InputStream inputStream = new ByteArrayInputStream(strXml.getBytes("utf-8")); 
			SAXParserFactory factory = SAXParserFactory.newInstance();
			configureEntityHandling(factory);
			SAXParser parser = factory.newSAXParser();								
			TotalQueueXmlHandler handler = new TotalQueueXmlHandler();				
			parser.parse(inputStream, handler);
			inputStream.close(); 
			
			// Null when parsing threw, including a NumberFormatException from a numeric field, or
			// when no PlayQueue element appeared.
			type = handler.getPlayQueuItem();			
		} catch (Exception e) {			
	
			e.printStackTrace();
		} 
		
		return (PlayQueueItem)type;
	}
    
    
    public static class TotalQueueXmlHandler extends DefaultHandler 
	{
		/**
		 * Set in startElement and cleared at the end of endElement, so only text inside an open
		 * element is stored.
		 */
		String label = null;
		PlayQueueItem  playQueuItem = null; 
		/**
		 * Stays -1 until text appears under CurrentPlayList. At 0, the next Name is the current
		 * list name. Once that Name ends the count becomes 1, and later Names go to listInfoItem.
		 */
		int parsedNameCount = -1;
		
		ListInfoItem listInfoItem = null;
		
		/**
		 * Text of the current element across split characters calls; it is cleared at each start
		 * tag.
		 */
		StringBuilder text = new StringBuilder();

		final String ListRoot = "ListRoot";
		final String ListRootStart = "<" + ListRoot + ">";
		final String ListRootEnd   = "</" + ListRoot + ">";
		
		public void characters(char[] ch, int start, int length) throws SAXException 
        { 				 	   
			if(label != null)
			{
				// Appending before trimming means every call reassigns the field from all text
				// seen so far. A value "12" that arrives as "1" then "2" therefore ends as 12.
				text.append(ch, start, length);
				String value = text.toString().trim();
				
				// PlayQueue and ListRoot objects are made in startElement.
				if(label.equals("PlayQueue")) 
				{   
				} 				
				else if(label.equals("TotalQueue")) 
				{   
					playQueuItem.TotalQueue = Integer.parseInt(value);
				} 
				else if(label.equals("CurrentPlayList")) 
				{  
					parsedNameCount = 0;
				} 
				else if(label.equals("Name")) 
				{  
					// Example: <CurrentPlayList><Name>A</Name></CurrentPlayList> sets
					// CurrentPlayListName to A. The count then moves to 1, so a Name inside a
					// later ListRoot names that list.
					if(parsedNameCount == 0)
					{
						playQueuItem.CurrentPlayListName = value;
					}						
					else
					{	
						if(listInfoItem != null)
							listInfoItem.Name = value;
					}
				} 
				else if(label.equals("ListRoot")) 
				{    
				}
				else if(label.equals("ListInfo")) 
				{    
				}
				else if(label.equals("Source")) 
				{    
					listInfoItem.Source = value;     
				}
				else if(label.equals("SearchUrl")) 
				{    
					listInfoItem.SearchUrl = value;     
				}
				else if(label.equals("Quality")) 
				{    
					// Integer.parseInt throws on non-numeric text. That ends the parse, and
					// convert2TotalQueue returns null.
					listInfoItem.Quality = Integer.parseInt(value);     
				}
				else if(label.equals("UpdateTime")) 
				{    
					listInfoItem.UpdateTime = Long.parseLong(value);     
				}
				else if(label.equals("LastPlayIndex")) 
				{    
					listInfoItem.LastPlayIndex = Integer.parseInt(value);     
				}	
				else if(label.equals("TrackNumber")) 
				{    
					listInfoItem.TrackNumber = Integer.parseInt(value);     
				}					
			}
        }
		
		public void endElement(String uri, String localName, String qName) throws SAXException 
		{ 				
			super.endElement(uri, localName, qName); 	
			label = qName;
			if(label.equals("ListRoot"))
			{
				// The map is keyed by Name, so of two lists with the same name only the later one
				// is kept.
				playQueuItem.infoMap.put(listInfoItem.Name, listInfoItem);
			}
			else if(label.equals("Name") && parsedNameCount == 0)
			{
				parsedNameCount ++;
			}
			// Cleared so that whitespace after an end tag is not stored under that element.
			label = null;
		}
		  
		public PlayQueueItem getPlayQueuItem()
		{
			return this.playQueuItem;               
		}
		
		public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException 
		{ 	  
			label = qName;  			
			text.setLength(0);
			if(qName.equals("PlayQueue"))
				playQueuItem = new PlayQueueItem();
			else if(qName.equals("ListRoot"))
				listInfoItem = new ListInfoItem();
		}
				
	}
}
