/*
 * Lowercase string keys identifying playback sources such as Wi-Fi, line-in, optical, Bluetooth
 * and USB.
 */
package com.galsaza.model.menuslide;

/**
 * 源 常量
 */
public interface PlayModeConstants {
    String WIFI = "wifi";
    String LINEIN = "linein";
    String OPTICAL = "optical";
    String UNCONFIGED = "playmode_unconfig";
    String BLUETOOTH = "bt";
    String USB = "usb";
}
