/*
 * One speaker in a group: id, names, crc, color id, latency, volume and the list of channel
 * strings it plays. getChannelText turns that list into a localized label from WAApplication
 * string resources. equals and hashCode use only the id, so two Member objects with the same id
 * are equal in lists and sets whatever their other fields hold.
 */
package com.quavorio.hkone.model;

import com.quavorio.bar.app.R;
import com.galsaza.app.WAApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Member implements Serializable {
    private static final long serialVersionUID = 645141563273784490L;
    /**
     * Starts as an empty list so addChannel can clear and refill it in place. getChannel returns
     * this same list, so a caller that changes it changes the member.
     */
    private List<String> channel = new ArrayList<>();
    private String device_name;
    private int color_id;
    private String crc;
    private String friendly_name;
    private String id;
    private float latency;
    private float volume;

    /**
     * Each constant wraps the lowercase string found in a member's channel list. Lookups compare
     * those strings, not the enum names.
     */
    public enum Channel {
        Left("front_left"),
        Right("front_right"),
        Side_Left("side_left"),
        Side_Right("side_right"),
        Left_Rear_Surround("back_left"),
        Right_Rear_Surround("back_right"),
        Subwoofer("low_frequency"),
        Center("center"),
        Front_Center("front_center");

        private String channel;

        Channel(String channel) {
            this.channel = channel;
        }

        public String getChannel() {
            return channel;
        }
    }

    /**
     * A single channel gets its own label. A longer list containing center or front_center gets
     * the Center label; otherwise the first entry decides. Examples: [front_left, low_frequency]
     * gives the left label, and [front_left, center] gives Center. A null or empty list gives
     * null.
     */
    public String getChannelText() {
        List<String> channels = getChannel();
        if (channels == null || channels.isEmpty()) {
            return null;
        }
        if (channels.size() == 1) {
            return channelToString(channels.get(0));
        }
        if (channels.contains(Channel.Center.getChannel()) || channels.contains(Channel.Front_Center.getChannel())) {
            return WAApplication.me.getString(R.string.multi_channel_Center);
        }
        return channelToString(channels.get(0));
    }

    /**
     * Any string not matched above, including center, front_center, null or an unknown value,
     * falls through to the Center label.
     */
    private String channelToString(String channel) {
        if (Channel.Left.getChannel().equals(channel)) {
            return WAApplication.me.getString(R.string.left_str);
        } else if (Channel.Right.getChannel().equals(channel)) {
            return WAApplication.me.getString(R.string.right_str);
        } else if (Channel.Side_Left.getChannel().equals(channel)) {
            return WAApplication.me.getString(R.string.multi_channel_output_side_left);
        } else if (Channel.Side_Right.getChannel().equals(channel)) {
            return WAApplication.me.getString(R.string.multi_channel_output_side_right);
        } else if (Channel.Left_Rear_Surround.getChannel().equals(channel)) {
            return WAApplication.me.getString(R.string.multi_channel_output_back_left);
        } else if (Channel.Right_Rear_Surround.getChannel().equals(channel)) {
            return WAApplication.me.getString(R.string.multi_channel_output_back_right);
        } else if (Channel.Subwoofer.getChannel().equals(channel)) {
            return WAApplication.me.getString(R.string.multi_channel_Subwoofer);
        }
        return WAApplication.me.getString(R.string.multi_channel_Center);
    }

    /**
     * Replaces the current channels with channels. Passing the list returned by getChannel clears
     * it first, so the member ends up with no channels.
     */
    public void addChannel(List<String> channels) {
        this.channel.clear();
        this.channel.addAll(channels);
    }

    @Override
    public String toString() {
        return "Member{" +
                "id='" + id + '\'' +
                ", channel=" + channel +
                ", device_name='" + device_name + '\'' +
                ", color_id=" + color_id +
                ", crc='" + crc + '\'' +
                ", friendly_name='" + friendly_name + '\'' +
                '}';
    }

    /**
     * Equality depends on id alone, and this side's id must be non-null because equals is called
     * on it.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Member member = (Member) o;
        return id.equals(member.id);
    }

    /**
     * Hashes only id so the hash agrees with equals; Objects.hash accepts a null id.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public List<String> getChannel() {
        return channel;
    }

    public int getColor_id() {
        return color_id;
    }

    public String getCrc() {
        return crc;
    }

    public String getDevice_name() {
        return device_name;
    }

    public String getFriendly_name() {
        return friendly_name;
    }

    public String getId() {
        return id;
    }

    public float getLatency() {
        return latency;
    }

    public float getVolume() {
        return volume;
    }

    public void setColor_id(int color_id) {
        this.color_id = color_id;
    }

    public void setCrc(String crc) {
        this.crc = crc;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public void setFriendly_name(String friendly_name) {
        this.friendly_name = friendly_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLatency(float latency) {
        this.latency = latency;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }
}
