/*
 * A Timer that also holds a list of services not yet confirmed, the same list its creator passed
 * in; remove, isEmpty and getUnConfirmedServices each lock on the timer itself.
 */
package com.zentalia.bonjour.manage;

import com.zentalia.bonjour.model.ZentaLiaService;

import java.util.List;
import java.util.Timer;

public class CompareTimer extends Timer {

    private final List<ZentaLiaService> services;

    public CompareTimer(List<ZentaLiaService> services) {
        this.services = services;
    }

    /**
     * Scans from the end and removes the first match by service name, which is the last matching
     * entry in list order; returns it, or null when nothing matches.
     */
    public ZentaLiaService remove(ZentaLiaService zentaLiaService) {
        synchronized (this) {
            if (services != null) {
                for (int i = services.size() - 1; i >= 0; i--) {
                    ZentaLiaService temp = services.get(i);
                    if (temp != null && null != temp.getServiceName()) {
                        if (temp.getServiceName().equals(zentaLiaService.getServiceName())) {
                            return services.remove(i);
                        }
                    }
                }
                return null;
            } else {
                return null;
            }
        }
    }

    public synchronized boolean isEmpty() {
        return services.size() == 0;
    }

    /**
     * Hands back the held list itself, so callers read and change it outside this lock.
     */
    public List<ZentaLiaService> getUnConfirmedServices() {
        synchronized (this) {
            return services;
        }
    }

}
