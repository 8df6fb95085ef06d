/*
 * Holds one process-wide holder for the UPnP service, the SSDP helper and the search parameters,
 * which other classes reach through getInstance. init must receive parameters that carry an
 * application context before getContext returns anything, and the setters fill in the service and
 * helper that other code reads back later.
 */
package org.braretro;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.teleal.cling.android.AndroidUpnpService;

public class LPDeviceManager {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private final static LPDeviceManager instance = new LPDeviceManager();
    AndroidUpnpService mUpnpservice;
    private LPUPNPSearchParam upnpSearchParam;
    private LPSSDPSDKHelper mSSDPSDKHelper;
    private ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    private LPDeviceManager() {
    }

    /**
     * Returns null until init has been given a non-null parameter object.
     */
    public Context getContext() {
        if (upnpSearchParam != null) {
            return upnpSearchParam.context;
        } else {
            return null;
        }
    }

    /**
     * Any exception is swallowed and yields false, including the one raised when getContext is
     * still null. The result is true only when a running process whose name equals the package
     * name reports foreground importance.
     */
    public boolean isAppOnForeground() {
        try {
            ActivityManager activityManager = (ActivityManager) getContext().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            String packageName = getContext().getApplicationContext().getPackageName();

            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            if (appProcesses == null) {
                return false;
            }

            for (final ActivityManager.RunningAppProcessInfo app : appProcesses) {
                if (app.processName.equals(packageName)) {
                    int state = app.importance; // 前台状态
                }
            }


            for (final ActivityManager.RunningAppProcessInfo app : appProcesses) {
                if (app.processName.equals(packageName)
                        && app.importance
                        == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }

        } catch (Exception ex) {
        }
        return false;
    }

    public static LPDeviceManager getInstance() {
        return instance;
    }

    public AndroidUpnpService getUpnpService() {
        return mUpnpservice;
    }

    public LPSSDPSDKHelper getmSSDPSDKHelper() {
        return mSSDPSDKHelper;
    }

    public void init(LPUPNPSearchParam param) {
        this.upnpSearchParam = param;
    }

    public void setUpnpService(AndroidUpnpService upnpService) {
        this.mUpnpservice = upnpService;
    }

    public void setmSSDPSDKHelper(LPSSDPSDKHelper mSSDPSDKHelper) {
        this.mSSDPSDKHelper = mSSDPSDKHelper;
    }

}
