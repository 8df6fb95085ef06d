package com.zentalia.lpmscalmradio.bean;

import java.util.List;

/**
 * The ids of the channels the user played last.
 */
public class CalmRadioChannelIds {
    private List<Integer> channels;

    public List<Integer> getChannels() {
        return channels;
    }
}
