/*
 * Product capabilities read from JSON through Gson. Each constant's SerializedName equals the
 * string it stores, so the text Gson reads or writes is the text getFeature returns. Only
 * NeedEqAlgorithm has a constant name that differs from that text.
 */
package com.ralteto.one.configuration.model;

import com.google.gson.annotations.SerializedName;

/**
 * 产品特征定义
 */
public enum ProductFeature {
    /**
     * Gson matches these values exactly and case-sensitively, so "EQ" maps to EQ but "eq" does
     * not. A JSON string with no match reads as null rather than failing.
     */
    @SerializedName(value="DolbyAtmos")DolbyAtmos("DolbyAtmos"),
    @SerializedName(value="Battery")Battery("Battery"),
    @SerializedName(value="LightControl")LightControl("LightControl"),
    @SerializedName(value="EffectLab")EffectLab("EffectLab"),
    @SerializedName(value="MusicPlayer")MusicPlayer("MusicPlayer"),
    @SerializedName(value="RemoteControl")RemoteControl("RemoteControl"),
    @SerializedName(value="EQ")EQ("EQ"),
    @SerializedName(value="BassBoost")BassBoost("BassBoost"),
    @SerializedName(value="Moment")Moment("Moment"),
    @SerializedName(value="RearSpeaker")RearSpeaker("RearSpeaker"),
    @SerializedName(value="Calibration")Calibration("Calibration"),
    @SerializedName(value="AudioSync")AudioSync("AudioSync"),
    @SerializedName(value="BluetoothConfiguration")BluetoothConfiguration("BluetoothConfiguration"),
    @SerializedName(value="BLEControl")BLEControl("BLEControl"),
    @SerializedName(value="BLEControlOnBT")BLEControlOnBT("BLEControlOnBT"),
    @SerializedName(value="WiFiControl")WiFiControl("WiFiControl"),
    @SerializedName(value="BTOta")BTOta("BTOta"),
    @SerializedName(value="HomeBTOta")HomeBTOta("HomeBTOta"),
    /**
     * The constant name is the same as in AppFeature, but the JSON text here is DiagnosisReport,
     * not diagnosis_report, so neither enum parses the other's value.
     */
    @SerializedName(value="DiagnosisReport")DiagnosisReport("DiagnosisReport"),
    @SerializedName(value="IRLearning")IRLearning("IRLearning"),
    @SerializedName(value="USBOta")USBOta("USBOta"),
    @SerializedName(value="BLEAuthentication")BLEAuthentication("BLEAuthentication"),
    @SerializedName(value="BrEdr")BrEdr("BrEdr"),
    @SerializedName(value="Mood")Mood("Mood"),
    @SerializedName(value="PairStereo")PairStereo("PairStereo"),
    /**
     * The JSON and feature text is InAppEQAlgorithm, while name() gives NeedEqAlgorithm. Code that
     * looks this up by name() or valueOf must use the constant name, not the JSON string.
     */
    @SerializedName(value="InAppEQAlgorithm")NeedEqAlgorithm("InAppEQAlgorithm"),
    @SerializedName(value="AutoBLEConnect")AutoBLEConnect("AutoBLEConnect"),
    @SerializedName(value="AuracastStereo")AuracastStereo("AuracastStereo"),
    @SerializedName(value="AudioSource")AudioSource("AudioSource"),
    @SerializedName(value="TimeSyncInOobe")TimeSyncInOobe("TimeSyncInOobe"),
    @SerializedName(value="LightShow")LightShow("LightShow"),
    @SerializedName(value="LeAudio")LeAudio("LeAudio"),
    @SerializedName(value="MicSensitivity")MicSensitivity("MicSensitivity"),
    @SerializedName(value="QSymphony")QSymphony("QSymphony"),
    @SerializedName(value="GroupOTA")GroupOTA("GroupOTA"),
    @SerializedName(value="InstantPair")InstantPair("InstantPair"),
    @SerializedName(value="AIVocalRemoval")AIVocalRemoval("AIVocalRemoval"),
    @SerializedName(value="GuitarVolume")GuitarVolume("GuitarVolume"),
    @SerializedName(value="AuracastAssistant")AuracastAssistant("AuracastAssistant"),
    @SerializedName(value="ScreenLock")ScreenLock("ScreenLock"),
    @SerializedName(value="Gen4DJTone")Gen4DJTone("Gen4DJTone"),
    @SerializedName(value="SpeakerMicVolume")SpeakerMicVolume("SpeakerMicVolume"),
    @SerializedName(value="Heartbeat")Heartbeat("Heartbeat"),
    @SerializedName(value="EasysingMicSensitivity")EasysingMicSensitivity("EasysingMicSensitivity");

    private String mFeature;

    ProductFeature(String feature) {
        this.mFeature = feature;
    }

    /**
     * Wraps the value in a debug form, so any code that needs the bare string must call getFeature
     * instead of toString.
     */
    @Override
    public String toString() {
        return "ProductFeature{" +
                "mFeature='" + mFeature + '\'' +
                '}';
    }

    /**
     * @return Feature String.
     */
    public String getFeature() {
        return mFeature;
    }
}
