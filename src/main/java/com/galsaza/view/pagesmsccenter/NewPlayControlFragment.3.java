package com.galsaza.view.pagesmsccenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.zentalia.app.LPMSConfig;
import com.galsaza.action.lpmslib.calmradio.LPMSCalmRadioAction;
import com.galsaza.app.IInitView;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.DlnaPlayerStatus;
import com.galsaza.model.GuiBehavior;
import com.galsaza.service.WASlaveListDeviceManager;
import com.galsaza.utils.MultiDeviceItemsHelper;
import com.galsaza.utils.StringUtils;

import java.util.List;
import java.util.Observer;
import org.teleal.cling.support.playqueue.callback.xml.IPlayQueueTypeImpl;

public class NewPlayControlFragment extends BasePlayView implements IInitView,Observer {

    /**
     * 时间显示-当前时间
     */
    private TextView vtimetick;

    /**
     * 时间显示-歌曲总时间
     */
    private TextView vtimetotal;
    /**
     * 时间显示-剩余时间
     */
    private TextView vtimeremaintotal;

    /**
     * 音乐质量：flac/mqa/hi-res
     */
    private TextView mMusicQuality;

    /**
     * 音量调节条
     */
    private SeekBar vvolseeker;

    private boolean shouldUpdateTickTime;

    /**
     * 时间进度条
     */
    private SeekBar vtimeseeker;

    private RelativeLayout vtime_layout;

    private TextView vsongsingername;


    private void setQobuzQualityNew(DeviceInfoExt deviceInfoExt){
        if(!TextUtils.equals(deviceInfoExt.getDlnaTrackSource(), "Qobuz")){
            return;
        }
        int quality = deviceInfoExt.albumInfo.quality;
        String actualQuality = deviceInfoExt.albumInfo.actualQuality;

        // A non-empty actualQuality overrides albumInfo.quality: "5", "6", "7" and "27" map to
        // 1–4. Any other string leaves the numeric quality in place.
        if (!TextUtils.isEmpty(actualQuality)) {
            if ("5".equals(actualQuality)) {
                quality = 1;
            } else if ("6".equals(actualQuality)) {
                quality = 2;
            } else if ("7".equals(actualQuality)) {
                quality = 3;
            } else if ("27".equals(actualQuality)) {
                quality = 4;
            }
        }
        String qualityStr = "";
        // 1 is MP3, 2 is CD, and 3 or 4 are Hi-RES. Any other value leaves the label empty and
        // hides it.
        switch (quality){
            case 1:
                qualityStr = "MP3";
                break;
            case 2:
                qualityStr = "CD";
                break;
            case 3:
            case 4:
                qualityStr = "Hi-RES";
                break;
        }
        if(mMusicQuality!=null) {
            if(!TextUtils.isEmpty(qualityStr)) {
                mMusicQuality.setVisibility(View.VISIBLE);
                mMusicQuality.setBackgroundResource(com.quavorio.bar.app.R.drawable.shape_quality_bg);
                mMusicQuality.setTextSize(10);
                mMusicQuality.setTextColor(LPMSConfig.sContext.getColor(com.quavorio.bar.app.R.color.fg_primary));
                mMusicQuality.getPaint().setFakeBoldText(false);
                mMusicQuality.setText(qualityStr);
            }else {
                mMusicQuality.setVisibility(View.GONE);
            }
        }
    }

    private void setSampleRateAndBitDepth(DeviceInfoExt deviceInfoExt){
        if(vsongsingername==null){
            return;
        }
        String format = deviceInfoExt.albumInfo.format_s;//位数
        String sampleRate = deviceInfoExt.albumInfo.rate_hz;//采样率
        if(!TextUtils.isEmpty(format)){
            // Any bit-depth string containing "32" is shown as 24 bits, e.g. "32" becomes "24
            // bits".
            if(format.contains("32")){
                format = "24";
            }
            format += " bits";
        }
        if(!TextUtils.isEmpty(sampleRate)){
            // An unparsable rate leaves sRate at 0, so the raw string is shown unchanged. Values
            // of 1000 or less are also shown raw, without a unit.
            long sRate = 0L;
            try {
                sRate = Long.parseLong(sampleRate);
            }catch (NumberFormatException e){
                e.printStackTrace();
            }
            if(sRate>1000){
                // The double is printed as is, e.g. "44100" gives "44.1 kHz" and "96000" gives
                // "96.0 kHz".
                double newSR = (double)sRate / 1000;
                sampleRate = newSR + " kHz";
            }

        }
        // The text is written only when both the bit depth and the rate are present. It is
        // appended after ", " when the view already holds text.
        if(!TextUtils.isEmpty(sampleRate)&&!TextUtils.isEmpty(format)){
            if(TextUtils.isEmpty(vsongsingername.getText())){
                vsongsingername.setText(format + " / " + sampleRate);
            }else {
                vsongsingername.setText(vsongsingername.getText() + ", " + format + " / " + sampleRate);
            }
        }
    }

    private void setQuality(DeviceInfoExt deviceInfoExt){
        if (!TextUtils.isEmpty(deviceInfoExt.getDlnaTrackSource()) && deviceInfoExt.getDlnaTrackSource().contains("Tidal")) {
            setFavoriteVisible(View.VISIBLE);
        }
        // The label is hidden first so that only a source-specific setter below can show it again,
        // and the last one to set it wins.
        if(getDeviceStatus()!=null){
            if(mMusicQuality!=null) {
                mMusicQuality.setVisibility(View.GONE);
            }
            setTidalMusicQuality(deviceInfoExt);
            setAmazonMusicQuality(deviceInfoExt);
            updateFlacState(deviceInfoExt);
            setQobuzQuality(deviceInfoExt);
        }
    }

    /**
     * Hide the time row when nothing is playing or in TV/HDMI/CAST mode
     */
    private void updateTimeLayoutStatus(DeviceInfoExt dev) {
        if (dev == null) return;

        String status = dev.getDlnaPlayStatus();
        String source = dev.getDlnaPlayMedium();
        if (status.equals("NO_MEDIA_PRESENT")
                || TextUtils.equals(source, "TV") || TextUtils.equals(source, "HDMI") || "CAST".equalsIgnoreCase(source)) {
            // INVISIBLE rather than GONE, so the time row keeps its space in the layout.
            vtime_layout.setVisibility(View.INVISIBLE);
        } else {
            vtime_layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新时间进度
     */
    private void updateSeektime(DeviceInfoExt dev) {
        // This runs before the null check because updateTimeLayoutStatus handles a null dev on its
        // own.
        updateTimeLayoutStatus(dev);

        if (dev == null) return;
        if (vtimetotal == null || vtimetick == null || vtimeseeker == null) return;
        long curSeek_1 = dev.getDlnaTickTime();
        long maxSeek_1 = dev.getDlnaTotalTime();
        String curSeek_2 = vtimetick.getText().toString();
        String maxSeek_2 = vtimetotal.getText().toString();

        // When the device reports tick equal to total, the report is not trusted as is. The tick
        // already on screen is parsed back and used if it is at least 2 s short of the end.
        // Example: total 200, reported 200, screen "01:30" gives 90, and since 91 < 200 the 90 is
        // kept and written back into dev. Otherwise both values drop to 0.
        if (curSeek_1 == maxSeek_1) {
            if (!curSeek_2.trim().equals(maxSeek_2.trim())) {
                curSeek_1 = DlnaPlayerStatus.fromTimeString(curSeek_2);
                // The write-back keeps the next update's remaining-time text in step with the
                // restored tick, since that text reads the tick from dev.
                if (curSeek_1 + 1 < maxSeek_1) {
                    dev.setDlnaTickTime(curSeek_1);
                } else {
                    curSeek_1 = 0;
                    maxSeek_1 = 0;
                }
            } else {
                curSeek_1 = 0;
                maxSeek_1 = 0;
            }
        }
        // A tick past the end zeroes both values, so the seek bar max and the total text fall to 0
        // and "00:00".
        if (curSeek_1 > maxSeek_1) {
            curSeek_1 = 0;
            maxSeek_1 = 0;
        }

        // With the seek bar disabled, only Alexa/Pandora, Deezer freemium, AirPlay, Bluetooth and
        // Amazon Music go on to show times. Every other source shows "00:00" for both and returns
        // before the seek bar is touched.
        if (!vtimeseeker.isEnabled()) {
            if(dev.isAlexaOrPandora()){
                DlnaPlayerStatus.fromTimeString(curSeek_2);
                DlnaPlayerStatus.fromTimeString(maxSeek_2);
            }else if(!(isDeezerFreemium(dev)||dev.isAirPlay() || dev.isBluetoothPlay()||dev.isAmazonMusic())){
                updateTimeTick(0);
                updateTimeTotal(0);
                return;
            }
        }

        updateTimeTotal(maxSeek_1);
        // The total is cast to int for the seek bar, so seek bar values share the unit of
        // getDlnaTotalTime.
        vtimeseeker.setMax((int) maxSeek_1);
        // When this flag is false, the progress and the tick text are left as they are and only
        // the total changes.
        if (shouldUpdateTickTime) {
            // Example: progress 92 with reported 90 gives delta 2 and is kept, while progress 93
            // (delta 3) or 90 (delta 0) is reset to 90.
            int delta = (int) (vtimeseeker.getProgress() - curSeek_1);
            // a progress up to 2 ahead of the reported time is kept
            if (delta <= 0 || delta > 2) {
                vtimeseeker.setProgress((int) curSeek_1);
                updateTimeTick(curSeek_1);
            }
        }

    }


    private void updateTimeTotal(long totalValue) {
        if (vtimetotal == null) return;
        if (totalValue == 0) {
            vtimetotal.setText("00:00");
        } else {
            vtimetotal.setText(DlnaPlayerStatus.getTimeTotal(totalValue));
        }
    }

    private boolean isLiveSource() {
        // With no device info the source counts as live, so updateTimeTick writes nothing until
        // info arrives.
        boolean isLive = true;
        if (getDeviceInfoExt() != null) {
            // Only a track source ending in "CalmRadio" counts as live, which suppresses the tick
            // and remaining-time text.
            isLive = getDeviceInfoExt().getDlnaTrackSource().endsWith("CalmRadio");
        }
        return isLive;
    }

    private void updateTimeTick(long tickValue) {
        if (isLiveSource()) return;

        if (vtimetick == null) return;
        if (tickValue == 0) {
            vtimetick.setText("00:00");
        } else {
            vtimetick.setText(DlnaPlayerStatus.getTimeTick(tickValue));
        }
        updateRemainTimeTick(tickValue);
    }

    private void updateRemainTimeTick(long tickValue) {
        if (getDeviceInfoExt() == null) return;
        // Remaining time uses the device's own total, not the value updateSeektime may have
        // zeroed. Example: total 200, tick 90 gives "-" plus the text for 110.
        long totalValue = getDeviceInfoExt().getDlnaTotalTime();

        if (vtimeremaintotal == null) return;
        if (totalValue == 0) {
            vtimeremaintotal.setText("00:00");
        } else {
            vtimeremaintotal.setText("-" + DlnaPlayerStatus.getTimeTick(totalValue - tickValue));
        }
    }


    /**
     * 更新音量值
     */
    private void updateCurrentVolume(DeviceInfoExt dev) {
        if (vvolseeker != null) {
            DeviceProperty deviceProperty = getDeviceStatus();
            if (deviceProperty == null) {
                return;
            }
            List<DeviceItem> slaveList = WASlaveListDeviceManager.me().getSlaveDevicesByDeviceUUID(deviceProperty.uuid);
            // In a group with slaves, the bar shows the group volume rather than this device's
            // own.
            if (slaveList != null && slaveList.size() > 0) {
                vvolseeker.setProgress(MultiDeviceItemsHelper.getGroupVolume(getCurrentDevic()));
            } else {
                vvolseeker.setProgress(dev.getDlnaCurrentVolume());
            }
        }
    }

    /**
     * 更新其他按钮辅助时间进度条
     */
    private void toggleEnableViews(DeviceInfoExt dev) {

        if (dev == null) return;
        String status = dev.getDlnaPlayMedium();
        String info = dev.getDlnaTrackSource();

        // The seek bar is enabled first and each branch may turn it off, so a source change never
        // keeps an earlier disabled state.
        vtimeseeker.setEnabled(true);
        if (status.equals("AIRPLAY")) {
            updateBtnEnabledStatus(new boolean[]{false, false, false, true, true, true});
        } else if ("SQUEEZELITE".equals(status)) {
            updateBtnEnabledStatus(new boolean[]{false, false, true, true, true, true});
        } else if (status.equalsIgnoreCase("ROON")) {
            boolean prev = true;
            boolean next = true;
            boolean seek = true;
            // Missing behavior entries leave prev, next and seek enabled. A next entry carrying a
            // message counts as enabled whatever its flag says.
            if (dev.albumInfo != null && dev.albumInfo.behavior != null) {
                GuiBehavior behavior = dev.albumInfo.behavior;
                if (behavior.getPrev() != null) {
                    prev = behavior.getPrev().getEnabled();
                }
                if (behavior.getNext() != null) {
                    if (!TextUtils.isEmpty(behavior.getNext().getMessage())) {
                        next = true;
                    } else {
                        next = behavior.getNext().getEnabled();
                    }
                }
                if (behavior.getSeek() != null) {
                    seek = behavior.getSeek().getEnabled();
                }
            }
            vtimeseeker.setEnabled(seek);
            // Disabling seek also resets the progress to 0, so no stale position shows.
            if (!seek) {
                vtimeseeker.setProgress(0);
            }
            updateBtnEnabledStatus(new boolean[]{false, false, false, prev, true, next});
        } else if (status.equals("SONGLIST-LOCAL")) {
            if (IPlayQueueTypeImpl.isExtUSBDiskQueue(info)) {
                updateBtnEnabledStatus(new boolean[]{false, true, true, true, true, true});
            } else {
                updateBtnEnabledStatus(new boolean[]{true, true, true, true, true, true});
            }
        } else if (status.equals("SONGLIST-LOCAL_TF")) {
            if (IPlayQueueTypeImpl.isExtUSBDiskQueue(info)) {
                updateBtnEnabledStatus(new boolean[]{false, true, true, true, true, true});
            } else {
                updateBtnEnabledStatus(new boolean[]{true, true, true, true, true, true});
            }
        } else if (status.equals("THIRD-DLNA")) {
            updateBtnEnabledStatus(new boolean[]{false, true, false, false, true, false});
        } else if (status.equals("LINE-IN") || status.equals("BLUETOOTH") || status.equals("OPTICAL") || status.equals("SECOND_OPTICAL") || status.equals("CO_AXIAL") || status.equals("SECOND_CO_AXIAL") || status.equals("PHONO")) {
            if (dev.getDlnaPlayStatus().equals("NO_MEDIA_PRESENT")) {
                updateBtnEnabledStatus(new boolean[]{false, false, false, false, false, false});
            } else {
                // This default can be overwritten just below for Bluetooth on hardware other than
                // A28 and A31.
                updateBtnEnabledStatus(new boolean[]{false, false, false, false, true, false});
                DeviceProperty status2 = getDeviceStatus();
                if (status2 != null) {
                    if (!status2.hardware.equals("A28") && !status2.hardware.equals("A31")) {
                        if (status.equals("BLUETOOTH")) {
                            updateBtnEnabledStatus(new boolean[]{false, false, false, true, true, true});
                        }
                    }
                }
            }
            // Bluetooth keeps its thumb and progress; the other wired inputs also lose the thumb
            // and reset to 0.
            if (!status.equals("BLUETOOTH")) {
                disableSeekbar();
            } else {
                vtimeseeker.setEnabled(false);
            }

        } else if (dev.isSpotifyPlay()) {
            updateBtnEnabledStatus(new boolean[]{false, true, true, true, true, true});
        } else if (IPlayQueueTypeImpl.isExtQPlay(status)) {
            updateBtnEnabledStatus(new boolean[]{false, true, false, true, true, true});
        } else if (IPlayQueueTypeImpl.isExtALIRPC(status)) {
            updateBtnEnabledStatus(new boolean[]{false, true, false, true, true, true});
        } else if (status.equals("ALEXA")) {
            updateBtnEnabledStatus(new boolean[]{false, false, false, false, true, true});
        } else if (status.equals("ALEXA_PANDORA")) {
            updateBtnEnabledStatus(new boolean[]{false, true, false, false, true, true});
        } else if (status.equals("SONGLIST-NETWORK") || "TIDAL_CONNECT".equalsIgnoreCase(status)) {
            updateSongListNetworkSourceStatus(dev);
        } else if (status.equals("RADIO-NETWORK")) {
            updateRadioNetworkSourceStatus(dev);
        } else if (status.equals("STATION-NETWORK")) {
            updateStationNetworkSourceStatus(dev);
        } else if (TextUtils.equals(status, "CAST") || TextUtils.equals(info, "CAST")) {
            updateBtnEnabledStatus(new boolean[]{false, false, false, true, true, true});
        } else if (TextUtils.equals(status, "EXTERNAL_USB")) {
            updateBtnEnabledStatus(new boolean[]{false, false, false, true, true, true});
        } else {
            updateBtnEnabledStatus(new boolean[]{false, false, false, false, false, false});
        }
    }


    private void disableSeekbar() {
        vtimeseeker.setEnabled(false);
        vtimeseeker.setProgress(0);
        // Removing the thumb hides the drag handle, not just its ability to move.
        vtimeseeker.setThumb(null);
    }

    private void updateStationNetworkSourceStatus(DeviceInfoExt info) {
        if (info == null) {
            return;
        }
        String curStation = info.getDlnaTrackSource();
        // An empty source leaves the button state from the previous update as it was, as does a
        // source matching none of the names below.
        if (StringUtils.isEmpty(curStation)) {
            return;
        }
        // Matching is by substring and the first match wins, so branch order matters for names
        // that contain one another.
        if (curStation.contains("Douban")) {
            updateBtnEnabledStatus(new boolean[]{true, true, false, false, true, true});
        } else if (curStation.contains("Pandora")) {
            updateBtnEnabledStatus(new boolean[]{false, false, false, false, true, true});
        } else if (curStation.contains("iHeartRadio")) {
            updateBtnEnabledStatus(new boolean[]{false, false, false, false, true, true});
        } else if (curStation.contains("TuneIn")) {
            updateBtnEnabledStatus(new boolean[]{true, true, false, false, true, false});
        } else if (curStation.contains("Qingtingfm")) {
            updateBtnEnabledStatus(new boolean[]{false, true, false, false, true, false});
        } else if (curStation.contains("Rhapsody") || curStation.contains("AldiLife")) {
            updateBtnEnabledStatus(new boolean[]{false, true, false, false, true, true});
        } else if (curStation.contains("Qobuz")) {
            updateBtnEnabledStatus(new boolean[]{false, true, true, true, true, true});
        } else if (curStation.contains("Deezer")) {
            updateBtnEnabledStatus(new boolean[]{false, false, false, false, true, true});
        }else if (curStation.contains("SoundMachine")) {
            updateBtnEnabledStatus(new boolean[]{false, false, false, false, true, true});
        }
    }

    private void updateRadioNetworkSourceStatus(DeviceInfoExt info) {
        if (info == null) {
            return;
        }
        String curRadio = info.getDlnaTrackSource();
        if (StringUtils.isEmpty(curRadio)) {
            return;
        }

        if (curRadio.contains("Douban")) {
            updateBtnEnabledStatus(new boolean[]{true, true, false, false, true, true});
        } else if (curRadio.contains("Pandora")) {
            updateBtnEnabledStatus(new boolean[]{false, false, false, false, true, true});
        } else if (curRadio.contains("TuneIn")) {
            updateBtnEnabledStatus(new boolean[]{true, true, false, false, true, false});
        }else if (curRadio.contains("iHeartRadio")) {
            updateBtnEnabledStatus(new boolean[]{false, false, false, false, true, true});
        } else if (curRadio.equalsIgnoreCase("RadioNet")) {
            updateBtnEnabledStatus(new boolean[]{false, true, false, false, true, false});
        } else if (curRadio.contains("Qingtingfm")) {
            updateBtnEnabledStatus(new boolean[]{false, true, false, false, true, false});
        } else if (IPlayQueueTypeImpl.isExtUpnpServer(curRadio)) {
            updateBtnEnabledStatus(new boolean[]{false, true, true, true, true, true});
        } else if (curRadio.contains("Ximalaya")) {
            updateBtnEnabledStatus(new boolean[]{false, true, false, false, true, false});
        } else if (curRadio.contains("CustomRadio")) {
            updateBtnEnabledStatus(new boolean[]{false, false, false, false, true, false});
        }
        else if(curRadio.contains("CalmRadio")){
            boolean prevEnable = true;
            boolean nextEnable = true;
            // The prev and next buttons default to enabled when the behavior data is absent.
            if (info.albumInfo != null && info.albumInfo.behavior != null) {
                GuiBehavior behavior = info.albumInfo.behavior;
                if (behavior.getPrev() != null) {
                    prevEnable = behavior.getPrev().getEnabled();
                }
                if (behavior.getNext() != null) {
                    nextEnable = behavior.getNext().getEnabled();
                }
            }
            // prev/next stay off on devices without the new quality support
            if(!LPMSCalmRadioAction.INSTANCE.isSupportNewQuality(ZentaliaApplication.me.CurrentDevice)){
                prevEnable = false;
                nextEnable = false;
            }
            updateBtnEnabledStatus(new boolean[]{false, false, false, prevEnable, true, nextEnable});
        }
    }
}
