/*
 * Tracks which background videos have been downloaded and which one is selected, and relays
 * download events to registered listeners. The downloaded set is a map from channel id to a
 * selected flag, stored as JSON in the Calm Radio shared preferences and reread and rewritten
 * whole on every change. init must run before downloads or path lookups do anything: until then
 * downloadVideo does nothing, getVideoPath returns "" and isDownloading reports true. A finished
 * download is first recorded through addLocalVideo; then every registered callback is notified and
 * the list is cleared.
 */
package com.zentalia.lpmscalmradio.utils;

import com.galsaza.utils.FileUtil;
import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.zentalia.lpmdpkit.utils.SharedPreferencesUtils;
import com.zentalia.lpmscalmradio.LPMSCalmRadioManager;
import com.zentalia.lpmscalmradio.callback.DownloadCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalmRadioVideoManager {

    private static final String CALM_RADIO_LOCAL_VIDEOS = "calm_radio_local_videos";

    private DownloadManager mDownloadManager;
    /**
     * Listeners for the current download. The list is cleared after success or failure, so each
     * listener must be registered again for the next download.
     */
    private List<DownloadCallback> mDownloadCallbacks = new ArrayList<>();
    /**
     * This is -1 until the first download starts. Afterwards it holds the last id passed to
     * downloadVideo, even after that download has ended.
     */
    private int mDownloadingId = -1;
    private Context mContext;

    private CalmRadioVideoManager() {
    }

    private static volatile CalmRadioVideoManager mInstance;

    public static CalmRadioVideoManager getInstance() {
        if (mInstance == null) {
            synchronized (CalmRadioVideoManager.class) {
                if (mInstance == null) {
                    mInstance = new CalmRadioVideoManager();
                }
            }
        }
        return mInstance;
    }

    public void init(Context context) {
        mContext = context;
        mDownloadManager = new DownloadManager(context);
    }

    public HashMap<Integer, Boolean> getLocalVideos() {
        String localVideos = SharedPreferencesUtils.getParam(LPMSCalmRadioManager.getInstance().getSharedPreferences(), CALM_RADIO_LOCAL_VIDEOS);
        // The TypeToken lets Gson turn the JSON object's string keys back into Integer ids and its
        // values into Boolean.
        HashMap<Integer, Boolean> videoHashMap = GsonCore.fromModelJson(localVideos, new TypeToken<HashMap<Integer, Boolean>>() {
        });
        return videoHashMap;
    }

    public void setLocalVideos(HashMap<Integer, Boolean> localVideos) {
        SharedPreferencesUtils.setParam(LPMSCalmRadioManager.getInstance().getSharedPreferences(), CALM_RADIO_LOCAL_VIDEOS, GsonCore.toJson(localVideos));
    }

    /**
     * Marks channelId as selected and every other stored video as unselected; if channelId is not
     * in the map, all flags become false. Does nothing when no map is stored.
     */
    public void SelectedLocalVideo(int channelId) {
        HashMap<Integer, Boolean> localVideos = getLocalVideos();
        if (localVideos != null) {
            for (Map.Entry<Integer, Boolean> entry : localVideos.entrySet()) {
                if (channelId == entry.getKey()) {
                    entry.setValue(true);
                } else {
                    entry.setValue(false);
                }
            }
            setLocalVideos(localVideos);
        }

    }

    private void addLocalVideo(int channelId) {
        HashMap<Integer, Boolean> videoHashMap = getLocalVideos();
        if (videoHashMap == null) {
            videoHashMap = new HashMap<>();
        }
        // After the put, the loop leaves the new id true and all others false, so {3=true} becomes
        // {3=false, 5=true} when 5 is added.
        videoHashMap.put(channelId, true);

        for (Map.Entry<Integer, Boolean> entry : videoHashMap.entrySet()) {
            if (channelId == entry.getKey()) {
                entry.setValue(true);
            } else {
                entry.setValue(false);
            }
        }
        SharedPreferencesUtils.setParam(LPMSCalmRadioManager.getInstance().getSharedPreferences(), CALM_RADIO_LOCAL_VIDEOS, GsonCore.toJson(videoHashMap));
    }

    public void deleteLocalVideo(int channelId) {
        HashMap<Integer, Boolean> videoHashMap = getLocalVideos();
        if (videoHashMap != null) {
            // Removing the selected video leaves no entry true, so getSelectedVideoPath returns ""
            // afterwards.
            videoHashMap.remove(channelId);
            setLocalVideos(videoHashMap);
            // The file is deleted only when a map was stored. getVideoPath depends only on the
            // download manager, so calling it after the map entry is removed still yields the
            // path.
            FileUtil.deleteFile(getVideoPath(channelId));
        }
    }

    public String getVideoPath(int channelId) {
        if (mDownloadManager != null) {
            return mDownloadManager.getVideoPath(channelId);
        } else {
            return "";
        }
    }

    public String getSelectedVideoPath() {
        HashMap<Integer, Boolean> videoHashMap = getLocalVideos();
        int selectChannelId = -1;
        if (videoHashMap != null) {
            for (Map.Entry<Integer, Boolean> entry : videoHashMap.entrySet()) {
                // The first true entry wins. HashMap order is unspecified, which matters only if
                // more than one flag is true.
                if (entry.getValue()) {
                    selectChannelId = entry.getKey();
                    break;
                }
            }
        }
        if (selectChannelId != -1){
            return getVideoPath(selectChannelId);
        }else{
            return "";
        }
    }

    public boolean isDownloading() {
        if (mDownloadManager == null){
            // Reports busy before init, which matches downloadVideo doing nothing in that state.
            return true;
        }
        return mDownloadManager.isDownloading();
    }

    public void addDownloadCallback(DownloadCallback downloadCallback) {
        mDownloadCallbacks.add(downloadCallback);
    }

    public void downloadVideo(int channelId,String url) {
        if (mDownloadManager != null) {
            // Set before the download begins, so getDownloadingId already returns this id while
            // progress arrives.
            mDownloadingId = channelId;
            mDownloadManager.startDownload(url, channelId, new DownloadCallback() {
                @Override
                public void onSuccess(int channelId) {
                    super.onSuccess(channelId);
                    // The video is recorded and auto-selected before any listener hears of
                    // success, so listeners already see it as the selected local video.
                    addLocalVideo(channelId);
                    for (DownloadCallback downloadCallback : mDownloadCallbacks) {
                        if (downloadCallback != null) {
                            downloadCallback.onSuccess(channelId);
                        }
                    }
                    mDownloadCallbacks.clear();
                }

                @Override
                public void onProgress(float progress) {
                    for (DownloadCallback downloadCallback : mDownloadCallbacks) {
                        if (downloadCallback != null) {
                            downloadCallback.onProgress(progress);
                        }
                    }
                }

                @Override
                public void onFail(Exception e) {
                    for (DownloadCallback downloadCallback : mDownloadCallbacks) {
                        if (downloadCallback != null) {
                            downloadCallback.onFail(e);
                        }
                    }
                    mDownloadCallbacks.clear();
                }
            });
        }
    }

    public int getDownloadingId() {
        return mDownloadingId;
    }
}
