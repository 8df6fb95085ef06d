package com.galsaza.model.menuslide;

/**
 * One message of MenuSlideInstaller: its type and an optional payload.
 */
public class MessageMenuObject {

    private MessageMenuType type;
    public Object message;

    public MessageMenuObject(MessageMenuType type) {
        this.type = type;
    }

    public MessageMenuType getType() {
        return type;
    }

    public Object getMessage() {
        return message;
    }

    public void setMessage(Object message) {
        this.message = message;
    }
}
