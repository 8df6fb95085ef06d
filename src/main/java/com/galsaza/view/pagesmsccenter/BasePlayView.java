/*
 * Base fragment for the playback pages. It holds static blur-background, cover and device-UUID
 * state that every subclass instance shares, plus helpers that read the application's current
 * device. Pages store a bitmap through the notify methods, which then signal AlbumMetadataUpdater
 * so listeners can pick up the new static values. The device queries return false or null when no
 * device is selected.
 */
package com.galsaza.view.pagesmsccenter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.DeviceProperty;
import com.galsaza.model.albuminfo.AlbumMetadataUpdater;
import com.galsaza.model.menubar.MenuBar;
import com.galsaza.model.menubar.MenuBarConstantsImpl;

public class BasePlayView extends Fragment {
    protected static final String TAG = "BasePlayView";

    protected static String Second_Tag = "";

    /**
     * 当前模糊背景
     */
    public static Bitmap CurrBlurBitmap = null;
    public static BitmapDrawable bitmapDrawable = null;

    public static Bitmap SongCover = null;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The field is static, so it holds the class name of whichever page was created last.
        Second_Tag = getClass().getName();
    }

    /**
     * 模糊背景
     *
     * @param bmp Bitmap
     */
    protected void notifyUpdateBlurBackground(Bitmap bmp) {
        CurrBlurBitmap = bmp;
        if (bmp == null) {
            bitmapDrawable = null;
        } else {
            bitmapDrawable = new BitmapDrawable(bmp);
        }

        // Listeners get the bitmap held in CurrBlurBitmap, null included, as the one element of an
        // Object[], the form the bottom bar reads and sends itself.
        AlbumMetadataUpdater.me().notifyUpdateCommonBlurBg(new Object[]{CurrBlurBitmap});
    }

    /**
     * 更新专辑封面
     */
    protected void notifyUpdateSongCover(Bitmap bmp) {
        SongCover = bmp;

        // The cover travels only through the static SongCover set above; the notification itself
        // carries null.
        AlbumMetadataUpdater.me().notifyUpdateCover(null);
    }

    protected boolean isSupportModeChange() {
        DeviceItem selectDevice = getCurrentDevic();
        if (selectDevice == null || selectDevice.devStatus == null) return false;
        int streams = selectDevice.devStatus.streams;
        int plm_support = selectDevice.devStatus.plm_support;
        int capability = selectDevice.devStatus.capability;
        MenuBar menuBar = new MenuBar(capability, plm_support, streams);

        // Returns true when the MenuBar built from the status fields reports PLM support for value
        // 1 or 2, or when the usb field is non-empty. Returns false when there is no selected
        // device or status.
        if (MenuBarConstantsImpl.supportPLM(menuBar, 1)
                || MenuBarConstantsImpl.supportPLM(menuBar, 2) ||
                !TextUtils.isEmpty(selectDevice.devStatus.usb)) {
            return true;
        } else {
            return false;
        }
    }

    protected DeviceItem getCurrentDevic() {
        return ZentaliaApplication.me.CurrentDevice;
    }

    protected DeviceInfoExt getDeviceInfoExt() {
        DeviceItem selectDevice = ZentaliaApplication.me.CurrentDevice;
        if (selectDevice != null) return selectDevice.devInfoExt;
        return null;
    }

    protected DeviceProperty getDeviceStatus() {
        DeviceItem selectDevice = ZentaliaApplication.me.CurrentDevice;
        if (selectDevice != null) return selectDevice.devStatus;
        return null;
    }


    protected boolean isSpotifyPlay() {
        DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
        if (deviceInfoExt != null) {
            return deviceInfoExt.isSpotifyPlay();
        }
        return false;
    }

    protected boolean isSpotifyPodcast() {
        DeviceInfoExt deviceInfoExt = getDeviceInfoExt();
        if (deviceInfoExt != null) {
            String spotifyId = deviceInfoExt.getDlnaTrackSource();
            if (TextUtils.isEmpty(spotifyId)) return false;

            if (deviceInfoExt.isSpotifyPlay()) {
                // Matching is case-insensitive after trimming: " spotify:episode:abc " becomes
                // "SPOTIFY:EPISODE:ABC", which starts with "SPOTIFY:EPISODE" and returns true. The
                // check applies only while isSpotifyPlay() is true.
                spotifyId = spotifyId.trim().toUpperCase();
                if (spotifyId.startsWith("spotify:show".toUpperCase())
                        || spotifyId.startsWith("spotify:episode".toUpperCase())) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * The field is static and starts empty, so the first page that compares a non-empty UUID sees
     * a different device until setDeviceUUID stores it.
     */
    protected static String deviceUUID = "";

    protected String currImageUrl = "unkown_image";

    protected boolean bshowDefault = false;

    /**
     * 保留之前的数据
     */
    protected boolean remainPreSongInfo(DeviceInfoExt info) {
        // info must not be null. The result is true only when its UUID equals the stored static
        // deviceUUID.
        String currUUID = info.getDeviceUUID();
        if (bSameDevice(currUUID)) {
            return true;
        }
        return false;
    }

    protected boolean bSameDevice(String currDeviceUUID) {
        return deviceUUID.equals(currDeviceUUID);
    }

    protected void setDeviceUUID(String devuuid) {
        deviceUUID = devuuid;
    }
}
