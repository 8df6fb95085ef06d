/*
 * Runs the Alexa sign-in flow for a speaker. It asks the device over DLNA whether an Alexa user is
 * logged in, and when no user is, it fetches the device's Alexa profile over HTTP and hands it to
 * an IAlexaSplash handler. checkAlexaLoginStatus and getUserInfo share the same DLNA query and
 * parseGetUserInfoResult, but only getUserInfo goes on to the profile step. alexaLogOut calls the
 * device's logout URL and then fetches the profile too. goAlexaSplash picks the AES-decrypted or
 * the plain profile request by the device's alexa_ver, and every result reaches a possibly null
 * handler asynchronously.
 */
package com.galsaza.presenter.alexa;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.galsaza.action.amazon.AmazonDataUtil;
import com.galsaza.action.amazon.AmazonRequestAction;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.alexa.AlexaSplashItem;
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

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AlexaPresenter {
    private static final String OS = "android";// "android or ios"

    /**
     * Serves both as the SharedPreferences file name and as the key inside that file for the
     * stored splash percent.
     */
    private static final String ALEXA_SPLASH_PERCENT = "ALEXA_SPLASH_PERCENT";

    /**
     * Log tag shared by every LogsUtil call in this class.
     */
    private static final String amazon_opt_tag = "AMAZON-ALEXA";

    /**
     * Reports only whether a user is logged in. "login" calls userAlreadyLogged, "not login" calls
     * nothing, and any other msg or a query failure calls onFailure. A null deviceItem returns
     * silently with no callback.
     */
    public static void checkAlexaLoginStatus(final DeviceItem deviceItem, final IAlexaSplash handler) {
        if (deviceItem == null) return;

        // The provider is looked up by the device uuid, and when none exists the device can't be
        // queried, so the handler gets onFailure at once.
        final DlnaServiceProvider dlanHelper = DlnaServiceProviderPool.me().getDlanHelper(deviceItem.uuid);
        if (dlanHelper == null) {
            if (handler != null) {
                handler.onFailure(new Exception("dlna service is null"));
            }
            return;
        }
        dlanHelper.makeDlnaGetUserInfo("ALEXA", new IDlnaQueryListener() {
            @Override
            public void onSuccess(Map datamap) {
                // The device reply is expected under the "Result" key, and its string form is
                // parsed as JSON.
                if (datamap != null && datamap.containsKey("Result")) {
                    String s = datamap.get("Result").toString();
                    LogsUtil.i(amazon_opt_tag, " getUserInfo  onSuccess: " + s);
                    AmazonLoginInfo loginInfo = parseGetUserInfoResult(s);
                    // parseGetUserInfoResult turns a missing msg or unparsable JSON into "not
                    // login", so those replies also produce no callback here.
                    if ("login".equals(loginInfo.msg)) {
                        if (handler != null) {
                            handler.userAlreadyLogged();
                        }
                    } else if (!"not login".equals(loginInfo.msg)) {
                        // "not login" needs no callback here
                        if (handler != null) {
                            handler.onFailure(new Exception("getUserInfo msg wrong"));
                        }
                    }
                } else {
                    if (handler != null) {
                        handler.onFailure(new Exception("dlna service is null"));
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                // The error may be null, in which case an empty string is logged; the handler gets
                // a fixed message rather than the original error.
                LogsUtil.i(amazon_opt_tag, "getUserInfo  onFailure: " + (error != null ? error.getLocalizedMessage() : ""));
                if (handler != null) {
                    handler.onFailure(new Exception("Get User Info Failed."));
                }
            }
        });
    }

    /**
     * Same DLNA query as checkAlexaLoginStatus, but a "not login" reply goes on to fetch the Alexa
     * profile. The handler therefore ends with userAlreadyLogged, amazonSplash or onFailure.
     */
    public static void getUserInfo(final DeviceItem deviceItem, final IAlexaSplash handler) {
        if (deviceItem == null) return;

        final DlnaServiceProvider dlanHelper = DlnaServiceProviderPool.me().getDlanHelper(deviceItem.uuid);
        if (dlanHelper == null) {
            if (handler != null) {
                handler.onFailure(new Exception("dlna service is null"));
            }
            return;
        }
        dlanHelper.makeDlnaGetUserInfo("ALEXA", new IDlnaQueryListener() {
            @Override
            public void onSuccess(Map datamap) {
                if (datamap != null && datamap.containsKey("Result")) {
                    String s = datamap.get("Result").toString();
                    LogsUtil.i(amazon_opt_tag, " getUserInfo  onSuccess: " + s);
                    AmazonLoginInfo loginInfo = parseGetUserInfoResult(s);
                    if ("login".equals(loginInfo.msg)) {
                        if (handler != null) {
                            handler.userAlreadyLogged();
                        }
                    } else if ("not login".equals(loginInfo.msg)) {
                        // Example: a Result of {"msg":"not login"}, or one with no msg field,
                        // reaches here and starts the profile request through goAlexaSplash.
                        getAlexaSplash(deviceItem, handler);
                    } else {
                        if (handler != null) {
                            handler.onFailure(new Exception("getUserInfo msg wrong"));
                        }
                    }
                } else {
                    if (handler != null) {
                        handler.onFailure(new Exception("dlna service is null"));
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                LogsUtil.i(amazon_opt_tag, "getUserInfo  onFailure: " + (error != null ? error.getLocalizedMessage() : ""));
                if (handler != null) {
                    handler.onFailure(new Exception("Get User Info Failed."));
                }
            }
        });
    }


    /**
     * Sends a GET to the device's logout URL. On success the profile is fetched again, so the
     * handler receives amazonSplash for a fresh sign-in; on failure the HTTP exception is passed
     * through unchanged.
     */
    public static void alexaLogOut(final DeviceItem dev, final IAlexaSplash handler) {
        HttpRequestUtils.getRequestUtils(dev).get(AmazonDataUtil.LogoutUrl(dev), new HttpRequestUtils.ResultCallback() {
            @Override
            public void onSuccess(Object response) {
                LogsUtil.i(amazon_opt_tag, "alexaLogOut  onSuccess");
                getAlexaSplash(dev, handler);
            }

            @Override
            public void onFailure(Exception exception) {
                LogsUtil.i(amazon_opt_tag, "alexaLogOut  onFailure: " + exception.getLocalizedMessage());
                if (handler != null) {
                    handler.onFailure(exception);
                }
            }
        });
    }

    /**
     * Thin indirection to goAlexaSplash, used by both the login-check path and the logout path.
     */
    private static void getAlexaSplash(final DeviceItem deviceItem, final IAlexaSplash handler) {
        goAlexaSplash(deviceItem, handler);
    }

    /**
     * Forwards to the handler's zentaliaSplash only when a handler is given.
     */
    private static void goZentaliaSplash(IAlexaSplash handler) {
        if (handler != null) {
            handler.zentaliaSplash();
        }
    }

    /**
     * Example: an alexa_ver of "20180604" or larger takes the AES path, while "20180101", an empty
     * version, a null device or a null devStatus takes the plain path. A non-empty alexa_ver must
     * be an integer string, because parseInt throws otherwise.
     */
    private static void goAlexaSplash(DeviceItem deviceItem, IAlexaSplash handler) {
        // newer Alexa firmware returns the profile AES encrypted
        if ((deviceItem != null && deviceItem.devStatus != null) && (!TextUtils.isEmpty(deviceItem.devStatus.alexa_ver) && (Integer.parseInt(deviceItem.devStatus.alexa_ver) >= 20180604))) {
            getAlexaProfileWithSafeWay(deviceItem, handler);
        } else
            getAlexaProfile(deviceItem, handler);
    }

    /**
     * Always returns an item. msg comes from the JSON "msg" field, and both a missing field and
     * unparsable JSON default to "not login".
     */
    private static AmazonLoginInfo parseGetUserInfoResult(String Result) {
        AmazonLoginInfo item = new AmazonLoginInfo();

        try {
            JSONObject rootJson = new JSONObject(Result);
            if (rootJson.has("msg")) {
                item.msg = rootJson.getString("msg");
            } else {
                item.msg = "not login";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            item.msg = "not login";
        }
        return item;
    }

    /**
     * Reads status, usehost and percent when present and leaves absent ones at the item's
     * defaults. Unlike parseGetUserInfoResult, it returns null on unparsable JSON.
     */
    private static AlexaSplashItem parseAlexaSplash(String result) {
        AlexaSplashItem alexaSplashItem = new AlexaSplashItem();

        try {
            JSONObject rootJson = new JSONObject(result);
            if (rootJson.has("status")) {
                alexaSplashItem.setStatus(rootJson.getInt("status"));
            }
            if (rootJson.has("usehost")) {
                alexaSplashItem.setUseHost(rootJson.getInt("usehost"));
            }
            if (rootJson.has("percent")) {
                alexaSplashItem.setPercent(rootJson.getString("percent"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            alexaSplashItem = null;
        }
        return alexaSplashItem;
    }


    /**
     * Persists with commit, which writes synchronously on the calling thread.
     */
    private static void setAlexaSplashPercent(float percent) {
        SharedPreferences share = ZentaliaApplication.me.getSharedPreferences(ALEXA_SPLASH_PERCENT, Context.MODE_PRIVATE);
        SharedPreferences.Editor sharePre = share.edit();
        sharePre.putFloat(ALEXA_SPLASH_PERCENT, percent);
        sharePre.commit();
    }

    /**
     * Returns 0.0 when no percent has been stored yet.
     */
    private static float getAlexaSplashPercent() {
        SharedPreferences share = ZentaliaApplication.me.getSharedPreferences(ALEXA_SPLASH_PERCENT, Context.MODE_PRIVATE);
        return share.getFloat(ALEXA_SPLASH_PERCENT, 0.0f);
    }




    /**
     * Fetches the profile from the AES URL, decrypts the body with a key cut from the device
     * status uuid, then parses it with AmazonRequestAction.parseAlexaProfile and passes the result
     * to amazonSplash.
     */
    public static void getAlexaProfileWithSafeWay(final DeviceItem devItem, final IAlexaSplash handler) {
        HttpRequestUtils.getRequestUtils(devItem).get(AmazonDataUtil.GetAlexaProfileUrlWithAES(devItem), new IOkHttpRequestCallback() {

            @Override
            public void onSuccess(Object response) {
                // A null response is routed through this callback's own onFailure, so logging and
                // handler reporting happen in one place.
                if (response == null){
                    onFailure(new Exception("err"));
                    return;
                }
                OkHttpResponseItem responseItem = (OkHttpResponseItem) response;
                if ( responseItem == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                AlexaProfileInfo alexaProfileInfo = new AlexaProfileInfo();
                String result = responseItem.body;

                // the key is the first 16 characters of the device uuid
                String key = devItem != null && !StringUtils.isEmpty(devItem.devStatus.uuid) ? devItem.devStatus.uuid.substring(0, 16) : "";
                AesCBC.getInstance();
                result = AesCBC.decrypt(result, key);

                LogsUtil.i(amazon_opt_tag, "getAvsDevInfo   onSuccess  : "+result);

                // dsn is filled from devStatus.uuid before parsing, while the parse call receives
                // the item-level uuid.
                alexaProfileInfo.dsn = devItem.devStatus.uuid;
                alexaProfileInfo = AmazonRequestAction.parseAlexaProfile(alexaProfileInfo, devItem.uuid, result);
                // With no handler the parsed profile is dropped; otherwise a null parse result is
                // reported as a failure.
                if (handler == null) return;
                if (alexaProfileInfo == null) {
                    handler.onFailure(new Exception("getAvsDevInfo parseAlexaProfile error"));
                    return;
                }
                handler.amazonSplash(alexaProfileInfo);
            }

            @Override
            public void onFailure(Exception exception) {
                LogsUtil.i(amazon_opt_tag, "getAvsDevInfo   onFailure  : " + exception.getMessage());
                if (handler != null) {
                    handler.onFailure(exception);
                }
            }
        });
    }

    /**
     * Same flow as getAlexaProfileWithSafeWay, except that the body is parsed as returned, with no
     * decryption.
     */
    public static void getAlexaProfile(final DeviceItem devItem, final IAlexaSplash handler) {
        HttpRequestUtils.getRequestUtils(devItem).get(AmazonDataUtil.GetAlexaProfileUrl(devItem), new IOkHttpRequestCallback() {

            @Override
            public void onSuccess(Object response) {
                if (response == null){
                    onFailure(new Exception("err"));
                    return;
                }
                OkHttpResponseItem responseItem = (OkHttpResponseItem) response;
                if ( responseItem == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                AlexaProfileInfo alexaProfileInfo = new AlexaProfileInfo();
                String result = responseItem.body;

                LogsUtil.i(amazon_opt_tag, " getAlexaProfile   onSuccess  : "+result);

                alexaProfileInfo.dsn = devItem.devStatus.uuid;
                alexaProfileInfo = AmazonRequestAction.parseAlexaProfile(alexaProfileInfo, devItem.uuid, result);
                if (handler == null) return;
                if (alexaProfileInfo == null) {
                    handler.onFailure(new Exception("getAlexaProfile parseAlexaProfile error"));
                    return;
                }
                handler.amazonSplash(alexaProfileInfo);
            }

            @Override
            public void onFailure(Exception exception) {
                // The message is logged, and the same exception object is then handed to the
                // handler.
                LogsUtil.i(amazon_opt_tag, "getAlexaProfile   onFailure  : " + exception.getMessage());
                if (handler != null) {
                    handler.onFailure(exception);
                }
            }
        });
    }
}
