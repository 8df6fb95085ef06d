/*
 * Groups static helpers for a music-account feature. They ask a device over DLNA for its stored
 * login or tell it to log out, and fetch or post track data over HTTP with a bearer token from
 * AMTokenManager. They also show a one- or two-button MessageDialog and build device command URLs.
 * Each network call reports back through one of the nested callback interfaces. The dialog sits in
 * one static field so each new call can dismiss the one still showing, and GotoThumbStatus uses a
 * static flag so only one of its requests runs at a time.
 */
package com.galsaza.action.prime;

import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zentalia.amazonmusic_library.bean.DeviceTokenBean;
import com.zentalia.linkplayamazonmusicsdk.auth.AMTokenManager;
import com.zentalia.linkplayamazonmusicsdk.callback.LPAmazonMusicAccessTokenCallback;
import com.galsaza.R;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.action.prime.bean.StationsTrackDefintion;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.dlna.IDlnaQueryListener;
import com.galsaza.utils.GsonUtil;
import com.galsaza.utils.okhttp.HttpRequestUtils;
import com.galsaza.utils.okhttp.IOkHttpRequestCallback;
import com.galsaza.utils.okhttp.OkHttpResponseItem;
import com.galsaza.utils.okhttp.OkHttpUtils;
import com.galsaza.view.dlg.MessageDialog;

import config.GlobalUIConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class PrimeRequestAction {
    private static String TAG = "PRIMEMUSIC";
    /**
     * Shared by every showmessageDialog call. Holding only the latest dialog lets the next call
     * dismiss it before creating another.
     */
    private static MessageDialog messageDialog;

    /**
     * Looks up the DLNA provider for the device's uuid and asks it for user info for
     * AccountSource. The handler hears logined with the parsed DeviceTokenBean, noLogin, or
     * onFailed with -300 (no provider) or -301 (query failed). A null device returns with no
     * callback at all.
     */
    public static void getUserInfo(final DeviceItem deviceItem, String AccountSource, final IPrimeLoginCallback handler) {
        if (deviceItem == null) {
            return;
        }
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
                LogsUtil.i(TAG, "getUserInfo  datamap received");
                if (handler != null) {
                    // The Result entry may arrive as a nested map rendered by toString. For
                    // example "{Result={"token":"x"}}" loses "{Result=" and then its last
                    // character, which leaves {"token":"x"} for Gson.
                    String result = datamap.get("Result").toString();
                    if (result.contains("{Result=")) {
                        result = result.replace("{Result=", "");
                        result = result.substring(0, result.length() - 1);
                    }
                    LogsUtil.i(TAG, "getUserInfo  onSuccess");
                    // Only text containing "token" is treated as a login. Any other text, or JSON
                    // that Gson cannot parse, is reported as noLogin rather than as a failure.
                    if (result.contains("token")) {
                        try {
                            DeviceTokenBean deviceTokenBean = new Gson().fromJson(result, DeviceTokenBean.class);
                            handler.logined(deviceTokenBean);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            handler.noLogin();
                        }
                    } else {
                        handler.noLogin();
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                LogsUtil.i(TAG, "getUserInfo  onFailure: " + error.getLocalizedMessage());
                if (handler != null) {
                    handler.onFailed(-301, new Exception("Get User Info Failed."));
                }
            }
        });
    }

    /**
     * Logs out through the application's current server provider rather than a given device. The
     * reply's Result is only logged, and any query failure reaches the listener as a generic
     * exception.
     */
    public static void getUserLogout(String AccountSource, final IPrimeLogoutCallback listener) {
        DlnaServiceProvider dlnaServiceProvider = ZentaliaApplication.me.GetCurrentServerProvider();
        if (dlnaServiceProvider == null) {
            if (listener != null) {
                listener.onFailure(new Exception("dlna service is null"));
            }
            return;
        }
        dlnaServiceProvider.makeDlnaUserLogout(AccountSource, new IDlnaQueryListener() {
            @Override
            public void onSuccess(final Map datamap) {
                Log.d("PRIMEMUSIC", datamap.get("Result").toString());
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (listener != null) {
                    listener.onFailure(new Exception("User Login Failed."));
                }
            }
        });
    }

    public interface IPrimeLoginCallback {
        void logined(Object obj);

        void noLogin();

        void onFailed(int errCode, Exception e);
    }

    public interface IPrimeLogoutCallback {
        void onFailure(Exception exc);

        void onSuccess();
    }

    /**
     * Runs on the UI thread, dismisses any dialog still showing from an earlier call, then shows a
     * new one. A null cancel_text gives a single button labelled option_txt that reports onCancle.
     * Otherwise cancel and option buttons report onCancle and onOption, and touching outside never
     * closes the dialog.
     */
    public static void showmessageDialog(final FragmentActivity fragmentActivity, final String title, final String msg, final String cancel_text, final String option_txt, final OnPrimeMessagClickListener onPrimeMessagClickListener) {
        fragmentActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (PrimeRequestAction.messageDialog != null && PrimeRequestAction.messageDialog.isShowing()) {
                    PrimeRequestAction.messageDialog.dismiss();
                    PrimeRequestAction.messageDialog = null;
                }
                Log.d("Prime", String.valueOf(fragmentActivity) + "   fragmentActivity");
                PrimeRequestAction.messageDialog = new MessageDialog(fragmentActivity, R.style.CustomDialog);
                PrimeRequestAction.messageDialog.show();
                PrimeRequestAction.messageDialog.setTitle(title);
                PrimeRequestAction.messageDialog.setTextLines();
                PrimeRequestAction.messageDialog.setMessage(msg);
                if (cancel_text == null) {
                    PrimeRequestAction.messageDialog.setDoubleVisible(false);
                    PrimeRequestAction.messageDialog.setBtnText(option_txt, GlobalUIConfig.color_app_theme);
                    // The single-button form calls the listener without a null check, so callers
                    // of that form must pass one.
                    PrimeRequestAction.messageDialog.setOnMessageDlgClickListener(v -> {
                        PrimeRequestAction.messageDialog.dismiss();
                        onPrimeMessagClickListener.onCancle();
                    });
                } else {
                    PrimeRequestAction.messageDialog.setDoubleVisible(true);
                    PrimeRequestAction.messageDialog.setPrimeCancelText(cancel_text, GlobalUIConfig.color_app_theme, R.dimen.font_16);
                    PrimeRequestAction.messageDialog.setOnClickListener(new MessageDialog.MessageDlgClickListener() {
                        public void clickCancel() {
                            PrimeRequestAction.messageDialog.dismiss();
                            if (onPrimeMessagClickListener != null) {
                                onPrimeMessagClickListener.onCancle();
                            }
                        }

                        public void clickOption() {
                            PrimeRequestAction.messageDialog.dismiss();
                            if (onPrimeMessagClickListener != null) {
                                onPrimeMessagClickListener.onOption();
                            }
                        }
                    });
                    PrimeRequestAction.messageDialog.setPrimeOptionText(option_txt, GlobalUIConfig.color_app_theme, R.dimen.font_16);
                }
                PrimeRequestAction.messageDialog.setCanceledOnTouchOutside(false);
            }
        });
    }

    /**
     * Fetches a station track definition. It checks the URL, gets an access token, then sends a
     * GET with an "Authorization: Bearer" header and parses the body into StationsTrackDefintion.
     * Token errors and HTTP errors both go to callback.onFailure, and a null activity returns
     * silently.
     */
    public static void GetStationsTrackDefintion(FragmentActivity fragmentActivity, String url, OnGetStationTrack callback) {
        if (fragmentActivity == null) {
            return;
        }
        if (TextUtils.isEmpty(url) || !(url.contains("http") || url.contains("https"))) {
            callback.onFailure(new Exception("error url = " + url));
            return;
        }
        AMTokenManager.getAccessToken(new LPAmazonMusicAccessTokenCallback() {
            @Override
            public void onSuccess(String access_token) {
                HttpRequestUtils instance = OkHttpUtils.getInstance();
                List<HttpRequestUtils.Param> list = new ArrayList<>();
                list.add(new HttpRequestUtils.Param("Authorization", "Bearer " + access_token));
                instance.get(list, url, new HttpRequestUtils.ResultCallback() {
                    @Override
                    public void onSuccess(final Object response) {
                        OkHttpResponseItem item = (OkHttpResponseItem) response;
                        // A null response item ends the request here without calling back either
                        // way.
                        if (item == null) {
                            return;
                        }
                        final StationsTrackDefintion trackDefintion = GsonUtil.parseJsonToBean(item.body, StationsTrackDefintion.class);
                        callback.onSuccess(trackDefintion);
                    }

                    @Override
                    public void onFailure(final Exception e) {
                        callback.onFailure(e);
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                callback.onFailure(e);
            }
        });
    }

    /**
     * The time is formatted in UTC, which the 'Z' literal declares. Locale.ENGLISH keeps the
     * output independent of the device locale.
     */
    public static String getNowTime() {
        // A new formatter is made on each call, so no SimpleDateFormat instance, which is not
        // thread-safe, is shared between callers.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Set while a GotoThumbStatus request is in flight and cleared in each of its three callbacks.
     * While it is set, new calls are dropped with no callback.
     */
    private static volatile boolean isRequesting;

    /**
     * Posts a rating for the current track. Because the method is synchronized, two calls cannot
     * both pass the flag check. The flag stays set until the token callback or HTTP callback
     * clears it, so a call made in the meantime returns without notifying iPrimeCallback.
     */
    public static synchronized void GotoThumbStatus(FragmentActivity fragmentActivity, String thumbStatus, String trackDefinitionUrl, String trackPosition, IPrimeCallback iPrimeCallback) {
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        AMTokenManager.getAccessToken(new LPAmazonMusicAccessTokenCallback() {
            @Override
            public void onSuccess(String access_token) {
                HttpRequestUtils instance = OkHttpUtils.getInstance();
                List<HttpRequestUtils.Param> list = new ArrayList<>();
                // Builds the JSON body by string formatting. thumbStatus and the timestamp are
                // quoted, while trackPosition goes in raw as a number. For example "UP" and "42"
                // give {"thumbRating":"UP","trackPosition": 42,"wallClockTime": "..."} with
                // getNowTime() as the time.
                String content = String.format("{\"thumbRating\":\"%s\",\"trackPosition\": %s,\"wallClockTime\": \"%s\"}", thumbStatus, trackPosition + "", PrimeRequestAction.getNowTime());
                HttpRequestUtils.Param param = new HttpRequestUtils.Param("Authorization", "Bearer " + access_token);
                HttpRequestUtils.Param param1 = new HttpRequestUtils.Param("Content-Type", "application/json");
                list.add(param);
                list.add(param1);
                instance.post(trackDefinitionUrl, new HttpRequestUtils.ResultCallback() {
                    @Override
                    public void onSuccess(final Object response) {
                        final OkHttpResponseItem item = (OkHttpResponseItem) response;
                        // Success is reported as soon as the POST succeeds; the response item is
                        // not inspected.
                        iPrimeCallback.onSuccess();
                        PrimeRequestAction.isRequesting = false;
                    }

                    @Override
                    public void onFailure(final Exception e) {
                        iPrimeCallback.onFailure(e);
                        PrimeRequestAction.isRequesting = false;
                    }
                }, list, content);
            }

            @Override
            public void onError(Exception e) {
                iPrimeCallback.onFailure(e);
                PrimeRequestAction.isRequesting = false;
            }
        });
    }

    public interface IPrimeCallback {
        void onFailure(Exception exc);

        void onSuccess();
    }

    public interface OnGetStationTrack {
        void onFailure(Exception exc);

        void onSuccess(StationsTrackDefintion stationsTrackDefintion);
    }

    public interface OnPrimeMessagClickListener {
        void onCancle();

        void onOption();
    }

    /**
     * Sends the explicit-content setting to the device as an HTTP GET command. A null device
     * returns without calling requestHandler.
     */
    public static void setMusicExplicit(DeviceItem deviceItem, int explicitSetting, final IOkHttpRequestCallback requestHandler) {
        if (deviceItem == null) {
            return;
        }
        HttpRequestUtils.getRequestUtils(deviceItem).get(setAudioPromptUrl(deviceItem, explicitSetting), requestHandler);
    }

    /**
     * Builds the command from the device's request prefix. For example explicitSetting 1 gives the
     * prefix followed by "setMusicExplicit:1", and a null device yields an empty string.
     */
    public static String setAudioPromptUrl(DeviceItem deviceItem, int explicitSetting) {
        String url = "";
        if (deviceItem != null) {
            url = HttpRequestUtils.getRequestPrefix(deviceItem) + "setMusicExplicit:" + explicitSetting;
        }
        return url;
    }

    /**
     * Sends the fixed noSendMoreDeviceEvent:1 command through the private URL builder of the same
     * name, which this overloads by parameter list.
     */
    public static void setSendMoreDeviceUrl(DeviceItem deviceItem, final IOkHttpRequestCallback requestHandler) {
        HttpRequestUtils.getRequestUtils(deviceItem).get(setSendMoreDeviceUrl(deviceItem), requestHandler);
    }

    private static String setSendMoreDeviceUrl(DeviceItem deviceItem) {
        return HttpRequestUtils.getRequestPrefix(deviceItem) + "noSendMoreDeviceEvent:1";
    }
}
