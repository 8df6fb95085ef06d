package com.zentalia.amazonmusic_library.bean;

/**
 * One track instance of a Prime Music answer: the reference of its track definition and the URL
 * playback events are reported to.
 */
public class TrackInstances {
    public String trackDefinition;
    public String playbackEventCollector;
}
