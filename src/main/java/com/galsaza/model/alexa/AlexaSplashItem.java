package com.galsaza.model.alexa;

/**
 * The voice assistant's start-up state as the speaker reports it.
 */
public class AlexaSplashItem {
    private int status;
    private int useHost;
    private String percent = "";

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUseHost(int useHost) {
        this.useHost = useHost;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }
}
