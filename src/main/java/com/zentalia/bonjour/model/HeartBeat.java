package com.zentalia.bonjour.model;

/**
 * The last heartbeat a speaker answered on its UART link, and when it came.
 */
public class HeartBeat {
    private String heart;
    private long time;

    public String getHeart() {
        return heart;
    }

    public HeartBeat setHeart(String heart) {
        this.heart = heart;
        return this;
    }

    public long getTime() {
        return time;
    }

    public HeartBeat setTime(long time) {
        this.time = time;
        return this;
    }
}
