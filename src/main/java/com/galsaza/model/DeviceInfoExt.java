/*
 * Keeps the live playback, volume, channel, mute, battery and group state of one networked speaker
 * and turns incoming reports into app notifications. Device-side setters are filtered by
 * per-action DelayedTimer objects unless upnp_version is at least 1000. The local setters apply a
 * change at once, and the tick-time and play-status ones also restart the timer that the
 * device-side setters check. Track metadata is parsed into an AlbumInfo by a parser picked from
 * the play medium and track source, and slave-list JSON is reconciled with
 * WASlaveListDeviceManager and WAUpnpDeviceManager by mark and sweep. Accepted changes are
 * reported through updateUI, which acts only for the app's current device, and through
 * updateDragUI, which acts for any device with a UUID.
 */
package com.galsaza.model;

import android.content.Intent;
import android.text.TextUtils;

import com.zentalia.app.LPMSConfig;
import com.zentalia.lpmdpkit.utils.LPMSUtil;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.action.deezer.DeezerAlbumInfoXml;
import com.galsaza.action.rhapsody.RhapsodyAlbumInfoXml;
import com.galsaza.action.spotify.SpotifyAlbumInfoXml;
import com.galsaza.action.tuneIn.TuneInAlbumInfoXml;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.albuminfo.AlbumMetadataUpdater;
import com.galsaza.model.alexa.AlexaAlbumInfo;
import com.galsaza.model.menubar.MenuBarConstantsImpl;
import com.galsaza.model.menuslide.MenuSlideInstaller;
import com.galsaza.model.newiheartradio.model.IHeartRadioAlbumInfo;
import com.galsaza.model.rhapsody.RhapsodyAlbumInfo;
import com.galsaza.model.rightfrag_obervable.MenuRightFragInstaller;
import com.galsaza.model.rightfrag_obervable.MessageDataItem;
import com.galsaza.model.spotify.SpotifyAlbumInfo;
import com.galsaza.service.WASlaveListDeviceManager;
import com.galsaza.service.MusicControlService;
import com.galsaza.service.WAUpnpDeviceManager;
import com.galsaza.service.delayvolume.DelayedTimer;
import com.galsaza.utils.AlexaAlbumInfoXML;
import com.galsaza.utils.MusicUpdateHelper;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.XmlIHeartRadioAlbumInfo;
import com.galsaza.utils.xml.XmlAlbumInfo;
import com.galsaza.view.dlg.DlgOperateGroupDevice;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;
import org.teleal.cling.support.playqueue.callback.xml.IPlayQueueTypeImpl;

/**
 * One instance is held per device as its devInfoExt, which setDlnaSlaveList relies on when it
 * copies channel, volume, mute and battery from a freshly parsed slave into the stored one.
 */
public class DeviceInfoExt implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Empty until setDeviceUUID is called. While it is empty, updateUI, updateDragUI and the slave
     * and mask notifiers return without sending anything, and the current-device checks in
     * onMetadataChange and setDlnaPlayStatus never match.
     */
    private String deviceUUID = "";
    /**
     * Last slave-list JSON stored by setDlnaSlaveList. It is compared as a raw string, so an
     * identical report is ignored apart from the group-exit check.
     */
    private String dlnaSlaveList = "";

    /** upnp版本，大于等于1000时不受延时设置限制 */
    public int upnp_version = 0;
    /** 当前专辑信息 **/
    public AlbumInfo albumInfo = new AlbumInfo();
    /** 下一首歌专辑信息 **/
    public AlbumInfo nextAlbumInfo = new AlbumInfo();
    /** 当前播放总时间 **/
    private long dlnaTotalTime;
    /** 当前播放刻度时间 **/
    private long dlnaTickTime;
    /** 当前播放元数据 **/
    private String dlnaTrackMetaData = "";
    /** 当前播放状态 **/
    private String dlnaPlayStatus = "STOPPED";
    /** 播放模式 **/
    private int dlnaPlayMode = 0;
    /** 当前音量记录 **/
    private int dlnaCurrentVolume = 1;
    /** 当前播放URI **/
    private String dlnaTrackURI = "";
    /** 当前播放资源渠道 **/
    private String dlnaTrackSource = "";
    /** 当前播放封面URI **/
    private String dlnaAlbumArtURI = "";
    /** 当前播放位置 **/
    private int dlnaCurrentPlayIndex;
    /** 静音状态 **/
    private String dlnaDesireMute = "0";
    /** 电池标志 */
    private int batteryFlag = 0;
    /** 电池电量 **/
    private int batteryPercent = 0;
    private int batteryMains = 0;
    /** 静默升级时间 **/
    private String silenceUpgradeTime = "";
    /** 版本日志 **/
    private String releaseNote = "";
    /** 当前通道 */
    private int dlnaChannel = 0;
    /** 更新标志位 */
    private int verUpdateFlag = 0;
    /** 当前播放资源类型 **/
    public String playType = "";
    /** 播放渠道 **/
    private String dlnaPlayMedium = "UNKNOWN";
    /**
     * 音量延时设置
     */
    public DelayedTimer mVolumeDelayedTimer = new DelayedTimer(15000L);
    /**
     * 前一首延时设置
     */
    public DelayedTimer mPreviousDelayedTimer = new DelayedTimer(1000L);
    /**
     * 后一首延时设置
     */
    public DelayedTimer mNextDelayedTimer = new DelayedTimer(1000L);
    /**
     * 播放暂停延时设置
     */
    public DelayedTimer mPausePlayDelayedTimer = new DelayedTimer(1000L);
    /**
     * 播放模式延时设置
     */
    public DelayedTimer mLoopModeDelayedTimer = new DelayedTimer(1000L);
    /**
     * 播放进度延迟设置
     */
    public DelayedTimer mProgressDelayedTimer = new DelayedTimer(6000L);
    /**
     * 播放进度自动延迟设置
     */
    public DelayedTimer mProgressAutoDelayedTimer = new DelayedTimer(1000L);

    public DelayedTimer device_delayedTimer = new DelayedTimer(6000L);
    /**
     * Baseline stamp kept as a decimal string and parsed with Integer.parseInt. It is shared by
     * setDlnaCurrentChannle and the stamped setDlnaCurrentVolume, so a report accepted by one
     * raises the bar for the other; setTimeStamp overwrites it directly.
     */
    String lastStamp = "0";
    /**
     * Static, so the five-second hold-off after a group volume operation applies to every
     * DeviceInfoExt instance, not just the one that saw the flag.
     */
    static long startOperateVolumeDelayTime;
    /**
     * Set when an operate-volume flag of 2 is seen, and cleared by the first volume report that
     * arrives more than 5000 ms later.
     */
    static boolean bDelayVolumeProcess;
    /**
     * Time of the last stamped volume report that passed the 300 ms throttle in
     * setDlnaCurrentVolume(int, String); the unstamped overload does not touch it.
     */
    long startVolumeTime = 0;

    /**
     * Set to 1 by setDlnaPlayMediumByLocal.
     */
    private AtomicInteger atomicPlayMedium = new AtomicInteger();

    /**
     * 外部设置播放资源
     *
     * @param trackMetaData
     *            当前播放元数据
     */
    public void setDlnaTrackMetaData(String trackMetaData) {
        // Reparses when the metadata text changed, or when either the stored or the incoming text
        // is empty. TextUtils.isEmpty treats null as empty, so an empty or null report always
        // refreshes the album info.
        if (!dlnaTrackMetaData.equals(trackMetaData) ||
                (TextUtils.isEmpty(dlnaTrackMetaData) || (TextUtils.isEmpty(trackMetaData)))) {
            // Resets the progress timer on every reparse; the tick-time and stamped volume setters
            // consult this same timer.
            mProgressDelayedTimer.resetDelayedTimer();
            dlnaTrackMetaData = trackMetaData;

            AlbumInfo info = null;
            // The parser is chosen by first match, so order matters. The play medium is checked
            // for Spotify and then Alexa/Pandora before the track source is tested for QPlay,
            // iHeartRadio, Rhapsody or AldiLife, and Deezer; after that the medium is tested for
            // THIRD-DLNA and the source for newTuneIn. For example, a Spotify medium with a Deezer
            // source takes the Spotify parser. A parse error leaves info null, which skips the
            // merge below but still runs the history and UI steps.
            if (isSpotifyPlay()) {
                try {
                    info = SpotifyAlbumInfoXml.convertAlbumInfo(trackMetaData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (isAlexaOrPandora()) {
                try {
                    info = AlexaAlbumInfoXML.convertAlbumInfo(trackMetaData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (IPlayQueueTypeImpl.isExtQPlay(this.getDlnaTrackSource())) {
                info = XmlAlbumInfo.convertQplayMeta2AlbumInfo(trackMetaData);
            } else if (IPlayQueueTypeImpl.isExtIHeartRadio(this.getDlnaTrackSource())) {
                try {
                    info = XmlIHeartRadioAlbumInfo.convert2AlbumInfo(trackMetaData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (this.getDlnaTrackSource().contains("Rhapsody") || this.getDlnaTrackSource().contains("AldiLife")) {
                try {
                    info = RhapsodyAlbumInfoXml.convertAlbumInfo(trackMetaData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (this.getDlnaTrackSource().contains("Deezer")) {
                try {
                    info = DeezerAlbumInfoXml.convertAlbumInfo(trackMetaData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("THIRD-DLNA".equals(getDlnaPlayMedium())) {
                try {
                    info = XmlAlbumInfo.convert2AlbumInfo(trackMetaData);
                } catch (Exception e) {
                    LogsUtil.v("MUZO-UI", "update metadata parse  albumInfo failure: " + e.getMessage() + " ===" + trackMetaData);
                }
                // Title and artist are unescaped only when parsing succeeded; the other fields
                // keep whatever the parser produced.
                if (info != null) {
                    info.title = StringUtils.htmlToString(info.title);
                    info.artist = StringUtils.htmlToString(info.artist);
                }
            } else if (getDlnaTrackSource().contains("newTuneIn")) {
                try {
                    info = TuneInAlbumInfoXml.convertAlbumInfo(trackMetaData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    info = XmlAlbumInfo.convert2AlbumInfo(trackMetaData);
                } catch (Exception e) {
                    LogsUtil.v("MUZO-UI", "update metadata parse  albumInfo failure: " + e.getMessage() + " ===" + trackMetaData);
                }
            }

            if (info != null) {
                // For AirPlay, a non-empty cover path is made absolute by prefixing the scheme and
                // the device's IP taken from WAUpnpDeviceManager. If the device is not found, the
                // path stays as parsed.
                if (isAirPlay()) {
                    String uuid = getDeviceUUID();
                    DeviceItem item = WAUpnpDeviceManager.me().getDeviceItemByuuid(uuid);
                    if (item != null) {
                        if (!TextUtils.isEmpty(info.albumArtURI)) {
                            info.albumArtURI = "http://" + item.IP + info.albumArtURI;
                        }
                    }
                }
                // Both keys are built before albumInfo is replaced, so the cover check below
                // compares the previous title plus artist against the new ones.
                String oldkey = albumInfo.title + albumInfo.artist;
                String newkey = info.title + info.artist;
                if (albumInfo != null) {
                    // Douban and iHeartRadio infos carry extra fields. When the stored info is
                    // already the same subtype, the parsed object simply replaces it. Otherwise a
                    // new subtype instance is filled from the base fields with parse, and the
                    // extra fields are copied over: StationID, SongID and Songlike for Douban, and
                    // parseChildItem for iHeartRadio.
                    if (info instanceof DoubanAlbumInfo) {
                        if (albumInfo instanceof DoubanAlbumInfo) {
                            albumInfo = info;
                            info.sourceType = this.getDlnaTrackSource();
                        } else {
                            DoubanAlbumInfo doubanAlbumInfo = new DoubanAlbumInfo();
                            doubanAlbumInfo.parse(info);
                            DoubanAlbumInfo dInfo = (DoubanAlbumInfo) info;
                            doubanAlbumInfo.StationID = dInfo.StationID;
                            doubanAlbumInfo.SongID = dInfo.SongID;
                            doubanAlbumInfo.Songlike = dInfo.Songlike;
                            albumInfo = doubanAlbumInfo;
                            doubanAlbumInfo.sourceType = this.getDlnaTrackSource();
                        }
                    } else if (info instanceof IHeartRadioAlbumInfo) {
                        if (albumInfo instanceof IHeartRadioAlbumInfo) {
                            albumInfo = info;
                            info.sourceType = this.getDlnaTrackSource();
                        } else {
                            IHeartRadioAlbumInfo iHeartRadioAlbumInfo = new IHeartRadioAlbumInfo();
                            iHeartRadioAlbumInfo.parse(info);
                            iHeartRadioAlbumInfo.parseChildItem((IHeartRadioAlbumInfo) info);
                            albumInfo = iHeartRadioAlbumInfo;
                            iHeartRadioAlbumInfo.sourceType = this.getDlnaTrackSource();
                        }
                    } else if (info instanceof RhapsodyAlbumInfo) {
                        // Rhapsody, Alexa and Spotify infos replace the stored object outright,
                        // whatever type it had before.
                        albumInfo = info;
                        info.sourceType = this.getDlnaTrackSource();
                    } else if (info instanceof AlexaAlbumInfo) {
                        albumInfo = info;
                        info.sourceType = this.getDlnaTrackSource();
                    } else if (info instanceof SpotifyAlbumInfo) {
                        albumInfo = info;
                        info.sourceType = this.getDlnaTrackSource();
                    } else {
                        // Any other type is copied into the existing albumInfo object with parse,
                        // so the reference stays the same. Its sourceType is then set from the
                        // current track source.
                        albumInfo.parse(info);
                        albumInfo.sourceType = this.getDlnaTrackSource();
                    }
                }
                // Track URI and cover URI come from the parsed info. Both setters assign only when
                // the value differs, and neither sends a UI notification.
                this.setDlnaTrackURI(info.playUri);
                this.setDlnaAlbumArtURI(info.albumArtURI);
                // The cover refresh fires only when title plus artist changed. For example, a
                // report that changes only the play URI of the same song keeps the key equal and
                // sends just the album-info update below.
                if (!oldkey.equals(newkey)) {
                    updateUI("album cover update ");
                    MessageDataItem dataItem_group = new MessageDataItem();
                    dataItem_group.strDevUUID = getDeviceUUID();
                    updateDragUI("album cover update ", dataItem_group);
                }
            }
            // These steps run for every reparse, including when parsing failed and info is null,
            // so the history and album-info notifications then use the unchanged albumInfo.
            addHistory(albumInfo);
            MessageDataItem dataItem = new MessageDataItem();
            dataItem.strDevUUID = getDeviceUUID();
            updateDragUI("Action_Update_DragUI_AlbumInfo", dataItem);
            updateUI("album info update ");
        }
        // Sits outside the if, so the song id is pushed again on every metadata report, changed or
        // not.
        onMetadataChange();
    }

    /**
     * 外部设置播放链接
     *
     * @param trackUri 播放链接
     */
    public void setDlnaTrackURI(String trackUri) {
        if (!dlnaTrackURI.equals(trackUri)) {
            dlnaTrackURI = trackUri;
        }
    }

    /**
     * 外部设置播放模式
     *
     * @param playMode 播放模式
     */
    public void setDlnaPlayMode(int playMode) {
        // External play-mode reports are applied only while the loop-mode timer is valid, or
        // always when upnp_version is 1000 or more. A change notifies the UI with the play-mode
        // action.
        if (mLoopModeDelayedTimer.isValidate() || upnp_version >= 1000) {
            if (dlnaPlayMode != playMode) {
                dlnaPlayMode = playMode;
                updateUI("play mode update ");
            }
        }
    }

    /**
     * 本地设置播放模式
     *
     * @param playMode 播放模式
     */
    public void setDlnaPlayModeByLocal(int playMode) {
        // Applied without any timer check. Unlike the local tick-time and play-status setters,
        // this one does not restart its timer.
        if (dlnaPlayMode != playMode) {
            dlnaPlayMode = playMode;
            updateUI("play mode update ");
        }
    }

    /**
     * 外部设置音量
     *
     * @param currVolume 当前播放音量
     */
    public synchronized void setDlnaCurrentVolume(int currVolume) {
        // The operate-volume state is read from two places, the group dialog's static flag and the
        // SDK helper, and either one is enough. A value of 2 records the time, starts the static
        // hold-off, resets both flags to 0 and drops this report.
        if (DlgOperateGroupDevice.bOperateVolume == 2
                || ZentaliaApplication.me.mSDKHelper
                .getOperateVolume() == 2) {
            startOperateVolumeDelayTime = System.currentTimeMillis();
            bDelayVolumeProcess = true;
            DlgOperateGroupDevice.bOperateVolume = 0;
            ZentaliaApplication.me.mSDKHelper.setOperateVolume(0);
            return;
        }
        // A value of 1 drops every report for as long as it lasts, with no timer involved.
        if (DlgOperateGroupDevice.bOperateVolume == 1
                || ZentaliaApplication.me.mSDKHelper
                .getOperateVolume() == 1) {
            return;
        }

        // With a flag at 0, reports within 5000 ms of the last value-2 event are dropped, and the
        // first report after that clears the hold-off and continues. Example: if flag 2 is seen at
        // time t, a report at t+3000 ms is dropped and a report at t+6000 ms passes.
        if (DlgOperateGroupDevice.bOperateVolume == 0
                || ZentaliaApplication.me.mSDKHelper
                .getOperateVolume() == 0) {
            if (bDelayVolumeProcess) {
                if (System.currentTimeMillis() - startOperateVolumeDelayTime <= (5 * 1000)) {
                    return;
                } else {
                    bDelayVolumeProcess = false;
                }
            }
        }

        // Same gate as the other external setters. A change goes both to the selected-device UI
        // and to the drag UI, with the new volume in dataItem.obj.
        if (mVolumeDelayedTimer.isValidate() || upnp_version >= 1000) {
            if (dlnaCurrentVolume != currVolume) {
                dlnaCurrentVolume = currVolume;
                updateUI("volume update ");
                MessageDataItem dataItem = new MessageDataItem();
                dataItem.strDevUUID = getDeviceUUID();
                dataItem.obj = dlnaCurrentVolume;
                updateDragUI("Action_Update_DragUI_Volume", dataItem);
            }
        }
    }

    /**
     * A stamped report is accepted only when the channel differs and its stamp is not older than
     * lastStamp, or is 0. A non-numeric stamp makes Integer.parseInt throw NumberFormatException
     * to the caller.
     */
    public synchronized void setDlnaCurrentChannle(int channle, String stamp) {
        int ntmp = Integer.parseInt(lastStamp);
        int nstamp = Integer.parseInt(stamp);
        // A gap of more than 60000 in either direction resets the baseline to 0. Example: with
        // lastStamp 5000, stamp 4000 gives a gap of 1000 and is rejected as older. With lastStamp
        // 90000, stamp 20000 gives a gap of 70000, so the baseline drops to 0 and 20000 is
        // accepted.
        if (Math.abs(ntmp - nstamp) > 60000) {
            lastStamp = "0";
            ntmp = Integer.parseInt(lastStamp);
        }

        // The stamp is recorded only when the change is applied, so rejected or same-value reports
        // leave the baseline alone.
        if (dlnaChannel != channle && (nstamp >= ntmp || nstamp == 0)) {
            lastStamp = stamp;
            dlnaChannel = channle;
            updateUI("channel update ");
            MessageDataItem dataItem = new MessageDataItem();
            dataItem.strDevUUID = getDeviceUUID();

            updateDragUI("Action_Update_DragUI_Channel", dataItem);
        }
    }

    /**
     * 外部设置音量
     *
     * @param currVolume 当前播放音量
     * @param stamp      时间戳
     */
    public synchronized void setDlnaCurrentVolume(int currVolume,
                                                  String stamp) {
        // The first three checks match the unstamped overload. This version then adds a
        // progress-refresh hold, a volume-timer check with no upnp_version bypass, a 300 ms
        // throttle and the stamp ordering.
        if (DlgOperateGroupDevice.bOperateVolume == 2
                || ZentaliaApplication.me.mSDKHelper
                .getOperateVolume() == 2) {
            startOperateVolumeDelayTime = System.currentTimeMillis();
            bDelayVolumeProcess = true;
            DlgOperateGroupDevice.bOperateVolume = 0;
            ZentaliaApplication.me.mSDKHelper.setOperateVolume(0);
            return;
        }
        if (DlgOperateGroupDevice.bOperateVolume == 1
                || ZentaliaApplication.me.mSDKHelper
                .getOperateVolume() == 1) {
            return;

        }
        if (DlgOperateGroupDevice.bOperateVolume == 0
                || ZentaliaApplication.me.mSDKHelper
                .getOperateVolume() == 0) {
            if (bDelayVolumeProcess) {
                if (System.currentTimeMillis() - startOperateVolumeDelayTime <= (5 * 1000)) {
                    return;
                } else {
                    bDelayVolumeProcess = false;
                }
            }
        }

        // Reports are dropped while the progress timer reports a refresh in progress, the same
        // hold the tick-time setters use.
        if (mProgressDelayedTimer.isRefreshing()) {
            return;
        }

        if (!mVolumeDelayedTimer.isValidate()) {
            return;
        }
        // Throttle: the time is updated as soon as this check passes, even if the stamp test below
        // then rejects the report. So reports at 0, 200 and 400 ms pass at 0 and 400 only.
        if (System.currentTimeMillis() - startVolumeTime <= 300) return;
        startVolumeTime = System.currentTimeMillis();

        // Same stamp ordering as the channel setter, and it shares lastStamp with it.
        int ntmp = Integer.parseInt(lastStamp);
        int nstamp = Integer.parseInt(stamp);
        if (Math.abs(ntmp - nstamp) > 60000) {
            lastStamp = "0";
            ntmp = Integer.parseInt(lastStamp);
        }

        if (dlnaCurrentVolume != currVolume && (nstamp >= ntmp || nstamp == 0)) {
            lastStamp = stamp;
            dlnaCurrentVolume = currVolume;
            updateUI("volume update ");
            MessageDataItem dataItem = new MessageDataItem();
            dataItem.strDevUUID = getDeviceUUID();
            dataItem.obj = dlnaCurrentVolume;
            updateDragUI("Action_Update_DragUI_Volume", dataItem);
        }
    }

    /**
     * Overwrites the ordering baseline. The value must be a decimal integer string, since both
     * stamped setters parse it with Integer.parseInt.
     */
    public synchronized void setTimeStamp(String stamp) {
        lastStamp = stamp;
    }

    /**
     * 本地设置音量
     *
     * @param currVolume 当前播放音量
     */
    public synchronized void setDlnaCurrentVolumeByLocal(int currVolume) {
        // Applied at once, without timer or stamp checks. Besides the normal volume notifications,
        // it also asks the right-hand panel to refresh the group volume.
        if (dlnaCurrentVolume != currVolume) {
            dlnaCurrentVolume = currVolume;
            updateUI("volume update ");
            MessageDataItem dataItem = new MessageDataItem();
            dataItem.strDevUUID = getDeviceUUID();
            dataItem.obj = dlnaCurrentVolume;
            updateDragUI("Action_Update_DragUI_Volume", dataItem);
            updateDragUI_Group_Volume();
        }
    }

    /**
     * Does nothing while the UUID is empty; otherwise it passes this device's UUID to the
     * group-volume notifier.
     */
    public void updateDragUI_Group_Volume() {
        if (getDeviceUUID().length() == 0)
            return;

        MessageDataItem dataItem = new MessageDataItem();
        dataItem.strDevUUID = getDeviceUUID();
        MenuRightFragInstaller.getInstance()
                .notifyUpdate_DragUI_Group_Volume(dataItem);
    }

    /**
     * 设置从机列表
     *
     * @param strSlaveList 从机列表JSON
     */
    public void setDlnaSlaveList(String strSlaveList) {
        // groupOpt runs before the duplicate check, so group-exit detection sees every report,
        // repeated ones included.
        String oldSlaveList = dlnaSlaveList;
        groupOpt(strSlaveList);
        if (oldSlaveList.equals(strSlaveList)) {
            return;
        }
        // The new string is stored before parsing, so a report that fails to parse is not retried
        // when the same text arrives again.
        dlnaSlaveList = strSlaveList;
        try {

            // Expected shape: an object with an integer slaves count and, when that count is at
            // least 1, a slave_list array of slave objects converted by
            // DeviceItem.withJsonConvert. Each parsed slave gets this device's UUID as its Router.
            JSONObject root = new JSONObject(strSlaveList);
            int sls = root.getInt("slaves");

            List<DeviceItem> newAddedList = new ArrayList<>();
            List<DeviceItem> androidList = new ArrayList<>();

            // A count below 1 leaves the new list empty, so the sweep below removes every slave
            // currently registered under this router.
            if (sls >= 1) {
                JSONArray slaveList = root.getJSONArray("slave_list");
                for (int i = 0; i < slaveList.length(); i++) {
                    JSONObject slaveObject = slaveList.getJSONObject(i);
                    DeviceItem item = DeviceItem.withJsonConvert(slaveObject);
                    item.Router = deviceUUID;
                    newAddedList.add(item);

                    // While the phone is connected to the device's own access point, each reported
                    // slave is also dropped from the UPnP browse listener.
                    if (ZentaliaApplication.me.isWifiConnectAP)
                        ZentaliaApplication.upnpBrowseListener
                                .deviceRemove(item.uuid);
                }
            }
            // The slave list is locked for the mark, match and sweep pass and unlocked at the end
            // of the try block.
            WASlaveListDeviceManager.me().lockSlaveList();
            // 从设备管理中列表中遍历，存在则更新，不存在就删除
            List<DeviceItem> slaveDeviceList = WASlaveListDeviceManager.me()
                    .findSlaveDeviceByRouter(deviceUUID);
            // Mark and sweep: every known slave of this router starts marked for removal. Slaves
            // matched in the new report are unmarked, and whatever is still marked afterwards is
            // removed from the slave list and added back as a standalone master.
            for (int i = 0; i < slaveDeviceList.size(); i++) {
                DeviceItem item = slaveDeviceList.get(i);
                item.needremoved = 1;
            }

            // Set when any matched slave's pendMask differs from its entry in the master device
            // list; one mask notification is then sent for the whole report.
            boolean updateMaskBit = false;
            for (int i = 0; i < newAddedList.size(); i++) {
                DeviceItem newItem = newAddedList.get(i);
                int ntemp = 0;
                // Matching is by uuid. A hit updates the stored slave in place, clears its removal
                // mark and ends the inner search.
                for (int j = 0; j < slaveDeviceList.size(); j++) {
                    DeviceItem item = slaveDeviceList.get(j);
                    if (item.uuid.equals(newItem.uuid)) {
                        ntemp = 1;
                        item.pendMask = newItem.pendMask;
                        // Outside access-point mode, the master-list entry with the same uuid is
                        // kept in step by copying pendMask and Router to it.
                        if (!ZentaliaApplication.me.isWifiConnectAP) {
                            DeviceItem itemMaser = WAUpnpDeviceManager
                                    .me()
                                    .getDeviceItemByuuid(item.uuid);
                            if (itemMaser != null) {
                                if (!itemMaser.pendMask
                                        .equals(item.pendMask)) {
                                    itemMaser.pendMask = item.pendMask;
                                    updateMaskBit = true;
                                }
                                itemMaser.Router = item.Router;
                            }
                        }
                        item.devInfoExt
                                .setDlnaChannel(newItem.devInfoExt
                                        .getDlnaChannel());

                        // This call goes through the external volume setter, so the operate-volume
                        // flags, the hold-off and the volume timer can all drop the copied value.
                        item.devInfoExt
                                .setDlnaCurrentVolume(newItem.devInfoExt
                                        .getDlnaCurrentVolume());

                        item.devInfoExt
                                .setDlnaDesireMute(newItem.devInfoExt
                                        .getDlnaDesireMute());

                        // Uses the two-argument battery setter, so flag and percent are copied
                        // together and the percent is capped at 100 only.
                        item.devInfoExt.setBatteryPercent(
                                newItem.devInfoExt.batteryFlag,
                                newItem.devInfoExt.getBatteryPercent());

                        item.needremoved = 0;
                        updateSlaveDragUI(item.uuid);
                        break;
                    }
                }
                // Unmatched slaves are new to this router: they are registered in the slave
                // manager and announced to the drag UI.
                if (ntemp == 0) {
                    WASlaveListDeviceManager.me().addDeviceItemByuuid(newItem.uuid,
                            newItem);
                    androidList.add(newItem);
                    AddSlaveDragUI(newItem.uuid);
                }
            }

            // A slave still marked is no longer listed in the report. A copy of its stored entry
            // goes back into the master list as a standalone master, with router fields cleared,
            // internet status 1 and its SSID taken from ssidName. The slave entry is then removed.
            for (int j = 0; j < slaveDeviceList.size(); j++) {
                DeviceItem item = slaveDeviceList.get(j);
                if (item.needremoved == 1) {
                    DeviceItem dItem = WASlaveListDeviceManager.me().getDeviceItemByuuid(item.uuid);
                    // If the slave manager no longer holds the entry, the slave is removed and
                    // announced without being re-added as a master.
                    if (dItem != null) {
                        DeviceItem itemMaster = dItem
                                .cloneVal();
                        itemMaster.pendSlave = "master";
                        itemMaster.Router = "";
                        itemMaster.RouterAlias = "";
                        itemMaster.devStatus.setInternet(1);
                        itemMaster.devStatus.ssid = dItem.ssidName;
                        WAUpnpDeviceManager.me().addDeviceItemByUuid(itemMaster.uuid, itemMaster);
                    }
                    WASlaveListDeviceManager.me().removeDeviceItemByuuid(item.uuid);
                    RemoveSlaveDragUI(item.uuid);
                }
            }
            WASlaveListDeviceManager.me().UnlockSlaveList();
            if (updateMaskBit)
                updateMaskDragUI();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解组时，若当前设备为主设备，检查从设备是否已被移除
     *
     * @param strSlaveList 从机列表JSON
     */
    private void groupOpt(String strSlaveList) {
        // Only the device recorded as group master reacts, and only when the SDK helper reports
        // that no grouping is in progress and that a group exit is under way.
        if (deviceUUID != null && deviceUUID.equals(ZentaliaApplication.me.mSDKHelper.getMasterGroupUUID())) {
            if (!ZentaliaApplication.me.mSDKHelper.doGrouping()) {
                if (ZentaliaApplication.me.mSDKHelper.exitGrouping()) {
                    exitGroupOpt(strSlaveList);
                }
            }
        }
    }

    /**
     * 主设备主动解除从设备关系，判定从设备是否存在
     *
     * @param strSlaveList 从机列表JSON
     */
    private void exitGroupOpt(String strSlaveList) {
        // Plain substring test on the whole JSON text: if the slave UUID appears nowhere in it,
        // the slave is flagged as removed.
        if (!strSlaveList.contains(ZentaliaApplication.me.mSDKHelper.getSlaveGroupUUID())) {
            ZentaliaApplication.me.mSDKHelper.setRemoveFromSlaveList(true);
        }
    }

    /**
     * Non-numeric text and negative numbers both become 1, while 0 and positive values are stored
     * as given. For example, abc gives 1, -3 gives 1, 0 gives 0 and 7 gives 7. Nothing is
     * notified.
     */
    public void setDlnaCurrentPlayIndex(String index) {
        int nIndex;
        if (LPMSUtil.isNumber(index)) {
            nIndex = Integer.parseInt(index);
        } else {
            nIndex = 1;
        }
        if (dlnaCurrentPlayIndex != nIndex) {
            if (nIndex < 0) {
                dlnaCurrentPlayIndex = 1;
            } else if (nIndex > 0) {
                dlnaCurrentPlayIndex = nIndex;
            } else {
                dlnaCurrentPlayIndex = nIndex;
            }
        }
    }

    /**
     * 外部设置播放进度
     *
     * @param tickTime 当前播放进度
     */
    public synchronized void setDlnaTickTime(long tickTime) {
        if (mProgressDelayedTimer.isRefreshing()) { // 如果正在手动刷新进度，就不处理外部的进度了
            LogsUtil.i("setDlnaTickTime isRefreshing");
            return;
        }
        // Accepted only while the progress timer is valid, or when upnp_version is 1000 or more.
        // Negative or unchanged ticks are ignored.
        if (mProgressDelayedTimer.isValidate() || upnp_version >= 1000) {
            if (dlnaTickTime != tickTime && tickTime >= 0) {
                dlnaTickTime = tickTime;
                updateUI("tick time update ");
            }
        }
    }

    /**
     * 外部定时跳秒进度
     *
     * @param tickTime 当前播放进度
     */
    public synchronized void setDlnaTickTimeByAuto(long tickTime) {
        if (mProgressDelayedTimer.isRefreshing()) { // 如果正在手动刷新进度，就不处理外部的进度了
            LogsUtil.i("setDlnaTickTimeByAuto isRefreshing");
            return;
        }
        // Same as setDlnaTickTime, except that validity comes from the automatic progress timer
        // while a refresh on the main progress timer still blocks it.
        if (mProgressAutoDelayedTimer.isValidate() || upnp_version >= 1000) {
            if (dlnaTickTime != tickTime && tickTime >= 0) {
                dlnaTickTime = tickTime;
                updateUI("tick time update ");
            }
        } else {
            LogsUtil.i("setDlnaTickTimeByAuto isValidate  && <1000");
        }
    }

    /**
     * 外部定时跳秒进度
     *
     * @param tickTime 当前播放进度
     */
    public synchronized void setDlnaTickTimeByAutoNew(long tickTime) {
        if (mProgressDelayedTimer.isRefreshing()) { // 如果正在手动刷新进度，就不处理外部的进度了
            return;
        }
        if (mProgressAutoDelayedTimer.isValidate() || upnp_version >= 1000) {
            if (dlnaTickTime != tickTime && tickTime >= 0) {
                dlnaTickTime = tickTime;
                // Differs from setDlnaTickTimeByAuto only in the action string. local tick time
                // update is not one of updateUI's named actions, so it triggers notifyUpdateAll
                // instead of the seek-time notifier.
                updateUI("local tick time update ");
            }
        }
    }

    /**
     * 本地设置播放进度
     *
     * @param tickTime 当前播放进度
     */
    public synchronized void setDlnaTickTimeByLocal(long tickTime) {
        // Restarts the progress timer before applying the value, so the timer the external setters
        // check is reset even when the tick is unchanged or negative.
        mProgressDelayedTimer.updateStartTime();
        if (dlnaTickTime != tickTime && tickTime >= 0) {
            dlnaTickTime = tickTime;
            updateUI("tick time update ");
        }
    }

    /**
     * 本地设置播放进度
     *
     * @param tickTime 当前播放进度
     */
    public synchronized void setDlnaTickTimeByLocalnew(long tickTime) {
        // Same as setDlnaTickTimeByLocal but with the local action string, which updateUI sends to
        // notifyUpdateAll rather than to the seek-time notifier.
        mProgressDelayedTimer.updateStartTime();
        if (dlnaTickTime != tickTime && tickTime >= 0) {
            dlnaTickTime = tickTime;
            updateUI("local tick time update ");
        }
    }

    public void onMetadataChange() {
        // Pushes the real song id to LPMSConfig only when the pause/play timer is valid, or
        // upnp_version is 1000 or more, and this device is the app's current device.
        if (mPausePlayDelayedTimer.isValidate() || upnp_version >= 1000) {
            DeviceItem currDevItem = ZentaliaApplication.me.CurrentDevice;
            if (currDevItem != null) {
                String uuid = currDevItem.devInfoExt.deviceUUID;
                if (!TextUtils.isEmpty(this.deviceUUID) && !TextUtils.isEmpty(uuid) && this.deviceUUID.equals(uuid)) {
                    LPMSConfig.setPlayingSongId(albumInfo.getRealSongId());
                }
            }
        }
    }

    /**
     * 外部设置播放状态
     *
     * @param playStatus
     *            STOPPED:停止状态 PLAYING:播放状态 PAUSED_PLAYBACK:暂停状态
     */
    public void setDlnaPlayStatus(String playStatus) {
        if (playStatus == null) {
            return;
        }
        if (mPausePlayDelayedTimer.isValidate() || upnp_version >= 1000) {
            String tmp_status = dlnaPlayStatus;
            DeviceItem currDevItem = ZentaliaApplication.me.CurrentDevice;
            if (currDevItem != null) {
                String uuid = currDevItem.devInfoExt.deviceUUID;
                if (!TextUtils.isEmpty(this.deviceUUID) && !TextUtils.isEmpty(uuid) && this.deviceUUID.equals(uuid)) {
                    // Source type and play status are written to LPMSConfig before the comparison
                    // below, so the status written is the one held before this call.
                    LPMSConfig.setCurrentPlaySourceType(dlnaTrackSource);
                    LPMSConfig.setPlayStatus(tmp_status);
                }
            }

            // Only an actual status change updates the field and sends the UI, drag UI and
            // menu-hide notifications.
            if (!tmp_status.equals(playStatus)) {
                dlnaPlayStatus = playStatus;
                DeviceItem item = WAUpnpDeviceManager.me().getDeviceItemByuuid(deviceUUID);
                // For RadioNet, switching to PLAYING while title-playUri equals the device's
                // radiodePlayingInfo marks the play log as sent and the radio as played, once per
                // device item.
                if (item != null && playStatus.equals("PLAYING") && dlnaTrackSource.equals("RadioNet")) {
                    String str = albumInfo.title + "-" + albumInfo.playUri;
                    if (str.equals(item.radiodePlayingInfo)) {
                        if (!item.radiodeStartToPlay_PlaylogSent) {
                            item.radiodeStartToPlay_PlaylogSent = true;
                            item.Radiode_Played = true;
                        }
                    }
                }
                updateUI("play status update");
                MessageDataItem dataItem = new MessageDataItem();

                dataItem.strDevUUID = getDeviceUUID();
                updateDragUI("play status update", dataItem);

                MenuSlideInstaller.me().notifyFragmentHide();
            }
        }
    }

    public void setDlnaPlayStatusByLocal(String playStatus) {
        // Restarts the pause/play timer even when the status is unchanged. A change is applied and
        // notified as on the external path, but without the RadioNet handling.
        mPausePlayDelayedTimer.updateStartTime();
        if (!dlnaPlayStatus.equals(playStatus)) {
            dlnaPlayStatus = playStatus;
            updateUI("play status update");

            MessageDataItem dataItem = new MessageDataItem();

            dataItem.strDevUUID = getDeviceUUID();
            updateDragUI("play status update", dataItem);

            MenuSlideInstaller.me().notifyFragmentHide();
        }
    }

    /**
     * 外部设置静音状态
     *
     * @param desireMute 静音状态
     */
    public void setDlnaDesireMute(String desireMute) {
        // Empty or null input and a value equal to the current one are ignored. For example, with
        // dlnaDesireMute at 0, a report of 0 returns and a report of 1 is stored and notified.
        if (TextUtils.isEmpty(desireMute) || (TextUtils.equals(desireMute, dlnaDesireMute) && !TextUtils.isEmpty(desireMute))) {
            return;
        }
        dlnaDesireMute = desireMute;
        updateUI("mute update ");
    }

    /**
     * 设置电池电量
     *
     * @param batteryPercent 电池电量，限制在0到100之间
     */
    public void setBatteryPercent(int batteryPercent) {
        // Clamps into 0 to 100, so 150 becomes 100 and -5 becomes 0. The drag UI is always
        // notified, even when the value is unchanged.
        if (batteryPercent >= 100) {
            batteryPercent = 100;
        } else if (batteryPercent <= 0) {
            batteryPercent = 0;
        }
        this.batteryPercent = batteryPercent;
        MessageDataItem dataItem = new MessageDataItem();
        dataItem.strDevUUID = getDeviceUUID();

        updateDragUI("Action_Update_DragUI_Battery", dataItem);
    }

    /**
     * 设置电池电量
     *
     * @param batteryFlag    电池标志
     * @param batteryPercent 电池电量，最大为100
     */
    public void setBatteryPercent(int batteryFlag, int batteryPercent) {
        this.batteryFlag = batteryFlag;
        // Unlike the one-argument setter, only the upper bound is applied: 150 becomes 100, 0
        // stays 0, and a negative value is stored unchanged.
        if (batteryPercent != 0) {
            if (batteryPercent >= 100) {
                this.batteryPercent = 100;
            } else {
                this.batteryPercent = batteryPercent;
            }
        } else if (batteryPercent == 0){
            this.batteryPercent = batteryPercent;
        }
        // The drag UI is notified only when the stored percent or the flag is non-zero, so a
        // report of flag 0 and percent 0 sends nothing.
        if (this.batteryPercent != 0 || batteryFlag != 0) {
            MessageDataItem dataItem = new MessageDataItem();
            dataItem.strDevUUID = getDeviceUUID();

            updateDragUI("Action_Update_DragUI_Battery", dataItem);
        }
    }

    /**
     * Sends both the version and the firmware drag-UI actions for this device's UUID;
     * setVerUpdateFlag stores the flag without calling this.
     */
    private void notifyVerUpdateFlag() {
        MessageDataItem dataItem = new MessageDataItem();
        dataItem.strDevUUID = getDeviceUUID();
        updateDragUI("Action_Update_DragUI_Version", dataItem);

        updateDragUI("Update_Firmware_Fabriq", dataItem);
    }

    public void setVerUpdateFlag(int verUpdateFlag) {
        this.verUpdateFlag = verUpdateFlag;
    }

    /**
     * 设置播放渠道值
     *
     * @param dlnaPlayMedium 播放渠道
     */
    public void setDlnaPlayMedium(String dlnaPlayMedium) {
        String pl_tmp = this.dlnaPlayMedium;
        String tmp = dlnaPlayMedium;
        try {
            // Round-trips the text through UTF-8 bytes and decodes them with the platform default
            // charset. If UTF-8 were unsupported, the original text would be kept.
            tmp = new String(dlnaPlayMedium.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        dlnaPlayMedium = tmp;
        DeviceItem currDevItem = ZentaliaApplication.me.CurrentDevice;
        // A changed or previously empty medium is stored and broadcast. When this is the current
        // device, the menu bar's play-medium code is set through the timer and the menus are
        // refreshed.
        if (TextUtils.isEmpty(pl_tmp) || !pl_tmp.equals(dlnaPlayMedium)) {
            this.dlnaPlayMedium = dlnaPlayMedium;
            updateUI("tracksource update ");
            if (currDevItem != null) {
                String uuid = currDevItem.uuid;
                if (!TextUtils.isEmpty(deviceUUID) && deviceUUID.equals(uuid)) {
                    int pl = MenuBarConstantsImpl.convertMediaType2PLM(dlnaPlayMedium);
                    MenuSlideInstaller.me().getMenuBarConfigure().setPLMByTimer(pl);
                    MenuSlideInstaller.me().notifySupportMenu();
                    MenuSlideInstaller.me().notifyMusicBars();
                }
            }
        } else if (this.isSelectedUUID()) {
            int pl = MenuBarConstantsImpl.convertMediaType2PLM(dlnaPlayMedium);
            int currPL = MenuSlideInstaller.me().getMenuBarConfigure().getPLM();
            if(pl != currPL){
                MenuSlideInstaller.me().getMenuBarConfigure().setPLMByTimer(pl);
                MenuSlideInstaller.me().notifySupportMenu();
                MenuSlideInstaller.me().notifyMusicBars();
            }
        }
    }

    public void setDlnaPlayMediumByLocal(String dlnaPlayMedium) {
        // Local path: stores the medium, sets the menu bar code directly rather than by timer, and
        // broadcasts even if nothing changed. It does not check whether this is the selected
        // device.
        atomicPlayMedium.set(1);
        this.dlnaPlayMedium = dlnaPlayMedium;
        int pl = MenuBarConstantsImpl.convertMediaType2PLM(dlnaPlayMedium);
        MenuSlideInstaller.me().getMenuBarConfigure().setPLM(pl);
        updateUI("tracksource update ");
    }

    public void setDlnaChannel(int dlnaChannel) {
        if (this.dlnaChannel != dlnaChannel) {
            this.dlnaChannel = dlnaChannel;
            updateUI("channel update ");
            MessageDataItem dataItem = new MessageDataItem();

            dataItem.strDevUUID = getDeviceUUID();
            updateDragUI("Action_Update_DragUI_Channel", dataItem);
        }
    }

    /**
     * 外部设置播放资源渠道值
     *
     * @param dlnaTrackSource 当前播放资源渠道
     */
    public void setDlnaTrackSource(String dlnaTrackSource) {
        String pTmp = this.dlnaTrackSource;
        // The album info's sourceType is set on every call, even when the source is unchanged;
        // only a change is broadcast.
        this.albumInfo.sourceType = dlnaTrackSource;
        if (!pTmp.equals(dlnaTrackSource)) {
            this.dlnaTrackSource = dlnaTrackSource;
            updateUI("tracksource update ");
        }
    }

    /**
     * 外部设置播放封面
     *
     * @param dlnaAlbumArtURI 当前播放封面
     */
    public void setDlnaAlbumArtURI(String dlnaAlbumArtURI) {
        if (!this.dlnaAlbumArtURI.equals(dlnaAlbumArtURI)) {
            this.dlnaAlbumArtURI = dlnaAlbumArtURI;
        }
    }

    /**
     * True only when a current device exists, this UUID is non-empty and both UUIDs are equal. It
     * compares against currDevItem.uuid, while onMetadataChange and setDlnaPlayStatus compare
     * against the current item's devInfoExt.deviceUUID.
     */
    boolean isSelectedUUID() {
        DeviceItem currDevItem = ZentaliaApplication.me.CurrentDevice;
        if (currDevItem == null)
            return false;
        String uuid = currDevItem.uuid;
        String sUUID = getDeviceUUID();
        if (sUUID.length() == 0)
            return false;
        if (!sUUID.equals(uuid))
            return false;
        return true;
    }

    /**
     * Sends nothing unless this is the selected device. Action strings are matched exactly,
     * trailing spaces included: play status update has none, while volume update and the others
     * end with one. Any unmatched action, such as tracksource update or mute update, goes to
     * notifyUpdateAll.
     */
    private void updateUI(String actionString) {
        if (!isSelectedUUID()) {
            return;
        }
        if (actionString.equals("play status update")) {
            AlbumMetadataUpdater.me().notifyUpdatePlaystatus("");
            // the notification controls follow the current device once it plays
            MusicControlService.showWhilePlaying(ZentaliaApplication.me, dlnaPlayStatus);
        } else if (actionString.equals("tick time update ")) {
            AlbumMetadataUpdater.me().notifyUpdateSeektime("");
        } else if (actionString.equals("volume update ")) {
            AlbumMetadataUpdater.me().notifyUpdateVolume("");
        } else if (actionString.equals("play mode update ")) {
            AlbumMetadataUpdater.me().notifyUpdatePlaymode("");
        } else if (actionString.equals("album info update ")) {
            AlbumMetadataUpdater.me().notifyUpdateAlbumInfo("");
        } else if (actionString.equals("channel update ")) {
            AlbumMetadataUpdater.me().notifyUpdateChannel("");
        } else {
            AlbumMetadataUpdater.me().notifyUpdateAll("");
        }
        // Each UI update is also broadcast as an Intent whose action is the same string, with this
        // device's UUID in the DeviceUUID extra.
        Intent intent = new Intent();

        intent.setAction(actionString);
        intent.putExtra("DeviceUUID", getDeviceUUID());
        ZentaliaApplication.me.sendBroadcast(intent);
    }

    /**
     * Unlike updateUI, this does not check the selected device, so every device with a UUID
     * updates its drag-panel entry. Actions other than volume, channel, firmware and version, such
     * as battery or album info, go to notifyUpdate_DragUI_ALL.
     */
    public void updateDragUI(String actionString, MessageDataItem dataItem) {
        if (getDeviceUUID().length() == 0)
            return;
        if (actionString.equals("Action_Update_DragUI_Volume")) {
            MenuRightFragInstaller.getInstance().notifyUpdate_DragUI_Volume(
                    dataItem);
        } else if (actionString.equals("Action_Update_DragUI_Channel")) {
            MenuRightFragInstaller.getInstance().notifyUpdate_DragUI_Channel(
                    dataItem);
        } else if (actionString
                .equals("Update_Firmware_Fabriq")) {
            MenuRightFragInstaller.getInstance()
                    .notifyUpdate_Fabriq(
                            dataItem);
        } else if (actionString
                .equals("Action_Update_DragUI_Version")) {
            MenuRightFragInstaller
                    .getInstance()
                    .notifyUpdate_DragUI_UpdateVersion(
                            dataItem);
        } else {
            MenuRightFragInstaller.getInstance().notifyUpdate_DragUI_ALL(
                    dataItem);
        }
    }

    /**
     * A pendMask change is reported through the slave-add notifier, using this master's UUID.
     */
    private void updateMaskDragUI() {
        if (getDeviceUUID().length() == 0)
            return;

        MessageDataItem dataItem = new MessageDataItem();
        dataItem.strDevUUID = getDeviceUUID();
        MenuRightFragInstaller.getInstance().notifyUpdate_DragUI_Slave_Add(
                dataItem);
    }

    /**
     * A matched slave gets a full refresh and a cover refresh, both under its own UUID.
     */
    private void updateSlaveDragUI(String slaveDeviceUUID) {
        if (slaveDeviceUUID == null || slaveDeviceUUID.length() == 0)
            return;

        MessageDataItem dataItem = new MessageDataItem();
        dataItem.strDevUUID = slaveDeviceUUID;
        MenuRightFragInstaller.getInstance().notifyUpdate_DragUI_ALL(dataItem);
        updateDragUICover(slaveDeviceUUID);
    }

    private void updateDragUICover(String slaveDeviceUUID) {
        if (slaveDeviceUUID == null || slaveDeviceUUID.length() == 0)
            return;

        MessageDataItem dataItem = new MessageDataItem();
        dataItem.strDevUUID = slaveDeviceUUID;
        MenuRightFragInstaller.getInstance().notifyUpdate_DragUI_AlbumCover(
                dataItem);
    }

    private void RemoveSlaveDragUI(String slaveDeviceUUID) {
        if (slaveDeviceUUID == null || slaveDeviceUUID.length() == 0)
            return;

        MessageDataItem dataItem = new MessageDataItem();
        dataItem.strDevUUID = slaveDeviceUUID;
        MenuRightFragInstaller.getInstance().notifyUpdate_DragUI_Slave_Removed(
                dataItem);
    }

    private void AddSlaveDragUI(String slaveDeviceUUID) {
        if (slaveDeviceUUID == null || slaveDeviceUUID.length() == 0)
            return;

        MessageDataItem dataItem = new MessageDataItem();
        dataItem.strDevUUID = slaveDeviceUUID;
        MenuRightFragInstaller.getInstance().notifyUpdate_DragUI_Slave_Add(
                dataItem);
    }

    /**
     * True only for PLAYING or PAUSED_PLAYBACK, so the initial STOPPED state gives false.
     */
    public boolean isStatusPlayingOrPaused() {
        if (dlnaPlayStatus == null)
            return false;
        return dlnaPlayStatus.equals("PLAYING")
                || dlnaPlayStatus.equals("PAUSED_PLAYBACK");
    }

    private void addHistory(AlbumInfo info) {
        if (info == null) {
            return;
        }
        // Entries with a blank play URI are never recorded.
        if (info.playUri.trim().length() > 0) {
            boolean b_add = false;

            String srctype = info.getSourceType();

            // Only local-queue, TianTian and Ximalaya sources are recorded. An iHeartRadio source
            // is excluded afterwards, even if one of the earlier tests matched.
            if (IPlayQueueTypeImpl.isExtLocalQueue(srctype)
                    | IPlayQueueTypeImpl.isExtTianTianMusic(srctype)
                    | IPlayQueueTypeImpl.isExtXimalayaMusic(srctype)) {
                b_add = true;
            }
            if (IPlayQueueTypeImpl.isExtIHeartRadio(srctype)) {
                b_add = false;
            }
            int count = MusicUpdateHelper.queryHistoryAlbumInfoMaxCount();
            // History is capped at 100 entries: at 100 or more, the oldest entry is removed first.
            // This runs before the add decision, so it happens whether or not this entry is then
            // added.
            if (count >= 100) { // 删除最早的一条历史
                AlbumInfo last = MusicUpdateHelper
                        .queryPlayerHistoryOldestAlbumInfo();
                MusicUpdateHelper.clearSingleHistory(last);
            }
            if (b_add) {
                MusicUpdateHelper.addPlayerHistory(info);
            }
        }
    }

    /**
     * Medium checks trim and ignore case here and for ROON. The Alexa and AirPlay checks trim and
     * upper-case before an exact match, while BLUETOOTH is compared ignoring case but without
     * trimming.
     */
    public boolean isSpotifyPlay() {
        return !TextUtils.isEmpty(dlnaPlayMedium) ? dlnaPlayMedium.trim().equalsIgnoreCase("SPOTIFY") : false;
    }

    public boolean isUSBPlay() {
        if (TextUtils.isEmpty(dlnaTrackSource)) {
            return false;
        }
        if (dlnaTrackSource.contains("USBDiskQueue")) {
            return true;
        }
        return false;
    }

    public boolean isBluetoothPlay() {
        return "BLUETOOTH".equalsIgnoreCase(dlnaPlayMedium);
    }

    public boolean isAlexaOrPandora() {
        if (dlnaPlayMedium == null) {
            return false;
        }
        if (dlnaPlayMedium.trim().toUpperCase().equals("ALEXA")
                || dlnaPlayMedium.trim().toUpperCase().equals("ALEXA_PANDORA")
                || dlnaPlayMedium.trim().toUpperCase().equals("ALEXA_AUDIBLE")) {
            return true;
        }
        return false;
    }

    public boolean isROON() {
        return !TextUtils.isEmpty(dlnaPlayMedium) ? "ROON".equalsIgnoreCase(dlnaPlayMedium.trim()) : false;
    }

    public boolean isAlexaPandora() {
        if (dlnaPlayMedium == null) {
            return false;
        }
        if (dlnaPlayMedium.trim().toUpperCase().equals("ALEXA_PANDORA")) {
            return true;
        }
        return false;
    }

    public boolean isNewIHeartRadio() {
        if (albumInfo == null || getDlnaTrackSource() == null) {
            return false;
        }
        // Requires both the exact iHeartRadio source and an IHeartRadioAlbumInfo instance; the
        // live and custom checks call this before casting.
        if (getDlnaTrackSource().equals("iHeartRadio") && (albumInfo instanceof IHeartRadioAlbumInfo)) {
            return true;
        }
        return false;
    }

    public boolean isIHeartRadioLive() {
        if (albumInfo == null) {
            return false;
        }
        // The && short-circuit means the cast runs only after isNewIHeartRadio has confirmed the
        // type.
        return isNewIHeartRadio() && ((IHeartRadioAlbumInfo) albumInfo).stationType.toUpperCase().equals("LIVE");
    }

    public boolean isTuneInPlay() {
        if (dlnaTrackSource == null) {
            return false;
        }
        // Exact match on NEWTUNEIN after trimming and upper-casing. Metadata parsing, by contrast,
        // picks the TuneIn parser for any source that contains newTuneIn in that exact case.
        if (dlnaTrackSource.trim().toUpperCase().equals("NEWTUNEIN")) {
            return true;
        }
        return false;
    }

    public boolean isAmazonMusic() {
        if (dlnaTrackSource == null) {
            return false;
        }
        // Case-sensitive substring test on the trimmed source.
        if (dlnaTrackSource.trim().contains("Prime")) {
            return true;
        }
        return false;
    }

    public boolean isZentaliaRadioPlay() {
        return "Zentalia Radio".equalsIgnoreCase(dlnaTrackSource);
    }

    public boolean isSoundMachine() {
        return "SoundMachine".equalsIgnoreCase(dlnaTrackSource);
    }

    public boolean isQQFM() {
        return "QQFM".equalsIgnoreCase(dlnaTrackSource);
    }

    public boolean isIHeartRadioCustom() {
        if (albumInfo == null) {
            return false;
        }
        return isNewIHeartRadio() && ((IHeartRadioAlbumInfo) albumInfo).stationType.toUpperCase().equals("CUSTOM");
    }

    public boolean isAirPlay() {
        if (dlnaPlayMedium == null) {
            return false;
        }
        if (dlnaPlayMedium.trim().toUpperCase().equals("AIRPLAY")) {
            return true;
        }
        return false;
    }


    public static
    long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * Drops the album infos and the action timers. Setters that dereference these fields, such as
     * the tick-time, volume and track-source setters, throw NullPointerException afterwards, so
     * the object should take no further updates.
     */
    public void clear() {
        this.albumInfo = null;
        this.nextAlbumInfo = null;
        this.mVolumeDelayedTimer = null;
        this.mPreviousDelayedTimer = null;
        this.mNextDelayedTimer = null;
        this.mPausePlayDelayedTimer = null;
        this.mLoopModeDelayedTimer = null;
        this.mProgressAutoDelayedTimer = null;
        this.mProgressDelayedTimer = null;
    }

    public AlbumInfo getAlbumInfo() {
        return albumInfo;
    }

    public int getBatteryFlag() {
        return batteryFlag;
    }

    public int getBatteryMains() {
        return batteryMains;
    }

    public int getBatteryPercent() {
        return batteryPercent;
    }

    public String getDeviceUUID() {
        return deviceUUID;
    }

    public String getDlnaAlbumArtURI() {
        return dlnaAlbumArtURI;
    }

    public int getDlnaChannel() {
        return dlnaChannel;
    }

    public int getDlnaCurrentPlayIndex() {
        return dlnaCurrentPlayIndex;
    }

    public int getDlnaCurrentVolume() {
        return dlnaCurrentVolume;
    }

    public String getDlnaDesireMute() {
        return dlnaDesireMute;
    }

    public String getDlnaPlayMedium() {
        return dlnaPlayMedium;
    }

    public int getDlnaPlayMode() {
        return dlnaPlayMode;
    }

    public String getDlnaPlayStatus() {
        return dlnaPlayStatus;
    }

    public String getDlnaSlaveList() {
        return dlnaSlaveList;
    }

    public long getDlnaTickTime() {
        return dlnaTickTime;
    }

    public long getDlnaTotalTime() {
        return dlnaTotalTime;
    }

    public String getDlnaTrackMetaData() {
        return dlnaTrackMetaData;
    }

    public String getDlnaTrackSource() {
        return dlnaTrackSource;
    }

    public String getDlnaTrackURI() {
        return dlnaTrackURI;
    }

    public AlbumInfo getNextAlbumInfo() {
        return nextAlbumInfo;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public String getSilenceUpgradeTime() {
        return silenceUpgradeTime;
    }

    public int getVerUpdateFlag() {
        return verUpdateFlag;
    }

    public void setBatteryMains(int batteryMains) {
        this.batteryMains = batteryMains;
    }

    public void setDeviceUUID(String deviceUUID) {
        this.deviceUUID = deviceUUID;
    }

    public void setDlnaTotalTime(long dlnaTotalTime) {
        if (this.dlnaTotalTime != dlnaTotalTime) {
            // A total of -1 is stored as 0, and every other value, including 0 and other
            // negatives, is stored as given. Example: -1 gives 0, -2 gives -2 and 240000 gives
            // 240000.
            if (dlnaTotalTime == -1) {
                this.dlnaTotalTime = 0;
            } else if (dlnaTotalTime > 0) {
                this.dlnaTotalTime = dlnaTotalTime;
            } else {
                this.dlnaTotalTime = dlnaTotalTime;
            }
        }
    }

    public void setReleaseNote(String releaseNote) {
        this.releaseNote = releaseNote;
    }

    public void setSilenceUpgradeTime(String silenceUpgradeTime) {
        this.silenceUpgradeTime = silenceUpgradeTime;
    }

}
