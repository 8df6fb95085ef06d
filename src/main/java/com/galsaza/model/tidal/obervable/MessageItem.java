/*
 * Serializable envelope that pairs a MessageType with an optional DataItem payload, and observers
 * of TidalObserInstaller receive it as the notify argument. The single-argument constructor leaves
 * the payload null.
 */
package com.galsaza.model.tidal.obervable;

import java.io.Serializable;

public class MessageItem implements Serializable {
    MessageType type;
    DataItem message;

    public MessageItem(MessageType type) {
        this.type = type;
    }

    public MessageItem(MessageType type, DataItem message) {
        this.type = type;
        this.message = message;
    }

    public DataItem getMessage() {
        return message;
    }

    public MessageType getType() {
        return type;
    }

    public void setMessage(DataItem message) {
        this.message = message;
    }
}
