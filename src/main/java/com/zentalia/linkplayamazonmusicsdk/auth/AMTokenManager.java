/*
 * Keeps one Amazon login in the SDK's SharedPreferences. It trades an authorization code for a
 * token, fetches the user profile, and hands out the access token, refreshing it through the
 * device protocol or directly against the token endpoint. Every stored expiry is now plus
 * expires_in minus 600 seconds, so the token counts as expired ten minutes early. init must run
 * first, because both token requests read the client id and secret that it sets. All state is
 * static, so isRefreshing, mRefreshCount and REFRESH_LOCK are shared by every caller.
 */
package com.zentalia.linkplayamazonmusicsdk.auth;

import android.text.TextUtils;

import com.zentalia.linkplayamazonmusicsdk.LPMSAmazonMusicManager;
import com.zentalia.linkplayamazonmusicsdk.callback.LPAMAuthCallback;
import com.zentalia.linkplayamazonmusicsdk.callback.LPAmazonMusicAccessTokenCallback;
import com.zentalia.linkplayamazonmusicsdk.model.AMTokenInfo;
import com.zentalia.linkplayamazonmusicsdk.model.AMUserInfo;
import com.zentalia.linkplayamazonmusicsdk.utils.AMHttpUtils;
import com.zentalia.linkplayamazonmusicsdk.utils.AMToolUtils;
import com.zentalia.lpmdpkit.callback.DeviceGetUserInfoCallback;
import com.zentalia.lpmdpkit.okhttp.HttpRequestUtils;
import com.zentalia.lpmdpkit.okhttp.OkHttpResponseItem;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.zentalia.lpmdpkit.utils.LPLogUtil;
import com.zentalia.lpmdpkit.utils.SharedPreferencesUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Amazon Music token 管理
 */
public class AMTokenManager {
    private static final String TAG = "LPMSAmazonMusic";
    /**
     * SharedPreferences keys for the raw token JSON, the user profile JSON and the expiry time in
     * epoch milliseconds.
     */
    private static final String AM_TOKEN_INFO = "am_token_info";
    private static final String AM_USER_INFO = "am_user_info";
    private static final String AM_TOKEN_EXPIRES = "am_token_expires";
    /**
     * Set when getAMAccessToken queues a background refresh and cleared once that refresh ends, so
     * no second one is queued meanwhile.
     */
    private static boolean isRefreshing = false;
    /**
     * Set by init; these stay null until init runs and are sent as they are in code-exchange and
     * refresh requests.
     */
    private static String sClientId;
    private static String sSecret;
    /**
     * Counts failed refresh attempts in refreshToken(String). It is static, so all callers share
     * it, and it is reset when it reaches 3 or a refresh succeeds.
     */
    private static int mRefreshCount = 0;
    /** Held around refreshToken(String), so two refreshes never run at once. */
    private static final Object REFRESH_LOCK = new Object();


    /**
     * Exchanges a code through an authorization_code grant. On HTTP 200 with a non-empty access
     * token it stores the token JSON and expiry, then calls getAMUser, which ends in onSuccess.
     * Any other response, and any network failure, ends in onError.
     */
    public static void getAMTokenByCode(String code, final LPAMAuthCallback lpamAuthCallback) {

        // Without a callback no request is made, since the result would have nowhere to go.
        if (lpamAuthCallback == null) return;
        List<HttpRequestUtils.Param> headers = new ArrayList<>();
        headers.add(new HttpRequestUtils.Param("Host", "api.amazon.com"));
        headers.add(new HttpRequestUtils.Param("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8"));
        List<HttpRequestUtils.Param> params=new ArrayList<>();
        params.add(new HttpRequestUtils.Param("grant_type","authorization_code"));
        params.add(new HttpRequestUtils.Param("code",code));
        params.add(new HttpRequestUtils.Param("client_id",getClientId()));
        params.add(new HttpRequestUtils.Param("client_secret",getSecret()));
        // If decoding throws, content stays empty and an empty redirect_uri is sent.
        String content="";
        try {
            content = URLDecoder.decode("https://redirect.example/alexa.php", "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.add(new HttpRequestUtils.Param("redirect_uri",content));



        AMHttpUtils.getInstance().post("https://api.amazon.com/auth/o2/token/", new HttpRequestUtils.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                // Only an OkHttpResponseItem is read; a response of any other type falls through
                // to onError.
                if (response instanceof OkHttpResponseItem) {
                    OkHttpResponseItem item = (OkHttpResponseItem) response;
                    LPLogUtil.d(TAG, "getAMTokenByCode response code = " + item.code);
                    if (item.code == 200) {
                        AMTokenInfo amTokenInfo = GsonCore.fromJson(item.body, AMTokenInfo.class);
                        if (amTokenInfo != null && !TextUtils.isEmpty(amTokenInfo.getAccess_token())) {
                            saveAmTokenInfo(item.body);
                            saveAmExpires(amTokenInfo.getExpires_in());
                            getAMUser(lpamAuthCallback);
                            return;
                        }
                    }
                }
                lpamAuthCallback.onError();
            }

            @Override
            public void onFailure(Exception e) {
                lpamAuthCallback.onError();
            }
        }, headers,params);

    }


    /**
     * 获取用户信息
     *
     * @param lpamAuthCallback 回调
     */
    public static void getAMUser(final LPAMAuthCallback lpamAuthCallback) {
        // The profile is requested only when no stored user info has a non-empty name. onSuccess
        // is called on every path, even when the request fails or returns a non-200 code; in those
        // cases the stored user info is left unchanged.
        AMUserInfo amUserInfo = getAMUserInfo();
        if (amUserInfo == null || TextUtils.isEmpty(amUserInfo.getName())) {
            AMHttpUtils.getInstance().getWithHeaders("https://api.amazon.com/user/profile?", new HttpRequestUtils.ResultCallback() {
                @Override
                public void onSuccess(Object response) {
                    if (response != null) {
                        OkHttpResponseItem item = (OkHttpResponseItem) response;
                        if (item.code == 200) {
                            String userInfo = item.body;
                            LPLogUtil.d(TAG, "get user info = " + userInfo);
                            saveAMUserInfo(userInfo);
                        }
                    }
                    lpamAuthCallback.onSuccess();
                }

                @Override
                public void onFailure(Exception e) {
                    e.printStackTrace();
                    lpamAuthCallback.onSuccess();
                }
            });
        } else {
            if (lpamAuthCallback != null) {
                lpamAuthCallback.onSuccess();
            }
        }
    }

    /**
     * Example with a stored expiry of 10:00: at 10:03 the cached token is returned and a device
     * refresh fires with no callback; from 10:05 on, refreshToken(callback) runs and the callback
     * gets the device's result instead. Because the stored expiry sits ten minutes before
     * expires_in runs out, a token handed out in that five-minute window is still within its
     * lifetime.
     */
    public synchronized static void getAccessToken(final LPAmazonMusicAccessTokenCallback callback) {
        AMTokenInfo amTokenInfo = getAMTokenInfo();
        if (amTokenInfo == null || TextUtils.isEmpty(amTokenInfo.getAccess_token())) {
            LPLogUtil.d(TAG, "getAccessToken error null account");
            if (callback != null) callback.onError(new Exception("error null account"));
            return;
        }
        long expires = getAMExpires();
        long time = System.currentTimeMillis();
        if (expires <= time - 5 * 60 * 1000) {
            refreshToken(callback);
        } else {
            if (expires <= time) {
                if (LPMSAmazonMusicManager.getInstance().getProtocol() != null) {
                    LPMSAmazonMusicManager.getInstance().getProtocol().refreshTokenFromDevice("Prime", null);
                }
            }
            if(callback != null) callback.onSuccess(amTokenInfo.getAccess_token());
        }
    }

    /**
     * Asks the device protocol to refresh the "Prime" token and forwards the token or exception to
     * the callback. Nothing is written to local storage here. A gotoLogin reply reaches neither
     * callback method.
     */
    public static void refreshToken(final LPAmazonMusicAccessTokenCallback callback) {
        if (LPMSAmazonMusicManager.getInstance().getProtocol() != null) {
            LPMSAmazonMusicManager.getInstance().getProtocol().refreshTokenFromDevice("Prime", new DeviceGetUserInfoCallback() {
                @Override
                public void gotoLogin(String loginUrl) {

                }

                @Override
                public void onSuccess(String token) {
                    if (callback != null) {
                        callback.onSuccess(token);
                    }
                }

                @Override
                public void onFailed(Exception e) {
                    if (callback != null) {
                        callback.onError(e);
                    }
                }
            });
        } else {
            // With no protocol set there is no refresh path, so the callback gets an error.
            LPLogUtil.d(TAG, "getAccessToken error null Protocol");
            if (callback != null) callback.onError(new Exception("error null Protocol"));
        }
    }


    /**
     * Synchronous version of getAccessToken that refreshes against the token endpoint itself. It
     * returns "" when no token is stored. It blocks on a refresh when the stored expiry is five or
     * more minutes past. Otherwise it returns the cached token, queueing one background refresh if
     * the expiry has passed by less than five minutes.
     */
    public synchronized static String getAMAccessToken() {
        AMTokenInfo amTokenInfo = getAMTokenInfo();
        if (amTokenInfo == null || TextUtils.isEmpty(amTokenInfo.getAccess_token())) {
            return "";
        }
        long expires = getAMExpires();
        long time = System.currentTimeMillis();
        if (expires <= time - 5 * 60 * 1000) {
            // This call also holds the class monitor during the network request, so other
            // synchronized methods of this class wait until it finishes.
            synchronized (REFRESH_LOCK) {
                return refreshToken(amTokenInfo.getRefresh_token());
            }
        } else {
            if (expires <= time) {
                // Only the first caller in the grace window queues work; later callers just get
                // the cached token.
                if (!isRefreshing) {
                    isRefreshing = true;
                    AMToolUtils.getCachedThread().execute(new Runnable() {
                        @Override
                        public void run() {
                            synchronized (REFRESH_LOCK) {
                                // The returned token is dropped; on success refreshToken(String)
                                // has already stored the new token and expiry for later calls to
                                // read.
                                refreshToken(amTokenInfo.getRefresh_token());
                                isRefreshing = false;
                            }
                        }
                    });
                }
            }
            // The stale-but-usable token is returned right away, even while the background refresh
            // is still running.
            return amTokenInfo.getAccess_token();
        }

    }


    /**
     * Posts a refresh_token grant and waits for the response. On HTTP 200 with parseable JSON it
     * stores the body and the new expiry, resets the failure count and returns the new access
     * token. Otherwise it counts a failure and calls itself again with no delay. Every caller
     * holds REFRESH_LOCK, and the count returns to 0 when a call ends, so one call makes at most
     * three requests before returning "".
     */
    private static String refreshToken(String refresh_token) {
        if(TextUtils.isEmpty(refresh_token)){
            return "";
        }
        List<HttpRequestUtils.Param> headers = new ArrayList<>();
        headers.add(new HttpRequestUtils.Param("Host", "api.amazon.com"));
        headers.add(new HttpRequestUtils.Param("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8"));
        List<HttpRequestUtils.Param> params=new ArrayList<>();
        params.add(new HttpRequestUtils.Param("grant_type","refresh_token"));
        params.add(new HttpRequestUtils.Param("refresh_token",refresh_token));
        params.add(new HttpRequestUtils.Param("client_id",getClientId()));
        params.add(new HttpRequestUtils.Param("client_secret",getSecret()));
        try {
            OkHttpResponseItem item = AMHttpUtils.getInstance().postExecute("https://api.amazon.com/auth/o2/token/", headers, params);
            LPLogUtil.d(TAG, "refreshToken code = " + (item != null ? item.code : -1));
            if (item !=null && item.code == 200) {
                AMTokenInfo amTokenInfo = GsonCore.fromJson(item.body, AMTokenInfo.class);
                if (amTokenInfo != null) {
                    SharedPreferencesUtils.setParam(LPMSAmazonMusicManager.getInstance().getSharedPreferences(), AM_TOKEN_INFO, item.body);
                    // Same expiry rule as saveAmExpires; the whole response body replaces the
                    // stored token JSON.
                    SharedPreferencesUtils.setParamLong(LPMSAmazonMusicManager.getInstance().getSharedPreferences(), AM_TOKEN_EXPIRES, System.currentTimeMillis() + 1000L * (amTokenInfo.getExpires_in()  - 600L ));
                    mRefreshCount = 0;
                    return amTokenInfo.getAccess_token();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LPLogUtil.e(TAG, "exception ::: " + e.toString() + "\n" + Arrays.toString(e.getStackTrace()).replace(",", "\n"));
        }
        // Parse failures, non-200 codes and exceptions all count as one failed attempt.
        mRefreshCount++;
        if (mRefreshCount >= 3) {
            LPLogUtil.e(TAG, "Token刷新3次失败");
            mRefreshCount = 0;
            return "";
        }
        return refreshToken(refresh_token);
    }

    /**
     * Stores a token obtained elsewhere under the same keys as the code flow. The user info gets
     * only the customer id. The expiry is counted from the time of this call, not from when the
     * token was issued.
     */
    public static void saveAmUserInfo(AMTokenInfo amTokenInfo, String customerId) {
        saveAmTokenInfo(GsonCore.toJson(amTokenInfo));
        saveAmExpires(amTokenInfo.getExpires_in());
        AMUserInfo userInfo = new AMUserInfo();
        userInfo.setUser_id(customerId);
        saveAMUserInfo(GsonCore.toJson(userInfo));
    }

    private static void saveAmTokenInfo(String amTokenInfo) {
        SharedPreferencesUtils.setParam(LPMSAmazonMusicManager.getInstance().getSharedPreferences(), AM_TOKEN_INFO, amTokenInfo);
    }

    /**
     * Turns expires_in seconds into an absolute epoch-millisecond deadline ten minutes early: with
     * expires_in 3600 at time T, it stores T + 3,000,000 ms, i.e. 50 minutes ahead.
     */
    private static void saveAmExpires(long amExpires) {
        SharedPreferencesUtils.setParamLong(LPMSAmazonMusicManager.getInstance().getSharedPreferences(), AM_TOKEN_EXPIRES, System.currentTimeMillis() + 1000L * (amExpires  - 600L ));
    }

    /**
     * Parses the stored JSON on every call. Callers here treat a null result or an empty access
     * token as "not logged in".
     */
    public static AMTokenInfo getAMTokenInfo() {
        return GsonCore.fromJson(SharedPreferencesUtils.getParam(LPMSAmazonMusicManager.getInstance().getSharedPreferences(), AM_TOKEN_INFO), AMTokenInfo.class);
    }


    private static void saveAMUserInfo(String amUserInfo) {
        SharedPreferencesUtils.setParam(LPMSAmazonMusicManager.getInstance().getSharedPreferences(), AM_USER_INFO, amUserInfo);
    }

    public static AMUserInfo getAMUserInfo() {
        return GsonCore.fromJson(SharedPreferencesUtils.getParam(LPMSAmazonMusicManager.getInstance().getSharedPreferences(), AM_USER_INFO), AMUserInfo.class);
    }


    private static long getAMExpires() {
        return SharedPreferencesUtils.getParamLong(LPMSAmazonMusicManager.getInstance().getSharedPreferences(), AM_TOKEN_EXPIRES);
    }


    /**
     * Removes token, user info and expiry; the client id and secret set by init stay in place.
     */
    public static void clearAllData() {
        SharedPreferencesUtils.removeParam(LPMSAmazonMusicManager.getInstance().getSharedPreferences(), AM_TOKEN_INFO);
        SharedPreferencesUtils.removeParam(LPMSAmazonMusicManager.getInstance().getSharedPreferences(), AM_USER_INFO);
        SharedPreferencesUtils.removeParam(LPMSAmazonMusicManager.getInstance().getSharedPreferences(), AM_TOKEN_EXPIRES);
    }

    /**
     * 获取客户端id
     *
     * @return clientId for you project
     */
    public static String getClientId() {
        return sClientId;
    }

    /**
     * 获取secret
     *
     * @return secret for you project
     */
    public static String getSecret() {
        return sSecret;
    }

    /**
     * Run this before any code exchange or direct refresh; until then getClientId and getSecret
     * return null when those requests are built.
     */
    public static void init(String clientId, String secret) {
        sClientId = clientId;
        sSecret = secret;
    }

}
