/*
 * Holds static page settings and the current playback state, shared across the music-service
 * screens. init stores the context, its resources and a host-supplied LPMSHelper. getSafeString
 * looks strings up through the helper's language context first, then the stored resources, then
 * falls back to an empty string. Each playback setter stores a value only when it differs from the
 * current one, then posts one notification to the device observer manager, so observers hear only
 * about real changes.
 */
package com.zentalia.app;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmdpkit.observer.LPDeviceObserverManager;
import com.zentalia.lpmdpkit.observer.LPNotification;
import com.zentalia.lpmdpkit.observer.LPNotificationType;

/**
 * <pre>
 *     desc   : 这里存放一些页面的配置信息和当前播放状态的临时变量
 * </pre>
 */
public class LPMSConfig {

    public static Context sContext;
    public static Resources sResources;
    public static LPMSHelper sLPMSHelper;
    public static boolean isOldMuzo;
    public static boolean isHidePreset;
    public static boolean isAlarmMode;
    public static String sPlayingSongId;
    public static String sPlayingQueueId;
    public static String sCurrentPlaySourceType;
    public static String sPlayingStation;
    public static String sPlayStatus;
    /**
     * Plain field with no setter, so assigning it notifies no observer, unlike the playback fields
     * above.
     */
    public static LPPlayMusicList sLPPlayMusicList;

    /**
     * The context must be non-null because its resources are read at once; the helper is kept as
     * given.
     */
    public static void init(Context context, LPMSHelper LPMSHelper) {
        sContext = context;
        sResources = context.getResources();
        sLPMSHelper = LPMSHelper;
    }

    /**
     * Tries three sources in order. If the helper returns a language context, the string comes
     * from that context's resources. If not, the stored resources are used. If neither exists, for
     * example before init, the result is an empty string.
     */
    public static String getSafeString(int id) {
        // getAppLanguageContext is called twice, so one non-null answer here is not proof the
        // second call also returns non-null.
        if (sLPMSHelper != null && sLPMSHelper.getAppLanguageContext() != null) {
            return sLPMSHelper.getAppLanguageContext().getResources().getString(id);
        } else if (sResources != null) {
            return sResources.getString(id);
        } else {
            return "";
        }
    }

    public static void setPlayingSongId(String playingSongId) {
        // TextUtils.equals treats two nulls as equal, so setting null while the field is already
        // null sends nothing.
        if (!TextUtils.equals(playingSongId, sPlayingSongId)) {
            sPlayingSongId = playingSongId;
            LPNotification notification = new LPNotification.NotifiyBuilder()
                    .setType(LPNotificationType.META_DATA_CHANGED)
                    .build();
            LPDeviceObserverManager.getInstance().notifyMediaInfoObserver(notification);
        }
    }

    public static void setPlayingQueueId(String playingQueueId) {
        if (!TextUtils.equals(playingQueueId, sPlayingQueueId)) {
            sPlayingQueueId = playingQueueId;
            LPNotification notification = new LPNotification.NotifiyBuilder()
                    .setType(LPNotificationType.META_DATA_CHANGED)
                    .build();
            LPDeviceObserverManager.getInstance().notifyMediaInfoObserver(notification);
        }
    }

    public static void setPlayingStation(String playingStation) {
        if (!TextUtils.equals(playingStation, sPlayingStation)) {
            sPlayingStation = playingStation;
            LPNotification notification = new LPNotification.NotifiyBuilder()
                    .setType(LPNotificationType.META_DATA_CHANGED)
                    .build();
            LPDeviceObserverManager.getInstance().notifyMediaInfoObserver(notification);
        }
    }

    /**
     * Posts TRACK_SOURCE_CHANGED instead of META_DATA_CHANGED, so observers can tell a source
     * switch from a change of song, queue or station.
     */
    public static void setCurrentPlaySourceType(String currentPlaySourceType) {
        if (!TextUtils.equals(currentPlaySourceType, sCurrentPlaySourceType)) {
            sCurrentPlaySourceType = currentPlaySourceType;
            LPNotification notification = new LPNotification.NotifiyBuilder()
                    .setType(LPNotificationType.TRACK_SOURCE_CHANGED)
                    .build();
            LPDeviceObserverManager.getInstance().notifyMediaInfoObserver(notification);
        }
    }

    /**
     * Posts TRANSPORT_STATE_CHANGED, the only setter using that type.
     */
    public static void setPlayStatus(String playStatus) {
        if (!TextUtils.equals(playStatus, sPlayStatus)) {
            sPlayStatus = playStatus;
            LPNotification notification = new LPNotification.NotifiyBuilder()
                    .setType(LPNotificationType.TRANSPORT_STATE_CHANGED)
                    .build();
            LPDeviceObserverManager.getInstance().notifyMediaInfoObserver(notification);
        }
    }
}
