/*
 * Handles the broadcast actions fired from the app's notification controls. The back action brings
 * the app to the front. It scans the running tasks for one whose top activity belongs to this
 * package and relaunches that activity, or hands off to the SDK helper when none is found. The
 * close action tears the app down, and the three playback actions are only logged.
 */
package com.galsaza.service.notify;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.app.WAActivityManager;

import java.util.List;

public class NotificationReceiver extends BroadcastReceiver {

    /**
     * Action strings matched in onReceive; a sender must use these exact values for its broadcast
     * to be handled.
     */
    public static final String ACTION_BACKUP_APP = "com.galsaza.service.ACTION_BACKUP_APP";
    public static final String ACTION_CLOSE_APP = "com.galsaza.service.ACTION_CLOSE_APP";
    public static final String ACTION_PLAY_BUTTON = "com.galsaza.service.ACTION_PLAY_BUTTON";
    public static final String ACTION_PLAY_NEXT = "com.galsaza.service.ACTION_PLAY_NEXT";
    public static final String ACTION_PLAY_PREVIOUS = "com.galsaza.service.ACTION_PLAY_PREVIOUS";

    public static final String CHANNEL_ID = "MUSIC_CHANNEL";
    public static final String CHANNEL_NAME = "Music notifications";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (action.equals(ACTION_BACKUP_APP)) {                            // 返回
            LogsUtil.i("MUZO-UI", "点击了返回应用");


            // 从最近启动中寻找是否有正在运行的app
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Asks for up to 100 running tasks; a null list ends handling with neither a relaunch
            // nor the SDK fallback.
            List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(100);
            if(tasks == null) return;

            boolean isFound = false;
            for (ActivityManager.RunningTaskInfo info : tasks) {
                // 找到之后
                if(info.topActivity.getPackageName().equals(context.getPackageName())) {
                    try {
                        // Relaunches the found task's top activity by its class name.
                        // FLAG_ACTIVITY_NEW_TASK is required because a receiver context is not an
                        // activity, and SINGLE_TOP reuses the instance already on top.
                        Intent newIntent = new Intent(context, Class.forName(info.topActivity.getClassName()));
                        newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        context.startActivity(newIntent);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                    // Set even when the class lookup fails, so the SDK fallback runs only when no
                    // task of this package was seen.
                    isFound = true;
                    break;
                }
            }

            // 没有找到,重新启动,调用sdk那边
            if(!isFound) {
                ZentaliaApplication.me.mSDKHelper.notificationReceiver(context);
            }
        } else if(action.equals(ACTION_PLAY_BUTTON)) {  // 播放暂停
            LogsUtil.i("MUZO-UI", "点击了播放暂停");

        } else if (action.equals(ACTION_PLAY_PREVIOUS)) {   // 上一曲切换
            LogsUtil.i("MUZO-UI", "点击了上一曲");

        } else if (action.equals(ACTION_PLAY_NEXT)) { // 下一曲
            LogsUtil.i("MUZO-UI", "点击了下一曲");

        } else if( action.equals(ACTION_CLOSE_APP)) { // 关闭应用

            // Activities are finished first, then destroyAllBack and exitApp run on the
            // application object, in that order.
            WAActivityManager.me().finishAllActivity();
            ZentaliaApplication.me.destroyAllBack();
            ZentaliaApplication.me.exitApp();
        }
    }
}
