/*
 * Extends the shared LPPlayHeader with a layout type and a played-channels flag. The layout
 * defaults to Reveal, and the list builders in this package set Browse or Channel explicitly.
 */
package com.zentalia.lpmscalmradio.bean;

import com.zentalia.lpmdpkit.bean.LPPlayHeader;

public class CalmRadioHeader extends LPPlayHeader {
    private String layoutType = CalmRadioHeader.CalmRadioLayoutType.LAYOUT_TYPE_REVEAL;
    private boolean isPlayedChannels;

    public String getLayoutType() {
        return layoutType;
    }

    public boolean isPlayedChannels() {
        return isPlayedChannels;
    }

    public void setLayoutType(String layoutType) {
        this.layoutType = layoutType;
    }

    public void setPlayedChannels(boolean playedChannels) {
        isPlayedChannels = playedChannels;
    }

    /**
     * Layout names are plain strings, so comparisons against them must use equals.
     */
    public static class CalmRadioLayoutType {
        public static final String LAYOUT_TYPE_REVEAL = "Reveal";
        public static final String LAYOUT_TYPE_BROWSE = "Browse";
        public static final String LAYOUT_TYPE_VIDEO = "Video";
        public static final String LAYOUT_TYPE_RECENT = "Recent";

        public static final String LAYOUT_TYPE_CHANNEL = "Channel";
    }
}
