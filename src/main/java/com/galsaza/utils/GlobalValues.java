/*
 * Action name constants for timer events, plain and repeating.
 */
package com.galsaza.utils;

public class GlobalValues {

	public static final String TIMER_ACTION = "com.galsaza.TIMER_ACTION";
	
	public static final String TIMER_ACTION_REPEATING = "com.galsaza.TIMER_ACTION_REPEATING";
	
}
