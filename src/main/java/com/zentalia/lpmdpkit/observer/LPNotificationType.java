/*
 * Kinds of change an LPNotification reports: playback and queue, music-service account, and
 * passthrough messages.
 */
package com.zentalia.lpmdpkit.observer;

/**
 * What an LPNotification tells of.
 */
public enum LPNotificationType {
    META_DATA_CHANGED,
    TRACK_SOURCE_CHANGED,
    TRANSPORT_STATE_CHANGED,
    CURRENT_QUEUE_CHANGED,
    MUSIC_SOURCE_ACCOUNT_LOGOUT,
    MUSIC_SOURCE_ACCOUNT_CHANGE,
    PASSTHROUGH_MESSAGE_CHANGED
}
