/*
 * Five string constants name the playback transport states; their comments mean playing, paused,
 * stopped, loading and no media present.
 */
package com.zentalia.app;

public class LPMSPlayStatus {
    /**
     * 播放
     */
    public final static String PLAYING = "PLAYING";
    /**
     * 暂停
     */
    public final static String PAUSED_PLAYBACK = "PAUSED_PLAYBACK";
    /**
     * 停止
     */
    public final static String STOPPED = "STOPPED";
    /**
     * 加载中
     */
    public final static String TRANSITIONING="TRANSITIONING";
    /**
     * 没有媒体
     */
    public final static   String NO_MEDIA_PRESENT="NO_MEDIA_PRESENT";
}
