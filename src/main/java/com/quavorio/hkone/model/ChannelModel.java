/*
 * Holds a channel name, a model name and a count for one channel slot. The channel is set only
 * through the constructor and has no accessor, while model name and count have getters and
 * setters.
 */
package com.quavorio.hkone.model;

import java.io.Serializable;

public class ChannelModel implements Serializable {
    private static final long serialVersionUID = 6868910480799295748L;
    private String channel;
    private String modelName;
    private int count;

    public ChannelModel(String channel, String modelName, int count) {
        this.channel = channel;
        this.modelName = modelName;
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public String getModelName() {
        return modelName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }
}
