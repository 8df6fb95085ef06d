/*
 * Persists one boolean in the app_permission_shared preferences file through a private holder that
 * the static methods forward to.
 */
package com.galsaza.action;

import android.content.Context;
import android.content.SharedPreferences;

import com.galsaza.app.ZentaliaApplication;

import java.io.Serializable;

public class PermissionSession  implements Serializable {
    public PermissionSession(){}

    /**
     * Written with commit, so it is on disk when this returns.
     */
    public static void savePermissionVisible(boolean isVisible) {
        PermissionShared.save(isVisible);
    }

    public static boolean getPermissionVisible() {
        return PermissionShared.get();
    }

    private static class PermissionShared{
        static final String APP_Shared = "app_permission_shared";
        static final String PERMISSION_STATUS = "permission_status";

        /**
         * Opened on first use of PermissionShared, so ZentaliaApplication.me must already be set
         * by then.
         */
        static final SharedPreferences pref = ZentaliaApplication.me.getSharedPreferences(APP_Shared, Context.MODE_PRIVATE);

        public static void save(boolean isVisible){
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean(PERMISSION_STATUS, isVisible);
            editor.commit();
        }

        public static boolean get(){
            // Reads true until a value has been saved.
            return pref.getBoolean(PERMISSION_STATUS, true);
        }
    }

}
