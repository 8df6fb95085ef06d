/*
 * Keeps one process-wide map from device UUID to DlnaServiceProvider in insertion order. Every
 * instance method is synchronized on the pool, so threads change and read the map one at a time.
 * addDlnaHelper starts a provider with execute only when its UUID is new, so a second provider for
 * a known UUID is neither stored nor started. removeDlnaHelper stops a provider and drops it, and
 * clearPool stops every provider before emptying the map.
 */
package com.galsaza.service;

import com.galsaza.action.log.print_log.LogsUtil;

import java.util.LinkedHashMap;

public class DlnaServiceProviderPool {

    private DlnaServiceProviderPool() {
    }

    private static DlnaServiceProviderPool me = new DlnaServiceProviderPool();

    LinkedHashMap<String, DlnaServiceProvider> servicePool = new LinkedHashMap<String, DlnaServiceProvider>();

    public synchronized void initPool() {
    }

    public synchronized void addDlnaHelper(String deviceUuid, DlnaServiceProvider dlnahelper) {
        if (!servicePool.containsKey(deviceUuid)) {
            LogsUtil.v("MUZO-UI", "DlnaServiceProviderPool.addDlnaHelper:" + deviceUuid);
            servicePool.put(deviceUuid, dlnahelper);
            dlnahelper.execute();
        }
    }

    public synchronized void removeDlnaHelper(String deviceUuid) {

        if (servicePool.containsKey(deviceUuid)) {
            DlnaServiceProvider dlanHelper = servicePool.remove(deviceUuid);
            if (dlanHelper != null) {
                LogsUtil.v("MUZO-UI", "DlnaServiceProviderPool.removeDlnaHelper:" + deviceUuid);
                dlanHelper.stop();
            }
        }
    }


    /**
     * Unlike removeDlnaHelper, this keeps the entry, so getDlanHelper still returns the stopped
     * provider and addDlnaHelper will not replace it until the entry is removed.
     */
    public synchronized void stopServiceProvider(String deviceUuid) {

        if (servicePool.containsKey(deviceUuid)) {
            DlnaServiceProvider dlanHelper = servicePool.get(deviceUuid);
            if (dlanHelper != null) {
                LogsUtil.v("MUZO-UI", "DlnaServiceProviderPool.stopServiceProvider:" + deviceUuid);
                dlanHelper.stop();
            }
        }
    }

    public synchronized DlnaServiceProvider getDlanHelper(String deviceUuid) {
        return servicePool.get(deviceUuid);
    }


    public synchronized void clearPool() {
        for (DlnaServiceProvider dlanHelper : servicePool.values()) {
            dlanHelper.stop();
        }
        LogsUtil.v("MUZO-UI", "DlnaServiceProviderPool.clearPool");
        servicePool.clear();
    }

    public static DlnaServiceProviderPool me() {
        return me;
    }

}
