/*
 * Persists one boolean under has_agree in its own preferences file through a private holder that
 * the static methods forward to.
 */
package com.galsaza.action;

import android.content.Context;
import android.content.SharedPreferences;

import com.galsaza.app.ZentaliaApplication;

import java.io.Serializable;

public class PrivacyPolicyStatus implements Serializable {
    public PrivacyPolicyStatus(){}

     /**
      * The argument is stored as is, and either value overwrites the previous one synchronously
      * through commit.
      */
     public static void savePrivacyPolicyStatus(boolean bFirstTime){
         PrivacyPolicyShared.saveAppStatus(bFirstTime);
     }

     public static boolean getPrivacyPolicyStatus(){
         return PrivacyPolicyShared.getAppStatus();
     }

     private static class PrivacyPolicyShared{
         static final String APP_Shared = "privacy_policy_status";
         static final String HAS_AGREE = "has_agree";

         /**
          * Stored in its own "privacy_policy_status" file, opened on first use, which needs
          * ZentaliaApplication.me to be set.
          */
         static final SharedPreferences pref = ZentaliaApplication.me.getSharedPreferences(APP_Shared, Context.MODE_PRIVATE);

         public static void saveAppStatus(boolean bStart){
             SharedPreferences.Editor editor = pref.edit();
             editor.putBoolean(HAS_AGREE, bStart);
             editor.commit();
         }

         public static boolean getAppStatus(){
             // Reads false until something has been saved.
             return pref.getBoolean(HAS_AGREE, false);
         }
     }

}
