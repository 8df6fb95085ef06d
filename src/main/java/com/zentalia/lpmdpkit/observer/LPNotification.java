/*
 * A device notification filled in step by step through NotifiyBuilder: set type, uuid and payload,
 * then build copies them into a new LPNotification, which has getters only.
 */
package com.zentalia.lpmdpkit.observer;

import java.io.Serializable;

/**
 * One device notification: its LPNotificationType, the device uuid and a payload (mostly JSON).
 * Fields are set only through the builder.
 */
public class LPNotification implements Serializable {
    /**
     * Stays null unless the builder's setType was called.
     */
    private LPNotificationType type;
    private String uuid = "";
    private String payload = "";

    /**
     * Private, so NotifiyBuilder.build is the only way to create one; a builder field set to null
     * stays null here despite the "" defaults.
     */
    private LPNotification(final NotifiyBuilder builder) {
        this.type = builder.type;
        this.uuid = builder.uuid;
        this.payload = builder.payload;
    }

    public String getPayload() {
        return payload;
    }

    public LPNotificationType getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public static class NotifiyBuilder {
        private LPNotificationType type;
        private String uuid = "";
        private String payload = "";

        public LPNotification build() {
            return new LPNotification(this);
        }

        public NotifiyBuilder setPayload(String payload) {
            this.payload = payload;
            // Each setter returns the builder, so calls chain before build.
            return this;
        }

        public NotifiyBuilder setType(LPNotificationType type) {
            this.type = type;
            return this;
        }

        public NotifiyBuilder setUuid(String uuid) {
            this.uuid = uuid;
            return this;
        }
    }
}
