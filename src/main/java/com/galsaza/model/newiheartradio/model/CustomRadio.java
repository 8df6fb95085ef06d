/*
 * Custom station record that can turn itself into a player item.
 */
package com.galsaza.model.newiheartradio.model;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.galsaza.action.lpmsdblib.bean.iheartradio.LPiHeartPlayItem;
import com.galsaza.action.newiheartradio.newiheartradio_test.IHeartRadioConstants;

public class CustomRadio {
    public String contentId = "";
    public String label = "";
    public String subType = "";
    public String type = "";
    public String imagePath = "";
    public String subLabel = "";
    
    /**
     * Copies label, sub-label and content id onto the item. It formats the content id into the
     * artist search URL template. It also stores this object's JSON with the name CustomRadio on
     * the item.
     */
    public LPPlayItem covert2PlayItem() {
        LPiHeartPlayItem item = new LPiHeartPlayItem();
        item.setTrackName(label);
        item.setTrackArtist(subLabel);
        item.setTrackId(contentId);
        item.setTrackUrl(String.format(IHeartRadioConstants.ArtistSearchUrl(), contentId));
        item.setItemRealName("CustomRadio");
        item.setRealItemJson(GsonCore.toJson(this));
        return item;
    }
}
