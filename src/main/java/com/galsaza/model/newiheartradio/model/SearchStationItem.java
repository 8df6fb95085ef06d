/*
 * A station search result turned into a play item that uses the live URL built from id.
 * description goes into the artist field and newlogo becomes the image. Unlike LiveRadio, it is
 * not flagged as radio, and it carries its class name and its own JSON.
 */
package com.galsaza.model.newiheartradio.model;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.galsaza.action.lpmsdblib.bean.iheartradio.LPiHeartPlayItem;
import com.galsaza.action.newiheartradio.newiheartradio_test.IHeartRadioConstants;

/**
 * 电台
 */

public class SearchStationItem {
    public String id = "";
    public String name = "";
    public String description = "";
    public String newlogo = "";

    public LPPlayItem covert2PlayItem() {
        LPiHeartPlayItem playItem = new LPiHeartPlayItem();
        playItem.setTrackName(name);
        playItem.setTrackId(id);
        playItem.setTrackArtist(description);
        playItem.setTrackImage(newlogo);
        playItem.setTrackUrl(String.format(IHeartRadioConstants.LiveSearchUrl(), id));
        playItem.setItemRealName("SearchStationItem");
        playItem.setRealItemJson(GsonCore.toJson(this));
        return playItem;
    }
}
