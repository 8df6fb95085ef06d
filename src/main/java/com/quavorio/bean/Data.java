/*
 * Serializable holder that carries an AuthDevice together with two integer tags, frameId and
 * intentFrom. The one-argument constructor leaves frameId at 0, and intentFrom stays 0 until
 * setIntentFrom is called; serializing it also serializes the contained AuthDevice.
 */
package com.quavorio.bean;

import java.io.Serializable;

public class Data implements Serializable {
    private static final long serialVersionUID = -7094995704316277404L;
    private AuthDevice authDevice;
    private int frameId;
    private int intentFrom;

    public Data(AuthDevice authDevice) {
        this.authDevice = authDevice;
    }

    public Data(AuthDevice authDevice, int frameId) {

        this.authDevice = authDevice;
        this.frameId = frameId;
    }

    public AuthDevice getAuthDevice() {
        return authDevice;
    }

    public int getFrameId() {
        return frameId;
    }

    public int getIntentFrom() {
        return intentFrom;
    }

    public void setAuthDevice(AuthDevice authDevice) {
        this.authDevice = authDevice;
    }

    public void setFrameId(int frameId) {
        this.frameId = frameId;
    }

    public void setIntentFrom(int intentFrom) {
        this.intentFrom = intentFrom;
    }
}
