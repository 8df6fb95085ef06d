package com.zentalia.lpmstidal.bean;

/**
 * The TIDAL session of the signed-in user.
 */
public class TidalSession {
    private String sessionId;

    public String getSessionId() {
        return sessionId;
    }
}
