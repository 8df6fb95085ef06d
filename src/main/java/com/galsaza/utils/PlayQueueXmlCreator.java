package com.galsaza.utils;

import android.text.TextUtils;

import com.zentalia.amazonmusic_library.bean.NodeInfo;
import com.zentalia.linkplaytuneinsdk.bean.TuneInPlayItem;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.LPMSUtil;
import com.zentalia.lpmscalmradio.LPMSCalmRadioManager;
import com.zentalia.lpmstidal.LPMSTidalManager;
import com.zentalia.lpmstidal.bean.TidalHeader;
import com.zentalia.lpmstidal.bean.TidalPlayItem;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.action.lpmslib.LPMSBaseAction;
import com.galsaza.action.lpmslib.calmradio.LPMSCalmRadioAction;
import com.galsaza.action.lpmslib.newtidal.LPMSTidalAction;
import com.galsaza.action.lpmslib.tunein.LPMSTuneInAction;
import com.galsaza.action.newiheartradio.IHeartRadioSharedPreference;
import com.galsaza.action.qobuz.QobuzSharedPreference;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.EQuality;
import com.galsaza.model.rhapsody.NapsterSourceItem;
import com.galsaza.utils.xml.IPlayQueueTypeImpl;
import com.galsaza.utils.xml.LPMSXmlUtil;
import com.galsaza.utils.xml.PlayQueueXmlConstants;
import com.galsaza.utils.xml.XmlAlbumInfo;
import org.teleal.cling.support.playqueue.callback.xml.XmlUtilPlayQueue;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.teleal.cling.support.playqueue.callback.model.ListInfoItem;
import org.ellelia.LogsUpnpSearchUtil;

/**
 * Holds only static builders and the XMLUtil helper, with no instance fields, so calls share
 * nothing except the items passed in and the singletons they read, such as LPMSBaseAction, the
 * service managers and the shared preferences.
 */
public class PlayQueueXmlCreator {
    public PlayQueueXmlCreator() {
    }

    /**
     * Builds a queue holding every given AlbumInfo as a track. TrackNumber is the list size, or 0
     * for a null list, and a null or empty list leaves out the Tracks element entirely. Quality
     * comes from the shared PlayQueueXmlConstants setting rather than from baseItem. baseItem must
     * be non-null, since Name, isRadio, SearchUrl and Source are read from it directly.
     */
    public static String createXml4CreateQueue(SourceItemBase baseItem, List<AlbumInfo> albumInfos) {
        StringBuffer sb = new StringBuffer();
        // The declaration and the PlayList root open the document; the closing PlayList tag
        // appended at the end must remain the last append for the result to be well formed.
        sb.append("<?xml version=\"1.0\" ?><PlayList>");
        sb.append("<ListName>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(baseItem.Name)) + "</ListName>");
        sb.append("<ListInfo>");
        sb.append("<Radio>" + (baseItem.isRadio ? "1" : "0") + "</Radio>");
        // Counted before any output so the header can state the total; for three albums this is 3
        // and the loop below writes Track1 to Track3.
        int trackNumber = albumInfos == null ? 0 : albumInfos.size();
        String searchUrl;
        // A null SearchUrl becomes the empty string; any other value passes through Encode once
        // here, so the SearchUrl element below only adds getCommonStr.
        if (baseItem.SearchUrl == null) {
            searchUrl = "";
        } else {
            searchUrl = XMLUtil.Encode(baseItem.SearchUrl);
        }

        // The encoded value replaces the field on the caller's item, so a later builder given the
        // same item receives the already encoded text.
        baseItem.SearchUrl = searchUrl;
        sb.append("<SourceName>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(baseItem.Source)) + "</SourceName>");
        sb.append("<TrackNumber>" + trackNumber + "</TrackNumber>");
        sb.append("<SearchUrl>" + XmlUtilPlayQueue.getCommonStr(searchUrl) + "</SearchUrl>");
        // Quality is the ordinal of the EQuality held in PlayQueueXmlConstants.mEQuality, read at
        // call time, so changing that shared setting changes every queue built afterwards.
        sb.append("<Quality>" + PlayQueueXmlConstants.mEQuality.ordinal() + "</Quality>");
        sb.append("</ListInfo>");
        // Null and empty lists both skip the Tracks block, which agrees with TrackNumber 0 in the
        // header.
        if (albumInfos != null && albumInfos.size() > 0) {
            sb.append("<Tracks>");
            int i = 0;

            for(int cnt = albumInfos.size(); i < cnt; ++i) {
                AlbumInfo item = (AlbumInfo)albumInfos.get(i);
                // Each track is collected in its own buffer and appended to the document only when
                // complete; element names carry the 1-based position, so index 0 gives Track1 and
                // index 4 gives Track5.
                StringBuffer t = new StringBuffer();
                t.append("<Track" + (i + 1) + ">");
                t.append("<Source>" + XmlUtilPlayQueue.getCommonStr(item.sourceType) + "</Source>");
                t.append("<URL>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(item.playUri)) + "</URL>");
                t.append("<Source>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(item.sourceType)) + "</Source>");
                // Id is concatenated directly from song_id, so its text is whatever string
                // conversion song_id has.
                t.append("<Id>" + item.song_id + "</Id>");
                String key = "";

                // URLEncoder turns spaces into '+' and throws on a null title; the empty catch
                // swallows that, leaving the title part of the key as the empty string.
                try {
                    key = URLEncoder.encode(item.title, "UTF-8");
                } catch (Exception e) {
                }

                String artist = "";

                try {
                    artist = URLEncoder.encode(item.artist, "UTF-8");
                } catch (Exception e) {
                }

                // The search key fills the URL template with the encoded title and artist; after
                // encoding, the only space left is the template's separator, which replaceAll
                // turns into %20. Example: title "Blue Sky" and artist "Lo Fi" give
                // q=Blue+Sky%20Lo+Fi&size=50&page=1, and a null artist gives
                // q=Blue+Sky%20&size=50&page=1.
                key = String.format("http://so.ard.iyyin.com/s/song_with_out?q=%s %s&size=50&page=1", key, artist).replaceAll(" ", "%20");
                // The whole key, including its & separators, goes through Encode before it is
                // placed inside the Key element.
                t.append("<Key>" + PlayQueueXmlCreator.XMLUtil.Encode(key) + "</Key>");
                t.append("<Metadata>");

                // If convert2Xml throws, the stack trace is printed and the Metadata element stays
                // empty, so one bad album neither drops the track nor aborts the document.
                try {
                    t.append(XmlAlbumInfo.convert2Xml(item, baseItem.isRadio));
                } catch (Exception e) {
                    e.printStackTrace();
                    t.append("");
                }

                t.append("</Metadata>");
                t.append("</Track" + (i + 1) + ">");
                sb.append(t.toString());
            }

            sb.append("</Tracks>");
        }

        sb.append("</PlayList>");
        return sb.toString();
    }

    /**
     * Builds an alarm queue from an item whose track XML is already assembled as text in its
     * albumInfos string field; that text is copied into Tracks unchanged. The item's Source must
     * be non-null because it is compared with equalsIgnoreCase before anything else is checked.
     */
    public static String createXml4MoreAlarm(SourceItemBase baseItem) {
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" ?><PlayList>");
        sb.append("<ListName>" + XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(baseItem.Name)) + "</ListName>");
        sb.append("<ListInfo>");
        sb.append("<Radio>" + (baseItem.isRadio ? "1" : "0") + "</Radio>");
        // Group_name is fixed at WiimuCustomList for every alarm queue built here.
        sb.append("<Group_name>WiimuCustomList</Group_name>");
        String searchUrl;
        if (baseItem.SearchUrl == null) {
            searchUrl = "";
        } else {
            searchUrl = XMLUtil.Encode(baseItem.SearchUrl);
        }

        // The encoded URL is stored on the item first; for a UPnPServer source it is then cleared,
        // so the item ends with an empty SearchUrl.
        baseItem.SearchUrl = searchUrl;
        int realIndex = 0;
        // For a UPnPServer source, matched in any letter case, RealIndex becomes 1 and no
        // Login_username element is written; every other source keeps RealIndex 0 and gets a login
        // name, with a null userID written as empty.
        if (baseItem.Source.equalsIgnoreCase("UPnPServer")) {
            baseItem.SearchUrl = "";
            realIndex = 1;
        } else {
            String userName = baseItem.userID != null ? baseItem.userID : "";
            sb.append("<Login_username>" + XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(userName)) + "</Login_username>");
        }

        if (!TextUtils.isEmpty(baseItem.OriginSource)) {
            sb.append("<OriginSource>" + baseItem.OriginSource + "</OriginSource>");
        }

        sb.append("<SourceName>" + XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(baseItem.Source)) + "</SourceName>");
        // With no prepared track XML the item's TrackNumber is forced to "0" before it is written,
        // so header and missing body agree; otherwise the caller's TrackNumber string is sent
        // unchanged.
        if (TextUtils.isEmpty(baseItem.albumInfos)) {
            baseItem.TrackNumber = "0";
        }

        sb.append("<TrackNumber>" + baseItem.TrackNumber + "</TrackNumber>");
        sb.append("<SearchUrl>" + XmlUtilPlayQueue.getCommonStr(baseItem.SearchUrl) + "</SearchUrl>");
        // A non-empty requestQuality takes precedence over the numeric Quality; only one of the
        // two elements is ever written.
        if (TextUtils.isEmpty(baseItem.requestQuality)) {
            sb.append("<Quality>" + baseItem.Quality + "</Quality>");
        } else {
            sb.append("<requestQuality>" + baseItem.requestQuality + "</requestQuality>");
        }

        sb.append("<RealIndex>" + realIndex + "</RealIndex>");
        // The same LastPlayIndex value is written twice, once as LastPlayIndex and once as
        // AlarmPlayIndex.
        sb.append("<LastPlayIndex>" + baseItem.LastPlayIndex + "</LastPlayIndex>");
        sb.append("<AlarmPlayIndex>" + baseItem.LastPlayIndex + "</AlarmPlayIndex>");
        sb.append("<SrcParent>" + baseItem.SrcParent + "</SrcParent>");
        sb.append("<PicUrl>" + baseItem.PicUrl + "</PicUrl>");
        sb.append("</ListInfo>");
        // The Tracks wrapper is added only around non-empty prepared text; the text itself must
        // already hold complete Track elements.
        if (!TextUtils.isEmpty(baseItem.albumInfos)) {
            sb.append("<Tracks>");
            sb.append(baseItem.albumInfos);
            sb.append("</Tracks>");
        }

        sb.append("</PlayList>");
        return sb.toString();
    }

    /**
     * Variant of createXml4CreateQueue for queues with a login and a start index. It adds
     * AlarmPlayIndex, Login_username and LastPlayIndex, fixes Quality at 0, and describes the list
     * as a single page.
     */
    public static String createXml4CreateQueueWithIndex(SourceItemBase baseItem, List<AlbumInfo> albumInfos, int startPlayIndex) {
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" ?><PlayList>");
        sb.append("<ListName>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(baseItem.Name)) + "</ListName>");
        sb.append("<ListInfo>");
        sb.append("<Radio>" + (baseItem.isRadio ? "1" : "0") + "</Radio>");
        // For a custom list the item's LastPlayIndex is set to "1" before any index is written, so
        // AlarmPlayIndex and the later LastPlayIndex both read 1; moving this assignment below the
        // AlarmPlayIndex line would let the two elements disagree.
        if (baseItem.bCustomList) {
            sb.append("<Group_name>WiimuCustomList</Group_name>");
            baseItem.LastPlayIndex = "1";
        }

        // AlarmPlayIndex is always written with the item's current LastPlayIndex; through string
        // concatenation a null value appears as the text null.
        sb.append("<AlarmPlayIndex>" + baseItem.LastPlayIndex + "</AlarmPlayIndex>");
        int trackNumber = albumInfos == null ? 0 : albumInfos.size();
        String searchUrl;
        if (baseItem.SearchUrl == null) {
            searchUrl = "";
        } else {
            searchUrl = XMLUtil.Encode(baseItem.SearchUrl);
        }

        baseItem.SearchUrl = searchUrl;
        sb.append("<SourceName>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(baseItem.Source)) + "</SourceName>");
        // A null userID is written as an empty login name rather than the text null.
        String userName = baseItem.userID != null ? baseItem.userID : "";
        sb.append("<Login_username>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(userName)) + "</Login_username>");
        sb.append("<TrackNumber>" + trackNumber + "</TrackNumber>");
        sb.append("<SearchUrl>" + XmlUtilPlayQueue.getCommonStr(searchUrl) + "</SearchUrl>");
        sb.append("<Quality>0</Quality>");
        // StartPlayIndex is sent only when the index is positive and the service reports version
        // 1.2 or newer; for example index 3 on an older service leaves the element out entirely.
        if (startPlayIndex > 0 && LPMSBaseAction.INSTANCE.isAtLeastServiceVersion("1.2")) {
            sb.append("<StartPlayIndex>" + startPlayIndex + "</StartPlayIndex>");
        }

        sb.append("<LastPlayIndex>" + baseItem.LastPlayIndex + "</LastPlayIndex>");
        // The list is always reported as page 1 of 1, closing ListInfo in the same append.
        sb.append("<CurrentPage>1</CurrentPage><TotalPages>1</TotalPages></ListInfo>");
        if (albumInfos != null && albumInfos.size() > 0) {
            sb.append("<Tracks>");
            int i = 0;

            // Tracks use the same element set, order and search-key rule as createXml4CreateQueue,
            // with one buffer per track.
            for (int cnt = albumInfos.size(); i < cnt; ++i) {
                AlbumInfo item = (AlbumInfo) albumInfos.get(i);
                StringBuffer t = new StringBuffer();
                t.append("<Track" + (i + 1) + ">");
                t.append("<Source>" + XmlUtilPlayQueue.getCommonStr(item.sourceType) + "</Source>");
                t.append("<URL>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(item.playUri)) + "</URL>");
                t.append("<Source>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(item.sourceType)) + "</Source>");
                t.append("<Id>" + item.song_id + "</Id>");
                String key = "";

                try {
                    key = URLEncoder.encode(item.title, "UTF-8");
                } catch (Exception e) {
                }

                String artist = "";

                try {
                    artist = URLEncoder.encode(item.artist, "UTF-8");
                } catch (Exception e) {
                }

                // Same key rule as above; a title with a null artist yields
                // q=Title%20&size=50&page=1 because the failed artist encoding leaves an empty
                // part.
                key = String.format("http://so.ard.iyyin.com/s/song_with_out?q=%s %s&size=50&page=1", key, artist).replaceAll(" ", "%20");
                t.append("<Key>" + PlayQueueXmlCreator.XMLUtil.Encode(key) + "</Key>");
                t.append("<Metadata>");

                try {
                    // Metadata comes from convert2Xml with the item's radio flag; a failure leaves
                    // the element empty.
                    t.append(XmlAlbumInfo.convert2Xml(item, baseItem.isRadio));
                } catch (Exception e) {
                    e.printStackTrace();
                    t.append("");
                }

                t.append("</Metadata>");
                t.append("</Track" + (i + 1) + ">");
                sb.append(t.toString());
            }

            sb.append("</Tracks>");
        }

        sb.append("</PlayList>");
        return sb.toString();
    }

    /**
     * Builds a playlist from LPPlayMusicList entries under the fixed source name My Playlist. A
     * null or empty list returns the empty string instead of a document, so callers must check for
     * it. StartPlayIndex is added for any positive index, without the service-version check used
     * elsewhere.
     */
    public static String createXml4TopTracks(List<LPPlayMusicList> albumInfos, String QueueName, int startPlayIndex) {
        if (albumInfos != null && !albumInfos.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            sb.append("<?xml version=\"1.0\" ?><PlayList>");
            sb.append("<ListName>").append(PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(QueueName))).append("</ListName>");
            sb.append("<ListInfo><SourceName>").append(PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr("My Playlist"))).append("</SourceName>");
            // TrackNumber is the list size, which is at least 1 here because empty lists returned
            // earlier.
            sb.append("<TrackNumber>").append(albumInfos.size()).append("</TrackNumber>");
            if (startPlayIndex > 0) {
                sb.append("<StartPlayIndex>").append(startPlayIndex).append("</StartPlayIndex>");
            }

            sb.append("</ListInfo>");
            sb.append("<Tracks>");

            for(int i = 0; i < albumInfos.size(); ++i) {
                LPPlayMusicList item = (LPPlayMusicList)albumInfos.get(i);
                StringBuilder t = new StringBuilder();
                t.append("<Track").append(i + 1).append(">");
                // LPMSXmlUtil.trackXML writes the track's inner elements straight into t; there is
                // no try/catch around it, so anything it throws reaches the caller and no document
                // is returned.
                LPMSXmlUtil.trackXML(item, t);
                t.append("</Track" + (i + 1) + ">");
                sb.append(t.toString());
            }

            sb.append("</Tracks>");
            sb.append("</PlayList>");
            return sb.toString();
        } else {
            return "";
        }
    }

    /**
     * Builds a Prime queue from NodeInfo items. playItems must be non-null because its size is
     * read unconditionally; an empty list still gives a header with TrackNumber 0 but no Tracks
     * element. Type comes from the item's PressType and paging from its CurrentPage and
     * TotalPages.
     */
    public static String createXml4PrimeMusic(SourceItemBase item, List<NodeInfo> playItems, int realIndex, int startPlayIndex) {
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" ?><PlayList>");
        sb.append("<ListName>").append(PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(item.Name))).append("</ListName>");
        // The SourceName element is opened here and closed a few lines below, after the SearchUrl
        // encoding, so nothing else may be appended in between.
        sb.append("<ListInfo><Radio>0</Radio><SourceName>");
        String searchUrl;
        if (item.SearchUrl == null) {
            searchUrl = "";
        } else {
            searchUrl = XMLUtil.Encode(item.SearchUrl);
        }

        item.SearchUrl = searchUrl;
        sb.append(PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(item.Source))).append("</SourceName>");
        sb.append("<TrackNumber>").append(playItems.size()).append("</TrackNumber>");
        // RealIndex and StartPlayIndex are each written only when positive, and StartPlayIndex
        // here has no version check; realIndex 0 with startPlayIndex 2 gives only a StartPlayIndex
        // of 2.
        if (realIndex > 0) {
            sb.append("<RealIndex>").append(realIndex).append("</RealIndex>");
        }
        if (startPlayIndex > 0) {
            sb.append("<StartPlayIndex>").append(startPlayIndex).append("</StartPlayIndex>");
        }

        sb.append("<SearchUrl>").append(XmlUtilPlayQueue.getCommonStr(item.SearchUrl)).append("</SearchUrl>");
        sb.append("<Type>").append(XmlUtilPlayQueue.getCommonStr(item.PressType)).append("</Type>");
        sb.append("<Quality>0</Quality>");
        // Concatenating with "" turns the numeric paging fields into text before they go through
        // getCommonStr.
        sb.append("<CurrentPage>").append(XmlUtilPlayQueue.getCommonStr("" + item.CurrentPage)).append("</CurrentPage>");
        sb.append("<TotalPages>").append(XmlUtilPlayQueue.getCommonStr("" + item.TotalPages)).append("</TotalPages>");
        sb.append("</ListInfo>");

        if (!playItems.isEmpty()) {
            sb.append("<Tracks>");

            // Each NodeInfo becomes one numbered Track element carrying expiry, event, refresh and
            // play URLs ahead of the usual key, Id and Metadata.
            for (int i = 0, l = playItems.size(); i < l; ++i) {
                NodeInfo playItem = playItems.get(i);
                StringBuilder t = new StringBuilder();
                t.append("<Track").append(i + 1).append(">");
                t.append("<Expires>").append(playItem.getExpires()).append("</Expires>");
                t.append("<PlayEventUrl>").append(playItem.getPlaybackEventCollector()).append("</PlayEventUrl>");
                t.append("<RefreshUrl>").append(playItem.getPlayableself()).append("</RefreshUrl>");
                t.append("<URL>").append(PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(playItem.getPlayUrl()))).append("</URL>");
                // AmazonHeaders is optional: a null or empty header string omits the element
                // rather than writing an empty one.
                t.append(TextUtils.isEmpty(playItem.getHeaders()) ? "" : "<AmazonHeaders>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(playItem.getHeaders())) + "</AmazonHeaders>");
                // Every track's Source is the literal Prime, whatever the item's own Source is.
                t.append("<Source>").append(XmlUtilPlayQueue.getCommonStr("Prime")).append("</Source>");
                String key = "";

                try {
                    key = URLEncoder.encode(playItem.getTitle(), "UTF-8");
                } catch (Exception e) {
                }

                String artist = "";

                try {
                    artist = URLEncoder.encode(playItem.getArtist(), "UTF-8");
                } catch (Exception e) {
                }

                // The key follows the same template and space rule as the other builders, using
                // the NodeInfo title and artist.
                key = String.format("http://so.ard.iyyin.com/s/song_with_out?q=%s %s&size=50&page=1", key, artist).replaceAll(" ", "%20");
                t.append("<Key>").append(PlayQueueXmlCreator.XMLUtil.Encode(key)).append("</Key>");
                t.append("<Id>").append(playItem.getTrackId()).append("</Id>");
                t.append("<Metadata>");

                try {
                    // Metadata comes from XmlAlbumInfo.prime2Xml; a failure prints the trace and
                    // leaves the element empty.
                    t.append(XmlAlbumInfo.prime2Xml(playItem));
                } catch (Exception e) {
                    e.printStackTrace();
                    t.append("");
                }

                t.append("</Metadata>");
                t.append("</Track" + (i + 1) + ">");
                sb.append(t.toString());
            }

            sb.append("</Tracks>");
        }

        sb.append("</PlayList>");
        return sb.toString();
    }

    /**
     * Builds a Tidal queue from a TidalHeader. Tracks are sent only when fast play is supported
     * and the header carries fast-play items; otherwise the header states TrackNumber 0 and
     * RealIndex 0, and no Tracks element follows.
     */
    public static String createXml4Tidal(TidalHeader playHeader, int startPlayIndex) {
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" ?><PlayList>");
        sb.append("<ListName>").append(XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(playHeader.getHeadTitle()))).append("</ListName>");
        sb.append("<ListInfo><Radio>0</Radio>");
        sb.append("<SourceName>").append(XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(playHeader.getMediaSource()))).append("</SourceName>");
        List<TidalPlayItem> getList = playHeader.getFastPlayItems();
        // Nulling the list when fast play is unsupported makes every later emptiness check treat
        // it as absent.
        if (!LPMSTidalAction.isSupportFastPlay()) {
            getList = null;
        }

        int realIndex;
        // RealIndex copies the first fast-play item's position, for example 21 when that item
        // reports 21, and TrackNumber is the number of items. A null first element takes the else
        // branch, giving RealIndex 0 and TrackNumber 0.
        if (getList != null && !getList.isEmpty() && getList.get(0) != null) {
            realIndex = ((TidalPlayItem)getList.get(0)).getPosition();
            sb.append("<TrackNumber>").append(getList.size()).append("</TrackNumber>");
        } else {
            realIndex = 0;
            sb.append("<TrackNumber>0</TrackNumber>");
        }

        sb.append("<RealIndex>").append(realIndex).append("</RealIndex>");
        sb.append("<SearchUrl>").append(XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(playHeader.getSearchUrl()))).append("</SearchUrl>");
        // The quality string, held in the local named searchUrl, picks the element: empty gives
        // <Quality>0</Quality>, numeric text such as "2" gives <Quality>2</Quality>, and any other
        // text is sent unchanged in requestQuality.
        String searchUrl = playHeader.getQuality();
        if (TextUtils.isEmpty(searchUrl) || LPMSUtil.isNumber(searchUrl)) {
            sb.append("<Quality>").append(TextUtils.isEmpty(searchUrl) ? "0" : searchUrl).append("</Quality>");
        } else {
            sb.append("<requestQuality>").append(searchUrl).append("</requestQuality>");
        }

        // StartPlayIndex follows the usual rule: positive index and service version 1.2 or newer.
        if (startPlayIndex > 0 && LPMSBaseAction.INSTANCE.isAtLeastServiceVersion("1.2")) {
            sb.append("<StartPlayIndex>").append(startPlayIndex).append("</StartPlayIndex>");
        }

        // The login name comes from the account held by LPMSTidalManager at call time, not from
        // the header.
        sb.append("<Login_username>").append(XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(LPMSTidalManager.getInstance().getTidalAccount().getUserName()))).append("</Login_username>");
        sb.append("</ListInfo>");
        if (getList != null && !getList.isEmpty()) {
            sb.append("<Tracks>");

            for(int i = 0; i < getList.size(); ++i) {
                TidalPlayItem item = (TidalPlayItem)getList.get(i);
                StringBuilder t = new StringBuilder();
                t.append("<Track").append(i + 1).append(">");
                // Source is the literal Tidal for every track; the search key is built from the
                // track name and artist in the same way as elsewhere.
                t.append("<Source>").append(XmlUtilPlayQueue.getCommonStr("Tidal")).append("</Source>");
                String key = "";

                try {
                    key = URLEncoder.encode(item.getTrackName(), "UTF-8");
                } catch (Exception e) {
                }

                String artist = "";

                try {
                    artist = URLEncoder.encode(item.getTrackArtist(), "UTF-8");
                } catch (Exception e) {
                }

                key = String.format("http://so.ard.iyyin.com/s/song_with_out?q=%s %s&size=50&page=1", key, artist).replaceAll(" ", "%20");
                t.append("<Key>").append(PlayQueueXmlCreator.XMLUtil.Encode(key)).append("</Key>");
                // Id is concatenated from getTrackId after the key, before the Metadata element.
                t.append("<Id>").append(item.getTrackId()).append("</Id>");
                t.append("<Metadata>");

                try {
                    // Metadata comes from LPMSXmlUtil.metadataXML for the TidalPlayItem; a failure
                    // leaves it empty.
                    t.append(LPMSXmlUtil.metadataXML(item));
                } catch (Exception e) {
                    e.printStackTrace();
                    t.append("");
                }

                t.append("</Metadata>");
                t.append("</Track" + (i + 1) + ">");
                sb.append(t.toString());
            }

            sb.append("</Tracks>");
        }

        sb.append("</PlayList>");
        return sb.toString();
    }

    /**
     * Builds a radio header with no tracks: Radio is 1 and TrackNumber 0, and no Tracks element is
     * written, so the station is given through SearchUrl and the names.
     */
    public static String createXml4TuneIn(SourceItemBase baseItem) {
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" ?><PlayList>");
        sb.append("<ListName>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(baseItem.Name)) + "</ListName>");
        sb.append("<ListInfo><Radio>1</Radio>");
        // Null and empty SearchUrl both give the empty string; unlike the queue builders, the
        // encoded value stays local and the item is not modified.
        String searchUrl = TextUtils.isEmpty(baseItem.SearchUrl) ? "" : PlayQueueXmlCreator.XMLUtil.Encode(baseItem.SearchUrl);
        sb.append("<SourceName>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(baseItem.Source)) + "</SourceName>");
        sb.append("<TrackNumber>0</TrackNumber>");
        // StartPlayIndex is fixed at 1, as there is no index parameter, and is sent only from
        // service version 1.2.
        if (LPMSBaseAction.INSTANCE.isAtLeastServiceVersion("1.2")) {
            sb.append("<StartPlayIndex>1</StartPlayIndex>");
        }

        sb.append("<SearchUrl>" + XmlUtilPlayQueue.getCommonStr(searchUrl) + "</SearchUrl>");
        sb.append("</ListInfo></PlayList>");
        return sb.toString();
    }

    /**
     * Same radio header as createXml4TuneIn, but it never carries a StartPlayIndex, whatever the
     * service version.
     */
    public static String createXml4CustomRadio(SourceItemBase baseItem) {
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" ?><PlayList>");
        sb.append("<ListName>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(baseItem.Name)) + "</ListName>");
        sb.append("<ListInfo><Radio>1</Radio>");
        String searchUrl = TextUtils.isEmpty(baseItem.SearchUrl) ? "" : PlayQueueXmlCreator.XMLUtil.Encode(baseItem.SearchUrl);
        sb.append("<SourceName>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(baseItem.Source)) + "</SourceName>");
        sb.append("<TrackNumber>0</TrackNumber>");
        sb.append("<SearchUrl>" + XmlUtilPlayQueue.getCommonStr(searchUrl) + "</SearchUrl>");
        sb.append("</ListInfo></PlayList>");
        return sb.toString();
    }

    /**
     * Same header as createXml4TuneIn, including the version-gated StartPlayIndex of 1, except
     * that Radio is 0.
     */
    public static String createXml4SoundMachine(SourceItemBase baseItem) {
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" ?><PlayList>");
        sb.append("<ListName>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(baseItem.Name)) + "</ListName>");
        sb.append("<ListInfo><Radio>0</Radio>");
        String searchUrl = TextUtils.isEmpty(baseItem.SearchUrl) ? "" : PlayQueueXmlCreator.XMLUtil.Encode(baseItem.SearchUrl);
        sb.append("<SourceName>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(baseItem.Source)) + "</SourceName>");
        sb.append("<TrackNumber>0</TrackNumber>");
        if (LPMSBaseAction.INSTANCE.isAtLeastServiceVersion("1.2")) {
            sb.append("<StartPlayIndex>1</StartPlayIndex>");
        }

        sb.append("<SearchUrl>" + XmlUtilPlayQueue.getCommonStr(searchUrl) + "</SearchUrl>");
        sb.append("</ListInfo></PlayList>");
        return sb.toString();
    }

    /**
     * Builds a Calm Radio header without tracks, carrying the item's SearchUrl, Quality and userID
     * as login name.
     */
    public static String createXml4CalmRadio(SourceItemBase baseItem, int startPlayIndex) {
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" ?><PlayList>");
        sb.append("<ListName>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(baseItem.Name)) + "</ListName>");
        sb.append("<ListInfo>");
        sb.append("<SourceName>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(baseItem.Source)) + "</SourceName>");
        sb.append("<SearchUrl>" + XmlUtilPlayQueue.getCommonStr(baseItem.SearchUrl) + "</SearchUrl>");
        // The current device decides the element name: when LPMSCalmRadioAction reports support
        // for the new quality scheme on ZentaliaApplication.me.CurrentDevice, baseItem.Quality
        // goes in requestQuality, otherwise in Quality; the value is the same either way.
        if (LPMSCalmRadioAction.INSTANCE.isSupportNewQuality(ZentaliaApplication.me.CurrentDevice)) {
            sb.append("<requestQuality>").append(baseItem.Quality).append("</requestQuality>");
        } else {
            sb.append("<Quality>").append(baseItem.Quality).append("</Quality>");
        }

        // A positive startPlayIndex is sent only from service version 1.2 onwards.
        if (startPlayIndex > 0 && LPMSBaseAction.INSTANCE.isAtLeastServiceVersion("1.2")) {
            sb.append("<StartPlayIndex>").append(startPlayIndex).append("</StartPlayIndex>");
        }

        sb.append("<Login_username>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(baseItem.userID)) + "</Login_username>");
        sb.append("</ListInfo>");
        sb.append("</PlayList>");
        return sb.toString();
    }

    /**
     * Turns a single station into a one-track queue: the stream URL from SearchUrl becomes
     * Track1's URL, while the header's own SearchUrl is left empty.
     */
    public static String createXml4CustomTuneIn(SourceItemBase baseItem) {
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" ?><PlayList>");
        sb.append("<ListName>").append(XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(baseItem.Name))).append("</ListName>");
        sb.append("<ListInfo><Radio>1</Radio>");
        // The raw URL is kept here; it is escaped once where it is written into the URL element.
        String searchUrl = baseItem.SearchUrl == null ? "" : baseItem.SearchUrl;
        // devices with A31 playback get the stream over plain http
        if (LPMSTuneInAction.INSTANCE.isSupportA31Play() && searchUrl.startsWith("https")) {
            searchUrl = "http" + searchUrl.substring("https".length());
        }

        sb.append("<SourceName>").append(XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(baseItem.Source))).append("</SourceName>");
        // The header is fixed: one track, RealIndex 1, page 1 of 1, Quality 0, and an empty
        // SearchUrl because the URL now lives in the track.
        sb.append("<TrackNumber>1</TrackNumber><RealIndex>1</RealIndex><SearchUrl></SearchUrl><Quality>0</Quality><CurrentPage>1</CurrentPage><TotalPages>1</TotalPages></ListInfo>");
        sb.append("<Tracks>");
        // A local TuneInPlayItem is filled from the item so XmlAlbumInfo.convert2Xml can build the
        // metadata; only name, URL and image are set, and the Id element below reads whatever id
        // it holds after those setters.
        TuneInPlayItem tunItem = new TuneInPlayItem();
        tunItem.setTrackName(baseItem.Name);
        tunItem.setTrackUrl(searchUrl);
        tunItem.setTrackImage(baseItem.PicUrl);
        StringBuilder t = new StringBuilder();
        t.append("<Track1>");
        // The possibly rewritten station URL is encoded here, the one place it is escaped.
        t.append("<URL>").append(XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(searchUrl))).append("</URL>");
        t.append("<Source>").append(XmlUtilPlayQueue.getCommonStr(baseItem.Source)).append("</Source>");
        String key = "";

        try {
            key = URLEncoder.encode(tunItem.getTrackName(), "UTF-8");
        } catch (Exception e) {
        }

        // Only the name goes into the key, so the artist slot is empty: a name "Blue Sky" gives
        // q=Blue+Sky%20&size=50&page=1, and a null name gives q=%20&size=50&page=1.
        key = String.format("http://so.ard.iyyin.com/s/song_with_out?q=%s %s&size=50&page=1", key, "").replaceAll(" ", "%20");
        t.append("<Key>").append(XMLUtil.Encode(key)).append("</Key>");
        t.append("<Id>").append(tunItem.getTrackId()).append("</Id>");
        t.append("<Metadata>");

        try {
            t.append(XmlAlbumInfo.convert2Xml(tunItem));
        } catch (Exception e) {
            e.printStackTrace();
            t.append("");
        }

        t.append("</Metadata>");
        t.append("</Track1>");
        sb.append(t.toString());
        sb.append("</Tracks>");
        sb.append("</PlayList>");
        return sb.toString();
    }

    /**
     * Builds a Tidal queue from AlbumInfo items. Each track is written as URL, Metadata, Id, an
     * optional isVideo flag and Source, with no search key, and the header ends with UpdateTime 0,
     * LastPlayIndex 1, SwitchPageMode 0 and paging 0 of 0.
     */
    public static String createXml4CreateTidalQueue(SourceItemBase baseItem, List<AlbumInfo> albumInfos, int startPlayIndex) {
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" ?><PlayList>");
        sb.append("<ListName>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(baseItem.Name)) + "</ListName>");
        sb.append("<ListInfo>");
        sb.append("<Radio>" + (baseItem.isRadio ? "1" : "0") + "</Radio>");
        int trackNumber = albumInfos == null ? 0 : albumInfos.size();
        String searchUrl;
        if (baseItem.SearchUrl == null) {
            searchUrl = "";
        } else {
            searchUrl = PlayQueueXmlCreator.XMLUtil.Encode(baseItem.SearchUrl);
        }

        baseItem.SearchUrl = searchUrl;
        // The item's Quality is overwritten with the COMPRESS_DEFINITION ordinal, but the quality
        // written into this document comes from LPMSTidalManager below; the assignment only
        // reaches later users of baseItem.
        baseItem.Quality = "" + EQuality.COMPRESS_DEFINITION.ordinal();
        sb.append("<SourceName>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(baseItem.Source)) + "</SourceName>");
        sb.append("<SearchUrl>" + XmlUtilPlayQueue.getCommonStr(searchUrl) + "</SearchUrl>");
        sb.append("<TrackNumber>" + trackNumber + "</TrackNumber>");
        // getQualityStr picks the element: numeric text such as "1" goes in Quality, anything else
        // is copied unchanged into requestQuality.
        String streamQuality = LPMSTidalManager.getInstance().getQualityStr();
        if (LPMSUtil.isNumber(streamQuality)) {
            sb.append("<Quality>" + streamQuality + "</Quality>");
        } else {
            sb.append("<requestQuality>" + streamQuality + "</requestQuality>");
        }

        sb.append("<UpdateTime>0</UpdateTime><LastPlayIndex>1</LastPlayIndex>");
        // StartPlayIndex sits between LastPlayIndex and SwitchPageMode and follows the usual
        // positive-and-version-1.2 rule.
        if (startPlayIndex > 0 && LPMSBaseAction.INSTANCE.isAtLeastServiceVersion("1.2")) {
            sb.append("<StartPlayIndex>" + startPlayIndex + "</StartPlayIndex>");
        }

        sb.append("<SwitchPageMode>0</SwitchPageMode>");
        sb.append("<CurrentPage>0</CurrentPage>");
        sb.append("<TotalPages>0</TotalPages></ListInfo>");
        if (albumInfos != null && albumInfos.size() > 0) {
            sb.append("<Tracks>");
            int i = 0;

            for (int cnt = albumInfos.size(); i < cnt; ++i) {
                AlbumInfo item = (AlbumInfo) albumInfos.get(i);
                StringBuffer t = new StringBuffer();
                t.append("<Track" + (i + 1) + ">");
                t.append("<URL>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(item.playUri)) + "</URL>");
                t.append("<Metadata>");

                try {
                    t.append(XmlAlbumInfo.convert2Xml(item, baseItem.isRadio));
                } catch (Exception e) {
                    e.printStackTrace();
                    t.append("");
                }

                t.append("</Metadata>");
                t.append("<Id>" + item.song_id + "</Id>");
                // isVideo is written only for video items, with value 1; audio tracks omit the
                // element.
                if (item.isVideo) {
                    t.append("<isVideo>1</isVideo>");
                }

                t.append("<Source>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(item.sourceType)) + "</Source>");
                t.append("</Track" + (i + 1) + ">");
                sb.append(t.toString());
            }

            sb.append("</Tracks>");
        }

        sb.append("</PlayList>");
        return sb.toString();
    }

    /**
     * Quality is forced to the ordinal of EQuality.COMPRESS_DEFINITION, both on baseItem and in
     * the document. Tracks take their id from song_id and their metadata from
     * convert2XmlRhapsody.
     */
    public static String createXml4CreateRhapsodyQueue(SourceItemBase baseItem, List<AlbumInfo> albumInfos) {
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" ?><PlayList>");
        sb.append("<ListName>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(baseItem.Name)) + "</ListName>");
        sb.append("<ListInfo>");
        sb.append("<Radio>" + (baseItem.isRadio ? "1" : "0") + "</Radio>");
        // TrackNumber is the list size or 0 for a null list; null and empty lists both leave out
        // Tracks.
        int trackNumber = albumInfos == null ? 0 : albumInfos.size();
        String searchUrl;
        if (baseItem.SearchUrl == null) {
            searchUrl = "";
        } else {
            searchUrl = PlayQueueXmlCreator.XMLUtil.Encode(baseItem.SearchUrl);
        }

        // Both the encoded SearchUrl and the forced quality string are stored back on the caller's
        // item before being written.
        baseItem.SearchUrl = searchUrl;
        baseItem.Quality = "" + EQuality.COMPRESS_DEFINITION.ordinal();
        sb.append("<SourceName>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(baseItem.Source)) + "</SourceName>");
        sb.append("<SearchUrl>" + XmlUtilPlayQueue.getCommonStr(searchUrl) + "</SearchUrl>");
        sb.append("<TrackNumber>" + trackNumber + "</TrackNumber>");
        sb.append("<Quality>" + baseItem.Quality + "</Quality>");
        // The header ends with fixed values: UpdateTime 0, LastPlayIndex 1, SwitchPageMode 0, and
        // CurrentPage and TotalPages 0.
        sb.append("<UpdateTime>0</UpdateTime><LastPlayIndex>1</LastPlayIndex><SwitchPageMode>0</SwitchPageMode><CurrentPage>0</CurrentPage><TotalPages>0</TotalPages></ListInfo>");
        if (albumInfos != null && albumInfos.size() > 0) {
            sb.append("<Tracks>");
            int i = 0;

            for (int cnt = albumInfos.size(); i < cnt; ++i) {
                AlbumInfo item = (AlbumInfo) albumInfos.get(i);
                StringBuffer t = new StringBuffer();
                // Track elements are ordered URL, Metadata, Id and Source, with no search key.
                t.append("<Track" + (i + 1) + ">");
                t.append("<URL>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(item.playUri)) + "</URL>");
                t.append("<Metadata>");

                try {
                    t.append(XmlAlbumInfo.convert2XmlRhapsody(item, baseItem.isRadio));
                } catch (Exception e) {
                    e.printStackTrace();
                    t.append("");
                }

                t.append("</Metadata>");
                t.append("<Id>" + item.song_id + "</Id>");
                t.append("<Source>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(item.sourceType)) + "</Source>");
                t.append("</Track" + (i + 1) + ">");
                sb.append(t.toString());
            }

            sb.append("</Tracks>");
        }

        sb.append("</PlayList>");
        return sb.toString();
    }

    /**
     * A Deezer queue the speaker fills itself from SearchUrl (TrackNumber 0, empty Tracks). The
     * Deezer user name travels in userID; StartPlayIndex is sent, as for the other services, only
     * from service version 1.2 and for an index above 0.
     */
    public static String createXml4CreateDeezerQueue(SourceItemBase baseItem, int startPlayIndex) {
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" ?><PlayList>");
        sb.append("<ListName>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(baseItem.Name)) + "</ListName>");
        sb.append("<ListInfo>");
        // SearchUrl is encoded once, with null taken as empty; the item is left unmodified here.
        String searchUrl = baseItem.SearchUrl == null ? "" : PlayQueueXmlCreator.XMLUtil.Encode(baseItem.SearchUrl);
        String userName = baseItem.userID != null ? baseItem.userID : "";
        sb.append("<SourceName>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(baseItem.Source)) + "</SourceName>");
        sb.append("<SearchUrl>" + XmlUtilPlayQueue.getCommonStr(searchUrl) + "</SearchUrl>");
        sb.append("<Login_username>" + XmlUtilPlayQueue.getCommonStr(userName) + "</Login_username>");
        // MarkSearch and TrackNumber are both fixed at 0, and no track data follows.
        sb.append("<MarkSearch>0</MarkSearch>");
        sb.append("<TrackNumber>0</TrackNumber>");
        // A null or empty Quality falls back to "1"; any other text such as "2" is copied
        // unchanged.
        sb.append("<Quality>" + (TextUtils.isEmpty(baseItem.Quality) ? "1" : baseItem.Quality) + "</Quality>");
        if (startPlayIndex > 0 && LPMSBaseAction.INSTANCE.isAtLeastServiceVersion("1.2")) {
            sb.append("<StartPlayIndex>" + startPlayIndex + "</StartPlayIndex>");
        }
        // The tail is fixed: LastPlayIndex 0, SwitchPageMode 0, and page 1 of 1, ending in an
        // always-present empty Tracks element.
        sb.append("<LastPlayIndex>0</LastPlayIndex>");
        sb.append("<SwitchPageMode>0</SwitchPageMode>");
        sb.append("<CurrentPage>1</CurrentPage>");
        sb.append("<TotalPages>1</TotalPages>");
        sb.append("</ListInfo>");
        sb.append("<Tracks></Tracks>");
        sb.append("</PlayList>");
        return sb.toString();
    }

    /**
     * A Deezer queue holding the given tracks (used to append tracks to the playing queue). Each
     * track takes its id from song_id and its metadata from convert2Xml; TrackNumber is the count.
     */
    public static String createXml4CreateDeezerQueue(SourceItemBase baseItem, List<AlbumInfo> albumInfos) {
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" ?><PlayList>");
        // A null baseItem is allowed throughout: the list name is taken as empty, Radio is 0, the
        // source becomes Deezer, SearchUrl and user name are empty, and Quality is "1".
        sb.append("<ListName>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(baseItem == null ? "" : baseItem.Name)) + "</ListName>");
        sb.append("<ListInfo>");
        // These locals resolve every baseItem field once, and the later Quality line checks for
        // null again, so the method never dereferences a null baseItem.
        boolean radio = baseItem != null && baseItem.isRadio;
        String source = baseItem == null ? "Deezer" : baseItem.Source;
        String searchUrl = baseItem == null || baseItem.SearchUrl == null ? "" : PlayQueueXmlCreator.XMLUtil.Encode(baseItem.SearchUrl);
        String userName = baseItem == null || baseItem.userID == null ? "" : baseItem.userID;
        // TrackNumber is the list size or 0 for null; a null or empty list leaves out Tracks.
        int trackNumber = albumInfos == null ? 0 : albumInfos.size();
        sb.append("<Radio>" + (radio ? "1" : "0") + "</Radio>");
        sb.append("<SourceName>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(source)) + "</SourceName>");
        sb.append("<SearchUrl>" + XmlUtilPlayQueue.getCommonStr(searchUrl) + "</SearchUrl>");
        sb.append("<Login_username>" + XmlUtilPlayQueue.getCommonStr(userName) + "</Login_username>");
        sb.append("<TrackNumber>" + trackNumber + "</TrackNumber>");
        sb.append("<Quality>" + (baseItem == null || TextUtils.isEmpty(baseItem.Quality) ? "1" : baseItem.Quality) + "</Quality>");
        sb.append("<UpdateTime>0</UpdateTime><LastPlayIndex>1</LastPlayIndex><SwitchPageMode>0</SwitchPageMode><CurrentPage>0</CurrentPage><TotalPages>0</TotalPages></ListInfo>");
        if (albumInfos != null && albumInfos.size() > 0) {
            sb.append("<Tracks>");
            // Tracks are appended straight to sb without a per-track buffer, ordered URL,
            // Metadata, Id and Source; if convert2Xml throws, only the stack trace is printed and
            // Metadata stays empty.
            for (int i = 0; i < albumInfos.size(); i++) {
                AlbumInfo item = albumInfos.get(i);
                sb.append("<Track" + (i + 1) + ">");
                sb.append("<URL>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(item.playUri)) + "</URL>");
                sb.append("<Metadata>");
                try {
                    sb.append(XmlAlbumInfo.convert2Xml(item, radio));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                sb.append("</Metadata>");
                sb.append("<Id>" + item.song_id + "</Id>");
                sb.append("<Source>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(item.sourceType)) + "</Source>");
                sb.append("</Track" + (i + 1) + ">");
            }
            sb.append("</Tracks>");
        }
        sb.append("</PlayList>");
        return sb.toString();
    }

    public static String createXml4CreateRhapsodyQueue(SourceItemBase baseItem, int startPlayIndex) {
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" ?><PlayList>");
        sb.append("<ListName>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(baseItem.Name)) + "</ListName>");
        sb.append("<ListInfo>");
        // The cast requires baseItem to be a NapsterSourceItem at run time; any other
        // SourceItemBase throws ClassCastException here, before a document is returned.
        NapsterSourceItem napsterBaseItem = (NapsterSourceItem) baseItem;
        String searchUrl = baseItem.SearchUrl == null ? "" : PlayQueueXmlCreator.XMLUtil.Encode(baseItem.SearchUrl);
        // The login name comes from the Napster item's loginUserName, with null written as empty,
        // rather than from userID.
        String userName = napsterBaseItem.loginUserName != null ? napsterBaseItem.loginUserName : "";
        sb.append("<SourceName>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(baseItem.Source)) + "</SourceName>");
        sb.append("<SearchUrl>" + XmlUtilPlayQueue.getCommonStr(searchUrl) + "</SearchUrl>");
        sb.append("<Login_username>" + XmlUtilPlayQueue.getCommonStr(userName) + "</Login_username>");
        sb.append("<MarkSearch>0</MarkSearch>");
        sb.append("<TrackNumber>0</TrackNumber>");
        // Quality is fixed at 1 for this queue, regardless of baseItem.Quality.
        sb.append("<Quality>1</Quality>");
        if (startPlayIndex > 0 && LPMSBaseAction.INSTANCE.isAtLeastServiceVersion("1.2")) {
            sb.append("<StartPlayIndex>" + startPlayIndex + "</StartPlayIndex>");
        }

        // The tail matches the Deezer search queue: LastPlayIndex 0, SwitchPageMode 0, page 1 of 1
        // and an empty Tracks element.
        sb.append("<LastPlayIndex>0</LastPlayIndex>");
        sb.append("<SwitchPageMode>0</SwitchPageMode>");
        sb.append("<CurrentPage>1</CurrentPage>");
        sb.append("<TotalPages>1</TotalPages>");
        sb.append("</ListInfo>");
        sb.append("<Tracks></Tracks>");
        sb.append("</PlayList>");
        return sb.toString();
    }

    /**
     * Builds a Prime header without tracks; the item's LastPlayIndex is reused as both
     * AlarmPlayIndex and RealIndex, and paging comes from its CurrentPage and TotalPages.
     */
    public static String createXml4CreatePrimeQueue(SourceItemBase baseItem) {
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" ?><PlayList>");
        sb.append("<ListName>" + XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(baseItem.Name)) + "</ListName>");
        // The Type element is opened here and closed on the next append with PressType; the
        // SearchUrl computation in between writes nothing.
        sb.append("<ListInfo><Radio>0</Radio><Type>");
        // TextUtils.isEmpty treats null and "" alike; the encoded value stays local and the item
        // is not modified.
        String searchUrl = TextUtils.isEmpty(baseItem.SearchUrl) ? "" : XMLUtil.Encode(baseItem.SearchUrl);
        sb.append(XmlUtilPlayQueue.getCommonStr(baseItem.PressType)).append("</Type>");
        sb.append("<AlarmPlayIndex>" + baseItem.LastPlayIndex + "</AlarmPlayIndex>");
        sb.append("<SourceName>" + XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(baseItem.Source)) + "</SourceName>");
        sb.append("<TrackNumber>0</TrackNumber>");
        sb.append("<RealIndex>" + baseItem.LastPlayIndex + "</RealIndex>");
        sb.append("<SearchUrl>" + XmlUtilPlayQueue.getCommonStr(searchUrl) + "</SearchUrl>");
        sb.append("<Quality>0</Quality>");
        sb.append("<CurrentPage>" + baseItem.CurrentPage + "</CurrentPage>");
        sb.append("<TotalPages>" + baseItem.TotalPages + "</TotalPages>");
        sb.append("</ListInfo>");
        sb.append("<Tracks></Tracks>");
        sb.append("</PlayList>");
        return sb.toString();
    }

    /**
     * Returns the empty string for a null item instead of a document. The login name is taken from
     * LPMSCalmRadioManager's account rather than from the item, and quality is chosen between
     * requestQuality and Quality as in createXml4MoreAlarm.
     */
    public static String createXml4CalmRadioBackQueue(SourceItemBase item) {
        if (item == null) {
            return "";
        } else {
            StringBuffer sb = new StringBuffer();
            sb.append("<?xml version=\"1.0\" ?><PlayList>");
            sb.append("<ListName>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(item.Name)) + "</ListName>");
            // AlarmPlayIndex opens ListInfo at 0; the closing block below also sets LastPlayIndex
            // 0, TrackNumber 0 and UpdateTime 1.
            sb.append("<ListInfo><AlarmPlayIndex>0</AlarmPlayIndex>");
            sb.append("<SearchUrl>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(item.SearchUrl)) + "</SearchUrl>");
            if (TextUtils.isEmpty(item.requestQuality)) {
                sb.append("<Quality>" + item.Quality + "</Quality>");
            } else {
                sb.append("<requestQuality>" + item.requestQuality + "</requestQuality>");
            }

            sb.append("<SourceName>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(item.Source)) + "</SourceName>");
            String userName = LPMSCalmRadioManager.getInstance().getCalmRadioAccount().getUserName();
            sb.append("<Login_username>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(userName)) + "</Login_username>");
            sb.append("<MarkSearch>0</MarkSearch><TrackNumber>0</TrackNumber><UpdateTime>1</UpdateTime><LastPlayIndex>0</LastPlayIndex></ListInfo>");
            sb.append("</PlayList>");
            return sb.toString();
        }
    }

    /**
     * Builds a Qobuz header that carries no tracks, with the login name from QobuzSharedPreference
     * and the item's Quality and LastPlayIndex; AlarmPlayIndex is added only for alarms.
     */
    public static String createXml4CreateQobuzQueue(SourceItemBase baseItem, boolean bAlarm, int startPlayIndex) {
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" ?><PlayList>");
        sb.append("<ListName>" + XmlUtilPlayQueue.getCommonStr(PlayQueueXmlCreator.XMLUtil.Encode(baseItem.Name)) + "</ListName>");
        sb.append("<ListInfo>");
        String searchUrl;
        if (baseItem.SearchUrl == null) {
            searchUrl = "";
        } else {
            searchUrl = PlayQueueXmlCreator.XMLUtil.Encode(baseItem.SearchUrl);
        }

        // After Encode, any remaining spaces are replaced with %20, so a URL containing "a b" is
        // sent as "a%20b".
        searchUrl = searchUrl.replace(" ", "%20");
        String userName = QobuzSharedPreference.getInstance().getUserInfo().username;
        // A null stored username is written as empty.
        userName = userName != null ? userName : "";
        sb.append("<SourceName>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(baseItem.Source)) + "</SourceName>");
        // With bAlarm the item's LastPlayIndex also goes out as AlarmPlayIndex, ahead of any
        // StartPlayIndex.
        if (bAlarm) {
            sb.append("<AlarmPlayIndex>" + baseItem.LastPlayIndex + "</AlarmPlayIndex>");
        }

        if (startPlayIndex > 0 && LPMSBaseAction.INSTANCE.isAtLeastServiceVersion("1.2")) {
            sb.append("<StartPlayIndex>" + startPlayIndex + "</StartPlayIndex>");
        }

        // TrackNumber and MarkSearch are fixed at 0, and the document later ends with an empty
        // Tracks element.
        sb.append("<TrackNumber>0</TrackNumber>");
        sb.append("<MarkSearch>0</MarkSearch>");
        sb.append("<SearchUrl>" + XmlUtilPlayQueue.getCommonStr(searchUrl) + "</SearchUrl>");
        sb.append("<Quality>" + baseItem.Quality + "</Quality>");
        sb.append("<Login_username>" + XmlUtilPlayQueue.getCommonStr(userName) + "</Login_username>");
        sb.append("<LastPlayIndex>" + baseItem.LastPlayIndex + "</LastPlayIndex>");
        // Closes with a single page, SwitchPageMode 0 and an empty Tracks element, ending the
        // whole document in one append.
        sb.append("<SwitchPageMode>0</SwitchPageMode><CurrentPage>1</CurrentPage><TotalPages>1</TotalPages></ListInfo><Tracks></Tracks></PlayList>");
        return sb.toString();
    }

    /**
     * Appends one Qobuz track. TrackNumber is always 1, even when item is null and no Tracks
     * element follows; the encoded SearchUrl is stored back on the item.
     */
    public static String createXml4AppendTracksInQueueExForQobuz(SourceItemBase baseItem, AlbumInfo item) {
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" ?><PlayList>");
        sb.append("<ListName>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(baseItem.Name)) + "</ListName>");
        sb.append("<ListInfo>");
        sb.append("<Radio>" + (baseItem.isRadio ? "1" : "0") + "</Radio>");
        int trackNumber = 1;
        String searchUrl;
        if (baseItem.SearchUrl == null) {
            searchUrl = "";
        } else {
            searchUrl = PlayQueueXmlCreator.XMLUtil.Encode(baseItem.SearchUrl);
        }

        baseItem.SearchUrl = searchUrl;
        sb.append("<SourceName>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(baseItem.Source)) + "</SourceName>");
        sb.append("<TrackNumber>" + trackNumber + "</TrackNumber>");
        sb.append("<SearchUrl>" + XmlUtilPlayQueue.getCommonStr(searchUrl) + "</SearchUrl>");
        // requestQuality wins when set; the chosen value is also logged under the MUZO-UI tag.
        if (TextUtils.isEmpty(baseItem.requestQuality)) {
            sb.append("<Quality>").append(baseItem.Quality).append("</Quality>");
            LogsUtil.i("MUZO-UI", "Qobuz current quality = " + baseItem.Quality);
        } else {
            sb.append("<requestQuality>").append(baseItem.requestQuality).append("</requestQuality>");
            LogsUtil.i("MUZO-UI", "Qobuz current quality = " + baseItem.requestQuality);
        }

        sb.append("</ListInfo>");
        if (item != null) {
            sb.append("<Tracks>");
            StringBuffer t = new StringBuffer();
            // The single track is always Track1, with Source, URL, Metadata and Id in that order
            // and no search key.
            t.append("<Track1>");
            t.append("<Source>" + XmlUtilPlayQueue.getCommonStr(item.sourceType) + "</Source>");
            t.append("<URL>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(item.playUri)) + "</URL>");
            t.append("<Metadata>");

            try {
                t.append(XmlAlbumInfo.convert2Xml(item, baseItem.isRadio));
            } catch (Exception e) {
                e.printStackTrace();
                t.append("");
            }

            t.append("</Metadata>");
            t.append("<Id>" + item.song_id + "</Id>");
            t.append("</Track1>");
            sb.append(t.toString());
            sb.append("</Tracks>");
        }

        sb.append("</PlayList>");
        return sb.toString();
    }

    /**
     * Builds a queue from search results. A null header or account is tolerated, leaving title,
     * quality, source and user name empty. StartPlayIndex is always 1 and is written without a
     * version check.
     */
    public static String createSearchXml(LPAccount account, LPPlayHeader playHeader, List<LPPlayItem> playItems) {
        String headText = "";
        String quality2 = "";
        if (playHeader != null) {
            headText = playHeader.getHeadTitle();
            quality2 = playHeader.getQuality();
        }

        String source = "";
        String userName = "";
        if (account != null) {
            source = account.getSource();
            userName = account.getUserName();
        }

        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" ?><PlayList>");
        sb.append("<ListName>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(headText)) + "</ListName>");
        sb.append("<ListInfo>");
        sb.append("<Radio>" + 0 + "</Radio>");
        sb.append("<StartPlayIndex>" + 1 + "</StartPlayIndex>");
        // TrackNumber is 1 when playItems is null and otherwise the list size, so an empty list
        // gives 0 together with an empty Tracks element.
        int trackNumber = 1;
        if (playItems != null) {
            trackNumber = playItems.size();
        }

        sb.append("<SourceName>" + source + "</SourceName>");
        sb.append("<TrackNumber>" + trackNumber + "</TrackNumber>");
        // LPMSBaseAction decides from the account whether quality goes out as requestQuality; in
        // that form quality2 is sent even when empty, while the Quality form turns an empty value
        // into 0.
        if (LPMSBaseAction.INSTANCE.isSupportRequestQuality(account)) {
            sb.append("<requestQuality>").append(quality2).append("</requestQuality>");
        } else {
            sb.append("<Quality>").append(TextUtils.isEmpty(quality2) ? "0" : quality2).append("</Quality>");
        }

        sb.append("<Login_username>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(userName)) + "</Login_username>");
        // SearchUrl is always empty for search results; the tracks carry their own URLs.
        sb.append("<SearchUrl></SearchUrl>");
        sb.append("</ListInfo>");
        if (playItems != null) {
            sb.append("<Tracks>");
            int i = 0;

            for(int cnt = playItems.size(); i < cnt; ++i) {
                LPPlayItem item = (LPPlayItem)playItems.get(i);
                StringBuilder t = new StringBuilder();
                t.append("<Track" + (i + 1) + ">");
                // Every track's Source is the account source rather than a per-item value.
                t.append("<Source>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(source)) + "</Source>");
                t.append("<URL>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(item.getTrackUrl())) + "</URL>");
                t.append("<Metadata>");

                try {
                    // This is the convert2Xml overload taking an LPPlayItem, not the AlbumInfo one
                    // with a radio flag.
                    t.append(XmlAlbumInfo.convert2Xml(item));
                } catch (Exception e) {
                    e.printStackTrace();
                    t.append("");
                }

                t.append("</Metadata>");
                t.append("<Id>" + item.getTrackId() + "</Id>");
                t.append("</Track" + (i + 1) + ">");
                sb.append(t.toString());
            }

            sb.append("</Tracks>");
        }

        sb.append("</PlayList>");
        return sb.toString();
    }

    /**
     * Builds a list of LPPlayItems to add to an existing queue. The header's SourceName and
     * SearchUrl are empty and each track names baseItem.Source instead; a null list still states
     * TrackNumber 1 but has no Tracks element.
     */
    public static String createAddToQueueXml(SourceItemBase baseItem, List<LPPlayItem> playItems) {
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" ?><PlayList>");
        sb.append("<ListName>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(baseItem.Name)) + "</ListName>");
        sb.append("<ListInfo>");
        sb.append("<Radio>" + 0 + "</Radio>");
        int trackNumber = playItems == null ? 1 : playItems.size();
        sb.append("<SourceName></SourceName>");
        sb.append("<TrackNumber>" + trackNumber + "</TrackNumber>");
        sb.append("<SearchUrl></SearchUrl>");
        sb.append("</ListInfo>");
        if (playItems != null) {
            sb.append("<Tracks>");
            int i = 0;

            for(int cnt = playItems.size(); i < cnt; ++i) {
                LPPlayItem item = (LPPlayItem)playItems.get(i);
                StringBuilder t = new StringBuilder();
                t.append("<Track" + (i + 1) + ">");
                t.append("<Source>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(baseItem.Source)) + "</Source>");
                t.append("<URL>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(item.getTrackUrl())) + "</URL>");
                t.append("<Metadata>");

                try {
                    t.append(XmlAlbumInfo.convert2Xml(item));
                } catch (Exception e) {
                    e.printStackTrace();
                    t.append("");
                }

                t.append("</Metadata>");
                // Id follows Metadata and comes from the item's track id.
                t.append("<Id>" + item.getTrackId() + "</Id>");
                t.append("</Track" + (i + 1) + ">");
                sb.append(t.toString());
            }

            sb.append("</Tracks>");
        }

        sb.append("</PlayList>");
        return sb.toString();
    }

    /**
     * Builds an iHeartRadio queue whose login name is read from IHeartRadioSharedPreference at
     * call time. Tracks are included only when baseItem.hasMedia is true; the encoded SearchUrl is
     * stored back on the item.
     */
    public static String createXml4CreateIHeartRadioQueue(SourceItemBase baseItem, List<AlbumInfo> albumInfos, int startPlayIndex) {
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" ?><PlayList>");
        sb.append("<ListName>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(baseItem.Name)) + "</ListName>");
        sb.append("<ListInfo>");
        String searchUrl;
        if (baseItem.SearchUrl == null) {
            searchUrl = "";
        } else {
            searchUrl = PlayQueueXmlCreator.XMLUtil.Encode(baseItem.SearchUrl);
        }

        baseItem.SearchUrl = searchUrl;
        String radio = baseItem.isRadio ? "1" : "0";
        String user = IHeartRadioSharedPreference.getInstance().getUserInfo().name;
        sb.append("<Radio>" + radio + "</Radio>");
        sb.append("<SourceName>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(baseItem.Source)) + "</SourceName>");
        sb.append("<SearchUrl>" + XmlUtilPlayQueue.getCommonStr(searchUrl) + "</SearchUrl>");
        sb.append("<Login_username>" + XmlUtilPlayQueue.getCommonStr(user) + "</Login_username>");
        // TrackNumber counts albums only for an item with media: hasMedia false gives 0 even for a
        // full list, and hasMedia true with three albums gives 3.
        int trackNumber = baseItem.hasMedia && albumInfos != null ? albumInfos.size() : 0;
        sb.append("<TrackNumber>" + trackNumber + "</TrackNumber>");
        sb.append("<Quality>" + baseItem.Quality + "</Quality>");
        // The usual rule applies: StartPlayIndex only for a positive index on service version 1.2
        // or newer.
        if (startPlayIndex > 0 && LPMSBaseAction.INSTANCE.isAtLeastServiceVersion("1.2")) {
            sb.append("<StartPlayIndex>" + startPlayIndex + "</StartPlayIndex>");
        }

        // UpdateTime, LastPlayIndex, SwitchPageMode and both paging fields are fixed at 0.
        sb.append("<UpdateTime>0</UpdateTime><LastPlayIndex>0</LastPlayIndex><SwitchPageMode>0</SwitchPageMode><CurrentPage>0</CurrentPage><TotalPages>0</TotalPages></ListInfo>");
        // Without media the document ends right after ListInfo, and any albums passed in are not
        // written.
        if (!baseItem.hasMedia) {
            sb.append("</PlayList>");
            return sb.toString();
        } else {
            if (albumInfos != null && albumInfos.size() > 0) {
                sb.append("<Tracks>");
                int i = 0;

                // Each track is written as URL, Metadata, Id and Source, in that order, with no
                // search key.
                for (int cnt = albumInfos.size(); i < cnt; ++i) {
                    AlbumInfo item = (AlbumInfo) albumInfos.get(i);
                    StringBuffer t = new StringBuffer();
                    t.append("<Track" + (i + 1) + ">");
                    t.append("<URL>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(item.playUri)) + "</URL>");
                    t.append("<Metadata>");

                    try {
                        t.append(XmlAlbumInfo.convert2Xml(item, baseItem.isRadio));
                    } catch (Exception e) {
                        e.printStackTrace();
                        t.append("");
                    }

                    t.append("</Metadata>");
                    t.append("<Id>" + item.song_id + "</Id>");
                    t.append("<Source>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(item.sourceType)) + "</Source>");
                    t.append("</Track" + (i + 1) + ">");
                    sb.append(t.toString());
                }

                sb.append("</Tracks>");
            }

            sb.append("</PlayList>");
            return sb.toString();
        }
    }

    /**
     * Same structure as createXml4CreateIHeartRadioQueue but without a Login_username element;
     * hasMedia again decides both TrackNumber and whether Tracks is written.
     */
    public static String createXml4CreateRadioDeQueue(SourceItemBase baseItem, List<AlbumInfo> albumInfos, int startPlayIndex) {
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" ?><PlayList>");
        sb.append("<ListName>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(baseItem.Name)) + "</ListName>");
        sb.append("<ListInfo>");
        String searchUrl;
        if (baseItem.SearchUrl == null) {
            searchUrl = "";
        } else {
            searchUrl = PlayQueueXmlCreator.XMLUtil.Encode(baseItem.SearchUrl);
        }

        baseItem.SearchUrl = searchUrl;
        sb.append("<Radio>" + (baseItem.isRadio ? "1" : "0") + "</Radio>");
        sb.append("<SourceName>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(baseItem.Source)) + "</SourceName>");
        sb.append("<SearchUrl>" + XmlUtilPlayQueue.getCommonStr(searchUrl) + "</SearchUrl>");
        // For example hasMedia true with two albums gives TrackNumber 2 and Track1 and Track2,
        // while hasMedia false gives TrackNumber 0 and no tracks.
        int trackNumber = baseItem.hasMedia && albumInfos != null ? albumInfos.size() : 0;
        sb.append("<TrackNumber>" + trackNumber + "</TrackNumber>");
        sb.append("<Quality>" + baseItem.Quality + "</Quality>");
        if (startPlayIndex > 0 && LPMSBaseAction.INSTANCE.isAtLeastServiceVersion("1.2")) {
            sb.append("<StartPlayIndex>" + startPlayIndex + "</StartPlayIndex>");
        }

        sb.append("<UpdateTime>0</UpdateTime><LastPlayIndex>0</LastPlayIndex><SwitchPageMode>0</SwitchPageMode><CurrentPage>0</CurrentPage><TotalPages>0</TotalPages></ListInfo>");
        if (!baseItem.hasMedia) {
            sb.append("</PlayList>");
            return sb.toString();
        } else {
            if (albumInfos != null && albumInfos.size() > 0) {
                sb.append("<Tracks>");
                int i = 0;

                for (int cnt = albumInfos.size(); i < cnt; ++i) {
                    AlbumInfo item = (AlbumInfo) albumInfos.get(i);
                    StringBuffer t = new StringBuffer();
                    t.append("<Track" + (i + 1) + ">");
                    t.append("<URL>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(item.playUri)) + "</URL>");
                    t.append("<Metadata>");

                    try {
                        t.append(XmlAlbumInfo.convert2Xml(item, baseItem.isRadio));
                    } catch (Exception e) {
                        e.printStackTrace();
                        t.append("");
                    }

                    t.append("</Metadata>");
                    t.append("<Id>" + item.song_id + "</Id>");
                    t.append("<Source>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(item.sourceType)) + "</Source>");
                    t.append("</Track" + (i + 1) + ">");
                    sb.append(t.toString());
                }

                sb.append("</Tracks>");
            }

            sb.append("</PlayList>");
            return sb.toString();
        }
    }

    /**
     * Appends one track with generic settings: TrackNumber is always 1, quality is the shared
     * mEQuality ordinal, and the track carries Source, URL and Metadata but no Id or search key.
     */
    public static String createXml4AppendTracksInQueueEx(SourceItemBase baseItem, AlbumInfo item) {
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" ?><PlayList>");
        sb.append("<ListName>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(baseItem.Name)) + "</ListName>");
        sb.append("<ListInfo>");
        sb.append("<Radio>" + (baseItem.isRadio ? "1" : "0") + "</Radio>");
        int trackNumber = 1;
        String searchUrl;
        if (baseItem.SearchUrl == null) {
            searchUrl = "";
        } else {
            searchUrl = PlayQueueXmlCreator.XMLUtil.Encode(baseItem.SearchUrl);
        }

        // The encoded search URL is written back to the item as in the other queue builders.
        baseItem.SearchUrl = searchUrl;
        sb.append("<SourceName>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(baseItem.Source)) + "</SourceName>");
        sb.append("<TrackNumber>" + trackNumber + "</TrackNumber>");
        sb.append("<SearchUrl>" + XmlUtilPlayQueue.getCommonStr(searchUrl) + "</SearchUrl>");
        sb.append("<Quality>" + PlayQueueXmlConstants.mEQuality.ordinal() + "</Quality>");
        sb.append("</ListInfo>");
        // A null item leaves out Tracks while the header still states one track.
        if (item != null) {
            sb.append("<Tracks>");
            StringBuffer t = new StringBuffer();
            t.append("<Track1>");
            t.append("<Source>" + XmlUtilPlayQueue.getCommonStr(item.sourceType) + "</Source>");
            t.append("<URL>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(item.playUri)) + "</URL>");
            t.append("<Metadata>");

            try {
                t.append(XmlAlbumInfo.convert2Xml(item, baseItem.isRadio));
            } catch (Exception e) {
                e.printStackTrace();
                t.append("");
            }

            t.append("</Metadata>");
            t.append("</Track1>");
            sb.append(t.toString());
            sb.append("</Tracks>");
        }

        sb.append("</PlayList>");
        return sb.toString();
    }

    /**
     * Rebuilds a TTPOD list from a ListInfoItem for backup, taking paging, LastPlayIndex and login
     * name from the item. Every track's Source is the list source rather than the album's own
     * sourceType, and metadata is built with the radio flag false. No Radio element is written.
     */
    public static String createXml4CreateTTPODBackQueue(ListInfoItem listTtpodItem, List<AlbumInfo> albumInfos) {
        String title = listTtpodItem.Name;
        String source = listTtpodItem.Source;
        String searchUrl = listTtpodItem.SearchUrl;
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" ?><PlayList>");
        sb.append("<ListName>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(title)) + "</ListName>");
        sb.append("<ListInfo>");
        // TrackNumber is the list size or 0 for null; a null or empty list leaves out Tracks.
        int trackNumber = albumInfos == null ? 0 : albumInfos.size();
        sb.append("<SourceName>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(source)) + "</SourceName>");
        sb.append("<TrackNumber>" + trackNumber + "</TrackNumber>");
        sb.append("<SearchUrl>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(searchUrl)) + "</SearchUrl>");
        // Quality comes from the shared mEQuality setting, not from the list item.
        sb.append("<Quality>" + PlayQueueXmlConstants.mEQuality.ordinal() + "</Quality>");
        sb.append("<LastPlayIndex>" + listTtpodItem.LastPlayIndex + "</LastPlayIndex>");
        // A null loginUserName is written as an empty login name.
        String userName = listTtpodItem.loginUserName == null ? "" : listTtpodItem.loginUserName;
        sb.append("<Login_username>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(userName)) + "</Login_username>");
        sb.append("<CurrentPage>" + listTtpodItem.currPage + "</CurrentPage>");
        sb.append("<TotalPages>" + listTtpodItem.totalPage + "</TotalPages>");
        sb.append("</ListInfo>");
        if (albumInfos != null && albumInfos.size() > 0) {
            sb.append("<Tracks>");
            // Logs the list size under the MTrack tag, then success or error for each track index
            // as its metadata is built.
            LogsUpnpSearchUtil.e("MTrack", "totlen:" + albumInfos.size());
            int i = 0;

            for(int max = albumInfos.size(); i < max; ++i) {
                AlbumInfo item = (AlbumInfo)albumInfos.get(i);
                StringBuffer t = new StringBuffer();
                t.append("<Track" + (i + 1) + ">");
                t.append("<Source>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(source)) + "</Source>");
                t.append("<URL>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(item.playUri)) + "</URL>");
                t.append("<Metadata>");

                try {
                    t.append(XmlAlbumInfo.convert2Xml(item, false));
                    LogsUpnpSearchUtil.e("MTrack", "success:tracklist:" + i);
                } catch (Exception e) {
                    LogsUpnpSearchUtil.e("MTrack", "error:tracklist:" + i);
                    e.printStackTrace();
                    t.append("");
                }

                t.append("</Metadata>");
                t.append("</Track" + (i + 1) + ">");
                sb.append(t.toString());
            }

            sb.append("</Tracks>");
        }

        sb.append("</PlayList>");
        return sb.toString();
    }

    /**
     * Builds a Qobuz backup header; quality comes from the stored streaming quality rather than
     * from listQobuzItem, TrackNumber and MarkSearch are 0, and UpdateTime is 1.
     */
    public static String createXml4QobuzBackupQueue(ListInfoItem listQobuzItem, List<AlbumInfo> albumInfos) {
        String title = listQobuzItem.Name;
        String source = listQobuzItem.Source;
        String searchUrl = listQobuzItem.SearchUrl;
        // The stored user info is read before the document is started; a null username is turned
        // into empty further down.
        String userName = QobuzSharedPreference.getInstance().getUserInfo().username;

        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" ?><PlayList>");
        sb.append("<ListName>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(title)) + "</ListName>");
        sb.append("<ListInfo>");
        sb.append("<SearchUrl>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(searchUrl)) + "</SearchUrl>");
        sb.append("<SourceName>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(source)) + "</SourceName>");
        userName = userName == null ? "" : userName;
        sb.append("<Login_username>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(userName)) + "</Login_username>");
        sb.append("<MarkSearch>0</MarkSearch>");
        sb.append("<TrackNumber>0</TrackNumber>");
        sb.append("<Quality>" + QobuzSharedPreference.getInstance().getStreamingQuality() + "</Quality>");
        sb.append("<UpdateTime>1</UpdateTime>");
        sb.append("<LastPlayIndex>" + listQobuzItem.LastPlayIndex + "</LastPlayIndex>");
        sb.append("<CurrentPage>" + listQobuzItem.currPage + "</CurrentPage>");
        sb.append("<TotalPages>" + listQobuzItem.totalPage + "</TotalPages>");
        sb.append("</ListInfo>");
        // No track data is written: a non-empty albumInfos adds only an empty Tracks element, and
        // a null or empty one adds none.
        if (albumInfos != null && albumInfos.size() > 0) {
            sb.append("<Tracks></Tracks>");
        }

        sb.append("</PlayList>");
        return sb.toString();
    }

    /**
     * Backs up a WiimuCustomList group list. Search keys use size=10 and are built from the
     * URL-encoded names, as described at the key step.
     */
    public static String createXml4CreateOtherCustomBackQueue(ListInfoItem listTtpodItem, List<AlbumInfo> albumInfos) {
        String title = listTtpodItem.Name;
        String source = listTtpodItem.Source;
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" ?><PlayList>");
        sb.append("<ListName>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(title)) + "</ListName>");
        sb.append("<ListInfo>");
        // TrackNumber is the list size or 0 for null; a null or empty list leaves out Tracks.
        int trackNumber = albumInfos == null ? 0 : albumInfos.size();
        sb.append("<SourceName>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(source)) + "</SourceName>");
        // Group_name marks the list as WiimuCustomList and passes through the same getCommonStr
        // and Encode path as the other names.
        sb.append("<Group_name>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr("WiimuCustomList")) + "</Group_name>");
        sb.append("<TrackNumber>" + trackNumber + "</TrackNumber>");
        sb.append("<Quality>" + PlayQueueXmlConstants.mEQuality.ordinal() + "</Quality>");
        sb.append("<LastPlayIndex>" + listTtpodItem.LastPlayIndex + "</LastPlayIndex>");
        sb.append("<CurrentPage>" + listTtpodItem.currPage + "</CurrentPage>");
        sb.append("<TotalPages>" + listTtpodItem.totalPage + "</TotalPages>");
        sb.append("</ListInfo>");
        if (albumInfos != null && albumInfos.size() > 0) {
            sb.append("<Tracks>");
            int i = 0;

            for(int cnt = albumInfos.size(); i < cnt; ++i) {
                AlbumInfo item = (AlbumInfo)albumInfos.get(i);
                StringBuffer t = new StringBuffer();
                t.append("<Track" + (i + 1) + ">");
                // Each track is written as URL, Source from the album's own sourceType, Id, Key
                // and Metadata.
                t.append("<URL>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(item.playUri)) + "</URL>");
                t.append("<Source>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(item.sourceType)) + "</Source>");
                t.append("<Id>" + item.song_id + "</Id>");
                // Title and artist go in URL-encoded, and spaces are then sent as %20. A '+' or
                // '%' inside a name therefore stays %2B or %25, so a title "A+B" ends up as
                // "A%2BB". A null title or artist is formatted as the text null.
                String key = String.format("http://so.ard.iyyin.com/s/song_with_out?q=%s %s&page=1&size=10", item.title, item.artist);

                // The unencoded key formatted above is the fallback: if encoding throws, that text
                // is what Encode receives for the Key element.
                try {
                    key = String.format("http://so.ard.iyyin.com/s/song_with_out?q=%s %s&page=1&size=10", URLEncoder.encode(String.valueOf(item.title), "UTF-8"), URLEncoder.encode(String.valueOf(item.artist), "UTF-8"));
                    key = key.replaceAll("[ +]", "%20");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                t.append("<Key>" + PlayQueueXmlCreator.XMLUtil.Encode(key) + "</Key>");
                t.append("<Metadata>");

                try {
                    // Metadata is built with the radio flag false, whatever the list is.
                    t.append(XmlAlbumInfo.convert2Xml(item, false));
                } catch (Exception e) {
                    e.printStackTrace();
                    t.append("");
                }

                t.append("</Metadata>");
                t.append("</Track" + (i + 1) + ">");
                sb.append(t.toString());
            }

            sb.append("</Tracks>");
        }

        sb.append("</PlayList>");
        return sb.toString();
    }

    /**
     * Same as createXml4CreateOtherCustomBackQueue, plus SearchUrl, which is written with
     * Encode.
     */
    public static String createBackQueueForQingting(ListInfoItem listTtpodItem, List<AlbumInfo> albumInfos) {
        String title = listTtpodItem.Name;
        String source = listTtpodItem.Source;
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" ?><PlayList>");
        sb.append("<ListName>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(title)) + "</ListName>");
        sb.append("<ListInfo>");
        int trackNumber = albumInfos == null ? 0 : albumInfos.size();
        sb.append("<SourceName>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(source)) + "</SourceName>");
        sb.append("<Group_name>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr("WiimuCustomList")) + "</Group_name>");
        sb.append("<TrackNumber>" + trackNumber + "</TrackNumber>");
        sb.append("<Quality>" + PlayQueueXmlConstants.mEQuality.ordinal() + "</Quality>");
        sb.append("<LastPlayIndex>" + listTtpodItem.LastPlayIndex + "</LastPlayIndex>");
        // The extra SearchUrl sits between LastPlayIndex and CurrentPage; the list item's
        // SearchUrl is read and encoded without being written back.
        sb.append("<SearchUrl>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(listTtpodItem.SearchUrl)) + "</SearchUrl>");
        sb.append("<CurrentPage>" + listTtpodItem.currPage + "</CurrentPage>");
        sb.append("<TotalPages>" + listTtpodItem.totalPage + "</TotalPages>");
        sb.append("</ListInfo>");
        if (albumInfos != null && albumInfos.size() > 0) {
            sb.append("<Tracks>");
            int i = 0;

            for(int cnt = albumInfos.size(); i < cnt; ++i) {
                AlbumInfo item = (AlbumInfo)albumInfos.get(i);
                StringBuffer t = new StringBuffer();
                t.append("<Track" + (i + 1) + ">");
                t.append("<URL>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(item.playUri)) + "</URL>");
                t.append("<Source>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(item.sourceType)) + "</Source>");
                t.append("<Id>" + item.song_id + "</Id>");
                // The key follows the rules of createXml4CreateOtherCustomBackQueue: URL-encoded
                // names, then spaces turned into %20.
                String key = String.format("http://so.ard.iyyin.com/s/song_with_out?q=%s %s&page=1&size=10", item.title, item.artist);

                // If encoding throws, the plain key formatted above is kept and still passed
                // through Encode.
                try {
                    key = String.format("http://so.ard.iyyin.com/s/song_with_out?q=%s %s&page=1&size=10", URLEncoder.encode(String.valueOf(item.title), "UTF-8"), URLEncoder.encode(String.valueOf(item.artist), "UTF-8"));
                    key = key.replaceAll("[ +]", "%20");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                t.append("<Key>" + PlayQueueXmlCreator.XMLUtil.Encode(key) + "</Key>");
                t.append("<Metadata>");

                try {
                    t.append(XmlAlbumInfo.convert2Xml(item, false));
                } catch (Exception e) {
                    e.printStackTrace();
                    t.append("");
                }

                t.append("</Metadata>");
                t.append("</Track" + (i + 1) + ">");
                sb.append(t.toString());
            }

            sb.append("</Tracks>");
        }

        sb.append("</PlayList>");
        return sb.toString();
    }

    /**
     * Builds a header-only queue: TrackNumber is 0 and no Tracks element is written.
     */
    public static String createXml4CreateTFCardQueue(SourceItemBase baseItem, List<AlbumInfo> albumInfos) {
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" ?><PlayList>");
        sb.append("<ListName>" + XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(baseItem.Name)) + "</ListName>");
        sb.append("<ListInfo>");
        // Radio is 1 only when IPlayQueueTypeImpl.isExtTuneRadio accepts the item's Source;
        // baseItem.isRadio is not consulted.
        sb.append("<Radio>" + (IPlayQueueTypeImpl.isExtTuneRadio(baseItem.Source) ? "1" : "0") + "</Radio>");
        String searchUrl = baseItem.SearchUrl == null ? "" : XMLUtil.Encode(baseItem.SearchUrl);
        // The encoded search URL is stored back on the item before it is written.
        baseItem.SearchUrl = searchUrl;
        sb.append("<SourceName>" + XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(baseItem.Source)) + "</SourceName>");
        sb.append("<TrackNumber>0</TrackNumber>");
        sb.append("<SearchUrl>" + XmlUtilPlayQueue.getCommonStr(searchUrl) + "</SearchUrl>");
        sb.append("</ListInfo>");
        sb.append("</PlayList>");
        return sb.toString();
    }

    /**
     * Backs up a TF card list as a header only, with TrackNumber fixed at 0 and the list item's
     * own Quality, LastPlayIndex and paging.
     */
    public static String createXml4CreateTFCardBackQueue(ListInfoItem listTtpodItem, List<AlbumInfo> albumInfos) {
        String title = listTtpodItem.Name;
        String source = listTtpodItem.Source;
        String searchUrl = listTtpodItem.SearchUrl;
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" ?><PlayList>");
        sb.append("<ListName>" + XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(title)) + "</ListName>");
        sb.append("<ListInfo>");
        int trackNumber = 0;
        sb.append("<SourceName>" + XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(source)) + "</SourceName>");
        sb.append("<TrackNumber>" + trackNumber + "</TrackNumber>");
        sb.append("<SearchUrl>" + XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(searchUrl)) + "</SearchUrl>");
        sb.append("<Quality>" + listTtpodItem.Quality + "</Quality>");
        sb.append("<LastPlayIndex>" + listTtpodItem.LastPlayIndex + "</LastPlayIndex>");
        sb.append("<CurrentPage>" + listTtpodItem.currPage + "</CurrentPage>");
        sb.append("<TotalPages>" + listTtpodItem.totalPage + "</TotalPages>");
        sb.append("</ListInfo>");
        sb.append("</PlayList>");
        return sb.toString();
    }

    /**
     * Backs up a Tidal list from a ListInfoItem; quality is chosen from LPMSTidalManager as in
     * createXml4CreateTidalQueue, MarkSearch is 0 and UpdateTime is 1, with paging from the item.
     */
    public static String createXml4CreateTidalBackQueue(ListInfoItem listInfo, List<AlbumInfo> albumInfos) {
        String title = listInfo.Name;
        String source = listInfo.Source;
        String searchUrl = listInfo.SearchUrl;
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" ?><PlayList>");
        sb.append("<ListName>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(title)) + "</ListName>");
        sb.append("<ListInfo>");
        // For a custom list, Group_name WiimuCustomList and an AlarmPlayIndex equal to the item's
        // LastPlayIndex come first in ListInfo.
        if (listInfo.iscustom) {
            sb.append("<Group_name>WiimuCustomList</Group_name>");
            sb.append("<AlarmPlayIndex>" + listInfo.LastPlayIndex + "</AlarmPlayIndex>");
        }

        sb.append("<SearchUrl>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(searchUrl)) + "</SearchUrl>");
        sb.append("<SourceName>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(source)) + "</SourceName>");
        // A null loginUserName is written as empty.
        String userName = listInfo.loginUserName == null ? "" : listInfo.loginUserName;
        sb.append("<Login_username>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(userName)) + "</Login_username>");
        sb.append("<MarkSearch>0</MarkSearch>");
        // TrackNumber is the list size or 0 for null; a null or empty list leaves out Tracks.
        int trackNumber = albumInfos == null ? 0 : albumInfos.size();
        sb.append("<TrackNumber>" + trackNumber + "</TrackNumber>");
        String streamQuality = LPMSTidalManager.getInstance().getQualityStr();
        if (LPMSUtil.isNumber(streamQuality)) {
            sb.append("<Quality>" + streamQuality + "</Quality>");
        } else {
            sb.append("<requestQuality>" + streamQuality + "</requestQuality>");
        }

        sb.append("<UpdateTime>1</UpdateTime>");
        sb.append("<LastPlayIndex>" + listInfo.LastPlayIndex + "</LastPlayIndex>");
        sb.append("<CurrentPage>" + listInfo.currPage + "</CurrentPage>");
        sb.append("<TotalPages>" + listInfo.totalPage + "</TotalPages>");
        sb.append("</ListInfo>");
        if (albumInfos != null && albumInfos.size() > 0) {
            sb.append("<Tracks>");
            int i = 0;

            for(int cnt = albumInfos.size(); i < cnt; ++i) {
                AlbumInfo item = (AlbumInfo)albumInfos.get(i);
                StringBuffer t = new StringBuffer();
                t.append("<Track" + (i + 1) + ">");
                // Tracks use the list source for every Source element and build metadata with the
                // radio flag false; each track holds Source, URL, Metadata and Id, with no Key
                // element.
                t.append("<Source>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(source)) + "</Source>");
                t.append("<URL>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(item.playUri)) + "</URL>");
                t.append("<Metadata>");

                try {
                    t.append(XmlAlbumInfo.convert2Xml(item, false));
                } catch (Exception e) {
                    e.printStackTrace();
                    t.append("");
                }

                t.append("</Metadata>");
                t.append("<Id>" + item.song_id + "</Id>");
                String key = "";

                try {
                    key = URLEncoder.encode(item.title, "UTF-8");
                } catch (Exception e) {
                }

                String artist = "";

                try {
                    artist = URLEncoder.encode(item.artist, "UTF-8");
                } catch (Exception e) {
                }

                t.append("</Track" + (i + 1) + ">");
                sb.append(t.toString());
            }

            sb.append("</Tracks>");
        }

        sb.append("</PlayList>");
        return sb.toString();
    }

    /**
     * Backs up a Calm Radio list with only name, SearchUrl, source, login name and requestQuality;
     * quality always goes out in requestQuality form here, and no track count or paging is sent.
     */
    public static String createXml4CreateCalmRadioBackQueue(ListInfoItem listInfo) {
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" ?><PlayList>");
        sb.append("<ListName>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(listInfo.Name)) + "</ListName>");
        sb.append("<ListInfo>");
        sb.append("<SearchUrl>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(listInfo.SearchUrl)) + "</SearchUrl>");
        sb.append("<SourceName>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(listInfo.Source)) + "</SourceName>");
        // A null loginUserName is written as an empty login name.
        String userName = listInfo.loginUserName == null ? "" : listInfo.loginUserName;
        sb.append("<Login_username>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(userName)) + "</Login_username>");
        sb.append("<requestQuality>" + listInfo.requestQuality + "</requestQuality>");
        sb.append("</ListInfo>");
        sb.append("</PlayList>");
        return sb.toString();
    }

    /**
     * Builds a preset Spotify header holding only ListName, SourceName and the given PressType,
     * copied as given into its own element.
     */
    public static String createXml4PresetSpotifyQueue(SourceItemBase baseItem, String PressType, int mPresetIndex) {
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" ?><PlayList>");
        sb.append("<ListName>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(baseItem.Name)) + "</ListName>");
        sb.append("<ListInfo>");
        sb.append("<SourceName>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(baseItem.Source)) + "</SourceName>");
        sb.append("<PressType>" + PressType + "</PressType>");
        sb.append("</ListInfo>");
        sb.append("</PlayList>");
        return sb.toString();
    }

    /**
     * Builds a preset iHeartRadio header; the service name goes in a Source element, and a fixed
     * tail sets UpdateTime, LastPlayIndex, RealIndex, TrackNumber and SwitchPageMode to 0 and
     * closes the document.
     */
    public static String createXml4PresetIHeartRadioQueue(SourceItemBase baseItem, String PressType, int mPresetIndex) {
        StringBuffer sb = new StringBuffer();
        sb.append("<?xml version=\"1.0\" ?><PlayList>");
        sb.append("<ListName>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(baseItem.Name)) + "</ListName>");
        sb.append("<ListInfo>");
        String searchUrl = baseItem.SearchUrl == null ? "" : PlayQueueXmlCreator.XMLUtil.Encode(baseItem.SearchUrl);
        // As in the queue builders, the encoded SearchUrl replaces the item's field.
        baseItem.SearchUrl = searchUrl;
        // The login name is read from IHeartRadioSharedPreference at call time, not from the item.
        String user = IHeartRadioSharedPreference.getInstance().getUserInfo().name;
        sb.append("<Source>" + PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(baseItem.Source)) + "</Source>");
        sb.append("<PressType>" + PressType + "</PressType>");
        sb.append("<SearchUrl>" + XmlUtilPlayQueue.getCommonStr(searchUrl) + "</SearchUrl>");
        sb.append("<Login_username>" + XmlUtilPlayQueue.getCommonStr(user) + "</Login_username>");
        sb.append("<Quality>" + baseItem.Quality + "</Quality>");
        sb.append("<UpdateTime>0</UpdateTime><LastPlayIndex>0</LastPlayIndex><RealIndex>0</RealIndex><TrackNumber>0</TrackNumber><SwitchPageMode>0</SwitchPageMode></ListInfo></PlayList>");
        return sb.toString();
    }

    /**
     * Static delegate to XmlUtilPlayQueue's Encode and Decode; being abstract, it cannot be
     * instantiated directly, and every builder above routes at least its list name through Encode.
     */
    public abstract static class XMLUtil {
        public static String Encode(String str) {
            return XmlUtilPlayQueue.Encode(str);
        }

        public static String Decode(String str) {
            return XmlUtilPlayQueue.Decode(str);
        }
    }
}
