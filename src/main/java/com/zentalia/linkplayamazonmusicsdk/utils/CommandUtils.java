/*
 * Holds a single shared command string constant.
 */
package com.zentalia.linkplayamazonmusicsdk.utils;

public class CommandUtils {
    //更多设备
    public static final String MORE_DEVICE = "noSendMoreDeviceEvent:1";
}
