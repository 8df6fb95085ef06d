/*
 * Two app features whose Gson names match the string each one stores. JSON values therefore map
 * straight to constants, and getFeature returns the same text.
 */
package com.ralteto.one.configuration.model;

import com.google.gson.annotations.SerializedName;

/**
 * Describe App feature.
 */
public enum AppFeature {
    @SerializedName(value="customer_service")
    CustomerService("customer_service"),
    @SerializedName(value="diagnosis_report")
    DiagnosisReport("diagnosis_report");

    private String feature;

    AppFeature(String feature) {
        this.feature = feature;
    }

    /**
     * For debug output only; getFeature gives the bare value.
     */
    @Override
    public String toString() {
        return "AppFeature{" +
                "feature='" + feature + '\'' +
                '}';
    }

    /**
     * @return Feature String.
     */
    public String getFeature() {
        return feature;
    }
}
