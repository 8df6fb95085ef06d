/*
 * Stores one build date string per device uuid in the pf_builddate preferences file, under the key
 * formed from the trimmed uuid plus BuildDate; for example, " ab12 " becomes "ab12BuildDate".
 */
package com.galsaza.db;

import android.content.Context;
import android.content.SharedPreferences;

public class LocalDeviceBuildDate {
    private static final String PF_BUILD_DATE = "pf_builddate";
    private static final String BUILD_DATE = "BuildDate";

    public static void saveBuildDate(Context cx, String uuid, String date) {
        // Null or blank dates are ignored, so any previously saved date stays.
        if (date == null || date.trim().length() == 0) {
            return;
        }
        SharedPreferences share = cx.getSharedPreferences(PF_BUILD_DATE,
                Context.MODE_PRIVATE);
        share.edit().putString(getBuildDateUuid(uuid), date).commit();
    }

    public static String readBuildDate(Context cx, String uuid) {
        SharedPreferences share = cx.getSharedPreferences(PF_BUILD_DATE,
                Context.MODE_PRIVATE);
        // Returns an empty string when nothing was saved for the uuid.
        return share.getString(getBuildDateUuid(uuid), "");
    }

    private static String getBuildDateUuid(String uuid) {
        return uuid.trim() + BUILD_DATE;
    }
}
