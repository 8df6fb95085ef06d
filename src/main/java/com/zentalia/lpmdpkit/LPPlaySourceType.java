package com.zentalia.lpmdpkit;

/**
 * Media source names the kits use beside the services' own names.
 */
public class LPPlaySourceType {

    /** Separates a preset title from the time stamp that keeps it unique. */
    public static final String BaseSuffix = "_#~";

    /** The phone's own music, pushed to the speaker. */
    public static final String LP_LOCALMUSIC = "LocalMusic";
}
