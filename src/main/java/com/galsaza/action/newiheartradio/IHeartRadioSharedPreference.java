/*
 * Stores iHeartRadio account data in three private SharedPreferences files. One holds user info
 * with session, profile and custom radio; one holds login details with country code, user name and
 * password; the third holds the local explicit setting. The public singleton only forwards to the
 * static nested IheartRadioShared, which opens the file on each call. The deviceUuid arguments do
 * not affect which file or keys are used, so every device shares the same stored values.
 */
package com.galsaza.action.newiheartradio;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zentalia.lpmdpkit.utils.SharedPreferencesUtils;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.DeviceItem;
import com.galsaza.model.newiheartradio.NIHeartLoginItem;
import com.galsaza.model.newiheartradio.NIHeartRadioGetUserInfoItem;
import com.galsaza.model.newiheartradio.NIHeartRadioLoginBaseItem;

public class IHeartRadioSharedPreference {
   private IHeartRadioSharedPreference() {
   }

   /**
    * Static helper that does the reads and writes; each method reassigns pref before use, so it
    * only holds whichever file was opened last.
    */
   private static class IheartRadioShared {
      private static final String IHEARTRADIO_USER_INFO = "iheartradio_user_info";
      private static final String IHEARTRADIO_LOGIN_INFO = "iheartradio_login_info";
      private static final String IHEARTRADIO_LOCAL_EXPLICIT = "iheartradio_local_explicit";
      static final String Session_Id = "SESSION_ID";
      static final String Profile_Id = "PROFILE_ID";
      static final String User_Name = "USER_NAME";
      static final String User_Password = "USER_PASSWORD";
      static final String Radio_Custom = "Radio_Custom";
      static final String Loc_UserName = "LOC_USERNAME";
      static final String Loc_UserPwd = "LOC_USERPWD";
      static final String CountryCode = "COUNTRYCODE";
      static final String COUNTRY_CODE = "countryCode";
      static final String LOCAL_EXPLICIT = "local_explicit";
      static SharedPreferences pref;

      /**
       * Casts to NIHeartLoginItem, so any other subtype of NIHeartRadioLoginBaseItem throws
       * ClassCastException; commit writes synchronously.
       */
      public static void saveLoginInfo(NIHeartRadioLoginBaseItem iItem, String deviceUuid) {
         pref = ZentaliaApplication.me.getSharedPreferences("iheartradio_login_info", Context.MODE_PRIVATE);
         SharedPreferences.Editor edit = pref.edit();
         NIHeartLoginItem item = (NIHeartLoginItem) iItem;
         edit.putString(CountryCode, item.countryCode);
         edit.putString(Loc_UserName, item.userName);
         edit.putString(Loc_UserPwd, item.userpwd);
         edit.commit();
      }

      /**
       * Keys that were never saved read back as empty strings.
       */
      public static NIHeartRadioLoginBaseItem getLoginInfo(String deviceUuid) {
         NIHeartLoginItem item = new NIHeartLoginItem();
         pref = ZentaliaApplication.me.getSharedPreferences("iheartradio_login_info", Context.MODE_PRIVATE);
         String countryCode = pref.getString(CountryCode, "");
         item.userId = countryCode;
         item.userName = pref.getString(Loc_UserName, "");
         item.userpwd = pref.getString(Loc_UserPwd, "");
         return item;
      }

      /**
       * Null or empty values are ignored. A value is written twice: into the custom radio field of
       * the user info, and into its own file.
       */
      public static void saveLocalExplicit(String explicit) {
         if (TextUtils.isEmpty(explicit)) {
            return;
         }

         // The full user info is read and saved back because saveUserInfo clears the file first;
         // saving an item holding only customRadio would drop the session and profile.
         NIHeartRadioGetUserInfoItem oinfo = getUserInfo("");
         oinfo.customRadio = explicit;
         saveUserInfo(oinfo, "");

         SharedPreferences sp = ZentaliaApplication.me.getSharedPreferences(IHEARTRADIO_LOCAL_EXPLICIT, Context.MODE_PRIVATE);
         SharedPreferencesUtils.setParam(sp, LOCAL_EXPLICIT, explicit);
      }

      /**
       * Reads the value that saveLocalExplicit wrote to its own file.
       */
      public static String getLocalExplicit() {
         SharedPreferences sp = ZentaliaApplication.me.getSharedPreferences(IHEARTRADIO_LOCAL_EXPLICIT, Context.MODE_PRIVATE);
         return SharedPreferencesUtils.getParam(sp, LOCAL_EXPLICIT);
      }

      /**
       * Clears the file before writing, so fields are replaced as a set, and a null item leaves
       * the file empty.
       */
      public static void saveUserInfo(NIHeartRadioGetUserInfoItem iItem, String deviceUuid) {
         pref = ZentaliaApplication.me.getSharedPreferences("iheartradio_user_info", Context.MODE_PRIVATE);
         SharedPreferences.Editor edit = pref.edit();
         edit.clear();
         if (iItem != null) {
            edit.putString(User_Name, iItem.name);
            edit.putString(User_Password, iItem.user_password);
            edit.putString(Profile_Id, iItem.profileId);
            edit.putString(Session_Id, iItem.sessionId);
            edit.putString(Radio_Custom, iItem.customRadio);
            edit.putString(COUNTRY_CODE, iItem.countryCode);
         }
         edit.commit();
      }

      /**
       * Always returns a new item; missing keys come back as empty strings, so after a clear every
       * field is "".
       */
      public static NIHeartRadioGetUserInfoItem getUserInfo(String deviceUuid) {
         pref = ZentaliaApplication.me.getSharedPreferences("iheartradio_user_info", Context.MODE_PRIVATE);
         NIHeartRadioGetUserInfoItem item = new NIHeartRadioGetUserInfoItem();
         String name = pref.getString(User_Name, "");
         String user_password = pref.getString(User_Password, "");
         String profile_id = pref.getString(Profile_Id, "");
         String session_id = pref.getString(Session_Id, "");
         String radio_custom = pref.getString(Radio_Custom, "");
         String country_code = pref.getString(COUNTRY_CODE, "");
         item.sessionId = session_id;
         item.profileId = profile_id;
         item.name = name;
         item.user_password = user_password;
         item.customRadio = radio_custom;
         item.countryCode = country_code;
         return item;
      }
   }

   private static IHeartRadioSharedPreference instance = null;

   public static IHeartRadioSharedPreference getInstance() {
      if (instance == null) {
         instance = new IHeartRadioSharedPreference();
      }

      return instance;
   }

   public void saveUserInfo(NIHeartRadioGetUserInfoItem iItem, String deviceUuid) {
      IheartRadioShared.saveUserInfo(iItem, deviceUuid);
   }

   public NIHeartRadioGetUserInfoItem getUserInfo(String deviceUuid) {
      return IheartRadioShared.getUserInfo(deviceUuid);
   }

   /**
    * Returns null when there is no current device or its UUID is null or empty; otherwise it
    * returns the same stored user info as the one-argument form.
    */
   public NIHeartRadioGetUserInfoItem getUserInfo() {
      DeviceItem item = ZentaliaApplication.me.CurrentDevice;
      if (item == null) {
         return null;
      }

      String deviceUuid = item.devInfoExt.getDeviceUUID();
      if (deviceUuid == null || deviceUuid.length() == 0) {
         return null;
      }
      return IheartRadioShared.getUserInfo(deviceUuid);
   }

   public NIHeartRadioLoginBaseItem getLoginInfo(String deviceUuid) {
      return IheartRadioShared.getLoginInfo(deviceUuid);
   }

   /**
    * Passes an empty UUID; the stored login details are the same either way.
    */
   public NIHeartRadioLoginBaseItem getLoginInfo() {
      return getLoginInfo("");
   }

   public void saveLoginInfo(NIHeartRadioLoginBaseItem iItem, String deviceUuid) {
      IheartRadioShared.saveLoginInfo(iItem, deviceUuid);
   }

   /**
    * Same as the two-argument form with an empty UUID.
    */
   public void saveLoginInfo(NIHeartRadioLoginBaseItem iItem) {
      saveLoginInfo(iItem, "");
   }

   public void saveLocalExplicit(String explicit) {
      IheartRadioShared.saveLocalExplicit(explicit);
   }

   public String getLocalExplicit() {
      return IheartRadioShared.getLocalExplicit();
   }
}
