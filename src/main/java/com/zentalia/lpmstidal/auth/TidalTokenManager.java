/*
 * Manages the account's OAuth tokens. authLogin exchanges an authorization code for tokens, and
 * saveUserInfoFromDevice stores tokens that come from a device. Both keep a TidalUserInfo JSON
 * record and an expiry value in the manager's SharedPreferences, then fetch a session id through
 * getSession. getTidalAccessToken hands out the stored access token while it is unexpired and
 * otherwise asks the device protocol for a new one. getPremiumState builds on that to update the
 * manager's free flag. init must supply the client id and secret first, because the token requests
 * send them in their form bodies.
 */
package com.zentalia.lpmstidal.auth;

import android.text.TextUtils;
import android.util.Log;

import com.zentalia.lpmdpkit.callback.DeviceGetUserInfoCallback;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.zentalia.lpmdpkit.utils.LPLogUtil;
import com.zentalia.lpmdpkit.utils.LPMSUtil;
import com.zentalia.lpmdpkit.utils.SharedPreferencesUtils;
import com.zentalia.lpmdpkit.utils.ThreadPoolUtil;
import com.zentalia.lpmstidal.LPMSTidalManager;
import com.zentalia.lpmstidal.bean.TidalPremiumBean;
import com.zentalia.lpmstidal.bean.TidalSession;
import com.zentalia.lpmstidal.bean.TidalUserInfo;
import com.zentalia.lpmstidal.callback.LPTidalAccessTokenCallback;
import com.zentalia.lpmstidal.callback.LPTidalAuthCallback;
import com.zentalia.lpmstidal.callback.LPTidalRequestCallback;
import com.zentalia.lpmstidal.utils.ClientUtil;
import com.zentalia.lpmstidal.utils.TidalUrlUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Arrays;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class TidalTokenManager {
    private static final String TAG = "LPMSTidal";

    private static final String TIDAL_USER_INFO = "tidal_user_info";
    private static final String TIDAL_TOKEN_EXPIRES = "tidal_token_expires";
    private static final String TIDAL_LOCAL_QUALITY = "tidal_local_quality";
    /**
     * Counts attempts in the current refreshToken retry chain. It is reset to zero on success or
     * after the third failure.
     */
    private static int mRefreshCount = 0;

    /**
     * Counts failed getPremiumState attempts. A call with a non-null callback restarts it at zero;
     * retries pass null, so they keep counting.
     */
    private static int mRequestPremiumStateCount = 0;

    private static String sClientId;
    private static String sSecret;

    /**
     * 设置自己的配置
     */
    public static void init(String clientId, String secret) {
        if (!TextUtils.isEmpty(clientId)) {
            sClientId = clientId;
        }
        if (!TextUtils.isEmpty(secret)) {
            sSecret = secret;
        }
    }

    /**
     * Exchanges an authorization code for tokens with an asynchronous form POST. The callback runs
     * on OkHttp's callback thread. It gets the access token on success, or an error on network
     * failure, a non-2xx status, an empty body, or a body that yields no TidalUserInfo.
     */
    static void authLogin(String code, final LPTidalAuthCallback callback) {
        StringBuilder builder = new StringBuilder();
        try {
            // The stored redirect URL is decoded before it is appended. The other values go into
            // the body exactly as given, without form encoding.
            builder.append("code=").append(code)
                    .append("&client_id=").append(getClientId())
                    .append("&client_secret=").append(getSecret())
                    .append("&scope=r_usr+w_usr+w_sub")
                    .append("&grant_type=authorization_code")
                    .append("&redirect_uri=").append(URLDecoder.decode(LPMSTidalManager.getInstance().getRedirectUrl(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), builder.toString());
        Request request = new Request.Builder()
                .url("https://auth.tidal.com/v1/oauth2/token")
                .post(body)
                .addHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8")
                .build();
        ClientUtil.getInstance().getHttp1_1Client().newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body is read fully and closed before the status is checked, so the
                        // error path also consumes it.
                        ResponseBody body = response.body();

                        String result = "";
                        if (body != null) {
                            result = body.string();
                            body.close();
                        }

                        String message = "authLogin : code = " + response.code();
                        Log.i(TAG, message);
                        boolean isSuccess = false;
                        if (response.isSuccessful() && !TextUtils.isEmpty(result)) {
                            final TidalUserInfo tidalUserInfo = GsonCore.fromJson(result, TidalUserInfo.class);
                            if (tidalUserInfo != null) {
                                // isSuccess is set before the worker runs, so the error branch
                                // below cannot also fire for a parsed response.
                                isSuccess = true;
                                // Saving and the session request run on a cached worker because
                                // getSession makes a blocking network call. The callback gets the
                                // token before the session id is fetched, so the stored record may
                                // not hold one yet when the caller continues.
                                ThreadPoolUtil.getCachedThread().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Passing true also stores expires_in under the expiry key
                                        // that getTidalAccessToken reads.
                                        saveTidalUserInfo(tidalUserInfo, true);
                                        if (callback != null) {
                                            callback.onSuccess(tidalUserInfo.getAccess_token());
                                        }

                                        getSession(tidalUserInfo);
                                    }
                                });
                            }
                        }
                        if (!isSuccess && callback != null) {
                            callback.onError(new Exception(message));
                        }
                    }
                });
    }

    /**
     * Fetches and stores a session id only when the given record has none. The request is
     * synchronous, so the callers in this class run it on worker threads. The record is saved with
     * isExpires false, which keeps the stored expiry, even when the request failed. Returns the
     * record's session id, which may still be empty, or an empty string for a null record.
     */
    public static String getSession(final TidalUserInfo tidalUserInfo) {
        if (tidalUserInfo != null && TextUtils.isEmpty(tidalUserInfo.getSessionId())) {

            String error = "";
            try {
                Request request = new Request.Builder()
                        .url("https://api.tidal.com/v1/sessions")
                        .get()
                        .addHeader("Authorization", "Bearer " + tidalUserInfo.getAccess_token())
                        .build();
                // Builds a copy of the shared client for this one blocking call.
                OkHttpClient okHttpClient = ClientUtil.getInstance().getHttp1_1Client().newBuilder().build();
                Call call = okHttpClient.newCall(request);
                Response response = call.execute();
                ResponseBody body = response.body();
                String result = "";
                if (body != null) {
                    result = body.string();
                    body.close();
                }

                // error is logged afterwards on every path, including success, so it carries the
                // status and the body.
                error = "getSession : code = " + response.code() + "\nresult = " + result;
                if (response.isSuccessful() && !TextUtils.isEmpty(result)) {
                    TidalSession session = GsonCore.fromJson(result, TidalSession.class);
                    LPLogUtil.d(TAG, "session = " + GsonCore.toJson(session));
                    if (session != null) {
                        Log.e(TAG, "seesion id = " + session.getSessionId());
                        tidalUserInfo.setSessionId(session.getSessionId());
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                error = e.getMessage();
            }

            LPLogUtil.e(TAG, error);

            saveTidalUserInfo(tidalUserInfo, false);
            LPLogUtil.d(TAG, "tidal user info = " + GsonCore.toJson(getTidalUserInfo()));
        }
        return tidalUserInfo == null ? "" : tidalUserInfo.getSessionId();
    }

    /**
     * Refreshes the manager's free flag from the premium endpoint. The caller's callback receives
     * onSuccess with empty strings once, whether or not the check worked. Failures retry with a
     * null callback. For example, the first call sets the count to 0; failures raise it to 1 and
     * then 2, each followed by a retry; the third failure makes it 3 and stops. That gives at most
     * three attempts.
     */
    public static void getPremiumState(final LPTidalRequestCallback lpTidalRequestCallback) {
        LPLogUtil.i(TAG, "getPremiumState count = " + mRequestPremiumStateCount);
        if (lpTidalRequestCallback != null) {
            mRequestPremiumStateCount = 0;
        }
        getTidalAccessToken(new LPTidalAccessTokenCallback() {
            @Override
            public void onSuccess(final String tidalAccessToken) {
                ThreadPoolUtil.getCachedThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        LPLogUtil.i(TAG, "getPremiumState access token empty = " + TextUtils.isEmpty(tidalAccessToken));
                        boolean isSuccess = false;
                        if (!TextUtils.isEmpty(tidalAccessToken)) {
                            try {
                                Request request = new Request.Builder()
                                        .url(TidalUrlUtil.getPremiumUrl())
                                        .get()
                                        .addHeader("Authorization", "Bearer " + tidalAccessToken)
                                        .build();
                                OkHttpClient okHttpClient = ClientUtil.getInstance().getHttp1_1Client().newBuilder().build();
                                Call call = okHttpClient.newCall(request);
                                Response response = call.execute();
                                ResponseBody body = response.body();
                                String result = "";
                                if (body != null) {
                                    result = body.string();
                                    body.close();
                                }

                                LPLogUtil.d(TAG, "getPremiumState = " + result);
                                if (response.isSuccessful() && !TextUtils.isEmpty(result)) {
                                    TidalPremiumBean tidalPremiumBean = GsonCore.fromJson(result, TidalPremiumBean.class);
                                    if (tidalPremiumBean != null) {
                                        // free is the inverse of premium access. A parse that
                                        // yields null leaves the account marked not free.
                                        LPMSTidalManager.getInstance().setFree(!tidalPremiumBean.isPremiumAccess());

                                    } else {
                                        LPMSTidalManager.getInstance().setFree(false);

                                    }
                                    // Any 2xx response with a body counts as success, even when
                                    // parsing gave null, so it is not retried.
                                    isSuccess = true;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                LPLogUtil.e(TAG, "getPremiumState error = " + e.getMessage());
                            }
                        }

                        if (lpTidalRequestCallback != null) {
                            lpTidalRequestCallback.onSuccess("", "");
                        }

                        // The retry runs from this worker thread and starts a new token lookup
                        // through getTidalAccessToken.
                        if (!isSuccess) {
                            mRequestPremiumStateCount++;
                            if (mRequestPremiumStateCount < 3) {
                                getPremiumState(null);
                            }
                        }
                    }
                });

            }

            @Override
            public void onError(Exception e) {
                if (lpTidalRequestCallback != null) {
                    lpTidalRequestCallback.onSuccess("", "");
                }

                LPLogUtil.e(TAG, "getTidalAccessToken error = " + e.getMessage());
                mRequestPremiumStateCount++;
                if (mRequestPremiumStateCount < 3) {
                    getPremiumState(null);
                }
            }
        });
    }

    /**
     * Posts a refresh_token grant synchronously. On success it stores the new record with its
     * expiry and returns the access token. It proceeds only when the stored record holds a refresh
     * token, yet it sends the refreshToken argument. Failures retry by recursion: mRefreshCount
     * goes to 1 and then 2, each followed by a retry, and at 3 it is reset to 0 and an empty
     * string is returned. That makes at most three requests per chain.
     */
    private static String refreshToken(final String refreshToken) {
        TidalUserInfo tidalUserInfo = getTidalUserInfo();

        Log.e(TAG, "refresh token = " + GsonCore.toJson(tidalUserInfo));
        if (tidalUserInfo == null || TextUtils.isEmpty(tidalUserInfo.getRefresh_token())) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        builder.append("grant_type=refresh_token")
                .append("&refresh_token=").append(refreshToken)
                .append("&client_id=").append(getClientId())
                .append("&client_secret=").append(getSecret())
                .append("&scope=r_usr+w_usr+w_sub");
        RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), builder.toString());
        Request request = new Request.Builder()
                .url("https://auth.tidal.com/v1/oauth2/token")
                .post(body)
                .addHeader("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8")
                .build();
        try {
            OkHttpClient okHttpClient = ClientUtil.getInstance().getHttp1_1Client();
            Call call = okHttpClient.newCall(request);
            Response response = call.execute();
            ResponseBody responseBody = response.body();
            String result = "";
            if (responseBody != null) {
                result = responseBody.string();
                responseBody.close();
            }

            Log.i(TAG, "refreshToken = " + result);
            if (response.isSuccessful() && !TextUtils.isEmpty(result)) {
                final TidalUserInfo tidalUserInfo1 = GsonCore.fromJson(result, TidalUserInfo.class);
                if (tidalUserInfo1 != null) {
                    // Success resets the counter, so the next refresh chain again gets three
                    // tries.
                    mRefreshCount = 0;
                    saveTidalUserInfo(tidalUserInfo1, true);
                    return tidalUserInfo1.getAccess_token();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "exception ::: " + e.toString() + "\n" + Arrays.toString(e.getStackTrace()).replace(",", "\n"));
        }
        mRefreshCount++;
        if (mRefreshCount >= 3) {
            mRefreshCount = 0;
            Log.e(TAG, "token刷新3次失败...");
            return "";
        }
        return refreshToken(refreshToken);
    }

    /**
     * Delivers an access token to the callback. The method is synchronized, so concurrent callers
     * check the stored state one at a time. With no stored record or an empty access token it
     * fails at once with an error.
     */
    public synchronized static void getTidalAccessToken(final LPTidalAccessTokenCallback callback) {
        TidalUserInfo tidalUserInfo = getTidalUserInfo();
        if (tidalUserInfo == null || TextUtils.isEmpty(tidalUserInfo.getAccess_token())) {
            LPLogUtil.e(TAG, "getTidalAccessToken error null account");
            if (callback != null) {
                callback.onError(new Exception("error null account"));
            }
            return;
        }
        long expires = getTidalExpires();
        long cur = System.currentTimeMillis() / 1000;

        // The stored expiry is compared with the current time in seconds. For example, with expiry
        // 1000 and now 800 the token is still valid. Because 1000 is within 300 seconds of 800, a
        // device refresh is also started with no callback, and the cached token is still returned.
        if (expires > cur) {
            if (expires <= cur + 5 * 60 && LPMSTidalManager.getInstance().getProtocol() != null) {
                LPMSTidalManager.getInstance().getProtocol().refreshTokenFromDevice("Tidal", null);
            }
            if (callback != null) {
                callback.onSuccess(tidalUserInfo.getAccess_token());
            }
        } else {
            // An expired token is replaced only through the device protocol, and the token it
            // returns goes straight to the callback without being stored here. gotoLogin does
            // nothing, so on that path the callback is never called. Without a protocol, the
            // caller gets a token expired error.
            if (LPMSTidalManager.getInstance().getProtocol() != null) {
                LPMSTidalManager.getInstance().getProtocol().refreshTokenFromDevice("Tidal", new DeviceGetUserInfoCallback() {
                    @Override
                    public void onSuccess(String tidalaccesstoken) {
                        if (callback != null) {
                            callback.onSuccess(tidalaccesstoken);
                        }
                    }


                    @Override
                    public void onFailed(Exception e) {
                        if (callback != null) {
                            callback.onError(e);
                        }
                    }

                    @Override
                    public void gotoLogin(String loginurl) {

                    }
                });

            } else if (callback != null) {
                callback.onError(new Exception("token expired"));
            }
        }
    }

    /**
     * 存token
     */
    public static void saveUserInfoFromDevice(TidalUserInfo tidalUserInfo, String uuid) {
        // The incoming access token is passed through LPMSUtil.uuidDecrypt with the uuid and the
        // manager's context, and the result replaces it before saving. tidalUserInfo must not be
        // null.
        String access_token = LPMSUtil.uuidDecrypt(uuid, tidalUserInfo.getAccess_token(), LPMSTidalManager.getInstance().getContext());
        tidalUserInfo.setAccess_token(access_token);
        saveToken(tidalUserInfo);
    }

    /**
     * 存token
     */
    private static void saveToken(TidalUserInfo tidalUserInfo) {
        //1.读取之前的信息,不是同一个用户需要清楚用户信息
        TidalUserInfo oldToken = getTidalUserInfo();
        // For the same user id, only the access token and expiry of the old record change, so its
        // refresh token and session id survive. If the user differs, or either record lacks a
        // user, the old data is cleared and the new record is stored whole.
        if (oldToken != null && oldToken.getUser() != null && tidalUserInfo.getUser() != null) {
            if (oldToken.getUser().getUserId() == tidalUserInfo.getUser().getUserId()) {
                oldToken.setAccess_token(tidalUserInfo.getAccess_token());
                oldToken.setExpires_in(tidalUserInfo.getExpires_in());
                saveTidalUserInfo(oldToken, true);
            } else {
                //清掉无效的token
                clearTidalUserInfo();
                saveTidalUserInfo(tidalUserInfo, true);
            }
        } else {
            clearTidalUserInfo();
            saveTidalUserInfo(tidalUserInfo, true);
        }
        // The session is fetched for whatever record is now stored. getSession skips the request
        // when that record already has a session id, as a kept record of the same user may.
        ThreadPoolUtil.getCachedThread().execute(new Runnable() {
            @Override
            public void run() {
                getSession(getTidalUserInfo());
            }
        });
    }

    /**
     * Overwrites the stored record, and ignores null input. An empty refresh token in the new
     * record is replaced by the stored one, so responses without a refresh token do not lose it.
     * With isExpires false, as getSession passes, the stored expiry is left untouched.
     */
    public static synchronized void saveTidalUserInfo(TidalUserInfo tidalUserInfo, boolean isExpires) {
        LPLogUtil.d(TAG, "saveTidalUserInfo = " + GsonCore.toJson(tidalUserInfo));
        if (tidalUserInfo == null) {
            return;
        }
        TidalUserInfo oldToken = getTidalUserInfo();
        if (oldToken != null && TextUtils.isEmpty(tidalUserInfo.getRefresh_token())) {
            tidalUserInfo.setRefresh_token(oldToken.getRefresh_token());
        }
        if (isExpires) {
            SharedPreferencesUtils.setParamLong(LPMSTidalManager.getInstance().getSharedPreferences(), TIDAL_TOKEN_EXPIRES, tidalUserInfo.getExpires_in());
        }
        SharedPreferencesUtils.setParamJson(LPMSTidalManager.getInstance().getSharedPreferences(), TIDAL_USER_INFO, tidalUserInfo);
    }

    /**
     * Quality is stored per user, under a key made of the user id followed by the suffix. With no
     * stored user, nothing is saved.
     */
    public synchronized static void saveTidalLocalQuality(int quality) {
        String userId = getUserId();
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        SharedPreferencesUtils.setParamInt(LPMSTidalManager.getInstance().getSharedPreferences(), userId + TIDAL_LOCAL_QUALITY, quality);
    }

    private static String getUserId() {
        TidalUserInfo tidalUserInfo = getTidalUserInfo();
        if (tidalUserInfo == null || tidalUserInfo.getUser() == null) {
            return "";
        }
        return String.valueOf(tidalUserInfo.getUser().getUserId());
    }

    /**
     * Returns -1 when no user is stored. Otherwise it returns the value read under that user's
     * key.
     */
    public static int getTidalLocalQuality() {
        String userId = getUserId();
        if (TextUtils.isEmpty(userId)) {
            return -1;
        }
        return SharedPreferencesUtils.getParamInt(LPMSTidalManager.getInstance().getSharedPreferences(), userId + TIDAL_LOCAL_QUALITY);
    }

    /**
     * Parses the stored JSON on every call. Changes to the returned object persist only when
     * passed back to saveTidalUserInfo.
     */
    public static TidalUserInfo getTidalUserInfo() {
        String tidalUser = SharedPreferencesUtils.getParam(LPMSTidalManager.getInstance().getSharedPreferences(), TIDAL_USER_INFO);
        return GsonCore.fromJson(tidalUser, TidalUserInfo.class);
    }

    /**
     * Removes the expiry and the record. The per-user quality entries remain.
     */
    public static void clearTidalUserInfo() {
        SharedPreferencesUtils.removeParam(LPMSTidalManager.getInstance().getSharedPreferences(), TIDAL_TOKEN_EXPIRES);
        SharedPreferencesUtils.removeParam(LPMSTidalManager.getInstance().getSharedPreferences(), TIDAL_USER_INFO);
    }

    /**
     * Holds the value saved from expires_in, which getTidalAccessToken compares against epoch
     * seconds.
     */
    private static long getTidalExpires() {
        return SharedPreferencesUtils.getParamLong(LPMSTidalManager.getInstance().getSharedPreferences(), TIDAL_TOKEN_EXPIRES);
    }

    public static String getClientId() {
        return sClientId;
    }

    public static String getSecret() {
        return sSecret;
    }
}
