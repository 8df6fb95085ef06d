/*
 * Names a multichannel setup and holds its list of ChannelModel entries. Both values are set by
 * the constructor and can be replaced through setters. The nested ChannelType enum gives each
 * channel a display string.
 */
package com.quavorio.hkone.model;

import java.io.Serializable;
import java.util.List;

public class ChannelCombination implements Serializable {
    private static final long serialVersionUID = -4410098361422543889L;
    private String multiChannelName;
    private List<ChannelModel> channelList;

    public ChannelCombination(String multiChannelName, List<ChannelModel> channelList) {
        this.multiChannelName = multiChannelName;
        this.channelList = channelList;
    }

    public List<ChannelModel> getChannelList() {
        return channelList;
    }

    public String getMultiChannelName() {
        return multiChannelName;
    }

    public void setChannelList(List<ChannelModel> channelList) {
        this.channelList = channelList;
    }

    public void setMultiChannelName(String multiChannelName) {
        this.multiChannelName = multiChannelName;
    }

    /**
     * Each constant carries its display text: Surround_Left and Surround_Right map to "Surround
     * Left" and "Surround Right", and the others map to their own names.
     */
    public enum ChannelType{
        Center("Center"),
        Subwoofer("Subwoofer"),
        Surround_Left("Surround Left"),
        Surround_Right("Surround Right"),
        Left("Left"),
        Right("Right");

        private String type;

        ChannelType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}
