package com.galsaza.model.qobuz;

/**
 * The Qobuz account as the speaker reports it. msg is "not login" when no user is signed in and
 * "Auto_Define" for a full login reply.
 */
public class QobuzGetUserInfoItem {
    public String msg;
    public String id = "";
    public String email = "";
    public String login = "";
    public String firstname = "";
    public String lastname = "";
    public String country_code = "";
    public String language_code = "";
    public String zone = "";
    public String store = "";
    public String country = "";
    public String avatar = "";
    public String username = "";
    public String password = "";
    public String auth_token = "";
    public String guid = "";
    public QobuzCredentialItem credentialItem = new QobuzCredentialItem();
}
