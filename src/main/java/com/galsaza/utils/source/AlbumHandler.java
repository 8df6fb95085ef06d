/*
 * SAX handler that turns one ListRoot XML fragment into an AlbumInfo. startElement records the
 * open tag name, and characters appends text for URL, Metadata and Source into separate buffers.
 * endElement clears the tag name and, at the closing ListRoot, decodes the metadata into
 * sourceItem and copies the URL and source. parse runs the parser over the source string and
 * returns sourceItem even when parsing fails, so callers may get a partly filled item.
 */
package com.galsaza.utils.source;

import com.galsaza.model.AlbumInfo;
import com.galsaza.utils.xml.XmlAlbumInfo;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.teleal.cling.support.playqueue.callback.xml.XmlUtilPlayQueue;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 解析单个ListRoot节点的xml字符串为AlbumInfo
 */
public class AlbumHandler extends DefaultHandler {
    /**
     * Each buffer is created on the first text chunk of its tag and reset to null after each
     * ListRoot, since SAX may split one tag's text over several characters calls.
     */
    StringBuffer sbURL = null;
    StringBuffer sbSource = null;
    StringBuffer sbMetadata = null;
    AlbumInfo sourceItem = null;
    String source = null;
    /**
     * Name of the element currently open, or null after an element closes, so whitespace between
     * tags is not collected.
     */
    String qName = null;
    StringBuffer sb = null;

    public AlbumHandler(String sour) {
        this.source = sour;
        sourceItem = new AlbumInfo();
    }

    public AlbumInfo parse() {
        try {
            // 通过字节流的方式转换
            // 1.获取一个SAXParserFacotory的实例
            ByteArrayInputStream inputStream = new ByteArrayInputStream(source.getBytes("utf-8"));
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // A parser that does not support a feature throws; that is ignored and parsing goes
            // on.
            try {
                // 禁止解析外部实体
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (Exception ignored) {
            }
            // 2.通过factory实例化一个SAXParser对象
            SAXParser parser = factory.newSAXParser();
            // 解析
            parser.parse(inputStream, this);
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned even when parsing throws; fields never reached keep their AlbumInfo defaults.
        return sourceItem;
    }

    @Override
    public void characters(char[] ch, int start, int length)
            throws SAXException {
        super.characters(ch, start, length);
        // Text outside any tag, or after an element has closed, is skipped.
        if (qName == null) {
            return;
        }
        String value = new String(ch, start, length);

        if (qName.equals("URL")) {
            if (sbURL == null) {
                sbURL = new StringBuffer();
            }
            sbURL.append(value);
        } else if (qName.equals("Metadata")) {
            if (sbMetadata == null) {
                sbMetadata = new StringBuffer();
            }
            sbMetadata.append(value);
        } else if (qName.equals("Source")) {
            if (sbSource == null) {
                sbSource = new StringBuffer();
            }
            sbSource.append(value);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        super.endElement(uri, localName, qName);
        // Cleared before the ListRoot check so that text following any closing tag is not appended
        // to a buffer.
        this.qName = null;

        if (qName == null) return;
        if (qName.equals("ListRoot")) {
            try {
                // If no Metadata text was seen, sbMetadata is null and the exception is caught
                // here, leaving only the URL and source to be set.
                AlbumInfo info = XmlAlbumInfo.convert2AlbumInfo(XmlUtilPlayQueue.Decode(sbMetadata.toString()));
                sourceItem.parse(info);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A ListRoot with no URL text leaves sbURL null; the exception then ends the parse,
            // and parse returns sourceItem as it stands.
            sourceItem.playUri = sbURL.toString();
            // Source is optional; without it, sourceType and source keep their earlier values.
            if (sbSource != null) {
                sourceItem.sourceType = sbSource.toString();
                sourceItem.source = sbSource.toString();
            }
            // Reset so that a following ListRoot starts with empty buffers.
            sbMetadata = null;
            sbSource = null;
            sbURL = null;
        }
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        this.qName = qName;
    }
}
