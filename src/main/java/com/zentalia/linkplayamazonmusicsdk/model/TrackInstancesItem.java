package com.zentalia.linkplayamazonmusicsdk.model;

/**
 * One track instance of an Amazon Music answer: the reference of its track definition and the
 * URL playback events are reported to.
 */
public class TrackInstancesItem {
    private String trackDefinition;
    private String playbackEventCollector;

    public String getTrackDefinition() {
        return trackDefinition;
    }

    public String getPlaybackEventCollector() {
        return playbackEventCollector;
    }
}
