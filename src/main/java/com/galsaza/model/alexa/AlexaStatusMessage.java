/*
 * Pairs a voice assistant visual-status string with the uuid of the device it came from.
 */
package com.galsaza.model.alexa;

public class AlexaStatusMessage {
    /**
     * Common prefix of the four full status values below; each one appends a three-letter suffix
     * to it.
     */
    public static final String ALEXA_STATUS = "AXX+VIS+";

    /**
     * Not limited to the constants; the constructor and setter store any string, including null.
     */
    public String alexaStatus;

    public static final String ALEXA_STATUS_IDLE = "AXX+VIS+IDL";

    public static final String ALEXA_STATUS_THINKING = "AXX+VIS+THK";

    public static final String ALEXA_STATUS_LISTENING = "AXX+VIS+LSN";

    public static final String ALEXA_STATUS_TALKING = "AXX+VIS+TTS";

    public String uuid;

    public AlexaStatusMessage(String alexaStatus, String uuid) {
        this.alexaStatus = alexaStatus;
        this.uuid = uuid;
    }

    public String getAlexaStatus() {
        return alexaStatus;
    }

    public void setAlexaStatus(String alexaStatus) {
        this.alexaStatus = alexaStatus;
    }
}
