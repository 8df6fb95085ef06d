/*
 * Stand-in for Cling 1.x org.teleal.cling.android.AndroidUpnpService (library not served): what the
 * binder of AndroidUpnpServiceImpl hands to the app.
 */
package org.teleal.cling.android;

import org.teleal.cling.UpnpService;
import org.teleal.cling.UpnpServiceConfiguration;
import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.registry.Registry;

public interface AndroidUpnpService {

    UpnpService getUpnpService();

    UpnpServiceConfiguration getConfiguration();

    Registry getRegistry();

    ControlPoint getControlPoint();
}
