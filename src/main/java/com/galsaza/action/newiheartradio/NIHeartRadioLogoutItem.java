/*
 * Logout reply item filled by NIHeartRadioLoginRequest, with constants holding "ok" and "failed".
 */
package com.galsaza.action.newiheartradio;

import com.galsaza.model.newiheartradio.NIHeartRadioLoginBaseItem;

public class NIHeartRadioLogoutItem extends NIHeartRadioLoginBaseItem {
    public static final String Ok = "ok";
    public static final String Failed = "failed";
}
