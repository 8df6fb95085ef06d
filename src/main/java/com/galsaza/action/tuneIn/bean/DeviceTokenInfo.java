package com.galsaza.action.tuneIn.bean;

/**
 * The TuneIn account the speaker holds: the user name and the tokens (encrypted with the
 * device's uuid) with their lifetime.
 */
public class DeviceTokenInfo {
    private String username;
    private String token;
    private String refresh_token;
    private long expires_in;

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public long getExpires_in() {
        return expires_in;
    }
}
