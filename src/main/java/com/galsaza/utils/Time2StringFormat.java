package com.galsaza.utils;

import android.content.res.Resources;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Text forms of durations and time stamps.
 */
public class Time2StringFormat {

    /**
     * Seconds as "m:ss", or "h:mm:ss" from one hour on; e.g. 245 gives "4:05".
     */
    public static String ss2HhMMFormat(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long h = seconds / 3600;
        long m = (seconds % 3600) / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.US, "%d:%02d", m, s);
    }

    /**
     * A Unix time stamp in seconds as a date in the resources' locale; text that is no number is
     * returned as it is.
     */
    public static String stamp2Date(String stampSeconds, Resources res) {
        try {
            long seconds = Long.parseLong(stampSeconds.trim());
            Locale locale = res.getConfiguration().getLocales().get(0);
            return DateFormat.getDateInstance(DateFormat.MEDIUM, locale).format(new Date(seconds * 1000));
        } catch (NumberFormatException | NullPointerException e) {
            return stampSeconds == null ? "" : stampSeconds;
        }
    }
}
