package com.galsaza.action.lpmslib.bean;

/**
 * The user info a speaker reports for a music source: the user name, the tokens (encrypted with
 * the device's uuid) and their lifetime, and for some sources the client id, secret and redirect
 * URL of their sign-in.
 */
public class BaseUserInfoBean {
    private String username;
    private String token;
    private String refresh_token;
    private long expires_in;
    private String clientId;
    private String secret;
    private String redirectUrl;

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

    public String getClientId() {
        return clientId;
    }

    public String getSecret() {
        return secret;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }
}
