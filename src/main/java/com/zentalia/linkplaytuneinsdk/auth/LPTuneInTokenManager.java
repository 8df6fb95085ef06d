/*
 * Manages TuneIn authorization state: init stores the client id and secret, getTokenByCode
 * exchanges a login code for user info at the account refresh endpoint, and saveUserInfo persists
 * that info plus an absolute expiry time in the manager's shared preferences. getAccessToken reads
 * the token from the manager's account and compares the stored expiry with the clock to return it
 * directly or ask the device protocol for a fresh one. getState lazily creates a random value kept
 * under its own preference key and used as the username suffix. init should run before
 * getTokenByCode, whose header and body read the static secret and client id.
 */
package com.zentalia.linkplaytuneinsdk.auth;

import android.text.TextUtils;

import com.zentalia.linkplaytuneinsdk.LPMSTuneInManager;
import com.zentalia.linkplaytuneinsdk.bean.LPTuneInUserInfo;
import com.zentalia.linkplaytuneinsdk.bean.RefreshTokenUpload;
import com.zentalia.linkplaytuneinsdk.callback.LPTuneInAccessTokenCallback;
import com.zentalia.linkplaytuneinsdk.callback.TuneInWebCallback;
import com.zentalia.linkplaytuneinsdk.utils.HttpUtils;
import com.zentalia.linkplaytuneinsdk.utils.LocationUtils;
import com.zentalia.lpmdpkit.bean.LPAccount;
import com.zentalia.lpmdpkit.callback.DeviceGetUserInfoCallback;
import com.zentalia.lpmdpkit.okhttp.HttpRequestUtils;
import com.zentalia.lpmdpkit.okhttp.OkHttpResponseItem;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.zentalia.lpmdpkit.utils.LPLogUtil;
import com.zentalia.lpmdpkit.utils.LPMSUtil;
import com.zentalia.lpmdpkit.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class LPTuneInTokenManager {
    private static final String LP_TUNEIN_USER_INFO = "lp_tunein_user_info";
    private static final String LP_TUNEIN_TOKEN_EXPIRES = "lp_tunein_token_expires";
    private static final String LP_TUNEIN_STATE = "lp_tunein_state";
    private static String sSecret;
    private static String sClientId;

    /**
     * Null or empty arguments leave the earlier value untouched, so a call can update just one of
     * the two.
     */
    public static void init(String sClientId, String sSecret) {
        if (!TextUtils.isEmpty(sClientId)) {
            LPTuneInTokenManager.sClientId = sClientId;
        }
        if (!TextUtils.isEmpty(sSecret)) {
            LPTuneInTokenManager.sSecret = sSecret;
        }
    }

    public static void getTokenByCode(String code, final TuneInWebCallback callback) {
        List<HttpRequestUtils.Param> headerList = new ArrayList<>();
        headerList.add(new HttpRequestUtils.Param("x-api-key", getSecret()));
        headerList.add(new HttpRequestUtils.Param("Content-Type", "application/json"));

        RefreshTokenUpload refreshTokenUpload = new RefreshTokenUpload();
        RefreshTokenUpload.ClientIdBean clientId = new RefreshTokenUpload.ClientIdBean();
        clientId.setPartner_id(getClientId());
        clientId.setSerial(LPMSTuneInManager.getInstance().getCurrentSerial());
        clientId.setVersion("2.0");
        refreshTokenUpload.setClient_id(clientId);

        RefreshTokenUpload.LocationBean location = new RefreshTokenUpload.LocationBean();
        location.setLatitude(LocationUtils.getInstance().getLatitude());
        location.setLongitude(LocationUtils.getInstance().getLongitude());
        refreshTokenUpload.setLocation(location);

        // The login code travels in the refresh_token field, next to partner id, device serial,
        // fixed version "2.0" and the current latitude and longitude.
        refreshTokenUpload.setRefresh_token(code);
        final String params = GsonCore.toJson(refreshTokenUpload);

        final String url = "https://account.core-api.tunein.com/account/refresh";
        HttpUtils.getInstance().post(url, new HttpRequestUtils.ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                if (data != null) {
                    OkHttpResponseItem responseItem = (OkHttpResponseItem) data;
                    LPLogUtil.d("LPMSTuneIn", "refreshToken : result received");
                    LPTuneInUserInfo item = GsonCore.fromJson(responseItem.body, LPTuneInUserInfo.class);
                    // Success needs a parsed body with a non-empty access_token; otherwise the raw
                    // body becomes the exception message and the caller sees onError through
                    // onFailure.
                    if (item != null && !TextUtils.isEmpty(item.getAccess_token())) {
                        // For a stored state "x7" the username becomes "tuneinx7"; getState
                        // creates and saves a state first if none exists.
                        item.setUsername("tunein" + getState());
                        saveUserInfo(item);
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    } else {
                        onFailure(new Exception(responseItem.body));
                    }
                } else {
                    onFailure(new Exception("getTokenByCode error : null response"));
                }
            }

            @Override
            public void onFailure(Exception e) {
                LPLogUtil.d("LPMSTuneIn", "getTokenByCode error = " + e.getMessage());
                if (callback != null) {
                    callback.onError();
                }
            }
        }, headerList, params);
    }

    /**
     * Synchronized on the class, but the refresh branch only starts the device request and returns
     * before its result arrives.
     */
    public synchronized static void getAccessToken(final LPTuneInAccessTokenCallback callback) {
        LPAccount dmrDevice = LPMSTuneInManager.getInstance().getAccount();
        if (!TextUtils.isEmpty(dmrDevice.getToken())) {
            long expires = getExpires();
            long time = System.currentTimeMillis();
            // The token is handed out while expiry is later than now minus 300000 ms; with expiry
            // 1,000,000 and now 1,200,000 it is returned and a refresh with no callback is fired
            // because expiry has passed, while at now 1,400,000 the caller instead waits for the
            // device's refreshed token.
            if (expires > (time - 300000L)) {
                // A token inside the five-minute grace period is still returned immediately, and
                // the refresh runs in the background without reporting back.
                if (expires <= time && LPMSTuneInManager.getInstance().getProtocol() != null) {
                    LPMSTuneInManager.getInstance().getProtocol().refreshTokenFromDevice("newTuneIn", null);
                }
                if (callback != null) {
                    callback.onSuccess(dmrDevice.getToken());
                }

            } else {
                if (LPMSTuneInManager.getInstance().getProtocol() != null) {
                    LPMSTuneInManager.getInstance().getProtocol().refreshTokenFromDevice("newTuneIn", new DeviceGetUserInfoCallback() {

                        @Override
                        public void onSuccess(String token) {
                            if (callback != null) {
                                callback.onSuccess(token);
                            }
                        }

                        @Override
                        public void onFailed(Exception exception) {
                            if (callback != null) {
                                callback.onError(exception);
                            }
                        }

                        @Override
                        public void gotoLogin(String str) {
                        }
                    });
                } else if (callback != null) {
                    callback.onError(new Exception("error null protocol"));
                }
            }
        } else {
            LPLogUtil.d("ContentValues", "getTidalAccessToken error null account");
            if (callback != null) {
                callback.onError(new Exception("error null account"));
            }
        }
    }

    private static String createState() {
        String state = LPMSUtil.getRandom();
        SharedPreferencesUtils.setParam(LPMSTuneInManager.getInstance().getSharedPreferences(), LP_TUNEIN_STATE, state);
        return state;
    }

    public static String getState() {
        String state = SharedPreferencesUtils.getParam(LPMSTuneInManager.getInstance().getSharedPreferences(), LP_TUNEIN_STATE);
        // Once created, the random state is saved, so later calls return the same value until the
        // preference is removed.
        return TextUtils.isEmpty(state) ? createState() : state;
    }

    public static void saveUserInfo(LPTuneInUserInfo item) {
        LPLogUtil.d("LPMSTuneIn", "saveTokenInfo");
        // Expiry is saved only for a non-null item, but the JSON entry is written in both cases.
        if (item != null) {
            saveExpires(item.getExpires());
        }
        SharedPreferencesUtils.setParamJson(LPMSTuneInManager.getInstance().getSharedPreferences(), LP_TUNEIN_USER_INFO, item);
    }

    public static LPTuneInUserInfo getUserInfo() {
        String json = SharedPreferencesUtils.getParam(LPMSTuneInManager.getInstance().getSharedPreferences(), LP_TUNEIN_USER_INFO);
        return GsonCore.fromJson(json, LPTuneInUserInfo.class);
    }

    private static void saveExpires(long expires) {
        // expires is taken as seconds and shortened by 600 s: 3600 gives now plus 3,000,000 ms.
        long time = System.currentTimeMillis() + (expires - 600L) * 1000L;
        SharedPreferencesUtils.setParamLong(LPMSTuneInManager.getInstance().getSharedPreferences(), LP_TUNEIN_TOKEN_EXPIRES, time);
    }


    private static long getExpires() {
        return SharedPreferencesUtils.getParamLong(LPMSTuneInManager.getInstance().getSharedPreferences(), LP_TUNEIN_TOKEN_EXPIRES);
    }


    /**
     * The state key is kept, so the username suffix survives a logout and later login.
     */
    public static void clearAllData() {
        SharedPreferencesUtils.removeParam(LPMSTuneInManager.getInstance().getSharedPreferences(), LP_TUNEIN_USER_INFO);
        SharedPreferencesUtils.removeParam(LPMSTuneInManager.getInstance().getSharedPreferences(), LP_TUNEIN_TOKEN_EXPIRES);
    }

    public static String getClientId() {
        return sClientId;
    }

    public static String getSecret() {
        return sSecret;
    }


}
