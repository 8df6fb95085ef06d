package org.robolectric.shadows;

import android.app.ActivityManager;
import android.os.Debug;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric, the app's host here, answers ActivityManager.getProcessMemoryInfo with null, where a device answers one
 * Debug.MemoryInfo a pid. This stand-in is Robolectric's ShadowActivityManager plus that call: each pid's private
 * dirty Dalvik memory is the heap this JVM uses (in kB). Installed through src/test/resources/robolectric.properties.
 */
@Implements(ActivityManager.class)
public class ShadowProcessMemoryActivityManager extends ShadowActivityManager {

    @Implementation
    protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
        Debug.MemoryInfo[] infos = new Debug.MemoryInfo[pids.length];
        Runtime runtime = Runtime.getRuntime();
        for (int i = 0; i < pids.length; i++) {
            infos[i] = new Debug.MemoryInfo();
            infos[i].dalvikPrivateDirty = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024);
        }
        return infos;
    }
}
