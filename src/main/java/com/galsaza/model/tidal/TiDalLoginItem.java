package com.galsaza.model.tidal;

/**
 * A TIDAL sign-in: the session and account TIDAL answered with its status, and the name and
 * password the user typed.
 */
public class TiDalLoginItem extends TiDalLoginBaseItem {
    public String userId = "";
    public String sessionId = "";
    public String countryCode = "";
    public String status = "";
    public String subStatus = "";
    public String userMessage = "";
    public String userName = "";
    public String userpwd = "";
}
