/*
 * Stores the last PlayMoreCurrentQueue for each device uuid as JSON, in a SharedPreferences file
 * of its own, and reports whether a device supports the alarm feature. The singleton's saveData
 * and getData forward to the private SharedPreference helper, which names the file by appending a
 * fixed suffix to the uuid.
 */
package com.galsaza.view.pagesmsccenter.more;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.menubar.MenuBar;
import com.galsaza.model.menubar.MenuBarConstantsImpl;
import com.galsaza.model.playviewmore.PlayMoreCurrentQueue;
import com.galsaza.utils.GsonParseUtil;

public class PlayMoreUtils {
    private static PlayMoreUtils me;
    private PlayMoreUtils() {
    }

    /**
     * Creation is lazy and not synchronized; the instance holds no state and only forwards calls.
     */
    public static PlayMoreUtils getInstance() {
        if (me == null)
            me = new PlayMoreUtils();
        return me;
    }

    public void saveData(String UUID, PlayMoreCurrentQueue queue) {
        SharedPreference.saveData(UUID, queue);
    }

    public PlayMoreCurrentQueue getData(String UUID) {
        return SharedPreference.getData(UUID);
    }

    /**
     * Builds a MenuBar from the device status's capability, plm_support and streams values and
     * asks MenuBarConstantsImpl about feature 21; a null device gives false.
     */
    public static boolean isFwSupportAlarm(DeviceItem deviceItem) {
        if (null == deviceItem) {
            return false;
        } else {
            int streams = deviceItem.devStatus.streams;
            int plm_support = deviceItem.devStatus.plm_support;
            int capability = deviceItem.devStatus.capability;
            MenuBar menuBar = new MenuBar(capability, plm_support, streams);
            if (MenuBarConstantsImpl.supportShutdownTimer(menuBar, 21)) {
                return true;
            } else {
                return false;
            }
        }
    }

    private static class SharedPreference {

        static final String key_current_queue = "current_queue";
        static final String play_more = "playmore_shared";
        /**
         * Reassigned on every save or load, so it only holds the file of the last uuid used.
         */
        static SharedPreferences pref;

        public static void saveData(String uuid, PlayMoreCurrentQueue queue) {
            if (TextUtils.isEmpty(uuid))
                return;
            // For example, uuid "abc" opens the file "abcplaymore_shared"; the empty check above
            // keeps a file from being named by the suffix alone.
            pref = ZentaliaApplication.me.getSharedPreferences(uuid + play_more, android.content.Context.MODE_PRIVATE);
            if (pref == null)
                return;
            String data = GsonParseUtil.Companion.getInstance().toJson(queue);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString(key_current_queue, data);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a getData straight afterwards already sees the new queue.
            editor.apply();
        }

        public static PlayMoreCurrentQueue getData(String uuid) {
            if (TextUtils.isEmpty(uuid))
                return null;
            pref = ZentaliaApplication.me.getSharedPreferences(uuid + play_more, android.content.Context.MODE_PRIVATE);
            if (pref == null)
                return null;
            // When nothing has been stored, a new empty queue is returned rather than null.
            PlayMoreCurrentQueue queue = new PlayMoreCurrentQueue();
            String data = pref.getString(key_current_queue, "");
            if (!TextUtils.isEmpty(data)) {
                queue = GsonParseUtil.Companion.getInstance().fromJson(data, PlayMoreCurrentQueue.class);
            }
            return queue;
        }
    }
}
