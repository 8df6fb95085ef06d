/*
 * Public-field holder for a name, content text and integer status.
 */
package com.galsaza.view.alarm.bean;

/**
 * 功能描述：定时的时间间隔的解析类
 */
public class ItemAlarmWeeks {
	
	public String strName = "";
	
	public String strContent = "";
	
	public int iMoreStatus = 0;
}
