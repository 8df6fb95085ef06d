/*
 * Static helpers that convert between local and UTC time, format instants as "yyyy-MM-dd HH:mm:ss"
 * strings and report the default time zone's offset in hours. Formatters are created on each call
 * and use the default zone unless one is set.
 */
package com.galsaza.view.alarm.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 
 * <br>类描述: 格式化UTC时间
 */
public class UTCTimeUtils
{
    /**
     * Milliseconds in one hour, held as a float so the offset divisions below give fractional
     * hours.
     */
    public static float ONE_HOUR_MS = 60 * 60 * 1000;
    /**
     * Moves the instant back by the zone and DST offsets and returns the same, mutated Calendar.
     * Formatting it in the default zone then prints the UTC wall-clock time: 07:00 at +8 hours
     * prints 23:00 of the previous day.
     */
    public static Calendar convertCalendarToUTC(Calendar cal)
    {
        int offset = 0;
        offset += cal.get(Calendar.ZONE_OFFSET);
        offset += cal.get(Calendar.DST_OFFSET);
        cal.add(Calendar.MILLISECOND, -offset);
        return cal;
    }

    /**
     * 
     * <p>Title: covertCalendarToString</p>
     * <p>Description: 转换Calendar为string</p>
     * @param cal
     * @return
     */
    public static String covertCalendarToString(Calendar cal)
    {
        Date date = cal.getTime();
        return date2String(date);
    }

    public static String date2String(Date dt)
    {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(dt);
    }

    public static String local2UTC(Date localDate)
    {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Only the time zone differs from date2String, so the same Date prints in GMT instead of
        // local time.
        sf.setTimeZone(TimeZone.getTimeZone("gmt"));
        return sf.format(localDate);
    }

    public static String utc2Local(String utcTime)
    {
        return utc2Local(utcTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 
     * <p>Title: utc2Local</p>
     * <p>Description: 转换字符串</p>
     * @param utcTime 字符串时间
     * @param utcTimePatten UTC时间格式
     * @param localTimePatten 本地时间格式
     * @return
     */
    public static String utc2Local(String utcTime, String utcTimePatten,
            String localTimePatten)
    {
        SimpleDateFormat utcFormater = new SimpleDateFormat(utcTimePatten);
        utcFormater.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date gpsUTCDate = null;
        try
        {
            gpsUTCDate = utcFormater.parse(utcTime);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }

        // A string that does not match the UTC pattern is returned unchanged.
        if (gpsUTCDate == null)
        {
            return utcTime;
        }
        else
        {
            SimpleDateFormat localFormater = new SimpleDateFormat(
                    localTimePatten);
            localFormater.setTimeZone(TimeZone.getDefault());
            return localFormater.format(gpsUTCDate.getTime());
        }
    }
    /**
     * Returns whole seconds from now until str1, read in the default zone; a past time, exactly
     * now, or unparsable text gives 0. Formatting and reparsing now drops its milliseconds, so a
     * target ten seconds ahead yields 10.
     */
    public static long getDistanceTime(String str1) {
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date one;
		Date two;
		long difference = 0, ss = 0;
		try {
			one = df.parse(str1);
			two = df.parse(df.format(new Date()));
			long time1 = one.getTime();
			long time2 = two.getTime();
			if(time1 <= time2)
			{
				return 0;
			}
			difference = time1 - time2;
			ss = difference / 1000;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return ss;
	}
    
    public static String getDateStringNoSpace(Date date){
    	SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
    	return simpleDateFormat.format(date);
    }
    
    public static float getTimeZoneOffset()
    {
		// Raw offset in hours plus the DST offset in effect now; a +5:30 zone without DST gives
		// 5.5.
		return TimeZone.getDefault().getRawOffset() / ONE_HOUR_MS + getDstOffset();
    }
    
    public static float getDstOffset()
    {
    	Calendar cal = Calendar.getInstance();
		cal.setTime(new Date(System.currentTimeMillis()));
		return cal.get(Calendar.DST_OFFSET) / ONE_HOUR_MS;
    }
    
    public static float getTimeZoneNum(boolean bContainDST){ 
		// 3.6E06F is the milliseconds in an hour. With bContainDST, the current DST offset is
		// added, so a raw +1 hour with a one-hour DST in effect gives 2.0.
		float num=TimeZone.getDefault().getRawOffset() / 3.6E06F;
		if(bContainDST)
		{
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date date = new Date(System.currentTimeMillis());
			try {
				date = simpleDateFormat.parse(simpleDateFormat.format(date));
				Calendar cal = Calendar.getInstance();
				cal.setTime(date);
				num = num + (cal.get(Calendar.DST_OFFSET) / 3.6E06F);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return num;
    }
}
