/*
 * Immutable notification holding an int type, a source string and a payload string, created only
 * through NotifyBuilder because the constructor is private. Unset builder fields default to 0 and
 * empty strings.
 */
package com.zentalia.observer;

import java.io.Serializable;

public class LPMSNotification implements Serializable {
    private int type;
    private String source = "";
    private String payload = "";

    private LPMSNotification(final NotifyBuilder builder) {
        this.type = builder.type;
        this.source = builder.source;
        this.payload = builder.payload;
    }

    public static NotifyBuilder builder() {
        return new NotifyBuilder();
    }

    public String getPayload() {
        return payload;
    }

    public String getSource() {
        return source;
    }

    public int getType() {
        return type;
    }

    /**
     * Setters return the builder for chaining; build() copies the current values, so one builder
     * can produce several notifications.
     */
    public static class NotifyBuilder {
        private int type;
        private String source = "";
        private String payload = "";
        public LPMSNotification build(){
            return new LPMSNotification(this);
        }
        public NotifyBuilder setPayload(String payload) {
            this.payload = payload;
            return this;
        }

        public NotifyBuilder setSource(String source) {
            this.source = source;
            return this;
        }

        public NotifyBuilder setType(int type) {
            this.type = type;
            return this;
        }
    }


}
