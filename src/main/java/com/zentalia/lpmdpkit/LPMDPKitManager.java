/*
 * Converts between the kit's bean objects and the JSON and XML strings exchanged with a device.
 * Alarm beans become LPAlarmData JSON holding a key-mapping XML and, unless the alarm type is
 * PlayKeyMap, a backup queue XML. Presets become LPPresetData JSON, and a play list becomes
 * LPPlayMediaData JSON carrying one or more queue XML chunks. In the other direction, alarm,
 * browse, USB and preset XML strings are parsed into beans with SAX handlers or LPXmlUtil. The
 * manager keeps no state of its own besides the lazily created shared instance, so its methods can
 * be called in any order.
 */
package com.zentalia.lpmdpkit;

import app.playlist.xml.AlarmListParser;
import app.playlist.xml.KeyListXmlHandler;
import app.playlist.xml.PlayQueueXml;

import android.text.TextUtils;
import android.util.Log;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.bean.LPAlarmData;
import com.zentalia.lpmdpkit.bean.LPAlarmList;
import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMediaData;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.bean.LPPresetData;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.zentalia.lpmdpkit.utils.LPLogUtil;
import com.zentalia.lpmdpkit.utils.LPXmlUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class LPMDPKitManager {

    /**
     * Uses double-checked locking: the unsynchronised first check avoids taking the class lock
     * once the instance exists, and the second check inside the lock stops two racing threads from
     * each creating one.
     */
    public static LPMDPKitManager getInstance() {
        if (sharedInstance == null) {
            synchronized (LPMDPKitManager.class) {
                if (sharedInstance == null) {
                    sharedInstance = new LPMDPKitManager();
                }
            }
        }
        return sharedInstance;
    }

    /**
     * volatile is what makes the double-checked locking in getInstance correct, because it
     * guarantees other threads see a fully constructed manager rather than a partly initialised
     * one.
     */
    public volatile static LPMDPKitManager sharedInstance;

    /**
     * Add an alarm according to the alarm list object
     */
    public String addAlarmWithAlarmList(LPAlarmList alarmItem) {
        // A null alarm yields an empty string rather than JSON, so callers must check for that
        // before sending the result.
        if (alarmItem == null) {
            return "";
        }
        LPAlarmData lpAlarmData = new LPAlarmData();
        // The type is compared case-insensitively; for any other type the alarm is cast to
        // LPPlayMusicList, so it must actually be one or a ClassCastException is thrown.
        lpAlarmData.setBackupQueue("PlayKeyMap".equalsIgnoreCase(alarmItem.getType()) ? "" : PlayQueueXml.buildQueueXml((LPPlayMusicList)alarmItem));
        lpAlarmData.setKeyMapping(PlayQueueXml.buildAlarmXml(alarmItem));
        return GsonCore.toJson(lpAlarmData);
    }

    /**
     * Edit an alarm according to the alarm list object
     */
    public String editAlarmWithAlarmList(LPAlarmList alarmItem) {
        if (alarmItem == null) {
            return "";
        }
        LPAlarmData lpAlarmData = new LPAlarmData();
        lpAlarmData.setBackupQueue("PlayKeyMap".equalsIgnoreCase(alarmItem.getType()) ? "" : PlayQueueXml.buildQueueXml((LPPlayMusicList)alarmItem));
        lpAlarmData.setKeyMapping(PlayQueueXml.buildAlarmXml(alarmItem));
        LPPlayHeader header = alarmItem.getHeader();
        // The queue name is the trimmed header title when it has visible text; a null header or a
        // blank title such as "  " falls back to the alarm's context string.
        if (header != null && header.getHeadTitle() != null && !TextUtils.isEmpty(header.getHeadTitle().trim())) {
            lpAlarmData.setQueueName(header.getHeadTitle().trim());
        } else {
            lpAlarmData.setQueueName(alarmItem.getContext());
        }
        return GsonCore.toJson(lpAlarmData);
    }

    /**
     * Build an Alarm set to open with an alarm object
     */
    public String setAlarmStatusWithOpen(boolean isOpen, LPAlarmList alarmItem) {
        if (alarmItem == null) {
            return "";
        }
        LPAlarmData lpAlarmData = new LPAlarmData();
        // The flag is written into the caller's own alarm object before the XML is built, so the
        // XML reflects the new state and the caller's object keeps it afterwards.
        alarmItem.setEnable(isOpen);
        lpAlarmData.setBackupQueue("PlayKeyMap".equalsIgnoreCase(alarmItem.getType()) ? "" : PlayQueueXml.buildQueueXml((LPPlayMusicList)alarmItem));
        lpAlarmData.setKeyMapping(PlayQueueXml.buildAlarmXml(alarmItem));
        return GsonCore.toJson(lpAlarmData);
    }

    /**
     * Build an alarm object according to the alarm String
     *
     * @param alarmItemContext : Alarm XML
     */
    public List<LPAlarmList> getAlarmWithString(String alarmItemContext) {
        // Null or empty input returns null; any other input returns a list, which is empty if no
        // piece parses.
        if (TextUtils.isEmpty(alarmItemContext)) {
            return null;
        }
        List<LPAlarmList> alarmLists = new ArrayList<>();
        try {
            // Both opening and closing ItemN tags are replaced by one marker, so splitting leaves
            // each item's body as its own piece, with the leftover text between items and around
            // the outermost tags as separate pieces.
            String data = alarmItemContext.replaceAll("<(/?)Item\\d+>", "<SPLITE_ITEM>");
            String[] strArrays = data.split("<SPLITE_ITEM>");
            // The first and last pieces are the text before the first item tag and after the last
            // one. For "<List><Item1>A</Item1><Item2>B</Item2></List>" the pieces are "<List>",
            // "A", "", "B" and "</List>", and only "A" and "B" remain candidates.
            strArrays[0] = null;
            strArrays[strArrays.length - 1] = null;
            for (String str : strArrays) {
                // Pieces of ten characters or fewer, such as the gap between one closing tag and
                // the next opening tag, are skipped without parsing.
                if (str == null || str.length() <= 10) {
                    continue;
                }
                LPAlarmList list = null;
                try {
                    // Each piece gets its own parser and handler, so one malformed item is logged
                    // and dropped without stopping the others.
                    SAXParser parser = SAXParserFactory.newInstance().newSAXParser();
                    AlarmListParser messageHandler = new AlarmListParser();
                    parser.parse(new InputSource(new StringReader(str)), messageHandler);
                    list = messageHandler.alarmList;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (list != null) {
                    alarmLists.add(list);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return alarmLists;
    }

    /**
     * delete current preset with Num
     *
     * @param presetNum   : index of the preset to delete
     * @param newKeyLists :  new Keylist data
     */
    public String deletePresetDataWithIndex(int presetNum, List<LPPlayMusicList> newKeyLists) {
        // A negative index or a null list returns an empty string, not JSON.
        if (newKeyLists == null || presetNum < 0) {
            return "";
        }
        LPLogUtil.i("LPMDPKit", "deletePresetDataWithIndex" + presetNum);
        LPPresetData lpPresetData = new LPPresetData();
        // An otherwise empty list built from the preset number is passed as the second argument
        // when building the key mapping from the new lists.
        LPPlayMusicList delectList = new LPPlayMusicList(presetNum);
        String keymapping = PlayQueueXml.buildKeyMappingXml(newKeyLists, delectList);
        LPLogUtil.i("LPMDPKit", "keymapping = " + keymapping);
        lpPresetData.setKeyMapping(keymapping);
        lpPresetData.setIndex(String.valueOf(presetNum));
        return GsonCore.toJson(lpPresetData);
    }


    /**
     * updata current preset with Num
     *
     * @param currentKeyList : Update the corresponding list data,As long as it contains its corresponding key value.
     * @param newKeyLists    : new Keylist data
     */
    public String updataPresetDataWithPlayMusicList(LPPlayMusicList currentKeyList, List<LPPlayMusicList> newKeyLists) {
        if (currentKeyList == null) {
            return "";
        }
        LPPlayHeader header = currentKeyList.getHeader();
        LPPresetData lpPresetData = new LPPresetData();
        String keymapping = PlayQueueXml.buildKeyMappingXml(newKeyLists, currentKeyList);
        // The backup queue stays an empty string unless the header's media type is exactly
        // RADIO-NETWORK or SONGLIST-NETWORK.
        String backupQueue = "";
        if (header != null && "RADIO-NETWORK".equals(header.getMediaType())) {
            LPPlayHeader currentQueue = currentKeyList.getHeader();
            List<LPPlayItem> lpPlayItems = currentKeyList.getList();
            LPAccount account = currentKeyList.getAccount();
            StringBuffer xml = new StringBuffer();
            xml.append("<?xml version=\"1.0\" ?><PlayList>");
            xml.append("<ListName>" + LPXmlUtil.Encode(LPXmlUtil.getCommonStr(currentQueue.getHeadTitle())) + "</ListName>");
            xml.append("<ListInfo>");
            // The radio queue always declares Radio as 0 and an empty Tracks element; an empty
            // track count or quality is written as 0.
            xml.append("<Radio>" + 0 + "</Radio>");
            xml.append("<SourceName>" + LPXmlUtil.Encode(LPXmlUtil.getCommonStr(currentQueue.getMediaSource())) + "</SourceName>");
            xml.append("<SrcParent>" + LPXmlUtil.Encode(LPXmlUtil.getCommonStr(currentQueue.getHeadTitle())) + "</SrcParent>");
            xml.append("<StationID>" + LPXmlUtil.Encode(LPXmlUtil.getCommonStr(currentQueue.getHeadId())) + "</StationID>");
            xml.append("<TrackNumber>" + (TextUtils.isEmpty(currentQueue.getTotalTracks()) ? 0 : currentQueue.getTotalTracks()) + "</TrackNumber>");
            xml.append("<SearchUrl>" + LPXmlUtil.Encode(LPXmlUtil.getCommonStr(currentQueue.getSearchUrl())) + "</SearchUrl>");
            xml.append("<Login_username>" + LPXmlUtil.Encode(account == null || TextUtils.isEmpty(account.getUserName()) ? "" : account.getUserName()) + "</Login_username>");
            xml.append("<Quality>" + (TextUtils.isEmpty(currentQueue.getQuality()) ? 0 : currentQueue.getQuality()) + "</Quality>");
            xml.append("<CurrentPage>" + currentQueue.getCurrentPage() + "</CurrentPage>");
            xml.append("<TotalPages>" + currentQueue.getTotalPage() + "</TotalPages>");
            xml.append("</ListInfo><Tracks/></PlayList>");
            backupQueue = xml.toString();
        } else if (header != null && "SONGLIST-NETWORK".equals(header.getMediaType())) {
            LPPlayHeader currentQueue = currentKeyList.getHeader();
            List<LPPlayItem> list = currentKeyList.getList();
            LPAccount account = currentKeyList.getAccount();
            Log.i("RHAPSODY", "getBackupQueueContextRhapsody");
            StringBuffer xml = new StringBuffer();
            xml.append("<?xml version=\"1.0\" ?><PlayList>");
            xml.append("<ListName>" + LPXmlUtil.Encode(LPXmlUtil.getCommonStr(currentQueue.getHeadTitle())) + "</ListName>");
            xml.append("<ListInfo>");
            xml.append("<SourceName>" + LPXmlUtil.Encode(LPXmlUtil.getCommonStr(currentQueue.getMediaSource())) + "</SourceName>");
            xml.append("<SearchUrl>" + LPXmlUtil.Encode(LPXmlUtil.getCommonStr(currentQueue.getSearchUrl())) + "</SearchUrl>");
            xml.append("<Login_username>" + LPXmlUtil.Encode(LPXmlUtil.getCommonStr(account == null || account.getUserName() == null ? "" : account.getUserName())) + "</Login_username>");
            xml.append("<TrackNumber>" + currentQueue.getTotalTracks() + "</TrackNumber>");
            xml.append("<Quality>" + currentQueue.getQuality() + "</Quality>");
            // Update time, last play index and page-switch mode are written as the fixed values 0,
            // 1 and 0.
            xml.append("<UpdateTime>0</UpdateTime><LastPlayIndex>1</LastPlayIndex><SwitchPageMode>0</SwitchPageMode>");
            xml.append("<CurrentPage>" + currentQueue.getCurrentPage() + "</CurrentPage>");
            xml.append("<TotalPages>" + currentQueue.getTotalPage() + "</TotalPages>");
            xml.append("</ListInfo>");
            if (list != null && list.size() > 0) {
                xml.append("<Tracks>");
                int length = list.size();
                for (int i = 0; i < length; i++) {
                    LPPlayItem lpPlayItem = list.get(i);
                    StringBuffer item = new StringBuffer();
                    // Track elements are numbered from one, so the item at list index 0 is written
                    // as Track1.
                    item.append("<Track" + (i + 1) + ">");
                    item.append("<URL>" + LPXmlUtil.Encode(LPXmlUtil.getCommonStr(lpPlayItem.getTrackUrl())) + "</URL>");
                    item.append("<Metadata>");
                    String str = "";
                    // If metadata building throws, the error is logged and the Metadata element is
                    // left empty, so the track is still written.
                    try {
                        str = LPXmlUtil.getMetadata(currentQueue.getCreator(), lpPlayItem);
                        item.append(str);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    item.append("</Metadata>");
                    item.append("<Id>" + lpPlayItem.getTrackId() + "</Id>");
                    item.append("<Source>" + LPXmlUtil.Encode(LPXmlUtil.getCommonStr(currentQueue.getMediaSource())) + "</Source>");
                    item.append("</Track" + (i + 1) + ">");
                    xml.append(item.toString());
                }
                xml.append("</Tracks>");
            }
            xml.append("</PlayList>");
            backupQueue = xml.toString();
        }
        lpPresetData.setKeyMapping(keymapping);
        lpPresetData.setBackupQueue(backupQueue);
        // The preset slot written is the list's own index, not a position in newKeyLists.
        lpPresetData.setIndex(String.valueOf(currentKeyList.getIndex()));
        LPLogUtil.d("LPMDPKit", "preset backupQueue = " + backupQueue);
        LPLogUtil.d("LPMDPKit", "preset keymapping = " + keymapping);
        return GsonCore.toJson(lpPresetData);
    }

    /**
     * Builds the play request for a single source, or returns an error message when the header is incomplete
     *
     * @param currentKeyList
     */
    public String playMusicSingleSource(LPPlayMusicList currentKeyList) {

        if (currentKeyList == null) {
            return "";
        }
        LPLogUtil.d("LPMDPKit", "playMusicSingleSource = " + GsonCore.toJson(currentKeyList));
        LPAccount lpAccount = currentKeyList.getAccount();
        LPPlayHeader header = currentKeyList.getHeader();
        // A missing header returns an empty string, while the checks below return a readable
        // message; callers must tell both apart from JSON.
        if (header == null) {
            return "";
        }
        List<LPPlayItem> lpPlayItems = currentKeyList.getList();
        int currentindex = currentKeyList.getIndex();
        String errorString = "";
        // The checks run in order and only the first failure is reported: title, then media type
        // (empty, NONE or UNKNOWN), then media source.
        if (TextUtils.isEmpty(header.getHeadTitle())) {
            errorString = "headTitle can't empty";
        } else if (TextUtils.isEmpty(header.getMediaType()) || header.getMediaType().equals("NONE") || header.getMediaType().equals("UNKNOWN")) {
            errorString = "mediaType can't empty";
        } else if (TextUtils.isEmpty(header.getMediaSource())) {
            errorString = "mediaSource can't empty";
        }
        if (!TextUtils.isEmpty(errorString)) {
            return errorString;
        }
        LPPlayMediaData lpPlayMediaData = new LPPlayMediaData();
        lpPlayMediaData.setMediaSource(header.getMediaSource());
        String searchUrl = header.getSearchUrl();
        //本地播放
        if (TextUtils.isEmpty(searchUrl) && lpPlayItems != null) {

            //queuecontex协议
            List<LPPlayItem> truePlayItems = new ArrayList<>();
            List<LPPlayItem> hasPlayItems = new ArrayList<>();
            List<LPPlayItem> waitPlayItems = new ArrayList<>();
            // With 100 items or fewer, the whole list is rotated to start at the current index:
            // for five items and index 2 the order becomes 2, 3, 4, 0, 1.
            if (lpPlayItems.size() <= 100) {
                // rotate the whole list so that it starts at the current index
                List<LPPlayItem> previousItems = new ArrayList<>();
                List<LPPlayItem> nextItems = new ArrayList<>();
                List<LPPlayItem> currentItems = new ArrayList<>();
                for (int j = 0; j < lpPlayItems.size(); j++) {
                    if (j < currentindex) {
                        previousItems.add(lpPlayItems.get(j));
                    } else {
                        nextItems.add(lpPlayItems.get(j));
                    }
                }
                currentItems.addAll(nextItems);
                currentItems.addAll(previousItems);
                truePlayItems = currentItems;
            } else {
                // With more than 100 items, exactly 100 are taken starting at the current index,
                // wrapping to the front when needed. For 150 items and index 120, the thirty items
                // 120 to 149 are followed by the seventy items 0 to 69.
                List<LPPlayItem> afterItems = lpPlayItems.subList(currentindex, lpPlayItems.size());
                if (afterItems.size() >= 100) {
                    List<LPPlayItem> waitQueue = afterItems.subList(0, 100);
                    for (LPPlayItem item : waitQueue) {
                        truePlayItems.add(item);
                    }
                } else if (afterItems.size() < 100) {
                    int sublen = 100 - afterItems.size();
                    List<LPPlayItem> preQueue = lpPlayItems.subList(0, sublen);
                    for (LPPlayItem item : afterItems) {
                        truePlayItems.add(item);
                    }
                    for (LPPlayItem item : preQueue) {
                        truePlayItems.add(item);
                    }
                }
            }
            //keyList
            if (truePlayItems.size() == 1) {
                hasPlayItems.add(truePlayItems.get(0));
            } else if (truePlayItems.size() > 1) {
                hasPlayItems.add(truePlayItems.get(0));
                hasPlayItems.add(truePlayItems.get(1));
                for (int i = 2; i < truePlayItems.size(); i++) {
                    waitPlayItems.add(truePlayItems.get(i));
                }
            }
            LPPlayMusicList playMusicList = new LPPlayMusicList();
            playMusicList.setList(hasPlayItems);
            playMusicList.setHeader(header);
            playMusicList.setAccount(lpAccount);
            List<String> queuecontexts = new ArrayList<>();
            queuecontexts.add(PlayQueueXml.buildQueueXml(playMusicList));
            if (waitPlayItems.size() > 0) {
                LPPlayMusicList queueList = new LPPlayMusicList();
                queueList.setList(waitPlayItems);
                queueList.setHeader(header);
                queueList.setAccount(lpAccount);
                queuecontexts.add(PlayQueueXml.buildQueueXml(queueList));
            }
            lpPlayMediaData.setPlayData(queuecontexts);
            lpPlayMediaData.setPlayIndex(0);
            lpPlayMediaData.setQueueName(header.getHeadTitle());
            // The append count is the number of chunks after the first, so it is 1 when a second
            // chunk exists and 0 otherwise.
            lpPlayMediaData.setAppendCount(queuecontexts.size() > 0 ? queuecontexts.size() - 1 : 0);
        }
        // With a search URL, a single queue with no track list is sent and the caller's index is
        // kept as the play index, instead of the 0 used after rotation.
        if (!TextUtils.isEmpty(searchUrl)) {
            LPPlayMusicList playMusicList = new LPPlayMusicList();
            playMusicList.setList(null);
            playMusicList.setHeader(header);
            playMusicList.setAccount(lpAccount);
            List<String> playList = new ArrayList<>();
            playList.add(PlayQueueXml.buildQueueXml(playMusicList));

            lpPlayMediaData.setPlayData(playList);
            lpPlayMediaData.setPlayIndex(currentindex);
            lpPlayMediaData.setQueueName(header.getHeadTitle());
            lpPlayMediaData.setAppendCount(0);
        }
        // If there is no search URL and the item list is null, neither branch runs and the JSON
        // carries only the media source.
        return GsonCore.toJson(lpPlayMediaData);
    }

    /**
     * Gets the browse list object from its XML string
     *
     * @param browseListStr
     */
    public LPPlayMusicList getBrowseListWithString(String browseListStr) {
        return LPXmlUtil.convert2CurrentQueueItem(browseListStr);
    }

    /**
     * Gets the USB playlist object on the device side
     *
     * @param usbPlayListStr
     */
    public LPPlayMusicList getUSBPlaylistWithString(String usbPlayListStr) {
        return LPXmlUtil.convert2CurrentQueueItem(usbPlayListStr);
    }

    /**
     * Gets a list of presets
     *
     * @param maxNumber
     * @param usbPlayListStr
     */
    public List<LPPlayMusicList> getPresetListDataWithNumber(int maxNumber, String usbPlayListStr) {
        // A zero or negative maximum returns null instead of an empty list.
        if (maxNumber <= 0) {
            return null;
        }
        List<LPPlayMusicList> oldPlayMusicList = null;
        try {

            // The input is first converted by LPXmlUtil, and the SAX handler then reads the
            // resulting key-mapping XML.
            String keyMappingStr = LPXmlUtil.convertFromQueueContext(usbPlayListStr);
            SAXParserFactory fac = SAXParserFactory.newInstance();
            SAXParser parser = fac.newSAXParser();
            KeyListXmlHandler myHandler = new KeyListXmlHandler();
            parser.parse(new ByteArrayInputStream(keyMappingStr.getBytes()), myHandler);
            oldPlayMusicList = myHandler.parsedLists;

        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        List<LPPlayMusicList> currentPlayMusicList = new ArrayList<>();
        //待补充数据的数量
        int addLen = maxNumber;
        // The first parsed entry is never used as a preset, so only size minus one entries count.
        // With a maximum of 6 and 4 parsed entries, 3 count and 3 empty presets are added; with 10
        // parsed entries, addLen is -3 and the list is cut to entries 1 to 6.
        if(oldPlayMusicList!=null && oldPlayMusicList.size()>0){
            int responeLen = oldPlayMusicList.size() - 1;
            addLen = maxNumber - responeLen;
        }

        if (addLen <= 0) {
            // This branch returns a subList view backed by the parsed list, not an independent
            // copy.
            currentPlayMusicList = oldPlayMusicList.subList(1, maxNumber + 1);
        } else {
            if (oldPlayMusicList != null && oldPlayMusicList.size() > 0) {
                List<LPPlayMusicList> tmplist = oldPlayMusicList.subList(1, oldPlayMusicList.size());
                currentPlayMusicList.addAll(tmplist);
            }
            // Padding uses default-constructed LPPlayMusicList objects, so the result always has
            // exactly maxNumber entries.
            for (int i = 0; i < addLen; i++) {
                LPPlayMusicList emptyPreset = new LPPlayMusicList();
                currentPlayMusicList.add(emptyPreset);
            }
        }
        LPLogUtil.e("LPMDPKit", "get preset list = " + GsonCore.toJson(currentPlayMusicList));

        return currentPlayMusicList;
    }

}
