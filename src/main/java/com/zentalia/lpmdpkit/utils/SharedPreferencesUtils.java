package com.zentalia.lpmdpkit.utils;

import android.content.SharedPreferences;

/**
 * Reads and writes one value of the given preferences. A null preferences object reads as the
 * default ("", 0, false) and writes nothing.
 */
public class SharedPreferencesUtils {

    public static String getParam(SharedPreferences sp, String key) {
        return sp == null ? "" : sp.getString(key, "");
    }

    public static int getParamInt(SharedPreferences sp, String key) {
        return sp == null ? 0 : sp.getInt(key, 0);
    }

    public static long getParamLong(SharedPreferences sp, String key) {
        return sp == null ? 0L : sp.getLong(key, 0L);
    }

    public static boolean getParamBoolean(SharedPreferences sp, String key) {
        return sp != null && sp.getBoolean(key, false);
    }

    public static void setParam(SharedPreferences sp, String key, String value) {
        if (sp != null) {
            sp.edit().putString(key, value).apply();
        }
    }

    /** Stores the object as its JSON text, to be read back with getParam and GsonCore. */
    public static void setParamJson(SharedPreferences sp, String key, Object value) {
        setParam(sp, key, GsonCore.toJson(value));
    }

    public static void setParamInt(SharedPreferences sp, String key, int value) {
        if (sp != null) {
            sp.edit().putInt(key, value).apply();
        }
    }

    public static void setParamLong(SharedPreferences sp, String key, long value) {
        if (sp != null) {
            sp.edit().putLong(key, value).apply();
        }
    }

    public static void setParamBoolean(SharedPreferences sp, String key, boolean value) {
        if (sp != null) {
            sp.edit().putBoolean(key, value).apply();
        }
    }

    public static void removeParam(SharedPreferences sp, String key) {
        if (sp != null) {
            sp.edit().remove(key).apply();
        }
    }
}
