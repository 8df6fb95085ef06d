package com.galsaza.view.pagesdevcenter.devicesetting.partybox;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a general option pushed over BLE, with type and value nested under payload. A
 * missing key leaves its field null.
 */
public class GeneralConfigBleResponse {
    @SerializedName("payload")
    private Payload payload;

    public Payload getPayload() {
        return payload;
    }

    public static class Payload {
        @SerializedName("type")
        private String type;
        @SerializedName("value")
        private String value;

        public String getType() {
            return type;
        }

        public String getValue() {
            return value;
        }
    }
}
