/*
 * Builds a list of LPPlayMusicList entries from a SAX walk over a key list document. Each Key
 * element opens a new entry and header. Its Name, Url, PicUrl and Source children fill that
 * header, and each Metadata child is decoded and parsed as a separate XML document into one
 * LPPlayItem added to the entry's items. Child text is gathered in a per-child buffer because SAX
 * may split one text node over several characters calls; the buffer is replaced when the child
 * starts and read when it ends. A finished entry is appended to musicListList when its Key closes,
 * so callers read the result from that list after parsing.
 */
package app.playlist.xml;

import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.LPXmlUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import lombok.SneakyThrows;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class KeyListXmlHandler extends DefaultHandler {

    /**
     * Finished entries in document order; this is the same object as parsedLists unless the field
     * is reassigned.
     */
    public List<LPPlayMusicList> musicListList = new ArrayList<>();
    /** the same list as musicListList, under the name the preset readers use */
    public final List<LPPlayMusicList> parsedLists = musicListList;
    /** the items of the Key being read; a new list starts at each Key */
    public List<LPPlayItem> musicList = new ArrayList<>();

    /**
     * Non-null only between a Key start tag and its end tag; endElement ignores every closing tag
     * while it is null, so children outside a Key leave no trace.
     */
    public LPPlayMusicList musicListItem = null;
    public LPPlayHeader musicListItemHeade = null;

    public StringBuffer nameBuffer = new StringBuffer();
    public StringBuffer urlBuffer = new StringBuffer();
    public StringBuffer metadataBuffer = new StringBuffer();
    public StringBuffer picUrlBuffer = new StringBuffer();
    public StringBuffer sourceBuffer = new StringBuffer();
    /**
     * Holds the most recently started element and is never cleared, so whitespace after a closing
     * child tag lands in that child's buffer. That buffer was already read at the end tag and is
     * replaced when the child starts again.
     */
    public String currentElement = null;


    public KeyListXmlHandler() {
        super();
    }

    //解析字符串
    @SneakyThrows
    public void characters(char[] ch, int start, int length){
        super.characters(ch, start, length);
        //获取最后标签名称，然后标识标签下的数据
        if (currentElement != null ) {
            String str = new String(ch, start, length);
            // Text is routed by the last started element; Key's own text is dropped.
            if (!currentElement.equals("Key")){
                if(currentElement.equals("Name")){
                    // 获取标签：name下的内容
                    nameBuffer.append(str);
                }else if(currentElement.equals("Url")){
                    urlBuffer.append(str);
                }else if(currentElement.equals("Metadata")){
                    metadataBuffer.append(str);
                }else if(currentElement.equals("PicUrl")){
                    picUrlBuffer.append(str);
                }else if (currentElement.equals("Source")) {
                    sourceBuffer.append(str);
                }

            }
        }
    }

    //解析数据结尾
    @SneakyThrows
    public void endDocument() {
        super.endDocument();
    }

    //解析标签结尾
    @SneakyThrows
    public void endElement(String uri, String localName, String qName){
        super.endElement(uri, localName, qName);
        if (qName != null && musicListItem != null) {
            LPPlayItem item = null;
            if (qName.equals("Key")){
                // The header object filled in place by the child tags is attached and the entry
                // published; clearing both references makes endElement ignore tags until the next
                // Key.
                musicListItem.setHeader(musicListItemHeade);
                musicListList.add(musicListItem);
                //清空
                musicListItem = null;
                musicListItemHeade = null;
            }
            else if(qName.equals("Name")){
                musicListItemHeade.setHeadTitle(LPXmlUtil.Decode(nameBuffer.toString()));
            }
            else if(qName.equals("Url")){
                musicListItemHeade.setSearchUrl(LPXmlUtil.Decode(urlBuffer.toString()));
            }
            else if (qName.equals("Metadata")) {
                // The Metadata text is decoded first and then parsed as a document of its own with
                // a fresh parser and handler.
                String metadata = LPXmlUtil.Decode(metadataBuffer.toString());
                try {
                    SAXParserFactory factory = SAXParserFactory.newInstance();
                    // do not resolve external entities from device supplied metadata
                    try {
                        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                    } catch (Exception ignored) {
                    }
                    SAXParser parser = factory.newSAXParser();
                    MetadataXmlHandler metadataHandler = new MetadataXmlHandler();
                    parser.parse(new ByteArrayInputStream(metadata.getBytes()), metadataHandler);
                    // If any of the caught exceptions is thrown, item stays null and that null is
                    // still added below.
                    item = metadataHandler.playItem;
                } catch (ParserConfigurationException e) {
                    e.printStackTrace();
                } catch (SAXException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // musicList is replaced at each Key start, so items never mix between entries;
                // passing the same list on each Metadata keeps the entry's list current.
                musicList.add(item);
                musicListItem.setList(musicList);
            }
            else if (qName.equals("PicUrl")) {
                musicListItemHeade.setImageUrl(LPXmlUtil.Decode(picUrlBuffer.toString()));
            }
            else if (qName.equals("Source")) {
                // Source is stored as read, without Decode, unlike the other header fields.
                musicListItemHeade.setMediaSource(sourceBuffer.toString());
            }
        }
    }

    @Override
    @SneakyThrows
    public void startDocument() {
        super.startDocument();
    }

    /**
     * 开始解析标签
     */
    @Override
    @SneakyThrows
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        super.startElement(uri, localName, qName, attributes);
        currentElement = qName;
        if (qName != null) {
            if (qName.equals("Key")) {
                musicListItem = new LPPlayMusicList();
                musicListItemHeade = new LPPlayHeader();
                musicList = new ArrayList<>();
            }
            else if(qName.equals("Name")){ //Name 标签解析标识
                // A fresh buffer at each Name start keeps text from an earlier entry out of this
                // one; the buffers below follow the same rule.
                nameBuffer = new StringBuffer();
            }
            else if(qName.equals("Url")){ //Url 标签解析标识
                urlBuffer = new StringBuffer();
            }
            else if(qName.equals("Metadata")){ //Metadata 标签解析标识
                metadataBuffer = new StringBuffer();
            }
            else if(qName.equals("PicUrl")){ //PicUrl 标签解析标识
                picUrlBuffer = new StringBuffer();
            }
            else if (qName.equals("Source")) {
                sourceBuffer = new StringBuffer();
            }
        }
    }
}
