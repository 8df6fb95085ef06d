/*
 * Carries a play request as a serializable record: queue contexts, start index, queue name, source
 * and an append count. Every setter stores its value unchecked.
 */
package com.zentalia.lpmdpkit.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The data of a play request: the queue contexts to play, the start index and the source.
 */
public class LPPlayMediaData implements Serializable {

    private String mediaSource;
    /**
     * setPlayData keeps the caller's list reference rather than a copy, so later changes to that
     * list show through getPlayData.
     */
    private List<String> playData;
    /**
     * Not checked against playData's size; it stays 0 until set.
     */
    private int playIndex;
    private String queueName;
    private int appendCount;

    public String getMediaSource() {
        return mediaSource;
    }

    public List<String> getPlayData() {
        return playData;
    }

    public int getPlayIndex() {
        return playIndex;
    }

    public String getQueueName() {
        return queueName;
    }

    public int getAppendCount() {
        return appendCount;
    }

    public void setMediaSource(String mediaSource) {
        this.mediaSource = mediaSource;
    }

    public void setPlayData(List<String> playData) {
        this.playData = playData;
    }

    public void setPlayIndex(int playIndex) {
        this.playIndex = playIndex;
    }

    public void setQueueName(String queueName) {
        this.queueName = queueName;
    }

    public void setAppendCount(int appendCount) {
        this.appendCount = appendCount;
    }
}
