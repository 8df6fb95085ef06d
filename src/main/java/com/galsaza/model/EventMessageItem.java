package com.galsaza.model;

/**
 * Event posted on EventBus when Wi-Fi, Bluetooth or a permission answer changes.
 */
public class EventMessageItem {

    public enum MessageType {
        WiFi_Type,
        BlueTooth_Type,
        Permission_Location_Type
    }

    private MessageType type;
    private Object message;

    public void setType(MessageType type) {
        this.type = type;
    }

    public void setMessage(Object message) {
        this.message = message;
    }
}
