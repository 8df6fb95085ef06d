package com.zentalia.lpmdpkit.bean;

/**
 * A stream service's settings on the speaker, e.g. whether it plays on by itself (autoplay).
 */
public class StreamServiceConfig {
    private Payload payload;

    public Payload getPayload() {
        return payload;
    }

    public static class Payload {
        private boolean autoplay;

        public boolean getAutoplay() {
            return autoplay;
        }
    }
}
