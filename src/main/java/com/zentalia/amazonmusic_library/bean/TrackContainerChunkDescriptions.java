package com.zentalia.amazonmusic_library.bean;

import java.util.List;

/**
 * A chunk of tracks of a Prime Music answer: the references of its track instances.
 */
public class TrackContainerChunkDescriptions {
    private List<String> trackInstances;

    public List<String> getTrackInstances() {
        return trackInstances;
    }
}
