package com.galsaza.model.playviewmore;

/**
 * One message about an action of the player's more menu and its text; the type is a MessageMoreType value.
 */
public class MessageMoreObject {

    private final String type;
    private final Object message;

    public MessageMoreObject(String type, Object message) {
        this.type = type;
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public Object getMessage() {
        return message;
    }
}
