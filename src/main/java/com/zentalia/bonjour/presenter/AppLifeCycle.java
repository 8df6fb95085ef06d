/*
 * Reports when the whole app moves between foreground and background by counting activities that
 * are started but not yet stopped, hooked into the Application's activity lifecycle callbacks. The
 * callback's foreground method fires when that count rises from zero and its background method
 * fires when it drops back to zero. monitorLifeCycle must be given the Application context, and
 * the callback may be null.
 */
package com.zentalia.bonjour.presenter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.zentalia.bonjour.utils.BonjourLog;

public class AppLifeCycle {

    private static final String TAG = "LPServiceManager";

    public static void monitorLifeCycle(Context context, final AppLifeCycleCallback lifeCycleCallback) {
        // The instanceof test also rejects null, so any context that is not the Application throws
        // before registering.
        if (context == null || !(context instanceof Application)) {
            throw new IllegalArgumentException("Context must be your ApplicationContext");
        }
        ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Activities started and not yet stopped; only onActivityStarted and onActivityStopped
            // change it.
            int count = 0;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                BonjourLog.i("UI", "page=" + activity.getClass().getSimpleName() + ":onCreate");
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Only the first start after a count of zero counts as entering the foreground;
                // starting a second activity while one is visible takes the count from 1 to 2 and
                // fires nothing.
                if (count == 0) {
                    if (lifeCycleCallback != null) lifeCycleCallback.runningForeGround();
                }
                count++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Decrementing before the compare means the stop that takes the count from 1 to 0
                // fires the background callback.
                if (--count == 0) {
                    if (lifeCycleCallback != null) lifeCycleCallback.runningBackGround();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public interface AppLifeCycleCallback {
        void runningForeGround();

        void runningBackGround();
    }
}
