/*
 * Keeps one process-wide map from uuid to service, with every read and write synchronized on the
 * class so callers on different threads see a consistent map.
 */
package com.zentalia.bonjour.manage;

import com.zentalia.bonjour.model.ZentaLiaService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ServiceManager {

    private static Map<String, ZentaLiaService> serviceMap = new HashMap<>();

    /**
     * Replaces any entry under the same uuid and returns the one it replaced, or null.
     */
    public static ZentaLiaService add(String uuid, ZentaLiaService zentaLiaService) {
        synchronized (ServiceManager.class) {
            return serviceMap.put(uuid, zentaLiaService);
        }
    }

    public static ZentaLiaService get(String uuid) {
        synchronized (ServiceManager.class) {
            return serviceMap.get(uuid);
        }
    }

    // 之前的Service有ip时，只有ip相同才删除；没有ip时直接删除
    public static void remove(String uuid, String ip) {
        // get re-enters the same class lock, which Java allows. An entry with an ip is removed
        // only when that ip equals the given one; an unknown uuid changes nothing.
        synchronized (ServiceManager.class) {
            ZentaLiaService temp = get(uuid);
            if (temp != null && temp.getIp() != null) {
                if (temp.getIp().equals(ip)) {
                    serviceMap.remove(uuid);
                }
            } else {
                serviceMap.remove(uuid);
            }
        }
    }

    /**
     * Builds a new list of the values, so callers can iterate without the lock; order is HashMap
     * order.
     */
    public static List<ZentaLiaService> getAll() {
        synchronized (ServiceManager.class) {
            Set<Map.Entry<String, ZentaLiaService>> entries = serviceMap.entrySet();

            List<ZentaLiaService> zentaLiaServices = new ArrayList<>();
            for (Map.Entry<String, ZentaLiaService> entry : entries) {
                zentaLiaServices.add(entry.getValue());
            }
            return zentaLiaServices;
        }
    }

    public static void clear() {
        synchronized (ServiceManager.class) {
            serviceMap.clear();
        }
    }
}
