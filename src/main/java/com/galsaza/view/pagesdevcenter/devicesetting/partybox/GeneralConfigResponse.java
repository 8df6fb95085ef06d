package com.galsaza.view.pagesdevcenter.devicesetting.partybox;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a general option pushed by the device, with its error code, type and value at the top level. A
 * missing key leaves its field null.
 */
public class GeneralConfigResponse {
    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("type")
    private String type;
    @SerializedName("value")
    private String value;

    public String getErrorCode() {
        return errorCode;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
