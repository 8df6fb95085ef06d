/*
 * Holds an alarm time as hour and minute strings plus a morning flag, and getUtcAlarmTime turns it
 * into the next occurrence after a device clock string, shifted to UTC and formatted by
 * UTCTimeUtils. When the device string parses, the alarm is placed on the device's day and moved a
 * day ahead if earlier. Otherwise the calculation is handed to UTCAlarmTimeProxy, which uses the
 * morning flag and the phone's clock.
 */
package com.galsaza.view.alarm.bean;

import android.content.Context;

import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.view.alarm.util.UTCAlarmTimeProxy;
import com.galsaza.view.alarm.util.UTCTimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ItemAlarmTime {

	private boolean isMorning = true;
	/**
	 * Defaults give 01:00 in the morning; hours and min must stay numeric strings, because
	 * getUtcAlarmTime parses them with Integer.valueOf and a NumberFormatException is not caught.
	 */
	private String hours = "01";
	private String min = "00";

	public boolean getMorning() {
		return isMorning;
	}

	public void setMorning(boolean isMorning) {
		this.isMorning = isMorning;
	}

	public String getHours() {
		return hours;
	}

	public void setHours(String hours) {
		this.hours = hours;
	}

	public String getMin() {
		return min;
	}

	public void setMin(String min) {
		this.min = min;
	}

	public String getUtcAlarmTime(Context context, String devTime) {
		Calendar cal = null;
		int hours = Integer.valueOf(getHours());
		int minit = Integer.valueOf(getMin());

		Calendar currentCal = null;

		try {
			// devTime is expected as year:month:day hour:minute:second with colons in the date
			// part; any other shape throws ParseException and leads to the proxy path below.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss",Locale.ENGLISH);
			Date DevDate = sdf.parse(devTime);
			currentCal = Calendar.getInstance();
			currentCal.setTime(DevDate);
			System.out.println(currentCal);

			// 计算本地时间对应的格林尼治时间
			Date newDate = sdf.parse(devTime);
			cal = Calendar.getInstance();
			newDate.setHours(hours);
			newDate.setMinutes(minit);
			newDate.setSeconds(0);

			cal.setTime(newDate);

			// Adds one day when the local alarm time falls before the device time, compared by day
			// of month, then hour, then minute. Equal minutes stay on the same day.
			if (cal.get(Calendar.DAY_OF_MONTH) < currentCal
					.get(Calendar.DAY_OF_MONTH)) {
				cal.add(Calendar.DAY_OF_MONTH, 1);
			} else if (cal.get(Calendar.DAY_OF_MONTH) == currentCal
					.get(Calendar.DAY_OF_MONTH)) {
				if (cal.get(Calendar.HOUR_OF_DAY) < currentCal
						.get(Calendar.HOUR_OF_DAY)) {
					cal.add(Calendar.DAY_OF_MONTH, 1);
				} else if (cal.get(Calendar.HOUR_OF_DAY) == currentCal
						.get(Calendar.HOUR_OF_DAY)) {
					if (cal.get(Calendar.MINUTE) < currentCal
							.get(Calendar.MINUTE)) {
						cal.add(Calendar.DAY_OF_MONTH, 1);
					}
				}
			}

			// Example: device 23:30 and alarm 07:00 become 07:00 of the next day; with a +8 hour
			// zone, subtracting the offset gives 23:00 of the device's day in the returned string.
			cal = UTCTimeUtils.convertCalendarToUTC(cal);
			System.out.println(cal);
			return UTCTimeUtils.covertCalendarToString(cal);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Reached only when devTime does not parse; the proxy builds the next occurrence from the
		// morning flag and the current clock, then the same UTC shift and formatting apply.
		return UTCTimeUtils.covertCalendarToString(UTCTimeUtils
				.convertCalendarToUTC(new UTCAlarmTimeProxy()
						.covertCalenarWithNow(getMorning(),
								Integer.parseInt(getHours()),
								Integer.parseInt(getMin()), devTime, context)));
	}

	/**
	 * Compares by day of month, then by the 12-hour HOUR field, adding 12 to the alarm's HOUR when
	 * the stored hours exceed 12; it mutates alarmCal and formats it without any UTC shift.
	 */
	private String getAlarmTime(Calendar alarmCal, Calendar devCal) {

		LogsUtil.i("MUZO-UI","Alarm ALARM sendTime: "
				+ alarmCal.get(Calendar.DAY_OF_MONTH) + ", "
				+ alarmCal.get(Calendar.HOUR) + ", "
				+ alarmCal.get(Calendar.MINUTE));
		
		LogsUtil.i("MUZO-UI","Dev ALARM sendTime: "
				+ devCal.get(Calendar.DAY_OF_MONTH) + ", "
				+ devCal.get(Calendar.HOUR) + ", "
				+ (devCal.get(Calendar.MINUTE)));
		
		
		int alarmNum = Integer.valueOf(alarmCal.get(Calendar.DAY_OF_MONTH));
		int devNum = Integer.valueOf(devCal.get(Calendar.DAY_OF_MONTH));
		if( alarmNum < devNum)
		{
			alarmCal.add(Calendar.DAY_OF_MONTH, 1);
		}else if(alarmNum == devNum)
		{ 
			// 匹配时间及对比
			int alar_hours = Integer.valueOf(getHours());
			int alar_minit = Integer.valueOf(getMin());
			
			if(alar_hours <= 12)
			{
				if(alarmCal.get(Calendar.HOUR) < devCal.get(Calendar.HOUR) )
				{
					alarmCal.add(Calendar.DAY_OF_MONTH, 1);					
				}else if(alarmCal.get(Calendar.HOUR) == devCal.get(Calendar.HOUR) && alarmCal.get(Calendar.MINUTE) < devCal.get(Calendar.MINUTE))
				{
					alarmCal.add(Calendar.DAY_OF_MONTH, 1);
				}
			}else
			{
				if((alarmCal.get(Calendar.HOUR) + 12 ) < devCal.get(Calendar.HOUR) )
				{
					alarmCal.add(Calendar.DAY_OF_MONTH, 1);					
				}else if(alarmCal.get(Calendar.HOUR) == devCal.get(Calendar.HOUR) && alarmCal.get(Calendar.MINUTE) < devCal.get(Calendar.MINUTE))
				{
					alarmCal.add(Calendar.DAY_OF_MONTH, 1);
				}
			}
		}
		
		return  UTCTimeUtils.covertCalendarToString(alarmCal);
		
	}
}
