package com.galsaza.view.pagesdevcenter.devicesetting.partybox;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a general option pushed by the device, with type and value at the top level. A
 * missing key leaves its field null.
 */
public class GeneralConfigResponse {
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
