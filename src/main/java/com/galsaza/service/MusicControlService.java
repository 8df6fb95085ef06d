/*
 * A foreground service that shows a notification with previous, play/pause, next and hide buttons
 * for the application's current device. showWhilePlaying starts it. onCreate builds the
 * notification with a small and a large RemoteViews, promotes the service to the foreground, then
 * registers as an observer of AlbumMetadataUpdater and as a receiver for the buttons' broadcasts.
 * Button presses become DLNA calls on the current server provider. Metadata updates are posted to
 * the main thread, drawn into both views, and the notification is then reposted. The static
 * running and hideNotification flags decide whether a new start is attempted.
 */
package com.galsaza.service;

import android.app.ActivityManager;
import androidx.core.content.ContextCompat;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.zentalia.app.glide.XGlide;
import com.zentalia.callback.LoadingCallback;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.albuminfo.AlbumMetadataUpdater;
import com.galsaza.model.albuminfo.MessageAlbumObject;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class MusicControlService extends Service implements Observer {
    private static final String TAG = "MusicControlService";
    /**
     * Evaluated when the class is first loaded, so ZentaliaApplication.me must already be set by
     * then.
     */
    private static final String CHANNEL_ID = ZentaliaApplication.me.getPackageName() + ":music";
    private static final String CHANNEL_NAME = "music control";
    private static final String ACTION_PREVIOUS = "action previous";
    private static final String ACTION_NEXT = "action next";
    private static final String ACTION_PLAY_PAUSE = "action play_pause";
    private static final String ACTION_OPEN_APPLICATION = "action open application";
    private static final String ACTION_HIDE_NOTIFICATION = "action hide notification";
    /**
     * Set to true by the hide button's broadcast and back to false in onCreate; while it is true,
     * showWhilePlaying does nothing.
     */
    public static boolean hideNotification = false;
    /**
     * The same id is used for startForeground and every notify call, so each update replaces the
     * foreground notification rather than adding a second one.
     */
    private static final int NOTIFICATION_ID = 1001;
    /** true from onCreate to onDestroy */
    private static volatile boolean running = false;

    /**
     * Shows the controls once the current device plays, unless they run already or the user hid
     * them (hidden they stay until the app process ends). Android refuses a foreground service
     * started while the app is in the background; the controls are then left out.
     */
    public static void showWhilePlaying(Context context, String playStatus) {
        // The literal comes first, so a null playStatus simply fails the check instead of
        // throwing.
        if (context == null || running || hideNotification || !"PLAYING".equals(playStatus)) {
            return;
        }
        try {
            ContextCompat.startForegroundService(context, new Intent(context, MusicControlService.class));
        } catch (IllegalStateException | SecurityException e) {
            Log.w(TAG, "music controls not shown: " + e.getMessage());
        }
    }

    private RemoteViews mRemoteViews;
    private RemoteViews mLargeRemoteViews;
    private BroadcastReceiver mReceiver;
    private NotificationCompat.Builder mBuilder;
    private NotificationManager mNotificationManager;
    /**
     * Bound to the main looper, so observer updates from any thread change the RemoteViews and
     * post the notification on the main thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Checked by updateNotification, so cover-load callbacks that finish after onDestroy do not
     * post the notification again.
     */
    private volatile boolean mDestroyed = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
        // A fresh start shows the controls again even if the user hid them earlier.
        hideNotification = false;

        createNotification();

        // Must follow createNotification, which sets mBuilder. A service started with
        // startForegroundService has to call startForeground promptly or Android stops the app.
        startForeground(NOTIFICATION_ID, mBuilder.build());

        register();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The views are created in onCreate, so every start after creation redraws everything from
        // the current device.
        if (mRemoteViews != null) {
            updateAll();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set before callbacks are cleared and the notification is removed, so a cover load still
        // in flight cannot bring the notification back.
        mDestroyed = true;
        // Drops metadata updates that were posted but have not run yet.
        mHandler.removeCallbacksAndMessages(null);
        running = false;
        stopForeground(true);
        // Pairs with the registration in register(), which onCreate always performs.
        unregisterReceiver(mReceiver);
        AlbumMetadataUpdater.me().deleteObserver(this);
    }

    private void register() {
        AlbumMetadataUpdater.me().addObserver(this);
        IntentFilter filter = new IntentFilter();

        filter.addAction(ACTION_PREVIOUS);
        filter.addAction(ACTION_PLAY_PAUSE);
        filter.addAction(ACTION_NEXT);
        filter.addAction(ACTION_HIDE_NOTIFICATION);
        filter.addAction(ACTION_OPEN_APPLICATION);

        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.e(TAG, "onReceive: " + intent.getAction());
                // Switching on a null String throws NullPointerException, so such intents are
                // dropped here.
                if (intent.getAction() == null) {
                    return;
                }
                switch (intent.getAction()) {
                    case ACTION_PREVIOUS:
                        actionPrevious();
                        break;
                    case ACTION_NEXT:
                        actionNext();
                        break;
                    case ACTION_PLAY_PAUSE:
                        actionPlayPause();
                        break;
                    case ACTION_HIDE_NOTIFICATION:
                        // The flag is set before stopping, so a later PLAYING status does not
                        // restart the service through showWhilePlaying.
                        hideNotification = true;
                        stopSelf();
                        break;
                    case ACTION_OPEN_APPLICATION:
                        openApplication(context);
                        break;
                }
            }
        };
        // Registered as not exported, so other apps' broadcasts that use these action strings are
        // not delivered to it.
        ContextCompat.registerReceiver(this, mReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Scans up to 100 running tasks. The first task whose top activity belongs to this package is
     * brought forward by starting that activity's class. If no task matches, the work is handed to
     * mSDKHelper.notificationReceiver. When the class lookup fails, the method returns without
     * using that fallback.
     */
    private void openApplication(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> rt = am.getRunningTasks(100);

        if (rt == null) {
            return;
        }

        for (ActivityManager.RunningTaskInfo taskInfo : rt) {
            if (taskInfo.topActivity.getPackageName().equals(context.getPackageName())) {
                try {
                    Class<?> clazz = Class.forName(taskInfo.topActivity.getClassName());
                    Intent intent = new Intent(context, clazz);
                    // NEW_TASK is needed because the context may not be an activity. SINGLE_TOP
                    // reuses the activity if it is already on top instead of stacking a copy.
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                return;
            }
        }

        ZentaliaApplication.me.mSDKHelper.notificationReceiver(context);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Any argument other than a MessageAlbumObject throws ClassCastException here.
        MessageAlbumObject object = (MessageAlbumObject) arg;
        mHandler.post(() -> {
            switch (object.getType()) {
                // A cover update reposts the notification from the image-load callbacks, so no
                // separate updateNotification call is needed.
                case TYPE_UPDATE_COVER:
                    updateAlbumCover();
                    break;
                case TYPE_UPDATE_PLAYSTATUS:
                    updateAlbumCover();
                    updatePlayStatus();
                    updateNotification();
                    break;
                // Any other message type triggers a full redraw of the cover, text, button and
                // notification.
                default:
                    updateAll();
                    break;
            }
        });

    }

    /**
     * The text and button changes go out with the final updateNotification, while the cover load
     * reposts from its own callbacks. Each step repeats checkDeviceAvailable, so a missing device
     * can request stopSelf more than once.
     */
    private void updateAll() {
        updateAlbumCover();
        updateContentView(mRemoteViews);
        updateContentView(mLargeRemoteViews);
        updatePlayStatus();
        updateNotification();
    }

    private void actionNext() {

        DeviceItem devItem = ZentaliaApplication.me.CurrentDevice;
        if (devItem == null) {
            return;
        }
        if (devItem.devInfoExt == null) {
            return;
        }

        ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaNext();
    }

    /**
     * Chooses the command from the last known status and writes the expected status locally so the
     * button can change before the device reports. STOPPED sends play and sets PLAYING. PLAYING
     * sends pause and sets PAUSED_PLAYBACK. PAUSED_PLAYBACK sends play and sets PLAYING, except
     * for the source "Prime", which keeps PAUSED_PLAYBACK. Any other status sends nothing and
     * writes the same value back.
     */
    private void actionPlayPause() {

        DeviceItem devItem = ZentaliaApplication.me.CurrentDevice;
        if (devItem == null) {
            return;
        }
        DeviceInfoExt devInfoExt = devItem.devInfoExt;
        if (devInfoExt == null) {
            return;
        }

        // Records the press time on mPausePlayDelayedTimer before any command is sent.
        devItem.devInfoExt.mPausePlayDelayedTimer.updateStartTime();

        String playStatus = devInfoExt.getDlnaPlayStatus();
        String source = devInfoExt.getDlnaTrackSource();
        if (playStatus.equals("STOPPED")) {

            ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaPlay();
            playStatus = "PLAYING";

        } else if (playStatus.equals("PLAYING")) {

            ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaPause();
            playStatus = "PAUSED_PLAYBACK";
        } else if (playStatus.equals("PAUSED_PLAYBACK")) {
            ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaPlay();
            if (!source.equals("Prime")) {
                playStatus = "PLAYING";
            }
        }

        devInfoExt.setDlnaPlayStatusByLocal(playStatus);
    }

    private void actionPrevious() {
        DeviceItem devItem = ZentaliaApplication.me.CurrentDevice;

        if (devItem == null) {
            return;
        }

        if (devItem.devInfoExt == null) {
            return;
        }

        // Unlike next, previous is gated by its own timer. A refused press sends nothing, and an
        // accepted press restarts the timer.
        if (!devItem.devInfoExt.mPreviousDelayedTimer.isValidate()) {
            return;
        }

        devItem.devInfoExt.mPreviousDelayedTimer.updateStartTime();
        ZentaliaApplication.me.GetCurrentServerProvider().makeDlnaPrevious();
    }

    private void createNotification() {
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        createNotificationChannel();

        // The views are built only once per service instance, so the button wiring in
        // initContentView is not repeated.
        if (mRemoteViews == null) {
            mRemoteViews = new RemoteViews(getPackageName(), R.layout.notification_music_control);
            initContentView(mRemoteViews);
        }

        if (mLargeRemoteViews == null) {
            mLargeRemoteViews = new RemoteViews(getPackageName(), R.layout.notification_music_control_large);
            initContentView(mLargeRemoteViews);
        }


        // The channel must exist before the builder uses CHANNEL_ID. The subtext is captured now
        // and refreshed by updateNotification, because the current device can change.
        mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle(SkinResourcesUtils.getString("app_title"))
                .setSubText(ZentaliaApplication.me.CurrentDevice == null ? "" : ZentaliaApplication.me.CurrentDevice.Name)
                .setSmallIcon(R.drawable.icon)
                .setCustomContentView(mRemoteViews)
                .setCustomBigContentView(mLargeRemoteViews)
                .setContentIntent(generatePendingIntent(ACTION_OPEN_APPLICATION))
                .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .setOngoing(true)
                .setShowWhen(false)
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle());
    }

    /**
     * Wires the same four buttons in both layouts. A tap on the notification body opens the app
     * through the content intent set in createNotification.
     */
    private void initContentView(RemoteViews remoteViews) {
        remoteViews.setOnClickPendingIntent(R.id.iv_previous, generatePendingIntent(ACTION_PREVIOUS));
        remoteViews.setOnClickPendingIntent(R.id.iv_play_pause, generatePendingIntent(ACTION_PLAY_PAUSE));
        remoteViews.setOnClickPendingIntent(R.id.iv_next, generatePendingIntent(ACTION_NEXT));
        remoteViews.setOnClickPendingIntent(R.id.tv_hide, generatePendingIntent(ACTION_HIDE_NOTIFICATION));
    }

    /**
     * Every action uses request code 0. The intents still stay distinct because their actions
     * differ. FLAG_UPDATE_CURRENT reuses an earlier one with the same action.
     */
    private PendingIntent generatePendingIntent(String action) {
        Intent intent = new Intent(action);
        // Android 12 and later require a mutability flag, and nothing here needs to fill in the
        // intent later.
        return PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private void createNotificationChannel() {

        // The channel is created only if it does not exist yet. IMPORTANCE_LOW shows the
        // notification without sound.
        if (mNotificationManager.getNotificationChannel(CHANNEL_ID) == null) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setDescription(CHANNEL_NAME);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }

    }

    /**
     * Changes only the RemoteViews, so callers must follow with updateNotification.
     * NO_MEDIA_PRESENT clears the text, then falls into a switch that has no case for it, so the
     * button icon stays as it was.
     */
    private void updatePlayStatus() {
        if (checkDeviceAvailable()) return;

        DeviceInfoExt devInfo = ZentaliaApplication.me.CurrentDevice.devInfoExt;

        Log.e(TAG, "updatePlayStatus: " + devInfo.getDlnaPlayStatus());
        String playStatus = devInfo.getDlnaPlayStatus();

        if (playStatus.equals("NO_MEDIA_PRESENT")) {

            updateNoPlaying();

        }

        switch (playStatus) {
            case "PLAYING":

                mLargeRemoteViews.setImageViewResource(R.id.iv_play_pause, R.drawable.ic_notification_pause);
                mRemoteViews.setImageViewResource(R.id.iv_play_pause, R.drawable.ic_notification_pause);
                break;

            case "STOPPED":
            case "PAUSED_PLAYBACK":

                mLargeRemoteViews.setImageViewResource(R.id.iv_play_pause, R.drawable.ic_notification_play);
                mRemoteViews.setImageViewResource(R.id.iv_play_pause, R.drawable.ic_notification_play);
                break;
        }
    }

    private void updateAlbumCover() {

        if (checkDeviceAvailable()) return;

        // Both outcomes set the image in both layouts and then repost. On failure, each layout
        // gets its own placeholder size.
        XGlide.loadBitmap(ZentaliaApplication.me.CurrentDevice.devInfoExt.albumInfo.albumArtURI, new LoadingCallback<Bitmap>() {
            @Override
            public void onSuccess(Bitmap data) {
                Log.e(TAG, "onResourceReady: success");
                mRemoteViews.setImageViewBitmap(R.id.iv_img_album, data);
                mLargeRemoteViews.setImageViewBitmap(R.id.iv_img_album, data);
                updateNotification();
            }

            @Override
            public void onFailure(Throwable failure) {
                mRemoteViews.setImageViewResource(R.id.iv_img_album, R.drawable.ic_notification_album_cover_s);
                mLargeRemoteViews.setImageViewResource(R.id.iv_img_album, R.drawable.ic_notification_album_cover);
                updateNotification();
            }
        });
    }

    private void updateNotification() {
        if (mDestroyed) {
            return;
        }
        // Refreshed on every post because the current device may have changed since the builder
        // was created.
        mBuilder.setSubText(ZentaliaApplication.me.CurrentDevice == null ? "" : ZentaliaApplication.me.CurrentDevice.Name);
        mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
    }

    /**
     * Sets only the title and artist text; the cover and the button are handled by the other
     * update methods.
     */
    private void updateContentView(RemoteViews remoteViews) {
        if (checkDeviceAvailable()) return;
        AlbumInfo albumInfo = ZentaliaApplication.me.CurrentDevice.devInfoExt.albumInfo;

        remoteViews.setTextViewText(R.id.tv_song_title, albumInfo.title);
        remoteViews.setTextViewText(R.id.tv_song_singer, albumInfo.artist);
    }


    /**
     * Returns true when the caller should skip its update. With no current device, it also
     * requests stopSelf. With a device that lacks info or album data, it shows placeholder text
     * instead. For example, a device whose devInfoExt is null yields true and the text "No playing
     * information".
     */
    private boolean checkDeviceAvailable() {
        if (ZentaliaApplication.me.CurrentDevice == null) {
            stopSelf();
            return true;
        }
        if (ZentaliaApplication.me.CurrentDevice.devInfoExt == null) {
            updateNoPlaying();
            return true;
        }

        if (ZentaliaApplication.me.CurrentDevice.devInfoExt.albumInfo == null) {
            updateNoPlaying();
            return true;
        }

        return false;
    }

    /**
     * Resets only the text in both layouts; the cover and the play/pause icon keep their previous
     * state.
     */
    private void updateNoPlaying() {

        mRemoteViews.setTextViewText(R.id.tv_song_title, "No playing information");
        mRemoteViews.setTextViewText(R.id.tv_song_singer, "");
        mLargeRemoteViews.setTextViewText(R.id.tv_song_title, "No playing information");
        mLargeRemoteViews.setTextViewText(R.id.tv_song_singer, "");

    }


}
