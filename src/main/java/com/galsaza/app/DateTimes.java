package com.galsaza.app;

import com.galsaza.action.log.print_log.LogsUtil;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * 获取手机时区
 */
public final class DateTimes {

    /**
     * Maps an offset such as "+0530" to one zone ID with that offset. It is built once when the
     * class loads.
     */
    static Map<String, String> map;

    static {
        map = fetchTimeZones8(OffsetType.UTC);
    }

    /**
     * 获取手机当前时区 ID
     */
    public static String getTimezone() {
        String tzID = TimeZone.getDefault().getID();
        LogsUtil.i("SetSysSetting tzID = " + tzID);
        if (map != null && !map.isEmpty()) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Keys are offset strings, so a match needs the device zone ID to appear inside
                // one. Otherwise the device ID is returned unchanged.
                if (entry.getKey().contains(tzID)) {
                    tzID = entry.getValue();
                    LogsUtil.i("SetSysSetting2 tzID = " + tzID);
                    break;
                }
            }
        }
        return tzID;
    }

    /**
     * Should never be instantiated
     */
    private DateTimes() {
        throw new AssertionError("Cannot be instantiated");
    }

    private static Map<String, String> fetchTimeZones8(OffsetType type) {
        Map<String, String> map = new HashMap<>();

        // Offsets are taken at the current local time, so daylight-saving zones are grouped by the
        // offset in effect now.
        Set<String> availableZoneIds = ZoneId.getAvailableZoneIds();

        // Get the current local date-time.
        LocalDateTime dateTime = LocalDateTime.now();

        // Loop through "all" time zones.
        availableZoneIds
                .forEach(
                        zoneId -> {

                            // Get the offset, converting pecularities like the "Z" to something standard like "+0000".
                            String offset =
                                    dateTime
                                            .atZone(ZoneId.of(zoneId))
                                            .getOffset()
                                            .getId()
                                            .replace("Z", "+0000")
                                            .replace(":", "");
                            // Offsets such as "+05:30" become "+0530" and "Z" becomes "+0000". The
                            // first zone seen for an offset is kept, and the set's iteration order
                            // decides which one that is.
                            if (map.containsKey(offset)) {
                            } else {
                                map.put(offset, zoneId);
                            }
                            LogsUtil.i("SetSysSetting key = " + offset + " zoneId = " + zoneId);
                        });

        return map;
    }

    private static Map<String, String> fetchTimeZones7(OffsetType type) {
        Map<String, String> map = new HashMap<>();
        // Get a list of every timezone ID.
        String[] ids = TimeZone.getAvailableIDs();

        // Get a reference point (so we can check if today is Daylight Savings Time).
        Date now = new Date();
        long currentTime = now.getTime();

        int rawOffset = 0;
        // Loop through the ids.
        for (String id : ids) {
            // Get a representation of the time zone.
            TimeZone zone = TimeZone.getTimeZone(id);

            // Check if the zone uses Daylight Saving Time (result is not used).
            zone.useDaylightTime();

            // getOffset includes any daylight saving in effect at currentTime, not only the raw
            // offset.
            rawOffset = zone.getOffset(currentTime);

            // Format the offset like "+0000".
            String raw = formatOffset(rawOffset);
            LogsUtil.i("SetSysSetting key = " + raw + " zoneId = " + id);
            if (map.containsKey(raw)) {
            } else {
                map.put(raw, id);
            }
        }
        return map;
    }


    /**
     * 19800000 ms gives 5 h and 330 min, and 330 - 300 = 30, so "+0530". -12600000 gives -3 h and
     * -210 min, and abs(-210 + 180) = 30, so "-0330".
     */
    private static String formatOffset(int rawOffset) {

        // Define how the offset will appear in the list.

        if (rawOffset == 0) {
            return "+0000";
        } else {
            long hours = TimeUnit.MILLISECONDS.toHours(rawOffset);
            long minutes = TimeUnit.MILLISECONDS.toMinutes(rawOffset);
            minutes = Math.abs(minutes - TimeUnit.HOURS.toMinutes(hours));

            // Always use two digit minutes.
            return String.format("%+03d%02d", hours, minutes);
        }
    }

    /**
     * Types of offsets.
     */
    public enum OffsetType {
        GMT,
        UTC
    }
}
