/*
 * MessageMenuObject stores one of these constants as its type and returns it from getType, so
 * receivers tell messages apart by it.
 */
package com.galsaza.model.menuslide;

/**
 * Kinds of message MenuSlideInstaller posts to its observers.
 */
public enum MessageMenuType {
    TYPE_SUPPORT_MENU,
    TYPE_SOURCE_LOGIN,
    TYPE_UUID_CHANGED,
    TYPE_UUID_SAME_DISPLAY,
    TYPE_INTERNET_CHANGED,
    TYPE_FRAGMENT_HIDE,
    TYPE_IHEARTRDIO_CHANGED,
    TYPE_MDS_CHANGED,
    TYPE_LOC_MUSIC_BARS,
    TYPE_PLAYQUEUE_CHANGED,
    TYPE_CT_TMPTY_CHANGED,
    TYPE_SUPPORT_PLM_CHANGED
}
