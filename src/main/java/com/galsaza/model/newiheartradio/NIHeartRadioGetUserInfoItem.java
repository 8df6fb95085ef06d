/*
 * Serializable user info holding credentials, session and profile ids, country, API endpoint and
 * host, plus three constant message texts for msg.
 */
package com.galsaza.model.newiheartradio;

import com.galsaza.action.newiheartradio.newiheartradio_test.IHeartRadioConstants;

import java.io.Serializable;

public class NIHeartRadioGetUserInfoItem implements Serializable{

	public static final String LOGIN = "Auto_Define";
	public static final String Not_Login = "not login";
	public static final String Action_Timeout = "action timeout";
	public String msg = "";
    public String name = "";
    public String user_password = "";
    public String sessionId = "";
    public String profileId = "";
    public String customRadio = "";
    /**
     * Country defaults to US and apiUrl to the shared constant, so a new object already carries
     * both before anything fills it.
     */
    public String countryCode = "US";
    public String apiUrl = IHeartRadioConstants.apiUrl;
    public String hostName = "";
}
