/*
 * MemberData wraps a bare name and display mode into a play item that sets only the name, step
 * type 2 and its own JSON form, with no id, image or item type.
 */
package com.galsaza.model.rhapsody;

import com.zentalia.lpmdpkit.utils.GsonCore;
import com.galsaza.action.lpmsdblib.bean.napster.NapsterPlayItem;

public class MemberData {
    public int showType;
    /**
     * Defaults to empty, so the item name is not null unless null is assigned.
     */
    public String name = "";
    public MemberData() {
    }
    public NapsterPlayItem covert2PlayItem() {
        NapsterPlayItem playItem = new NapsterPlayItem();
        playItem.setTrackName(this.name);
        playItem.setStepType(2);
        playItem.setItemRealName("MemberData");
        playItem.setRealItemJson(GsonCore.toJson(this));
        return playItem;
    }
}
