/*
 * A podcast search result turned into a play item. Unlike the other search items, it sets no track
 * URL and no radio flag. subtitle goes into the artist field, and the class name and this object's
 * JSON are attached.
 */
package com.galsaza.model.newiheartradio.model;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.galsaza.action.lpmsdblib.bean.iheartradio.LPiHeartPlayItem;

// 播客电台
public class SearchPodcastItem {
    public String id = "";
    public String title = "";
    public String subtitle = "";
    public String imagePath = "";

    public LPPlayItem covert2PlayItem() {
        LPiHeartPlayItem playItem = new LPiHeartPlayItem();
        playItem.setTrackName(title);
        playItem.setTrackId(id);
        playItem.setTrackArtist(subtitle);
        playItem.setTrackImage(imagePath);
        playItem.setItemRealName("SearchPodcastItem");
        playItem.setRealItemJson(GsonCore.toJson(this));
        return playItem;
    }
}
