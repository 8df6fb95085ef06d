/*
 * Sets, repeats and cancels alarms that broadcast an Intent carrying only the given action. All
 * three methods build the PendingIntent the same way: request code 0, the same action, and
 * FLAG_IMMUTABLE on Android S and later. Because of this, cancelAlarmTimer matches the alarm set
 * earlier with that action, and a new set call with the same action replaces the earlier alarm.
 */
package com.galsaza.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class AlarmTimer
{

	public static void setRepeatingAlarmTimer(Context context, long scanPeriod,long repeatMillis,
			String TimeAction, int AlarmManagerType)
	{
		 Intent intent = new Intent();
		 intent.setAction(TimeAction);
		 PendingIntent displayOff = PendingIntent.getBroadcast(context, 0,
				  intent,SDKINTVersionUtils.INSTANCE.isBuildVersionAtLeastS()? PendingIntent.FLAG_IMMUTABLE:0) ;
		 final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		 // scanPeriod is the first trigger time in the clock chosen by AlarmManagerType, not a
		 // delay from now; repeatMillis is the interval.
		 alarmManager.setRepeating(AlarmManagerType, scanPeriod, repeatMillis, displayOff);
	}
	
	public static void setAlarmTimer(Context context, long delayMillis,
			String TimeAction, int AlarmManagerType)
	{
		 Intent intent = new Intent();
		 intent.setAction(TimeAction);
		 PendingIntent displayOff = PendingIntent.getBroadcast(context, 0,
				  intent,SDKINTVersionUtils.INSTANCE.isBuildVersionAtLeastS()? PendingIntent.FLAG_IMMUTABLE:0) ;
		 final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		 // delayMillis is likewise the trigger time in the AlarmManagerType clock, not an offset
		 // added to the current time.
		 alarmManager.set(AlarmManagerType, delayMillis, displayOff);
	}
	
	public static void cancelAlarmTimer(Context context, String TimeAction)
	{
		 Intent intent = new Intent();
		 intent.setAction(TimeAction);
		 PendingIntent displayOff = PendingIntent.getBroadcast(context, 0,
				  intent,SDKINTVersionUtils.INSTANCE.isBuildVersionAtLeastS()? PendingIntent.FLAG_IMMUTABLE:0) ;
		 
		 final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		 alarmManager.cancel(displayOff);
	}
}
