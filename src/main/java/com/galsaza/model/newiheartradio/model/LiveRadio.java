/*
 * Represents a live station entry and turns it into a play item. Unlike IHeartRadioStation, it
 * always builds the live URL from id with no check on a kind. It marks the item as radio and
 * attaches its class name and its own JSON.
 */
package com.galsaza.model.newiheartradio.model;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.galsaza.action.lpmsdblib.bean.iheartradio.LPiHeartPlayItem;
import com.galsaza.action.newiheartradio.newiheartradio_test.IHeartRadioConstants;

/**
 * 直播电台Item
 */

public class LiveRadio {
    public String id = "";
    public String name = "";
    public String responseType = "";
    public String description = "";
    public String logo = "";

    public LPPlayItem covert2PlayItem() {
        LPiHeartPlayItem playItem = new LPiHeartPlayItem();
        playItem.setTrackName(name);
        playItem.setTrackId(id);
        playItem.setTrackImage(logo);
        playItem.setRadio(true);
        playItem.setTrackUrl(String.format(IHeartRadioConstants.LiveSearchUrl(), id));
        playItem.setItemRealName("LiveRadio");
        playItem.setRealItemJson(GsonCore.toJson(this));
        return playItem;
    }
}
