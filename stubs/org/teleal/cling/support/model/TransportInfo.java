/*
 * Stand-in for Cling 1.x org.teleal.cling.support.model.TransportInfo (library not served): the reply
 * of GetTransportInfo, read by jUPnP's TransportInfo.
 */
package org.teleal.cling.support.model;

import java.util.Map;

@SuppressWarnings({"rawtypes", "unchecked"})
public class TransportInfo {

    private final org.jupnp.support.model.TransportInfo info;

    public TransportInfo(Map args) {
        this.info = new org.jupnp.support.model.TransportInfo(args);
    }

    public TransportState getCurrentTransportState() {
        return TransportState.valueOf(info.getCurrentTransportState().name());
    }
}
