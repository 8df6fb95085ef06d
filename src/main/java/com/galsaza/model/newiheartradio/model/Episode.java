/*
 * Podcast episode record that can turn itself into a player item.
 */
package com.galsaza.model.newiheartradio.model;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.galsaza.action.lpmsdblib.bean.iheartradio.LPiHeartPlayItem;
import com.galsaza.action.newiheartradio.newiheartradio_test.IHeartRadioConstants;

public class Episode {
    public String episodeId = "";
    public String showId = "";
    public String showName = "";
    public String title = "";
    public String subTitle = "";
    public int duration = 0;
    public String description = "";
    
    /**
     * Maps title to track name, show name to artist, and show id to artist id. The episode id
     * becomes the track id and fills the podcast search URL template. The item also carries this
     * object's JSON and the name Episode.
     */
    public LPPlayItem covert2PlayItem() {
        LPiHeartPlayItem item = new LPiHeartPlayItem();
        item.setTrackName(title);
        item.setTrackArtist(showName);
        item.setArtistId(showId);
        item.setTrackId(episodeId);
        item.setTrackUrl(String.format(IHeartRadioConstants.PodcastSearchUrl(), episodeId));
        item.setItemRealName("Episode");
        item.setRealItemJson(GsonCore.toJson(this));
        return item;
    }
}
