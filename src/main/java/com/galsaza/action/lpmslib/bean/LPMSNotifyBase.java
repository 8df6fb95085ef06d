package com.galsaza.action.lpmslib.bean;

/**
 * A message the speaker passed through for one music source, handed on to the data observers as
 * JSON: the source and its raw payload.
 */
public class LPMSNotifyBase {
    private String source;
    private String payload;

    public void setSource(String source) {
        this.source = source;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }
}
