/*
 * Turns a music selection into DLNA play-queue XML with PlayQueueXmlCreator and sends it to a
 * speaker through a DlnaServiceProvider, usually the one ZentaliaApplication.me returns for the
 * current device. Most play methods check LPMSBaseAction's service version: at "1.2" or newer they
 * send one create-and-play request, and on older services they send a two-segment push with a
 * separate play index. The class also wraps preset key mappings, queue browse, append and remove,
 * and download-task and media actions, adapting provider callbacks to its own listener interfaces.
 * Play pushes first report the source to AutoTrackKit, and the static ST records when a segmented
 * push started. When no provider is found, each method returns without sending anything; some of
 * them first report the failure to their listener.
 */
package com.galsaza.service;

import android.content.Intent;

import com.zentalia.amazonmusic_library.bean.NodeInfo;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.utils.LPLogUtil;
import com.zentalia.lpmstidal.bean.TidalHeader;
import com.galsaza.action.lpmslib.LPMSBaseAction;
import com.galsaza.action.lpmslib.qobuz.LPMSQobuzAction;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.PresetModeItem;
import com.galsaza.model.download.BaseDownloadTaskItemInfo;
import com.galsaza.presenter.autotrack.AutoTrackKit;
import com.galsaza.service.dlna.IDlnaQueryListener;
import com.galsaza.utils.PlayQueueXmlCreator;
import com.galsaza.utils.WiFiSwitcher;
import com.galsaza.utils.source.ParserDowloadXml2ItemInfo;
import com.galsaza.utils.source.SourceCurrentQueueItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.ParserConfigurationException;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.teleal.cling.support.playqueue.callback.keymappingqueue.KeyItem;
import org.teleal.cling.support.playqueue.callback.keymappingqueue.KeyMappingQueueConstants;
import org.teleal.cling.support.playqueue.callback.model.ListInfoItem;
import org.teleal.cling.support.playqueue.callback.xml.IPlayQueueType;
import org.teleal.cling.support.playqueue.callback.xml.IPlayQueueTypeImpl;
import org.xml.sax.SAXException;

/**
 * 应用播放逻辑，通过Helper类表现
 */
public class MusicPushHelper {

    /**
     * Wall-clock milliseconds stamped by playQueueWithSegment and playQueueTestAudio just before
     * they build a queue. It is public and static, so other code can read when the last push
     * began; it stays 0 until the first push.
     */
    public static long        ST = 0;

    /**
     * playIndex is 0-based here and is sent as playIndex + 1, so 0 starts the named queue at its
     * first track. Without a current provider the call does nothing.
     */
    public static void playQueue(String QueueName, int playIndex) {
        if (ZentaliaApplication.me.GetCurrentServerProvider() == null) {
            return;
        }
        ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaPlayQueueWithIndex(QueueName, playIndex + 1);
    }

    /**
     * * 分段创建播放队列并推送到当前设备（最多100首）
     *
     * @param baseItem
     * @param playingList
     * @param playIndexParam
     * @param listeners
     */
    public static void playQueueWithSegment(SourceItemBase baseItem, final List<AlbumInfo> playingList, final int playIndexParam, final Object... listeners) {
        // Without a provider nothing happens at all: no Qobuz URL rewrite, no report, and ST is
        // left as it was.
        if (ZentaliaApplication.me.GetCurrentServerProvider() == null) {
            return;
        }

        // The caller's baseItem is changed in place: its SearchUrl is replaced by the
        // device-specific URL from LPMSQobuzAction, and the Qobuz queue builders below read that
        // rewritten field.
        if ("Qobuz".equalsIgnoreCase(baseItem.Source)) {
            baseItem.SearchUrl = LPMSQobuzAction.INSTANCE.getRealSearchUrl(ZentaliaApplication.me.CurrentDevice,
                    baseItem.SearchUrl);
        }

        // The report and the ST stamp happen before the list checks, so a call with an empty list
        // or an out-of-range index is still reported even though nothing is pushed.
        reportMusicService(baseItem);

        ST = System.currentTimeMillis();

        // Precondition for any push: a non-empty list and playIndexParam below its size. Otherwise
        // the method ends here silently.
        if (playingList != null && playingList.size() > 0 && playIndexParam < playingList.size()) {
            String queueContext1, queueContext2;
            // list gets at most 100 tracks reordered so the chosen track comes first; list0
            // becomes the first segment of two entries and list1 the rest.
            final List<AlbumInfo> list = new ArrayList<>();
            final List<AlbumInfo> list0 = new ArrayList<>();
            final List<AlbumInfo> list1 = new ArrayList<>();
            String curIP = null;
            // curIP is read only for the phone's own local queue and is passed on to
            // getLocalAlbumInfo.
            if (baseItem.Source.equals(IPlayQueueTypeImpl.ExtLocalQueue)) {
                curIP = WiFiSwitcher.getIPAddress(ZentaliaApplication.me);
            }
            // With up to 100 tracks the whole list is rotated: the chosen track and those after
            // it, then the earlier ones. Example: 5 tracks and index 3 give the order 3, 4, 0, 1,
            // 2.
            if (playingList.size() <= 100) {
                List<AlbumInfo> list2 = new ArrayList<>();
                List<AlbumInfo> list3 = new ArrayList<AlbumInfo>();
                for (int i = 0; i < playingList.size(); i++) {
                    AlbumInfo albumInfo = getLocalAlbumInfo(baseItem.Source, curIP, playingList.get(i));
                    if (i >= playIndexParam) {
                        list2.add(albumInfo);
                    } else {
                        list3.add(albumInfo);
                    }
                }
                list.addAll(list2);
                list.addAll(list3);
            } else {
                // With more than 100 tracks only a window of 100 is sent, starting at the chosen
                // track. Example: 150 tracks and index 20 give l1 of 130, so tracks 20 to 119 are
                // sent.
                List<AlbumInfo> l1 = playingList.subList(playIndexParam, playingList.size());
                if (l1.size() >= 100) {
                    List<AlbumInfo> l2 = l1.subList(0, 100);
                    for (AlbumInfo albumInfo0 : l2) {
                        AlbumInfo albumInfo = getLocalAlbumInfo(baseItem.Source, curIP, albumInfo0);
                        list.add(albumInfo);
                    }
                } else if (l1.size() < 100) {
                    // When fewer than 100 tracks follow the chosen one, the window wraps to the
                    // start of the list. Example: 150 tracks and index 120 give l1 of 30 and l3 of
                    // 70, so tracks 120 to 149 are sent, then 0 to 69.
                    List<AlbumInfo> l3 = playingList.subList(0, 100 - l1.size());
                    for (AlbumInfo albumInfo0 : l1) {
                        AlbumInfo albumInfo = getLocalAlbumInfo(baseItem.Source, curIP, albumInfo0);
                        list.add(albumInfo);
                    }
                    for (AlbumInfo albumInfo0 : l3) {
                        AlbumInfo albumInfo = getLocalAlbumInfo(baseItem.Source, curIP, albumInfo0);
                        list.add(albumInfo);
                    }
                }
            }

            // 前两首为第一段，其余为第二段
            if (list.size() == 1) {
                list0.add(list.get(0));
                list0.add(list.get(0));
            } else {
                list0.add(list.get(0));
                list0.add(list.get(1));
                for (int i = 2; i < list.size(); i++) {
                    list1.add(list.get(i));
                }
            }

            // 获取deviceProvider
            DlnaServiceProvider provider = ZentaliaApplication.me.GetCurrentServerProvider();
            // The provider is read again after the lists are built, and the method stops without
            // pushing if it is gone.
            if (provider == null) {
                return;
            }

            // Tidal, Rhapsody/AldiLife and Qobuz embed playIndexParam + 1 as a 1-based start.
            // RadioNet, iHeartRadio and the other sources embed 1, since list0 already begins with
            // the chosen track. Each second segment is built with -1.
            if (baseItem.Source.equals("Tidal")) {
                queueContext1 = PlayQueueXmlCreator.createXml4CreateTidalQueue(baseItem, list0, playIndexParam + 1);
                queueContext2 = PlayQueueXmlCreator.createXml4CreateTidalQueue(baseItem, list1, -1);
            } else if (baseItem.Source.equals("RadioNet")) {
                queueContext1 = PlayQueueXmlCreator.createXml4CreateRadioDeQueue(baseItem, list0, 1);
                queueContext2 = PlayQueueXmlCreator.createXml4CreateRadioDeQueue(baseItem, list1, -1);
            } else if (baseItem.Source.equals("iHeartRadio")) {
                queueContext1 = PlayQueueXmlCreator.createXml4CreateIHeartRadioQueue(baseItem, list0, 1);
                queueContext2 = PlayQueueXmlCreator.createXml4CreateIHeartRadioQueue(baseItem, list1, -1);
            } else if (baseItem.Source.equals("Rhapsody") || baseItem.Source.equals("AldiLife")) {
                // The Rhapsody and Qobuz builders are not given list0 or list1; they work only
                // from baseItem, and for Qobuz that includes the SearchUrl rewritten above.
                queueContext1 = PlayQueueXmlCreator.createXml4CreateRhapsodyQueue(baseItem, playIndexParam + 1);
                queueContext2 = PlayQueueXmlCreator.createXml4CreateRhapsodyQueue(baseItem, -1);
            } else if (baseItem.Source.equals("Qobuz")) {
                queueContext1 = PlayQueueXmlCreator.createXml4CreateQobuzQueue(baseItem, false, playIndexParam + 1);
                queueContext2 = PlayQueueXmlCreator.createXml4CreateQobuzQueue(baseItem, false, -1);
            } else if (baseItem.Source.equals(IPlayQueueType.ExtLocalQueue)) {
                queueContext1 = PlayQueueXmlCreator.createXml4CreateQueueWithIndex(baseItem, list0, 1);
                queueContext2 = PlayQueueXmlCreator.createXml4CreateQueueWithIndex(baseItem, list1, -1);
            } else {
                queueContext1 = PlayQueueXmlCreator.createXml4CreateQueueWithIndex(baseItem, list0, 1);
                queueContext2 = PlayQueueXmlCreator.createXml4CreateQueueWithIndex(baseItem, list1, -1);
            }
            // For the phone's local queue, PingService is started as a foreground service before
            // the push. Context.startForegroundService needs Android 8.0 (API 26) or later.
            if (baseItem.Source.equals(IPlayQueueType.ExtLocalQueue)){
                startForegroundService();
            }

            // On services at "1.2" or newer, only the first segment is sent, through
            // makeDlnaCreateQueueWithPlay, and every listener is forwarded.
            boolean atLeast = LPMSBaseAction.INSTANCE.isAtLeastServiceVersion("1.2");
            if (atLeast) {
                provider.makeDlnaCreateQueueWithPlay(queueContext1, listeners);
            } else {
                // On older services both segments are sent. Rhapsody, AldiLife, Deezer and Qobuz
                // pass playIndexParam + 1 as the play index, and the other sources pass 0. Only
                // RadioNet forwards a listener: it casts listeners[0] to IDlnaQueryListener, so a
                // different type there throws ClassCastException.
                if (baseItem.Source.equals("Rhapsody") || baseItem.Source.equals("AldiLife")
                        || baseItem.Source.equals("Deezer") || baseItem.Source.equals("Qobuz")) {
                    provider.makeDlnaPlaySegement(queueContext1, queueContext2, baseItem.Name, playIndexParam + 1);
                } else if (baseItem.Source.equals("RadioNet")) {
                    if (listeners != null && listeners.length > 0) {
                        IDlnaQueryListener listener = (IDlnaQueryListener) listeners[0];
                        provider.makeDlnaPlaySegement(queueContext1, queueContext2, baseItem.Name, 0, listener);
                    }else{
                        provider.makeDlnaPlaySegement(queueContext1, queueContext2, baseItem.Name, 0);
                    }
                } else {
                    provider.makeDlnaPlaySegement(queueContext1, queueContext2, baseItem.Name, 0);
                }
            }
            // The recorded track URI comes from the caller's playingList at playIndexParam, not
            // from the reordered list. It is stored only when a current device exists.
            DeviceItem item = ZentaliaApplication.me.CurrentDevice;
            if (item != null) {
                item.devInfoExt.setDlnaTrackURI(playingList.get(playIndexParam).playUri);
            }
        }
    }

    /**
     * Starts PingService as a foreground service on the application context, on the same API 26
     * requirement as above.
     */
    public static void startForegroundService() {
        Intent intent = new Intent(ZentaliaApplication.me, PingService.class);
        ZentaliaApplication.me.startForegroundService(intent);
    }


    /**
     * Pushes Amazon Prime Music nodes. Depending on the flags, the caller's items list can be
     * emptied before the XML is built.
     */
    public static void playPrimeMusic(SourceItemBase sourceItem, int index, List<NodeInfo> items, boolean hasQueueContext) {
        // 获取deviceProvider
        DlnaServiceProvider provider = ZentaliaApplication.me.GetCurrentServerProvider();
        if (provider == null) {
            return;
        }
        // primeDataFix is true only when the current device's service capability reports a new
        // "prime" version. Any exception, including one from a missing CurrentDevice, leaves it
        // false.
        boolean primeDataFix = false;
        reportMusicService(sourceItem);
        boolean atLeast = LPMSBaseAction.INSTANCE.isAtLeastServiceVersion("1.2");
        try {
            primeDataFix = ZentaliaApplication.me.CurrentDevice.getServicesCapability().isNewVersion("prime");
        } catch (Exception e) {
            e.printStackTrace();
            primeDataFix = false;
        }

        // Defaults: no start index (-1) and play index 1. With hasQueueContext, the items are
        // cleared, index becomes -1, and newer services get start index 1. Without primeDataFix,
        // the items are cleared and the index moves to playIndex for the older call. Otherwise the
        // items and index stay, and newer services get start index 1.
        int startIndex = -1;
        int playIndex = 1;
        if (hasQueueContext) {
            items.clear();
            index = -1;
            if (atLeast) {
                startIndex = 1;
            }
        }else if (!primeDataFix){
            // Example: hasQueueContext false, primeDataFix false and index 4 give XML built from
            // an empty list with index -1, and older services then play at index 4.
            items.clear();
            playIndex = index;
            index = -1;
        }else if (atLeast) {
            startIndex = 1;
        }

        // mapQueueContext
        String queueContext1 = PlayQueueXmlCreator.createXml4PrimeMusic(sourceItem, items, index, startIndex);


        // playIndex is read only on the older path. Newer services receive only the XML.
        if (atLeast) {
            provider.makeDlnaCreateQueueWithPlay(queueContext1);
        } else {
            provider.makeDlnaPlaySegement(queueContext1, "", sourceItem.Name, playIndex);
        }
    }

    /**
     * index is 0-based. Newer services get index + 1 inside the XML. Older services get -1 in the
     * XML and index + 1 as a separate play index, so both start at the same track.
     */
    public static void playTopTracks(List<LPPlayMusicList> musicLists, int index, String queueName) {
        // 获取deviceProvider
        DlnaServiceProvider provider = ZentaliaApplication.me.GetCurrentServerProvider();
        if (provider == null) {
            return;
        }

        boolean atLeast = LPMSBaseAction.INSTANCE.isAtLeastServiceVersion("1.2");
        if (atLeast) {
            provider.makeDlnaCreateQueueWithPlay(PlayQueueXmlCreator.createXml4TopTracks(musicLists, queueName, index + 1));
        } else {
            provider.makeDlnaPlaySegement(PlayQueueXmlCreator.createXml4TopTracks(musicLists, queueName, -1), "", queueName, index + 1);
        }
    }

    /**
     * local selects the custom TuneIn XML builder instead of the standard one. Older services
     * always start at position 1.
     */
    public static void playTuneIn(SourceItemBase sourceItem, boolean local) {
        // 获取deviceProvider
        DlnaServiceProvider provider = ZentaliaApplication.me.GetCurrentServerProvider();
        if (provider == null) {
            return;
        }

        reportMusicService(sourceItem);
        // mapQueueContext
        String queueContext;
        if (local) {
            queueContext = PlayQueueXmlCreator.createXml4CustomTuneIn(sourceItem);
        } else {
            queueContext = PlayQueueXmlCreator.createXml4TuneIn(sourceItem);
        }
        boolean atLeast = LPMSBaseAction.INSTANCE.isAtLeastServiceVersion("1.2");
        if (atLeast) {
            provider.makeDlnaCreateQueueWithPlay(queueContext);
        } else {
            provider.makeDlnaPlaySegement(queueContext, "", sourceItem.Name, 1);
        }
    }

    /**
     * Unlike playQueueWithSegment, this does not rewrite the Qobuz SearchUrl and does not add 1.
     * The index goes unchanged into both the XML and the older play index, so the caller supplies
     * the value the builder expects.
     */
    public static void playQobuz(SourceItemBase sourceItem, int index) {
        // 获取deviceProvider
        DlnaServiceProvider provider = ZentaliaApplication.me.GetCurrentServerProvider();
        if (provider == null) {
            return;
        }

        reportMusicService(sourceItem);
        // mapQueueContext
        String queueContext = PlayQueueXmlCreator.createXml4CreateQobuzQueue(sourceItem, false, index);

        boolean atLeast = LPMSBaseAction.INSTANCE.isAtLeastServiceVersion("1.2");

        if (atLeast) {
            provider.makeDlnaCreateQueueWithPlay(queueContext);
        } else {
            provider.makeDlnaPlaySegement(queueContext, "", sourceItem.Name, index);
        }
    }

    /**
     * Plays a Deezer list on the current device from index (counted from 1); the speaker fetches
     * the tracks from the list's SearchUrl.
     */
    public static void playDeezer(SourceItemBase sourceItem, int index) {
        DlnaServiceProvider provider = ZentaliaApplication.me.GetCurrentServerProvider();
        // This play method also returns when sourceItem is null. The others dereference it in
        // reportMusicService.
        if (provider == null || sourceItem == null) {
            return;
        }

        reportMusicService(sourceItem);
        String queueContext = PlayQueueXmlCreator.createXml4CreateDeezerQueue(sourceItem, index);

        boolean atLeast = LPMSBaseAction.INSTANCE.isAtLeastServiceVersion("1.2");
        if (atLeast) {
            provider.makeDlnaCreateQueueWithPlay(queueContext);
        } else {
            provider.makeDlnaPlaySegement(queueContext, "", sourceItem.Name, index);
        }
    }

    /**
     * Napster uses the Rhapsody queue builder. index is passed unchanged to both the XML and the
     * older play index.
     */
    public static void playNapster(SourceItemBase sourceItem, int index) {
        // 获取deviceProvider
        DlnaServiceProvider provider = ZentaliaApplication.me.GetCurrentServerProvider();
        if (provider == null) {
            return;
        }

        reportMusicService(sourceItem);
        // mapQueueContext
        String queueContext = PlayQueueXmlCreator.createXml4CreateRhapsodyQueue(sourceItem, index);

        boolean atLeast = LPMSBaseAction.INSTANCE.isAtLeastServiceVersion("1.2");
        if (atLeast) {
            provider.makeDlnaCreateQueueWithPlay(queueContext);
        } else {
            provider.makeDlnaPlaySegement(queueContext, "", sourceItem.Name, index);
        }
    }

    /**
     * A sound-machine item is a single queue with no index from the caller, so older services
     * start at position 1.
     */
    public static void playSoundMachine(SourceItemBase sourceItem) {
        // 获取deviceProvider
        DlnaServiceProvider provider = ZentaliaApplication.me.GetCurrentServerProvider();
        if (provider == null) {
            return;
        }

        reportMusicService(sourceItem);
        // mapQueueContext
        String queueContext = PlayQueueXmlCreator.createXml4SoundMachine(sourceItem);

        boolean atLeast = LPMSBaseAction.INSTANCE.isAtLeastServiceVersion("1.2");
        if (atLeast) {
            provider.makeDlnaCreateQueueWithPlay(queueContext);
        } else {
            provider.makeDlnaPlaySegement(queueContext, "", sourceItem.Name, 1);
        }
    }

    /**
     * The CalmRadio builder gets 1 embedded in the XML, and older services also get play index 1.
     */
    public static void playCalmRadio(SourceItemBase sourceItem) {
        // 获取deviceProvider
        DlnaServiceProvider provider = ZentaliaApplication.me.GetCurrentServerProvider();
        if (provider == null) {
            return;
        }

        reportMusicService(sourceItem);
        // mapQueueContext
        String queueContext = PlayQueueXmlCreator.createXml4CalmRadio(sourceItem, 1);

        boolean atLeast = LPMSBaseAction.INSTANCE.isAtLeastServiceVersion("1.2");
        if (atLeast) {
            provider.makeDlnaCreateQueueWithPlay(queueContext);
        } else {
            provider.makeDlnaPlaySegement(queueContext, "", sourceItem.Name, 1);
        }
    }

    /**
     * The XML is built only from tidalHeader and pos. sourceItem supplies the analytics report
     * and, on older services, the queue name.
     */
    public static void playNewTidal(SourceItemBase sourceItem,TidalHeader tidalHeader, int pos) {
        // 获取deviceProvider
        DlnaServiceProvider provider = ZentaliaApplication.me.GetCurrentServerProvider();
        if (provider == null) {
            return;
        }

        reportMusicService(sourceItem);
        // mapQueueContext
        String queueContext = PlayQueueXmlCreator.createXml4Tidal(tidalHeader, pos);

        boolean atLeast = LPMSBaseAction.INSTANCE.isAtLeastServiceVersion("1.2");
        if (atLeast) {
            provider.makeDlnaCreateQueueWithPlay(queueContext);
        } else {
            provider.makeDlnaPlaySegement(queueContext, "", sourceItem.Name, pos);
        }
    }

    /**
     * playQueueWithSegment for the device the page plays on, which is the current device; nothing
     * is sent without one.
     */
    public static void playQueueWithSegment1(DeviceItem deviceItem, SourceItemBase sourceItem, final List<AlbumInfo> playingList, final int playIndexParam) {
        if (deviceItem == null) {
            return;
        }
        // Only the null check reads deviceItem; the push itself goes through the current provider.
        // No listeners are forwarded, so a newer service gets an empty listener array.
        playQueueWithSegment(sourceItem, playingList, playIndexParam);
    }

    /**
     * Targets the given device by looking up its uuid in DlnaServiceProviderPool, so deviceItem
     * must be non-null. Only the phone's local queue is pushed: the whole playingList goes in the
     * first segment with index 0, followed by an empty second segment, through the older segment
     * call regardless of service version. For other sources the call is reported and ST is
     * stamped, but nothing is sent.
     */
    public static void playQueueTestAudio(DeviceItem deviceItem, SourceItemBase sourceItem, final List<AlbumInfo> playingList, final int playIndexParam) {
        DlnaServiceProvider deviceProvider = DlnaServiceProviderPool.me().getDlanHelper(deviceItem.uuid);
        if (deviceProvider == null) {
            return;
        }
        reportMusicService(sourceItem);
        ST = System.currentTimeMillis();

        String queueContext1, queueContext2;
        List<AlbumInfo> list1 = new ArrayList<>();

        if (sourceItem.Source.equals(IPlayQueueType.ExtLocalQueue)) {
            queueContext1 = PlayQueueXmlCreator.createXml4CreateQueueWithIndex(sourceItem, playingList, 0);
            queueContext2 = PlayQueueXmlCreator.createXml4CreateQueueWithIndex(sourceItem, list1, 0);
        } else {
            queueContext1 = "";
            queueContext2 = "";
        }

        if (sourceItem.Source.equals(IPlayQueueType.ExtLocalQueue)) {
            deviceProvider.makeDlnaPlaySegement(queueContext1, queueContext2, sourceItem.Name, 0);
        }
    }

    /**
     * Sends the device's provider the same custom-radio XML as both segments, with play index 0,
     * through the older segment call regardless of service version. deviceItem must be non-null
     * for the uuid lookup.
     */
    public static void playQueueCustomRadio(DeviceItem deviceItem, SourceItemBase sourceItem, final List<AlbumInfo> playingList, final int playIndexParam) {
        DlnaServiceProvider deviceProvider = DlnaServiceProviderPool.me().getDlanHelper(deviceItem.uuid);
        if (deviceProvider == null) {
            return;
        }
        reportMusicService(sourceItem);

        String queueContext1, queueContext2;
        queueContext1 = PlayQueueXmlCreator.createXml4CustomRadio(sourceItem);
        queueContext2 = queueContext1;
        deviceProvider.makeDlnaPlaySegement(queueContext1, queueContext2, sourceItem.Name, 0);
    }

    /**
     * Takes no callback, so the caller gets no success or failure. Without a provider it does
     * nothing.
     */
    public static void presetClearKey() {
        if (ZentaliaApplication.me.GetCurrentServerProvider() == null) {
            return;
        }
        DlnaServiceProvider provider = ZentaliaApplication.me.GetCurrentServerProvider();
        provider.makeDlnaSetKeyMapping(null, null);
    }

    /**
     * backUpRadio and the preset wrappers below just forward to the current provider. When there
     * is none, they return without calling the listener.
     */
    public static void backUpRadio(final PresetModeItem presetItem, final IDlnaQueryListener listener){
        DlnaServiceProvider dlnaHelper = ZentaliaApplication.me.GetCurrentServerProvider();
        if (dlnaHelper!=null){
            dlnaHelper.backUpRadio(presetItem,listener);
        }
    }

    public static void presetRadio(final ListInfoItem infoItem, List<KeyItem> keyItems, int startKey, IDlnaQueryListener listener) {
        DlnaServiceProvider dlnaHelper = ZentaliaApplication.me.GetCurrentServerProvider();
        if (dlnaHelper!=null){
            dlnaHelper.makeDlnaPresetQueueWithRadios(infoItem,keyItems,startKey,listener);
        }
    }

    /**
     * The three presetMusics overloads differ in what describes the tracks: the key items alone,
     * an explicit track list, or a prebuilt queue string.
     */
    public static void presetMusics(ListInfoItem item,List<KeyItem> keyItems,final int startKey,IDlnaQueryListener listener){
        DlnaServiceProvider dlnaHelper = ZentaliaApplication.me.GetCurrentServerProvider();
        if (dlnaHelper!=null){
            dlnaHelper.makeDlnaPresetQueueWithMusics(item,keyItems,startKey,listener);
        }
    }

    public static void presetMusics(ListInfoItem item, List<AlbumInfo> tracksList,List<KeyItem> keyItems, final int startKey,IDlnaQueryListener listener){
        DlnaServiceProvider provider =ZentaliaApplication.me.GetCurrentServerProvider();
        if (provider == null){
            return;
        }
        provider.makeDlnaPresetQueueWithMusics(item,tracksList,keyItems,startKey,listener);
    }

    public static void presetMusics(ListInfoItem item, String queue, List<KeyItem> keyItems,final int startKey,IDlnaQueryListener listener){
        DlnaServiceProvider provider =ZentaliaApplication.me.GetCurrentServerProvider();
        if (provider == null){
            return;
        }
        provider.makeDlnaPresetQueueWithMusics(item,queue,keyItems,startKey,listener);
    }

    /**
     * Unlike the other preset wrappers, this one reports onFailure when there is no provider, so
     * listener must be non-null in that case.
     */
    public static void setSpotifyPreset(final List<KeyItem> keyItems, int startKey,final IDlnaQueryListener listener) {
        DlnaServiceProvider provider = ZentaliaApplication.me.GetCurrentServerProvider();
        if (provider == null) {
            listener.onFailure(new Throwable("Set Spotify Preset Failed."));
            return;
        }
        provider.makeSetSpotifyPreset(keyItems,startKey,listener);
    }

    /**
     * Callback for getKeyMapping: the parsed key items on success, or the error from the lookup or
     * from parsing.
     */
    public interface OnGetKeyMappingListener {
        public void onSuccess(List<KeyItem> itemList);
        public void onFailed(Throwable error);
    }


    /**
     * Without a provider, the failure is reported only if a listener was given. Otherwise the
     * device's key-mapping queue is requested asynchronously.
     */
    public static void getKeyMapping(final OnGetKeyMappingListener listener) {
        if (ZentaliaApplication.me.GetCurrentServerProvider() == null) {
            if (listener!= null)
            listener.onFailed(new Exception(" has no dlna provider"));
            return;
        }

        DlnaServiceProvider provider = ZentaliaApplication.me.GetCurrentServerProvider();

        provider.makeDlnaGetKeyMapping(new IDlnaQueryListener() {
            @Override
            public void onSuccess(Map datamap) {
                if (listener != null){
                    try {
                        // The "QueueContext" entry is converted into KeyItems. A missing entry, a
                        // parse error, or an exception thrown by the listener's own onSuccess is
                        // caught and routed through onFailure to listener.onFailed.
                        listener.onSuccess(KeyMappingQueueConstants.convertFromQueueContext(datamap.get("QueueContext").toString()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        onFailure(e);
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (listener != null){
                    listener.onFailed(error);
                }
            }
        });
    }

    public static void getKeyMapping(DeviceItem item, final OnGetKeyMappingListener listener) {
        if (item == null && listener != null) {
            listener.onFailed(new IllegalArgumentException("Device operation is  null"));
            return;
        }
        // The provider is looked up in DlnaServiceProviderPool by the device's uuid, so this
        // overload can query a device other than the current one.
        DlnaServiceProvider provider = DlnaServiceProviderPool.me().getDlanHelper(item.uuid);
        if (provider == null) {
            // At this point listener must be non-null, since it is called without a check.
            listener.onFailed(new IllegalArgumentException("Device operation dlnaSerivceProvider is  null"));
            return;
        }

        provider.makeDlnaGetKeyMapping(new IDlnaQueryListener() {
            @Override
            public void onSuccess(Map datamap) {
                if (listener != null){
                    try {
                        listener.onSuccess(KeyMappingQueueConstants.convertFromQueueContext(datamap.get("QueueContext").toString()));
                    } catch (Exception e) {
                        e.printStackTrace();
                        onFailure(e);
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (listener != null){
                    listener.onFailed(error);
                }
            }
        });
    }

    /**
     * Without a provider, the failure goes to query directly, so query must be non-null there.
     */
    public static void queryCurrentQueueAndReplaceLocalQueue(final boolean canRepeatPlayMode, final DlnaServiceProvider.IQueryCurrentQueue query) {
        DlnaServiceProvider provider = ZentaliaApplication.me.GetCurrentServerProvider();
        if (provider == null) {
            query.onFailure(new Exception("queryCurrentQueueAndReplaceLocalQueue Failed."));
            return;
        }
        provider.makeDlnaBrowseCurrentQueue(new DlnaServiceProvider.IQueryCurrentQueue() {
            @Override
            public void onSuccess(SourceCurrentQueueItem currentSource) {
                // query receives the current queue before the tracks are stamped below. It holds
                // the same track objects, so it sees the stamped sourceType once the loop
                // finishes.
                if (query != null)
                    query.onSuccess(currentSource);

                if (currentSource.tracksList.size() <= 0) {
                    return;
                }

                // Each track's sourceType is set to the queue's Name. An empty queue returns
                // before this step.
                String sourceName = currentSource.Name;
                List<AlbumInfo> songsList = new ArrayList<>();
                for (int i = 0; i < currentSource.tracksList.size(); i++) {
                    AlbumInfo track = currentSource.tracksList.get(i);
                    track.sourceType = sourceName;
                    songsList.add(track);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (query != null) {
                    query.onFailure(error);
                }
            }
        });
    }

    /**
     * Works in two steps. It first asks the device for its queue index, then builds XML for one
     * track and appends it at that index with the given size. Without a provider the listener is
     * not called.
     */
    public static void appendTracksInQueueEx(final SourceItemBase sourceItemBase, final AlbumInfo tracks, final int size, final IDlnaQueryListener listener) {
        DlnaServiceProvider provider = ZentaliaApplication.me.GetCurrentServerProvider();
        if (provider == null) {
            return;
        }
        provider.makeDlnaGetQueueIndex(new IDlnaQueryListener() {
            @Override
            public void onSuccess(Map datamap) {
                // CurrentIndex must be present and numeric. Otherwise Integer.parseInt, or the
                // toString on a missing entry, throws inside this callback.
                int startIndex = Integer.parseInt(datamap.get("CurrentIndex").toString());

                String queueContext = null;

                // tracks.sourceType must be non-null. Tidal wraps the single track in a
                // one-element list with -1 as its index, Rhapsody and AldiLife use their own
                // builder, Qobuz has a dedicated append builder, and every other source uses the
                // generic append builder.
                if (tracks.sourceType.equals("Tidal")) {
                    queueContext = PlayQueueXmlCreator.createXml4CreateTidalQueue(sourceItemBase, Arrays.asList(tracks), -1);
                } else if (tracks.sourceType.equals("Rhapsody") || tracks.sourceType.equals("AldiLife")) {
                    queueContext = PlayQueueXmlCreator.createXml4CreateRhapsodyQueue(sourceItemBase, Arrays.asList(tracks));
                } else if (tracks.sourceType.equals("Qobuz")) {
                    queueContext = PlayQueueXmlCreator.createXml4AppendTracksInQueueExForQobuz(sourceItemBase, tracks);
                } else {
                    queueContext = PlayQueueXmlCreator.createXml4AppendTracksInQueueEx(sourceItemBase, tracks);
                }

                LPLogUtil.d("MUZO-UI", "queueContext: " + queueContext);

                provider.makeDlnaAppendTracksInQueueEx(queueContext, startIndex, size, listener);
            }

            @Override
            public void onFailure(Throwable error) {
                // The original error from the index lookup is not passed on. The listener gets a
                // generic "GetQueueIndex Failed." exception.
                listener.onFailure(new Exception("GetQueueIndex Failed."));
            }
        });
    }

    /**
     * Same two-step append as above, but with XML the caller has already built, so the track's
     * source type is not read.
     */
    public static void appendTracksInQueueEx(String QueueContext, final int size, final IDlnaQueryListener listener) {
        final DlnaServiceProvider provider = ZentaliaApplication.me.GetCurrentServerProvider();
        if (provider == null) {
            return;
        }
        final String queueContext = QueueContext;

        provider.makeDlnaGetQueueIndex(new IDlnaQueryListener() {
            @Override
            public void onSuccess(Map datamap) {
                int startIndex = Integer.parseInt(datamap.get("CurrentIndex").toString());
                LPLogUtil.d("MUZO-UI", "queueContext: " + queueContext);
                provider.makeDlnaAppendTracksInQueueEx(queueContext, startIndex, size, listener);
            }

            @Override
            public void onFailure(Throwable error) {
                listener.onFailure(new Exception("GetQueueIndex Failed."));
            }
        });
    }


    /**
     * Callback for browseQueue: the raw QueueContext XML of the named queue, or the error.
     */
    public interface OnBrowseQueueListener {
        public void onSuccess(String queueContext);
        public void onFailed(Throwable error);
    }


    /**
     * Looks up the device's provider by uuid and returns the named queue's "QueueContext" text
     * unparsed. A missing entry or an exception thrown by the listener's onSuccess goes to
     * onFailed.
     */
    public static void browseQueue(DeviceItem item,String QueueName, final OnBrowseQueueListener listener){
        if (item == null && listener != null) {
            listener.onFailed(new IllegalArgumentException("Device operation is  null"));
            return;
        }
        DlnaServiceProvider provider = DlnaServiceProviderPool.me().getDlanHelper(item.uuid);
        if (provider == null) {
            listener.onFailed(new IllegalArgumentException("Device operation dlnaSerivceProvider is  null"));
            return;
        }

        provider.makeDlnaBrowseQueue(QueueName, new IDlnaQueryListener() {
            @Override
            public void onSuccess(Map datamap) {
                if (listener != null){
                    try {
                        listener.onSuccess(datamap.get("QueueContext").toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                        onFailure(e);
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (listener != null){
                    listener.onFailed(error);
                }
            }
        });
    }

    /**
     * * 推送TF卡播放队列到当前设备
     *
     * @param baseItem
     * @param playingList
     * @param playIndexParam
     */
    public static void playQueueWithTFCardSegment(SourceItemBase baseItem, final List<AlbumInfo> playingList, final int playIndexParam) {
        if (ZentaliaApplication.me.GetCurrentServerProvider() == null) {
            return;
        }
        DlnaServiceProvider provider = ZentaliaApplication.me.GetCurrentServerProvider();
        if (provider == null) {
            return;
        }
        provider.makeDlnaPlayTFCardSegement(PlayQueueXmlCreator.createXml4CreateTFCardQueue(baseItem, playingList), baseItem.Name, playIndexParam + 1);
        ZentaliaApplication.me.CurrentDevice.devInfoExt.setDlnaTrackURI(playingList.get(playIndexParam).playUri);
    }

    /**
     * Without a provider, onFailure receives null rather than an exception. A provider failure is
     * replaced by a generic "Browse Current Queue Failed." exception. currentQueueListener must be
     * non-null on every path.
     */
    public static void browseCurrentQueue(final DlnaServiceProvider.IQueryCurrentQueue currentQueueListener) {
        DlnaServiceProvider provider = ZentaliaApplication.me.GetCurrentServerProvider();
        if (provider == null){
            currentQueueListener.onFailure(null);
            return;
        }
        provider.makeDlnaBrowseCurrentQueue(new DlnaServiceProvider.IQueryCurrentQueue() {
            @Override
            public void onSuccess(SourceCurrentQueueItem currentQueue) {
                currentQueueListener.onSuccess(currentQueue);
            }

            @Override
            public void onFailure(Throwable error) {
                currentQueueListener.onFailure(new Exception("Browse Current Queue Failed."));
            }
        });

    }

    /**
     * StartIndex and EndIndex go to the device unchanged, and both results are relayed to
     * listener, which must be non-null. Without a provider nothing is called.
     */
    public static void removeTracksInQueue(int StartIndex,int EndIndex,final IDlnaQueryListener listener){
        DlnaServiceProvider provider = ZentaliaApplication.me.GetCurrentServerProvider();
        if (provider == null){
            return;
        }
        provider.makeDlnaRemoveTracksInQueue(StartIndex, EndIndex, new IDlnaQueryListener() {
            @Override
            public void onSuccess(Map datamap) {
                listener.onSuccess(datamap);
            }

            @Override
            public void onFailure(Throwable error) {
                listener.onFailure(error);
            }
        });
    }

    /**
     * Without a provider, an IllegalAccessException is reported if a listener was given. Otherwise
     * the provider handles the songs and the callback itself.
     */
    public static void createDownloadTask(List<AlbumInfo> songs,final IDlnaQueryListener listener){
        if (ZentaliaApplication.me.GetCurrentServerProvider()==null){
            if (null!=listener){
                listener.onFailure(new IllegalAccessException("dlna provider is null"));
            }
            return;
        }
        DlnaServiceProvider provider = ZentaliaApplication.me.GetCurrentServerProvider();
        provider.makeCreateDownloadTask(songs,listener);
    }

    /**
     * Adapts the provider's download-task callback to IDownloadToastMessageListener, turning
     * success into a fixed message. The null check covers only the missing-provider case, so
     * listener must be non-null for the device's reply.
     */
    public static void deleteDownloadTask(String taskID_in, int deleteFile_in, String taskContext_in, final IDownloadToastMessageListener listener) {
        if (ZentaliaApplication.me.GetCurrentServerProvider() == null) {
            if (null != listener) {
                listener.onFailed(new Throwable("deletedownload task provider is null"));
            }
            return;
        }
        DlnaServiceProvider provider = ZentaliaApplication.me.GetCurrentServerProvider();
        provider.makeDeleteDownloadTask(taskID_in, deleteFile_in, taskContext_in,
                new DlnaServiceProvider.IDownloadTaskListener() {
                    @Override
                    public void onSuccess(ActionInvocation actionInvocation) {
                        listener.onSuccess("Delete Download Task Success.");
                    }

                    @Override
                    public void onFailed(Throwable error) {
                        listener.onFailed(error);
                    }
                }
        );
    }

    /**
     * Same adaptation as deleteDownloadTask, for removing a media object identified by object ID,
     * media type, filter and file ID, with a fixed success message.
     */
    public static void deleteDeleteMedia(String objectID_in, String mediaType_in, String filter_in, String fileID_in, final IDownloadToastMessageListener listener) {
        if (ZentaliaApplication.me.GetCurrentServerProvider() == null) {
            if (null != listener) {
                listener.onFailed(new Throwable("service provider is null"));
            }
            return;
        }

        DlnaServiceProvider provider =ZentaliaApplication.me.GetCurrentServerProvider();
        provider.makeDeleteMedia(objectID_in, mediaType_in, filter_in, fileID_in, new DlnaServiceProvider.IDownloadTaskListener() {
            @Override
            public void onSuccess(ActionInvocation actionInvocation) {
                listener.onSuccess("Delete Success");
            }

            @Override
            public void onFailed(Throwable error) {
                listener.onFailed(error);
            }
        });
    }

    /**
     * Fire-and-forget: no callback, and no effect without a provider. resumeDownloadTask below
     * works the same way.
     */
    public static void pauseDownloadTask( String taskID_in,  String taskContext_in){
        if (ZentaliaApplication.me.GetCurrentServerProvider() == null) {
            return;
        }
        DlnaServiceProvider provider = ZentaliaApplication.me.GetCurrentServerProvider();
        provider.makePauseDownloadTask(taskID_in,taskContext_in);
    }

    public static void resumeDownloadTask( String taskID_in,  String taskContext_in){
        if (ZentaliaApplication.me.GetCurrentServerProvider() == null) {
            return;
        }
        DlnaServiceProvider provider = ZentaliaApplication.me.GetCurrentServerProvider();
        provider.makeResumeDownloadTask(taskID_in,taskContext_in);
    }

    /**
     * Text-based result used by the delete wrappers: a fixed success message or the provider's
     * error.
     */
    public interface IDownloadToastMessageListener {
        public void onSuccess(String msg);
        public void onFailed(Throwable failed);
    }



    /**
     * Paged result for browseDownloadTask and browseMedia: a list of items plus the total page
     * count reported for it.
     */
    public interface IOnDownloadTaskListener {
        void onSuccess(List<BaseDownloadTaskItemInfo> mListData,int totalPages);
        void onFailed(Throwable failed);
    }

    /**
     * Reads the "TaskContext" output of the browse reply and parses it with
     * ParserDowloadXml2ItemInfo. perPage_in and page_in are passed to the device unchanged.
     */
    public static void browseDownloadTask( String taskName_in,int perPage_in, int page_in, final IOnDownloadTaskListener listener){
        if (ZentaliaApplication.me.GetCurrentServerProvider() == null) {
            if (null != listener) {
                listener.onFailed(new Throwable("service provider is null"));
            }
            return;
        }
        DlnaServiceProvider provider = ZentaliaApplication.me.GetCurrentServerProvider();
        provider.makeBrowseDownloadTask(taskName_in,perPage_in, page_in, new DlnaServiceProvider.IDownloadTaskListener() {
            @Override
            public void onSuccess(ActionInvocation actionInvocation) {
                // If parsing fails, the error goes to onFailed. Otherwise the list is delivered with
                // totalPages 0.
                String result = actionInvocation.getOutput("TaskContext").toString();

                List<BaseDownloadTaskItemInfo> list = new ArrayList<>();
                try {
                    list = ParserDowloadXml2ItemInfo.parsedownloadtask(result);
                } catch (ParserConfigurationException e) {
                    e.printStackTrace();
                    listener.onFailed(e);
                    return;
                } catch (SAXException e) {
                    e.printStackTrace();
                    listener.onFailed(e);
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    listener.onFailed(e);
                    return;
                }

                listener.onSuccess(list,0);
            }

            @Override
            public void onFailed(Throwable error) {
                listener.onFailed(error);
            }
        });
    }

    /**
     * The device's reply is searched for a page count. If the reply has no "Result" output,
     * onSuccess gets a null list and 0 pages.
     */
    public static void browseMedia( String objectID_in, String browseFlag_in,final String mediaType_in, String filter_in,int perPage_in, int page_in, final IOnDownloadTaskListener listener){
        if (ZentaliaApplication.me.GetCurrentServerProvider() == null) {
            if (null != listener) {
                listener.onFailed(new Exception(" has no dlna provider"));
            }
            return;
        }
        DlnaServiceProvider provider = ZentaliaApplication.me.GetCurrentServerProvider();
        provider.makeBrowseMedia(objectID_in, browseFlag_in, mediaType_in, filter_in,perPage_in, page_in, new DlnaServiceProvider.IDownloadTaskListener() {

            @Override
            public void onSuccess(ActionInvocation actionInvocation) {
                boolean b = actionInvocation.getOutputMap().containsKey("Result");
                if (!b) {
                    listener.onSuccess(null,0);
                    return;
                }

                String result = actionInvocation.getOutput("Result").toString();
                int totalPage=0;
                // CASE_INSENSITIVE allows any tag case, and DOTALL lets the value span lines.
                // Example: a result containing "<TotalPages>3</TotalPages>" yields 3, and a result
                // without the tag leaves 0.
                Pattern p = Pattern.compile("<TotalPages>(.*)</TotalPages>",
                        Pattern.UNIX_LINES | Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL);
                Matcher m = p.matcher(result);
                if (m.find()) {
                    totalPage = Integer.parseInt(m.group(1));
                }
                // The list handed to the listener is a new empty list, so from this reply only the
                // page count reaches the caller.
                ArrayList<BaseDownloadTaskItemInfo> list = new ArrayList<>();
                listener.onSuccess(list,totalPage);
            }

            @Override
            public void onFailed(Throwable error) {
                listener.onFailed(error);
            }
        });
    }

    /**
     * Reports the play to AutoTrackKit with the source's login flag, user ID, source version and
     * name. The device uuid is "unknow" when no current device is set. baseItem must be non-null.
     */
    private static void reportMusicService(SourceItemBase baseItem){
        String devUUID = "unknow";
        if (ZentaliaApplication.me.CurrentDevice != null){
            devUUID = ZentaliaApplication.me.CurrentDevice.devStatus.uuid;
        }
        AutoTrackKit.geInstance().playMusic(baseItem.isLogin,devUUID,baseItem.userID,baseItem.sourceVersion,baseItem.Source);
    }

    /**
     * Returns info exactly as passed, without reading sourceName or curIp. The lists built in
     * playQueueWithSegment therefore hold the caller's own AlbumInfo objects.
     */
    public static AlbumInfo getLocalAlbumInfo(String sourceName, String curIp,AlbumInfo info){
        return info;
    }
}
