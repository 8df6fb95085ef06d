/*
 * Stand-in for Cling 1.x org.teleal.cling.transport.Router (library not served): the same contract
 * as jUPnP's router (network transports; received(...) takes a parsed incoming datagram).
 */
package org.teleal.cling.transport;

public interface Router extends org.jupnp.transport.Router {
}
