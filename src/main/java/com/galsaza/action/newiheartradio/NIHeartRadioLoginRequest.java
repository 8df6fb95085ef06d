/*
 * Sends iHeartRadio account requests (user info, login, logout) to a playback device over DLNA and
 * parses the JSON text the device returns under "Result". Each request first resolves the device's
 * DlnaServiceProvider by UUID from DlnaServiceProviderPool, and reports failure through the
 * listener when the device or provider is missing. Replies arrive asynchronously and are parsed
 * only when a listener is given. The user info path also reconciles the custom radio value with
 * the locally stored explicit setting. A parser that meets malformed JSON returns null, which
 * reaches onSuccess as a null item.
 */
package com.galsaza.action.newiheartradio;

import android.text.TextUtils;

import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.action.newiheartradio.newiheartradio_test.IHeartRadioRequestAction;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.newiheartradio.NIHeartLoginItem;
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem;
import com.galsaza.model.newiheartradio.NIHeartRadioLoginBaseItem;
import com.galsaza.service.DlnaServiceProvider;
import com.galsaza.service.DlnaServiceProviderPool;
import com.galsaza.service.dlna.IDlnaQueryListener;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NIHeartRadioLoginRequest {
   private NIHeartRadioLoginRequest() {
   }

   private static NIHeartRadioLoginRequest instance = null;

   public static NIHeartRadioLoginRequest getInstance() {
      if (instance == null) {
         instance = new NIHeartRadioLoginRequest();
      }

      return instance;
   }

   /**
    * The reply is parsed, then delivered either directly or through the location config step,
    * depending on the device status.
    */
   public void getUserInfo(final DeviceItem device, final String account_source, final IGetUserInfoListener listener) {
      if (device == null) {
         if (listener != null) {
            listener.onFailure(new Exception("device is null"));
         }
         return;
      }

      DlnaServiceProvider dlna = DlnaServiceProviderPool.me().getDlanHelper(device.uuid);
      if (dlna == null) {
         if (listener != null) {
            listener.onFailure(new Exception("dlna service is null"));
         }
         return;
      }

      dlna.makeDlnaGetUserInfo(account_source, new IDlnaQueryListener() {
         @Override
         public void onSuccess(Map datamap) {
            if (listener != null) {
               // Assumes the reply map holds a Result entry; its text is parsed as JSON.
               String result = datamap.get("Result").toString();
               LogsUtil.i("MUZO-UI", "IHEART_NEW Result length: " + result.length());
               NIHeartRadioGetUserInfoItem item = parseGetUserInfoResult(result);
               // A device with no iheartradio_new status gets the parsed item at once; otherwise
               // the item and listener are handed to IHeartRadioRequestAction.getLocationConfig
               // and onSuccess is not called here.
               if (TextUtils.isEmpty(device.devStatus.iheartradio_new)) {
                  listener.onSuccess(item);
               } else {
                  IHeartRadioRequestAction.getLocationConfig(item, listener);
               }
            }
         }

         @Override
         public void onFailure(Throwable error) {
            if (listener != null) {
               // The device's Throwable is not passed on; the listener gets a fixed message
               // instead.
               listener.onFailure(new Exception("Get User Info Failed."));
            }
         }

      });
   }

   /**
    * Same lookup and failure handling as getUserInfo; the reply is parsed by parseLogoutDataResult
    * and passed straight to onSuccess.
    */
   public void getUserLogout(final DeviceItem device, final String account_source, final IUserLoginListener listener) {
      if (device == null) {
         if (listener != null) {
            listener.onFailure(new Exception("device is null"));
         }
         return;
      }

      DlnaServiceProvider dlna = DlnaServiceProviderPool.me().getDlanHelper(device.uuid);
      if (dlna == null) {
         if (listener != null) {
            listener.onFailure(new Exception("dlna service is null"));
         }
         return;
      }

      dlna.makeDlnaUserLogout(account_source, new IDlnaQueryListener() {
         @Override
         public void onSuccess(Map datamap) {
            if (listener != null) {
               String result = datamap.get("Result").toString();
               NIHeartRadioLoginBaseItem data = parseLogoutDataResult(result);
               listener.onSuccess(data);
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
    * Only msg is read: its text, or "" when absent; malformed JSON gives null.
    */
   private NIHeartRadioLoginBaseItem parseLogoutDataResult(String result) {
      NIHeartRadioLogoutItem item = new NIHeartRadioLogoutItem();
      try {
         JSONObject json = new JSONObject(result);
         if (json.has("msg")) {
            item.msg = json.getString("msg");
         } else {
            item.msg = "";
         }
      } catch (JSONException e) {
         e.printStackTrace();
         return null;
      }
      return item;
   }

   /**
    * Sends user name, password and country code to the device and returns the parsed login reply;
    * failure handling matches the other requests.
    */
   public void getUserLogin(final DeviceItem device, final String account_source, final String username, final String uPwd, final String country_code, final IUserLoginListener listener) {
      if (device == null) {
         if (listener != null) {
            listener.onFailure(new Exception("device is null"));
         }
         return;
      }

      DlnaServiceProvider dlna = DlnaServiceProviderPool.me().getDlanHelper(device.uuid);
      if (dlna == null) {
         if (listener != null) {
            listener.onFailure(new Exception("dlna service is null"));
         }
         return;
      }

      dlna.makeDlnaUserLogin(account_source, username, uPwd, country_code, new IDlnaQueryListener() {
         @Override
         public void onSuccess(Map datamap) {
            if (listener != null) {
               String result = datamap.get("Result").toString();
               LogsUtil.i("MUZO-UI", "IHEART_NEW Login Result: " + result);
               NIHeartRadioLoginBaseItem data = parseLoginDataResult(result);
               listener.onSuccess(data);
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
    * Each field missing from the JSON becomes "", except msg, which becomes "Auto_Define" so that
    * a missing msg never triggers the early return.
    */
   public static NIHeartRadioGetUserInfoItem parseGetUserInfoResult(String result) {
      NIHeartRadioGetUserInfoItem item = new NIHeartRadioGetUserInfoItem();
      try {
         JSONObject json = new JSONObject(result);
         if (json.has("msg")) {
            item.msg = json.getString("msg");
         } else {
            item.msg = "Auto_Define";
         }
         // A not-login or timeout reply returns with only msg set; name, session and the other
         // fields stay unset, and the local explicit setting is neither read nor saved.
         if (item.msg != null && (item.msg.equals("not login") || item.msg.equals("action timeout"))) {
            return item;
         }
         if (json.has("name")) {
            item.name = json.getString("name");
         } else {
            item.name = "";
         }
         if (json.has("user_password")) {
            item.user_password = json.getString("user_password");
         } else {
            item.user_password = "";
         }
         if (json.has("sessionId")) {
            // The session id is URL-decoded as UTF-8, e.g. "a%3Db" becomes "a=b", and a '+' would
            // become a space. If the decode throws, sessionId is left unset.
            try {
               String str_session = json.getString("sessionId");
               String session_id = URLDecoder.decode(str_session, "utf-8");
               item.sessionId = session_id;
            } catch (UnsupportedEncodingException e) {
               e.printStackTrace();
            }
         } else {
            item.sessionId = "";
         }

         if (json.has("profileId")) {
            item.profileId = json.getString("profileId");
         } else {
            item.profileId = "";
         }
         // "custom.radio" is tried first; an empty or missing value falls back to "customRadio".
         if (json.has("custom.radio")) {
            item.customRadio = json.getString("custom.radio");
         } else {
            item.customRadio = "";
         }
         if (TextUtils.isEmpty(item.customRadio)) {
            if (json.has("customRadio")) {
               item.customRadio = json.getString("customRadio");
            } else {
               item.customRadio = "";
            }
         }
         // A locally saved explicit value overrides what the device reported. If none is saved,
         // the device value is saved instead, which also rewrites customRadio in the stored user
         // info. An empty device value is not saved, since saveLocalExplicit ignores it.
         String localExplicit = IHeartRadioSharedPreference.getInstance().getLocalExplicit();
         if (!TextUtils.isEmpty(localExplicit)) {
            item.customRadio = localExplicit;
         } else {
            IHeartRadioSharedPreference.getInstance().saveLocalExplicit(item.customRadio);
         }

         if (json.has("countryCode")) {
            item.countryCode = json.getString("countryCode");
         } else {
            item.countryCode = "";
         }

      } catch (JSONException e) {
         e.printStackTrace();
         return null;
      }

      return item;
   }

   /**
    * Every field missing from the reply becomes ""; unlike the user info parser, sessionId is kept
    * as sent, without URL decoding.
    */
   private NIHeartRadioLoginBaseItem parseLoginDataResult(String result) {
      NIHeartLoginItem item = new NIHeartLoginItem();
      try {
         JSONObject json = new JSONObject(result);

         if (json.has("userId")) {
            item.userId = json.getString("userId");
         } else {
            item.userId = "";
         }

         if (json.has("sessionId")) {
            item.sessionId = json.getString("sessionId");
         } else {
            item.sessionId = "";
         }

         if (json.has("countryCode")) {
            item.countryCode = json.getString("countryCode");
         } else {
            item.countryCode = "";
         }

         if (json.has("status")) {
            item.status = json.getString("status");
         } else {
            item.status = "";
         }

         if (json.has("subStatus")) {
            item.subStatus = json.getString("subStatus");
         } else {
            item.subStatus = "";
         }

         if (json.has("userMessage")) {
            item.userMessage = json.getString("userMessage");
         } else {
            item.userMessage = "";
         }

         if (json.has("msg")) {
            item.msg = json.getString("msg");
         } else {
            item.msg = "";
         }

      } catch (JSONException e) {
         e.printStackTrace();
         return null;
      }
      return item;
   }

   /**
    * Callback for getUserInfo; onSuccess may receive null when the reply could not be parsed.
    */
   public interface IGetUserInfoListener {
      void onSuccess(NIHeartRadioGetUserInfoItem item);

      void onFailure(Throwable error);
   }


   /**
    * Callback for login and logout; onSuccess receives an NIHeartLoginItem or
    * NIHeartRadioLogoutItem, or null when parsing failed.
    */
   public interface IUserLoginListener {
      void onSuccess(NIHeartRadioLoginBaseItem item);

      void onFailure(Throwable error);
   }


}
