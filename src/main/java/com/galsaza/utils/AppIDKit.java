/*
 * Reads the app configuration JSON through WiimuNDK.readSafeAppInfo and exposes its app ID and
 * parsed info. getAppID reads afresh on every call and falls back to DEBUG_APP_ID when info.appid
 * is missing or unreadable. getConfigJson and getConfigData cache the text and the parsed
 * AppidInfo in static fields once a non-empty read succeeds.
 */
package com.galsaza.utils;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.galsaza.ndk.WiimuNDK;
import com.galsaza.utils.cloudRequest.model.AppidInfo;
import com.galsaza.utils.cloudRequest.model.AppidInfoBean;

import org.json.JSONException;
import org.json.JSONObject;

public class AppIDKit {

    private static AppidInfo sAppIDInfo ;
    private static String configJson ;

    private static final String DEBUG_APP_ID = "YOUR_DEBUG_APP_ID";

    public static String getAppID(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context can not be null.");
        }
        WiimuNDK wiimuNDK = new WiimuNDK();
        String readSafeAppInfo = wiimuNDK.readSafeAppInfo(context);
        String appID = getAppID(readSafeAppInfo);
        if (TextUtils.isEmpty(appID)) {
            return DEBUG_APP_ID;
        } else {
            return appID;
        }

    }

    /**
     * Returns null for empty text, a missing info object or appid key, or malformed JSON.
     */
    private static String getAppID(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("info")) {
                JSONObject infoObject = jsonObject.getJSONObject("info");
                if (infoObject.has("appid")) {
                    return infoObject.getString("appid");
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null ;
    }


    public static String getConfigJson() {
        // An empty read is not kept, so the native read runs again on the next call.
        if(TextUtils.isEmpty(configJson)) {
            WiimuNDK wiimuNDK = new WiimuNDK();
            configJson = wiimuNDK.readSafeAppInfo(Utils.getApp());
        }
        return configJson;
    }

    /**
     * 获取AppID配置信息
     * @return
     */
    public static AppidInfo getConfigData(){
        // A null bean or a null info leaves sAppIDInfo null, so parsing is tried again on the next
        // call.
        if(sAppIDInfo == null){
            AppidInfoBean bean = GsonCore.fromJson(getConfigJson(), AppidInfoBean.class);
            if(bean != null){
                sAppIDInfo = bean.getInfo();
            }
        }
        return sAppIDInfo ;
    }
}
