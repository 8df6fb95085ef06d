package com.zentalia.lpmdpkit.observer;

/**
 * Values for LPNotification type.
 */
public class LPNotificationType {

    public static final int META_DATA_CHANGED = 0x0001;
    public static final int TRACK_SOURCE_CHANGED = 0x0002;
    public static final int TRANSPORT_STATE_CHANGED = 0x0003;
    public static final int CURRENT_QUEUE_CHANGED = 0x0004;
    public static final int MUSIC_SOURCE_ACCOUNT_LOGOUT = 0x0005;
    public static final int MUSIC_SOURCE_ACCOUNT_CHANGE = 0x0006;
    public static final int PASSTHROUGH_MESSAGE_CHANGED = 0x0007;
}
