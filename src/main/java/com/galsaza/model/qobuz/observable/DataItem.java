package com.galsaza.model.qobuz.observable;

/**
 * Payload of a Qobuz status message: whether a user is signed in.
 */
public class DataItem {
    public boolean bLogin = false;
}
