/*
 * Keeps one eagerly created instance, returned by getInstance, and a static thread-safe
 * string-to-string map that any code can reach as ipMap.
 */
package com.galsaza.service;

import java.util.concurrent.ConcurrentHashMap;

public class DeviceDebugLogManager {


    private static DeviceDebugLogManager ssdpManager = new DeviceDebugLogManager();
    public static ConcurrentHashMap<String, String> ipMap = new ConcurrentHashMap<String, String>();

    public static DeviceDebugLogManager getInstance() {
        return ssdpManager;
    }
}
