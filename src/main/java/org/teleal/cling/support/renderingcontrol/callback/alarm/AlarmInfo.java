/*
 * Holds one alarm's settings as strings and enums, and turns them into the AlarmInfo XML text that
 * toString returns. The time is kept as UTC wall-clock text in yyyy-MM-dd HH:mm:ss form. The
 * constructor fills it with the current UTC time, utc2Local converts it to the default time zone
 * for display, and setUTCTime stores it unchanged. Each enum carries the exact text written into
 * the XML, and AlarmQueueContextUtils fills these fields back from such XML.
 */
package org.teleal.cling.support.renderingcontrol.callback.alarm;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 定时模块设计
 */
public class AlarmInfo implements Serializable {

    public static final String mDateFmt = "yyyy-MM-dd HH:mm:ss";

    private String Name = "";

    // yyyy-MM-dd HH:mm:ss
    private String Time = "";

    public static final String DEFAULT_VOLUME = "50";
    
    // 0:0:0:0:0:0:0  数组的形式，目前在代码中都是采用字符串的形式来处理的
    private String DaysSpecial = "0:0:0:0:0:0:0";

    // 闹钟的上下文
    private String Context = "";

    //闹钟的音量
    private String Volume = DEFAULT_VOLUME;

    // 播放时长
    private String PlayTime = "0";

    /**
     * A new alarm fires once, is enabled and uses the Stop method until set otherwise.
     */
    private AlarmTrigger trigger = AlarmTrigger.Once;

    // 总开关
    private AlarmEnable enable = AlarmEnable.Enable;

    // 方法
    private AlarmMethod method = AlarmMethod.Stop;

    /**
     * Each constant's state is the text written into the Enable element: 1 for on, 0 for off.
     */
    public enum AlarmEnable {
        Enable("1"),

        Disable("0");

        private String state;

        private AlarmEnable(String state) {
            this.state = state;
        }

        public String getState() {
            return this.state;
        }
    }

    /**
     * Each state equals the constant's name and is written as it stands into the Method element.
     */
    public enum AlarmMethod {

        RunScript("RunScript"),

        PlayUrl("PlayUrl"),

        PlayQueue("PlayQueue"),

        PlayKeyMap("PlayKeyMap"),

        Stop("Stop");

        private String state;

        private AlarmMethod(String state) {

            this.state = state;
        }

        public String getState() {
            return this.state;
        }
    }

    private int dlnaChannel = 0;

    /**
     * Each state equals the constant's name, and convert2AlarmXml relies on this when it compares
     * getState with String.valueOf of a constant.
     */
    public enum AlarmTrigger {
        Once("Once"),

        EveryDay("EveryDay"),

        EveryWeek("EveryWeek"),

        EveryMonth("EveryMonth");

        private String state;

        private AlarmTrigger(String trigger_state) {
            this.state = trigger_state;

        }

        public String getState() {
            return this.state;
        }

    }

    /**
     * Starts every alarm at the current time expressed as UTC.
     */
    public AlarmInfo() {
        this.Time = local2UtcNow();
    }

    /**
     * Returns the stored UTC time in the default time zone, or the raw string if it cannot be
     * parsed.
     */
    public String getLocalTime() {
        return utc2Local(Time);
    }

    public String getLocalTimeFromUTC() {
        return utc2Local(Time);
    }

    private void setTime(int year, int month, int day, int hour,
                         int minute, int second) {

        this.Time = formatTime(year, month, day, hour, minute, second);

    }

    /**
     * Stores the number as its decimal text, so 50 becomes "50".
     */
    public void setVolume(int volume) {
        this.Volume = String.valueOf(volume);
    }

    @Override
    public String toString() {
        return convert2AlarmXml(this);
    }

    /**
     * Pads each field below 10 with a leading zero, so hour 7, minute 5 and second 30 become
     * 07:05:30; the year is appended as given.
     */
    private static String formatTime(int year, int month, int day, int hour,
                                     int minute, int second) {

        StringBuilder sb = new StringBuilder();
        sb.append(year).append("-")//
                .append(month > 9 ? month : "0" + month).append("-")//
                .append(day > 9 ? day : "0" + day).append(" ")// 
                .append(hour > 9 ? hour : "0" + hour).append(":")//
                .append(minute > 9 ? minute : "0" + minute).append(":")//
                .append(second > 9 ? second : "0" + second);
        return sb.toString();
    }

    /**
     * Formats in the JVM's default time zone, so callers pass a millisecond value that is already
     * shifted when they want UTC text.
     */
    private static String formatTime(long millisseconds) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(millisseconds));
    }

    /**
     * 根据现在的时间 
     */
    public static String getUTCTimeFromNow(long millisseconds) {
        // Adds the offset to the shifted current time, giving the UTC text of a moment that far
        // from now; 60000 gives one minute ahead.
        return formatTime(getCalendarUTCMillis() + millisseconds);
    }
    
    public static String getCurTime() {
        return formatTime(System.currentTimeMillis());
    }
    
    /**
     * 当前时间减去时区偏移和夏令时偏移
     */
    public static long getCalendarUTCMillis() {
        
        final Calendar c = Calendar.getInstance();
        // Shifts now back by the zone and daylight offsets, so formatting in the local zone yields
        // UTC wall-clock text; in a zone at UTC+8 without daylight time, eight hours are
        // subtracted.
        c.add(Calendar.MILLISECOND, -(c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET)));
        return c.getTimeInMillis();
    }
    
    public static String convert2AlarmXml(AlarmInfo alarm) {

        StringBuffer alarmXml = new StringBuffer(
                "<AlarmInfo>");
        // Only & and < are escaped, and only in Name and Context; the other fields go in as
        // stored.
        alarmXml.append("<Name>"
                + alarm.Name.replaceAll("&", "&amp;").replaceAll("<", "&#60;") + "</Name>");
        alarmXml.append("<Time>" + alarm.Time + "</Time>");

        String trigger = alarm.getTrigger().getState();
        String daysSpecial = alarm.DaysSpecial;

        // An EveryDay alarm whose DaysSpecial contains any 0 is written as EveryWeek, so
        // 1:1:1:1:1:0:0 becomes EveryWeek while 1:1:1:1:1:1:1 stays EveryDay. The stored trigger
        // is left unchanged.
        if ((trigger.equals(String.valueOf(AlarmTrigger.EveryDay)))
                && ((daysSpecial != null && (daysSpecial.indexOf("0") != -1))))
            trigger = String.valueOf(AlarmTrigger.EveryWeek);

        alarmXml.append("<Trigger>" + trigger + "</Trigger>");
        alarmXml.append("<DaysSpecial>" + daysSpecial + "</DaysSpecial>");
        alarmXml.append("<Method>" + alarm.getMethod().getState()
                + "</Method>");
        // 这里把<的说明进行转码
        alarmXml.append("<Context>"
                + alarm.Context.replaceAll("&", "&amp;").replaceAll("<", "&#60;") + "</Context>");
        alarmXml.append("<Volume>" + alarm.Volume + "</Volume>");
        alarmXml.append("<Enable>" + alarm.getEnable().getState()
                + "</Enable>");
        alarmXml.append("<PlayTime>" + alarm.getPlayTime() + "</PlayTime>");
        alarmXml.append("</AlarmInfo>");

        return alarmXml.toString();

    }

    /**
     * Returns the current time as UTC text in the stored format.
     */
    public static String local2UtcNow() {
        return formatTime(getCalendarUTCMillis());
    }

    public static String utc2Local(String utcTime) {
        return utc2Local(utcTime, mDateFmt, mDateFmt);
    }

    public static String utc2Local(String utcTime, String utcTimePatten,
                                   String localTimePatten) {
        SimpleDateFormat utcFormater = new SimpleDateFormat(utcTimePatten);
        // Parses the input as a UTC time so the formatter below can shift it into the default
        // zone.
        utcFormater.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date gpsUTCDate = null;
        try {
            gpsUTCDate = utcFormater.parse(utcTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // When parsing fails, the input string is returned unchanged rather than null.
        if (gpsUTCDate == null)
            return utcTime;
        SimpleDateFormat localFormater = new SimpleDateFormat(localTimePatten);
        localFormater.setTimeZone(TimeZone.getDefault());
        return localFormater.format(gpsUTCDate.getTime());
    }

    /**
     * 深拷贝
     */
    public AlarmInfo deepCopy() {
        
        // The constructor's current time is overwritten by setUTCTime below, so the copy keeps
        // this alarm's time.
        AlarmInfo alarmInfo = new AlarmInfo();
        
        alarmInfo.setContext(getContext());
        alarmInfo.setDaysSpecial(getDaysSpecial());
        alarmInfo.setEnable(getEnable());
        alarmInfo.setMethod(getMethod());
        alarmInfo.setName(getName());
        alarmInfo.setTrigger(getTrigger());
        alarmInfo.setUTCTime(getUTCTime());
        // getVolume returns a String, so this calls the String setter and keeps the value without
        // reparsing it.
        alarmInfo.setVolume(getVolume());
        alarmInfo.setPlayTime(getPlayTime());
        
        return alarmInfo;
    }

    public String getContext() {
        return Context;
    }

    public String getDaysSpecial() {
        return DaysSpecial;
    }

    public AlarmEnable getEnable() {
        return enable;
    }

    public AlarmMethod getMethod() {
        return method;
    }

    public String getName() {
        return Name;
    }

    public String getPlayTime() {
        return PlayTime;
    }

    public AlarmTrigger getTrigger() {
        return trigger;
    }

    public String getUTCTime() {
        return Time;
    }

    public String getVolume() {
        return Volume;
    }

    public void setContext(String context) {
        Context = context;
    }

    public void setDaysSpecial(String daysSpecial) {
        DaysSpecial = daysSpecial;
    }

    public void setEnable(AlarmEnable enable) {
        this.enable = enable;
    }

    public void setMethod(AlarmMethod method) {
        this.method = method;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPlayTime(String playTime) {
        PlayTime = playTime;
    }

    public void setTrigger(AlarmTrigger trigger) {
        this.trigger = trigger;
    }

    public void setUTCTime(String UTCTime) {
        Time = UTCTime;
    }

    public void setVolume(String volume) {
        Volume = volume;
    }
}
