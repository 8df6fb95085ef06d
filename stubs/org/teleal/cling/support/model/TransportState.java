/*
 * Stand-in for Cling 1.x org.teleal.cling.support.model.TransportState (library not served): the
 * AVTransport TransportState values (CUSTOM for one outside the list).
 */
package org.teleal.cling.support.model;

public enum TransportState {
    STOPPED,
    PLAYING,
    TRANSITIONING,
    PAUSED_PLAYBACK,
    PAUSED_RECORDING,
    RECORDING,
    NO_MEDIA_PRESENT,
    CUSTOM;

    public String getValue() {
        return name();
    }
}
