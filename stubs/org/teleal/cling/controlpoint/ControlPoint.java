/*
 * Stand-in for Cling 1.x org.teleal.cling.controlpoint.ControlPoint (library not served): searches
 * and runs action and subscription callbacks through jUPnP's control point.
 */
package org.teleal.cling.controlpoint;

import org.jupnp.model.message.header.DeviceTypeHeader;
import org.jupnp.model.types.UDADeviceType;

public class ControlPoint {

    private final org.jupnp.controlpoint.ControlPoint controlPoint;

    public ControlPoint(org.jupnp.controlpoint.ControlPoint controlPoint) {
        this.controlPoint = controlPoint;
    }

    public org.jupnp.controlpoint.ControlPoint getDelegate() {
        return controlPoint;
    }

    /** Multicasts an SSDP M-SEARCH for all devices. */
    public void search() {
        controlPoint.search();
    }

    /** Multicasts an SSDP M-SEARCH for the network's router (an Internet gateway device). */
    public void searchRouterInfo() {
        controlPoint.search(new DeviceTypeHeader(new UDADeviceType("InternetGatewayDevice", 1)));
    }

    /** Multicasts an SSDP M-SEARCH for media servers (DMS). */
    public void searchDMS() {
        controlPoint.search(new DeviceTypeHeader(new UDADeviceType("MediaServer", 1)));
    }

    public void execute(ActionCallback callback) {
        callback.setControlPoint(this);
        controlPoint.getConfiguration().getSyncProtocolExecutorService().submit(callback);
    }

    public void execute(SubscriptionCallback callback) {
        callback.setControlPoint(this);
        controlPoint.getConfiguration().getSyncProtocolExecutorService().submit(callback);
    }
}
