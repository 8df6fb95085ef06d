/*
 * Stores and reads music-service account data in two private SharedPreferences files: a full
 * user-info record and a separate username/password pair. The public singleton methods forward to
 * the static nested helper, which reopens the matching preference file on every call. The
 * no-argument user-info methods first take the UUID from the application's current device and stop
 * early if there is none. Passwords go through the keystore helper, encrypted on save and
 * decrypted on load, in both files.
 */
package com.galsaza.action.deezer;

import android.app.Activity;
import android.content.SharedPreferences;

import com.zentalia.app.LPMSConfig;
import com.zentalia.lpmdpkit.utils.LPMSUtil;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.deezer.DeezerUserInfoItem;
import com.galsaza.utils.StringUtils;

/**
 * Eager singleton: the private constructor plus getInstance give every caller the same instance,
 * which holds no state of its own.
 */
public class DeezerSharedPreference {
    private static final DeezerSharedPreference me = new DeezerSharedPreference();

    private DeezerSharedPreference() {
    }

    public void saveUserInfo(DeezerUserInfoItem mUserInfo, String UUID) {
        DeezerSP.saveUserInfo(mUserInfo, UUID);
    }

    /**
     * Returns without saving anything when the application has no current device or its UUID is
     * null or empty, so callers get no signal that the write was skipped.
     */
    public void saveUserInfo(DeezerUserInfoItem mUserInfo) {
        DeviceItem devItem = ZentaliaApplication.me.CurrentDevice;
        if (devItem == null) {
            return;
        }

        String UUID = devItem.devInfoExt.getDeviceUUID();
        if (UUID == null || UUID.length() == 0) return;

        saveUserInfo(mUserInfo, UUID);
    }

    /**
     * Same guards as the one-argument save, but here a missing device or empty UUID yields null
     * instead of a record.
     */
    public DeezerUserInfoItem getUserInfo() {
        DeviceItem devItem = ZentaliaApplication.me.CurrentDevice;
        if (devItem == null) {
            return null;
        }

        String UUID = devItem.devInfoExt.getDeviceUUID();
        if (UUID == null || UUID.length() == 0) return null;

        return getUserInfo(UUID);
    }

    public DeezerUserInfoItem getUserInfo(String UUID) {
        return DeezerSP.getUserInfo(UUID);
    }

    public DeezerUserInfoItem getUserLoginInfo() {
        return DeezerSP.getUserLoginInfo();
    }

    public void saveUserLoginInfo(String username, String passwrod) {
        DeezerSP.saveUserLoginInfo(username, passwrod);
    }

    public static DeezerSharedPreference getInstance() {
        return me;
    }

    /**
     * Holds the key names and a static preferences handle that every method overwrites before use,
     * so the field never carries state between calls.
     */
    private static class DeezerSP {
        private static SharedPreferences spref;
        /**
         * File names: login credentials and the full user record live in separate files, so
         * clearing one leaves the other intact.
         */
        private static final String USER_LOGIN_INFO = "DEEZER_USER_LOGIN_INFO";
        private static final String DEEZER_USER_INFO = "deezer_user_info";
        /**
         * The user name and password keys are reused in both files, each time inside its own file.
         */
        private static final String USRE_NAME = "user_name";
        private static final String USER_PASSWORD = "user_password";
        private static final String ACCESS_TOKEN = "access_token";
        private static final String TIME = "time";
        private static final String FW_CUR_TIME = "fw_cur_time";
        private static final String OFFSET_TIME = "offset_time";
        private static final String LIST_URL = "list_url";
        private static final String DEEZER_SECRET = "deezer_secret";


        public static DeezerUserInfoItem getUserInfo(String UUID) {
            spref = ZentaliaApplication.me
                    .getSharedPreferences(DEEZER_USER_INFO,
                            Activity.MODE_PRIVATE);


            // Always returns a new item, even when nothing was saved; absent keys come back as
            // empty strings.
            DeezerUserInfoItem mInfo = new DeezerUserInfoItem();
            mInfo.user_name = spref.getString(USRE_NAME, "");
            mInfo.user_password = LPMSUtil.keyStoreDecrypt(LPMSConfig.sContext, spref.getString(USER_PASSWORD, ""));
            mInfo.access_token = spref.getString(ACCESS_TOKEN, "");
            mInfo.time = spref.getString(TIME, "");
            mInfo.fw_cur_time = spref.getString(FW_CUR_TIME, "");
            mInfo.offset_time = spref.getString(OFFSET_TIME, "");
            mInfo.list_url = spref.getString(LIST_URL, "");
            mInfo.deezer_secret = spref.getString(DEEZER_SECRET, "");
            return mInfo;

        }


        public static void saveUserInfo(DeezerUserInfoItem mInfo, String UUID) {
            spref = ZentaliaApplication.me
                    .getSharedPreferences(DEEZER_USER_INFO,
                            Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = spref.edit();
            // Clearing before writing drops every old key, so fields from an earlier record never
            // survive; with a null record the commit leaves the file empty.
            editor.clear();

            if (mInfo != null) {
                editor.putString(USRE_NAME, mInfo.user_name);
                editor.putString(USER_PASSWORD, LPMSUtil.keyStoreEncrypt(LPMSConfig.sContext, mInfo.user_password));
                editor.putString(ACCESS_TOKEN, mInfo.access_token);
                editor.putString(TIME, mInfo.time);
                editor.putString(FW_CUR_TIME, mInfo.fw_cur_time);
                editor.putString(OFFSET_TIME, mInfo.offset_time);
                editor.putString(LIST_URL, mInfo.list_url);
                editor.putString(DEEZER_SECRET, mInfo.deezer_secret);
            }
            // commit writes synchronously and reports success as a boolean, which is ignored here.
            editor.commit();
        }

        public static DeezerUserInfoItem getUserLoginInfo() {
            spref = ZentaliaApplication.me
                    .getSharedPreferences(USER_LOGIN_INFO,
                            Activity.MODE_PRIVATE);

            String username = spref.getString(USRE_NAME, "");
            String password = spref.getString(USER_PASSWORD, "");
            // Unlike getUserInfo, this returns null unless both the user name and the stored
            // password are non-empty.
            if (StringUtils.isEmpty(username) || StringUtils.isEmpty(password)) {
                return null;
            } else {
                DeezerUserInfoItem mInfo = new DeezerUserInfoItem();
                mInfo.user_name = username;
                mInfo.user_password = LPMSUtil.keyStoreDecrypt(LPMSConfig.sContext, password);
                return mInfo;
            }
        }


        /**
         * No clear here: only the two keys are overwritten, so other entries in this file are
         * kept.
         */
        public static void saveUserLoginInfo(String username, String passwrod) {
            spref = ZentaliaApplication.me
                    .getSharedPreferences(USER_LOGIN_INFO,
                            Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = spref.edit();
            editor.putString(USRE_NAME, username);
            // The password is encrypted before it is stored, and getUserLoginInfo decrypts it on
            // the way back out.
            editor.putString(USER_PASSWORD, LPMSUtil.keyStoreEncrypt(LPMSConfig.sContext, passwrod));
            editor.commit();
        }
    }

}
