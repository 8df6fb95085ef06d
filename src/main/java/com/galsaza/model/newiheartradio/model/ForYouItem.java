/*
 * Recommendation entry that can turn itself into a player item.
 */
package com.galsaza.model.newiheartradio.model;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.galsaza.action.lpmsdblib.bean.iheartradio.LPiHeartPlayItem;
import com.galsaza.action.newiheartradio.newiheartradio_test.IHeartRadioConstants;

import java.util.Map;

public class ForYouItem {
    public String contentId = "";
    public String label = "";
    public String subLabel = "";
    public String subType = "";
    public String type = "";
    public String imagePath = "";
    public Map<String, String> streams = null;
    public String link = "";
    public String name = "";
    
    /**
     * Id, labels and image are always copied, and subType then picks the URL. ARTIST gives the
     * artist search URL. LIVE marks the item as radio and gives the live search URL. An empty or
     * unmatched subType leaves the URL unset. Example: subType "live_station" upper-cases to
     * LIVE_STATION, which contains LIVE.
     */
    public LPPlayItem covert2PlayItem() {
        LPiHeartPlayItem item = new LPiHeartPlayItem();
        item.setTrackName(label);
        item.setTrackArtist(subLabel);
        item.setTrackId(contentId);
        item.setTrackImage(imagePath);
        if (!TextUtils.isEmpty(subType)) {
            if (subType.toUpperCase().contains("ARTIST")) {
                item.setTrackUrl(String.format(IHeartRadioConstants.ArtistSearchUrl(), contentId));
            } else if (subType.toUpperCase().contains("LIVE")) {
                item.setRadio(true);
                item.setTrackUrl(String.format(IHeartRadioConstants.LiveSearchUrl(), contentId));
            }
        }
        item.setItemRealName("ForYouItem");
        item.setRealItemJson(GsonCore.toJson(this));
        return item;
    }
}
