package com.zentalia.linkplayamazonmusicsdk.utils;

import com.zentalia.lpmdpkit.utils.ThreadPoolUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;

/**
 * Small helpers of the Amazon Music kit: the wall-clock time Amazon's activity reports carry and
 * the background executor.
 */
public class AMToolUtils {

    /**
     * The current time in UTC, e.g. "2024-05-01T10:20:30Z".
     */
    public static String getNowTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    public static ExecutorService getCachedThread() {
        return ThreadPoolUtil.getCachedThread();
    }
}
