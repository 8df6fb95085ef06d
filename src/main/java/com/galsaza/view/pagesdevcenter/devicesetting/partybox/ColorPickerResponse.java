package com.galsaza.view.pagesdevcenter.devicesetting.partybox;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the device's getLightColorPicker answer, in the fields setLightColorPicker sends
 * ({"loop":…,"r":…,"g":…,"b":…}). A missing key leaves its field null.
 */
public class ColorPickerResponse {
    @SerializedName("loop")
    private String loop;
    @SerializedName("r")
    private String red;
    @SerializedName("g")
    private String green;
    @SerializedName("b")
    private String blue;

    public String getLoop() {
        return loop;
    }

    public String getRed() {
        return red;
    }

    public String getGreen() {
        return green;
    }

    public String getBlue() {
        return blue;
    }

    @Override
    public String toString() {
        return "ColorPickerResponse{loop=" + loop + ", r=" + red + ", g=" + green + ", b=" + blue + "}";
    }
}
