/*
 * Stores per-device login details and user session data in Android SharedPreferences, using file
 * names that begin with a device UUID. A singleton created on first use forwards to the nested
 * TiDalShared helpers, which keep two files per UUID. One holds the login country, the user name
 * and a password passed through LPMSUtil.keyStoreEncrypt, and the other holds user name, id,
 * session id and country. The overloads without a UUID take it from
 * ZentaliaApplication.me.CurrentDevice, and when no device is current they do nothing or return
 * null.
 */
package com.galsaza.action.tidal;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.zentalia.lpmdpkit.utils.LPMSUtil;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.tidal.TiDalGetUserInfoItem;
import com.galsaza.model.tidal.TiDalLoginBaseItem;
import com.galsaza.model.tidal.TiDalLoginItem;

/**
 * tidal登录信息存储
 **/
public class TiDalSharedPrefer {
    private static TiDalSharedPrefer instance;

    /**
     * The instance is created on the first call and reused afterwards.
     */
    public static TiDalSharedPrefer getInstance() {
        if (instance == null)
            instance = new TiDalSharedPrefer();
        return instance;
    }

    private static class TiDalShared {

        /**
         * These are preference keys, and the login file and the status file each use their own
         * subset of them.
         */
        static final String CountryCode = "COUNTRYCODE";
        static final String Loc_UserName = "LOC_USERNAME";
        static final String Loc_UserPwd = "LOC_USERPWD";
        static final String User_Id = "USER_ID";
        static final String User_Name = "USER_NAME";
        static final String Session_Id = "SESSION_ID";
        static final String UserCountryCode = "USER_COUNTRYCODE";

        public static void saveTidalLoginInfo(String UUID, TiDalLoginBaseItem obt) {
            // The file name is the device UUID followed by tidal_login_info, so each device keeps
            // separate credentials.
            SharedPreferences sp = ZentaliaApplication.me.getSharedPreferences(UUID +"tidal_login_info", Context.MODE_PRIVATE);
            Editor ed = sp.edit();
            // The cast needs obt to be a TiDalLoginItem; any other subtype throws
            // ClassCastException.
            TiDalLoginItem o = (TiDalLoginItem) obt;
            ed.putString(CountryCode, o.countryCode);
            ed.putString(Loc_UserName, o.userName);
            // The password is written only after keyStoreEncrypt, and getTidalLoginInfo reverses
            // it with keyStoreDecrypt.
            ed.putString(Loc_UserPwd, LPMSUtil.keyStoreEncrypt(ZentaliaApplication.me, o.userpwd));
            // commit writes synchronously and returns only after the values are stored.
            ed.commit();
        }

        public static TiDalLoginBaseItem getTidalLoginInfo(String UUID) {
            SharedPreferences sp = ZentaliaApplication.me.getSharedPreferences(UUID +"tidal_login_info", Context.MODE_PRIVATE);
            TiDalLoginItem obj = new TiDalLoginItem();
            // Missing values fall back to US for the country and empty text for the name, so a new
            // item comes back even when nothing was saved.
            obj.countryCode = sp.getString(CountryCode, "US");
            obj.userName = sp.getString(Loc_UserName, "");
            obj.userpwd = LPMSUtil.keyStoreDecrypt(ZentaliaApplication.me, sp.getString(Loc_UserPwd, ""));
            return obj;
        }

        public static void saveUserInfo(String UUID, TiDalGetUserInfoItem getUserInfoItem) {
            // This uses a second file, the UUID followed by tidal_login_status, separate from the
            // credentials file.
            SharedPreferences sp = ZentaliaApplication.me.getSharedPreferences(UUID +"tidal_login_status", Context.MODE_PRIVATE);
            Editor ed = sp.edit();
            ed.putString(User_Name, getUserInfoItem.username);
            ed.putString(User_Id, getUserInfoItem.userId);
            ed.putString(Session_Id, getUserInfoItem.sessionId);
            ed.putString(UserCountryCode, getUserInfoItem.countryCode);
            ed.commit();
        }

        public static TiDalGetUserInfoItem getUserInfo(String UUID) {
            SharedPreferences sp = ZentaliaApplication.me.getSharedPreferences(UUID +"tidal_login_status", Context.MODE_PRIVATE);
            TiDalGetUserInfoItem obj = new TiDalGetUserInfoItem();
            String username = sp.getString(User_Name, "");
            String userId = sp.getString(User_Id, "");
            String sessionId = sp.getString(Session_Id, "");
            // Defaults match the login file: US for the country and empty strings for the other
            // fields.
            String userCountryCode = sp.getString(UserCountryCode, "US");
            obj.sessionId = sessionId;
            obj.countryCode = userCountryCode;
            obj.username = username;
            obj.userId = userId;
            return obj;
        }
    }

    public void saveLoginInfo(String UUID, TiDalLoginBaseItem obt) {
        TiDalShared.saveTidalLoginInfo(UUID, obt);
    }

    public TiDalLoginBaseItem getLoginInfo(String UUID) {
        return TiDalShared.getTidalLoginInfo(UUID);
    }

    public void saveUserInfo(TiDalGetUserInfoItem getUserInfoItem) {
        // With no current device the save is skipped silently.
        if (ZentaliaApplication.me.CurrentDevice == null)
            return;
        saveUserInfo(ZentaliaApplication.me.CurrentDevice.uuid, getUserInfoItem);
    }

    public void saveUserInfo(String UUID, TiDalGetUserInfoItem getUserInfoItem) {
        if (UUID == null)
            return;
        TiDalShared.saveUserInfo(UUID, getUserInfoItem);
    }

    public TiDalGetUserInfoItem getUserInfo() {
        // Returns null when no device is current, while the UUID overload returns an item filled
        // with defaults for any non-null UUID.
        if (ZentaliaApplication.me.CurrentDevice == null)
            return null;
        return getUserInfo(ZentaliaApplication.me.CurrentDevice.uuid);
    }

    public TiDalGetUserInfoItem getUserInfo(String UUID) {
        if (UUID == null)
            return null;
        return TiDalShared.getUserInfo(UUID);
    }
}
