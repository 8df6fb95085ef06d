/*
 * Gives static get and set access to a few stored settings: the last selected device UUID,
 * per-device info strings, two privacy flags and a check-mode flag. Each call is forwarded to a
 * private nested holder that owns one SharedPreferences file. Setters write with commit, so the
 * value is on disk when they return, while the two clear methods use apply. Getters fall back to
 * fixed defaults when nothing is stored: an empty string for the text values, true for privacy
 * visibility and check mode, and false for accepted terms.
 */
package com.galsaza.action;

import android.content.Context;
import android.content.SharedPreferences;

import com.galsaza.app.ZentaliaApplication;

/**
 * 本地数据存储统一管理
 */
public class LocalSharedPreferenceUtil {
    public static final void setLastSelectDeviceUUID(String deviceUUID){
        LastSelectDevice.saveLastSelectDeviceUUID(deviceUUID);
    }

    /**
     * Returns "" until a UUID has been saved.
     */
    public static final String getLastSelectDeviceUUID(){
        return LastSelectDevice.getLastSelectDeviceUUID();
    }

    /**
     * The value is keyed by deviceId, so one entry is kept per device and a later call with the
     * same id replaces it.
     */
    public static void setDeviceInfo(String deviceId, String nameJson){
        DeviceInfoSP.setDeviceInfo(deviceId, nameJson);
    }

    /**
     * Returns "" for a deviceId that was never stored.
     */
    public static String getDeviceInfoWithDeviceId(String deviceId){
        return DeviceInfoSP.getDeviceInfo(deviceId);
    }

    public static final void setPrivacyStatusVisible(boolean isVisible){
        PrivacyStatusVisible.savePrivacyStatusVisible(isVisible);
    }

    /**
     * Stored in the same file as the privacy visibility flag, under a separate key.
     */
    public static void setAcceptTermsPrivacy(boolean isVisible){
        PrivacyStatusVisible.setAcceptTermsPrivacy(isVisible);
    }

    /**
     * Reads false until a value has been saved.
     */
    public static boolean getAcceptTermsPrivacy(){
        return PrivacyStatusVisible.getAcceptTermsPrivacy();
    }

    /**
     * Reads true until a value has been saved.
     */
    public static final boolean getPrivacyStatusVisible(){
       return  PrivacyStatusVisible.getPrivacyStatusVisible();
    }

    public static void setShowCheckMode(boolean bShowCheckMode) {
        InOutDoorCheckMode.setShowCheckMode(bShowCheckMode);
    }

    public static boolean getCheckModeStatus() {
        return InOutDoorCheckMode.getCheckModeStatus();
    }

    /**
     * Empties the whole check-mode file through apply. Later reads in the process already see the
     * change, and getCheckModeStatus returns its default true again.
     */
    public static void clearCheckModeStatus() {
        InOutDoorCheckMode.clearCheckModeStatus();
    }

    /**
     * Each nested holder uses its own preferences file. Its pref is opened on first use of that
     * holder, which needs ZentaliaApplication.me to be set by then.
     */
    private final static class LastSelectDevice{
        static final String Last_Select_Deveice = "last select device";
        static final String Device_Select_Key = "device select key";

        static final SharedPreferences pref = ZentaliaApplication.me.getSharedPreferences(Last_Select_Deveice, Context.MODE_PRIVATE);

        public static final void saveLastSelectDeviceUUID(String deviceUUID){
            SharedPreferences.Editor editor = pref.edit();
            editor.putString(Device_Select_Key, deviceUUID);
            editor.commit();
        }

        public static final String getLastSelectDeviceUUID(){
            return pref.getString(Device_Select_Key, "");
        }
    }

    private final static class DeviceInfoSP {
        static final String Device_Info_SP = "device_info_sp";
        static final String device_info_status = "device_info_status";
        static final String child_arr_status = "device_info_status";

        static final SharedPreferences pref = ZentaliaApplication.me.getSharedPreferences(Device_Info_SP, Context.MODE_PRIVATE);

        public static final void setDeviceInfo(String deviceId, String deviceInfo) {
            SharedPreferences.Editor editor = pref.edit();
            // For example, deviceId "A1" is stored under the key "device_info_statusA1".
            editor.putString(device_info_status + deviceId, deviceInfo);
            editor.commit();
        }


        public static final String getDeviceInfo(String deviceId) {
            return pref.getString(device_info_status + deviceId, "");
        }

        /**
         * Removes every device's entry at once, asynchronously through apply.
         */
        public static void clearDeviceInfo() {
            SharedPreferences.Editor editor = pref.edit();
            editor.clear();
            editor.apply();
        }
    }


    private final static class PrivacyStatusVisible{
        static final String Privacy_Status_Visible = "Privacy_Status_Visible";
        static final String Privacy_Visible_Key = "Privacy_Visible_key";
        /**
         * Same file as Privacy_Visible_Key, different key.
         */
        static final String Accept_Privacy = "Accept_Privacy";

        static final SharedPreferences pref = ZentaliaApplication.me.getSharedPreferences(Privacy_Status_Visible, Context.MODE_PRIVATE);

        public static final void savePrivacyStatusVisible(boolean isVisible){
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean(Privacy_Visible_Key, isVisible);
            editor.commit();
        }

        public static final boolean getPrivacyStatusVisible() {
            return pref.getBoolean(Privacy_Visible_Key, true);
        }

        public static void setAcceptTermsPrivacy(boolean isVisible) {
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean(Accept_Privacy, isVisible);
            editor.commit();
        }

        public static final boolean getAcceptTermsPrivacy() {
            return pref.getBoolean(Accept_Privacy, false);
        }
    }

    private final static class InOutDoorCheckMode{
        static final String check_in_out_door_mode = "check in out door mode";
        static final String check_mode_status = "check mode status";

        /**
         * Opened on first use of this holder, like the other holders' files.
         */
        static final SharedPreferences pref = ZentaliaApplication.me.getSharedPreferences(check_in_out_door_mode, Context.MODE_PRIVATE);

        public static final void setShowCheckMode(boolean bShowCheckMode){
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean(check_mode_status, bShowCheckMode);
            editor.commit();
        }

        public static final boolean getCheckModeStatus(){
            return pref.getBoolean(check_mode_status, true);
        }

        public static void clearCheckModeStatus(){
            SharedPreferences.Editor editor = pref.edit();
            editor.clear();
            editor.apply();
        }
    }
}
