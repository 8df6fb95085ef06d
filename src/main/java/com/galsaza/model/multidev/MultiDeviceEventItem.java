package com.galsaza.model.multidev;

/**
 * EventBus event about the devices of a group; its type says what changed, e.g. "volume type".
 */
public class MultiDeviceEventItem {
    private String type = "";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
