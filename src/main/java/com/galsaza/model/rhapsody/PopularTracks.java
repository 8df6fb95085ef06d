/*
 * PopularTracks turns a tag holder into a play item with the fixed name "Popular Tracks"; the tag
 * travels only inside the stored JSON, since no id or image is set.
 */
package com.galsaza.model.rhapsody;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.galsaza.action.lpmsdblib.bean.napster.NapsterPlayItem;

public class PopularTracks {
    public Tag tag;

    public PopularTracks() {
    }

    public LPPlayItem covert2PlayItem() {
        NapsterPlayItem playItem = new NapsterPlayItem();
        playItem.setTrackName("Popular Tracks");
        playItem.setStepType(2);
        playItem.setItemRealName("PopularTracks");
        playItem.setRealItemJson(GsonCore.toJson(this));
        return playItem;
    }
}
