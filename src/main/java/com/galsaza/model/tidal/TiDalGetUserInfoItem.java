package com.galsaza.model.tidal;

/**
 * The TIDAL user the speaker is signed in with (msg "not login" when none).
 */
public class TiDalGetUserInfoItem extends TiDalLoginBaseItem {
    public String userId = "";
    public String username = "";
    public String sessionId = "";
    public String countryCode = "";
    public String email = "";
    public String firstName;
    public String lastName;
    public String gender;
    public String dateOfBirth;
    public String created;
    public String picture = "";
    public long facebookUid = 0;
    public boolean newsletter = false;
}
