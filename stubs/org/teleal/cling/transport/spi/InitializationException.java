/*
 * Stand-in for Cling 1.x org.teleal.cling.transport.spi.InitializationException (library not
 * served): a transport that could not start, as jUPnP's exception.
 */
package org.teleal.cling.transport.spi;

public class InitializationException extends org.jupnp.transport.spi.InitializationException {

    public InitializationException(String message, Throwable cause) {
        super(message, cause);
    }
}
