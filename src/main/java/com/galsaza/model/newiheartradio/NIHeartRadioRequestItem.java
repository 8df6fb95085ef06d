package com.galsaza.model.newiheartradio;

/**
 * A cached iHeartRadio web API reply: request URL, raw reply body and the user it was made for.
 */
public class NIHeartRadioRequestItem {
    public String searchUrl = "";
    public byte[] content;
    public String userName = "";
}
