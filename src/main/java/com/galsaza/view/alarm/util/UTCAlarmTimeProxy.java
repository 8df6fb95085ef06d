/*
 * Builds a Calendar for the next occurrence of a 12-hour alarm time, starting from the phone's
 * current date and time. An hour:minute:second device string, when given, replaces the current
 * hour and minute used for comparison, but not the date.
 */
package com.galsaza.view.alarm.util;

import android.content.Context;

import java.util.Calendar;

/**
 * UTC时间的转换类
 */
public class UTCAlarmTimeProxy {

	/**
	 * 转换时间为Calendar
	 */
	public Calendar covertCalenarWithNow(boolean isAM, int hours, int minutes,
			String devTime, Context context) {
		Calendar cal = Calendar.getInstance();
		int cur_hours = cal.get(Calendar.HOUR_OF_DAY);
		int cur_minit =  cal.get(Calendar.MINUTE);
		boolean isCurrentAMSelect = false;
		cal.set(Calendar.SECOND, 0);
		isCurrentAMSelect = cal.get(Calendar.AM_PM) == Calendar.AM ? true : false;
		// Needs more than two characters and exactly three colon-separated fields; otherwise the
		// phone clock's AM/PM decides. Non-numeric fields throw NumberFormatException.
		if(devTime != null && devTime.length() > 2)
		{
			String[] devTimes = devTime.split(":");
			if(devTimes != null && devTimes.length == 3)
			{
				cur_hours = Integer.parseInt(devTimes[0]);
				cur_minit = Integer.parseInt(devTimes[1]);
				isCurrentAMSelect = cur_hours < 12 ? true : false;
			}else
			{
				isCurrentAMSelect = cal.get(Calendar.AM_PM) == Calendar.AM ? true : false;
			}
		}else
		{
			isCurrentAMSelect = cal.get(Calendar.AM_PM) == Calendar.AM ? true : false;
		}
		
		hours = getHours(isAM, hours, context);
        minutes = getMinutes(isAM, minutes);
        // When it is morning now, an afternoon alarm stays on today; when it is afternoon now, a
        // morning alarm always moves to tomorrow. Example: now 14:20, alarm 2:10 PM becomes 14:10,
        // which is earlier, so it moves to tomorrow.
        if(isCurrentAMSelect)
        {
        	if(isAM)
        	{
        		if(cur_hours > hours)
        		{
        			cal.add(Calendar.DAY_OF_MONTH, 1);
        		}else if (cur_hours == hours)
        		{
        			if(cur_minit > minutes)
        				cal.add(Calendar.DAY_OF_MONTH, 1);
        		}
        	}
        	cal.set(Calendar.HOUR_OF_DAY, hours);
        	cal.set(Calendar.MINUTE, minutes);        	
        }else
        {
        	if(isAM)
        	{
        		cal.add(Calendar.DAY_OF_MONTH, 1);
        		cal.set(Calendar.HOUR_OF_DAY, hours);
            	cal.set(Calendar.MINUTE, minutes);
        	}else
        	{
            	if(cur_hours > hours)
        		{
        			cal.add(Calendar.DAY_OF_MONTH, 1);
        		}else if (cur_hours == hours)
        		{
        			if(cur_minit > minutes)
        				cal.add(Calendar.DAY_OF_MONTH, 1);
        		}
            	cal.set(Calendar.HOUR_OF_DAY, hours);
            	cal.set(Calendar.MINUTE, minutes);
        	}
        }
		return cal;
	}

	private int getHours(boolean isMorning, int hours, Context context) {
		if (isMorning) {
			return hours;
		}

		// Afternoon hours get 12 added, so 12 PM becomes 24, which a default lenient Calendar
		// rolls to midnight of the following day.
		return (hours + 12);
	}

	private int getMinutes(boolean isMorning, int minit) {
		return minit;
	}

}
