/*
 * Converts track metadata to and from DIDL-Lite item strings for playback queues. Four builders
 * turn an AlbumInfo, an LPPlayItem or a NodeInfo into one item string with extra song: fields, and
 * each encodes the finished document with XmlUtilPlayQueue.Encode before returning it.
 * convert2AlbumInfo goes the other way: it pulls tag contents out of a received item string by
 * plain substring search plus one regex. praseLong normalizes durations for it and for the JSON
 * reader convertQplayMeta2AlbumInfo. The methods share no fields, and the two synchronized readers
 * lock on the class, so they never run at the same time.
 */
package com.galsaza.utils.xml;

import android.text.TextUtils;

import com.zentalia.amazonmusic_library.bean.NodeInfo;
import com.zentalia.linkplaytuneinsdk.bean.TuneInPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.GuiBehavior;
import com.galsaza.model.rhapsody.RhapsodyAlbumInfo;
import com.galsaza.utils.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.teleal.cling.model.ModelUtil;
import org.teleal.cling.support.playqueue.callback.xml.IPlayQueueTypeImpl;
import org.teleal.cling.support.playqueue.callback.xml.XmlUtilPlayQueue;

public class XmlAlbumInfo {

    public interface IAlbumInfoXmlConvert {
        void onFinish(AlbumInfo info);
    }

    /**
     * Builds one DIDL-Lite item from an AlbumInfo. Bitrate and the three ids are concatenated raw,
     * while every text field passes through getCommonStr and then Encode before it is placed in
     * its tag. The isRadio argument does not change the output.
     */
    public static String convert2Xml(AlbumInfo info, boolean isRadio) {
        String xml_item = "";
        xml_item = xml_item
                + "<DIDL-Lite xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\" ";
        xml_item = xml_item + "xmlns:song=\"www.wiimu.com/song/\" ";
        xml_item = xml_item + "xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\"> ";
        xml_item = xml_item + "<upnp:class>object.item.audioItem.musicTrack</upnp:class> ";
        xml_item = xml_item + "<item> ";
        xml_item = xml_item + "<song:bitrate>" + info.bitrate + "</song:bitrate> ";
        xml_item = xml_item + "<song:id>" + info.song_id + "</song:id>";
        xml_item = xml_item + "<song:singerid>" + info.Singer_ID + "</song:singerid>";
        xml_item = xml_item + "<song:albumid>" + info.album_id + "</song:albumid>";
        // TextUtils.equals compares null-safely, so only a sourceType of exactly "newTuneIn" adds
        // the isLive flag; any other value, including null, leaves it out.
        if (TextUtils.equals("newTuneIn", info.sourceType)) {
            xml_item += "<song:isLive>" + 1 + "</song:isLive>";
        }

        // A duration of exactly 1 is written as "0"; any other value, for example 215000, is
        // written unchanged, with no unit conversion, unlike convert2XmlRhapsody.
        String duration = "0";
        if (info.duration != 1) {
            duration = info.duration + "";
        }
        xml_item = xml_item
                + "<res protocolInfo=\"http-get:*:audio/mpeg:DLNA.ORG_PN=MP3;DLNA.ORG_OP=01;\" duration=\""
                + duration + "\">" + XmlUtilPlayQueue.Encode(XmlUtilPlayQueue.getCommonStr(info.playUri))
                + "</res>";
        xml_item = xml_item
                + "<dc:title>"
                + XmlUtilPlayQueue.Encode(XmlUtilPlayQueue.getCommonStr(info.title))
                + "</dc:title> ";
        xml_item = xml_item + "<upnp:artist>"
                + XmlUtilPlayQueue.Encode(XmlUtilPlayQueue.getCommonStr(info.artist))
                + "</upnp:artist> ";
        xml_item = xml_item + "<upnp:creator>"
                + XmlUtilPlayQueue.Encode(XmlUtilPlayQueue.getCommonStr(info.creator))
                + "</upnp:creator> ";
        xml_item = xml_item + "<upnp:album>"
                + XmlUtilPlayQueue.Encode(XmlUtilPlayQueue.getCommonStr(info.album))
                + "</upnp:album> ";
        // A null albumArtURI is replaced by an empty string before getCommonStr sees it, so the
        // tag is written empty.
        xml_item = xml_item + "<upnp:albumArtURI>"
                + XmlUtilPlayQueue.Encode(XmlUtilPlayQueue.getCommonStr(info.albumArtURI != null ? info.albumArtURI : ""))
                + "</upnp:albumArtURI> ";
        xml_item = xml_item + "</item> ";
        xml_item = xml_item + "</DIDL-Lite> ";
        // The whole document goes through Encode once more, so the text fields above are encoded
        // twice and the caller receives Encode's output rather than the assembled markup.
        xml_item = XmlUtilPlayQueue.Encode(xml_item);
        return xml_item;
    }

    /**
     * Same layout as the AlbumInfo builder, but with no res element and an empty bitrate. The
     * track artist fills both artist and creator, and text is escaped by encodeXmlString instead
     * of getCommonStr plus Encode.
     */
    public static String convert2Xml(LPPlayItem info) {
        String xml_item = "";
        xml_item = xml_item
                + "<DIDL-Lite xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\" ";
        xml_item = xml_item + "xmlns:song=\"www.wiimu.com/song/\" ";
        xml_item = xml_item + "xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\"> ";
        xml_item = xml_item + "<upnp:class>object.item.audioItem.musicTrack</upnp:class> ";
        xml_item = xml_item + "<item> ";
        xml_item = xml_item + "<song:bitrate>" + "" + "</song:bitrate> ";
        xml_item = xml_item + "<song:id>" + info.getTrackId() + "</song:id>";
        xml_item = xml_item + "<song:singerid>" + info.getArtistId() + "</song:singerid>";
        xml_item = xml_item + "<song:albumid>" + info.getAlbumId() + "</song:albumid>";
        // The isLive flag depends on the runtime type: only a TuneInPlayItem instance gets it.
        if (info instanceof TuneInPlayItem) {
            xml_item += "<song:isLive>" + 1 + "</song:isLive>";
        }
        xml_item = xml_item
                + "<dc:title>"
                + XmlUtilPlayQueue.encodeXmlString(info.getTrackName())
                + "</dc:title> ";
        xml_item = xml_item + "<upnp:artist>"
                + XmlUtilPlayQueue.encodeXmlString(info.getTrackArtist())
                + "</upnp:artist> ";
        xml_item = xml_item + "<upnp:creator>"
                + XmlUtilPlayQueue.encodeXmlString(info.getTrackArtist())
                + "</upnp:creator> ";
        xml_item = xml_item + "<upnp:album>"
                + XmlUtilPlayQueue.encodeXmlString(info.getAlbumName())
                + "</upnp:album> ";
        // A null track image becomes an empty string, so the albumArtURI tag is written empty.
        xml_item = xml_item + "<upnp:albumArtURI>"
                + XmlUtilPlayQueue.encodeXmlString(info.getTrackImage() == null ? "" : info.getTrackImage())
                + "</upnp:albumArtURI> ";
        xml_item = xml_item + "</item> ";
        xml_item = xml_item + "</DIDL-Lite> ";
        // As in the other builders, the complete document is encoded as a whole before it is
        // returned.
        xml_item = XmlUtilPlayQueue.Encode(xml_item);
        return xml_item;
    }

    /**
     * Uses the zentalia song namespace and adds a custom namespace. The duration is always "0",
     * the title also fills the album, and the subtitle is used as the artist.
     */
    public static String prime2Xml(NodeInfo info) {
        String xml_item = "";
        xml_item = xml_item
                + "<DIDL-Lite xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\" ";
        xml_item = xml_item + "xmlns:song=\"www.zentalia.com/song/\" ";
        xml_item = xml_item + "xmlns:custom=\"www.zentalia.com/custom/\" ";
        xml_item = xml_item + "xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\"> ";
        xml_item = xml_item + "<upnp:class>object.item.audioItem.musicTrack</upnp:class> ";
        xml_item = xml_item + "<item> ";
        // Only the track id is filled here. The singer and album ids are written as empty tags,
        // and this builder writes no bitrate element.
        xml_item = xml_item + "<song:id>" + info.getTrackId() + "</song:id>";
        xml_item = xml_item + "<song:singerid>" + "" + "</song:singerid>";
        xml_item = xml_item + "<song:albumid>" + "" + "</song:albumid>";
        xml_item = xml_item
                + "<res protocolInfo=\"http-get:*:audio/mpeg:DLNA.ORG_PN=MP3;DLNA.ORG_OP=01;\" duration=\""
                + "0" + "\">" + XmlUtilPlayQueue.Encode(
                XmlUtilPlayQueue.getCommonStr(info.getPlayUrl()))
                + "</res>";
        xml_item = xml_item
                + "<dc:title>"
                + XmlUtilPlayQueue.Encode(XmlUtilPlayQueue.getCommonStr(info.getTitle()))
                + "</dc:title> ";
        xml_item = xml_item + "<upnp:artist>"
                + XmlUtilPlayQueue.Encode(XmlUtilPlayQueue.getCommonStr(info.getSubtitle()))
                + "</upnp:artist> ";
        xml_item = xml_item + "<upnp:album>"
                + XmlUtilPlayQueue.Encode(XmlUtilPlayQueue.getCommonStr(info.getTitle()))
                + "</upnp:album> ";
        xml_item = xml_item + "<upnp:albumArtURI>"
                + XmlUtilPlayQueue.Encode(XmlUtilPlayQueue.getCommonStr(info.getImgUrl()))
                + "</upnp:albumArtURI> ";
        xml_item = xml_item + "</item> ";
        xml_item = xml_item + "</DIDL-Lite> ";
        // The finished document is encoded as a whole, matching the other builders' return form.
        xml_item = XmlUtilPlayQueue.Encode(xml_item);
        return xml_item;
    }

    public static String convert2XmlRhapsody(AlbumInfo info, boolean isRadio) {
        String xml_item = "";
        // The cast requires info to be a RhapsodyAlbumInfo, and any other AlbumInfo throws
        // ClassCastException here. The ids below are read from its RhapsodyTracks object and the
        // nested artist and album, so those must be non-null.
        RhapsodyAlbumInfo rinfo = (RhapsodyAlbumInfo) info;
        xml_item = xml_item
                + "<DIDL-Lite xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\" ";
        xml_item = xml_item + "xmlns:song=\"www.wiimu.com/song/\" ";
        xml_item = xml_item + "xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\"> ";
        xml_item = xml_item + "<upnp:class>object.item.audioItem.musicTrack</upnp:class> ";
        xml_item = xml_item + "<item> ";
        xml_item = xml_item + "<song:bitrate>" + info.bitrate + "</song:bitrate> ";
        xml_item = xml_item + "<song:id>" + rinfo.RhapsodyTracks.id + "</song:id>";
        xml_item = xml_item + "<song:singerid>" + rinfo.RhapsodyTracks.artist.id
                + "</song:singerid>";
        xml_item = xml_item + "<song:albumid>" + rinfo.RhapsodyTracks.album.id
                + "</song:albumid>";
        // Here the stored duration is multiplied by 1000: 215 becomes "215000", while a value of 1
        // still becomes "0".
        String duration = "0";
        if (info.duration != 1) {
            duration = 1000 * info.duration + "";
        }
        xml_item = xml_item
                + "<res protocolInfo=\"http-get:*:audio/mpeg:DLNA.ORG_PN=MP3;DLNA.ORG_OP=01;\" duration=\""
                + duration
                + "\">"
                + XmlUtilPlayQueue.Encode(XmlUtilPlayQueue.getCommonStr(info.playUri))
                + "</res>";
        xml_item = xml_item
                + "<dc:title>"
                + XmlUtilPlayQueue.Encode(XmlUtilPlayQueue.getCommonStr(info.title))
                + "</dc:title> ";
        xml_item = xml_item + "<upnp:artist>"
                + XmlUtilPlayQueue.Encode(XmlUtilPlayQueue.getCommonStr(info.artist))
                + "</upnp:artist> ";
        // Unlike the AlbumInfo builder, this variant writes no upnp:creator element.
        xml_item = xml_item + "<upnp:album>"
                + XmlUtilPlayQueue.Encode(XmlUtilPlayQueue.getCommonStr(info.album))
                + "</upnp:album> ";
        xml_item = xml_item + "<upnp:albumArtURI>"
                + XmlUtilPlayQueue.Encode(XmlUtilPlayQueue.getCommonStr(info.albumArtURI != null ? info.albumArtURI : ""))
                + "</upnp:albumArtURI> ";
        xml_item = xml_item + "</item> ";
        xml_item = xml_item + "</DIDL-Lite> ";
        xml_item = XmlUtilPlayQueue.Encode(xml_item);
        return xml_item;
    }

    /**
     * Parses one DIDL-Lite item string into a new AlbumInfo. Each field is located by the first
     * occurrence of its opening and closing tag, so only the first item is read and tag nesting is
     * not understood. Most lookups are wrapped so that a malformed field keeps its default. The
     * title, subid and atmos lookups and the quality parse are not wrapped, so their exceptions
     * reach the caller.
     */
    public static synchronized AlbumInfo convert2AlbumInfo(String data) throws Exception {

        String mainxml = data;
        AlbumInfo mInfo = new AlbumInfo();

        // When StringUtils.isEmpty reports the input empty, a fresh AlbumInfo is returned with no
        // field set by this method.
        if (StringUtils.isEmpty(mainxml))
            return mInfo;

        /** Type_Description名称 */
        String strName_Type_Description = "";
        try {
            // Each lookup takes the substring from the opening tag up to the closing tag and then
            // deletes the opening tag with replace. A missing closing tag makes indexOf return -1,
            // so substring throws; here that is swallowed and the description stays empty.
            if (mainxml.contains("<song:description>"))
                strName_Type_Description = mainxml.substring(mainxml.indexOf("<song:description>"),
                        mainxml.indexOf("</song:description>")).replace("<song:description>", "");
        } catch (Exception ef) {
        }
        String headId = "";
        try {
            // Takes the text after the first `<item id="` up to the next double quote, so `<item
            // id="Q:0/1">` gives "Q:0/1"; a failure is printed and headerId stays empty.
            headId = mainxml.substring(mainxml.indexOf("<item id=\"") + "<item id=\"".length());
            headId = headId.substring(0, headId.indexOf("\""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mInfo.headerId = headId;
        // Artist tags carrying attributes are rewritten to the bare form, e.g. `<upnp:artist
        // role="Performer">A</upnp:artist>` becomes `<upnp:artist>A</upnp:artist>`, because the
        // lookups below search for the exact bare opening tag.
        try {
            // 处理 有属性的歌手项
            mainxml = mainxml.replaceAll("<upnp:artist\\s*[^>]*>(.*?)</upnp:artist>", "<upnp:artist>$1</upnp:artist>");
        } catch (Exception e) {
        }
        // Cover tags with attributes are likewise reduced to the bare opening tag so that the
        // albumArtURI lookup below can find them.
        try {
            // 处理 有属性的封面项
            mainxml = mainxml.replaceAll("<upnp:albumArtURI\\s*[\\w\\W]*>(.*)</upnp:albumArtURI>", "<upnp:albumArtURI>$1</upnp:albumArtURI>");
        } catch (Exception e) {
        }
        /** 歌名 */
        String strName_title = "";
        // The title lookup is not in a try, so an opening tag without a closing tag throws out of
        // the method. A title equal to "unknown" in any letter case, such as "Unknown", becomes a
        // single space.
        if (mainxml.contains("<dc:title>")) {
            strName_title = mainxml.substring(mainxml.indexOf("<dc:title>"), mainxml.indexOf("</dc:title>"))
                    .replace("<dc:title>", "");
            if (!TextUtils.isEmpty(strName_title) && TextUtils.equals(strName_title.toLowerCase(), "unknown")) {
                strName_title = " ";
            }
        }

        String strName_creator = "";
        /** 歌手 */
        String strName_artist = "";
        // Artist values equal to "unknown" in any case also become a single space.
        try {
            if (mainxml.contains("<upnp:artist>")) {
                strName_artist = mainxml
                        .substring(mainxml.indexOf("<upnp:artist>"), mainxml.indexOf("</upnp:artist>"))
                        .replace("<upnp:artist>", "");
                if (!TextUtils.isEmpty(strName_artist) && TextUtils.equals(strName_artist.toLowerCase(), "unknown")) {
                    strName_artist = " ";
                }
            }
        } catch (Exception e) {
            // dc:creator is consulted only when the artist lookup threw, for example because the
            // closing artist tag is missing. An item that simply has no artist tag never reads
            // dc:creator.
            try {
                if (mainxml.contains("<dc:creator>")) {
                    strName_creator = mainxml
                            .substring(mainxml.indexOf("<dc:creator>"), mainxml.indexOf("</dc:creator>"))
                            .replace("<dc:creator>", "");
                    strName_artist = strName_creator;
                    if (!TextUtils.isEmpty(strName_artist) && TextUtils.equals(strName_artist.toLowerCase(), "unknown")) {
                        strName_artist = " ";
                    }
                }
            } catch (Exception ef) {
            }
        }
        /** 专辑名称 */
        String strName_album = "";
        try {
            // The album gets the same "unknown" to single-space rule. Both the album lookup and
            // the character-reference rebuild below run inside one try, so a non-numeric piece
            // between the markers abandons the rebuild and leaves the album as extracted.
            if (mainxml.contains("<upnp:album>")) {
                strName_album = mainxml
                        .substring(mainxml.indexOf("<upnp:album>"), mainxml.indexOf("</upnp:album>"))
                        .replace("<upnp:album>", "");
                if (!TextUtils.isEmpty(strName_album) && TextUtils.equals(strName_album.toLowerCase(), "unknown")) {
                    strName_album = " ";
                }
            }

            // Album names sent as decimal character references are rebuilt character by character.
            // For "&#20320;&#22909;", the "&#" markers are removed, leaving "20320;22909", which
            // is split on ";" into 20320 and 22909, and each number is cast to a char.
            if (strName_album.contains("&#") && strName_album.contains(";")) {
                StringBuilder builder = new StringBuilder();
                strName_album = strName_album.replace("&#", "");
                String[] unicodes = strName_album.split(";");
                for (String unicode : unicodes) {
                    builder.append((char) Integer.parseInt(unicode));
                }
                strName_album = builder.toString();
            }
        } catch (Exception ef) {
        }
        /** album封面 */
        String strName_albumArtURI = "";
        try {
            // The cover URL is taken raw here; decoding and CDATA stripping happen when it is
            // stored further down.
            if (mainxml.contains("<upnp:albumArtURI>"))
                strName_albumArtURI = mainxml
                        .substring(mainxml.indexOf("<upnp:albumArtURI>"), mainxml.indexOf("</upnp:albumArtURI>"))
                        .replace("<upnp:albumArtURI>", "");
        } catch (Exception ef) {
        }
        /** 文件id */
        String strName_song_id = "";
        try {
            // The song id is kept as text here and turned into a number only when AlbumInfo is
            // filled below.
            if (mainxml.contains("<song:id>"))
                strName_song_id = mainxml.substring(mainxml.indexOf("<song:id>"), mainxml.indexOf("</song:id>"))
                        .replace("<song:id>", "");

        } catch (Exception ef) {
        }
        // subid and atmos are set only when their tag appears. They are not in a try, so a missing
        // closing tag throws to the caller.
        if (mainxml.contains("<song:subid>"))
            mInfo.subid = mainxml.substring(mainxml.indexOf("<song:subid>"), mainxml.indexOf("</song:subid>")).replace(
                    "<song:subid>", "");

        if (mainxml.contains("<song:atmos>"))
            mInfo.atmos = mainxml.substring(mainxml.indexOf("<song:atmos>"), mainxml.indexOf("</song:atmos>")).replace(
                    "<song:atmos>", "");
        /** 音质 */
        String strName_quality = "";
        try {
            // If the quality lookup throws, quality falls back to "0". A present but non-numeric
            // value is still passed to Integer.parseInt below, which throws out of the method.
            if (mainxml.contains("<song:quality>"))
                strName_quality = mainxml.substring(mainxml.indexOf("<song:quality>"),
                        mainxml.indexOf("</song:quality>")).replace("<song:quality>", "");
        } catch (Exception ef) {
            strName_quality = "0";
        }

        String strName_actualQuality = "";
        try {
            // The actualQuality text is kept as a string and copied to AlbumInfo unparsed.
            if (mainxml.contains("<song:actualQuality>")) {
                strName_actualQuality = mainxml.substring(
                        mainxml.indexOf("<song:actualQuality>"), mainxml.indexOf("</song:actualQuality>"))
                        .replace("<song:actualQuality>", "");
            }
        } catch (Exception ef) {
        }

        /** 跳过次数 */
        String strName_skiplimit = "";
        try {
            // skiplimit is read as text here and parsed into a number further down, where any
            // failure becomes 0.
            if (mainxml.contains("<song:skiplimit>"))
                strName_skiplimit = mainxml.substring(mainxml.indexOf("<song:skiplimit>"),
                        mainxml.indexOf("</song:skiplimit>")).replace("<song:skiplimit>", "");

        } catch (Exception ef) {
        }
        //收费模式
        try {
            // freemium is written straight into mInfo when the tag appears, and it is reset to an
            // empty string if the lookup throws.
            if (mainxml.contains("<song:freemium>"))
                mInfo.freemium = mainxml.substring(mainxml.indexOf("<song:freemium>"),
                        mainxml.indexOf("</song:freemium>")).replace("<song:freemium>", "");
        } catch (Exception e) {
            mInfo.freemium = "";
        }
        /** 歌手id */
        String strName_singer_id = "0";
        try {
            if (mainxml.contains("<song:singerid>"))
                strName_singer_id = mainxml.substring(mainxml.indexOf("<song:singerid>"),
                        mainxml.indexOf("</song:singerid>")).replace("<song:singerid>", "");
        } catch (Exception ef) {
        }
        mInfo.ArtistId = strName_singer_id;

        /** 专辑id */
        String strName_album_id = "0";
        try {
            if (mainxml.contains("<song:albumid>"))
                strName_album_id = mainxml.substring(mainxml.indexOf("<song:albumid>"),
                        mainxml.indexOf("</song:albumid>")).replace("<song:albumid>", "");
        } catch (Exception ef) {
        }
        mInfo.AlbumId = strName_album_id;

        /** 歌曲时长 */
        String strname_duration = "";
        /** 歌曲地址 */
        String strName_playUri = "";

        // Only the first res element is used, and it must list protocolInfo before duration.
        // DOTALL lets the play URI span line breaks, and the lazy groups stop at the first closing
        // quote or `</res>`.
        String regEx = "<res protocolInfo=\"(.*?)\" duration=\"(.*?)\">(.*?)</res>";
        Pattern pt = Pattern.compile(regEx, Pattern.UNIX_LINES | Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL);
        Matcher mt = pt.matcher(mainxml);
        if (mt.find()) {
            strname_duration = mt.group(2);
            strName_playUri = mt.group(3);
        }

        // Each text field is decoded and then has CDATA markers removed. For example,
        // `<![CDATA[Song]]>` becomes "Song".
        mInfo.title = XmlUtilPlayQueue.Decode(strName_title).replace("<![CDATA[", "").replace("]]>", "");
        mInfo.artist = XmlUtilPlayQueue.Decode(strName_artist).replace("<![CDATA[", "").replace("]]>", "");
        mInfo.album = XmlUtilPlayQueue.Decode(strName_album).replace("<![CDATA[", "").replace("]]>", "");
        mInfo.albumArtURI = XmlUtilPlayQueue.Decode(strName_albumArtURI).replace("<![CDATA[", "").replace("]]>", "");
        // song_id gets the numeric form and falls back to 0 when ModelUtil.toLong fails, while
        // prime_id keeps the raw text. For example, "B00X1" gives song_id 0 and prime_id "B00X1".
        if (!StringUtils.isEmpty(strName_song_id)) {
            try {
                mInfo.song_id = ModelUtil.toLong(strName_song_id);
            } catch (Exception e) {
                mInfo.song_id = 0;
            }
            mInfo.prime_id = strName_song_id;
        }
        // creator always mirrors the final artist value; a dc:creator tag reaches it only through
        // the fallback above.
        mInfo.creator = mInfo.artist;
        mInfo.Type_Description = strName_Type_Description;
        // The res duration is normalized by praseLong, so "0:03:35" is stored as 215000 and an
        // empty value as 0.
        mInfo.duration = praseLong(strname_duration);
        mInfo.playUri = strName_playUri;
        if (StringUtils.isEmpty(strName_quality)) {
            mInfo.quality = 0;
        } else {
            mInfo.quality = Integer.parseInt(strName_quality);
        }
        mInfo.actualQuality = strName_actualQuality;
        // A missing or non-numeric skiplimit is stored as 0.
        try {
            if (!TextUtils.isEmpty(strName_skiplimit))
                mInfo.skiplimit = Integer.parseInt(strName_skiplimit);
            else
                mInfo.skiplimit = 0;
        } catch (Exception ef) {
            mInfo.skiplimit = 0;
        }

        /** 采样率 */
        String rate_hz = "";
        try {
            // Sample rate and bit width are stored as raw strings, and each is left empty if its
            // tag is absent or malformed.
            if (mainxml.contains("<song:rate_hz>"))
                rate_hz = mainxml.substring(mainxml.indexOf("<song:rate_hz>"),
                        mainxml.indexOf("</song:rate_hz>")).replace("<song:rate_hz>", "");
        } catch (Exception ef) {
        }

        /** 位宽 */
        String format_s = "";
        try {
            if (mainxml.contains("<song:format_s>"))
                format_s = mainxml.substring(mainxml.indexOf("<song:format_s>"),
                        mainxml.indexOf("</song:format_s>")).replace("<song:format_s>", "");
        } catch (Exception ef) {

        }
        mInfo.rate_hz = rate_hz;
        mInfo.format_s = format_s;
        /* 界面行为参数 */
        try {
            // The guibehavior content is decoded and then parsed as JSON into GuiBehavior with
            // GsonCore. Any failure leaves behavior unset.
            if (mainxml.contains("<song:guibehavior>")) {
                String temp = mainxml.substring(mainxml.indexOf("<song:guibehavior>"),
                        mainxml.indexOf("</song:guibehavior>"));
                temp = XmlUtilPlayQueue.Decode(temp.replace("<song:guibehavior>", ""));
                GuiBehavior guiBehavior = GsonCore.fromJson(temp, GuiBehavior.class);
                mInfo.behavior = guiBehavior;
            }
        } catch (Exception ef) {
        }


        return mInfo;
    }

    /**
     * Converts a duration string to a long. Null or blank input gives 0. A value containing ":" is
     * read by ModelUtil.fromTimeString as a time of day in seconds and multiplied by 1000, so
     * "0:03:35" gives 215000. A digits-only value is taken as is, so "215000" stays 215000.
     */
    private static long praseLong(String strDuration) {
        long returnValue = 0;
        if (strDuration == null || strDuration.trim().length() <= 0)
            return returnValue;

        if (strDuration.contains(":")) {
            returnValue = ModelUtil.fromTimeString(strDuration) * 1000;
        } else {
            try {
                // A value that StringUtils.isNumDigits rejects returns 0 without parsing, and a
                // NumberFormatException is printed and also leaves 0.
                if (StringUtils.isNumDigits(strDuration)) {
                    returnValue = ModelUtil.toLong(strDuration);
                } else {
                    return returnValue;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return returnValue;
    }

    /**
     * Reads a JSON object into a new AlbumInfo, setting only the keys that are present. A bad
     * songID or trackURIs value is ignored, but invalid JSON, or a getString failure on title,
     * album, cover, creator or duration, makes the method return null.
     */
    public static synchronized AlbumInfo convertQplayMeta2AlbumInfo(String meta) {
        JSONObject json = null;
        AlbumInfo mInfo = new AlbumInfo();
        try {
            json = new JSONObject(meta);
            if (json.has("songID")) {
                try {
                    mInfo.song_id = json.getLong("songID");
                } catch (Exception e) {
                }
            }
            if (json.has("duration")) {
                mInfo.duration = praseLong(json.getString("duration"));
            }
            if (json.has("title"))
                mInfo.title = json.getString("title");
            if (json.has("albumArtURI"))
                mInfo.albumArtURI = json.getString("albumArtURI");
            if (json.has("album"))
                mInfo.album = json.getString("album");
            // creator fills both artist and creator, matching how convert2AlbumInfo mirrors the
            // artist.
            if (json.has("creator")) {
                mInfo.artist = json.getString("creator");
                mInfo.creator = mInfo.artist;
            }
            // Only the first entry of trackURIs becomes playUri. An empty array leaves playUri
            // unset.
            if (json.has("trackURIs")) {
                try {
                    JSONArray array = json.getJSONArray("trackURIs");
                    if (array.length() > 0) {
                        mInfo.playUri = array.getString(0);
                    }
                } catch (Exception e) {
                }

            }
            return mInfo;
        } catch (Exception e) {
            return null;
        }
    }

    public static AlbumInfo convertTTPODAlbumInfo(String container, String metaData) {
        if (container != null && metaData != null) {
            IPlayQueueTypeImpl.isExtTianTianMusic(container);
        }
        return null;
    }

}
