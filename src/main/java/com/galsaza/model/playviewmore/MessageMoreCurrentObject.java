package com.galsaza.model.playviewmore;

/**
 * One message about a change of the current queue or of its playing index; the type is a MessageMoreType value.
 */
public class MessageMoreCurrentObject {

    private final String type;
    private final Object message;

    public MessageMoreCurrentObject(String type) {
        this(type, "");
    }

    public MessageMoreCurrentObject(String type, Object message) {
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
