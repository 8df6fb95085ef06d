/*
 * Stand-in for Cling 1.x org.teleal.cling.UpnpServiceConfiguration (library not served): the same
 * contract as jUPnP's configuration, which does the work.
 */
package org.teleal.cling;

public interface UpnpServiceConfiguration extends org.jupnp.UpnpServiceConfiguration {
}
