/*
 * Stand-in for Cling 1.x org.teleal.cling.protocol.ProtocolFactory (library not served): the same
 * contract as jUPnP's protocol factory.
 */
package org.teleal.cling.protocol;

public interface ProtocolFactory extends org.jupnp.protocol.ProtocolFactory {
}
