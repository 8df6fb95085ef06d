/*
 * Two mutable duration statics, 30*1000 and 40*1000, and a fixed OTA battery level threshold of
 * 30.
 */
package com.galsaza.view.pagesmsccontent.easylink;

public class CONSTANTS {
    public static long MAX_DURATION = 30*1000;
    public static long MAX_CHECKING_DURATION = 40*1000;



    public static final int OTA_BATTERY_LEVEL_THRESHOLD = 30;
}
