/*
 * Stand-in for Cling 1.x org.teleal.cling.model.gena.CancelReason (library not served): why a GENA
 * subscription ended, as jUPnP reports it.
 */
package org.teleal.cling.model.gena;

public enum CancelReason {
    RENEWAL_FAILED,
    DEVICE_WAS_REMOVED,
    UNSUBSCRIBE_FAILED,
    EXPIRED
}
