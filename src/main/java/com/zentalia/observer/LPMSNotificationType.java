/*
 * Int codes 0 to 6 for a notification's type field, covering playlist, favorite and UI-reload
 * events.
 */
package com.zentalia.observer;

public class LPMSNotificationType {

    public static final int ADD_TO_PLAYLIST =  0x0000;
    public static final int REMOVE_FROM_PLAYLIST =  0x0001;
    public static final int DELETE_PLAYLIST = 0x0002;
    public static final int CREATE_PLAYLIST = 0x0003;
    public static final int ADD_TO_FAVORITE = 0x0004;
    public static final int REMOVE_FROM_FAVORITE = 0x0005;
    public static final int RELOAD_UI = 0x0006;
}
