package com.galsaza.model.deezer;

/**
 * The Deezer account as the speaker reports it. msg is "not login" when no user is signed in and
 * "Auto_Define" for a full reply. The times are the speaker's clock, used to sign requests.
 */
public class DeezerUserInfoItem {
    public String msg;
    public String user_name = "";
    public String user_password = "";
    public String access_token = "";
    public String deezer_secret = "";
    public String time = "";
    public String fw_cur_time = "";
    public String offset_time = "";
    public String list_url = "";
}
