package com.galsaza.model.rhapsody;

/**
 * A successful Napster sign-in: the tokens and the member's names.
 */
public class RhapsodyLoginItem extends RhapsodyLoginBaseItem {
    public String access_token = "";
    public String refresh_token = "";
    public String expires_in = "";
    public String token_type = "";
    public String username = "";
    public String first_name = "";
    public String last_name = "";
    public String guid = "";
    public String catalog = "";
}
