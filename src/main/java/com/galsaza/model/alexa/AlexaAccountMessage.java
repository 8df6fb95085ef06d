/*
 * Carries a single device uuid in a public, mutable field.
 */
package com.galsaza.model.alexa;

public class AlexaAccountMessage {
    public String uuid;

    public AlexaAccountMessage(String uuid) {
        this.uuid = uuid;
    }
}
