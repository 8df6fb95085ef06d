/*
 * Drives Alexa sign-in for a speaker and reads or changes its Alexa settings. It first reads the
 * device's Alexa profile, either plain or AES-encrypted. parseAlexaProfile fills in the name and
 * client credentials and picks a redirect URL from the product name. getAmazonTokenByCode then
 * reads those client_id, client_secert and url fields to exchange an authorization code for tokens
 * at Amazon's token endpoint. The other methods send device commands as HTTP GETs built by
 * AmazonDataUtil and pass the raw response on; login status alone is read over DLNA through
 * DlnaServiceProviderPool. Every result arrives asynchronously, through IOkHttpRequestCallback for
 * device replies or IAmazonLoginCallback for login and token data.
 */
package com.galsaza.action.amazon;

import android.text.TextUtils;

import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.amazon.AlexaProfileInfo;
import com.galsaza.model.amazon.AmazonLoginInfo;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.dlna.IDlnaQueryListener;
import com.galsaza.utils.AesCBC;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.okhttp.HttpRequestUtils;
import com.galsaza.utils.okhttp.IOkHttpRequestCallback;
import com.galsaza.utils.okhttp.OkHttpResponseItem;
import com.galsaza.utils.okhttp.OkHttpUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AmazonRequestAction {

    /*
     *  获取设备所支持的Amazon config,包含dsn，client_id,client_secert,name,url
     * */
    public static void getAlexaProfile(final DeviceItem devItem, final IOkHttpRequestCallback callback) {
        // The HTTP helper and the URL prefix both come from the same device, so the request
        // reaches that speaker.
        HttpRequestUtils httpRequestUtils = HttpRequestUtils.getRequestUtils(devItem);
        String getAlexaProfileUrl = AmazonDataUtil.GetAlexaProfileUrl(devItem);
        LogsUtil.i("AMAZON-ALEXA", "getAlexaProfile url: " + getAlexaProfileUrl);
        httpRequestUtils.get(getAlexaProfileUrl, new IOkHttpRequestCallback() {

            @Override
            public void onSuccess(Object response) {
                // A null response is routed through this wrapper's own onFailure, so the caller
                // only ever sees one failure path.
                if (response == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                OkHttpResponseItem responseItem = (OkHttpResponseItem) response;
                if ((responseItem) == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                AlexaProfileInfo profileInfo = new AlexaProfileInfo();
                String json = responseItem.body;
                LogsUtil.i("AMAZON-ALEXA", "getAlexaProfile   onSuccess");
                // dsn is set before parsing because parseAlexaProfile keeps and fills this same
                // object. On an empty body or malformed JSON, however, it returns null, and the
                // caller's onSuccess then receives null rather than onFailure being called.
                profileInfo.dsn = devItem.devStatus.uuid;
                profileInfo = parseAlexaProfile(profileInfo, devItem.uuid, json);
                if (callback != null) {
                    callback.onSuccess(profileInfo);
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogsUtil.i("AMAZON-ALEXA", "getAlexaProfile   onFailure  : " + e.getMessage());
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }

    /*
     *  获取设备所支持的Amazon config,包含dsn，client_id,client_secert,name,url
     * */
    public static void getAlexaProfileWithSafeWay(final DeviceItem devItem, final IOkHttpRequestCallback callback) {
        HttpRequestUtils httpRequestUtils = HttpRequestUtils.getRequestUtils(devItem);
        String getAlexaProfileUrl = AmazonDataUtil.GetAlexaProfileUrlWithAES(devItem);//以aes加密方式获取config
        LogsUtil.i("AMAZON-ALEXA", "getAlexaProfilewithSafeWay url: " + getAlexaProfileUrl);
        httpRequestUtils.get(getAlexaProfileUrl, new IOkHttpRequestCallback() {

            @Override
            public void onSuccess(Object response) {
                if (response == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                OkHttpResponseItem responseItem = (OkHttpResponseItem) response;
                if ((responseItem) == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                AlexaProfileInfo profileInfo = new AlexaProfileInfo();
                String json = responseItem.body;

                String decode = "";
                // The decryption key is the first 16 characters of the device status uuid. A uuid
                // shorter than 16 characters makes substring throw
                // StringIndexOutOfBoundsException.
                if (devItem != null && !StringUtils.isEmpty(devItem.devStatus.uuid)) {
                    decode = devItem.devStatus.uuid.substring(0, 16);
                }
                // The body is replaced by its plaintext, so the parsing below is the same as in
                // getAlexaProfile.
                json = AesCBC.getInstance().decrypt(json, decode);

                LogsUtil.i("AMAZON-ALEXA", "getAlexaProfile   onSuccess");

                profileInfo.dsn = devItem.devStatus.uuid;
                profileInfo = parseAlexaProfile(profileInfo, devItem.uuid, json);
                if (callback != null) {
                    callback.onSuccess(profileInfo);
                }
            }

            @Override
            public void onFailure(Exception e) {
                LogsUtil.i("AMAZON-ALEXA", "getAlexaProfile   onFailure  : " + e.getMessage());
                if (callback != null) {
                    callback.onFailure(e);
                }
            }
        });
    }

    /**
     * Returns null for empty input or malformed JSON. It returns the passed object with only its
     * existing fields when the body is one of the two failure strings or lacks any of the three
     * keys. For example, {"name":"PIKA","client_id":"a","client_secret":"b"} yields name PIKA,
     * those credentials and url OMAKER_Url.
     */
    public static AlexaProfileInfo parseAlexaProfile(AlexaProfileInfo alaxaConfig, String devUUid, String strContext) {

        AlexaProfileInfo profileInfo = alaxaConfig;
        AlexaProfileInfo tmpInfo = null;
        if (TextUtils.isEmpty(strContext)) {
            return tmpInfo;
        }
        // Only a body that differs from both AmazonDataUtil failure strings is parsed as JSON.
        if (strContext == null || (!strContext.equals(AmazonDataUtil.UNKOWN)) && !strContext.equals(AmazonDataUtil.FAILDED)) {
            try {
                JSONObject json = new JSONObject(strContext);
                // All three keys must be present; otherwise nothing is overwritten and url stays
                // unset.
                if (json.has("name") && json.has("client_id") && json.has("client_secret")) {

                    profileInfo.name = json.getString("name");

                    profileInfo.client_id = json.getString("client_id");

                    profileInfo.client_secert = json.getString("client_secret");

                    // The url is derived from the name just read, so it must follow the name
                    // assignment.
                    configAlexaProfileInfoUrlDefault(profileInfo, devUUid);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Fields set before the exception are discarded with the object, because the
                // caller receives null.
                profileInfo = null;
            }
        }
        return profileInfo;
    }


    /**
     * Maps the product name to its redirect URL, and requires ef.name to be non-null. Any name not
     * listed, including the Muzo product id, falls to Muzo_Url; for example "WB_22" gives
     * FABRIQ_Url.
     */
    public static void configAlexaProfileInfoUrlDefault(AlexaProfileInfo ef, String deviceUuid) {
        // 给定默认值
        if (ef == null) {
            return;
        }

        if (ef.name.equals(AmazonDataUtil.Jam_ProductId)) {
            ef.url = AmazonDataUtil.Jam_Url;
        } else if (ef.name.equals(AmazonDataUtil.AudClick_ProductId)) {
            ef.url = AmazonDataUtil.AudClick_Url;
        } else if (ef.name.equals(AmazonDataUtil.EDGE_ProductId)) {
            ef.url = AmazonDataUtil.EDGE_Url;
        } else if (ef.name.equals(AmazonDataUtil.OMAKER_ProductId)) {
            ef.url = AmazonDataUtil.OMAKER_Url;
        } else if (ef.name.equals(AmazonDataUtil.FABRIQ_ProductId)) {
            ef.url = AmazonDataUtil.FABRIQ_Url;
        } else {
            ef.url = AmazonDataUtil.Muzo_Url;
        }
    }


    /**
     * synchronized on the class covers only building and submitting the request here, not the
     * response handling in the callback. A null profile returns silently without calling the
     * callback.
     */
    public static synchronized void getAmazonTokenByCode(AlexaProfileInfo ef, String code, final IAmazonLoginCallback callback) {
        if (ef == null) {
            return;
        }
        // The token endpoint expects a form-encoded body, which this Content-Type declares.
        List<HttpRequestUtils.Param> headers = new ArrayList<>();
        headers.add(new HttpRequestUtils.Param("Host", "api.amazon.com"));
        headers.add(new HttpRequestUtils.Param("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8"));

        // Form fields of an OAuth 2 authorization-code exchange; the client credentials come from
        // the parsed Alexa profile.
        List<HttpRequestUtils.Param> params = new ArrayList<>();
        params.add(new HttpRequestUtils.Param("grant_type", "authorization_code"));
        params.add(new HttpRequestUtils.Param("code", code));
        params.add(new HttpRequestUtils.Param("client_id", ef.client_id));
        params.add(new HttpRequestUtils.Param("client_secret", ef.client_secert));

        try {
            // The profile url is URL-decoded before being sent as redirect_uri, which must match
            // the redirect used when the code was issued. If decoding throws, the field is left
            // out of the form.
            params.add(new HttpRequestUtils.Param("redirect_uri", URLDecoder.decode(ef.url, "UTF-8")));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        OkHttpUtils.getInstance().post(AmazonDataUtil.getTokenUrl, new IOkHttpRequestCallback() {

            @Override
            public void onSuccess(Object response) {
                if (response == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                OkHttpResponseItem responseItem = (OkHttpResponseItem) response;
                if ((responseItem) == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                String json = responseItem.body;

                AmazonLoginInfo amazonLoginInfo = new AmazonLoginInfo();
                try {
                    JSONObject object = new JSONObject(json);
                    // requestType tags this result as coming from the code exchange, whether or
                    // not the body contained any token keys.
                    amazonLoginInfo.requestType = "access_token";
                    if (object.has("access_token")) {
                        amazonLoginInfo.access_token = object.getString("access_token");
                    }
                    if (object.has("refresh_token")) {
                        amazonLoginInfo.refresh_token = object.getString("refresh_token");
                    }
                    if (object.has("token_type")) {
                        amazonLoginInfo.token_type = object.getString("token_type");
                    }
                    if (object.has("expires_in")) {
                        amazonLoginInfo.expires_in = object.getString("expires_in");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFailure(e);
                    return;
                }
                // Reached only when the body parsed; token fields missing from it stay unset.
                callback.onSuccess(amazonLoginInfo);
            }

            @Override
            public void onFailure(Exception e) {
                if (callback != null) {
                    // Every failure of the exchange, from the network or from JSON parsing, is
                    // reported as -1001.
                    callback.onFailed(-1001, e);
                }
            }
        }, headers, params);
    }

    public static void alexaLogOut(DeviceItem dev, final IOkHttpRequestCallback handler) {

        // The logout reply is passed to handler unparsed.
        HttpRequestUtils httpRequestUtils = HttpRequestUtils.getRequestUtils(dev);
        String url = AmazonDataUtil.LogoutUrl(dev);
        httpRequestUtils.get(url, handler);
    }


    /* 获取alexa登录状态*/
    public static void getUserInfo(final DeviceItem deviceItem, String AccountSource, final IAmazonLoginCallback handler) {
        if (deviceItem == null) {
            return;
        }

        // Login status is read over DLNA rather than HTTP, so a DLNA provider must already be
        // registered for this uuid; -300 means none was found.
        DlnaServiceProvider dlnaProvider = DlnaServiceProviderPool.me().getDlanHelper(deviceItem.uuid);
        if (dlnaProvider == null) {
            if (handler != null) {
                handler.onFailed(-300, new Exception("dlna service is null"));
            }
            return;
        }
        dlnaProvider.makeDlnaGetUserInfo(AccountSource, new IDlnaQueryListener() {

            @Override
            public void onSuccess(Map datamap) {
                if (handler != null) {
                    // Expects the map to hold a non-null "Result" entry, whose JSON string is
                    // parsed below.
                    String result = datamap.get("Result").toString();
                    LogsUtil.i("AMAZON-ALEXA", "getUserInfo  onSuccess: " + result);
                    AmazonLoginInfo amazonLoginInfo = parseGetUserInfoResult(result);
                    handler.onSuccess(amazonLoginInfo);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                LogsUtil.i("AMAZON-ALEXA", "getUserInfo  onFailure: " + t.getLocalizedMessage());
                if (handler != null) {
                    // Any DLNA query failure is reported as -301, with the original throwable only
                    // logged.
                    handler.onFailed(-301, new Exception("Get User Info Failed."));
                }
            }
        });
    }

    /**
     * Never returns null: {"msg":"x"} gives msg "x", while a body without msg, or one that is not
     * JSON, gives "not login".
     */
    private static AmazonLoginInfo parseGetUserInfoResult(String rspJson) {
        AmazonLoginInfo userInfo = new AmazonLoginInfo();

        try {
            JSONObject object = new JSONObject(rspJson);
            if (object.has("msg")) {
                userInfo.msg = object.getString("msg");
            } else {
                userInfo.msg = "not login";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            userInfo.msg = "not login";
        }
        return userInfo;
    }


    public static void setAmazonAccessToken(DeviceItem dev, String token, String refreshToken, final IOkHttpRequestCallback handler) {

        // The tokens travel inside the command URL; see AmazonDataUtil.setTokenUrl for the
        // resulting layout.
        HttpRequestUtils httpRequestUtils = HttpRequestUtils.getRequestUtils(dev);
        String url = AmazonDataUtil.setTokenUrl(dev, token, refreshToken);
        httpRequestUtils.get(url, handler);

    }

    public static void setCodeForSpeaker(DeviceItem deviceItem, String code, String redirect_uri, IOkHttpRequestCallback callback) {
        // Hands the authorization code and redirect URI to the speaker, unlike
        // getAmazonTokenByCode, which exchanges the code from here.
        HttpRequestUtils httpRequestUtils = HttpRequestUtils.getRequestUtils(deviceItem);
        String url = AmazonDataUtil.setCodeUrl(deviceItem, code, redirect_uri);
        httpRequestUtils.get(url, callback);
    }

    public static void getAuthCodeFromSpeaker(DeviceItem deviceItem, String hostId, String clientID, IOkHttpRequestCallback callback) {
        // Asks the speaker for an authorization code for the given host and client id; the reply
        // reaches callback unparsed.
        HttpRequestUtils httpRequestUtils = HttpRequestUtils.getRequestUtils(deviceItem);
        String url = AmazonDataUtil.getAuthCode(deviceItem, hostId, clientID);
        httpRequestUtils.get(url, callback);
    }

    /* 获取设备所用语言*/
    public static void getDeviceAlexaLanguage(DeviceItem deviceItem, final IOkHttpRequestCallback handler) {

        // The language reply is passed to handler unparsed.
        HttpRequestUtils httpRequestUtils = HttpRequestUtils.getRequestUtils(deviceItem);
        String url = AmazonDataUtil.getLanguageUrl(deviceItem);
        httpRequestUtils.get(url, handler);
    }

    /*设置设备语言*/
    public static void setDeviceAlexaLanguage(DeviceItem deviceItem, String language, final IOkHttpRequestCallback handler) {

        HttpRequestUtils httpRequestUtils = HttpRequestUtils.getRequestUtils(deviceItem);
        // The language string is appended after a ':' without encoding.
        String url = AmazonDataUtil.setLanguageUrl(deviceItem, language);
        httpRequestUtils.get(url, handler);
    }

    /*获取alexa提示音状态*/
    public static void getDeviceAlexaSound(DeviceItem deviceItem, final IOkHttpRequestCallback handler) {
        // Reads the prompt-sound status through the getAsrStatus command; the reply is not parsed
        // here.
        HttpRequestUtils httpRequestUtils = HttpRequestUtils.getRequestUtils(deviceItem);
        String url = AmazonDataUtil.getAsrStatusUrl(deviceItem);
        httpRequestUtils.get(url, handler);
    }

    /* 设置alexa提示音*/
    public static void setDeviceAlexaSound(DeviceItem deviceItem, int type, final IOkHttpRequestCallback handler) {
        HttpRequestUtils httpRequestUtils = HttpRequestUtils.getRequestUtils(deviceItem);
        // The type is sent as its decimal value in the talksetPrompt command.
        String url = AmazonDataUtil.setPromptUrl(deviceItem, type);
        httpRequestUtils.get(url, handler);
    }


    /**
     * Login-result callback. In this class onFailed receives -1001 for a failed token exchange,
     * -300 when no DLNA provider exists and -301 when the DLNA user-info query fails.
     */
    public static interface IAmazonLoginCallback {

        public void onSuccess(AmazonLoginInfo info);

        public void onFailed(int errCode, Exception e);
    }

}
