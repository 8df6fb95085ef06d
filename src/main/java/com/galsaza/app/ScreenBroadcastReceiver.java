/*
 * Logs the action of every broadcast it receives and does nothing else, because both screen
 * branches are empty. The class is package-private, so only classes in this package can name it.
 */
package com.galsaza.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.galsaza.action.log.print_log.LogsUtil;

class ScreenBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // getAction can return null, and TextUtils.equals accepts null, so the comparisons below
        // do not throw.
        String action = intent.getAction();
        LogsUtil.d("UI", "ScreenBroadcastReceiver:onReceive: action= " + action);
        // Screen on/off events are only logged.
        if (TextUtils.equals(action, Intent.ACTION_SCREEN_OFF)) {
        } else if (TextUtils.equals(action, Intent.ACTION_SCREEN_ON)) {
        }

    }
}
