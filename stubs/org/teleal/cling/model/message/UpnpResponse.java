/*
 * Stand-in for Cling 1.x org.teleal.cling.model.message.UpnpResponse (library not served): the
 * status line of an HTTP reply, as jUPnP's UpnpResponse.
 */
package org.teleal.cling.model.message;

public class UpnpResponse extends org.jupnp.model.message.UpnpResponse {

    public UpnpResponse(int statusCode, String statusMessage) {
        super(statusCode, statusMessage);
    }

    public UpnpResponse(org.jupnp.model.message.UpnpResponse response) {
        this(response.getStatusCode(), response.getStatusMessage());
    }
}
