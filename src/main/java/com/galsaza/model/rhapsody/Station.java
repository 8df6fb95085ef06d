/*
 * Station converts a radio station record into a play item of type 4, the station code in
 * NapsterFavoriteResult. Unlike the other converters here, it uses step type 1 and sets a direct
 * track URL formatted from the station id.
 */
package com.galsaza.model.rhapsody;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.galsaza.action.lpmsdblib.bean.napster.NapsterPlayItem;
import com.galsaza.action.rhapsody.RhapsodyConstants;

public class Station {
    public Images images;
    public String id = "";
    public String name = "";
    public String type = "";
    public String artists = "";
    public String summary = "";
    public String description = "";

    public Station() {
    }

    public LPPlayItem covert2PlayItem() {
        NapsterPlayItem playItem = new NapsterPlayItem();
        playItem.setTrackName(this.name);
        playItem.setTrackId(String.valueOf(this.id));
        playItem.setTrackArtist(this.artists);
        Images stationImages = this.images;
        // Without images the item has no image; this uses the large variant, while
        // RhapsodyAlbumInfo uses the medium one.
        if (stationImages != null) {
            playItem.setTrackImage(stationImages.large);
        }

        playItem.setStepType(1);
        playItem.setItemType(4);
        String trackUrl = String.format(RhapsodyConstants.getPLAY_TRACK_RADIO_URL(), this.id);
        playItem.setTrackUrl(trackUrl);
        playItem.setItemRealName("Station");
        playItem.setRealItemJson(GsonCore.toJson(this));
        return playItem;
    }
}
