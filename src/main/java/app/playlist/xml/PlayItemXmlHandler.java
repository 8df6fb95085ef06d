/*
 * Reads one track wrapped in a ListRoot element through SAX, collecting the text of URL, Metadata
 * and Source children into buffers that characters() creates on first use. When ListRoot closes,
 * the decoded metadata goes to PlayQueueXml.parseTrackItem, which builds playItem and writes
 * description and quality into the shared header. The URL child then overrides the track URL and
 * the Source child sets the header's media source.
 */
package app.playlist.xml;

import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.LPXmlUtil;

import lombok.SneakyThrows;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class PlayItemXmlHandler extends DefaultHandler {
    public String listKey;
    /**
     * Supplied by the caller and changed in place here and by parseTrackItem, so the caller sees
     * the updates on its own object.
     */
    public final LPPlayHeader header;
    public LPPlayItem playItem;
    public StringBuffer urlBuffer = null;
    public StringBuffer sourceBuffer = null;
    public StringBuffer metadataBuffer = null;
    public String currentElement = null;

    //构造
    public PlayItemXmlHandler(String key, LPPlayHeader header) {
        super();
        listKey = key;
        playItem = new LPPlayItem();
        this.header = header;
    }

    @Override
    @SneakyThrows
    public void characters(char[] ch, int start, int length) {
        super.characters(ch, start, length);
        //获取最后标签名称，然后标识标签下的数据
        if (currentElement != null) {
            String str = new String(ch, start, length);
            if (currentElement.equals("URL")) {
                // 获取标签：URL下的内容
                if (urlBuffer == null) {
                    // 实例化一个StringBuffer对象
                    urlBuffer = new StringBuffer();
                }
                urlBuffer.append(str);

            } else if (currentElement.equals("Metadata")) {
                if (metadataBuffer == null) {
                    // 实例化一个StringBuffer对象
                    metadataBuffer = new StringBuffer();
                }
                metadataBuffer.append(str);

            } else if (currentElement.equals("Source")) {
                if (sourceBuffer == null) {
                    // 实例化一个StringBuffer对象
                    sourceBuffer = new StringBuffer();
                }
                sourceBuffer.append(str);
            }
        }
    }

    @Override
    @SneakyThrows
    public void endElement(String uri, String localName, String qName) {
        super.endElement(uri, localName, qName);
        currentElement = null;
        if (qName != null && qName.equals("ListRoot")) {
            try {
                // If no Metadata text was collected, metadataBuffer is null, the call throws
                // inside this try, and playItem keeps the empty item made in the constructor.
                playItem = PlayQueueXml.parseTrackItem(LPXmlUtil.Decode(metadataBuffer.toString()), header);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Applied after parsing so the URL element wins over any URL found in the metadata's
            // res element.
            if (urlBuffer != null)
                playItem.setTrackUrl(urlBuffer.toString());
            if (sourceBuffer != null)
                header.setMediaSource(sourceBuffer.toString());
            // Reset so a later ListRoot in the same document starts with empty buffers.
            metadataBuffer = null;
            sourceBuffer = null;
            urlBuffer = null;
        }
    }

    @Override
    @SneakyThrows
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        super.startElement(uri, localName, qName, attributes);
        // This is cleared at end tags, so text between tags, such as indentation, is not
        // collected into any buffer.
        currentElement = qName;
    }
}
