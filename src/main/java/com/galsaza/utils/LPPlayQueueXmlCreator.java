/*
 * Builds the XML PlayList documents that describe a play queue, using plain string concatenation.
 * Unless a builder returns an empty string first, it writes the XML declaration, a ListName and a
 * ListInfo block of per-source settings. Some builders then add a Tracks block with one numbered
 * Track element per item, and XmlAlbumInfo or LPMSXmlUtil supplies each track's metadata. Values
 * come from the SourceItemBase or ListInfoItem passed in, from the call's track list, and from
 * shared singletons such as preference stores, service managers and
 * PlayQueueXmlConstants.mEQuality. Text passes through XmlUtilPlayQueue.getCommonStr and, for many
 * fields, an encode step before it goes between tags. Several builders also write back into the
 * caller's SourceItemBase, encoding its SearchUrl and sometimes overwriting Quality or
 * LastPlayIndex, so the item changes as a side effect of the call.
 */
package com.galsaza.utils;

import android.text.TextUtils;

import com.zentalia.amazonmusic_library.bean.NodeInfo;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.LPMSUtil;
import com.zentalia.lpmscalmradio.LPMSCalmRadioManager;
import com.zentalia.lpmstidal.LPMSTidalManager;
import com.galsaza.action.lpmslib.LPMSBaseAction;
import com.galsaza.action.newiheartradio.IHeartRadioSharedPreference;
import com.galsaza.action.qobuz.QobuzSharedPreference;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.rhapsody.NapsterSourceItem;
import com.galsaza.utils.xml.LPMSXmlUtil;
import com.galsaza.utils.xml.XmlAlbumInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import com.galsaza.model.EQuality;
import org.teleal.cling.support.playqueue.callback.model.ListInfoItem;
import org.teleal.cling.support.playqueue.callback.xml.IPlayQueueTypeImpl;
import org.teleal.cling.support.playqueue.callback.xml.PlayQueueXmlConstants;
import org.teleal.cling.support.playqueue.callback.xml.XmlUtilPlayQueue;
import org.ellelia.LogsUpnpSearchUtil;

/**
 * Has no fields and every method is static, so calls share state only through the items the caller
 * passes in and the singletons the builders read.
 */
public class LPPlayQueueXmlCreator {

    /**
     * Delegates to XMLUtil.Encode of the PlayQueueXmlCreator in this same package, because that
     * simple name is not imported here. Many ListName, SourceName, URL and Key values go through
     * this helper.
     */
    private static String encode(String src) {
        return PlayQueueXmlCreator.XMLUtil.Encode(src);
    }

    /**
     * Counterpart of encode, delegating to XMLUtil.Decode of the same-package PlayQueueXmlCreator.
     */
    private static String decode(String src) {
        return PlayQueueXmlCreator.XMLUtil.Decode(src);
    }

    /**
     * Builds a queue document from a full track list. ListInfo carries the radio flag, the list
     * size as TrackNumber and the shared quality ordinal, and each AlbumInfo becomes one numbered
     * Track. A null or empty queue gives TrackNumber 0 and no Tracks element at all.
     */
    public static String createXml4CreateQueue(SourceItemBase origBaseItem, List<AlbumInfo> queue) {
        SourceItemBase baseItem = origBaseItem;
        StringBuffer stringBuffer = new StringBuffer();
        String result = "<?xml version=\"1.0\" ?><PlayList>";
        stringBuffer.append(result);

        StringBuffer listName = new StringBuffer();
        listName.append("<ListName>" + encode(XmlUtilPlayQueue.getCommonStr(baseItem.Name)) + "</ListName>");
        stringBuffer.append(listName);

        StringBuffer listInfo = new StringBuffer();
        listInfo.append("<ListInfo>");
        // The boolean is written as the digit 1 or 0, not as true or false.
        listInfo.append("<Radio>" + (baseItem.isRadio ? 1 : 0) + "</Radio>");
        // Taken once so that TrackNumber matches the number of Track elements written below, and a
        // null list counts as 0.
        final int tlen = queue == null ? 0 : queue.size();
        // Replaces the caller's SearchUrl with its encoded form, and a null becomes an empty
        // string. The item keeps the encoded value after the call, and the SearchUrl element below
        // writes it without a second encode. An item already handled by a builder like this one
        // has its stored value encoded once more.
        baseItem.SearchUrl = baseItem.SearchUrl == null ? "" : encode(baseItem.SearchUrl);
        listInfo.append("<SourceName>" + encode(XmlUtilPlayQueue.getCommonStr(baseItem.Source)) + "</SourceName>");
        listInfo.append("<TrackNumber>" + tlen + "</TrackNumber>");
        listInfo.append("<SearchUrl>" + XmlUtilPlayQueue.getCommonStr(baseItem.SearchUrl) + "</SearchUrl>");
        // Quality comes from the shared static PlayQueueXmlConstants.mEQuality, not from the item,
        // so the ordinal of whatever enum value is set there at call time is written.
        listInfo.append("<Quality>" + PlayQueueXmlConstants.mEQuality.ordinal() + "</Quality>");
        listInfo.append("</ListInfo>");
        stringBuffer.append(listInfo);


        // Tracks is added only when there is at least one item. Otherwise the document goes
        // straight from ListInfo to the closing PlayList tag.
        if (queue != null && queue.size() > 0) {
            StringBuffer tracks = new StringBuffer();
            tracks.append("<Tracks>");
            for (int i = 0; i < queue.size(); i++) {
                AlbumInfo item = queue.get(i);
                StringBuffer trackChild = new StringBuffer();
                // Each element name carries the 1-based position instead of repeating one tag, so
                // a queue of three items yields Track1, Track2 and Track3.
                trackChild.append("<Track" + (i + 1) + ">");

                trackChild.append("<Source>" + XmlUtilPlayQueue.getCommonStr(item.sourceType) + "</Source>");
                trackChild.append("<URL>" + encode(XmlUtilPlayQueue.getCommonStr(item.playUri)) + "</URL>");
                trackChild.append("<Source>" + encode(XmlUtilPlayQueue.getCommonStr(item.sourceType)) + "</Source>");
                // song_id is concatenated as it stands, without getCommonStr or encode.
                trackChild.append("<Id>" + item.song_id + "</Id>");
                String title = "";
                String artist = "";
                // Title and artist are URL-encoded as UTF-8 for the search key. Every Java
                // platform must support UTF-8, so the empty catch branches, which would leave the
                // empty string in place, are not expected to run.
                try {
                    title = URLEncoder.encode(item.title, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    ;
                }

                try {
                    artist = URLEncoder.encode(item.artist, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    ;
                }

                // The key is a search URL with title and artist joined by one space. URLEncoder
                // has already turned spaces inside the names into '+', so the replaceAll only
                // meets the separating space. For example, title "Rock Roll" with artist "Ann"
                // gives q=Rock+Roll Ann and then q=Rock+Roll%20Ann.
                String keyValue = String.format("http://so.ard.iyyin.com/s/song_with_out?q=%s %s&size=50&page=1", new Object[]{title, artist});
                keyValue = keyValue.replaceAll(" ", "%20");
                // The finished key is passed through encode once more before it is placed in the
                // element.
                trackChild.append("<Key>" + encode(keyValue) + "</Key>");
                trackChild.append("<Metadata>");

                // If convert2Xml throws, the stack trace is printed and Metadata stays empty. The
                // Track element is still closed and kept, so one failing item does not drop the
                // rest of the queue.
                try {
                    trackChild.append(XmlAlbumInfo.convert2Xml(item, baseItem.isRadio));
                } catch (Exception e) {
                    e.printStackTrace();
                    trackChild.append("");
                }

                trackChild.append("</Metadata>");
                trackChild.append("</Track" + (i + 1) + ">");
                tracks.append(trackChild.toString());
            }
            tracks.append("</Tracks>");
            stringBuffer.append(tracks);
        }

        String result2 = "</PlayList>";
        stringBuffer.append(result2);
        return stringBuffer.toString();
    }

    /**
     * Builds a ListInfo-only document from fields the item already holds, and uses the item's
     * stored albumInfos text as the Tracks content. TrackNumber, Quality, LastPlayIndex, SrcParent
     * and PicUrl are concatenated as they are, so any of them that is a null reference appears as
     * the text null.
     */
    public static String createXml4MoreAlarm(SourceItemBase origBaseItem) {
        final SourceItemBase baseItem = origBaseItem;
        StringBuffer stringBuffer = new StringBuffer();
        String result = "<?xml version=\"1.0\" ?><PlayList>";
        stringBuffer.append(result);

        StringBuffer listName = new StringBuffer();
        listName.append("<ListName>" + encode(XmlUtilPlayQueue.getCommonStr(baseItem.Name)) + "</ListName>");
        stringBuffer.append(listName);

        StringBuffer listInfo = new StringBuffer();
        listInfo.append("<ListInfo>");

        // Records whether the source is the UPnP server case, which decides RealIndex below.
        boolean extra = false;

        listInfo.append("<Radio>" + (baseItem.isRadio ? 1 : 0) + "</Radio>");
        // The group name is a fixed literal here, whatever the item's bCustomList says.
        listInfo.append("<Group_name>WiimuCustomList</Group_name>");
        // SearchUrl is encoded on the caller's item first. For the UPnPServer source it is then
        // cleared, so that source always sends an empty SearchUrl and leaves the item's field
        // empty.
        baseItem.SearchUrl = baseItem.SearchUrl == null ? "" : encode(baseItem.SearchUrl);
        // Source must be non-null, because equalsIgnoreCase is called on it. The match ignores
        // case, so "upnpserver" also takes this branch.
        if (baseItem.Source.equalsIgnoreCase("UPnPServer")) {
            baseItem.SearchUrl = "";
            extra = true;
        } else {
            // Only sources other than UPnPServer send a login name, and a null userID is written
            // as empty.
            listInfo.append("<Login_username>" + encode(XmlUtilPlayQueue.getCommonStr(baseItem.userID != null ? baseItem.userID : "")) + "</Login_username>");
        }

        listInfo.append("<SourceName>" + encode(XmlUtilPlayQueue.getCommonStr(baseItem.Source)) + "</SourceName>");
        listInfo.append("<TrackNumber>" + baseItem.TrackNumber + "</TrackNumber>");
        listInfo.append("<SearchUrl>" + XmlUtilPlayQueue.getCommonStr(baseItem.SearchUrl) + "</SearchUrl>");
        listInfo.append("<Quality>" + baseItem.Quality + "</Quality>");
        // Example: Source "UPnPServer" gives RealIndex 1, and any other source gives 0.
        if (extra) {
            listInfo.append("<RealIndex>1</RealIndex>");
        } else {
            listInfo.append("<RealIndex>0</RealIndex>");
        }

        listInfo.append("<LastPlayIndex>" + baseItem.LastPlayIndex + "</LastPlayIndex>");
        // AlarmPlayIndex repeats the item's LastPlayIndex value.
        listInfo.append("<AlarmPlayIndex>" + baseItem.LastPlayIndex + "</AlarmPlayIndex>");
        listInfo.append("<SrcParent>" + baseItem.SrcParent + "</SrcParent>");
        listInfo.append("<PicUrl>" + baseItem.PicUrl + "</PicUrl>");
        listInfo.append("</ListInfo>");
        stringBuffer.append(listInfo);


        // TextUtils.isEmpty covers both null and "", and in either case no Tracks element is
        // written. Otherwise albumInfos goes between the Tracks tags without encoding, so it has
        // to be well-formed track XML already for the whole document to parse.
        if (!TextUtils.isEmpty(baseItem.albumInfos)) {
            StringBuffer tracks = new StringBuffer();
            tracks.append("<Tracks>");
            tracks.append(baseItem.albumInfos);
            tracks.append("</Tracks>");
            stringBuffer.append(tracks);
        }

        String result2 = "</PlayList>";
        stringBuffer.append(result2);
        return stringBuffer.toString();
    }

    /**
     * Writes tracks the same way as createXml4CreateQueue, with extra ListInfo fields: login name,
     * AlarmPlayIndex and LastPlayIndex from the item, a fixed Quality of 0, a single page, and a
     * StartPlayIndex when the conditions below hold.
     */
    public static String createXml4CreateQueueWithIndex(SourceItemBase origBaseItem, List<AlbumInfo> queue, int startIndex) {
        final SourceItemBase baseItem = origBaseItem;
        StringBuffer stringBuffer = new StringBuffer();
        String result = "<?xml version=\"1.0\" ?><PlayList>";
        stringBuffer.append(result);

        StringBuffer listName = new StringBuffer();
        listName.append("<ListName>" + encode(XmlUtilPlayQueue.getCommonStr(baseItem.Name)) + "</ListName>");
        stringBuffer.append(listName);

        StringBuffer listInfo = new StringBuffer();
        listInfo.append("<ListInfo>");
        listInfo.append("<Radio>" + (baseItem.isRadio ? 1 : 0) + "</Radio>");
        // For a custom list, the group element is added and the caller's LastPlayIndex is set to
        // "1" before it is read. Both AlarmPlayIndex and LastPlayIndex below therefore carry 1,
        // and the item keeps that value after the call.
        if (baseItem.bCustomList) {
            listInfo.append("<Group_name>WiimuCustomList</Group_name>");
            baseItem.LastPlayIndex = "1";
        }

        listInfo.append("<AlarmPlayIndex>" + baseItem.LastPlayIndex + "</AlarmPlayIndex>");
        final int tlen = queue == null ? 0 : queue.size();
        // Stores the encoded SearchUrl back on the caller's item, as createXml4CreateQueue does.
        baseItem.SearchUrl = baseItem.SearchUrl == null ? "" : encode(baseItem.SearchUrl);
        listInfo.append("<SourceName>" + encode(XmlUtilPlayQueue.getCommonStr(baseItem.Source)) + "</SourceName>");
        // A null userID is sent as an empty login name.
        listInfo.append("<Login_username>" + encode(XmlUtilPlayQueue.getCommonStr(baseItem.userID == null ? "" : baseItem.userID)) + "</Login_username>");
        listInfo.append("<TrackNumber>" + tlen + "</TrackNumber>");

        listInfo.append("<SearchUrl>" + XmlUtilPlayQueue.getCommonStr(baseItem.SearchUrl) + "</SearchUrl>");
        // Quality here is the literal 0 rather than the shared mEQuality ordinal used by
        // createXml4CreateQueue.
        listInfo.append("<Quality>0</Quality>");

        // StartPlayIndex is only understood by services at version 1.2 or later
        if (startIndex > 0 && LPMSBaseAction.INSTANCE.isAtLeastServiceVersion("1.2")) {
            listInfo.append("<StartPlayIndex>" + startIndex + "</StartPlayIndex>");
        }

        listInfo.append("<LastPlayIndex>" + baseItem.LastPlayIndex + "</LastPlayIndex>");
        // The queue is always described as page 1 of 1, however many items it holds.
        listInfo.append("<CurrentPage>1</CurrentPage>");
        listInfo.append("<TotalPages>1</TotalPages>");
        listInfo.append("</ListInfo>");
        stringBuffer.append(listInfo);


        // The track layout, the key construction and the metadata fallback below match
        // createXml4CreateQueue element for element.
        if (queue != null && queue.size() > 0) {
            StringBuffer tracks = new StringBuffer();
            tracks.append("<Tracks>");
            for (int i = 0; i < queue.size(); i++) {
                AlbumInfo item = queue.get(i);
                StringBuffer trackChild = new StringBuffer();
                trackChild.append("<Track" + (i + 1) + ">");

                trackChild.append("<Source>" + XmlUtilPlayQueue.getCommonStr(item.sourceType) + "</Source>");
                trackChild.append("<URL>" + encode(XmlUtilPlayQueue.getCommonStr(item.playUri)) + "</URL>");
                trackChild.append("<Source>" + encode(XmlUtilPlayQueue.getCommonStr(item.sourceType)) + "</Source>");
                trackChild.append("<Id>" + item.song_id + "</Id>");
                String title = "";
                String artist = "";
                try {
                    title = URLEncoder.encode(item.title, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    ;
                }

                try {
                    artist = URLEncoder.encode(item.artist, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    ;
                }

                // Example: title "A B" with artist "C" becomes q=A+B%20C, because only the
                // separating space is still a literal space at this point.
                String keyValue = String.format("http://so.ard.iyyin.com/s/song_with_out?q=%s %s&size=50&page=1", new Object[]{title, artist});
                keyValue = keyValue.replaceAll(" ", "%20");
                trackChild.append("<Key>" + encode(keyValue) + "</Key>");
                trackChild.append("<Metadata>");

                try {
                    trackChild.append(XmlAlbumInfo.convert2Xml(item, baseItem.isRadio));
                } catch (Exception e) {
                    e.printStackTrace();
                    trackChild.append("");
                }

                trackChild.append("</Metadata>");
                trackChild.append("</Track" + (i + 1) + ">");
                tracks.append(trackChild.toString());
            }
            tracks.append("</Tracks>");
            stringBuffer.append(tracks);
        }

        String result2 = "</PlayList>";
        stringBuffer.append(result2);
        return stringBuffer.toString();
    }

    /**
     * Builds a ListInfo-only request with TrackNumber 0 and no Tracks element. Paging comes from
     * the item's CurrentPage and TotalPages, and its PressType goes into Type.
     */
    public static String createXml4PrimeMusic(SourceItemBase origBaseItem) {
        final SourceItemBase baseItem = origBaseItem;
        StringBuffer stringBuffer = new StringBuffer();
        String result = "<?xml version=\"1.0\" ?><PlayList>";
        stringBuffer.append(result);

        StringBuffer listName = new StringBuffer();
        listName.append("<ListName>" + encode(XmlUtilPlayQueue.getCommonStr(baseItem.Name)) + "</ListName>");
        stringBuffer.append(listName);

        StringBuffer listInfo = new StringBuffer();
        listInfo.append("<ListInfo>");
        // Encodes SearchUrl on the caller's item, and the element below writes that stored value
        // as it is.
        baseItem.SearchUrl = baseItem.SearchUrl == null ? "" : encode(baseItem.SearchUrl);

        // Radio is written here as the string "1" or "0" passed through getCommonStr and encode,
        // rather than the bare int form other builders use.
        listInfo.append("<Radio>" + encode(XmlUtilPlayQueue.getCommonStr((baseItem.isRadio ? "1" : "0"))) + "</Radio>");
        listInfo.append("<SourceName>" + encode(XmlUtilPlayQueue.getCommonStr(baseItem.Source)) + "</SourceName>");
        listInfo.append("<TrackNumber>" + 0 + "</TrackNumber>");
        listInfo.append("<SearchUrl>" + XmlUtilPlayQueue.getCommonStr(baseItem.SearchUrl) + "</SearchUrl>");
        listInfo.append("<Type>" + XmlUtilPlayQueue.getCommonStr(baseItem.PressType) + "</Type>");
        listInfo.append("<Quality>0</Quality>");
        // Concatenating with "" turns the page values into strings so they can go through
        // getCommonStr.
        listInfo.append("<CurrentPage>" + XmlUtilPlayQueue.getCommonStr(baseItem.CurrentPage + "") + "</CurrentPage>");
        listInfo.append("<TotalPages>" + XmlUtilPlayQueue.getCommonStr(baseItem.TotalPages + "") + "</TotalPages>");
        listInfo.append("</ListInfo>");
        stringBuffer.append(listInfo);

        String result2 = "</PlayList>";
        stringBuffer.append(result2);
        return stringBuffer.toString();
    }

    /**
     * Returns "" for a null or empty list. Otherwise it builds a document whose SourceName is the
     * fixed "My Playlist" and whose TrackNumber is the list size, with no Radio, SearchUrl or
     * Quality element.
     */
    public static String createXml4TopTracks(List<LPPlayMusicList> musicLists, final String orgListName) {
        if (musicLists != null && !musicLists.isEmpty()) {
            StringBuilder stringBuffer = new StringBuilder();
            stringBuffer.append("<?xml version=\"1.0\" ?><PlayList>");
            stringBuffer.append("<ListName>" + encode(XmlUtilPlayQueue.getCommonStr(orgListName)) + "</ListName>");
            final String sourceName = "My Playlist";
            stringBuffer.append("<ListInfo><SourceName>" + encode(XmlUtilPlayQueue.getCommonStr(sourceName)) + "</SourceName>" + "<TrackNumber>" + musicLists.size() + "</TrackNumber></ListInfo>");
            stringBuffer.append("<Tracks>");
            for (int i = 0; i < musicLists.size(); i++) {
                LPPlayMusicList item = musicLists.get(i);
                StringBuilder trackChild = new StringBuilder();
                trackChild.append("<Track" + (i + 1) + ">");
                // trackXML appends the track's content straight into trackChild, between the
                // numbered open and close tags. There is no try/catch around this call, so an
                // exception from it propagates out of this method.
                LPMSXmlUtil.trackXML(item, trackChild);
                trackChild.append("</Track" + (i + 1) + ">");
                stringBuffer.append(trackChild);
            }
            stringBuffer.append("</Tracks></PlayList>");
            return stringBuffer.toString();
        } else {
            return "";
        }
    }

    /**
     * Builds a full queue from NodeInfo items. musicLists must be non-null, because its size is
     * read before any check, and an empty list gives TrackNumber 0 with no Tracks element.
     * RealIndex is startIndex as given, with no version check or lower bound.
     */
    public static String createXml4PrimeMusic(SourceItemBase origBaseItem, final List<NodeInfo> musicLists, final int startIndex) {
        final SourceItemBase baseItem = origBaseItem;
        StringBuilder stringBuffer = new StringBuilder();
        stringBuffer.append("<?xml version=\"1.0\" ?><PlayList>");
        stringBuffer.append("<ListName>" + encode(XmlUtilPlayQueue.getCommonStr(baseItem.Name)) + "</ListName>");
        stringBuffer.append("<ListInfo>");
        // Radio is the literal 0 in this overload, whatever the item's isRadio holds.
        stringBuffer.append("<Radio>" + 0 + "</Radio>");
        // Replaces the caller's SearchUrl with its encoded form, as the other SourceItemBase
        // builders do.
        baseItem.SearchUrl = baseItem.SearchUrl == null ? "" : encode(baseItem.SearchUrl);
        stringBuffer.append("<SourceName>" + encode(XmlUtilPlayQueue.getCommonStr(baseItem.Source)) + "</SourceName>");
        stringBuffer.append("<TrackNumber>" + musicLists.size() + "</TrackNumber>");
        stringBuffer.append("<RealIndex>" + startIndex + "</RealIndex>");
        stringBuffer.append("<SearchUrl>" + XmlUtilPlayQueue.getCommonStr(baseItem.SearchUrl) + "</SearchUrl>");
        stringBuffer.append("<Type>" + XmlUtilPlayQueue.getCommonStr(baseItem.PressType) + "</Type>");
        stringBuffer.append("<Quality>0</Quality>");
        stringBuffer.append("<CurrentPage>" + XmlUtilPlayQueue.getCommonStr(baseItem.CurrentPage + "") + "</CurrentPage>");
        stringBuffer.append("<TotalPages>" + XmlUtilPlayQueue.getCommonStr(baseItem.TotalPages + "") + "</TotalPages>");
        stringBuffer.append("</ListInfo>");
        if (!musicLists.isEmpty()) {
            stringBuffer.append("<Tracks>");
            for (int i = 0; i < musicLists.size(); i++) {
                NodeInfo item = musicLists.get(i);
                StringBuilder trackChild = new StringBuilder();
                trackChild.append("<Track" + (i + 1) + ">");
                // Expires, PlayEventUrl and RefreshUrl are written raw, with neither getCommonStr
                // nor encode, while URL goes through both.
                trackChild.append("<Expires>" + item.getExpires() + "</Expires>");
                trackChild.append("<PlayEventUrl>" + item.getPlaybackEventCollector() + "</PlayEventUrl>");
                trackChild.append("<RefreshUrl>" + item.getPlayableself() + "</RefreshUrl>");
                trackChild.append("<URL>" + encode(XmlUtilPlayQueue.getCommonStr(item.getPlayUrl())) + "</URL>");
                // The headers element is added only when getHeaders returns non-empty text, so
                // null and "" both leave it out.
                if (!TextUtils.isEmpty(item.getHeaders())) {
                    trackChild.append("<AmazonHeaders>" + encode(XmlUtilPlayQueue.getCommonStr(item.getHeaders())) + "</AmazonHeaders>");
                }
                // Every track carries the same fixed Source value, whatever the NodeInfo holds.
                trackChild.append("<Source>" + XmlUtilPlayQueue.getCommonStr("Prime") + "</Source>");
                String title = "";
                String artist = "";
                // Builds the key the same way as createXml4CreateQueue, from the NodeInfo's title
                // and artist.
                try {
                    title = URLEncoder.encode(item.getTitle(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    ;
                }

                try {
                    artist = URLEncoder.encode(item.getArtist(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    ;
                }

                String keyValue = String.format("http://so.ard.iyyin.com/s/song_with_out?q=%s %s&size=50&page=1", new Object[]{title, artist});
                keyValue = keyValue.replaceAll(" ", "%20");
                trackChild.append("<Key>" + encode(keyValue) + "</Key>");

                trackChild.append("<Id>" + item.getTrackId() + "</Id>");

                trackChild.append("<Metadata>");
                try {
                    // prime2Xml builds the metadata from the NodeInfo. If it throws, Metadata
                    // stays empty and the track is still written.
                    trackChild.append(XmlAlbumInfo.prime2Xml(item));
                } catch (Exception e) {
                    e.printStackTrace();
                    trackChild.append("");
                }

                trackChild.append("</Metadata>");
                trackChild.append("</Track" + (i + 1) + ">");
                stringBuffer.append(trackChild);
            }
            stringBuffer.append("</Tracks>");
        }

        stringBuffer.append("</PlayList>");
        return stringBuffer.toString();
    }

    /**
     * Builds a ListInfo-only radio request in which Radio is always 1, TrackNumber is 0 and there
     * is no Tracks element.
     */
    public static String createXml4TuneIn(SourceItemBase origBaseItem) {
        StringBuffer stringBuffer = new StringBuffer();
        String result = "<?xml version=\"1.0\" ?><PlayList>";
        stringBuffer.append(result);

        StringBuffer listName = new StringBuffer();
        listName.append("<ListName>" + encode(XmlUtilPlayQueue.getCommonStr(origBaseItem.Name)) + "</ListName>");
        stringBuffer.append(listName);

        StringBuffer listInfo = new StringBuffer();
        listInfo.append("<ListInfo>");
        listInfo.append("<Radio>" + 1 + "</Radio>");
        // The encoded SearchUrl goes into a local, so the caller's item is not changed.
        // TextUtils.isEmpty sends both null and "" as an empty SearchUrl.
        final String searchUrl = TextUtils.isEmpty(origBaseItem.SearchUrl) ? "" : encode(origBaseItem.SearchUrl);
        listInfo.append("<SourceName>" + encode(XmlUtilPlayQueue.getCommonStr(origBaseItem.Source)) + "</SourceName>");
        listInfo.append("<TrackNumber>" + 0 + "</TrackNumber>");
        listInfo.append("<SearchUrl>" + XmlUtilPlayQueue.getCommonStr(searchUrl) + "</SearchUrl>");
        listInfo.append("</ListInfo>");
        stringBuffer.append(listInfo);

        String result2 = "</PlayList>";
        stringBuffer.append(result2);

        return stringBuffer.toString();
    }

    /**
     * Produces exactly the same document as createXml4TuneIn for the same item, again without
     * modifying it.
     */
    public static String createXml4CustomRadio(SourceItemBase origBaseItem) {
        StringBuffer stringBuffer = new StringBuffer();
        String result = "<?xml version=\"1.0\" ?><PlayList>";
        stringBuffer.append(result);

        StringBuffer listName = new StringBuffer();
        listName.append("<ListName>" + encode(XmlUtilPlayQueue.getCommonStr(origBaseItem.Name)) + "</ListName>");
        stringBuffer.append(listName);

        StringBuffer listInfo = new StringBuffer();
        listInfo.append("<ListInfo>");
        listInfo.append("<Radio>" + 1 + "</Radio>");
        final String searchUrl = TextUtils.isEmpty(origBaseItem.SearchUrl) ? "" : encode(origBaseItem.SearchUrl);
        listInfo.append("<SourceName>" + encode(XmlUtilPlayQueue.getCommonStr(origBaseItem.Source)) + "</SourceName>");
        listInfo.append("<TrackNumber>" + 0 + "</TrackNumber>");
        listInfo.append("<SearchUrl>" + XmlUtilPlayQueue.getCommonStr(searchUrl) + "</SearchUrl>");
        listInfo.append("</ListInfo>");
        stringBuffer.append(listInfo);

        String result2 = "</PlayList>";
        stringBuffer.append(result2);

        return stringBuffer.toString();
    }

    /**
     * Same as createXml4TuneIn except that Radio is 0.
     */
    public static String createXml4SoundMachine(SourceItemBase origBaseItem) {
        StringBuffer stringBuffer = new StringBuffer();
        String result = "<?xml version=\"1.0\" ?><PlayList>";
        stringBuffer.append(result);

        StringBuffer listName = new StringBuffer();
        listName.append("<ListName>" + encode(XmlUtilPlayQueue.getCommonStr(origBaseItem.Name)) + "</ListName>");
        stringBuffer.append(listName);

        StringBuffer listInfo = new StringBuffer();
        listInfo.append("<ListInfo>");
        listInfo.append("<Radio>" + 0 + "</Radio>");
        final String searchUrl = TextUtils.isEmpty(origBaseItem.SearchUrl) ? "" : encode(origBaseItem.SearchUrl);
        listInfo.append("<SourceName>" + encode(XmlUtilPlayQueue.getCommonStr(origBaseItem.Source)) + "</SourceName>");
        listInfo.append("<TrackNumber>" + 0 + "</TrackNumber>");
        listInfo.append("<SearchUrl>" + XmlUtilPlayQueue.getCommonStr(searchUrl) + "</SearchUrl>");
        listInfo.append("</ListInfo>");
        stringBuffer.append(listInfo);

        String result2 = "</PlayList>";
        stringBuffer.append(result2);

        return stringBuffer.toString();
    }

    /**
     * Builds a ListInfo-only request that carries the item's Quality as requestQuality and its
     * userID as the login name, with no Radio or TrackNumber element.
     */
    public static String createXml4CalmRadio(SourceItemBase origBaseItem) {
        StringBuffer stringBuffer = new StringBuffer();
        String result = "<?xml version=\"1.0\" ?><PlayList>";
        stringBuffer.append(result);

        StringBuffer listName = new StringBuffer();
        listName.append("<ListName>" + encode(XmlUtilPlayQueue.getCommonStr(origBaseItem.Name)) + "</ListName>");
        stringBuffer.append(listName);

        StringBuffer listInfo = new StringBuffer();
        listInfo.append("<ListInfo>");
        listInfo.append("<SourceName>" + encode(XmlUtilPlayQueue.getCommonStr(origBaseItem.Source)) + "</SourceName>");
        // SearchUrl is written through getCommonStr only, with no encode step, unlike the builders
        // that encode it first.
        listInfo.append("<SearchUrl>" + XmlUtilPlayQueue.getCommonStr(origBaseItem.SearchUrl) + "</SearchUrl>");
        listInfo.append("<requestQuality>" + origBaseItem.Quality + "</requestQuality>");
        // userID goes to getCommonStr directly, with none of the null-to-empty substitution other
        // builders apply.
        listInfo.append("<Login_username>" + encode(XmlUtilPlayQueue.getCommonStr(origBaseItem.userID)) + "</Login_username>");
        listInfo.append("</ListInfo>");
        stringBuffer.append(listInfo);

        String result2 = "</PlayList>";
        stringBuffer.append(result2);

        return stringBuffer.toString();
    }

    /**
     * Same as createXml4CalmRadio without the requestQuality element, and it also leaves the item
     * unchanged.
     */
    public static String createXml4SoundCloud(SourceItemBase origBaseItem) {
        StringBuffer stringBuffer = new StringBuffer();
        String result = "<?xml version=\"1.0\" ?><PlayList>";
        stringBuffer.append(result);

        StringBuffer listName = new StringBuffer();
        listName.append("<ListName>" + encode(XmlUtilPlayQueue.getCommonStr(origBaseItem.Name)) + "</ListName>");
        stringBuffer.append(listName);

        StringBuffer listInfo = new StringBuffer();
        listInfo.append("<ListInfo>");
        listInfo.append("<SourceName>" + encode(XmlUtilPlayQueue.getCommonStr(origBaseItem.Source)) + "</SourceName>");
        listInfo.append("<SearchUrl>" + XmlUtilPlayQueue.getCommonStr(origBaseItem.SearchUrl) + "</SearchUrl>");
        listInfo.append("<Login_username>" + encode(XmlUtilPlayQueue.getCommonStr(origBaseItem.userID)) + "</Login_username>");
        listInfo.append("</ListInfo>");
        stringBuffer.append(listInfo);

        String result2 = "</PlayList>";
        stringBuffer.append(result2);

        return stringBuffer.toString();
    }

    /**
     * Builds a one-track radio queue whose single track comes from the item itself. TrackNumber,
     * RealIndex and both page counts are fixed at 1 and Quality at 0, while the ListInfo SearchUrl
     * is left empty.
     */
    public static String createXml4CustomTuneIn(SourceItemBase origBaseItem) {
        final SourceItemBase baseItem = origBaseItem;
        StringBuilder stringBuffer = new StringBuilder();
        stringBuffer.append("<?xml version=\"1.0\" ?><PlayList>");
        stringBuffer.append("<ListName>" + encode(XmlUtilPlayQueue.getCommonStr(origBaseItem.Name)) + "</ListName>");
        stringBuffer.append("<ListInfo>");
        stringBuffer.append("<Radio>" + 1 + "</Radio>");
        // Order matters here. SearchUrl is encoded on the caller's item first, and the track built
        // below reads that same field. So the track URL takes this encoded value as it is,
        // without a second encode. The ListInfo SearchUrl element itself is written empty.
        baseItem.SearchUrl = baseItem.SearchUrl == null ? "" : encode(baseItem.SearchUrl);
        stringBuffer.append("<SourceName>" + encode(XmlUtilPlayQueue.getCommonStr(baseItem.Source)) + "</SourceName>");
        stringBuffer.append("<TrackNumber>" + 1 + "</TrackNumber>");
        stringBuffer.append("<RealIndex>" + 1 + "</RealIndex>");
        stringBuffer.append("<SearchUrl>" + "" + "</SearchUrl>");
        stringBuffer.append("<Quality>" + 0 + "</Quality>");
        stringBuffer.append("<CurrentPage>" + 1 + "</CurrentPage>");
        stringBuffer.append("<TotalPages>" + 1 + "</TotalPages>");
        stringBuffer.append("</ListInfo>");

        stringBuffer.append("<Tracks>");

        // The custom station is sent as a single track built from the item itself
        NodeInfo item = new NodeInfo();
        // The NodeInfo takes the item's Name as title, the already-encoded SearchUrl as play URL
        // and PicUrl as image. It is then read back for URL, Key and metadata.
        item.setTitle(origBaseItem.Name);
        item.setPlayUrl(origBaseItem.SearchUrl);
        item.setImgUrl(origBaseItem.PicUrl);

        StringBuilder trackChild = new StringBuilder();
        trackChild.append("<Track1>");
        trackChild.append("<URL>" + XmlUtilPlayQueue.getCommonStr(item.getPlayUrl()) + "</URL>");
        // Source is written without encode here, while SourceName in ListInfo is encoded.
        trackChild.append("<Source>" + XmlUtilPlayQueue.getCommonStr(baseItem.Source) + "</Source>");
        String title = "";
        try {
            title = URLEncoder.encode(item.getTitle(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            ;
        }

        // The artist slot is empty, so the key ends with the encoded separator. For example, Name
        // "Jazz FM" becomes Jazz+FM, then q=Jazz+FM %20 collapses to q=Jazz+FM%20 followed by the
        // fixed paging parameters.
        String keyValue = String.format("http://so.ard.iyyin.com/s/song_with_out?q=%s %s&size=50&page=1", new Object[]{title, ""});
        keyValue = keyValue.replaceAll(" ", "%20");

        trackChild.append("<Key>" + encode(keyValue) + "</Key>");

        trackChild.append("<Id>" + item.getTrackId() + "</Id>");

        trackChild.append("<Metadata>");
        try {
            // prime2Xml works on the NodeInfo built above, which holds only title, play URL and
            // image. A failure leaves Metadata empty.
            trackChild.append(XmlAlbumInfo.prime2Xml(item));
        } catch (Exception e) {
            e.printStackTrace();
            trackChild.append("");
        }
        trackChild.append("</Metadata>");
        trackChild.append("</Track1>");
        stringBuffer.append(trackChild);


        stringBuffer.append("</Tracks>");
        stringBuffer.append("</PlayList>");
        return stringBuffer.toString();
    }

    /**
     * Builds a queue whose quality comes from LPMSTidalManager rather than the item. UpdateTime is
     * fixed at 0, LastPlayIndex at 1, and SwitchPageMode and both page counts at 0. Tracks are
     * written in the order URL, Metadata, Id, an optional isVideo, then Source.
     */
    public static String createXml4CreateTidalQueue(SourceItemBase origBaseItem, List<AlbumInfo> queue, int startIndex) {
        final SourceItemBase baseItem = origBaseItem;
        StringBuffer stringBuffer = new StringBuffer();
        String result = "<?xml version=\"1.0\" ?><PlayList>";
        stringBuffer.append(result);

        StringBuffer listName = new StringBuffer();
        listName.append("<ListName>" + encode(XmlUtilPlayQueue.getCommonStr(baseItem.Name)) + "</ListName>");
        stringBuffer.append(listName);

        StringBuffer listInfo = new StringBuffer();
        listInfo.append("<ListInfo>");
        listInfo.append("<Radio>" + (baseItem.isRadio ? 1 : 0) + "</Radio>");
        final int tlen = queue == null ? 0 : queue.size();
        // Stores the encoded SearchUrl back on the caller's item, and the SearchUrl element below
        // writes it as is.
        baseItem.SearchUrl = baseItem.SearchUrl == null ? "" : encode(baseItem.SearchUrl);
        // Overwrites the caller's Quality with the ordinal of EQuality.COMPRESS_DEFINITION as a
        // string. This document's quality element comes from LPMSTidalManager instead, so only
        // later readers of the item see this value.
        baseItem.Quality = String.valueOf(EQuality.COMPRESS_DEFINITION.ordinal());

        listInfo.append("<SourceName>" + encode(XmlUtilPlayQueue.getCommonStr(baseItem.Source)) + "</SourceName>");
        listInfo.append("<SearchUrl>" + XmlUtilPlayQueue.getCommonStr(baseItem.SearchUrl) + "</SearchUrl>");
        listInfo.append("<TrackNumber>" + tlen + "</TrackNumber>");


        // A numeric quality goes into Quality, a named one into requestQuality
        final String qualityStr = LPMSTidalManager.getInstance().getQualityStr();
        if (LPMSUtil.isNumber(qualityStr)) {
            listInfo.append("<Quality>" + qualityStr + "</Quality>");
        } else {
            listInfo.append("<requestQuality>" + qualityStr + "</requestQuality>");
        }


        listInfo.append("<UpdateTime>" + 0 + "</UpdateTime>");
        listInfo.append("<LastPlayIndex>" + 1 + "</LastPlayIndex>");


        // Example: startIndex 3 on a service at version 1.2 or later gives
        // <StartPlayIndex>3</StartPlayIndex>. A startIndex of 0 or less omits the element whatever
        // the version.
        if (startIndex > 0 && LPMSBaseAction.INSTANCE.isAtLeastServiceVersion("1.2")) {
            listInfo.append("<StartPlayIndex>" + startIndex + "</StartPlayIndex>");
        }


        listInfo.append("<SwitchPageMode>" + 0 + "</SwitchPageMode>");
        listInfo.append("<CurrentPage>" + 0 + "</CurrentPage>");
        listInfo.append("<TotalPages>" + 0 + "</TotalPages>");
        listInfo.append("</ListInfo>");
        stringBuffer.append(listInfo);


        if (queue != null && queue.size() > 0) {
            StringBuffer tracks = new StringBuffer();
            tracks.append("<Tracks>");
            for (int i = 0; i < queue.size(); i++) {
                AlbumInfo item = queue.get(i);
                StringBuffer trackChild = new StringBuffer();
                trackChild.append("<Track" + (i + 1) + ">");
                trackChild.append("<URL>" + encode(XmlUtilPlayQueue.getCommonStr(item.playUri)) + "</URL>");
                trackChild.append("<Metadata>");

                try {
                    // The item's radio flag is handed to convert2Xml, and a failure leaves
                    // Metadata empty while the track is kept.
                    trackChild.append(XmlAlbumInfo.convert2Xml(item, baseItem.isRadio));
                } catch (Exception e) {
                    e.printStackTrace();
                    trackChild.append("");
                }

                trackChild.append("</Metadata>");


                trackChild.append("<Id>" + item.song_id + "</Id>");

                // Video items get isVideo 1, and other tracks have no isVideo element at all.
                if (item.isVideo) {
                    trackChild.append("<isVideo>" + 1 + "</isVideo>");
                }

                trackChild.append("<Source>" + encode(XmlUtilPlayQueue.getCommonStr(item.sourceType)) + "</Source>");
                trackChild.append("</Track" + (i + 1) + ">");
                tracks.append(trackChild.toString());
            }
            tracks.append("</Tracks>");
            stringBuffer.append(tracks);
        }


        String result2 = "</PlayList>";
        stringBuffer.append(result2);
        return stringBuffer.toString();
    }

    /**
     * Has the same ListInfo as createXml4CreateTidalQueue minus StartPlayIndex, but Quality is the
     * value stored on the caller's item just before it is written. Metadata comes from
     * convert2XmlRhapsody, and tracks have no isVideo element.
     */
    public static String createXml4CreateRhapsodyQueue(SourceItemBase origBaseItem, List<AlbumInfo> queue) {
        final SourceItemBase baseItem = origBaseItem;
        StringBuffer stringBuffer = new StringBuffer();
        String result = "<?xml version=\"1.0\" ?><PlayList>";
        stringBuffer.append(result);

        StringBuffer listName = new StringBuffer();
        listName.append("<ListName>" + encode(XmlUtilPlayQueue.getCommonStr(baseItem.Name)) + "</ListName>");
        stringBuffer.append(listName);

        StringBuffer listInfo = new StringBuffer();
        listInfo.append("<ListInfo>");
        listInfo.append("<Radio>" + (baseItem.isRadio ? 1 : 0) + "</Radio>");
        final int tlen = queue == null ? 0 : queue.size();
        baseItem.SearchUrl = baseItem.SearchUrl == null ? "" : encode(baseItem.SearchUrl);
        // The caller's Quality is overwritten with the COMPRESS_DEFINITION ordinal as a string,
        // and the Quality element below writes that same field, so any quality the caller set has
        // no effect on the output.
        baseItem.Quality = String.valueOf(EQuality.COMPRESS_DEFINITION.ordinal());

        listInfo.append("<SourceName>" + encode(XmlUtilPlayQueue.getCommonStr(baseItem.Source)) + "</SourceName>");
        listInfo.append("<SearchUrl>" + XmlUtilPlayQueue.getCommonStr(baseItem.SearchUrl) + "</SearchUrl>");
        listInfo.append("<TrackNumber>" + tlen + "</TrackNumber>");

        listInfo.append("<Quality>" + baseItem.Quality + "</Quality>");


        listInfo.append("<UpdateTime>" + 0 + "</UpdateTime>");
        listInfo.append("<LastPlayIndex>" + 1 + "</LastPlayIndex>");


        listInfo.append("<SwitchPageMode>" + 0 + "</SwitchPageMode>");
        listInfo.append("<CurrentPage>" + 0 + "</CurrentPage>");
        listInfo.append("<TotalPages>" + 0 + "</TotalPages>");
        listInfo.append("</ListInfo>");
        stringBuffer.append(listInfo);


        if (queue != null && queue.size() > 0) {
            StringBuffer tracks = new StringBuffer();
            tracks.append("<Tracks>");
            for (int i = 0; i < queue.size(); i++) {
                AlbumInfo item = queue.get(i);
                StringBuffer trackChild = new StringBuffer();
                trackChild.append("<Track" + (i + 1) + ">");
                trackChild.append("<URL>" + encode(XmlUtilPlayQueue.getCommonStr(item.playUri)) + "</URL>");
                trackChild.append("<Metadata>");

                try {
                    // convert2XmlRhapsody takes the place of convert2Xml here. On failure Metadata
                    // is empty and the track is kept.
                    trackChild.append(XmlAlbumInfo.convert2XmlRhapsody(item, baseItem.isRadio));
                } catch (Exception e) {
                    e.printStackTrace();
                    trackChild.append("");
                }

                trackChild.append("</Metadata>");

                trackChild.append("<Id>" + item.song_id + "</Id>");


                trackChild.append("<Source>" + encode(XmlUtilPlayQueue.getCommonStr(item.sourceType)) + "</Source>");
                trackChild.append("</Track" + (i + 1) + ">");
                tracks.append(trackChild.toString());
            }
            tracks.append("</Tracks>");
            stringBuffer.append(tracks);
        }


        String result2 = "</PlayList>";
        stringBuffer.append(result2);
        return stringBuffer.toString();
    }

    /**
     * Builds a request with no tracks. It carries SearchUrl, the login name, TrackNumber 0, a
     * fixed Quality of 1 and a single page, and always writes an empty Tracks element.
     */
    public static String createXml4CreateRhapsodyQueue(SourceItemBase origBaseItem, int startIndex) {
        final SourceItemBase baseItem = origBaseItem;
        StringBuffer stringBuffer = new StringBuffer();
        String result = "<?xml version=\"1.0\" ?><PlayList>";
        stringBuffer.append(result);

        StringBuffer listName = new StringBuffer();
        listName.append("<ListName>" + encode(XmlUtilPlayQueue.getCommonStr(baseItem.Name)) + "</ListName>");
        stringBuffer.append(listName);

        StringBuffer listInfo = new StringBuffer();
        listInfo.append("<ListInfo>");

        // The encoded SearchUrl goes into a local, so unlike the list overload this one leaves the
        // caller's item unchanged.
        final String searchUrl = baseItem.SearchUrl == null ? "" : encode(baseItem.SearchUrl);

        // The cast requires origBaseItem to be a NapsterSourceItem at runtime, and any other
        // SourceItemBase makes it throw ClassCastException. A null loginUserName is sent as empty.
        final String loginUserName = ((NapsterSourceItem) origBaseItem).loginUserName;
        final String userName = loginUserName != null ? loginUserName : "";

        listInfo.append("<SourceName>" + encode(XmlUtilPlayQueue.getCommonStr(baseItem.Source)) + "</SourceName>");
        listInfo.append("<SearchUrl>" + XmlUtilPlayQueue.getCommonStr(searchUrl) + "</SearchUrl>");
        // The login name passes through getCommonStr only, not encode.
        listInfo.append("<Login_username>" + XmlUtilPlayQueue.getCommonStr(userName) + "</Login_username>");


        listInfo.append("<MarkSearch>0</MarkSearch>");
        listInfo.append("<TrackNumber>" + 0 + "</TrackNumber>");
        listInfo.append("<Quality>1</Quality>");


        // StartPlayIndex is added only for a positive startIndex on a service at version 1.2 or
        // later, the same rule as the other queue builders.
        if (startIndex > 0 && LPMSBaseAction.INSTANCE.isAtLeastServiceVersion("1.2")) {
            listInfo.append("<StartPlayIndex>" + startIndex + "</StartPlayIndex>");
        }


        listInfo.append("<LastPlayIndex>" + 0 + "</LastPlayIndex>");
        listInfo.append("<SwitchPageMode>" + 0 + "</SwitchPageMode>");
        listInfo.append("<CurrentPage>" + 1 + "</CurrentPage>");
        listInfo.append("<TotalPages>" + 1 + "</TotalPages>");
        listInfo.append("</ListInfo>");
        stringBuffer.append(listInfo);

        // The Tracks element is present even though it is always empty.
        StringBuffer tracks = new StringBuffer();
        tracks.append("<Tracks>");
        tracks.append("</Tracks>");
        stringBuffer.append(tracks);

        String result2 = "</PlayList>";
        stringBuffer.append(result2);
        return stringBuffer.toString();
    }

    /**
     * Builds a request with no tracks from the item's paging and index fields. LastPlayIndex feeds
     * both AlarmPlayIndex and RealIndex, and SearchUrl is encoded into a local, so the item is not
     * changed.
     */
    public static String createXml4CreatePrimeQueue(SourceItemBase origBaseItem) {
        StringBuffer stringBuffer = new StringBuffer();
        String result = "<?xml version=\"1.0\" ?><PlayList>";
        stringBuffer.append(result);

        StringBuffer listName = new StringBuffer();
        listName.append("<ListName>" + encode(XmlUtilPlayQueue.getCommonStr(origBaseItem.Name)) + "</ListName>");
        stringBuffer.append(listName);

        StringBuffer listInfo = new StringBuffer();
        listInfo.append("<ListInfo>");
        listInfo.append("<Radio>" + 0 + "</Radio>");
        final String searchUrl = TextUtils.isEmpty(origBaseItem.SearchUrl) ? "" : encode(origBaseItem.SearchUrl);
        listInfo.append("<AlarmPlayIndex>" + (origBaseItem.LastPlayIndex) + "</AlarmPlayIndex>");

        listInfo.append("<SourceName>" + encode(XmlUtilPlayQueue.getCommonStr(origBaseItem.Source)) + "</SourceName>");
        listInfo.append("<TrackNumber>" + 0 + "</TrackNumber>");
        listInfo.append("<RealIndex>" + origBaseItem.LastPlayIndex + "</RealIndex>");
        listInfo.append("<SearchUrl>" + XmlUtilPlayQueue.getCommonStr(searchUrl) + "</SearchUrl>");
        listInfo.append("<Quality>" + 0 + "</Quality>");

        // CurrentPage and TotalPages are concatenated straight from the item, without the
        // getCommonStr step used by createXml4PrimeMusic.
        listInfo.append("<CurrentPage>" + origBaseItem.CurrentPage + "</CurrentPage>");
        listInfo.append("<TotalPages>" + origBaseItem.TotalPages + "</TotalPages>");

        listInfo.append("</ListInfo>");
        stringBuffer.append(listInfo);

        // Tracks is always present and always empty in this builder.
        StringBuffer tracks = new StringBuffer();
        tracks.append("<Tracks>");
        tracks.append("</Tracks>");
        stringBuffer.append(tracks);


        String result2 = "</PlayList>";
        stringBuffer.append(result2);

        return stringBuffer.toString();
    }

    /**
     * Returns "" for a null item. Otherwise it builds a ListInfo-only document whose login name
     * comes from the LPMSCalmRadioManager account rather than the item.
     */
    public static String createXml4CalmRadioBackQueue(SourceItemBase item) {
        if (item == null) {
            return "";
        }


        StringBuffer stringBuffer = new StringBuffer();
        final String result = "<?xml version=\"1.0\" ?><PlayList>";
        stringBuffer.append(result);

        stringBuffer.append("<ListName>" + encode(XmlUtilPlayQueue.getCommonStr(item.Name)) + "</ListName>");
        stringBuffer.append("<ListInfo>");
        stringBuffer.append("<AlarmPlayIndex>" + 0 + "</AlarmPlayIndex>");
        // SearchUrl is encoded at write time and the item is left as it is, unlike the builders
        // that store the encoded value back.
        stringBuffer.append("<SearchUrl>" + encode(XmlUtilPlayQueue.getCommonStr(item.SearchUrl)) + "</SearchUrl>");
        stringBuffer.append("<requestQuality>" + item.requestQuality + "</requestQuality>");
        stringBuffer.append("<SourceName>" + encode(XmlUtilPlayQueue.getCommonStr(item.Source)) + "</SourceName>");
        // getCalmRadioAccount() is dereferenced without a null check, so an account has to be
        // present when this runs.
        stringBuffer.append("<Login_username>" + encode(XmlUtilPlayQueue.getCommonStr(LPMSCalmRadioManager.getInstance().getCalmRadioAccount().getUserName())) + "</Login_username>");
        // MarkSearch, TrackNumber, UpdateTime and LastPlayIndex are fixed literals in this
        // builder, with UpdateTime set to 1.
        stringBuffer.append("<MarkSearch>" + 0 + "</MarkSearch>");
        stringBuffer.append("<TrackNumber>" + 0 + "</TrackNumber>");
        stringBuffer.append("<UpdateTime>" + 1 + "</UpdateTime>");
        stringBuffer.append("<LastPlayIndex>" + 0 + "</LastPlayIndex>");

        // ListInfo and PlayList are closed in one append, and no Tracks element is written.
        stringBuffer.append("</ListInfo></PlayList>");

        return stringBuffer.toString();
    }

    /**
     * Builds a request with an empty Tracks element. The login name comes from
     * QobuzSharedPreference rather than the item, and the caller's item is not modified.
     */
    public static String createXml4CreateQobuzQueue(SourceItemBase origBaseItem, boolean openQueue, int startIndex) {
        final SourceItemBase baseItem = origBaseItem;
        StringBuffer stringBuffer = new StringBuffer();
        String result = "<?xml version=\"1.0\" ?><PlayList>";
        stringBuffer.append(result);

        StringBuffer listName = new StringBuffer();
        // Encoding in this method goes through the fully named org.teleal
        // PlayQueueXmlCreator.XMLUtil, not through the encode helper, which resolves
        // PlayQueueXmlCreator in this package. For ListName the order is also reversed: Encode
        // runs first and getCommonStr second.
        listName.append("<ListName>" + XmlUtilPlayQueue.getCommonStr(org.teleal.cling.support.playqueue.callback.PlayQueueXmlCreator.XMLUtil.Encode(baseItem.Name)) + "</ListName>");
        stringBuffer.append(listName);

        StringBuffer listInfo = new StringBuffer();
        listInfo.append("<ListInfo>");
        String searchUrl = baseItem.SearchUrl == null ? "" : org.teleal.cling.support.playqueue.callback.PlayQueueXmlCreator.XMLUtil.Encode(baseItem.SearchUrl);
        // Any space that remains after Encode is replaced by %20 before the value is written.
        searchUrl = searchUrl.replace(" ", "%20");
        // getUserInfo() is dereferenced directly. Only a null username is guarded, and it is sent
        // as empty.
        final String username = QobuzSharedPreference.getInstance().getUserInfo().username;
        final String userName = username != null ? username : "";


        listInfo.append("<SourceName>" + org.teleal.cling.support.playqueue.callback.PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(baseItem.Source)) + "</SourceName>");
        // AlarmPlayIndex is sent only when openQueue is true, while LastPlayIndex below is sent in
        // both cases.
        if (openQueue) {
            listInfo.append("<AlarmPlayIndex>" + baseItem.LastPlayIndex + "</AlarmPlayIndex>");
        }

        // StartPlayIndex follows the same positive-index and version 1.2 rule as the other queue
        // builders.
        if (startIndex > 0 && LPMSBaseAction.INSTANCE.isAtLeastServiceVersion("1.2")) {
            listInfo.append("<StartPlayIndex>" + startIndex + "</StartPlayIndex>");
        }


        listInfo.append("<TrackNumber>" + 0 + "</TrackNumber>");
        listInfo.append("<MarkSearch>0</MarkSearch>");
        listInfo.append("<SearchUrl>" + XmlUtilPlayQueue.getCommonStr(searchUrl) + "</SearchUrl>");

        // A null or empty requestQuality falls back to the item's Quality field, and a non-empty
        // one is sent instead, so exactly one of the two elements appears.
        if (TextUtils.isEmpty(baseItem.requestQuality)) {
            listInfo.append("<Quality>" + baseItem.Quality + "</Quality>");
        } else {
            listInfo.append("<requestQuality>" + baseItem.requestQuality + "</requestQuality>");
        }

        listInfo.append("<Login_username>" + XmlUtilPlayQueue.getCommonStr(userName) + "</Login_username>");
        listInfo.append("<LastPlayIndex>" + baseItem.LastPlayIndex + "</LastPlayIndex>");
        listInfo.append("<SwitchPageMode>" + 0 + "</SwitchPageMode>");
        listInfo.append("<CurrentPage>" + 1 + "</CurrentPage>");
        listInfo.append("<TotalPages>" + 1 + "</TotalPages>");

        listInfo.append("</ListInfo>");
        stringBuffer.append(listInfo);

        StringBuffer tracks = new StringBuffer();
        tracks.append("<Tracks>");
        tracks.append("</Tracks>");
        stringBuffer.append(tracks);


        String result2 = "</PlayList>";
        stringBuffer.append(result2);

        return stringBuffer.toString();
    }

    /**
     * Rebuilds a ListInfo-only request from a stored ListInfoItem. item must be non-null, because
     * its fields are read without a check, and a null loginUserName is sent as empty.
     */
    public static String createXml4CreateCalmRadioBackQueue(ListInfoItem item) {
        StringBuffer stringBuffer = new StringBuffer();
        String result = "<?xml version=\"1.0\" ?><PlayList>";
        stringBuffer.append(result);

        stringBuffer.append("<ListName>" + encode(XmlUtilPlayQueue.getCommonStr(item.Name)) + "</ListName>");

        StringBuffer listInfo = new StringBuffer();
        listInfo.append("<ListInfo>");
        listInfo.append("<SearchUrl>" + encode(XmlUtilPlayQueue.getCommonStr(item.SearchUrl)) + "</SearchUrl>");
        listInfo.append("<SourceName>" + encode(XmlUtilPlayQueue.getCommonStr(item.Source)) + "</SourceName>");
        listInfo.append("<Login_username>" + encode(XmlUtilPlayQueue.getCommonStr(item.loginUserName != null ? item.loginUserName : "")) + "</Login_username>");
        // requestQuality is concatenated raw, so a null field appears as the text null.
        listInfo.append("<requestQuality>" + item.requestQuality + "</requestQuality>");
        listInfo.append("</ListInfo>");
        stringBuffer.append(listInfo);

        String result2 = "</PlayList>";
        stringBuffer.append(result2);

        return stringBuffer.toString();
    }

    /**
     * Builds a one-track append request. TrackNumber is fixed at 1 even when query is null, and in
     * that case no Tracks element is written. The track carries Source, URL, Metadata and Id but
     * no Key.
     */
    public static String createXml4AppendTracksInQueueExForQobuz(SourceItemBase origBaseItem, AlbumInfo query) {
        final SourceItemBase baseItem = origBaseItem;
        StringBuffer stringBuffer = new StringBuffer();
        String result = "<?xml version=\"1.0\" ?><PlayList>";
        stringBuffer.append(result);

        StringBuffer listName = new StringBuffer();
        listName.append("<ListName>" + encode(XmlUtilPlayQueue.getCommonStr(baseItem.Name)) + "</ListName>");
        stringBuffer.append(listName);

        StringBuffer listInfo = new StringBuffer();
        listInfo.append("<ListInfo>");
        listInfo.append("<Radio>" + (baseItem.isRadio ? 1 : 0) + "</Radio>");
        final int tlen = 1;
        // Stores the encoded SearchUrl back on the caller's item, as the other append builder
        // does.
        baseItem.SearchUrl = baseItem.SearchUrl == null ? "" : encode(baseItem.SearchUrl);
        listInfo.append("<SourceName>" + encode(XmlUtilPlayQueue.getCommonStr(baseItem.Source)) + "</SourceName>");
        listInfo.append("<TrackNumber>" + tlen + "</TrackNumber>");
        listInfo.append("<SearchUrl>" + XmlUtilPlayQueue.getCommonStr(baseItem.SearchUrl) + "</SearchUrl>");
        // Quality comes from the item here, not from the shared mEQuality constant used by
        // createXml4AppendTracksInQueueEx.
        listInfo.append("<Quality>" + baseItem.Quality + "</Quality>");
        listInfo.append("</ListInfo>");
        stringBuffer.append(listInfo);


        if (query != null) {
            StringBuffer tracks = new StringBuffer();
            tracks.append("<Tracks>");

            // With i fixed at 0, the single track is named Track1.
            final int i = 0;
            StringBuffer trackChild = new StringBuffer();
            trackChild.append("<Track" + (i + 1) + ">");

            trackChild.append("<Source>" + XmlUtilPlayQueue.getCommonStr(query.sourceType) + "</Source>");
            trackChild.append("<URL>" + encode(XmlUtilPlayQueue.getCommonStr(query.playUri)) + "</URL>");
            trackChild.append("<Metadata>");

            try {
                // A failure in convert2Xml leaves Metadata empty, and the Id element is still
                // written after it.
                trackChild.append(XmlAlbumInfo.convert2Xml(query, baseItem.isRadio));
            } catch (Exception e) {
                e.printStackTrace();
                trackChild.append("");
            }

            trackChild.append("</Metadata>");
            trackChild.append("<Id>" + query.song_id + "</Id>");
            trackChild.append("</Track" + (i + 1) + ">");
            tracks.append(trackChild.toString());

            tracks.append("</Tracks>");
            stringBuffer.append(tracks);
        }

        String result2 = "</PlayList>";
        stringBuffer.append(result2);
        return stringBuffer.toString();
    }

    /**
     * Builds a queue whose login name comes from IHeartRadioSharedPreference. When the item's
     * hasMedia is false, TrackNumber is 0 and the method returns right after ListInfo, so a
     * non-empty queue is ignored. Otherwise the queue is written as tracks with URL, Metadata, Id
     * and Source.
     */
    public static String createXml4CreateIHeartRadioQueue(SourceItemBase origBaseItem, List<AlbumInfo> queue, int startIndex) {
        final SourceItemBase baseItem = origBaseItem;
        StringBuffer stringBuffer = new StringBuffer();
        String result = "<?xml version=\"1.0\" ?><PlayList>";
        stringBuffer.append(result);

        StringBuffer listName = new StringBuffer();
        listName.append("<ListName>" + encode(XmlUtilPlayQueue.getCommonStr(baseItem.Name)) + "</ListName>");
        stringBuffer.append(listName);

        StringBuffer listInfo = new StringBuffer();
        listInfo.append("<ListInfo>");
        // Stores the encoded SearchUrl back on the caller's item before ListInfo is written.
        baseItem.SearchUrl = baseItem.SearchUrl == null ? "" : encode(baseItem.SearchUrl);

        final int isRadio = baseItem.isRadio ? 1 : 0;
        // getUserInfo() is read without a null check, and the name goes into Login_username
        // through getCommonStr only, without encode.
        final String login_username = IHeartRadioSharedPreference.getInstance().getUserInfo().name;

        listInfo.append("<Radio>" + isRadio + "</Radio>");
        listInfo.append("<SourceName>" + encode(XmlUtilPlayQueue.getCommonStr(baseItem.Source)) + "</SourceName>");
        listInfo.append("<SearchUrl>" + XmlUtilPlayQueue.getCommonStr(baseItem.SearchUrl) + "</SearchUrl>");
        listInfo.append("<Login_username>" + XmlUtilPlayQueue.getCommonStr(login_username) + "</Login_username>");
        // Example: hasMedia true with 4 items gives 4, hasMedia false gives 0 whatever the queue
        // holds, and a null queue gives 0.
        final int trackNum = baseItem.hasMedia ? (queue != null ? queue.size() : 0) : 0;
        listInfo.append("<TrackNumber>" + trackNum + "</TrackNumber>");

        listInfo.append("<Quality>" + baseItem.Quality + "</Quality>");
        // StartPlayIndex appears only for a positive startIndex on a service at version 1.2 or
        // later.
        if (startIndex > 0 && LPMSBaseAction.INSTANCE.isAtLeastServiceVersion("1.2")) {
            listInfo.append("<StartPlayIndex>" + startIndex + "</StartPlayIndex>");
        }

        listInfo.append("<UpdateTime>" + 0 + "</UpdateTime>");
        listInfo.append("<LastPlayIndex>" + 0 + "</LastPlayIndex>");

        listInfo.append("<SwitchPageMode>" + 0 + "</SwitchPageMode>");
        listInfo.append("<CurrentPage>" + 0 + "</CurrentPage>");
        listInfo.append("<TotalPages>" + 0 + "</TotalPages>");
        listInfo.append("</ListInfo>");
        stringBuffer.append(listInfo);

        // The early return closes PlayList without any Tracks element, which keeps TrackNumber 0
        // consistent with the body.
        if (!baseItem.hasMedia) {
            String result2 = "</PlayList>";
            stringBuffer.append(result2);
            return stringBuffer.toString();
        }

        if (queue != null && queue.size() > 0) {
            StringBuffer tracks = new StringBuffer();
            tracks.append("<Tracks>");
            for (int i = 0; i < queue.size(); i++) {
                AlbumInfo item = queue.get(i);
                StringBuffer trackChild = new StringBuffer();
                trackChild.append("<Track" + (i + 1) + ">");
                trackChild.append("<URL>" + encode(XmlUtilPlayQueue.getCommonStr(item.playUri)) + "</URL>");
                trackChild.append("<Metadata>");

                try {
                    trackChild.append(XmlAlbumInfo.convert2Xml(item, baseItem.isRadio));
                } catch (Exception e) {
                    e.printStackTrace();
                    trackChild.append("");
                }

                trackChild.append("</Metadata>");

                trackChild.append("<Id>" + item.song_id + "</Id>");
                trackChild.append("<Source>" + encode(XmlUtilPlayQueue.getCommonStr(item.sourceType)) + "</Source>");
                trackChild.append("</Track" + (i + 1) + ">");
                tracks.append(trackChild.toString());
            }
            tracks.append("</Tracks>");
            stringBuffer.append(tracks);
        }


        String result2 = "</PlayList>";
        stringBuffer.append(result2);
        return stringBuffer.toString();
    }

    /**
     * Same as createXml4CreateIHeartRadioQueue, including the hasMedia early return, except that
     * no login name is written.
     */
    public static String createXml4CreateRadioDeQueue(SourceItemBase origBaseItem, List<AlbumInfo> queue, int startIndex) {
        final SourceItemBase baseItem = origBaseItem;
        StringBuffer stringBuffer = new StringBuffer();
        String result = "<?xml version=\"1.0\" ?><PlayList>";
        stringBuffer.append(result);

        StringBuffer listName = new StringBuffer();
        listName.append("<ListName>" + encode(XmlUtilPlayQueue.getCommonStr(baseItem.Name)) + "</ListName>");
        stringBuffer.append(listName);

        StringBuffer listInfo = new StringBuffer();
        listInfo.append("<ListInfo>");
        baseItem.SearchUrl = baseItem.SearchUrl == null ? "" : encode(baseItem.SearchUrl);

        listInfo.append("<Radio>" + (baseItem.isRadio ? 1 : 0) + "</Radio>");
        listInfo.append("<SourceName>" + encode(XmlUtilPlayQueue.getCommonStr(baseItem.Source)) + "</SourceName>");
        listInfo.append("<SearchUrl>" + XmlUtilPlayQueue.getCommonStr(baseItem.SearchUrl) + "</SearchUrl>");
        // hasMedia false forces 0 here, matching the early return below that skips the tracks.
        final int trackNum = baseItem.hasMedia ? (queue != null ? queue.size() : 0) : 0;
        listInfo.append("<TrackNumber>" + trackNum + "</TrackNumber>");

        listInfo.append("<Quality>" + baseItem.Quality + "</Quality>");
        if (startIndex > 0 && LPMSBaseAction.INSTANCE.isAtLeastServiceVersion("1.2")) {
            listInfo.append("<StartPlayIndex>" + startIndex + "</StartPlayIndex>");
        }

        listInfo.append("<UpdateTime>" + 0 + "</UpdateTime>");
        listInfo.append("<LastPlayIndex>" + 0 + "</LastPlayIndex>");

        listInfo.append("<SwitchPageMode>" + 0 + "</SwitchPageMode>");
        listInfo.append("<CurrentPage>" + 0 + "</CurrentPage>");
        listInfo.append("<TotalPages>" + 0 + "</TotalPages>");
        listInfo.append("</ListInfo>");
        stringBuffer.append(listInfo);

        // Without media the document ends after ListInfo, even if queue holds items.
        if (!baseItem.hasMedia) {
            String result2 = "</PlayList>";
            stringBuffer.append(result2);
            return stringBuffer.toString();
        }

        if (queue != null && queue.size() > 0) {
            StringBuffer tracks = new StringBuffer();
            tracks.append("<Tracks>");
            for (int i = 0; i < queue.size(); i++) {
                AlbumInfo item = queue.get(i);
                StringBuffer trackChild = new StringBuffer();
                trackChild.append("<Track" + (i + 1) + ">");
                trackChild.append("<URL>" + encode(XmlUtilPlayQueue.getCommonStr(item.playUri)) + "</URL>");
                trackChild.append("<Metadata>");

                try {
                    trackChild.append(XmlAlbumInfo.convert2Xml(item, baseItem.isRadio));
                } catch (Exception e) {
                    e.printStackTrace();
                    trackChild.append("");
                }

                trackChild.append("</Metadata>");

                trackChild.append("<Id>" + item.song_id + "</Id>");
                trackChild.append("<Source>" + encode(XmlUtilPlayQueue.getCommonStr(item.sourceType)) + "</Source>");
                trackChild.append("</Track" + (i + 1) + ">");
                tracks.append(trackChild.toString());
            }
            tracks.append("</Tracks>");
            stringBuffer.append(tracks);
        }


        String result2 = "</PlayList>";
        stringBuffer.append(result2);
        return stringBuffer.toString();
    }

    /**
     * Has the same one-track layout as createXml4AppendTracksInQueueExForQobuz, but Quality comes
     * from the shared PlayQueueXmlConstants.mEQuality and the track has no Id element.
     */
    public static String createXml4AppendTracksInQueueEx(SourceItemBase origBaseItem, AlbumInfo query) {
        final SourceItemBase baseItem = origBaseItem;
        StringBuffer stringBuffer = new StringBuffer();
        String result = "<?xml version=\"1.0\" ?><PlayList>";
        stringBuffer.append(result);

        StringBuffer listName = new StringBuffer();
        listName.append("<ListName>" + encode(XmlUtilPlayQueue.getCommonStr(baseItem.Name)) + "</ListName>");
        stringBuffer.append(listName);

        StringBuffer listInfo = new StringBuffer();
        listInfo.append("<ListInfo>");
        listInfo.append("<Radio>" + (baseItem.isRadio ? 1 : 0) + "</Radio>");
        final int tlen = 1;
        // Stores the encoded SearchUrl back on the caller's item, so it is encoded again if the
        // same item is passed in later.
        baseItem.SearchUrl = baseItem.SearchUrl == null ? "" : encode(baseItem.SearchUrl);

        listInfo.append("<SourceName>" + encode(XmlUtilPlayQueue.getCommonStr(baseItem.Source)) + "</SourceName>");
        listInfo.append("<TrackNumber>" + tlen + "</TrackNumber>");
        listInfo.append("<SearchUrl>" + XmlUtilPlayQueue.getCommonStr(baseItem.SearchUrl) + "</SearchUrl>");
        listInfo.append("<Quality>" + PlayQueueXmlConstants.mEQuality.ordinal() + "</Quality>");
        listInfo.append("</ListInfo>");
        stringBuffer.append(listInfo);

        // A null query still leaves TrackNumber 1 in ListInfo, but no Tracks element is written.
        if (query != null) {
            StringBuffer tracks = new StringBuffer();
            tracks.append("<Tracks>");

            final int i = 0;
            StringBuffer trackChild = new StringBuffer();
            trackChild.append("<Track" + (i + 1) + ">");

            trackChild.append("<Source>" + XmlUtilPlayQueue.getCommonStr(query.sourceType) + "</Source>");
            trackChild.append("<URL>" + encode(XmlUtilPlayQueue.getCommonStr(query.playUri)) + "</URL>");
            trackChild.append("<Metadata>");

            try {
                trackChild.append(XmlAlbumInfo.convert2Xml(query, baseItem.isRadio));
            } catch (Exception e) {
                e.printStackTrace();
                trackChild.append("");
            }

            trackChild.append("</Metadata>");
            trackChild.append("</Track" + (i + 1) + ">");
            tracks.append(trackChild.toString());

            tracks.append("</Tracks>");
            stringBuffer.append(tracks);
        }

        String result2 = "</PlayList>";
        stringBuffer.append(result2);
        return stringBuffer.toString();
    }

    /**
     * Returns "" when the item is null or the list is null or empty. Otherwise Radio is always 0,
     * and every track takes its Source from the item rather than the track. Each URL comes from
     * getTrackUrl and its metadata from LPMSXmlUtil.metadataXML.
     */
    public static String createXml4AppendTracksInQueueEx(SourceItemBase origBaseItem, List<LPPlayItem> musicLists) {
        if (origBaseItem != null && musicLists != null && !musicLists.isEmpty()) {
            final SourceItemBase baseItem = origBaseItem;
            StringBuffer stringBuffer = new StringBuffer();
            String result = "<?xml version=\"1.0\" ?><PlayList>";
            stringBuffer.append(result);

            StringBuffer listName = new StringBuffer();
            listName.append("<ListName>" + encode(XmlUtilPlayQueue.getCommonStr(baseItem.Name)) + "</ListName>");
            stringBuffer.append(listName);

            StringBuffer listInfo = new StringBuffer();
            final int isRadio = 0;
            listInfo.append("<ListInfo>" + "<Radio>" + isRadio + "</Radio>");
            final int tlen = musicLists.size();
            // The null checks above guarantee a non-null item before its SearchUrl is replaced
            // with the encoded form.
            baseItem.SearchUrl = baseItem.SearchUrl == null ? "" : encode(baseItem.SearchUrl);

            listInfo.append("<SourceName>" + encode(XmlUtilPlayQueue.getCommonStr(baseItem.Source)) + "</SourceName>");
            listInfo.append("<TrackNumber>" + tlen + "</TrackNumber>");
            listInfo.append("<SearchUrl>" + XmlUtilPlayQueue.getCommonStr(baseItem.SearchUrl) + "</SearchUrl>");
            listInfo.append("<Quality>" + PlayQueueXmlConstants.mEQuality.ordinal() + "</Quality>");
            listInfo.append("</ListInfo>");
            stringBuffer.append(listInfo);

            StringBuffer tracks = new StringBuffer();
            tracks.append("<Tracks>");

            for (int i = 0; i < musicLists.size(); i++) {
                LPPlayItem item = musicLists.get(i);
                StringBuilder trackChild = new StringBuilder();
                trackChild.append("<Track" + (i + 1) + ">");
                // Each track repeats the item's Source, so all tracks in one call share the same
                // source name.
                trackChild.append("<Source>" + encode(XmlUtilPlayQueue.getCommonStr(baseItem.Source)) + "</Source>");
                trackChild.append("<URL>" + encode(XmlUtilPlayQueue.getCommonStr(item.getTrackUrl())) + "</URL>");
                trackChild.append("<Metadata>");
                try {
                    // If metadataXML throws, Metadata stays empty and the track is kept.
                    trackChild.append(LPMSXmlUtil.metadataXML(item));
                } catch (Exception e) {
                    e.printStackTrace();
                    trackChild.append("");
                }

                trackChild.append("</Metadata>");
                trackChild.append("</Track" + (i + 1) + ">");
                tracks.append(trackChild);
            }

            tracks.append("</Tracks>");
            stringBuffer.append(tracks);


            String result2 = "</PlayList>";
            stringBuffer.append(result2);
            return stringBuffer.toString();
        } else {
            return "";
        }
    }

    /**
     * Rebuilds a queue from a stored ListInfoItem. Every field comes from the item except Quality,
     * which is read from the shared constant, and each track's Source is the list's Source rather
     * than the track's sourceType. The item is read but not modified, and SearchUrl is encoded at
     * write time.
     */
    public static String createXml4CreateTTPODBackQueue(ListInfoItem item, List<AlbumInfo> queue) {
        final String name = item.Name;
        final String source = item.Source;
        final String searchUrl = item.SearchUrl;


        StringBuffer stringBuffer = new StringBuffer();
        final String result = "<?xml version=\"1.0\" ?><PlayList>";
        stringBuffer.append(result);

        stringBuffer.append("<ListName>" + encode(XmlUtilPlayQueue.getCommonStr(name)) + "</ListName>");

        StringBuffer listInfo = new StringBuffer();
        listInfo.append("<ListInfo>");


        final int tlen = queue == null ? 0 : queue.size();

        listInfo.append("<SourceName>" + encode(XmlUtilPlayQueue.getCommonStr(source)) + "</SourceName>");
        listInfo.append("<TrackNumber>" + tlen + "</TrackNumber>");
        listInfo.append("<SearchUrl>" + encode(XmlUtilPlayQueue.getCommonStr(searchUrl)) + "</SearchUrl>");
        listInfo.append("<Quality>" + PlayQueueXmlConstants.mEQuality.ordinal() + "</Quality>");
        listInfo.append("<LastPlayIndex>" + item.LastPlayIndex + "</LastPlayIndex>");
        final String username = item.loginUserName;
        // A null loginUserName is sent as an empty login name.
        final String usernames = username != null ? username : "";
        listInfo.append("<Login_username>" + encode(XmlUtilPlayQueue.getCommonStr(usernames)) + "</Login_username>");
        listInfo.append("<CurrentPage>" + item.currPage + "</CurrentPage>");
        listInfo.append("<TotalPages>" + item.totalPage + "</TotalPages>");


        listInfo.append("</ListInfo>");
        stringBuffer.append(listInfo);

        if (queue != null && queue.size() > 0) {
            StringBuffer tracks = new StringBuffer();
            tracks.append("<Tracks>");
            // Logs the track count, then one success or error line per track, under the MTrack
            // tag.
            LogsUpnpSearchUtil.e("MTrack", "totlen:" + queue.size());
            for (int i = 0; i < queue.size(); i++) {
                AlbumInfo item1 = queue.get(i);
                StringBuffer trackChild = new StringBuffer();
                trackChild.append("<Track" + (i + 1) + ">");

                trackChild.append("<Source>" + encode(XmlUtilPlayQueue.getCommonStr(source)) + "</Source>");
                trackChild.append("<URL>" + encode(XmlUtilPlayQueue.getCommonStr(item1.playUri)) + "</URL>");
                trackChild.append("<Metadata>");

                try {
                    // Metadata is built with the radio flag false for every track in this builder.
                    trackChild.append(XmlAlbumInfo.convert2Xml(item1, false));
                    LogsUpnpSearchUtil.e("MTrack", "success:tracklist:" + i);
                } catch (Exception e) {
                    LogsUpnpSearchUtil.e("MTrack", "error:tracklist:" + i);
                    e.printStackTrace();
                    trackChild.append("");
                }

                trackChild.append("</Metadata>");
                trackChild.append("</Track" + (i + 1) + ">");
                tracks.append(trackChild.toString());
            }
            tracks.append("</Tracks>");
            stringBuffer.append(tracks);
        }

        String result2 = "</PlayList>";
        stringBuffer.append(result2);
        return stringBuffer.toString();
    }

    /**
     * Rebuilds a ListInfo-only request from a ListInfoItem, with the login name and streaming
     * quality read from QobuzSharedPreference. TrackNumber is always 0, UpdateTime is 1, and
     * LastPlayIndex and paging come from the item.
     */
    public static String createXml4QobuzBackupQueue(ListInfoItem item, List<AlbumInfo> queue) {
        final String name = item.Name;
        final String source = item.Source;
        final String searchUrl = item.SearchUrl;

        StringBuffer stringBuffer = new StringBuffer();
        final String result = "<?xml version=\"1.0\" ?><PlayList>";
        stringBuffer.append(result);

        stringBuffer.append("<ListName>" + encode(XmlUtilPlayQueue.getCommonStr(name)) + "</ListName>");

        StringBuffer listInfo = new StringBuffer();
        listInfo.append("<ListInfo>");
        listInfo.append("<SearchUrl>" + encode(XmlUtilPlayQueue.getCommonStr(searchUrl)) + "</SearchUrl>");

        listInfo.append("<SourceName>" + encode(XmlUtilPlayQueue.getCommonStr(source)) + "</SourceName>");

        // getUserInfo() is dereferenced without a check, and only a null username is replaced by
        // empty.
        final String username = QobuzSharedPreference.getInstance().getUserInfo().username;
        final String userNames = username != null ? username : "";

        listInfo.append("<Login_username>" + encode(XmlUtilPlayQueue.getCommonStr(userNames)) + "</Login_username>");

        listInfo.append("<MarkSearch>" + 0 + "</MarkSearch>");
        listInfo.append("<TrackNumber>" + 0 + "</TrackNumber>");
        // getStreamingQuality() is turned into text with String.valueOf before it is written.
        final String qualityStr = String.valueOf(QobuzSharedPreference.getInstance().getStreamingQuality());
        listInfo.append("<Quality>" + qualityStr + "</Quality>");
        listInfo.append("<UpdateTime>" + 1 + "</UpdateTime>");
        listInfo.append("<LastPlayIndex>" + item.LastPlayIndex + "</LastPlayIndex>");

        listInfo.append("<CurrentPage>" + item.currPage + "</CurrentPage>");
        listInfo.append("<TotalPages>" + item.totalPage + "</TotalPages>");

        listInfo.append("</ListInfo>");
        stringBuffer.append(listInfo);

        // Tracks are left empty; the device fetches them from the service
        if (queue != null && queue.size() > 0) {
            StringBuffer tracks = new StringBuffer();


            // The queue's items are never read, and its size only decides whether this empty pair
            // is written. A null or empty queue leaves Tracks out entirely.
            tracks.append("<Tracks>");
            tracks.append("</Tracks>");
            stringBuffer.append(tracks);
        }

        String result2 = "</PlayList>";
        stringBuffer.append(result2);
        return stringBuffer.toString();
    }

    /**
     * Rebuilds a custom-list queue from a ListInfoItem. ListInfo carries the fixed custom group
     * name, the queue size, the shared quality ordinal and the item's paging, but no SearchUrl or
     * Radio element. Each track has URL, Source, Id, Key and metadata built with the radio flag
     * false.
     */
    public static String createXml4CreateOtherCustomBackQueue(ListInfoItem item, List<AlbumInfo> queue) {
        final String name = item.Name;
        final String source = item.Source;


        final StringBuffer stringBuffer = new StringBuffer();
        final String result = "<?xml version=\"1.0\" ?><PlayList>";
        stringBuffer.append(result);

        stringBuffer.append("<ListName>" + encode(XmlUtilPlayQueue.getCommonStr(name)) + "</ListName>");

        StringBuffer listInfo = new StringBuffer();
        listInfo.append("<ListInfo>");


        final int tlen = queue == null ? 0 : queue.size();

        listInfo.append("<SourceName>" + encode(XmlUtilPlayQueue.getCommonStr(source)) + "</SourceName>");

        // The group name is passed through getCommonStr and encode here, while other builders
        // write the same name as a literal inside the tag.
        listInfo.append("<Group_name>" + encode(XmlUtilPlayQueue.getCommonStr("WiimuCustomList")) + "</Group_name>");
        listInfo.append("<TrackNumber>" + tlen + "</TrackNumber>");

        listInfo.append("<Quality>" + PlayQueueXmlConstants.mEQuality.ordinal() + "</Quality>");
        listInfo.append("<LastPlayIndex>" + item.LastPlayIndex + "</LastPlayIndex>");
        listInfo.append("<CurrentPage>" + item.currPage + "</CurrentPage>");
        listInfo.append("<TotalPages>" + item.totalPage + "</TotalPages>");


        listInfo.append("</ListInfo>");
        stringBuffer.append(listInfo);

        if (queue != null && queue.size() > 0) {
            StringBuffer tracks = new StringBuffer();


            tracks.append("<Tracks>");

            for (int i = 0; i < queue.size(); i++) {
                final AlbumInfo albumInfo = queue.get(i);
                StringBuffer trackChild = new StringBuffer();
                trackChild.append("<Track" + (i + 1) + ">");
                // Each track uses its own sourceType here, unlike the back-queue builders that
                // reuse the list's Source.
                trackChild.append("<URL>" + encode(XmlUtilPlayQueue.getCommonStr(albumInfo.playUri)) + "</URL>");
                trackChild.append("<Source>" + encode(XmlUtilPlayQueue.getCommonStr(albumInfo.sourceType)) + "</Source>");
                trackChild.append("<Id>" + albumInfo.song_id + "</Id>");

                // Title and artist are URL-encoded into the template, and a null value is written
                // as "null". Spaces, both the separator and those inside the names, are sent as
                // %20, while a '+' or '%' in a name stays %2B or %25. For example, title "Rock Roll"
                // with artist "Ann" gives q=Rock%20Roll%20Ann.
                String keyValue = String.format("http://so.ard.iyyin.com/s/song_with_out?q=%s %s&page=1&size=10", new Object[]{albumInfo.title, albumInfo.artist});
                // The unencoded key from the line above survives only if encoding throws. Normally
                // it is replaced by the encoded form.
                try {
                    keyValue = String.format("http://so.ard.iyyin.com/s/song_with_out?q=%s %s&page=1&size=10", new Object[]{URLEncoder.encode(String.valueOf(albumInfo.title), "UTF-8"), URLEncoder.encode(String.valueOf(albumInfo.artist), "UTF-8")});
                    keyValue = keyValue.replaceAll("[ +]", "%20");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                trackChild.append("<Key>" + encode(keyValue) + "</Key>");

                trackChild.append("<Metadata>");

                try {
                    // The radio flag is always false for these tracks, and a failure leaves
                    // Metadata empty.
                    trackChild.append(XmlAlbumInfo.convert2Xml(albumInfo, false));
                } catch (Exception e) {
                    e.printStackTrace();
                    trackChild.append("");
                }

                trackChild.append("</Metadata>");

                trackChild.append("</Track" + (i + 1) + ">");
                tracks.append(trackChild.toString());
            }


            tracks.append("</Tracks>");
            stringBuffer.append(tracks);
        }

        String result2 = "</PlayList>";
        stringBuffer.append(result2);
        return stringBuffer.toString();
    }

    /**
     * Same as createXml4CreateOtherCustomBackQueue, plus an encoded SearchUrl element.
     */
    public static String createBackQueueForQingting(ListInfoItem item, List<AlbumInfo> queue) {
        final String name = item.Name;
        final String source = item.Source;


        final StringBuffer stringBuffer = new StringBuffer();
        final String result = "<?xml version=\"1.0\" ?><PlayList>";
        stringBuffer.append(result);

        // ListName, SourceName and the group name are encoded exactly as in
        // createXml4CreateOtherCustomBackQueue.
        stringBuffer.append("<ListName>" + encode(XmlUtilPlayQueue.getCommonStr(name)) + "</ListName>");

        StringBuffer listInfo = new StringBuffer();
        listInfo.append("<ListInfo>");


        final int tlen = queue == null ? 0 : queue.size();

        listInfo.append("<SourceName>" + encode(XmlUtilPlayQueue.getCommonStr(source)) + "</SourceName>");

        listInfo.append("<Group_name>" + encode(XmlUtilPlayQueue.getCommonStr("WiimuCustomList")) + "</Group_name>");
        listInfo.append("<TrackNumber>" + tlen + "</TrackNumber>");

        listInfo.append("<Quality>" + PlayQueueXmlConstants.mEQuality.ordinal() + "</Quality>");
        listInfo.append("<LastPlayIndex>" + item.LastPlayIndex + "</LastPlayIndex>");
        // SearchUrl is encoded at write time, and the ListInfoItem itself is not changed.
        listInfo.append("<SearchUrl>" + encode(XmlUtilPlayQueue.getCommonStr(item.SearchUrl)) + "</SearchUrl>");
        listInfo.append("<CurrentPage>" + item.currPage + "</CurrentPage>");
        listInfo.append("<TotalPages>" + item.totalPage + "</TotalPages>");


        listInfo.append("</ListInfo>");
        stringBuffer.append(listInfo);

        if (queue != null && queue.size() > 0) {
            StringBuffer tracks = new StringBuffer();


            tracks.append("<Tracks>");

            for (int i = 0; i < queue.size(); i++) {
                final AlbumInfo albumInfo = queue.get(i);
                StringBuffer trackChild = new StringBuffer();
                trackChild.append("<Track" + (i + 1) + ">");
                trackChild.append("<URL>" + encode(XmlUtilPlayQueue.getCommonStr(albumInfo.playUri)) + "</URL>");
                trackChild.append("<Source>" + encode(XmlUtilPlayQueue.getCommonStr(albumInfo.sourceType)) + "</Source>");
                trackChild.append("<Id>" + albumInfo.song_id + "</Id>");

                // Same Key handling as createXml4CreateOtherCustomBackQueue.
                String keyValue = String.format("http://so.ard.iyyin.com/s/song_with_out?q=%s %s&page=1&size=10", new Object[]{albumInfo.title, albumInfo.artist});
                try {
                    keyValue = String.format("http://so.ard.iyyin.com/s/song_with_out?q=%s %s&page=1&size=10", new Object[]{URLEncoder.encode(String.valueOf(albumInfo.title), "UTF-8"), URLEncoder.encode(String.valueOf(albumInfo.artist), "UTF-8")});
                    keyValue = keyValue.replaceAll("[ +]", "%20");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                trackChild.append("<Key>" + encode(keyValue) + "</Key>");

                trackChild.append("<Metadata>");

                try {
                    // Metadata is built with the radio flag false, and a failure leaves it empty
                    // while the track is kept.
                    trackChild.append(XmlAlbumInfo.convert2Xml(albumInfo, false));
                } catch (Exception e) {
                    e.printStackTrace();
                    trackChild.append("");
                }

                trackChild.append("</Metadata>");

                trackChild.append("</Track" + (i + 1) + ">");
                tracks.append(trackChild.toString());
            }


            tracks.append("</Tracks>");
            stringBuffer.append(tracks);
        }

        String result2 = "</PlayList>";
        stringBuffer.append(result2);
        return stringBuffer.toString();
    }

    /**
     * Builds a ListInfo-only request in which Radio depends on IPlayQueueTypeImpl.isExtTuneRadio
     * for the source name. TrackNumber is fixed at 0 and no Tracks element is written.
     */
    public static String createXml4CreateTFCardQueue(SourceItemBase origBaseItem, List<AlbumInfo> queue) {
        StringBuffer stringBuffer = new StringBuffer();
        String result = "<?xml version=\"1.0\" ?><PlayList>";
        stringBuffer.append(result);

        StringBuffer listName = new StringBuffer();
        listName.append("<ListName>" + encode(XmlUtilPlayQueue.getCommonStr(origBaseItem.Name)) + "</ListName>");
        stringBuffer.append(listName);

        StringBuffer listInfo = new StringBuffer();
        listInfo.append("<ListInfo>");
        listInfo.append("<Radio>" + (IPlayQueueTypeImpl.isExtTuneRadio(origBaseItem.Source) ? 1 : 0) + "</Radio>");
        final int tlen = 0;
        // Replaces the caller's SearchUrl with its encoded form, which the SearchUrl element then
        // writes as is.
        origBaseItem.SearchUrl = origBaseItem.SearchUrl == null ? "" : encode(origBaseItem.SearchUrl);
        listInfo.append("<SourceName>" + encode(XmlUtilPlayQueue.getCommonStr(origBaseItem.Source)) + "</SourceName>");
        listInfo.append("<TrackNumber>" + tlen + "</TrackNumber>");
        listInfo.append("<SearchUrl>" + XmlUtilPlayQueue.getCommonStr(origBaseItem.SearchUrl) + "</SearchUrl>");
        listInfo.append("</ListInfo>");
        stringBuffer.append(listInfo);

        String result2 = "</PlayList>";
        stringBuffer.append(result2);

        return stringBuffer.toString();
    }

    /**
     * Rebuilds a ListInfo-only request from a stored ListInfoItem with TrackNumber fixed at 0.
     * Quality, LastPlayIndex and paging are copied from the item, and SearchUrl is encoded at
     * write time.
     */
    public static String createXml4CreateTFCardBackQueue(ListInfoItem listInfo, List<AlbumInfo> queue) {
        final String name = listInfo.Name;
        final String source = listInfo.Source;
        final String searchUrl = listInfo.SearchUrl;

        StringBuffer stringBuffer = new StringBuffer();
        String result = "<?xml version=\"1.0\" ?><PlayList>";
        stringBuffer.append(result);

        StringBuffer listName = new StringBuffer();
        listName.append("<ListName>" + encode(XmlUtilPlayQueue.getCommonStr(name)) + "</ListName>");
        stringBuffer.append(listName);

        // Holds the element text under the name listInfo1, because the parameter already uses
        // listInfo.
        StringBuffer listInfo1 = new StringBuffer();
        listInfo1.append("<ListInfo>");
        final int tlen = 0;

        listInfo1.append("<SourceName>" + encode(XmlUtilPlayQueue.getCommonStr(source)) + "</SourceName>");
        listInfo1.append("<TrackNumber>" + tlen + "</TrackNumber>");

        listInfo1.append("<SearchUrl>" + encode(XmlUtilPlayQueue.getCommonStr(searchUrl)) + "</SearchUrl>");
        listInfo1.append("<Quality>" + listInfo.Quality + "</Quality>");
        listInfo1.append("<LastPlayIndex>" + listInfo.LastPlayIndex + "</LastPlayIndex>");

        listInfo1.append("<CurrentPage>" + listInfo.currPage + "</CurrentPage>");
        listInfo1.append("<TotalPages>" + listInfo.totalPage + "</TotalPages>");

        listInfo1.append("</ListInfo>");
        stringBuffer.append(listInfo1);

        String result2 = "</PlayList>";
        stringBuffer.append(result2);
        return stringBuffer.toString();
    }

    /**
     * Rebuilds a queue from a ListInfoItem using the quality split of createXml4CreateTidalQueue,
     * with UpdateTime 1 and the item's paging. Tracks take their Source from the list and hold
     * URL, Metadata and Id.
     */
    public static String createXml4CreateTidalBackQueue(ListInfoItem item, List<AlbumInfo> queue) {
        final String name = item.Name;
        final String source = item.Source;
        final String searchUrl = item.SearchUrl;


        StringBuffer stringBuffer = new StringBuffer();
        final String result = "<?xml version=\"1.0\" ?><PlayList>";
        stringBuffer.append(result);

        stringBuffer.append("<ListName>" + encode(XmlUtilPlayQueue.getCommonStr(name)) + "</ListName>");

        StringBuffer listInfo = new StringBuffer();
        listInfo.append("<ListInfo>");

        // Custom lists add the group element and an AlarmPlayIndex equal to LastPlayIndex, and
        // other lists have neither.
        if (item.iscustom) {
            listInfo.append("<Group_name>WiimuCustomList</Group_name>");
            listInfo.append("<AlarmPlayIndex>" + item.LastPlayIndex + "</AlarmPlayIndex>");
        }


        listInfo.append("<SearchUrl>" + encode(XmlUtilPlayQueue.getCommonStr(searchUrl)) + "</SearchUrl>");
        listInfo.append("<SourceName>" + encode(XmlUtilPlayQueue.getCommonStr(source)) + "</SourceName>");
        final String username = item.loginUserName;
        final String usernames = username != null ? username : "";
        // A null loginUserName is sent as empty, encoded like the other ListInfo text.
        listInfo.append("<Login_username>" + encode(XmlUtilPlayQueue.getCommonStr(usernames)) + "</Login_username>");

        listInfo.append("<MarkSearch>" + 0 + "</MarkSearch>");

        final int tlen = queue == null ? 0 : queue.size();
        listInfo.append("<TrackNumber>" + tlen + "</TrackNumber>");

        // Reads the numeric or named quality from LPMSTidalManager and splits it between Quality
        // and requestQuality, as createXml4CreateTidalQueue does.
        final String qualityStr = LPMSTidalManager.getInstance().getQualityStr();
        if (LPMSUtil.isNumber(qualityStr)) {
            listInfo.append("<Quality>" + qualityStr + "</Quality>");
        } else {
            listInfo.append("<requestQuality>" + qualityStr + "</requestQuality>");
        }


        listInfo.append("<UpdateTime>" + 1 + "</UpdateTime>");
        listInfo.append("<LastPlayIndex>" + item.LastPlayIndex + "</LastPlayIndex>");
        listInfo.append("<CurrentPage>" + item.currPage + "</CurrentPage>");
        listInfo.append("<TotalPages>" + item.totalPage + "</TotalPages>");

        listInfo.append("</ListInfo>");
        stringBuffer.append(listInfo);

        if (queue != null && queue.size() > 0) {
            StringBuffer tracks = new StringBuffer();
            tracks.append("<Tracks>");

            for (int i = 0; i < queue.size(); i++) {
                AlbumInfo item1 = queue.get(i);


                StringBuffer trackChild = new StringBuffer();


                trackChild.append("<Track" + (i + 1) + ">");
                // Every track repeats the list's Source, not the track's sourceType.
                trackChild.append("<Source>" + encode(XmlUtilPlayQueue.getCommonStr(source)) + "</Source>");

                trackChild.append("<URL>" + encode(XmlUtilPlayQueue.getCommonStr(item1.playUri)) + "</URL>");

                trackChild.append("<Metadata>");
                try {
                    // Metadata is built with the radio flag false whatever the list is, and a
                    // failure leaves it empty.
                    trackChild.append(XmlAlbumInfo.convert2Xml(item1, false));
                } catch (Exception e) {
                    e.printStackTrace();
                    trackChild.append("");
                }
                trackChild.append("</Metadata>");

                trackChild.append("<Id>" + item1.song_id + "</Id>");

                try {
                    URLEncoder.encode(item1.title, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    ;
                }

                try {
                    URLEncoder.encode(item1.artist, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    ;
                }

                trackChild.append("</Track" + (i + 1) + ">");
                tracks.append(trackChild.toString());
            }
            tracks.append("</Tracks>");
            stringBuffer.append(tracks);
        }

        String result2 = "</PlayList>";
        stringBuffer.append(result2);
        return stringBuffer.toString();
    }

    /**
     * Builds a minimal request with only SourceName and PressType in ListInfo and no Tracks
     * element. pressType is written raw, without getCommonStr or encode.
     */
    public static String createXml4PresetSpotifyQueue(SourceItemBase origBaseItem, String pressType, int presetNumber) {
        StringBuffer stringBuffer = new StringBuffer();
        String result = "<?xml version=\"1.0\" ?><PlayList>";
        stringBuffer.append(result);

        StringBuffer listName = new StringBuffer();
        listName.append("<ListName>" + encode(XmlUtilPlayQueue.getCommonStr(origBaseItem.Name)) + "</ListName>");
        stringBuffer.append(listName);

        StringBuffer listInfo = new StringBuffer();
        listInfo.append("<ListInfo>");
        listInfo.append("<SourceName>" + encode(XmlUtilPlayQueue.getCommonStr(origBaseItem.Source)) + "</SourceName>");
        listInfo.append("<PressType>" + pressType + "</PressType>");
        listInfo.append("</ListInfo>");
        stringBuffer.append(listInfo);

        String result2 = "</PlayList>";
        stringBuffer.append(result2);

        return stringBuffer.toString();
    }

    /**
     * Builds a preset request whose ListInfo uses a Source element instead of the SourceName used
     * elsewhere. PressType is written raw, Quality comes from the item, and UpdateTime,
     * LastPlayIndex, RealIndex, TrackNumber and SwitchPageMode are fixed at 0.
     */
    public static String createXml4PresetIHeartRadioQueue(SourceItemBase origBaseItem, String pressType, int presetNumber) {
        final SourceItemBase baseItem = origBaseItem;
        StringBuffer stringBuffer = new StringBuffer();
        String result = "<?xml version=\"1.0\" ?><PlayList>";
        stringBuffer.append(result);

        StringBuffer listName = new StringBuffer();
        listName.append("<ListName>" + encode(XmlUtilPlayQueue.getCommonStr(baseItem.Name)) + "</ListName>");
        stringBuffer.append(listName);

        StringBuffer listInfo = new StringBuffer();
        listInfo.append("<ListInfo>");
        // Replaces the caller's SearchUrl with its encoded form, and the login name comes from
        // IHeartRadioSharedPreference as in createXml4CreateIHeartRadioQueue.
        baseItem.SearchUrl = baseItem.SearchUrl == null ? "" : encode(baseItem.SearchUrl);
        final String login_username = IHeartRadioSharedPreference.getInstance().getUserInfo().name;
        listInfo.append("<Source>" + encode(XmlUtilPlayQueue.getCommonStr(baseItem.Source)) + "</Source>");
        listInfo.append("<PressType>" + pressType + "</PressType>");
        listInfo.append("<SearchUrl>" + XmlUtilPlayQueue.getCommonStr(baseItem.SearchUrl) + "</SearchUrl>");
        // The login name is written through getCommonStr only, without encode, and getUserInfo()
        // is used without a null check.
        listInfo.append("<Login_username>" + XmlUtilPlayQueue.getCommonStr(login_username) + "</Login_username>");


        listInfo.append("<Quality>" + baseItem.Quality + "</Quality>");
        listInfo.append("<UpdateTime>" + 0 + "</UpdateTime>");
        listInfo.append("<LastPlayIndex>" + 0 + "</LastPlayIndex>");
        listInfo.append("<RealIndex>" + 0 + "</RealIndex>");
        listInfo.append("<TrackNumber>" + 0 + "</TrackNumber>");
        listInfo.append("<SwitchPageMode>" + 0 + "</SwitchPageMode>");
        listInfo.append("</ListInfo>");
        stringBuffer.append(listInfo);

        String result2 = "</PlayList>";
        stringBuffer.append(result2);

        return stringBuffer.toString();
    }
}
