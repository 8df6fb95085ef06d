/*
 * Extracts the host part from the description URL inside a cling Device identity's string form,
 * returning "" for a null device or identity.
 */
package com.galsaza.service;

import java.net.MalformedURLException;
import java.net.URL;

import org.teleal.cling.model.meta.Device;

public class UpnpDeviceUtil {
    public static String getIP(Device device) {
        if (null != device && null != device.getIdentity()) {
            String dis = device.getIdentity().toString();
            String ids = "";

            if (dis.contains("Descriptor")) {
                dis = dis.substring(dis.indexOf("Descriptor") + 11);
            }
            try {
                ids = new URL(dis).getHost();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            return ids;
        }
        return "";
    }
}
