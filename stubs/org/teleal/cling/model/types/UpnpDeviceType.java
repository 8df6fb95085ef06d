/*
 * Stand-in for the vendor's org.teleal.cling.model.types.UpnpDeviceType of its Cling 1.x build
 * (library not served): the device types the app searches for, with their SSDP header strings.
 */
package org.teleal.cling.model.types;

public enum UpnpDeviceType {

    MediaRenderer("urn:schemas-upnp-org:device:MediaRenderer:1");

    private final String headerString;

    UpnpDeviceType(String headerString) {
        this.headerString = headerString;
    }

    public String getHeaderString() {
        return headerString;
    }
}
