/*
 * Catches hardware volume key presses through a media session set to remote playback, tied to an
 * absolute volume provider with a 0–15 scale. The current device's 0–100 volume is scaled onto
 * that range. Key presses and set requests are passed on as RxBus events. init() must run first,
 * since updateCurrentVolume and setActive do nothing until the session and provider exist;
 * destroy() releases the session.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.Context;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.media.VolumeProviderCompat;

import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.rxjava.RxBus;
import com.galsaza.utils.rxjava.RxBusEvent;
import com.galsaza.utils.rxjava.RxBusEventType;

public class VolumeKeyController {
    private MediaSessionCompat mMediaSession;
    private VolumeProviderCompat mVolumeProvider;
    private final Context mContext;

    public VolumeKeyController(Context context) {
        mContext = context;
    }

    //创建MediaSession并绑定VolumeProvider
    private void createMediaSession() {
        // The state is set to playing so that the session can receive volume keys. Remote playback
        // makes the system send volume changes to the provider rather than to the local stream.
        mMediaSession = new MediaSessionCompat(mContext, "volume_tag");
        mMediaSession.setPlaybackState(new PlaybackStateCompat.Builder().setState(PlaybackStateCompat.STATE_PLAYING,0,0).build());
        mVolumeProvider = getVolumeProvider();
        mMediaSession.setPlaybackToRemote(mVolumeProvider);
    }

    private VolumeProviderCompat getVolumeProvider() {
        VolumeProviderCompat myVolumeProvider =
                new VolumeProviderCompat(VolumeProviderCompat.VOLUME_CONTROL_ABSOLUTE, 15, 0) {
                    // The direction is 1 for up and -1 for down; 0 does nothing.
                    @Override
                    public void onAdjustVolume(final int direction) {
                        LogsUtil.d("Volume", "VolumeKeyController:onAdjustVolume: direction=" + direction);
                        if (direction == 0) return;
                        final DeviceItem deviceItem = ZentaliaApplication.me.CurrentDevice;
                        // 如果当前设备为空,则不做处理
                        if (deviceItem == null) return;
                        // The volume is rebuilt from the device's percentage each time, not kept
                        // locally. Example: 50 gives round(7.5) = 8, and a press of up sends
                        // VOLUME_UP and sets 9.
                        int newVol = (int) Math.round(deviceItem.devInfoExt.getDlnaCurrentVolume() * 15.0 / 100.0);
                        if (direction == 1) {
                            RxBus.Companion.getInstance().send(new RxBusEvent(RxBusEventType.VOLUME_UP, null));
                            newVol++;
                        } else if (direction == -1) {
                            RxBus.Companion.getInstance().send(new RxBusEvent(RxBusEventType.VOLUME_DOWN, null));
                            newVol--;
                        }
                        // Keeps the result inside the provider's range of 0 to 15.
                        newVol = Math.min(15, Math.max(0, newVol));
                        setCurrentVolume(newVol);
                    }

                    @Override
                    public void onSetVolumeTo(int volume) {
                        LogsUtil.d("Volume", "VolumeKeyController:onSetVolumeTo: volume=" + volume);
                        super.onSetVolumeTo(volume);
                        setCurrentVolume(volume);
                        // Converts back to a percentage for the event. Example: 9 gives
                        // round(60.0) = 60.
                        int currentVolume = (int) Math.round(volume * 100.0 / 15.0);
                        RxBus.Companion.getInstance().send(new RxBusEvent(RxBusEventType.VOLUME_SET, currentVolume));
                    }
                };
        return myVolumeProvider;
    }

    // 更新当前播放音量
    public void updateCurrentVolume() {
        // Does nothing until init() has created the provider.
        if (mVolumeProvider == null) return;
        final DeviceItem deviceItem = ZentaliaApplication.me.CurrentDevice;
        // 如果当前设备为空,则不做处理
        if (deviceItem == null) return;
        // Uses the same 0–100 to 0–15 rounding as onAdjustVolume, so the system volume UI matches
        // the device.
        int currentVol = (int) Math.round(deviceItem.devInfoExt.getDlnaCurrentVolume() * 15.0 / 100.0);
        LogsUtil.d("Volume", "VolumeKeyController:updateCurrentVolume: currentVol=" + currentVol);
        mVolumeProvider.setCurrentVolume(currentVol);
    }

    // 初始化
    public void init() {
        createMediaSession();
    }

    // 销毁
    public void destroy() {
        if (mMediaSession != null) {
            mMediaSession.release();
        }
    }

    public void setActive(boolean active) {
        if (mMediaSession != null) {
            LogsUtil.d("Volume", "VolumeKeyController:setActive: active=" + active);
            mMediaSession.setActive(active);
        }
    }


}
