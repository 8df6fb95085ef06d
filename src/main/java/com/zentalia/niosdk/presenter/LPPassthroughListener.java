/*
 * Receives decoded frame bodies and connection state changes from LPPassthrough.
 */
package com.zentalia.niosdk.presenter;

public interface LPPassthroughListener {
    void passThroughMessageCome(String string);

    void connectionStateChanged(boolean connected);
}
