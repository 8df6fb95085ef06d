/*
 * Device system modes, each paired with a string; demo_bby maps to "demo-bby" and hotel maps to
 * "Hotel".
 */
package com.raltator.ble.model;

public enum SystemMode {
    normal("normal"),
    demo("demo"),
    demo_bby("demo-bby"),
    hotel("Hotel");

    private String mode;

    SystemMode(String channel) {
        mode = channel;
    }

    public String getChannel() {
        return mode;
    }
}
