/*
 * An artist search result turned into a play item. artistId serves both as the track id and as the
 * value placed into the artist URL template. The item also carries its class name and this
 * object's JSON.
 */
package com.galsaza.model.newiheartradio.model;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.galsaza.action.lpmsdblib.bean.iheartradio.LPiHeartPlayItem;
import com.galsaza.action.newiheartradio.newiheartradio_test.IHeartRadioConstants;

// 艺术家
public class SearchArtistItem {
    public String artistId = "";
    public String artistName = "";
    public String image = "";


    public LPPlayItem covert2PlayItem() {
        LPiHeartPlayItem playItem = new LPiHeartPlayItem();
        playItem.setTrackName(artistName);
        playItem.setTrackId(artistId);
        playItem.setTrackImage(image);
        playItem.setTrackUrl(String.format(IHeartRadioConstants.ArtistSearchUrl(), artistId));
        playItem.setItemRealName("SearchArtistItem");
        playItem.setRealItemJson(GsonCore.toJson(this));
        return playItem;
    }
}
