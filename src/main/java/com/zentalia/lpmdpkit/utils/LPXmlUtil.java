package com.zentalia.lpmdpkit.utils;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import org.teleal.cling.support.playqueue.callback.xml.XmlUtilPlayQueue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import app.playlist.xml.PlayItemXmlHandler;

/**
 * XML helpers of the play queues: value escaping, the DIDL-Lite metadata of one track, and the
 * reading of a queue's PlayList XML and of the KeyList XML of the presets.
 */
public class LPXmlUtil {

    public static String Encode(String str) {
        return XmlUtilPlayQueue.Encode(str);
    }

    public static String Decode(String str) {
        return XmlUtilPlayQueue.Decode(str);
    }

    public static String getCommonStr(String str) {
        return XmlUtilPlayQueue.getCommonStr(str);
    }

    /**
     * The escaped DIDL-Lite metadata of one track, as it goes into a Metadata element; the
     * duration is written in milliseconds.
     */
    public static String getMetadata(String creator, LPPlayItem item) {
        StringBuilder sb = new StringBuilder();
        sb.append("<DIDL-Lite xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\" ");
        sb.append("xmlns:song=\"www.zentalia.com/song/\" ");
        sb.append("xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\">");
        sb.append("<upnp:class>object.item.audioItem.musicTrack</upnp:class>");
        sb.append("<item>");
        sb.append("<song:id>").append(Encode(getCommonStr(item.getTrackId()))).append("</song:id>");
        sb.append("<dc:title>").append(Encode(getCommonStr(item.getTrackName()))).append("</dc:title>");
        sb.append("<upnp:artist>").append(Encode(getCommonStr(item.getTrackArtist()))).append("</upnp:artist>");
        sb.append("<upnp:album>").append(Encode(getCommonStr(item.getAlbumName()))).append("</upnp:album>");
        sb.append("<dc:creator>").append(Encode(getCommonStr(creator))).append("</dc:creator>");
        sb.append("<res protocolInfo=\"http-get:*:audio/mpeg:DLNA.ORG_PN=MP3;DLNA.ORG_OP=01;\" duration=\"")
                .append(item.getTrackDuration()).append("\">")
                .append(Encode(getCommonStr(item.getTrackUrl()))).append("</res>");
        sb.append("<upnp:albumArtURI>").append(Encode(getCommonStr(item.getTrackImage()))).append("</upnp:albumArtURI>");
        sb.append("</item>");
        sb.append("</DIDL-Lite>");
        return Encode(sb.toString());
    }

    /**
     * The KeyList XML of the preset keys in the form KeyListXmlHandler reads: each numbered
     * KeyN element becomes a Key element, in order. Null gives "".
     */
    public static String convertFromQueueContext(String queueContext) {
        if (queueContext == null) {
            return "";
        }
        return queueContext.replaceAll("<Key\\d+>", "<Key>").replaceAll("</Key\\d+>", "</Key>")
                .replaceAll("<Key\\d+/>", "<Key></Key>");
    }

    /**
     * Reads a queue's PlayList XML: its header (name, source, search url, track number, quality,
     * pages), the last played index and every Track, each read by PlayItemXmlHandler.
     */
    public static LPPlayMusicList convert2CurrentQueueItem(String xml) {
        LPPlayMusicList musicList = new LPPlayMusicList();
        if (TextUtils.isEmpty(xml)) {
            return musicList;
        }
        LPPlayHeader header = new LPPlayHeader();
        header.setHeadTitle(Decode(value("ListName", xml)));
        header.setMediaSource(Decode(value("SourceName", xml)));
        header.setSearchUrl(Decode(value("SearchUrl", xml)));
        header.setTotalTracks(value("TrackNumber", xml));
        header.setQuality(value("Quality", xml));
        header.setCurrentPage(toInt(value("CurrentPage", xml)));
        header.setTotalPage(toInt(value("TotalPages", xml)));
        musicList.setHeader(header);
        musicList.setIndex(toInt(value("LastPlayIndex", xml)));

        List<LPPlayItem> items = new ArrayList<>();
        Matcher m = Pattern.compile("<Track(\\d+)>(.*?)</Track\\1>", Pattern.DOTALL).matcher(xml);
        while (m.find()) {
            try {
                SAXParser parser = SAXParserFactory.newInstance().newSAXParser();
                PlayItemXmlHandler handler = new PlayItemXmlHandler(m.group(1), header);
                String track = "<ListRoot>" + m.group(2) + "</ListRoot>";
                parser.parse(new ByteArrayInputStream(track.getBytes(StandardCharsets.UTF_8)), handler);
                items.add(handler.playItem);
            } catch (Exception e) {
                LPLogUtil.e(LPLogUtil.LP_MDP_KIT, "convert2CurrentQueueItem error: " + e.getMessage());
            }
        }
        musicList.setList(items);
        return musicList;
    }

    private static String value(String tag, String xml) {
        Matcher m = Pattern.compile("<" + tag + ">(.*?)</" + tag + ">", Pattern.DOTALL).matcher(xml);
        return m.find() ? m.group(1) : "";
    }

    private static int toInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
