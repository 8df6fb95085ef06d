/*
 * Keeps a foreground service alive behind an ongoing notification that shows the current track's
 * title and artist, with play, previous, next and close buttons. Each button sends a broadcast
 * with its own action, and onCreate registers a NotificationReceiver for those actions. The
 * service observes AlbumMetadataUpdater, and each album-info update message rebuilds the
 * notification text from the current device. onCreate registers the observer and receiver and then
 * posts a "no song" placeholder, and onDestroy undoes both and removes the notification.
 */
package com.galsaza.service;

import android.app.Notification;
import androidx.core.content.ContextCompat;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.AlbumInfo;
import com.galsaza.model.DeviceInfoExt;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.albuminfo.AlbumMetadataUpdater;
import com.galsaza.model.albuminfo.MessageAlbumObject;
import com.galsaza.model.albuminfo.MessageAlbumType;
import com.galsaza.service.notify.NotificationReceiver;
import com.galsaza.utils.SDKINTVersionUtils;
import com.galsaza.utils.UserPhoneInfo;

import java.util.Observable;
import java.util.Observer;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.teleal.cling.support.playqueue.callback.xml.IPlayQueueTypeImpl;

public class PingService extends Service implements Observer {

    private ExecutorService executorService;


    /**
     * The same id is passed to startForeground, notify and cancel, so all three address one
     * notification.
     */
    private final int NOTIFICATION_ID = 3;

    RemoteViews notificationView;

    Notification notification;

    private NotificationManager notificationManager;

    private Timer timer = null;

    private MediaPlayer mediaPlayer = null;

    NotificationReceiver notificationReceiver;

    /**
     * Picks the posting path in showNotifycation: while false, each call goes through
     * startForeground instead of notify.
     */
    private boolean isStart = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        AlbumMetadataUpdater.me().addObserver(this);
        executorService = Executors.newFixedThreadPool(5);

        // The flag (declared further down) stops a second registration, and onDestroy unregisters
        // only while it is set.
        if (!isRegister) {
            isRegister = true;
            notificationReceiver = new NotificationReceiver();
            IntentFilter intentFilter2 = new IntentFilter();
            intentFilter2.addAction("com.galsaza.service.ACTION_BACKUP_APP");
            intentFilter2.addAction("com.galsaza.service.ACTION_PLAY_BUTTON");
            intentFilter2.addAction("com.galsaza.service.ACTION_PLAY_PREVIOUS");
            intentFilter2.addAction("com.galsaza.service.ACTION_PLAY_NEXT");
            intentFilter2.addAction("com.galsaza.service.ACTION_CLOSE_APP");
            // RECEIVER_NOT_EXPORTED keeps other apps from reaching the receiver.
            ContextCompat.registerReceiver(this, notificationReceiver, intentFilter2, ContextCompat.RECEIVER_NOT_EXPORTED);
        }

        // 获取系统的NotificationManager服务
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // 定義狀態欄顯示的通知訊息
        showNotifycation(SkinResourcesUtils.getString("mymusic_No_song"),"");
    }

    Intent backup_intent;
    Intent playIntent;
    Intent previousIntent;
    Intent nextIntent;
    Intent closeAppIntent;

    /**
     * The RemoteViews, the five intents and the Notification are created on the first call and
     * reused afterwards, so later calls only change the two text fields and re-post. Title,
     * content text, icon and content intent stay as the first call set them.
     */
    private void showNotifycation(String musicName, String musicAuthor) {
        if (null == notificationManager) {
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }

        if (backup_intent == null) {
            backup_intent = new Intent("com.galsaza.service.ACTION_BACKUP_APP");
        }
        // Android 12 and later use FLAG_IMMUTABLE alone; earlier versions also pass
        // FLAG_UPDATE_CURRENT, so an existing matching PendingIntent takes the new intent's
        // extras.
        int flags;
        if (SDKINTVersionUtils.INSTANCE.isBuildVersionAtLeastS()) {
            flags = PendingIntent.FLAG_IMMUTABLE;
        } else {
            flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;

        }

        // Every PendingIntent here uses request code 0, but they stay distinct because each
        // wrapped Intent has a different action.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0,
                backup_intent, flags);

        if (notificationView == null) {
            notificationView = new RemoteViews(getPackageName(), R.layout.notification);
        }

        notificationView.setTextViewText(R.id.notification_text_title, musicName);
        notificationView.setTextViewText(R.id.notification_text_artist, musicAuthor);

        if (playIntent == null) {
            playIntent = new Intent("com.galsaza.service.ACTION_PLAY_BUTTON");
        }

        PendingIntent playPendingIntent = PendingIntent.getBroadcast(this, 0,
                playIntent, flags);
        notificationView.setOnClickPendingIntent(R.id.notification_button_play, playPendingIntent);

        if (previousIntent == null) {
            previousIntent = new Intent("com.galsaza.service.ACTION_PLAY_PREVIOUS");
        }

        PendingIntent previousPendingIntent = PendingIntent.getBroadcast(this, 0,
                previousIntent, flags);
        notificationView.setOnClickPendingIntent(R.id.notification_button_prev, previousPendingIntent);

        if (nextIntent == null) {
            nextIntent = new Intent("com.galsaza.service.ACTION_PLAY_NEXT");
        }

        PendingIntent nextPendingIntent = PendingIntent.getBroadcast(this, 0,
                nextIntent, flags);
        notificationView.setOnClickPendingIntent(R.id.notification_button_next, nextPendingIntent);

        if (closeAppIntent == null) {
            closeAppIntent = new Intent("com.galsaza.service.ACTION_CLOSE_APP");
        }

        PendingIntent closePendingIntent = PendingIntent.getBroadcast(this, 0,
                closeAppIntent, flags);
        notificationView.setOnClickPendingIntent(R.id.notification_button_close, closePendingIntent);

        // The channel has to exist before the notification is posted on it. The helper checks for
        // the channel first, so repeated calls create it only once.
        createNotificationChannel();
        if (notification == null) {
            notification = new NotificationCompat.Builder(this, "MUSIC_CHANNEL")
                    .setContentTitle(SkinResourcesUtils.getString("app_title"))
                    .setContentText(SkinResourcesUtils.getString("Do not stop the service and may interrupt music playback on this device."))
                    .setSmallIcon(R.drawable.icon)
                    .setContentIntent(pendingIntent)
                    .setCustomContentView(notificationView)
                    .setOngoing(true) // 设置正在进行的
                    .build();
        }

        if (isStart) {
            notificationManager.notify(NOTIFICATION_ID, notification);

        } else {
            startForeground(NOTIFICATION_ID, notification);
        }


    }

    private void createNotificationChannel() {
        if (notificationManager.getNotificationChannel("MUSIC_CHANNEL") == null) {
            NotificationChannel channel = new NotificationChannel("MUSIC_CHANNEL", "Music notifications",
                    NotificationManager.IMPORTANCE_LOW);
            channel.setDescription("Channel ID for galsaza");
            channel.setShowBadge(false);
            notificationManager.createNotificationChannel(channel);
        }
    }

    private void stopNoticication() {
        NotificationManager mNotificationManager = (NotificationManager)
                getSystemService(NOTIFICATION_SERVICE);
        mNotificationManager.cancel(NOTIFICATION_ID);
        // Passing true also removes the notification that was attached by startForeground.
        stopForeground(true);
    }

    boolean isRegister = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The unregister runs only when onCreate actually registered, which avoids the
        // IllegalArgumentException that Android throws for an unknown receiver.
        if (isRegister){
            isRegister = false;
            unregisterReceiver(notificationReceiver);
        }

        if (null != notificationManager) {
            notificationManager.cancelAll();
        }
        AlbumMetadataUpdater.me().deleteObserver(this);
        stopNoticication();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY: if the system kills the service, it is not recreated until something
        // starts it again.
        return START_NOT_STICKY;
    }

    @Override
    public void update(Observable observable, Object data) {
        // Only a MessageAlbumObject of type TYPE_UPDATE_ALBUMINFO leads to a refresh; null and any
        // other data are ignored. The refresh runs on whichever thread notifies the observers.
        if (data == null) return;
        if (data instanceof MessageAlbumObject) {
            MessageAlbumObject messageAlbumObject = (MessageAlbumObject) data;
            if (messageAlbumObject.getType().equals(MessageAlbumType.TYPE_UPDATE_ALBUMINFO)) {
                // 获取最新的专辑信息
                updateAlbumInfo();
            }
        }
    }

    /**
     * Reads the album info of ZentaliaApplication.me.CurrentDevice. With no current device, title
     * and artist stay "", so the placeholder title is shown with an empty artist.
     */
    private void updateAlbumInfo() {
        DeviceItem item = ZentaliaApplication.me.CurrentDevice;
        String artist = "";
        String title = "";
        String source = "";
        if (item != null) {
            title = item.devInfoExt.albumInfo.title == null ? "" : item.devInfoExt.albumInfo.title;
            source = item.devInfoExt.getDlnaTrackSource();
            artist = item.devInfoExt.albumInfo.artist;

            // 是tune电台
            if (IPlayQueueTypeImpl.isExtTuneRadio(source)) {
                if (UserPhoneInfo.isLanguageZH()) {
                    title = SkinResourcesUtils.getString("content_TuneIn");
                }

            }
        }

        if (TextUtils.isEmpty(title)) {
            title = SkinResourcesUtils.getString("mymusic_No_song");
        }
        showNotifycation(title, artist);


    }
}
