/*
 * Holds a player state snapshot: status text, track source and URI, volume, mute, tick and total
 * times, album art, channel, medium and mode, plus current and next album info. Static helpers
 * turn second counts into clock strings and back. Status starts at the Stopped constant, volume at
 * 1, and medium at a local song list tag.
 */
package com.galsaza.model;

import java.io.Serializable;

public class DlnaPlayerStatus implements Serializable {
    private static final long serialVersionUID = 1L;
    private String DlnaPlayStatus = IPlayStatus.Stopped;
    private String DlnaTrackSource = "";
    private String DlnaCurrentTrackURI = "";
    private int DlnaCurrentVolume = 1;
    private boolean DlnaDesireMute = false;
    private long DlnaTickTime;
    private long DlnaTotalTime;
    private String DlnaAlbumArtURI = "";
    private int DlnaChannel = 0;
    public AlbumInfo albumInfo = new AlbumInfo();
    public AlbumInfo nextAlbumInfo = new AlbumInfo();
    private String DlnaPlayMedium = "SONGLIST-LOCAL";
    private int DlnaPlayMode = 0;

    /**
     * Status values are plain strings, so callers must compare them with equals against these
     * constants.
     */
    public interface IPlayStatus {
        String Stopped = "STOPPED";
        String Playing = "PLAYING";
        String Transitioning = "TRANSITIONING";
        String Paused_playback = "PAUSED_PLAYBACK";
        String No_media_present = "NO_MEDIA_PRESENT";

    }

    public DlnaPlayerStatus() {
    }

    /**
     * Folds whole hours back into minutes: 3725 gives hour 1, 125 left, minute 2, second 5, and
     * prints 62:05.
     */
    public static String getTimeTick(long timetick) {
        long hour = timetick / 3600;
        timetick = timetick - 3600 * hour;
        long minute = timetick / 60;
        long second = timetick - 60 * minute;
        return String.format("%02d:%02d", hour * 60 + minute, second);
    }

    /**
     * Reaches the same text as getTimeTick by division and remainder: 3725 becomes 62 and 5,
     * printed 62:05.
     */
    public static String getTimeTotal(long timetotal) {
        long minute = timetotal / 60;
        long second = timetotal % 60;
        return String.format("%02d:%02d", minute, second);
    }

    public String getDlnaPlayStatus() {
        return DlnaPlayStatus;
    }


    public String getDlnaTrackSource() {
        return DlnaTrackSource;
    }


    /**
     * Zero or negative input gives an empty string, and the hour field appears only when nonzero:
     * 125 prints 02:05, while 3725 prints 01:02:05.
     */
    public static String toTimeString(long ts) {
        if (ts <= 0) {
            return "";
        }

        long hour = (ts / 3600);
        long remainder = ts % 3600;
        long minutes = remainder / 60;
        long seconds = remainder % 60;

        if (hour <= 0) {
            return (minutes < 10 ? "0" : "") + minutes + ":" + (seconds < 10 ? "0" : "") + seconds;
        } else {
            return (hour < 10 ? "0" : "") + hour + ":" + (minutes < 10 ? "0" : "") + minutes + ":" + (seconds < 10 ? "0" : "") + seconds;
        }
    }

    /**
     * Each piece drops any fraction after a dot. Three pieces count as h:m:s and two as m:s, so
     * 01:02:05.500 gives 3725. Any other piece count gives 0, and a non-numeric piece makes
     * parseLong throw.
     */
    public static long fromTimeString(String ts) {
        String[] sample = ts.split(":");
        if (sample.length <= 0)
            return 0;

        for (int i = 0; i < sample.length; i++) {
            String tmp = sample[i];
            if (tmp.contains(".")) {
                tmp = tmp.substring(0, tmp.indexOf("."));
            }
            sample[i] = tmp;
        }
        if (sample.length == 3)
            return Long.parseLong(sample[0]) * 3600 + Long.parseLong(sample[1]) * 60 + Long.parseLong(sample[2]);
        else if (sample.length == 2)
            return Long.parseLong(sample[0]) * 60 + Long.parseLong(sample[1]);
        return 0;
    }
}
