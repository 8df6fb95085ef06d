package com.galsaza.model.deezer;

/**
 * The reply to a Deezer sign-in: the account, or an error and its message.
 */
public class DeezerLoginUserInfoItem extends DeezerUserInfoItem {
    public String error = "";
    public String message = "";
}
