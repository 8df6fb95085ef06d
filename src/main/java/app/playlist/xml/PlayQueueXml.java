/*
 * Converts playlist data between app beans and text. parseTrackItem and parseSongJson build an
 * LPPlayItem from metadata XML or JSON, while buildQueueXml, buildKeyMappingXml and buildAlarmXml
 * serialize beans into XML strings. parseTrackItem works by string search rather than a parser,
 * first rewriting artist and album-art opening tags that carry attributes into bare tags so that
 * plain indexOf lookups find them. Both parse methods convert durations through parseDurationMs,
 * and buildQueueXml sends every fragment through appendLog, which logs it before appending. All
 * methods are static with no shared fields, and the two parse methods are synchronized on the
 * class.
 */
package app.playlist.xml;

import android.text.TextUtils;
import android.util.Log;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPAlarmList;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.LPMSUtil;
import com.zentalia.lpmdpkit.utils.LPXmlUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlayQueueXml {

    /**
     * Fills item from metadata text and writes description and quality into header as a side
     * effect; null or empty text returns a blank item and leaves header untouched. Each field is
     * cut from the opening tag's start to the closing tag's start, and then the opening tag is
     * removed, e.g. "<dc:title>Song</dc:title>" gives "Song". Only the first occurrence of each
     * tag is read.
     */
    public static synchronized LPPlayItem parseTrackItem(String xml, LPPlayHeader header) {
        LPPlayItem item = new LPPlayItem();
        if (TextUtils.isEmpty(xml))
            return item;

        String description = "";
        try {
            // When the closing tag is absent, indexOf gives -1 and substring throws; the catch
            // keeps description empty. The same guard wraps the other lookups except title and
            // subid, whose exceptions reach the caller.
            if (xml.contains("<song:description>"))
                description = xml.substring(xml.indexOf("<song:description>"), xml.indexOf("</song:description>"))
                        .replace("<song:description>", "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Turns e.g. <upnp:artist role="Performer">X</upnp:artist> into
            // <upnp:artist>X</upnp:artist>, so the bare-tag lookup below finds it; every
            // occurrence is rewritten.
            xml = xml.replaceAll("<upnp:artist\\s*[^>]*>(.*?)</upnp:artist>", "<upnp:artist>$1</upnp:artist>");
        } catch (Exception e) {

        }
        try {
            // Same normalization for the album art element, feeding the albumArtURI lookup below.
            xml = xml.replaceAll("<upnp:albumArtURI\\s*[\\w\\W]*>(.*)</upnp:albumArtURI>", "<upnp:albumArtURI>$1</upnp:albumArtURI>");
        } catch (Exception e) {

        }

        String strName = "";
        if (xml.contains("<dc:title>"))
            strName = xml.substring(xml.indexOf("<dc:title>"), xml.indexOf("</dc:title>"))
                    .replace("<dc:title>", "");

        String strArtist = "";
        try {
            // The dc:creator fallback runs only when this lookup throws, such as an opening artist
            // tag with no closing tag, not when the artist tag is absent.
            if (xml.contains("<upnp:artist>"))
                strArtist = xml.substring(xml.indexOf("<upnp:artist>"), xml.indexOf("</upnp:artist>"))
                        .replace("<upnp:artist>", "");
        } catch (Exception e) {
            try {
                if (xml.contains("<dc:creator>"))
                    strArtist = xml.substring(xml.indexOf("<dc:creator>"), xml.indexOf("</dc:creator>"))
                            .replace("<dc:creator>", "");
            } catch (Exception e1) {

            }
        }

        String strAlbum = "";
        try {
            if (xml.contains("<upnp:album>"))
                strAlbum = xml.substring(xml.indexOf("<upnp:album>"), xml.indexOf("</upnp:album>"))
                        .replace("<upnp:album>", "");
        } catch (Exception e) {

        }

        String strImage = "";
        try {
            if (xml.contains("<upnp:albumArtURI>"))
                strImage = xml.substring(xml.indexOf("<upnp:albumArtURI>"), xml.indexOf("</upnp:albumArtURI>"))
                        .replace("<upnp:albumArtURI>", "");
        } catch (Exception e) {

        }

        String songId = "";
        try {
            if (xml.contains("<song:id>"))
                songId = xml.substring(xml.indexOf("<song:id>"), xml.indexOf("</song:id>"))
                        .replace("<song:id>", "");
        } catch (Exception e) {

        }

        String subId = "";
        if (xml.contains("<song:subid>"))
            subId = xml.substring(xml.indexOf("<song:subid>"), xml.indexOf("</song:subid>"))
                    .replace("<song:subid>", "");

        String quality = "";
        try {
            if (xml.contains("<song:quality>"))
                quality = xml.substring(xml.indexOf("<song:quality>"), xml.indexOf("</song:quality>"))
                        .replace("<song:quality>", "");
        } catch (Exception e) {
            // A failed lookup sets "0", which the header code below turns into "1".
            quality = "0";
        }

        String skipLimit = "";
        try {

            if (xml.contains("<song:skiplimit>"))
                skipLimit = xml.substring(xml.indexOf("<song:skiplimit>"), xml.indexOf("</song:skiplimit>"))
                        .replace("<song:skiplimit>", "");

        } catch (Exception e) {

        }

        String duration = "";
        String url = "";
        // Takes the first res element whose tag holds protocolInfo then duration in that order and
        // nothing else; group 2 is the duration and group 3 the URL, and DOTALL lets the URL span
        // lines. With no match both stay empty, which gives a duration of 0.
        final Pattern pattern = Pattern.compile("<res protocolInfo=\"(.*?)\" duration=\"(.*?)\">(.*?)</res>",
                Pattern.DOTALL | Pattern.MULTILINE | Pattern.CASE_INSENSITIVE | Pattern.UNIX_LINES);
        final Matcher matcher = pattern.matcher(xml);
        if (matcher.find()) {
            duration = matcher.group(2);
            url = matcher.group(3);
        }

        // After LPXmlUtil.Decode, CDATA markers are stripped, e.g. "<![CDATA[Song]]>" becomes
        // "Song".
        item.setTrackName(LPXmlUtil.Decode(strName).replace("<![CDATA[", "").replace("]]>", ""));
        item.setTrackArtist(LPXmlUtil.Decode(strArtist).replace("<![CDATA[", "").replace("]]>", ""));
        item.setAlbumName(LPXmlUtil.Decode(strAlbum).replace("<![CDATA[", "").replace("]]>", ""));
        item.setTrackImage(LPXmlUtil.Decode(strImage).replace("<![CDATA[", "").replace("]]>", ""));
        // Parsing through Long normalizes the id, e.g. "007" becomes "7"; non-numeric text becomes
        // "0", and an empty id leaves the track id unset.
        if (!TextUtils.isEmpty(songId)) {
            try {
                item.setTrackId(String.valueOf(Long.parseLong(songId)));
            } catch (Exception e) {
                item.setTrackId("0");
            }
        }
        header.setDescribe(description);
        // E.g. duration "0:03:25.000" becomes 205000 ms, narrowed to int.
        item.setTrackDuration((int)parseDurationMs(duration));
        item.setTrackUrl(url);
        try {
            // Empty or zero quality becomes "1", a number is normalized ("02" to "2"), and text
            // that is not an integer, such as "HIGH", fails parseInt and is stored as is.
            header.setQuality(TextUtils.isEmpty(quality) || Integer.parseInt(quality) == 0 ? "1" : String.valueOf(Integer.parseInt(quality)));
        } catch (NumberFormatException e) {
            header.setQuality(quality);
        }
        return item;
    }

    /**
     * Name and Context are escaped; Time, Trigger, DaysSpecial, Method and Volume are written as
     * the bean returns them, and a null repeat value is written as the text "null".
     */
    public static String buildAlarmXml(LPAlarmList alarm) {
        StringBuilder sb = new StringBuilder();
        sb.append("<AlarmInfo>");
        sb.append("<Name>");
        sb.append(escapeXml(alarm.getAlarmName()));
        sb.append("</Name>");
        sb.append("<Time>");
        sb.append(alarm.getTime());
        sb.append("</Time>");
        sb.append("<Trigger>");
        String days = alarm.getRepeat();
        // An EveryDay trigger whose repeat string contains 0 is rewritten to EveryWeek on the
        // passed alarm itself, so the caller's object changes too.
        if ("EveryDay".equals(alarm.getTrigger())) {
            if (days != null) {
                if (days.contains("0")) {
                    alarm.setTrigger("EveryWeek");
                }
            }
        }
        sb.append(alarm.getTrigger());
        sb.append("</Trigger>");
        sb.append("<DaysSpecial>");
        sb.append(days);
        sb.append("</DaysSpecial>");
        sb.append("<Method>");
        sb.append(alarm.getType());
        sb.append("</Method>");
        sb.append("<Context>");
        sb.append(escapeXml(alarm.getContext()));
        sb.append("</Context>");
        sb.append("<Volume>");
        sb.append(alarm.getVolume());
        sb.append("</Volume>");
        sb.append("<Enable>");
        sb.append(alarm.isEnable() ? 1 : 0);
        sb.append("</Enable>");
        sb.append("</AlarmInfo>");
        return sb.toString();
    }

    // 构建Key mapping的xml
    public static String buildKeyMappingXml(List<LPPlayMusicList> list, LPPlayMusicList keyQueue) {
        String retStr = "";
        if (list != null) {
            // Stores keyQueue into the caller's list at its own index, changing that list; the
            // index must be below list.size() or set throws.
            int index = keyQueue.getIndex();
            list.set(index, keyQueue);

            // The output always has 22 keys, Key0 to Key21: slot 0 is an empty placeholder,
            // followed by either the first 21 entries or all entries plus padding. E.g. with 5
            // entries the loop runs for i = 6..21, adding 16 blanks, so 1 + 5 + 16 = 22.
            List<LPPlayMusicList> tmp = new ArrayList<>();
            tmp.add(new LPPlayMusicList()); //0 index
            if (list.size() >= 21) {
                // subList is a view of the caller's list; its entries are only copied into tmp
                // here.
                List<LPPlayMusicList> beyond = list.subList(0, 21);
                tmp.addAll(beyond);
            } else {
                tmp.addAll(list);
                for (int i = list.size()+1; i<22; i++) {
                    tmp.add(new LPPlayMusicList());
                }
            }
            StringBuilder sb = new StringBuilder();
            sb.append("<?xml version=\"1.0\"?>");
            sb.append("<KeyList>");
            sb.append("<ListName>KeyMappingQueue</ListName>");
            sb.append("<MaxNumber>21</MaxNumber>");

            for (int i=0; i<tmp.size(); i++) {
                sb.append("<Key").append(i).append(">");
                LPPlayMusicList eachKey = tmp.get(i);
                String strKey = "";
                // A null slot becomes an empty key element.
                if (eachKey == null) {
                    strKey = "";
                } else {
                    eachKey.getList();
                    LPPlayHeader header = eachKey.getHeader();
                    StringBuilder subSb = new StringBuilder();

                    // A key gets content only when its header has a title; Source and PicUrl are
                    // written only inside that case, so a key without a title stays empty. Source
                    // is written without encoding.
                    if (header != null && !TextUtils.isEmpty(header.getHeadTitle())) {
                        subSb.append("<Name>");
                        subSb.append(LPXmlUtil.Encode(LPXmlUtil.getCommonStr(header.getHeadTitle())));
                        subSb.append("</Name>");

                        if (!TextUtils.isEmpty(header.getMediaSource())) {
                            subSb.append("<Source>");
                            subSb.append(header.getMediaSource());
                            subSb.append("</Source>");
                        }

                        if (!TextUtils.isEmpty(header.getImageUrl())) {
                            subSb.append("<PicUrl>");
                            subSb.append(LPXmlUtil.Encode(header.getImageUrl()));
                            subSb.append("</PicUrl>");
                        }
                        strKey = subSb.toString();
                    } else {
                        strKey = subSb.toString();
                    }
                }
                sb.append(strKey);
                sb.append("</Key").append(i).append(">");
            }
            sb.append("</KeyList>");
            retStr = sb.toString();
        }
        return retStr;
    }

    /**
     * Returns an empty string when the list has no header; otherwise writes ListInfo, then a
     * Tracks block that is left out when there are no tracks.
     */
    public static String buildQueueXml(LPPlayMusicList list) {
        LPPlayHeader header = list.getHeader();
        List<LPPlayItem> musicList = list.getList();
        LPAccount accountInfo = list.getAccount();
        if (header == null) {
            Log.i("LPQueueXmlCreator", "alarm_backqueue: header is null");
            return "";
        }
        StringBuffer sb = new StringBuffer();
        appendLog(sb, "<?xml version=\"1.0\" ?>");
        appendLog(sb, "<PlayList>");
        appendLog(sb, "<" + "ListName>" + LPXmlUtil.Encode(LPXmlUtil.getCommonStr(header.getHeadTitle())) + "</ListName>");
        appendLog(sb, "<ListInfo>");
        // Radio is 1 only for media type STATION-NETWORK.
        appendLog(sb, "<Radio>" + ((header.getMediaType().equals("STATION-NETWORK")) ? "1" : "0") + "</Radio>");
        int size = (musicList == null) ? 0 : musicList.size();
        String searchUrl = header.getSearchUrl();
        appendLog(sb, "<SourceName>" + LPXmlUtil.Encode(LPXmlUtil.getCommonStr(header.getMediaSource())) + "</SourceName>");
        appendLog(sb, "<SearchUrl>" + LPXmlUtil.Encode(LPXmlUtil.getCommonStr(searchUrl)) + "</SearchUrl>");
        appendLog(sb, "<TrackNumber>" + size + "</TrackNumber>");


        String quality = header.getQuality();
        // An empty quality is sent as <Quality>0, a numeric one as <Quality> with its value, and
        // any other text under requestQuality instead.
        if (TextUtils.isEmpty(quality) || LPMSUtil.isNumber(quality))
            appendLog(sb, "<Quality>" + (TextUtils.isEmpty(quality) ? "0" : header.getQuality()) + "</Quality>");
        else
            appendLog(sb, "<requestQuality>" + quality + "</requestQuality>");


        // The user id is sent only when an account is set and its source is not Prime, compared
        // ignoring case.
        if (accountInfo != null && !"Prime".equalsIgnoreCase(accountInfo.getSource()))
            appendLog(sb, "<Login_username>" + LPXmlUtil.Encode(LPXmlUtil.getCommonStr(accountInfo.getUserId())) + "</Login_username>");
        appendLog(sb, "<UpdateTime>0</UpdateTime>");
        appendLog(sb, "<LastPlayIndex>" + list.getIndex() + "</LastPlayIndex>");
        appendLog(sb, "<SwitchPageMode>0</SwitchPageMode>");
        appendLog(sb, "<CurrentPage>" + header.getCurrentPage() + "</CurrentPage>");
        appendLog(sb, "<TotalPages>" + header.getTotalPage() + "</TotalPages>");
        appendLog(sb, "</ListInfo>");
        if (musicList != null && musicList.size() > 0) {
            List<LPPlayItem> tracks = list.getList();
            String creator = list.getHeader().getCreator();
            String mediaSource = list.getHeader().getMediaSource();
            if (tracks != null && tracks.size() > 0) {
                appendLog(sb, "<Tracks>");
                // Track elements are numbered from 1 (Track1, Track2, ...), and every track
                // carries the header's media source rather than a value of its own.
                for (int i = 0; i < tracks.size(); i++) {

                    LPPlayItem track = tracks.get(i);
                    StringBuffer subSb = new StringBuffer();
                    appendLog(sb, "<Track" + (i + 1) + ">");
                    subSb.append("<URL>" + LPXmlUtil.Encode(LPXmlUtil.getCommonStr(track.getTrackUrl())) + "</URL>");
                    subSb.append("<Metadata>");
                    // If building the metadata throws, the Metadata element is written empty and
                    // the track is still written.
                    try {
                        subSb.append(LPXmlUtil.getMetadata(creator, track));
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        subSb.append("");
                    }
                    subSb.append("</Metadata>");
                    subSb.append("<Id>" + track.getTrackId() + "</Id>");
                    subSb.append("<Source>" + LPXmlUtil.Encode(LPXmlUtil.getCommonStr(mediaSource)) + "</Source>");
                    subSb.append("</Track" + (i + 1) + ">");
                    appendLog(sb, subSb.toString());
                }
                appendLog(sb, "</Tracks>");
            }
        }

        appendLog(sb, "</PlayList>");

        return sb.toString();
    }

    /**
     * & is replaced first so the entities added by the later replacements are not escaped again,
     * e.g. "a<b&c" becomes "a&lt;b&amp;c". Null and empty input are returned unchanged.
     */
    public static String escapeXml(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        String str = s;
        str = str.replace("&", "&amp;");
        str = str.replace("<", "&lt;");
        str = str.replace(">", "&gt;");
        str = str.replace("'", "&apos;");
        str = str.replace("\"", "&quot;");
        return str;
    }

    /**
     * Returns null when the text is not a JSON object or a top-level field read throws; failures
     * for songID and trackURIs are caught separately and only leave those fields unset. Only the
     * first URI in trackURIs is used.
     */
    public synchronized static LPPlayItem parseSongJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            LPPlayItem playItemInfo = new LPPlayItem();
            if (jsonObject.has("songID")) {
                try {
                    playItemInfo.setTrackId(String.valueOf(jsonObject.getLong("songID")));
                } catch (Exception e) {
                }
            }
            if (jsonObject.has("duration")) {
                playItemInfo.setTrackDuration((int)parseDurationMs(jsonObject.getString("duration")));
            }
            if (jsonObject.has("title")) {
                playItemInfo.setTrackName(jsonObject.getString("title"));
            }
            if (jsonObject.has("albumArtURI")) {
                playItemInfo.setTrackImage(jsonObject.getString("albumArtURI"));
            }
            if (jsonObject.has("album")) {
                playItemInfo.setAlbumName(jsonObject.getString("album"));
            }
            if (jsonObject.has("creator")) {
                playItemInfo.setTrackArtist(jsonObject.getString("creator"));
            }
            if (jsonObject.has("trackURIs")) {
                try {
                    JSONArray jsonArray = jsonObject.getJSONArray("trackURIs");
                    if (jsonArray.length() > 0) {
                        playItemInfo.setTrackUrl(jsonArray.getString(0));
                    }
                } catch (Exception e) {
                }
            }
            return playItemInfo;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Each fragment passed here is logged at error level before it is appended, so buildQueueXml
     * writes the whole queue XML to the log.
     */
    public static void appendLog(StringBuffer logBuffer, String log) {
        Log.e("LPQueueXmlCreator", "..." + log);
        logBuffer.append(log);
    }

    /**
     * The colon form reads H:M:S or M:S, cuts any fraction from each field and returns
     * milliseconds, e.g. "01:02:03.5" gives 3723 s, so 3723000 ms. Any other field count, a
     * non-numeric field, or null or blank input returns 0.
     */
    public static long parseDurationMs(String dulation) {
        if (dulation == null || dulation.trim().length() <= 0)
            return 0;

        long len = 0;
        if (dulation.contains(":")) {
            String[] strs =  dulation.split(":");
            if (strs.length > 0) {
                for (int i = 0; i < strs.length; i++) {
                    if (strs[i].contains(".")) {
                        strs[i] = strs[i].substring(0, strs[i].indexOf("."));
                    }
                }
                try {
                    if (strs.length == 3)
                        len = Long.parseLong(strs[0]) * 3600 + Long.parseLong(strs[1]) * 60 + Long.parseLong(strs[2]);
                    else if (strs.length == 2)
                        len = Long.parseLong(strs[0]) * 60 + Long.parseLong(strs[1]);
                } catch (NumberFormatException e) {
                    return 0;
                }
            }
            return len * 1000;
        } else {
            // Without a colon the text must be digits only and is returned unscaled, e.g. "205000"
            // gives 205000. A sign, dot or space gives 0, and digits too long for a long make
            // parseLong throw, which also ends with 0.
            try {
                if (!TextUtils.isEmpty(dulation)) {
                    for (int i = 0; i < dulation.length(); i++) {
                        char str = dulation.charAt(i);
                        if (str < 48 || str > 57) {
                            return 0;
                        }
                    }

                    return Long.parseLong(dulation);
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return len;
    }
}
