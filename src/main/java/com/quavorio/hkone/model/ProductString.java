/*
 * Carries four text values of a product, each bound by SerializedName to the JSON key of the same
 * name, so Gson can fill it as the productString member of Product. It adds no logic: getters and
 * setters read and write the fields directly, and toString prints all four. Implementing
 * Serializable lets it travel inside a serialized Product.
 */
package com.quavorio.hkone.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductString implements Serializable {
    private static final long serialVersionUID = 6586633471800979239L;

    /**
     * Any key missing from the JSON leaves its field null, so callers of these getters should
     * expect null.
     */
    @SerializedName("authenticationMethod")
    private String authenticationMethod;
    @SerializedName("manualTriggerWiFiSetup")
    private String manualTriggerWiFiSetup;
    @SerializedName("manualTriggerFactoryReset")
    private String manualTriggerFactoryReset;
    @SerializedName("demoSoundDisplayName")
    private String demoSoundDisplayName;

    // <editor-fold desc="public">
    @Override
    public String toString() {
        // Values are quoted as stored, so a null field prints as 'null'.
        return "ProductString{" +
                "authenticationMethod='" + authenticationMethod + '\'' +
                ", manualTriggerWiFiSetup='" + manualTriggerWiFiSetup + '\'' +
                ", manualTriggerFactoryReset='" + manualTriggerFactoryReset + '\'' +
                ", demoSoundDisplayName='" + demoSoundDisplayName + '\'' +
                '}';
    }

    // </editor-fold>
    // <editor-fold desc="get">

    public String getAuthenticationMethod() {
        return authenticationMethod;
    }

    public String getDemoSoundDisplayName() {
        return demoSoundDisplayName;
    }


    public String getManualTriggerFactoryReset() {
        return manualTriggerFactoryReset;
    }

    public String getManualTriggerWiFiSetup() {
        return manualTriggerWiFiSetup;
    }


    // </editor-fold>
    // <editor-fold desc="set">


    public void setAuthenticationMethod(String authenticationMethod) {
        this.authenticationMethod = authenticationMethod;
    }

    public void setDemoSoundDisplayName(String demoSoundDisplayName) {
        this.demoSoundDisplayName = demoSoundDisplayName;
    }

    public void setManualTriggerFactoryReset(String manualTriggerFactoryReset) {
        this.manualTriggerFactoryReset = manualTriggerFactoryReset;
    }

    public void setManualTriggerWiFiSetup(String manualTriggerWiFiSetup) {
        this.manualTriggerWiFiSetup = manualTriggerWiFiSetup;
    }

    // </editor-fold>
}
