/*
 * Opens web pages in a Custom Tab and routes the page's return back into the app. warmupCustomTabs
 * binds the Chrome service and stores a session in the static customTabsSession, which openWebPage
 * later hands to the intent builder; without a prior warmup the builder gets null. openWebPage
 * also records the launching activity's class, and handlerCallback, run when a result URI arrives,
 * passes that URI to every registered LPCustomTabsCallbackProtocol and then brings the recorded
 * activity back to the front. getCustomTabsPackage picks the browser package that receives the
 * intent. All state is static and shared by every caller.
 */
package com.zentalia.lpmdpkit.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.browser.customtabs.CustomTabsServiceConnection;
import androidx.browser.customtabs.CustomTabsSession;

import com.zentalia.lpmdpkit.LPCustomTabsCallbackProtocol;

import java.util.ArrayList;
import java.util.List;

public class LPCustomTabsUtil {
    public static final String LPMS_OPEN_WEB_URL = "lpms_open_web_url";
    /**
     * Listeners that handlerCallback notifies in insertion order; addStreamServiceProtocol keeps
     * one entry per equal listener.
     */
    public static List<LPCustomTabsCallbackProtocol> callbackProtocols = new ArrayList<>();
    /**
     * Overwritten on each successful openWebPage call, so handlerCallback returns to the activity
     * class that opened the most recent page.
     */
    public static Class<?> sourceActivityClass = null;

    /**
     * Stays null until the service bound in warmupCustomTabs connects; openWebPage works without
     * it.
     */
    public static CustomTabsSession customTabsSession = null;

    //Use the Chrome Tab instead of the WebView.
    public static void openWebPage(Activity activity, String URL) {
        // A null activity or empty URL makes the call a no-op and leaves sourceActivityClass from
        // any earlier call untouched.
        if (activity == null || TextUtils.isEmpty(URL)) {
            return;
        }
        sourceActivityClass = activity.getClass();
        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder(customTabsSession)
                .setShowTitle(true)
                .setUrlBarHidingEnabled(true)
                .build();
        try {
            String packageName = getCustomTabsPackage(activity);
            // When no package is found the intent keeps no explicit package, so the system picks
            // the handler.
            if(!TextUtils.isEmpty(packageName)){
                customTabsIntent.intent.setPackage(packageName);
            }
            customTabsIntent.launchUrl(activity, Uri.parse(URL));
        } catch (Exception e) {
            // Launch failures such as no matching activity are only logged; the caller gets no
            // signal.
            LPLogUtil.d(LPLogUtil.LP_MDP_KIT, "openWebPage error = " + e.getMessage());
        }
    }

    public static boolean isChromeSupported(Context context){
        return true;
    }

    public static void addStreamServiceProtocol(LPCustomTabsCallbackProtocol protocol) {
        // contains compares with equals, so registering the same listener twice keeps a single
        // entry and it is notified once.
        if (callbackProtocols.contains(protocol)) {
            return;
        }
        callbackProtocols.add(protocol);
    }


    // Picks the package that should open Custom Tabs, preferring Chrome.
    public static String getCustomTabsPackage(Context context) {
        PackageManager pm = context.getPackageManager();
        // Get default VIEW intent handler.
        Intent activityIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"));
        // Get all apps that can handle VIEW intents.
        List<ResolveInfo> resolvedActivityList = pm.queryIntentActivities(activityIntent, 0);
        // Collects packages that handle web VIEW intents and also resolve the Custom Tabs service
        // action, in the order queryIntentActivities returned them.
        List<String> packagesSupportingCustomTabs = new ArrayList<>();
        for (ResolveInfo info : resolvedActivityList) {
            Intent serviceIntent = new Intent();
            serviceIntent.setAction("android.support.customtabs.action.CustomTabsService");
            serviceIntent.setPackage(info.activityInfo.packageName);
            // Check if this package also resolves the Custom Tabs service.
            if (pm.resolveService(serviceIntent, 0) != null) {
                packagesSupportingCustomTabs.add(info.activityInfo.packageName);
            }
        }

        // Now packagesSupportingCustomTabs contains all apps that can handle both VIEW intents
        // and service calls.
        if (packagesSupportingCustomTabs.contains("com.android.chrome")) {
            return "com.android.chrome";
        } else {
            String packageName = getInstalledChromePackage(context);
            if(!TextUtils.isEmpty(packageName)){
                return  packageName;
            }
            if (!packagesSupportingCustomTabs.isEmpty()) {
                return packagesSupportingCustomTabs.get(0);
            } else {
                return null;
            }
        }
    }

    /**
     * Returns the first of the listed package names that is installed, checked in array order, or
     * null.
     */
    public static String getInstalledChromePackage(Context context){
        final String[] chromePackage = {
                "com.android.chrome",
                "com.chrome.beta",
                "com.chrome.dev",
                "com.chrome.canary",
        };

        PackageManager packageManager = context.getPackageManager();
        for( int i = 0 ; i < chromePackage.length ; i++){
            String packageName = chromePackage[i];
            try{
                packageManager.getApplicationInfo(packageName , 0);
                return packageName;
            }catch (PackageManager.NameNotFoundException e){
                continue;
            }
        }
        return null;
    }

    //Chrome Callback
    public static void handlerCallback(Activity activity, Uri data) {
        // A null URI skips the listeners but still returns to the source activity below.
        if (data != null) {
            for (LPCustomTabsCallbackProtocol protocol : callbackProtocols) {
                LPLogUtil.d(LPLogUtil.LP_MDP_KIT, "handlerCallback protocol = " + protocol);
                protocol.handlerCallback(data);
            }
        }
        LPLogUtil.d(LPLogUtil.LP_MDP_KIT, "handlerCallback mSrcActivityClass = " + sourceActivityClass + " activity=" + activity);
        // CLEAR_TOP with SINGLE_TOP brings an existing instance of the class to the front,
        // finishing activities above it and delivering the intent to it instead of creating a new
        // one; the zero transition suppresses the animation.
        if (sourceActivityClass != null && activity != null) {
            Intent intent = new Intent(activity, sourceActivityClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            try {
                activity.startActivity(intent);
                activity.overridePendingTransition(0, 0);
            } catch (Exception e) {
                LPLogUtil.d(LPLogUtil.LP_MDP_KIT, "handlerCallback error = " + e.getMessage());
            }
        }
    }

    //Ready for use to open Chrome
    public static void warmupCustomTabs(Context activity) {
        // Binds only to stable Chrome, independent of getCustomTabsPackage; if that bind fails the
        // callback never runs and customTabsSession stays null.
        CustomTabsClient.bindCustomTabsService(activity, "com.android.chrome", new CustomTabsServiceConnection() {
            @Override
            public void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient customTabsClient) {
                customTabsClient.warmup(0L);
                // Replaces any earlier session; the null callback means no navigation events are
                // received.
                customTabsSession = customTabsClient.newSession(null);
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {

            }
        });
    }
}
