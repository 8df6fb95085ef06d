package com.galsaza.action.lpmslib.bean;

import com.zentalia.lpmdpkit.utils.GsonCore;

/**
 * An event of the speaker's play queue service ("logout", "accountChange", "exception") for one
 * music source, with its payload as JSON text.
 */
public class PlayQueueNotifyBean {
    private String eventType;
    private String source;
    private String payload;

    public String getEventType() {
        return eventType;
    }

    public String getSource() {
        return source;
    }

    public String getPayload() {
        return payload;
    }

    /**
     * The payload read as the given type, or null when it is missing or no such JSON.
     */
    public <T> T getRealPayload(Class<T> cls) {
        return GsonCore.fromJson(payload, cls);
    }
}
