/*
 * Passes discovery callbacks for ZentaLiaService objects onward. An added service is parsed into
 * an item and sent as a request only if parsing yields one. A removed service is reported by uuid
 * to the UPnP browse listener, and null services are ignored.
 */
package com.galsaza.service.online_service.bonjour;

import com.zentalia.bonjour.model.ZentaLiaService;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.service.online_service.modle.OnlineResolvedServiceInfoItem;
import com.galsaza.service.online_service.util.OnlineServiceInfoProcess;

public class ZentaLiaServiceReport {


    public static void addService(ZentaLiaService aService) {

        if (aService == null) return;
        OnlineResolvedServiceInfoItem aItem = OnlineServiceInfoProcess.getInstance().parseZentaliaService(aService);
        if (aItem != null) {
            OnlineServiceInfoProcess.getInstance().sendRequest(aItem);
        }
    }

    public static void removeService(ZentaLiaService aService) {

        if (aService == null) return;
        ZentaliaApplication.upnpBrowseListener.deviceRemove(aService.getUuid());
    }


}
