package com.galsaza.model.rhapsody;

/**
 * The Napster account as the speaker reports it. msg is "not login" when no user is signed in and
 * "Auto_Define" for a full reply.
 */
public class RhapsodyGetUserInfoItem {
    public String msg;
    public String username = "";
    public String passwd = "";
    public String catalog;
    public String access_token;
    public String refresh_token = "";
    public String expires_in;
    public String guid = "";
    public boolean isSuspended = false;
    public String state = "";
}
