/*
 * Pairs an audio channel with a name, both set only at construction, and prints them as "state:
 * name (channel)".
 */
package org.teleal.cling.support.renderingcontrol.lastchange;

import org.teleal.cling.support.model.Channel;

public class ChannelSyncAudio {
    protected Channel channel;
    protected String name;
    public ChannelSyncAudio(Channel channel, String name) {
        this.channel = channel;
        this.name = name;
    }

    @Override
    public String toString()
    {
        // Built through the getters, so a subclass overriding them changes this text.
        return "state: " + getName() + " (" + getChannel() + ")";
    }


    public Channel getChannel() {
        return channel;
    }

    public String getName() {
        return name;
    }
}
