/*
 * Keeps small boolean flags about first-run and one-time UI state in SharedPreferences, behind
 * static getters and setters that forward to private nested holder classes. Each holder opens its
 * own private preferences file in a static field, which Java fills on that holder's first use.
 * ZentaliaApplication.me must therefore already exist when any of these methods is first called.
 * FirstTimeShared groups several flags in one file; the other holders keep one flag each, or one
 * per prompt type. Getters fall back to a default when nothing has been saved yet, true for some
 * flags and false for others.
 */
package com.galsaza.action;

import android.content.Context;
import android.content.SharedPreferences;

import com.galsaza.app.ZentaliaApplication;

import java.io.Serializable;

/**
 * Serializable carries nothing here: the class has only static methods and no instance fields.
 */
public class AppFirstTimeSessions implements Serializable {

    // auto show upgrade dialog or not
    public static void saveAutoShowUpgradeDlg(boolean bAutoShow) {
        AutoUpgradeDlg.saveAutoUpgradeDlg(bAutoShow);
    }

    public static boolean getAutoShowUpgradeDlg() {
        return AutoUpgradeDlg.isShowUpgradeDlg();
    }

    // app run first time after installed
    public static void saveAppRunFirstStatus(boolean bFirstTime) {
        FirstTimeShared.saveAppStatus(bFirstTime);
    }

    public static boolean getAppRunFirstStatus() {
        return FirstTimeShared.getAppStatus();
    }

    // true: It has been completed at the guide page.
    public static void saveGuideStatus(boolean bComptete) {
        FirstTimeShared.saveGuideStatus(bComptete);
    }

    public static boolean getGuideStatus() {
        return FirstTimeShared.getGuideStatus();
    }

    public static void saveBitPerfect(boolean bComptete) {
        FirstTimeShared.saveBitPerfectTips(bComptete);
    }

    public static boolean getBitPerfect() {
        return FirstTimeShared.getBitPerfectTips();
    }

    public static void saveBitPerfectIndex(boolean bComptete) {
        FirstTimeShared.saveBitPerfectTipsIndex(bComptete);
    }

    public static boolean getBitPerfectIndex() {
        return FirstTimeShared.getBitPerfectTipsIndex();
    }

    public static void saveQualityTips(boolean bComptete) {
        FirstTimeShared.saveQualityTips(bComptete);
    }

    public static boolean getQualityTips() {
        return FirstTimeShared.getQualityTips();
    }

    public static void saveOnceHelpGuide(boolean once) {
        HelpOnceGuide.saveOnceGuide(once);
    }

    public static boolean isOnceHelpGuide() {
        return HelpOnceGuide.isOnce();
    }

    public static void setConnectDevice(boolean bConnect) {
        FirstTimeShared.saveConnectDevice(bConnect);
    }

    public static void setCustomPermission(boolean show) {
        CustomPermission.saveCustomPermission(show);
    }

    public static boolean getCustomPermissionVisible() {
        return CustomPermission.isShowCustomPermission();
    }

    public static boolean getConnectDevice() {
        return FirstTimeShared.getConnectDevice();
    }

    public static void setDisplayPromptInformation(int type, boolean show) {
        // Each type gets its own key, so hiding one prompt leaves the others shown.
        DisplayPromptInformationPermission.setDisplayPromptInformation(type, show);
    }

    public static boolean getDisplayPromptInformation(int type) {
        return DisplayPromptInformationPermission.getDisplayPromptInformation(type);

    }

    private static class AutoUpgradeDlg {
        final static String Auto_Upgrade_Dlg = "auto_upgrade_dlg";
        final static String Show_Upgrade = "show upgrade";
        /**
         * The key strings, including the space, are what existing installs have stored; changing
         * them makes saved choices read back as the default.
         */
        final static SharedPreferences pref = ZentaliaApplication.me.getSharedPreferences(Auto_Upgrade_Dlg, Context.MODE_PRIVATE);

        public static void saveAutoUpgradeDlg(boolean bAutoShow) {
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean(Show_Upgrade, bAutoShow);
            // commit writes synchronously on the calling thread; its boolean success result is
            // ignored.
            editor.commit();
        }

        public static boolean isShowUpgradeDlg() {
            // Defaults to true, so the upgrade dialog is shown automatically until a value is
            // saved.
            return pref.getBoolean(Show_Upgrade, true);
        }
    }

    private static class FirstTimeShared {
        // shared perferences for app running first time
        final static String APP_Shared = "app_status_shared";
        final static String FIRST_START = "first_start";
        final static String GUIDE_COMPLETE = "guide_complete";
        /**
         * The value is spelled as stored on devices; correcting it would lose each saved connect
         * flag and fall back to false.
         */
        final static String CONNECT_DEV = "connnect_dev";
        final static String BIT_PERFECT_TIPS = "bit_perfect_tips";
        final static String BIT_PERFECT_TIPS_Index = "bit_perfect_tips_Index";
        final static String QUALITY_TIPS = "QUALITY_TIPS";

        /**
         * One file holds all six flags, so their key strings must stay distinct.
         */
        final static SharedPreferences pref = ZentaliaApplication.me.getSharedPreferences(APP_Shared, Context.MODE_PRIVATE);

        public static void saveAppStatus(boolean bFirstTime) {
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean(FIRST_START, bFirstTime);
            editor.commit();
        }

        public static boolean getAppStatus() {
            // Default true: no saved value means no first run has been recorded yet.
            return pref.getBoolean(FIRST_START, true);
        }

        public static void saveGuideStatus(boolean bComplete) {
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean(GUIDE_COMPLETE, bComplete);
            editor.commit();
        }

        public static boolean getGuideStatus() {
            // Defaults to false, as do the connect and tip flags below.
            return pref.getBoolean(GUIDE_COMPLETE, false);
        }

        public static void saveConnectDevice(boolean bConnect) {
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean(CONNECT_DEV, bConnect);
            editor.commit();
        }

        public static boolean getConnectDevice() {
            return pref.getBoolean(CONNECT_DEV, false);
        }

        public static void saveBitPerfectTips(boolean bComplete) {
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean(BIT_PERFECT_TIPS, bComplete);
            // apply writes in the background, unlike the commit used for the first-start, guide
            // and connect flags; a read right afterwards still sees the new value from memory, but
            // the disk write may lag.
            editor.apply();
        }

        public static boolean getBitPerfectTips() {
            return pref.getBoolean(BIT_PERFECT_TIPS, false);
        }

        public static void saveBitPerfectTipsIndex(boolean bComplete) {
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean(BIT_PERFECT_TIPS_Index, bComplete);
            editor.apply();
        }

        public static boolean getBitPerfectTipsIndex() {
            return pref.getBoolean(BIT_PERFECT_TIPS_Index, false);
        }

        public static void saveQualityTips(boolean bComplete) {
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean(QUALITY_TIPS, bComplete);
            editor.apply();
        }

        public static boolean getQualityTips() {
            return pref.getBoolean(QUALITY_TIPS, false);
        }

    }


    private static class HelpOnceGuide {
        final static String OnceShared = "help_once_guide";
        final static String Once = "help_once";

        final static SharedPreferences pref = ZentaliaApplication.me.getSharedPreferences(OnceShared, Context.MODE_PRIVATE);

        public static void saveOnceGuide(boolean bOnce) {
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean(Once, bOnce);
            editor.commit();
        }

        public static boolean isOnce() {
            // Default true, so the help guide counts as pending until saveOnceGuide stores false.
            return pref.getBoolean(Once, true);
        }
    }

    private static class CustomPermission {
        static final String SP_CustomPermission = "custom_permission_sp";
        final static String Show_Permission = "Show_Permission";

        final static SharedPreferences pref = ZentaliaApplication.me.getSharedPreferences(SP_CustomPermission, Context.MODE_PRIVATE);

        public static void saveCustomPermission(boolean bAutoShow) {
            SharedPreferences.Editor editor = pref.edit();
            editor.putBoolean(Show_Permission, bAutoShow);
            editor.commit();
        }

        public static boolean isShowCustomPermission() {
            // Default true: the custom permission is shown until a value is saved.
            return pref.getBoolean(Show_Permission, true);
        }
    }

    private static class DisplayPromptInformationPermission {
        static final String SP_DisplayPromptInformationPermission = "SP_DisplayPromptInformation";
        final static String Show_DisplayPromptInformationPermission = "Show_DisplayPromptInformation";

        final static SharedPreferences pref = ZentaliaApplication.me.getSharedPreferences(SP_DisplayPromptInformationPermission, Context.MODE_PRIVATE);

        // one flag per prompt type
        public static void setDisplayPromptInformation(int type, boolean bAutoShow) {
            SharedPreferences.Editor editor = pref.edit();
            // The key is the prefix with the type appended, e.g. type 2 is stored under
            // Show_DisplayPromptInformation2.
            editor.putBoolean(Show_DisplayPromptInformationPermission + type, bAutoShow);
            editor.commit();
        }

        public static boolean getDisplayPromptInformation(int type) {
            // An unsaved type reads true, so a new prompt type is displayed by default.
            return pref.getBoolean(Show_DisplayPromptInformationPermission + type, true);
        }
    }

}
