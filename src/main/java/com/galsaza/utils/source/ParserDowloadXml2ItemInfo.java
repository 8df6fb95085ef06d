/*
 * Turns XML text from a download service into model objects using SAX. Each public static method
 * builds a SAX parser with external general and parameter entities switched off. It then rewrites
 * numbered element names such as Task2 or Item7 to plain Task or Item, parses the UTF-8 bytes with
 * its own nested handler, and returns what that handler gathered. The four list handlers share one
 * pattern: a record start tag creates a fresh model object and any other start tag clears a text
 * buffer. Text is appended as it arrives, each field's end tag copies the buffer into the current
 * object, and the record's end tag adds that object to the list. The disk handler instead joins
 * two values into one string, and every call uses a new parser and handler, so calls share no
 * state.
 */
package com.galsaza.utils.source;

import com.galsaza.model.download.BaseDownloadTaskItemInfo;
import com.galsaza.model.download.CurrDownloadTaskItemInfo;
import com.galsaza.model.download.FinishDownloadAlbumItemInfo;
import com.galsaza.model.download.FinishDownloadTaskItemInfo;
import com.galsaza.model.download.FinishDwonloadArtistItemInfo;
import com.galsaza.utils.PlayQueueXmlCreator;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 解析服务器下载正在下载，完成xml的工具类
 * 
 *
 */
public class ParserDowloadXml2ItemInfo
{
	/**
	 * Returns one CurrDownloadTaskItemInfo per Task element, in document order. A null pExtData
	 * fails with NullPointerException at the first replaceAll, and empty or malformed XML ends in
	 * a SAXException from parse.
	 */
	public static List<BaseDownloadTaskItemInfo> parsedownloadtask(String pExtData)
			throws ParserConfigurationException, SAXException, IOException
	{
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// With external entities off, the parser does not load outside files or URLs named in a
		// DOCTYPE. A factory that does not support a feature makes setFeature throw, and the
		// method passes that exception on.
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		SAXParser parser = factory.newSAXParser();
		DownDefaultHandlerTask tempHandler = new DownDefaultHandlerTask();
		
        // Numbered tags such as <Task1> are normalized to <Task>
        String tempStr = pExtData.replaceAll("<Task\\d{1,2}>", "<Task>");
        // The pattern allows one or two digits, so Task1 through Task99 become Task. A tag such as
        // Task100, or one carrying attributes, is not rewritten, and the handler then treats it
        // like any other unknown element.
        tempStr = tempStr.replaceAll("</Task\\d{1,2}>", "</Task>");
		// parse runs every handler callback before it returns, so the handler's results are
		// complete on the next line.
		parser.parse(new ByteArrayInputStream(tempStr.getBytes("utf-8")), tempHandler);
		
		// The list belongs to the handler created in this call, so each call returns a separate
		// list.
		return tempHandler.getItems();
	}
	
	/**
	 * Returns one FinishDownloadTaskItemInfo per Item element; the steps match parsedownloadtask
	 * apart from the handler and the Item rewriting.
	 */
	public static List<BaseDownloadTaskItemInfo> parsefinishedtask(String pExtData)
			throws ParserConfigurationException, SAXException, IOException
	{
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		SAXParser parser = factory.newSAXParser();
		FinishedDefaultHandlerTask tempHandler = new FinishedDefaultHandlerTask();
		
        // Numbered tags such as <Item1> are normalized to <Item>
        String tempStr = pExtData.replaceAll("<Item\\d{1,2}>", "<Item>");
        tempStr = tempStr.replaceAll("</Item\\d{1,2}>", "</Item>");
		parser.parse(new ByteArrayInputStream(tempStr.getBytes("utf-8")), tempHandler);
		
		return tempHandler.getItems();
	}
	
	/**
	 * Same flow for finished albums, yielding FinishDownloadAlbumItemInfo objects from Item
	 * records.
	 */
	public static List<BaseDownloadTaskItemInfo> parseFinishAlbum(String pExtData)
			throws ParserConfigurationException, SAXException, IOException
	{
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		SAXParser parser = factory.newSAXParser();
		FinishedAlbumDefaultHandlerTask tempHandler = new FinishedAlbumDefaultHandlerTask();
		
        // Numbered tags such as <Item1> are normalized to <Item>
        String tempStr = pExtData.replaceAll("<Item\\d{1,2}>", "<Item>");
        tempStr = tempStr.replaceAll("</Item\\d{1,2}>", "</Item>");
		parser.parse(new ByteArrayInputStream(tempStr.getBytes("utf-8")), tempHandler);
		
		return tempHandler.getItems();
	}
	
	/**
	 * Same flow for finished artists, yielding FinishDwonloadArtistItemInfo objects from Item
	 * records.
	 */
	public static List<BaseDownloadTaskItemInfo> parseFinishArtist(String pExtData)
			throws ParserConfigurationException, SAXException, IOException
	{
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		SAXParser parser = factory.newSAXParser();
		FinishedArtistDefaultHandlerTask tempHandler = new FinishedArtistDefaultHandlerTask();
		
        // Numbered tags such as <Item1> are normalized to <Item>
        String tempStr = pExtData.replaceAll("<Item\\d{1,2}>", "<Item>");
        tempStr = tempStr.replaceAll("</Item\\d{1,2}>", "</Item>");
		parser.parse(new ByteArrayInputStream(tempStr.getBytes("utf-8")), tempHandler);
		
		return tempHandler.getItems();
	}
	
	/**
	 * Returns the disk Number and FreeSize joined by a colon, for example "2:1024". Other element
	 * names are not read.
	 */
	public static String parseMediaDiskInfo(String pExtData)
			throws ParserConfigurationException, SAXException, IOException
	{
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		SAXParser parser = factory.newSAXParser();
		MediaDiskInfoDefaultHandlerTask tempHandler = new MediaDiskInfoDefaultHandlerTask();
		
        // Numbered tags such as <Item1> are normalized to <Item>
        String tempStr = pExtData.replaceAll("<Item\\d{1,2}>", "<Item>");
        tempStr = tempStr.replaceAll("</Item\\d{1,2}>", "</Item>");
		parser.parse(new ByteArrayInputStream(tempStr.getBytes("utf-8")), tempHandler);
		
		return tempHandler.getDiskNumber();
	}
	
	/**
	 * Gathers the disk values into one string. Only Number and FreeSize starts clear the buffer,
	 * so text outside them piles up until the next such start. That text is never read, because
	 * each value is taken at its own end tag.
	 */
	static class MediaDiskInfoDefaultHandlerTask extends DefaultHandler
	{
		
		StringBuffer sbValue = new StringBuffer();
		/**
		 * Set by every start tag and never cleared at end tags, so after the first element it
		 * stays set for the rest of the document.
		 */
		private String qName = null;
		
		/**
		 * Starts empty, so input with no non-blank Number or FreeSize returns "".
		 */
		private String strResult = "";
		
		public MediaDiskInfoDefaultHandlerTask()
		{
		}
		
		@Override
		public void startDocument() throws SAXException
		{
			super.startDocument();
		}
		
		@Override
		public void endDocument() throws SAXException
		{
			super.endDocument();
		}
		
		@Override
		public void startElement(String uri, String localName, String qName, Attributes attributes)
				throws SAXException
		{
			super.startElement(uri, localName, qName, attributes);
			this.qName = qName;
			
			if(qName == null)
			{
				return;
			}
			
			if(qName.equals("Number"))
			{
				sbValue = new StringBuffer();
			} else if(qName.equals("FreeSize"))
			{
				sbValue = new StringBuffer();
			}
		}
		
		@Override
		public void characters(char[] ch, int start, int length) throws SAXException
		{
			super.characters(ch, start, length);
			// One element's text may arrive in several chunks, which is why chunks are appended to
			// the buffer rather than assigned. Nothing is appended before the first element
			// starts.
			if(qName != null)
			{
				String vl = new String(ch, start, length);
				sbValue.append(vl);
			}
		}
		
		@Override
		public void endElement(String uri, String localName, String qName) throws SAXException
		{
			super.endElement(uri, localName, qName);
			
			if(qName == null)
			{
				return;
			}
			
			if(qName.equals("Number"))
			{
				// Whitespace-only Number text leaves the earlier result in place. Non-blank text
				// replaces it with the untrimmed buffer.
				if(sbValue.toString().trim().length() != 0)
				{
					strResult = sbValue.toString();
				}
			} else if(qName.equals("FreeSize"))
			{
				if(sbValue.toString().trim().length() != 0)
				{
					// FreeSize is appended to whatever strResult holds at that moment, so order
					// matters. Number "2" then FreeSize "1024" gives "2:1024". FreeSize first
					// gives ":1024", and a later Number "2" then overwrites it to "2".
					strResult = strResult + ":" + sbValue.toString();
				}
			}
		}
		
		public String getDiskNumber()
		{
			return strResult;
		}
		
	}
	
	/**
	 * 
	 * 正在下载列表xml解析器
	 *
	 */
	static class DownDefaultHandlerTask extends DefaultHandler
	{
		/**
		 * Holds tasks in the order their Task end tags close, and is the same list getItems
		 * returns.
		 */
		private List<BaseDownloadTaskItemInfo> itemList = new ArrayList<BaseDownloadTaskItemInfo>();
		StringBuffer sbValue = new StringBuffer();
		private String qName = null;
		
		/**
		 * The object opened by the latest Task start. Every field end tag writes into it, so
		 * fields only have an object to fill once a Task has started.
		 */
		BaseDownloadTaskItemInfo itemInfo = null;
		
		public DownDefaultHandlerTask()
		{
		}
		
		@Override
		public void startDocument() throws SAXException
		{
			super.startDocument();
		}
		
		@Override
		public void endDocument() throws SAXException
		{
			super.endDocument();
		}
		
		@Override
		public void startElement(String uri, String localName, String qName, Attributes attributes)
				throws SAXException
		{
			super.startElement(uri, localName, qName, attributes);
			// Recorded so that characters knows an element has started. Like the disk handler, it
			// is not cleared at end tags.
			this.qName = qName;
			if(qName == null)
			{
				return;
			}
			
			if(qName != null)
			{
				
				// A Task start does not clear the buffer; the first field start inside it does, so
				// text before that field is dropped.
				if(qName.equals("Task"))
				{
					itemInfo = new CurrDownloadTaskItemInfo();
				} else
				{
					sbValue = new StringBuffer();
				}
				
			}
			
		}
		
		@Override
		public void characters(char[] ch, int start, int length) throws SAXException
		{
			super.characters(ch, start, length);
			if(qName != null)
			{
				String vl = new String(ch, start, length);
				sbValue.append(vl);
			}
		}
		
		@Override
		public void endElement(String uri, String localName, String qName) throws SAXException
		{
			super.endElement(uri, localName, qName); 
			if(qName == null)
			{
				return;
			}
			
			if(qName != null)
			{
				
				if(qName.equals("Task"))
				{
					// Each Task end adds the object made at the latest Task start, after all of
					// its fields have been set.
					itemList.add(itemInfo);
				} else if(qName.equals("URL"))
				{
					((CurrDownloadTaskItemInfo) itemInfo).playURL = PlayQueueXmlCreator.XMLUtil.Decode(sbValue.toString());
				} else if(qName.equals("TaskID"))
				{
					((CurrDownloadTaskItemInfo) itemInfo).taskID = (sbValue.toString());
				} else if(qName.equals("FileName"))
				{
					((CurrDownloadTaskItemInfo) itemInfo).fileName = PlayQueueXmlCreator.XMLUtil.Decode(sbValue.toString());
				} else if(qName.equals("Force"))
				{
					// Numeric fields are parsed only when their text is non-blank; otherwise they
					// keep their default. The text is not trimmed, so "5" works but " 5" makes
					// Integer.parseInt throw NumberFormatException, which stops the parse.
					if(sbValue.toString().trim().length() != 0)
					{
						((CurrDownloadTaskItemInfo) itemInfo).force = Integer.parseInt(sbValue.toString());
					}
				} else if(qName.equals("Status"))
				{
					if(sbValue.toString().trim().length() != 0)
					{
						((CurrDownloadTaskItemInfo) itemInfo).status = Integer.parseInt(sbValue.toString());
					}
				} else if(qName.equals("Code"))
				{
					if(sbValue.toString().trim().length() != 0)
					{
						((CurrDownloadTaskItemInfo) itemInfo).code = Integer.parseInt(sbValue.toString());
					}
				} else if(qName.equals("Length"))
				{
					if(sbValue.toString().trim().length() != 0)
					{
						((CurrDownloadTaskItemInfo) itemInfo).length = Integer.parseInt(sbValue.toString());
					}
				} else if(qName.equals("Context-Length"))
				{
					// The element is named Context-Length but fills content_length; it follows the
					// same non-blank and untrimmed parse rule.
					if(sbValue.toString().trim().length() != 0)
					{
						((CurrDownloadTaskItemInfo) itemInfo).content_length = Integer.parseInt(sbValue.toString());
					}
				} else if(qName.equals("Album"))
				{
					((CurrDownloadTaskItemInfo) itemInfo).album = PlayQueueXmlCreator.XMLUtil.Decode(sbValue.toString());
				} else if(qName.equals("Title"))
				{
					((CurrDownloadTaskItemInfo) itemInfo).title = PlayQueueXmlCreator.XMLUtil.Decode(sbValue.toString());
				} else if(qName.equals("Artist"))
				{
					((CurrDownloadTaskItemInfo) itemInfo).artist = PlayQueueXmlCreator.XMLUtil.Decode(sbValue.toString());
				} else if(qName.equals("Duration"))
				{
					if(sbValue.toString().trim().length() != 0)
					{
						((CurrDownloadTaskItemInfo) itemInfo).duration = Integer.parseInt(sbValue.toString());
					}
				}
			}
		}
		
		/**
		 * Returns the handler's own list, filled during parse.
		 */
		public List<BaseDownloadTaskItemInfo> getItems()
		{
			return itemList;
		}
		
	}
	
	/**
	 * 
	 * 完成下载列表xml解析器
	 *
	 */
	static class FinishedDefaultHandlerTask extends DefaultHandler
	{
		/**
		 * Finished task records, in the order their Item end tags close.
		 */
		private List<BaseDownloadTaskItemInfo> itemList = new ArrayList<BaseDownloadTaskItemInfo>();
		StringBuffer sbValue = new StringBuffer();
		private String qName = null;
		
		BaseDownloadTaskItemInfo itemInfo = null;

		public FinishedDefaultHandlerTask()
		{
		}
		
		@Override
		public void startDocument() throws SAXException
		{
			super.startDocument();
		}
		
		@Override
		public void endDocument() throws SAXException
		{
			super.endDocument();
		}
		
		@Override
		public void startElement(String uri, String localName, String qName, Attributes attributes)
				throws SAXException
		{
			super.startElement(uri, localName, qName, attributes);
			this.qName = qName;
			
			if(qName != null)
			{
				if(qName.equals("Item"))
				{
					// Each Item start replaces the current object, and field end tags write into
					// the newest one.
					itemInfo = new FinishDownloadTaskItemInfo(); 
				} else
				{
					sbValue = new StringBuffer();
				}
			}
		}
		
		@Override
		public void characters(char[] ch, int start, int length) throws SAXException
		{
			super.characters(ch, start, length);
			if(qName != null)
			{
				String vl = new String(ch, start, length);
				sbValue.append(vl);
			}
		}
		
		@Override
		public void endElement(String uri, String localName, String qName) throws SAXException
		{
			super.endElement(uri, localName, qName);
			if(qName == null)
			{
				return;
			}
			
			if(qName != null)
			{
				if(qName.equals("Item"))
				{
					// The object is added only when its Item closes, once all its fields are set.
					itemList.add(itemInfo);
				} else if(qName.equals("FileID"))
				{
					// FileID follows the same rule: parsed only when non-blank, and the untrimmed
					// text must be digits only.
					if(sbValue.toString().trim().length() != 0)
					{
					((FinishDownloadTaskItemInfo) itemInfo).fileID = Integer.parseInt(sbValue.toString());
					}
				} else if(qName.equals("Album"))
				{
					((FinishDownloadTaskItemInfo) itemInfo).album = PlayQueueXmlCreator.XMLUtil.Decode(sbValue.toString());
				} else if(qName.equals("AlbumURL"))
				{
					((FinishDownloadTaskItemInfo) itemInfo).albumURL = PlayQueueXmlCreator.XMLUtil.Decode(sbValue.toString());
				} else if(qName.equals("Title"))
				{
					((FinishDownloadTaskItemInfo) itemInfo).title = PlayQueueXmlCreator.XMLUtil.Decode(sbValue.toString());
				} else if(qName.equals("Artist"))
				{
					// Artist and Path are set only from non-blank text. Album, AlbumURL and Title
					// are set even when their text is empty or whitespace.
					if(sbValue.toString().trim().length() != 0)
					{
					((FinishDownloadTaskItemInfo) itemInfo).artist = PlayQueueXmlCreator.XMLUtil.Decode(sbValue.toString());
					}
				} else if(qName.equals("Path"))
				{
					if(sbValue.toString().trim().length() != 0)
					{
					((FinishDownloadTaskItemInfo) itemInfo).path = PlayQueueXmlCreator.XMLUtil.Decode(sbValue.toString());
					}
				}
			}
		}
		
		public List<BaseDownloadTaskItemInfo> getItems()
		{
			return itemList;
		}
		
	}
	
	/**
	 * 
	 * 完成下载列表xml解析器
	 *
	 */
	static class FinishedAlbumDefaultHandlerTask extends DefaultHandler
	{
		private List<BaseDownloadTaskItemInfo> itemList = new ArrayList<BaseDownloadTaskItemInfo>();
		StringBuffer sbValue = new StringBuffer();
		private String qName = null;
		
		BaseDownloadTaskItemInfo itemInfo = null;
		

		public FinishedAlbumDefaultHandlerTask()
		{
		}
		
		@Override
		public void startDocument() throws SAXException
		{
			super.startDocument();
		}
		
		@Override
		public void endDocument() throws SAXException
		{
			super.endDocument();
		}
		
		@Override
		public void startElement(String uri, String localName, String qName, Attributes attributes)
				throws SAXException
		{
			super.startElement(uri, localName, qName, attributes);
			this.qName = qName;
			
			if(qName != null)
			{
				if(qName.equals("Item"))
				{
					// Each Item yields a FinishDownloadAlbumItemInfo; Name fills album, Pic fills
					// picURL and Num fills totalNum.
					itemInfo = new FinishDownloadAlbumItemInfo(); 
				} else
				{
					sbValue = new StringBuffer();
				}
			}
		}
		
		@Override
		public void characters(char[] ch, int start, int length) throws SAXException
		{
			super.characters(ch, start, length);
			if(qName != null)
			{
				String vl = new String(ch, start, length);
				sbValue.append(vl);
			}
		}
		
		@Override
		public void endElement(String uri, String localName, String qName) throws SAXException
		{
			super.endElement(uri, localName, qName);
			if(qName == null)
			{
				return;
			}
			
			if(qName != null)
			{
				if(qName.equals("Item"))
				{
					itemList.add(itemInfo);
				} else if(qName.equals("Name"))
				{
					// A blank Name leaves album at its default.
					if(sbValue.toString().trim().length() != 0)
					{
					((FinishDownloadAlbumItemInfo) itemInfo).album = PlayQueueXmlCreator.XMLUtil.Decode(sbValue.toString());
					}
				} else if(qName.equals("Pic"))
				{
					((FinishDownloadAlbumItemInfo) itemInfo).picURL =  PlayQueueXmlCreator.XMLUtil.Decode(sbValue.toString());
				} else if(qName.equals("Num"))
				{
					// Num is parsed only when non-blank, and its untrimmed text must be digits
					// only or Integer.parseInt throws.
					if(sbValue.toString().trim().length() != 0)
					{
					if(sbValue.toString().trim().length() != 0)
					{
					((FinishDownloadAlbumItemInfo) itemInfo).totalNum = Integer.parseInt(sbValue.toString());
					}
					}
				}
			}
		}
		
		public List<BaseDownloadTaskItemInfo> getItems()
		{
			return itemList;
		}
		
	}
	
	/**
	 * 
	 * 完成下载列表xml解析器
	 *
	 */
	static class FinishedArtistDefaultHandlerTask extends DefaultHandler
	{
		private List<BaseDownloadTaskItemInfo> itemList = new ArrayList<BaseDownloadTaskItemInfo>();
		StringBuffer sbValue = new StringBuffer();
		private String qName = null;
		
		BaseDownloadTaskItemInfo itemInfo = null;
		

		public FinishedArtistDefaultHandlerTask()
		{
		}
		
		@Override
		public void startDocument() throws SAXException
		{
			super.startDocument();
		}
		
		@Override
		public void endDocument() throws SAXException
		{
			super.endDocument();
		}
		
		@Override
		public void startElement(String uri, String localName, String qName, Attributes attributes)
				throws SAXException
		{
			super.startElement(uri, localName, qName, attributes);
			this.qName = qName;
			
			if(qName != null)
			{
				if(qName.equals("Item"))
				{
					// Each Item yields a FinishDwonloadArtistItemInfo; Name fills artist, Pic
					// fills picURL and Num fills totalNum.
					itemInfo = new FinishDwonloadArtistItemInfo(); 
				} else
				{
					sbValue = new StringBuffer();
				}
			}
		}
		
		@Override
		public void characters(char[] ch, int start, int length) throws SAXException
		{
			super.characters(ch, start, length);
			if(qName != null)
			{
				String vl = new String(ch, start, length);
				sbValue.append(vl);
			}
		}
		
		@Override
		public void endElement(String uri, String localName, String qName) throws SAXException
		{
			super.endElement(uri, localName, qName);
			if(qName == null)
			{
				return;
			}
			
			if(qName != null)
			{
				if(qName.equals("Item"))
				{
					itemList.add(itemInfo);
				} else if(qName.equals("Name"))
				{
					if(sbValue.toString().trim().length() != 0)
					{
					((FinishDwonloadArtistItemInfo) itemInfo).artist = PlayQueueXmlCreator.XMLUtil.Decode(sbValue.toString());
					}
				} else if(qName.equals("Pic"))
				{
					((FinishDwonloadArtistItemInfo) itemInfo).picURL = PlayQueueXmlCreator.XMLUtil.Decode(sbValue.toString());
				} else if(qName.equals("Num"))
				{
					// Num is parsed only when non-blank, with the same untrimmed-digits rule as
					// the other handlers.
					if(sbValue.toString().trim().length() != 0)
					{
						if(sbValue.toString().trim().length() != 0)
						{
							((FinishDwonloadArtistItemInfo) itemInfo).totalNum = Integer.parseInt(sbValue.toString());
						}
					}
				}
			}
		}
		
		/**
		 * Returns the artist records in the order their Item elements closed.
		 */
		public List<BaseDownloadTaskItemInfo> getItems()
		{
			return itemList;
		}
		
	}
}
