/*
 * String constants for TuneIn requests; version "2.0" fills the version parameter of URLs built in
 * TuneInUrlUtils.
 */
package com.zentalia.linkplaytuneinsdk.utils;

public class TuneInConstants {
    public static final String fulltextsearch = "true";
    public static final String version = "2.0";
    public static final String ACTION_PLAY = "Play";
    public static final String ACTION_SUBSCRIBE = "Subscribe";
    public static final String ACTION_BROWSE = "Browse";
    public static final String ACTION_Profile = "Profile";
}
