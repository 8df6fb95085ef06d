/*
 * Pairs a MessageType with an optional DataItem payload. The type is fixed at construction, while
 * the one-argument constructor leaves the payload null until setMessage fills it.
 */
package com.galsaza.model.qobuz.observable;

public class MessageItem {
    DataItem message;
    MessageType type;

    public MessageItem(MessageType qobuzState) {
        this.type = qobuzState;
    }

    public MessageItem(MessageType type, DataItem message) {
        this.type = type;
        this.message = message;
    }

    public DataItem getMessage() {
        return this.message;
    }

    public MessageType getType() {
        return this.type;
    }

    public void setMessage(DataItem message) {
        this.message = message;
    }
}
