package com.galsaza.action.qobuz;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPAccount;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.action.lpmslib.qobuz.LPMSQobuzAction;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.QobuzCredentialItem;
import com.galsaza.model.qobuz.QobuzGetUserInfoItem;
import com.galsaza.model.qobuz.QobuzRequestBody;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.dlna.IDlnaQueryListener;
import com.galsaza.utils.okhttp.HttpRequestUtils;
import com.galsaza.utils.okhttp.IOkHttpRequestCallback;
import com.galsaza.utils.okhttp.OkHttpDataUtil;
import com.galsaza.utils.okhttp.OkHttpResponseItem;
import com.galsaza.utils.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QobuzRequestAction {

    /**
     * code is 500 for JSON errors, -1000 for genre network failures and -1001 for new-release
     * network failures.
     */
    public interface IRequestCallBack {
        void onFailed(Throwable error, int code);

        void onSuccess(List<QobuzBaseItem> list);
    }

    private static final String FILE_NAME = "qobuz_favorite_data";
    public static final int PAGE_LIMIT = 100;

    private static List<HttpRequestUtils.Param> getDefaultHeaderList() {
        List<HttpRequestUtils.Param> list = OkHttpDataUtil.getHeaders();
        // Auth headers are added only when OAuth login is supported. Otherwise only the base
        // headers from OkHttpDataUtil are sent.
        if (LPMSQobuzAction.INSTANCE.isSupportOAuthLogin()) {
            // With isAuth2 the token goes in a Bearer Authorization header. Otherwise the app id
            // and token are sent as separate X- headers. Each header is skipped when its value is
            // empty.
            if (DataUtils.isAuth2) {
                // getAccount builds a new account from stored preferences on every call, so this
                // reads them twice.
                if (!TextUtils.isEmpty(getAccount().getToken())) {
                    list.add(new HttpRequestUtils.Param("Authorization", "Bearer " + getAccount().getToken()));
                }
            } else {
                if (!TextUtils.isEmpty(DataUtils.sNewAppId)) {
                    list.add(new HttpRequestUtils.Param("X-App-Id", DataUtils.sNewAppId));
                }
                if (!TextUtils.isEmpty(getAccount().getToken())) {
                    list.add(new HttpRequestUtils.Param("X-User-Auth-Token", getAccount().getToken()));
                }
            }
        }
        return list;
    }

    public static LPAccount getAccount() {
        LPAccount acct = new LPAccount();
        acct.setSource("Qobuz");
        QobuzGetUserInfoItem userInfo = QobuzSharedPreference.getInstance().getUserInfo();
        // Name, password and id are copied only when a token exists. Without a token the account
        // has only its source set, and no auth header is added.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.auth_token)) {
            acct.setToken(userInfo.auth_token);
            acct.setUserName(userInfo.username);
            acct.setUserPassword(userInfo.password);
            acct.setUserId(userInfo.id);
        }
        return acct;
    }

    /**
     * Uses the current server provider. When there is none, the listener gets a failure.
     */
    public static void getUserLogin(String accountSource, String username, String password, String proxy, final IGetUserInfoListener listener) {
        getUserLogin(ZentaliaApplication.me.GetCurrentServerProvider(), accountSource, username, password, proxy, listener);
    }

    public static void getUserLogin(DlnaServiceProvider dlnaService, String accountSource, String username, String password, String proxy, final IGetUserInfoListener listener) {
        if (dlnaService == null) {
            if (listener != null) {
                listener.onFailure(new Exception("dlna service is null"));
            }
            return;
        }
        dlnaService.makeDlnaUserLogin(accountSource, username, password, proxy, new IDlnaQueryListener() {
            @Override
            public void onSuccess(Map datamap) {
                // With no listener, the reply is neither read nor parsed.
                if (listener != null) {
                    String jsonData = datamap.get("Result").toString();
                    if (!TextUtils.isEmpty(jsonData)) {
                        QobuzGetUserInfoItem userInfoItem = parseGetUserInfoResult(jsonData);
                        listener.onSuccess(userInfoItem);
                    } else {
                        listener.onFailure(new Exception("getUserLogin empty"));
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                // The original error is only logged. The listener gets a generic exception
                // instead.
                LogsUtil.i("MUZO-UI", "Qobuz login error : " + error.getMessage());
                if (listener != null) {
                    listener.onFailure(new Exception("User Login Failed."));
                }
            }
        });
    }

    public static void getQobuzLogout(String accountSource, final IGetUserInfoListener listener) {
        DlnaServiceProvider dlnaService = ZentaliaApplication.me.GetCurrentServerProvider();
        if (dlnaService == null) {
            if (listener != null) {
                listener.onFailure(new Exception("dlna service is null"));
            }
            return;
        }
        dlnaService.makeDlnaUserLogout(accountSource, new IDlnaQueryListener() {
            @Override
            public void onSuccess(Map datamap) {
                if (listener != null) {
                    String jsonData = datamap.get("Result").toString();
                    if (!TextUtils.isEmpty(jsonData)) {
                        QobuzGetUserInfoItem userInfoItem = parseLogoutResult(jsonData);
                        listener.onSuccess(userInfoItem);
                    } else {
                        listener.onFailure(new Exception("getQobuzLogout empty"));
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (listener != null) {
                    // The cause is dropped. Callers see only this fixed message.
                    listener.onFailure(new Exception("User Logout Failed."));
                }
            }
        });
    }

    private static QobuzGetUserInfoItem parseLogoutResult(String data) {
        QobuzGetUserInfoItem userInfoItem = new QobuzGetUserInfoItem();
        try {
            JSONObject jsonObject = new JSONObject(data);
            // A missing msg becomes "", so the returned item's msg is never null. A JSON error
            // returns null instead.
            if (!jsonObject.isNull("msg")) {
                userInfoItem.msg = jsonObject.getString("msg");
            } else {
                userInfoItem.msg = "";
            }
            return userInfoItem;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns null only on malformed JSON. An item with a null msg means the reply had neither
     * "msg" nor "user".
     */
    public static QobuzGetUserInfoItem parseGetUserInfoResult(String data) {
        QobuzGetUserInfoItem userInfoItem = new QobuzGetUserInfoItem();
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (!jsonObject.isNull("msg")) {
                userInfoItem.msg = jsonObject.getString("msg");
            }
            // An "action timeout" is reported to callers as "not login". This returns before the
            // user object and the token are read, so the item carries only msg.
            if (userInfoItem.msg != null && (userInfoItem.msg.equals("not login") || userInfoItem.msg.equals("action timeout"))) {
                userInfoItem.msg = "not login";
                return userInfoItem;
            }
            if (!jsonObject.isNull("user")) {
                JSONObject user = jsonObject.getJSONObject("user");
                if (user != null) {
                    // Set only when a "user" object is present, so callers can tell a full login
                    // reply from a bare msg.
                    userInfoItem.msg = "Auto_Define";
                    if (!user.isNull("id")) {
                        userInfoItem.id = user.getString("id");
                    }
                    if (!user.isNull("email")) {
                        userInfoItem.email = user.getString("email");
                    }
                    if (!user.isNull("login")) {
                        userInfoItem.login = user.getString("login");
                    }
                    if (!user.isNull("firstname")) {
                        userInfoItem.firstname = user.getString("firstname");
                    }
                    if (!user.isNull("lastname")) {
                        userInfoItem.lastname = user.getString("lastname");
                    }
                    if (!user.isNull("country_code")) {
                        userInfoItem.country_code = user.getString("country_code");
                    }
                    if (!user.isNull("language_code")) {
                        userInfoItem.language_code = user.getString("language_code");
                    }
                    if (!user.isNull("zone")) {
                        userInfoItem.zone = user.getString("zone");
                    }
                    if (!user.isNull("store")) {
                        userInfoItem.store = user.getString("store");
                    }
                    if (!user.isNull("country")) {
                        userInfoItem.country = user.getString("country");
                    }
                    if (!user.isNull("avatar")) {
                        userInfoItem.avatar = user.getString("avatar");
                    }
                    if (!user.isNull("username")) {
                        userInfoItem.username = user.getString("username");
                    }
                    if (!user.isNull("user_password")) {
                        userInfoItem.password = user.getString("user_password");
                    }
                    if (!user.isNull("credential")) {
                        QobuzCredentialItem credentialItem = parseCredentialItem(user.getJSONObject("credential"));
                        // A null credential means its JSON failed to parse. Then the stored
                        // quality is not touched and credentialItem stays unset.
                        if (credentialItem != null) {
                            // Parsing a login result also updates the stored streaming quality. A
                            // negative stored value counts as unset and is replaced by 4 with
                            // hi-res purchase streaming, otherwise by 2. A stored value above 2 is
                            // capped to 2 when the account lacks hi-res purchase streaming. Values
                            // 0 to 2 are left alone.
                            int streamingQuality = QobuzSharedPreference.getInstance().getStreamingQuality();
                            if (streamingQuality < 0) {
                                if (credentialItem.parameters_hires_purchases_streaming) {
                                    QobuzSharedPreference.getInstance().saveStreamingQuality(4);
                                } else {
                                    QobuzSharedPreference.getInstance().saveStreamingQuality(2);
                                }
                            } else if (streamingQuality > 2 && !credentialItem.parameters_hires_purchases_streaming) {
                                QobuzSharedPreference.getInstance().saveStreamingQuality(2);
                            }
                            userInfoItem.credentialItem = credentialItem;
                        }
                    }
                }
            }
            // The token is read even when there is no "user" object. getAccount treats a user as
            // logged in only when this is non-empty.
            if (!jsonObject.isNull("user_auth_token")) {
                userInfoItem.auth_token = jsonObject.getString("user_auth_token");
            }
            return userInfoItem;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static QobuzCredentialItem parseCredentialItem(JSONObject jsonObject) {
        QobuzCredentialItem credentialItem = new QobuzCredentialItem();
        // A null input yields an empty item, not null. Only a JSON error yields null.
        if (jsonObject == null) {
            return credentialItem;
        }
        try {
            if (!jsonObject.isNull("id")) {
                credentialItem.id = jsonObject.getString("id");
            }
            if (!jsonObject.isNull("label")) {
                credentialItem.lable = jsonObject.getString("label");
            }
            if (!jsonObject.isNull("description")) {
                credentialItem.description = jsonObject.getString("description");
            }
            if (!jsonObject.isNull("parameters")) {
                JSONObject parameters = jsonObject.getJSONObject("parameters");
                if (!parameters.isNull("lossy_streaming")) {
                    credentialItem.parameters_lossy_streaming = parameters.getBoolean("lossy_streaming");
                }
                if (!parameters.isNull("lossless_streaming")) {
                    credentialItem.parameters_lossless_streaming = parameters.getBoolean("lossless_streaming");
                }
                if (!parameters.isNull("hires_streaming")) {
                    credentialItem.parameters_hires_streaming = parameters.getBoolean("hires_streaming");
                }
                if (!parameters.isNull("hires_purchases_streaming")) {
                    credentialItem.parameters_hires_purchases_streaming = parameters.getBoolean("hires_purchases_streaming");
                }
                if (!parameters.isNull("mobile_streaming")) {
                    credentialItem.parameters_mobile_streaming = parameters.getBoolean("mobile_streaming");
                }
                if (!parameters.isNull("offline_streaming")) {
                    credentialItem.parameters_offline_streaming = parameters.getBoolean("offline_streaming");
                }
                if (!parameters.isNull("hfp_purchase")) {
                    credentialItem.parameters_hfp_purchase = parameters.getBoolean("hfp_purchase");
                }
                if (!parameters.isNull("label")) {
                    credentialItem.parameters_label = parameters.getString("label");
                }
                if (!parameters.isNull("short_label")) {
                    credentialItem.parameters_short_label = parameters.getString("short_label");
                }
            }
            return credentialItem;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * onSuccess may receive null when the reply JSON could not be parsed.
     */
    public interface IGetUserInfoListener {
        void onFailure(Throwable error);

        void onSuccess(QobuzGetUserInfoItem qobuzGetUserInfoItem);
    }

    public static void searchAllGenres(final IRequestCallBack callBack) {
        String url = DataUtils.getAllGenresUrl();
        // Serve the cached response first, then refresh from the network.
        QobuzRequestBody data = LocalDBQobuzBody.getInstance().queryData(url);
        // A stored row counts as a hit only when its URL is non-empty. On a hit the callback can
        // fire twice: once from the cache and once from the network.
        if (data != null && data.searchUrl != null && data.searchUrl.length() > 0) {
            String backMsg = new String(data.content);
            try {
                JSONObject jsonObjectAll = new JSONObject(backMsg);
                if (!jsonObjectAll.isNull("genres")) {
                    JSONObject obj_genres = jsonObjectAll.getJSONObject("genres");
                    List<QobuzBaseItem> list = parseGenresData(obj_genres);
                    callBack.onSuccess(list);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // The cached path reports a fixed "json error" message. The network path passes
                // the parser's own message.
                callBack.onFailed(new Exception("json error"), 500);
            }
        }

        LogsUtil.i("MUZO-UI", "searchAllGenres url = " + url);
        OkHttpUtils.getInstance().get(getDefaultHeaderList(), url, new IOkHttpRequestCallback() {
            @Override
            public void onSuccess(Object t) {
                // This calls the anonymous callback's own onFailure, so a null response is
                // reported with the network failure code.
                if (t == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                OkHttpResponseItem item = (OkHttpResponseItem) t;
                if (item == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                try {
                    String backMsg = item.body;
                    QobuzRequestBody body = new QobuzRequestBody();
                    body.searchUrl = url;
                    body.content = backMsg.getBytes();
                    // The body is stored before it is parsed. The key is the full URL, so each
                    // genre URL has its own row.
                    LocalDBQobuzBody.getInstance().insertData(body);

                    JSONObject jsonObjectAll = new JSONObject(backMsg);
                    // If "genres" is absent, neither onSuccess nor onFailed is called for this
                    // response.
                    if (!jsonObjectAll.isNull("genres")) {
                        JSONObject obj_genres = jsonObjectAll.getJSONObject("genres");
                        List<QobuzBaseItem> list = parseGenresData(obj_genres);
                        callBack.onSuccess(list);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onFailed(new Exception(e.getMessage()), 500);
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (callBack != null) {
                    // The null check applies only here. The success path calls callBack directly.
                    callBack.onFailed(e, -1000);
                }
            }
        });

    }

    /**
     * Returns null when the input is null, "items" is missing or parsing fails. That null is
     * passed on to onSuccess unchanged.
     */
    private static List<QobuzBaseItem> parseGenresData(JSONObject jsonObject) {
        if (jsonObject == null) return null;
        try {
            if (!jsonObject.isNull("items")) {
                JSONArray jsonArray = jsonObject.getJSONArray("items");
                if (jsonArray == null) {
                    return null;
                }
                List<QobuzBaseItem> list = new ArrayList<QobuzBaseItem>();
                int len = jsonArray.length();
                for (int i = 0; i < len; i++) {
                    JSONObject jsb_Genre = jsonArray.getJSONObject(i);
                    QobuzBaseItem item = getGenresItem(jsb_Genre);
                    // Items that getGenresItem returns as null are dropped, so the list can be
                    // shorter than the JSON array.
                    if (item != null) {
                        list.add(item);
                    }
                }
                return list;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * limit and offset are passed straight into the URL, which is also the cache key.
     */
    public static void searchNewReleases(int limit, int offset, final IRequestCallBack callBack) {
        String url = DataUtils.getNewReleaseUrl(limit, offset);
        // Serve the cached response first, then refresh from the network.
        QobuzRequestBody data = LocalDBQobuzBody.getInstance().queryData(url);
        // The key includes limit and offset, so each page is cached separately. For example, limit
        // 100 at offset 0 and at offset 100 are two rows.
        if (data != null && data.searchUrl != null && data.searchUrl.length() > 0) {
            String backMsg = new String(data.content);
            try {
                JSONObject jsonObject = new JSONObject(backMsg);
                List<QobuzBaseItem> albums = praseData1(jsonObject, "");
                callBack.onSuccess(albums);
            } catch (JSONException e) {
                e.printStackTrace();
                callBack.onFailed(new Exception("json error"), 500);
            }
        }

        LogsUtil.i("MUZO-UI", "releae url = " + url);
        OkHttpUtils.getInstance().get(getDefaultHeaderList(), url, new IOkHttpRequestCallback() {

            @Override
            public void onSuccess(Object t) {
                if (t == null) {
                    onFailure(new Exception("err"));
                    return;
                }
                OkHttpResponseItem item = (OkHttpResponseItem) t;
                if (item == null) {
                    onFailure(new Exception("err"));
                    return;
                }

                try {
                    String backMsg = item.body;
                    QobuzRequestBody body = new QobuzRequestBody();
                    body.searchUrl = url;
                    body.content = backMsg.getBytes();

                    LocalDBQobuzBody.getInstance().insertData(body);

                    JSONObject jsonObject = new JSONObject(backMsg);
                    List<QobuzBaseItem> albums = praseData1(jsonObject, "");
                    callBack.onSuccess(albums);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onFailed(new Exception(e.getMessage()), 500);
                }
            }

            @Override
            public void onFailure(Exception e) {
                if (callBack != null) {
                    callBack.onFailed(e, -1001);
                }
            }
        });

    }

    /**
     * Never returns null. A missing "albums" or "items" gives an empty list.
     */
    private static List<QobuzBaseItem> praseData1(JSONObject jsonObject, String ignordid) {
        List<QobuzBaseItem> list = new ArrayList<QobuzBaseItem>();
        if (jsonObject == null) {
            return list;
        }
        try {
            JSONObject albums = null;
            JSONArray jsonArray = null;
            if (!jsonObject.isNull("albums")) {
                albums = jsonObject.getJSONObject("albums");
            }
            if (albums != null && !albums.isNull("items")) {
                jsonArray = albums.getJSONArray("items");
            }
            if (jsonArray == null) {
                return list;
            }
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                JSONObject album = jsonArray.getJSONObject(i);
                QobuzBaseItem item = getNewReleaseItem(album);
                // An empty ignordid keeps every album. Otherwise the album whose id equals it is
                // left out.
                if (TextUtils.isEmpty(ignordid) || !ignordid.equals(item.id)) {
                    list.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
