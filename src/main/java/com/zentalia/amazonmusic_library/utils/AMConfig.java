package com.zentalia.amazonmusic_library.utils;

import android.content.res.Resources;

/**
 * What the host app hands the Prime Music pages: its listener (play, buy, log out, dialogs), its
 * resources, whether an alarm is being set and what the speaker plays now.
 */
public class AMConfig {
    public static OnPrimeMusicListener mOnPrimeMusicListener;
    public static Resources sResources;
    public static boolean isAlarmMode;
    public static String sPlayingSongId;
    public static String sPlayingStation;
}
