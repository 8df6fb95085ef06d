/*
 * Each public method returns the backup-queue XML for one source. Most of them hand the work to
 * PlayQueueXmlCreator. The radio, Linplay radio and Rhapsody forms go through searchUrlQueue,
 * which builds the text itself: a PlayList with a ListName, a ListInfo block of queue settings,
 * and a Tracks block only when tracks are given. Text values pass through
 * XmlUtilPlayQueue.getCommonStr and then XMLUtil.Encode before they are appended.
 */
package com.galsaza.utils;

import com.galsaza.model.AlbumInfo;

import org.teleal.cling.support.playqueue.callback.model.ListInfoItem;
import org.teleal.cling.support.playqueue.callback.xml.XmlUtilPlayQueue;
import com.galsaza.utils.xml.PlayQueueXmlConstants;
import com.galsaza.utils.xml.XmlAlbumInfo;

import java.util.List;

/**
 * The XML of a queue backup (BackUpQueue), picked by the queue's source. A preset key plays its
 * queue from this backup.
 */
public class BackupQueueConstants {

    public static String getTidalBackupQueueContext(ListInfoItem item, List<AlbumInfo> tracks) {
        return PlayQueueXmlCreator.createXml4CreateTidalBackQueue(item, tracks);
    }

    public static String getOtherCustomBackupQueueContext(ListInfoItem item, List<AlbumInfo> tracks) {
        return PlayQueueXmlCreator.createXml4CreateOtherCustomBackQueue(item, tracks);
    }

    public static String getTTPODBackupQueueContext(ListInfoItem item, List<AlbumInfo> tracks) {
        return PlayQueueXmlCreator.createXml4CreateTTPODBackQueue(item, tracks);
    }

    public static String getBackupQueueContextForQingting(ListInfoItem item, List<AlbumInfo> tracks) {
        return PlayQueueXmlCreator.createBackQueueForQingting(item, tracks);
    }

    public static String getCalmRadioBackupQueueContext(ListInfoItem item) {
        return PlayQueueXmlCreator.createXml4CreateCalmRadioBackQueue(item);
    }

    public static String getUSBDiskBackupQueueContext(ListInfoItem item, List<AlbumInfo> tracks) {
        return PlayQueueXmlCreator.createXml4CreateTFCardBackQueue(item, tracks);
    }

    public static String getQobuzQueueContext(ListInfoItem item, List<AlbumInfo> tracks) {
        return PlayQueueXmlCreator.createXml4QobuzBackupQueue(item, tracks);
    }

    /**
     * A radio queue has no tracks: the speaker fetches them from the SearchUrl for the logged-in
     * user.
     */
    public static String getBackupQueueContextForRadio(ListInfoItem item) {
        // Radio flag 1 with a null list, so TrackNumber is 0 and no Tracks element is written.
        return searchUrlQueue(item, true, null);
    }

    public static String createXml4LinplayRadioBackupQueue(ListInfoItem item) {
        // Same call as getBackupQueueContextForRadio, so both give identical XML for the same
        // item.
        return searchUrlQueue(item, true, null);
    }

    public static String getBackupQueueContextRhapsody(ListInfoItem item, List<AlbumInfo> tracks) {
        // Writes Radio 0 and lists the tracks; a null or empty list gives the radio XML with only
        // the Radio flag changed.
        return searchUrlQueue(item, false, tracks);
    }

    private static String searchUrlQueue(ListInfoItem item, boolean radio, List<AlbumInfo> tracks) {
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\" ?><PlayList>");
        // The item's text fields are run through getCommonStr before Encode, here and in every
        // text element below.
        sb.append("<ListName>").append(PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(item.Name))).append("</ListName>");
        sb.append("<ListInfo>");
        sb.append("<Radio>").append(radio ? 1 : 0).append("</Radio>");
        sb.append("<SourceName>").append(PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(item.Source))).append("</SourceName>");
        sb.append("<SearchUrl>").append(PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(item.SearchUrl))).append("</SearchUrl>");
        sb.append("<Login_username>").append(PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(item.loginUserName))).append("</Login_username>");
        sb.append("<StationID>").append(PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(item.StationId))).append("</StationID>");
        // The count comes from the list size, so it always matches the number of Track elements
        // written below; null counts as 0.
        sb.append("<TrackNumber>").append(tracks == null ? 0 : tracks.size()).append("</TrackNumber>");
        // Written as the ordinal of the shared mEQuality value, so reordering that enum's
        // constants changes the number sent.
        sb.append("<Quality>").append(PlayQueueXmlConstants.mEQuality.ordinal()).append("</Quality>");
        // Numeric fields such as LastPlayIndex and song_id are appended as they are, without
        // Encode.
        sb.append("<LastPlayIndex>").append(item.LastPlayIndex).append("</LastPlayIndex>");
        sb.append("</ListInfo>");
        // The Tracks element is left out entirely for a null or empty list rather than written
        // empty.
        if (tracks != null && tracks.size() > 0) {
            sb.append("<Tracks>");
            for (int i = 0; i < tracks.size(); i++) {
                AlbumInfo track = tracks.get(i);
                // Element names are numbered from 1: the first track is Track1 and the third
                // Track3. The closing tag must use the same i + 1.
                sb.append("<Track").append(i + 1).append(">");
                sb.append("<URL>").append(PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(track.playUri))).append("</URL>");
                sb.append("<Source>").append(PlayQueueXmlCreator.XMLUtil.Encode(XmlUtilPlayQueue.getCommonStr(track.sourceType))).append("</Source>");
                sb.append("<Id>").append(track.song_id).append("</Id>");
                // The metadata text from XmlAlbumInfo.convert2Xml goes in without Encode, unlike
                // the other values.
                sb.append("<Metadata>").append(XmlAlbumInfo.convert2Xml(track, false)).append("</Metadata>");
                sb.append("</Track").append(i + 1).append(">");
            }
            sb.append("</Tracks>");
        }
        sb.append("</PlayList>");
        return sb.toString();
    }
}
