/*
 * Describes one playable entry: a self string, a track definition string, a natural track pointer
 * made of a chunk string and an index within it, an untyped shuffle pointer, and an explicit flag
 * kept as text.
 */
package com.zentalia.linkplayamazonmusicsdk.model;

public class PlayableItem {
    /**
     * Stored as a string rather than a boolean. isExplicit() compares it case-insensitively, so
     * "TRUE" counts as true, while null, "false" or any other text counts as false.
     */
    private String isExplicit;
    private NaturalTrackPointerBean naturalTrackPointer;
    private String self;
    /**
     * Declared as Object, so callers get back whatever was set and must check its type themselves.
     */
    private Object shuffleTrackPointer;
    private String trackDefinition;

    public static class NaturalTrackPointerBean {
        private String chunk;
        private int indexWithinChunk;

        public String getChunk() {
            return this.chunk;
        }

        public int getIndexWithinChunk() {
            return this.indexWithinChunk;
        }

        public void setChunk(String chunk) {
            this.chunk = chunk;
        }

        public void setIndexWithinChunk(int indexWithinChunk) {
            this.indexWithinChunk = indexWithinChunk;
        }
    }

    public boolean isExplicit() {
        return "true".equalsIgnoreCase(this.isExplicit);
    }

    public NaturalTrackPointerBean getNaturalTrackPointer() {
        return this.naturalTrackPointer;
    }

    public String getSelf() {
        return this.self;
    }

    public Object getShuffleTrackPointer() {
        return this.shuffleTrackPointer;
    }

    public String getTrackDefinition() {
        return this.trackDefinition;
    }

    /**
     * Writes only the lowercase forms "true" or "false", which isExplicit() reads back as the same
     * boolean.
     */
    public void setExplicit(boolean explicit) {
        this.isExplicit = explicit ? "true" : "false";
    }

    public void setNaturalTrackPointer(NaturalTrackPointerBean naturalTrackPointer) {
        this.naturalTrackPointer = naturalTrackPointer;
    }

    public void setSelf(String self) {
        this.self = self;
    }

    public void setShuffleTrackPointer(Object shuffleTrackPointer) {
        this.shuffleTrackPointer = shuffleTrackPointer;
    }

    public void setTrackDefinition(String trackDefinition) {
        this.trackDefinition = trackDefinition;
    }
}
