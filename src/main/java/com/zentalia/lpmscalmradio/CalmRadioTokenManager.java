/*
 * Persists Calm Radio login state and playback quality in the SharedPreferences supplied by
 * LPMSCalmRadioManager, so every method here needs that manager to have been initialised with a
 * context first. The saved account is stored as JSON, and its password goes through keystore
 * decryption when read back. The user info record holds the access token that getCalmRadioToken
 * returns. checkLicense posts the user info to the license check URL, saves the returned license
 * count with the user info and adjusts the stored quality from it, making up to three attempts in
 * all before reporting success anyway.
 */
package com.zentalia.lpmscalmradio;

import android.util.Log;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.okhttp.HttpRequestUtils;
import com.zentalia.lpmdpkit.okhttp.OkHttpResponseItem;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.zentalia.lpmdpkit.utils.LPLogUtil;
import com.zentalia.lpmdpkit.utils.LPMSUtil;
import com.zentalia.lpmdpkit.utils.SharedPreferencesUtils;
import com.zentalia.lpmscalmradio.bean.CalmRadioUserInfo;
import com.zentalia.lpmscalmradio.bean.LicenseBean;
import com.zentalia.lpmscalmradio.callback.CalmRadioRequestCallback;
import com.zentalia.lpmscalmradio.utils.CalmRadioHttpUtils;

public class CalmRadioTokenManager {
    private static final String TAG = "LPMSCalmRadio";

    /**
     * The preference keys all live in the same preferences file, so each clear method removes only
     * its own key and leaves the other entries in place.
     */
    private static final String CALM_RADIO_ACCOUNT = "calm_radio_account";
    private static final String CALM_RADIO_ACCOUNT_REMEMBER = "calm_radio_account_remember";

    private static final String CALM_RADIO_LOCAL_QUALITY = "calm_radio_local_quality";

    private static final String CALM_RADIO_USER_INFO = "calm_radio_user_info";

    /**
     * Attempts made by the current checkLicense chain. It is static and shared by every caller,
     * and it is reset to 0 when a chain succeeds or after its third failed attempt.
     */
    private static int mLicenseCheckCount;

    /***************************** calm radio account *****************************/

    /**
     * save calm radio account
     */
    public static synchronized void saveCalmRadioAccount(LPAccount account) {
        // No encryption happens here: the password field is serialised as it is held in account,
        // while getCalmRadioAccount runs keystore decryption on it when reading back.
        String accountJson = GsonCore.toJson(account);
        LPLogUtil.d(TAG, "saveCalmRadioAccount = " + (account != null));
        SharedPreferencesUtils.setParam(LPMSCalmRadioManager.getInstance().getSharedPreferences(), CALM_RADIO_ACCOUNT, accountJson);
    }

    /**
     * Save calm radio account remember
     */
    public static synchronized void saveCalmRadioAccountRemember(boolean remember) {
        LPLogUtil.d(TAG, "saveCalmRadioAccountRemember = " + remember);
        SharedPreferencesUtils.setParamBoolean(LPMSCalmRadioManager.getInstance().getSharedPreferences(), CALM_RADIO_ACCOUNT_REMEMBER, remember);
    }

    public static boolean getCalmRadioAccountRemember() {
        return SharedPreferencesUtils.getParamBoolean(LPMSCalmRadioManager.getInstance().getSharedPreferences(), CALM_RADIO_ACCOUNT_REMEMBER);
    }

    /**
     * get calm radio account
     */
    public static LPAccount getCalmRadioAccount() {
        // When parsing yields null, no decryption is attempted and null is returned.
        LPAccount account = GsonCore.fromJson(SharedPreferencesUtils.getParam(LPMSCalmRadioManager.getInstance().getSharedPreferences(), CALM_RADIO_ACCOUNT), LPAccount.class);
        if (account != null) {
            account.setUserPassword(LPMSUtil.keyStoreDecrypt(LPMSCalmRadioManager.getInstance().getContext(), account.getUserPassword()));
        }
        return account;
    }

    /**
     * get calm radio API auth token
     */
    public static synchronized String getCalmRadioToken() {
        // Reads the token from the user info that checkLicense saves, and returns an empty string
        // rather than null when no user info is stored.
        CalmRadioUserInfo calmRadioUserInfo = getCalmRadioUserInfo();
        Log.e(TAG, "getCalmRadioToken = " + (calmRadioUserInfo != null));
        return calmRadioUserInfo != null ? calmRadioUserInfo.getAccessToken() : "";
    }

    /***************************** calm radio local quality *****************************/

    /**
     * save calm radio local quality
     */
    public static synchronized void saveCalmRadioLocalQuality(int quality) {
        SharedPreferencesUtils.setParamInt(LPMSCalmRadioManager.getInstance().getSharedPreferences(), CALM_RADIO_LOCAL_QUALITY, quality);
    }

    /**
     * get calm radio quality
     */
    public static int getCalmRadioLocalQuality() {
        return SharedPreferencesUtils.getParamInt(LPMSCalmRadioManager.getInstance().getSharedPreferences(), CALM_RADIO_LOCAL_QUALITY);
    }

    /******************************** calm radio user info ***************************** {@link CalmRadioUserInfo}   */

    public static void checkLicense(CalmRadioUserInfo userInfo, String uuid, CalmRadioRequestCallback callback) {
        // Counted before the request, so the failure branch can tell how many attempts this chain
        // has made.
        mLicenseCheckCount++;
        CalmRadioHttpUtils.getInstance().postWithHeaders(CalmRadioHttpUtils.getInstance().getCheckUrl(), CalmRadioHttpUtils.getInstance().getRequestBody(userInfo, uuid), new HttpRequestUtils.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                // Success needs both an OkHttpResponseItem and a body that parses to a
                // LicenseBean; anything else falls through to onFailure and counts as a failed
                // attempt.
                if (response instanceof OkHttpResponseItem) {
                    LicenseBean bean = GsonCore.fromJson(((OkHttpResponseItem) response).body, LicenseBean.class);
                    if (bean != null) {
                        if (userInfo != null) {
                            userInfo.setLicense_count(bean.getLicense_count());
                            saveCalmRadioUserInfo(userInfo, uuid);
                        }
                        // With at least one license, an unset (negative) or level-1 quality is
                        // raised to 3; with no license, any quality other than 1 is forced to 1.
                        // Example: stored 2 with license_count 0 becomes 1, while stored 2 with
                        // license_count 5 stays 2.
                        int calmRadioLocalQuality = getCalmRadioLocalQuality();
                        if (bean.getLicense_count() > 0) {
                            if (calmRadioLocalQuality < 0 || calmRadioLocalQuality == 1) {
                                LPMSCalmRadioManager.getInstance().setCurrentQuality(3);
                            }
                        } else {
                            if (calmRadioLocalQuality != 1) {
                                LPMSCalmRadioManager.getInstance().setCurrentQuality(1);
                            }
                        }
                        mLicenseCheckCount = 0;
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                        return;
                    }
                }
                onFailure(new Exception(GsonCore.toJson(response)));
            }

            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                LPLogUtil.d(TAG, "checkLicense error : " + e.getMessage());
                // Retry trace: attempt 1 fails with count 1, so checkLicense runs again (count 2).
                // That fails and it runs a third time (count 3). A third failure resets the count,
                // saves the user info without updating its license count and still calls
                // onSuccess, so the caller's flow continues.
                if (mLicenseCheckCount >= 3) {
                    mLicenseCheckCount = 0;
                    saveCalmRadioUserInfo(userInfo, uuid);
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                } else {
                    checkLicense(userInfo, uuid, callback);
                }
            }
        });
    }

    /**
     * Save calm radio user info
     */
    private static synchronized void saveCalmRadioUserInfo(CalmRadioUserInfo userInfo, String uuid) {
        LPLogUtil.d(TAG, "saveCalmRadioUserInfo = " + (userInfo != null));
        if (userInfo == null) {
            return;
        }
        // Password and access token are replaced by the result of uuidDecrypt with the given uuid
        // before the record is written. After this call, both the stored copy and the caller's
        // userInfo object hold those converted values.
        userInfo.setPassword(LPMSUtil.uuidDecrypt(uuid, userInfo.getPassword(), LPMSCalmRadioManager.getInstance().getContext()));
        userInfo.setAccessToken(LPMSUtil.uuidDecrypt(uuid, userInfo.getAccessToken(), LPMSCalmRadioManager.getInstance().getContext()));
        SharedPreferencesUtils.setParamJson(LPMSCalmRadioManager.getInstance().getSharedPreferences(), CALM_RADIO_USER_INFO, userInfo);
    }

    /**
     * get calm radio user info
     */
    public static CalmRadioUserInfo getCalmRadioUserInfo() {
        // Parses the stored JSON on every call, so changing the returned object does not change
        // what is stored until it is saved again.
        return GsonCore.fromJson(SharedPreferencesUtils.getParam(LPMSCalmRadioManager.getInstance().getSharedPreferences(), CALM_RADIO_USER_INFO), CalmRadioUserInfo.class);
    }

    /**
     * clear calm radio Account
     */
    public static void clearCalmRadioAccount() {
        SharedPreferencesUtils.removeParam(LPMSCalmRadioManager.getInstance().getSharedPreferences(), CALM_RADIO_ACCOUNT);
    }

    /**
     * clear calm radio user info
     */
    public static void clearCalmRadioUserInfo() {
        SharedPreferencesUtils.removeParam(LPMSCalmRadioManager.getInstance().getSharedPreferences(), CALM_RADIO_USER_INFO);
    }
}
