/*
 * Holds a model name with its latency and volume, all kept as strings, so any numeric use needs
 * parsing by the reader. The accessors read and write the fields directly.
 */
package com.quavorio.hkone.model;

import java.io.Serializable;

public class SupportModel implements Serializable {
    private static final long serialVersionUID = 2845253573405678625L;

    private String modelName;
    private String latency;
    private String volume;

    @Override
    public String toString() {
        // Prints all three fields, and a null field appears as 'null' in quotes.
        return "SupportModel{" +
                "modelName='" + modelName + '\'' +
                ", latency='" + latency + '\'' +
                ", volume='" + volume + '\'' +
                '}';
    }

    public String getLatency() {
        return latency;
    }

    public String getModelName() {
        return modelName;
    }

    public String getVolume() {
        return volume;
    }

    public void setLatency(String latency) {
        this.latency = latency;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }
}
