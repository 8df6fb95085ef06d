/*
 * Saves and reads a password for each network SSID in the wifipwd preferences file, using the SSID
 * itself as the key; readPwd returns null for an SSID that was never written.
 */
package com.galsaza.db;

import android.content.Context;
import android.content.SharedPreferences;

public class LocalWifiPwd {
    private SharedPreferences pwdshare;
    private static final String SHAREFNAME = "wifipwd";

    public LocalWifiPwd(Context context) {
        pwdshare = context.getSharedPreferences(SHAREFNAME, Context.MODE_PRIVATE);
    }

    public void writePwd(String ssid, String pwd) {
        SharedPreferences.Editor editor = pwdshare.edit();
        editor.putString(ssid, pwd);
        editor.commit();
    }

    public String readPwd(String ssid) {
        return pwdshare.getString(ssid, null);
    }

}
