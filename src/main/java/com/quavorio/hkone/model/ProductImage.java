/*
 * Holds the image names for one product color, as Gson reads them from JSON. Three getters
 * lowercase their names with Locale.ROOT before returning them, and of these only getDeviceImage
 * accepts an empty value. colorID and momentTrigger are returned as stored, and the remaining
 * fields appear only in toString.
 */
package com.quavorio.hkone.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Locale;

public class ProductImage implements Serializable {
    private static final long serialVersionUID = 3093663502559780662L;

    @SerializedName("colorID")
    private String colorID;
    @SerializedName("deviceImage")
    private String deviceImage;
    @SerializedName("primarySpeaker")
    private String primarySpeaker;
    @SerializedName("wifiReset")
    private String wifiReset;
    @SerializedName("factoryReset")
    private String factoryReset;
    @SerializedName("authentication")
    private String authentication;
    @SerializedName("momentTrigger")
    private String momentTrigger;
    /**
     * Has no SerializedName, so Gson matches it by the field name itself.
     */
    private String oobe_discovering_processing_image;

    // <editor-fold desc="public">

    public String getDeviceImage() {
        // Null or empty gives "". Any other name is lowercased with Locale.ROOT, so "Charge5_Blue"
        // becomes "charge5_blue" whatever the device locale; a Turkish locale would otherwise map
        // "I" to a dotless i.
        return TextUtils.isEmpty(deviceImage) ? "" : deviceImage.toLowerCase(Locale.ROOT);
    }

    public String getOobe_discovering_processing_image() {
        // Unlike getDeviceImage, this calls toLowerCase directly, so the field must be non-null
        // when read.
        return oobe_discovering_processing_image.toLowerCase(Locale.ROOT);
    }

    public String getAuthentication() {
        // Same rule: authentication must be non-null here, and its value is lowercased with
        // Locale.ROOT.
        return authentication.toLowerCase(Locale.ROOT);
    }

    @Override
    public String toString() {
        return "ProductImage{" +
                "colorID='" + colorID + '\'' +
                ", deviceImage='" + deviceImage + '\'' +
                ", primarySpeaker='" + primarySpeaker + '\'' +
                ", wifiReset='" + wifiReset + '\'' +
                ", factoryReset='" + factoryReset + '\'' +
                ", authentication='" + authentication + '\'' +
                ", momentTrigger='" + momentTrigger + '\'' +
                ", oobe_discovering_processing_image='" + oobe_discovering_processing_image + '\'' +
                '}';
    }

    // </editor-fold>
    // <editor-fold desc="get">
    public String getColorID() {
        return colorID;
    }

    public String getMomentTrigger() {
        return momentTrigger;
    }

    // </editor-fold>
    public void setAuthentication(String authentication) {
        this.authentication = authentication;
    }

    public void setColorID(String colorID) {
        this.colorID = colorID;
    }

    public void setDeviceImage(String deviceImage) {
        this.deviceImage = deviceImage;
    }

    public void setMomentTrigger(String momentTrigger) {
        this.momentTrigger = momentTrigger;
    }

    public void setOobe_discovering_processing_image(String oobe_discovering_processing_image) {
        this.oobe_discovering_processing_image = oobe_discovering_processing_image;
    }

}
