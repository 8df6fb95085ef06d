package com.galsaza.app;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Activities that register here are finished together by {@link #finishAllActivity()}, for example
 * when the app exits. Weak references keep finished activities collectable.
 */
public class WAActivityManager {

    private static final WAActivityManager instance = new WAActivityManager();

    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static WAActivityManager me() {
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }

    public synchronized void finishAllActivity() {
        for (WeakReference<Activity> ref : activities) {
            Activity activity = ref.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
