/*
 * Pairs a fixed event type with a message object that starts null and can be set or replaced
 * later.
 */
package com.galsaza.model.rightfrag_obervable;

/**
 * One event of MenuRightFragInstaller: its type and its message.
 */
public class MessageMenuRightFragObject {

    /**
     * Final, so an event keeps the type it was created with.
     */
    private final MessageMenuRightFragType type;
    private Object message;

    public MessageMenuRightFragObject(MessageMenuRightFragType type) {
        this.type = type;
    }

    public MessageMenuRightFragType getType() {
        return type;
    }

    public void setMessage(Object message) {
        this.message = message;
    }
}
