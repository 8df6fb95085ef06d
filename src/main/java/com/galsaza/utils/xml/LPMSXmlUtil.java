/*
 * Builds the XML fragments that describe a track for a play queue. trackXML reads the account and
 * the first item of an LPPlayMusicList. It appends source-specific tags, the playback URL, the
 * source, a search key, the track id and a Metadata element to the caller's builder. metadataXML
 * supplies the Metadata content: a DIDL-Lite document for one item, encoded as a whole so that it
 * can be nested as text.
 */
package com.galsaza.utils.xml;

import android.text.TextUtils;

import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.galsaza.utils.PlayQueueXmlCreator;

import org.teleal.cling.support.playqueue.callback.xml.XmlUtilPlayQueue;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class LPMSXmlUtil {

    /**
     * 返回音频信息的xml文件
     *
     * @param item 音频信息
     */
    public static String metadataXML(LPPlayItem item) {
        // The builder is never appended to, so it adds nothing; xsm begins with the DIDL-Lite
        // opening tag.
        StringBuilder metadataXML = new StringBuilder();
        String xsm = metadataXML + "<DIDL-Lite xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\" ";
        xsm = xsm + "xmlns:song=\"www.zentalia.com/song/\" ";
        xsm = xsm + "xmlns:CUSTOM=\"www.zentalia.com/custom/\" ";
        xsm = xsm + "xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\"> ";
        xsm = xsm + "<upnp:class>object.item.audioItem.musicTrack</upnp:class> ";
        xsm = xsm + "<item> ";
        // The track id is written without getCommonStr, unlike the text fields below.
        xsm = xsm + "<song:id>" + item.getTrackId() + "</song:id>";
        // A null or empty album id is written as the literal "(null)"; the artist id on the next
        // line is handled the same way.
        xsm = xsm + "<song:albumid>" + (TextUtils.isEmpty(item.getAlbumId()) ? "(null)" : item.getAlbumId()) + "</song:albumid>";
        xsm = xsm + "<song:singerid>" + (TextUtils.isEmpty(item.getArtistId()) ? "(null)" : item.getArtistId()) + "</song:singerid>";
        xsm = xsm + "<dc:title>" + XmlUtilPlayQueue.getCommonStr(item.getTrackName()) + "</dc:title> ";
        xsm = xsm + "<upnp:artist>" + XmlUtilPlayQueue.getCommonStr(item.getTrackArtist()) + "</upnp:artist> ";
        xsm = xsm + "<upnp:album>" + XmlUtilPlayQueue.getCommonStr(item.getAlbumName()) + "</upnp:album> ";
        long trackDuration = item.getTrackDuration();
        String url0 = item.getTrackUrl();
        if (TextUtils.isEmpty(url0)) {
            url0 = "wiimu_search://" + item.getTrackId();
        }
        // The duration is written as returned, and protocolInfo is always the MP3 profile whatever
        // the actual format.
        xsm = xsm + "<res protocolInfo=\"http-get:*:audio/mpeg:DLNA.ORG_PN=MP3;DLNA.ORG_OP=01;\" duration=\"" + trackDuration
                + "\">" + XmlUtilPlayQueue.getCommonStr(url0) + "</res>";
        xsm = xsm + "<upnp:albumArtURI>" + XmlUtilPlayQueue.getCommonStr(item.getTrackImage()) + "</upnp:albumArtURI> ";
        xsm = xsm + "</item> ";
        xsm = xsm + "</DIDL-Lite> ";
        // Encoding the whole document lets trackXML place it inside <Metadata> without its tags
        // being read as part of the outer XML.
        xsm = XmlUtilPlayQueue.Encode(xsm);
        return xsm;
    }

    public static void trackXML(LPPlayMusicList lpPlayMusicList, StringBuilder strXml) {

        // Writes nothing unless the list, its account and a non-empty item list with a non-null
        // first item are present; later items are ignored.
        if (lpPlayMusicList != null &&
                lpPlayMusicList.getAccount() != null && lpPlayMusicList.getList() != null &&
                !lpPlayMusicList.getList().isEmpty() && lpPlayMusicList.getList().get(0) != null) {
            LPAccount lpAccount = lpPlayMusicList.getAccount();
            LPPlayItem lpPlayItem = lpPlayMusicList.getList().get(0);
            // Default URL for sources other than Tidal and Prime, using the same scheme as the
            // metadataXML fallback.
            String url = "wiimu_search://" + lpPlayItem.getTrackId();
            if (IPlayQueueType.EXTTIDAL.equalsIgnoreCase(lpAccount.getSource())) {
                // For Tidal the item's own URL is used as-is, which may be null.
                url = lpPlayItem.getTrackUrl();
                strXml.append("<isVideo>").append(0).append("</isVideo>");
            } else if (IPlayQueueType.PrimeMusic.equalsIgnoreCase(lpAccount.getSource())) {
                // Prime items that are not AmazonPlayItem add no Amazon tags and keep the
                // wiimu_search URL.
                if (lpPlayItem instanceof AmazonPlayItem) {
                    AmazonPlayItem amazonPlayItem = (AmazonPlayItem) lpPlayItem;
                    strXml.append("<Expires>").append(amazonPlayItem.getExpires()).append("</Expires>");
                    strXml.append("<PlayEventUrl>").append(PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(amazonPlayItem.getPlaybackEventCollector()))).append("</PlayEventUrl>");
                    // The refresh URL is the item's track URL, while playback uses getPlayUrl
                    // below.
                    strXml.append("<RefreshUrl>").append(PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(amazonPlayItem.getTrackUrl()))).append("</RefreshUrl>");
                    if (!TextUtils.isEmpty(amazonPlayItem.getHeaders())) {
                        strXml.append("<AmazonHeaders>").append(PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(amazonPlayItem.getHeaders()))).append("</AmazonHeaders>");
                    }

                    url = amazonPlayItem.getPlayUrl();
                }
            }
            // The URL goes through getCommonStr and is then XML-encoded.
            strXml.append("<URL>").append(PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(url))).append("</URL>");
            strXml.append("<Source>").append(XmlUtilPlayQueue.getCommonStr(lpAccount.getSource())).append("</Source>");


            String trackName = "";
            try {
                // A null name becomes empty before UTF-8 URL encoding; if encoding throws, the
                // value stays empty.
                trackName = URLEncoder.encode(lpPlayItem.getTrackName() == null ? "" : lpPlayItem.getTrackName(), "UTF-8");
            } catch (UnsupportedEncodingException e) {

            }
            String trackArtist = "";
            try {
                trackArtist = URLEncoder.encode(lpPlayItem.getTrackArtist() == null ? "" : lpPlayItem.getTrackArtist(), "UTF-8");
            } catch (UnsupportedEncodingException e) {

            }
            // URLEncoder turns spaces inside values into '+', so the only raw space is the
            // separator, e.g. name "A B" and artist "C" give q="A+B C".
            String tail = String.format("http://so.ard.iyyin.com/s/song_with_out?q=%s %s&size=50&page=1", trackName, trackArtist);

            // Turns that separator into %20, so the example becomes q=A+B%20C.
            tail = tail.replaceAll(" ", "%20");
            strXml.append("<Key>").append(PlayQueueXmlCreator.XMLUtil.Encode(tail)).append("</Key>");
            strXml.append("<Id>").append(lpPlayItem.getTrackId()).append("</Id>");
            strXml.append("<Metadata>");
            // metadataXML's output is already encoded, so it is appended without further escaping.
            strXml.append(metadataXML(lpPlayItem));
            strXml.append("</Metadata>");
        }
    }

}
