package com.zentalia.amazonmusic_library.bean;

/**
 * A playable of a Prime Music answer: its own link, whether it is explicit ("true"), the
 * reference of its track definition and where its tracks start.
 */
public class PlayableBean {
    private String self;
    private String isExplicit;
    private Object trackDefinition;
    private NaturalTrackPointerBean naturalTrackPointer;

    public String getSelf() {
        return self;
    }

    public String getIsExplicit() {
        return isExplicit;
    }

    public Object getTrackDefinition() {
        return trackDefinition;
    }

    public NaturalTrackPointerBean getNaturalTrackPointer() {
        return naturalTrackPointer;
    }

    public static class NaturalTrackPointerBean {
        private String chunk;

        public String getChunk() {
            return chunk;
        }
    }
}
