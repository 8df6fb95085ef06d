/*
 * Converts quiet update times between local time and UTC and sends them to a device through
 * DeviceSettingAction or FirmwareSilenceUpgrade. The window setter uses the current clock offset,
 * while the other converters rely on SimpleDateFormat plus a one-hour correction when daylight
 * saving time applies now. The device's JSON reply is turned back into the "start-end" form that
 * SilenceUpgradeManager accepts.
 */
package com.galsaza.utils.SilenceUpgrade;

import android.text.TextUtils;

import com.galsaza.action.DeviceSettingAction;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.action.updatefirmware.FirmwareSilenceUpgrade;
import com.galsaza.model.DeviceItem;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.okhttp.IOkHttpRequestCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class SilenceUpgradeUtil {

    /**
     * Local time used by the one-argument startUpgrade; it is converted to UTC before sending.
     */
    private final static String defaultUpgradeTime = "2:0";

    public static void startUpgrade(final DeviceItem device) {
        if (device != null && !StringUtils.isEmpty(device.IP)) {
            LogsUtil.i("MUZO-UI", "开始设置静默升级" + device.IP);

            // The outcome is only logged; the caller gets no callback.
            FirmwareSilenceUpgrade.onSilenceUpdateStart(device, getUTC0Time(defaultUpgradeTime), new IOkHttpRequestCallback() {
                @Override
                public void onSuccess(Object object) {
                    LogsUtil.i("MUZO-UI", "设置静默升级成功" + device.IP);
                }

                @Override
                public void onFailure(Exception e) {
                    LogsUtil.i("MUZO-UI", "设置静默升级失败" + device.IP);
                }
            });
        }
    }

    public static void startUpgrade(final DeviceItem device, final String start, final String end, IOkHttpRequestCallback responseHandler) {
        // In a UTC+8 zone, "23:00" and "6:30" are sent as "15:0_22:30".
        DeviceSettingAction.setMvRemoteSilenceUpdateTime(device, getUTC0Time2(start) + "_" + getUTC0Time2(end), responseHandler);
    }

    public static void cancelUpgrade(final DeviceItem device, IOkHttpRequestCallback responseHandler) {
        LogsUtil.i("Log-Tag", "SilenceUpgradeUtil:cancelUpgrade: 取消静默升级");
        // An empty time string is sent through the same call that starts the upgrade.
        FirmwareSilenceUpgrade.onSilenceUpdateStart(device, "", responseHandler);
    }

    /**
     * Parses the time in the local zone and formats it in UTC. The hour moves back one only
     * while daylight saving time is in effect now.
     */
    private static String getUTC0Time(final String time) {

        final TimeZone utc0 = TimeZone.getTimeZone("UTC+0");
        final TimeZone defaultTimeZone = TimeZone.getDefault();

        int dstSavings = defaultTimeZone.getDSTSavings();


        SimpleDateFormat utcSimpleDateFormat = new SimpleDateFormat("HH:mm");
        utcSimpleDateFormat.setTimeZone(utc0);

        SimpleDateFormat defaultSimpleDateFormat = new SimpleDateFormat("HH:mm");
        defaultSimpleDateFormat.setTimeZone(defaultTimeZone);

        Date date = null;
        try {
            // A time-only pattern parses onto 1 January 1970, so the zone's offset for that date
            // is applied rather than today's; the block below takes off the hour that daylight
            // saving adds now. With DST active in a UTC+1 zone, "2:0" parses to 01:00 UTC, is
            // reparsed as "1:0" and formats as "00:00".
            date = defaultSimpleDateFormat.parse(time);

            //判断是否是夏令时
            if (defaultTimeZone.inDaylightTime(new Date())) {
                int i = date.getHours();
                int j = i - 1;
                if (j > 24) {
                    j = i - 25;
                }

                date = defaultSimpleDateFormat.parse(j + ":" + date.getMinutes());
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The output is zero-padded "HH:mm" in the zero-offset zone.
        return utcSimpleDateFormat.format(date);
    }

    /**
     * 按当前本地时间与UTC的时差，把本地 H:m 时间换算成UTC时间
     */
    private static String getUTC0Time2(final String time) {

        final TimeZone utc0 = TimeZone.getTimeZone("UTC+0");

        SimpleDateFormat utcSimpleDateFormat = new SimpleDateFormat("HH:mm");
        utcSimpleDateFormat.setTimeZone(utc0);

        // The offset comes from the clock now: UTC hour and minute minus the local ones from
        // Date's getters, which use the default zone. At local 10:45 in UTC+5:30, UTC is 05:15, so
        // the offset is -5 hours and -30 minutes.
        String nowTime = utcSimpleDateFormat.format(new Date());
        String[] split = nowTime.split(":");
        Date date = new Date(System.currentTimeMillis());

        int differentHour = Integer.parseInt(split[0]) - date.getHours();
        int differentMinute = Integer.parseInt(split[1]) - date.getMinutes();

        split = time.split(":");
        int targetHour = Integer.parseInt(split[0]) + differentHour;
        int targetMinute = Integer.parseInt(split[1]) + differentMinute;

        // One carry is enough, because a minute of 0 to 59 plus an offset of -59 to 59 stays
        // within -59 to 118.
        if (targetMinute > 59) {
            targetMinute -= 60;
            targetHour += 1;
        } else if (targetMinute < 0) {
            targetMinute += 60;
            targetHour -= 1;
        }

        // With "0:15" in UTC+5:30 the sums are -5 and -15, the minute carry gives hour -6 and
        // minute 45, and wrapping gives 18:45 UTC.
        if (targetHour > 23) {
            targetHour -= 24;
        } else if (targetHour < 0) {
            targetHour += 24;
        }

        // No zero padding, so five o'clock comes out as "5:0".
        return targetHour + ":" + targetMinute;
    }

    /**
     * This reverses getUTC0Time: parses in UTC and formats in local time, adding one hour while
     * daylight saving time is in effect. Empty input gives "".
     */
    public static String getLocalTime(String time) {
        if (StringUtils.isEmpty(time)) return "";
        final TimeZone utc0 = TimeZone.getTimeZone("UTC+0");
        final TimeZone defaultTimeZone = TimeZone.getDefault();

        SimpleDateFormat utcSimpleDateFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        utcSimpleDateFormat.setTimeZone(utc0);

        SimpleDateFormat defaultSimpleDateFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        defaultSimpleDateFormat.setTimeZone(defaultTimeZone);

        Date date = null;
        try {
            // The input is read as UTC; in UTC+5:30 with no daylight saving, "18:45" formats below
            // as "00:15".
            date = utcSimpleDateFormat.parse(time);

            //判断是否是夏令时
            if (defaultTimeZone.inDaylightTime(new Date())) {
                int i = date.getHours();
                int j = i + 1;
                if (j > 24) {
                    j = i - 23;
                }

                date = defaultSimpleDateFormat.parse(j + ":" + date.getMinutes());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Output is zero-padded "HH:mm" in the default zone.
        return defaultSimpleDateFormat.format(date);
    }

    /**
     * Returns "" for empty input, malformed JSON, a missing key, or a start and end that are both
     * "0:0" or both "-1:-1"; otherwise "start-end" exactly as received, with no zone conversion.
     */
    public static String getMvRemoteSilenceUpdateTime(String time) {
        if (TextUtils.isEmpty(time)) return "";
        String result = "";
        try {// {"start":"14:30", "end":"23:30"}
            JSONObject object = new JSONObject(time);
            if (object.has("start") && object.has("end")) {
                String start = object.getString("start");
                String end = object.getString("end");
                // && binds tighter than ||, so each sentinel is checked as a start and end pair.
                if ("0:0".equals(start) && "0:0".equals(end)
                        || "-1:-1".equals(start) && "-1:-1".equals(end)) {
                    return result;
                } else {
                    result += object.getString("start");
                    result += '-';
                    result += object.getString("end");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
