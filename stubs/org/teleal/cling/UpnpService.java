/*
 * Stand-in for Cling 1.x org.teleal.cling.UpnpService (library not served): the UPnP stack the app
 * reaches through AndroidUpnpService. The work is done by jUPnP (org.jupnp), see UpnpServiceImpl.
 */
package org.teleal.cling;

import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.registry.Registry;
import org.teleal.cling.transport.Router;

public interface UpnpService {

    UpnpServiceConfiguration getConfiguration();

    ControlPoint getControlPoint();

    Registry getRegistry();

    Router getRouter();

    void shutdown();
}
