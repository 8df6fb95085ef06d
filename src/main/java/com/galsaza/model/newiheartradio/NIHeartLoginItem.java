/*
 * Holds login data for one user: credentials, session and profile ids, status fields, and the
 * inherited message. Every string starts empty.
 */
package com.galsaza.model.newiheartradio;

public class NIHeartLoginItem extends NIHeartRadioLoginBaseItem {
    public String userName = "";
    public String userpwd = "";
    public String userId = "";
    public String sessionId = "";
    public String countryCode = "";
    public String status = "";
    public String subStatus = "";
    public String userMessage = "";
    public String profileId = "";
    public String customRadio = "";
    public static final String User_Is_Free = "user is free";
}
