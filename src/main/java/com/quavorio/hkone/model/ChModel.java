/*
 * Pairs a speaker model name with the list of channel outputs it serves. CombinationModel takes
 * the first entry of its list for getGOModel. It also checks channelOutput for the Subwoofer
 * channel name when deciding whether calibration is needed.
 */
package com.quavorio.hkone.model;

import java.io.Serializable;
import java.util.List;

public class ChModel implements Serializable {
    private static final long serialVersionUID = -973772548881984575L;
    private List<String> channelOutput;
    private String modelName;

    @Override
    public String toString() {
        return "ChModel{" +
                "modelName='" + modelName + '\'' +
                ", channelOutput=" + channelOutput +
                '}';
    }

    public List<String> getChannelOutput() {
        return channelOutput;
    }

    public String getModelName() {
        return modelName;
    }

    public void setChannelOutput(List<String> channelOutput) {
        this.channelOutput = channelOutput;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }
}
