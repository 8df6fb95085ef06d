package com.quavorio.log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time texts of the log files.
 */
public class DateUtils {

    /** "yyyy-MM-dd", used as a log file name. */
    public static String getTimeTextYMD(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }

    /** "yyyy-MM-dd HH:mm:ss.SSS", written before each log entry. */
    public static String formatDateTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date(millis));
    }
}
