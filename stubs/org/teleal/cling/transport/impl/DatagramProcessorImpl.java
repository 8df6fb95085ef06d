/*
 * Stand-in for Cling 1.x org.teleal.cling.transport.impl.DatagramProcessorImpl (library not served):
 * jUPnP's SSDP datagram parser and writer.
 */
package org.teleal.cling.transport.impl;

import org.teleal.cling.transport.spi.DatagramProcessor;

public class DatagramProcessorImpl extends org.jupnp.transport.impl.DatagramProcessorImpl implements DatagramProcessor {
}
