/*
 * Sends three account operations (read user info, log in, log out) to a device, using the
 * DlnaServiceProvider that DlnaServiceProviderPool holds for a given uuid, and turns each JSON
 * reply into a model item. Each public call first looks up the provider and, if there is none,
 * reports failure to the listener at once. Otherwise it issues the matching DLNA query. On success
 * it reads the "Result" entry of the reply map as text, parses it with one of the private parsers
 * and passes the item to onSuccess. A reply that is not valid JSON parses to null, which still
 * reaches onSuccess. The single instance holds no fields, so its calls share no state.
 */
package com.galsaza.action.rhapsody;

import android.text.TextUtils;

import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.model.rhapsody.RhapsodyGetUserInfoItem;
import com.galsaza.model.rhapsody.RhapsodyLoginBaseItem;
import com.galsaza.model.rhapsody.RhapsodyLoginItem;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.dlna.IDlnaQueryListener;
import com.galsaza.utils.StringUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless singleton, so each call depends only on its arguments and the provider pool.
 */
public class RhapsodyLoginRequest {

    /**
     * Callback for getUserInfo; onSuccess can receive null when the reply text is not valid JSON.
     */
    public interface IGetUserInfoListener {

        public void onSuccess(RhapsodyGetUserInfoItem itemInfo);

        public void onFailure(Throwable error);
    }

    /**
     * Shared by getUserLogin and getUserLogout, so onSuccess receives either a parsed login item
     * or a logout item that holds only msg.
     */
    public interface IGetUserLoginListener {
        public void onSuccess(RhapsodyLoginBaseItem item);

        public void onFailure(Throwable error);
    }

    /**
     * Created eagerly; the private constructor below keeps this the only instance.
     */
    private final static RhapsodyLoginRequest instance = new RhapsodyLoginRequest();

    private RhapsodyLoginRequest() {

    }

    public void getUserInfo(String uuid, String accountSource, final IGetUserInfoListener listener) {
        // A null provider means the pool has nothing for this uuid, so no query is sent.
        DlnaServiceProvider dlnaServiceProvider = DlnaServiceProviderPool.me().getDlanHelper(uuid);
        if (dlnaServiceProvider == null) {
            if (listener != null) {
                listener.onFailure(new Exception("dlna service is null"));
            }
            return;
        }

        dlnaServiceProvider.makeDlnaGetUserInfo(accountSource, new IDlnaQueryListener() {
            @Override
            public void onSuccess(Map datamap) {
                if (listener != null) {
                    // The reply map is expected to carry the JSON text under the "Result" key.
                    Object resultObj = datamap.get("Result");
                    String result = resultObj.toString();
                    // The result carries the password and tokens, so it is not logged
                    LogsUtil.i("MUZO-UI", "getUserInfo: result received");
                    RhapsodyGetUserInfoItem item = parseGetUserInfoResult(result);
                    listener.onSuccess(item);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (listener != null) {
                    listener.onFailure(new Exception("Get User Info Failed."));
                }
            }
        });
    }

    /**
     * Public, so it can also parse stored JSON directly. It returns a populated item, an item cut
     * short after msg, or null on malformed JSON.
     */
    public RhapsodyGetUserInfoItem parseGetUserInfoResult(String result) {
        RhapsodyGetUserInfoItem item = new RhapsodyGetUserInfoItem();

        try {
            JSONObject jsonObject = new JSONObject(result);

            //login is necessary
            if (jsonObject.has("msg")) {
                item.msg = jsonObject.getString("msg");
            } else {
                // A missing msg gets a placeholder so the checks below never see null and the
                // caller can tell the key was absent.
                item.msg = "Auto_Define";
            }
            // When msg is "not login" or "action timeout" the other fields are left unset. For
            // example, {"msg":"not login","username":"a"} returns without username.
            if(item.msg != null && (item.msg.equals("not login") || item.msg.equals("action timeout"))) {
                return item;
            }

            if (jsonObject.has("username")) {
                item.username = jsonObject.getString("username");
            } else {
                item.username = "";
            }

            if (jsonObject.has("passwd")) {
                item.passwd = jsonObject.getString("passwd");
            } else {
                item.passwd = "";
            }

            // catalog, access_token and expires_in fall back to null, while the other string
            // fields fall back to "", so callers must null-check these three.
            if (jsonObject.has("catalog")) {
                item.catalog = jsonObject.getString("catalog");
            } else {
                item.catalog = null;
            }

            if (jsonObject.has("access_token")) {
                item.access_token = jsonObject.getString("access_token");
                // An empty token overrides whatever msg said, after the early-return check has
                // passed. For example, {"msg":"ok","access_token":""} ends with msg "not login"
                // and username, passwd and catalog already filled.
                if(TextUtils.isEmpty(item.access_token)) {
                    item.msg = "not login";
                }
            } else {
                item.access_token = null;
            }

            if (jsonObject.has("refresh_token")) {
                item.refresh_token = jsonObject.getString("refresh_token");
            } else {
                item.refresh_token = "";
            }

            if (jsonObject.has("expires_in")) {
                item.expires_in = jsonObject.getString("expires_in");
            } else {
                item.expires_in = null;
            }

            if (jsonObject.has("guid")) {
                item.guid = jsonObject.getString("guid");
            } else {
                item.guid = "";
            }

            if (jsonObject.has("isSuspended")) {
                // getBoolean accepts a JSON boolean or the strings "true"/"false"; any other value
                // throws and makes the whole result null.
                item.isSuspended = jsonObject.getBoolean("isSuspended");
            } else {
                item.isSuspended = false;
            }

            if (jsonObject.has("state")) {
                item.state = jsonObject.getString("state");
            } else {
                item.state = "";
            }

        } catch (JSONException e) {
            // Any parse error discards the partly filled item and returns null.
            e.printStackTrace();
            return null;
        }

        return item;
    }

    public void getUserLogin(String uuid, String accountSource, String username, String password, String proxy, final IGetUserLoginListener listener) {
        DlnaServiceProvider dlnaServiceProvider = DlnaServiceProviderPool.me().getDlanHelper(uuid);
        if (dlnaServiceProvider == null) {
            if (listener != null) {
                listener.onFailure(new Exception("dlna service is null"));
            }
            return;
        }

        // Passes the credentials and proxy straight to the provider, which performs the login on
        // the device.
        dlnaServiceProvider.makeDlnaUserLogin(accountSource,username, password, proxy,new IDlnaQueryListener() {
            @Override
            public void onSuccess(Map datamap) {
                if (listener != null) {
                    Object resultObj = datamap.get("Result");
                    String result = resultObj.toString();
                    // The result carries the tokens, so it is not logged
                    LogsUtil.i("MUZO-UI", "getUserLogin: result received");
                    // The item is only built when a listener exists, because the parse result has
                    // no other use.
                    RhapsodyLoginBaseItem item = parseLoginDataResult(result);
                    listener.onSuccess(item);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                // Only the error message is logged; the listener gets a generic exception rather
                // than the original error.
                LogsUtil.i("MUZO-UI", "RHAPSODY Login error : " + error.getMessage());

                if (listener != null) {
                    listener.onFailure(new Exception("User Login Failed."));
                }
            }
        });
    }

    /**
     * Reads code and message first to tell an error reply from a token reply. It returns a
     * RhapsodyLoginItem, or null on malformed JSON.
     */
    private RhapsodyLoginBaseItem parseLoginDataResult(String result) {
        JSONObject jsonObject;
        RhapsodyLoginItem item = new RhapsodyLoginItem();
        try {
            jsonObject = new JSONObject(result);
            if (jsonObject.has("code")) {
                item.code = jsonObject.getString("code");
            } else {
                item.code = "";
            }

            if (jsonObject.has("message")) {
                item.message = jsonObject.getString("message");
            } else {
                item.message = "";
            }

            // The reply is treated as an error only when both code and message are non-empty.
            // {"code":"401","message":"bad"} returns with every token field unset, but
            // {"code":"401"} alone goes on to parse tokens, which default to "".
            if(!StringUtils.isEmpty(item.code) && !StringUtils.isEmpty(item.message)) {
                return item;
            }

            // Unlike parseGetUserInfoResult, every missing field here defaults to "", never null,
            // and an empty access_token does not change any status.
            if (jsonObject.has("access_token")) {
                item.access_token = jsonObject.getString("access_token");
            } else {
                item.access_token = "";
            }

            if (jsonObject.has("refresh_token")) {
                item.refresh_token = jsonObject.getString("refresh_token");
            } else {
                item.refresh_token = "";
            }

            if (jsonObject.has("expires_in")) {
                item.expires_in = jsonObject.getString("expires_in");
            } else {
                item.expires_in = "";
            }

            if (jsonObject.has("token_type")) {
                item.token_type = jsonObject.getString("token_type");
            } else {
                item.token_type = "";
            }

            if (jsonObject.has("username")) {
                item.username = jsonObject.getString("username");
            } else {
                item.username = "";
            }

            if (jsonObject.has("first_name")) {
                item.first_name = jsonObject.getString("first_name");
            } else {
                item.first_name = "";
            }

            if (jsonObject.has("last_name")) {
                item.last_name = jsonObject.getString("last_name");
            } else {
                item.last_name = "";
            }

            if (jsonObject.has("guid")) {
                item.guid = jsonObject.getString("guid");
            } else {
                item.guid = "";
            }

            if (jsonObject.has("catalog")) {
                item.catalog = jsonObject.getString("catalog");
            } else {
                item.catalog = "";
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return item;
    }

    /**
     * Reuses the login listener type, so callers handle logout through the same onSuccess and
     * onFailure pair.
     */
    public void getUserLogout(String uuid,String accountSource, final IGetUserLoginListener listener) {
        DlnaServiceProvider dlnaServiceProvider = DlnaServiceProviderPool.me().getDlanHelper(uuid);
        if (dlnaServiceProvider == null) {
            if (listener != null) {
                listener.onFailure(new Exception("dlna service is null"));
            }
            return;
        }

        dlnaServiceProvider.makeDlnaUserLogout(accountSource,new IDlnaQueryListener() {
            @Override
            public void onSuccess(Map datamap) {
                // Here parsing runs before the listener check, so the reply is parsed even when no
                // listener was given.
                Object resultObj = datamap.get("Result");
                String result = resultObj.toString();
                RhapsodyLoginBaseItem item = parseLogoutResult(result);

                if (listener != null) {
                    listener.onSuccess(item);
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

    /**
     * Builds a RhapsodyLoginItem but sets only msg, so its other fields keep their defaults;
     * callers should read only msg.
     */
    private RhapsodyLoginBaseItem parseLogoutResult(String result) {
        JSONObject jsonObject;
        RhapsodyLoginBaseItem item = new RhapsodyLoginItem();
        try {
            jsonObject = new JSONObject(result);
            if (jsonObject.has("msg")) {
                item.msg = jsonObject.getString("msg");
            } else {
                // A missing msg becomes "", so a reply without it cannot be told apart from an
                // empty msg.
                item.msg = "";
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        return item;
    }

    /**
     * Returns the single eagerly created instance; it holds no fields, so concurrent callers share
     * no data through it.
     */
    public static RhapsodyLoginRequest getInstance() {
        return instance;
    }
}
