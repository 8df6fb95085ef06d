/*
 * Keeps one string per device uuid, each in its own private preferences file named after that
 * uuid. The singleton only forwards to the nested helper, which reopens the file on every call
 * through the context in ZentaliaApplication.me, so that field must be set before either call.
 */
package com.galsaza.utils.SilenceUpgrade;

import android.content.Context;
import android.content.SharedPreferences;

import com.galsaza.app.ZentaliaApplication;

public class SilenceSharedPreference {
    private static SilenceSharedPreference me;

    private SilenceSharedPreference() {
    }

    public static SilenceSharedPreference getInstance() {
        if (me == null) {
            me = new SilenceSharedPreference();
        }

        return me;
    }

    public void saveSetting(String info, String uuid) {
        SilenceShareGroup.saveInfo(info, uuid);
    }

    public String getSetting(String uuid){
        return SilenceShareGroup.getInfo(uuid);
    }



    private static class SilenceShareGroup {

        private static SharedPreferences spref;
        private static final String LAST_SILENCE_UPGRADE_SETTING = "last_silence_upgrade_time";

        public static String getInfo(String uuid) {
            spref = ZentaliaApplication.me.getSharedPreferences(uuid + "_silence_upgrade", Context.MODE_PRIVATE);
            // Gives "" when nothing has been saved for this uuid.
            return spref.getString(LAST_SILENCE_UPGRADE_SETTING, "");
        }

        public static void saveInfo(String info, String uuid) {

            spref = ZentaliaApplication.me.getSharedPreferences(uuid + "_silence_upgrade", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = spref.edit();
            // Clearing before the put drops every other key in this uuid's file, so the file only
            // ever holds the last value saved.
            edit.clear();
            edit.putString(LAST_SILENCE_UPGRADE_SETTING, info);
            // commit writes to storage before returning.
            edit.commit();
        }
    }
}
