/*
 * Stand-in for Cling 1.x org.teleal.cling.transport.spi.DatagramProcessor (library not served): the
 * same contract as jUPnP's (read(...) parses an SSDP datagram into an incoming message).
 */
package org.teleal.cling.transport.spi;

public interface DatagramProcessor extends org.jupnp.transport.spi.DatagramProcessor {
}
