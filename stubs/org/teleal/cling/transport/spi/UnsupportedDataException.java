/*
 * Stand-in for Cling 1.x org.teleal.cling.transport.spi.UnsupportedDataException (library not
 * served): a message payload that cannot be read.
 */
package org.teleal.cling.transport.spi;

public class UnsupportedDataException extends RuntimeException {

    public UnsupportedDataException(String message, Throwable cause) {
        super(message, cause);
    }
}
