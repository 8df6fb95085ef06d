/*
 * A song search result turned into a play item, and the only class in these files that also sets
 * an artist id. trackId fills both the track id and the track URL template. title, artist and
 * image map to their matching fields, and the class name and this object's JSON go on the item.
 */
package com.galsaza.model.newiheartradio.model;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.galsaza.action.lpmsdblib.bean.iheartradio.LPiHeartPlayItem;
import com.galsaza.action.newiheartradio.newiheartradio_test.IHeartRadioConstants;

/**
 * 单曲
 */
public class SearchSongItem {
    public String artistId = "";//艺术家id
    public String trackId = "";
    public String title = "";
    public String artist = "";
    public String image = "";


    public LPPlayItem covert2PlayItem() {
        LPiHeartPlayItem playItem = new LPiHeartPlayItem();
        playItem.setTrackName(title);
        playItem.setTrackId(trackId);
        playItem.setTrackArtist(artist);
        playItem.setTrackImage(image);
        playItem.setArtistId(artistId);
        playItem.setTrackUrl(String.format(IHeartRadioConstants.TrackSearchUrl(), trackId));
        playItem.setItemRealName("SearchSongItem");
        playItem.setRealItemJson(GsonCore.toJson(this));
        return playItem;
    }
}
