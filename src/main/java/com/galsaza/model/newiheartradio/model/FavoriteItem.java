/*
 * Saved favorite that can do two things: give its station id to the base class's current-station
 * check, and turn itself into a player item. Both paths use substring matches on type (LR, CR) and
 * stationType (ARTIST, TRACK, MOOD) to choose which field serves as the id.
 */
package com.galsaza.model.newiheartradio.model;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.galsaza.action.lpmsdblib.bean.iheartradio.LPiHeartPlayItem;
import com.galsaza.action.newiheartradio.newiheartradio_test.IHeartRadioConstants;

public class FavoriteItem extends IHeartRadioBaseItem {
    public String id = "";
    public String name = "";
    public String type = "";
    public String stationType = "";
    public String artistSeed = "";
    public String trackSeed = "";
    public String seedShow = "";
    public String featuredStationId = "";
    public String imagePath = "";
    public String subLabel = "";
    public boolean isChecked = false;
    
    /**
     * Live entries return id. Custom entries return the artist or track seed. Anything else,
     * including a custom MOOD entry, returns null, so isCurrStation gives false. Example: type
     * "cr" with stationType "track" upper-cases to CR and TRACK, so the method returns trackSeed.
     */
    @Override
    protected String getStationID() {
        if (type.toUpperCase().contains("LR")) // LIVE RADIO
        {
            return id;
        } else if (type.toUpperCase().contains("CR")) {
            if (stationType.toUpperCase().contains("ARTIST")) {
                return artistSeed;
            } else if (stationType.toUpperCase().contains("TRACK")) {
                return trackSeed;
            }
        } else {
            return null;
        }
        
        return null;
    }
    
    /**
     * Name, sub-label and image are always copied. Here type is matched without upper-casing, and
     * an empty type leaves the track id and URL unset.
     */
    public LPPlayItem covert2PlayItem() {
        LPiHeartPlayItem item = new LPiHeartPlayItem();
        item.setTrackName(name);
        item.setTrackArtist(subLabel);
        item.setTrackImage(imagePath);
        if (!TextUtils.isEmpty(type)) {
            if (type.contains("LR")) {
                // Live Radio
                item.setTrackId(id);
                item.setTrackUrl(String.format(IHeartRadioConstants.LiveSearchUrl(), id));
            } else if (type.contains("CR")) {
                // Custom Radio
                item.setRadio(true);
                // Every custom entry takes its URL from artistSeed, while the track id follows
                // stationType. A MOOD entry gets featuredStationId, and a stationType matching
                // none of the three leaves the id unset.
                item.setTrackUrl(String.format(IHeartRadioConstants.ArtistSearchUrl(), artistSeed));
                if (stationType.toUpperCase().contains("ARTIST")) {
                    item.setTrackId(artistSeed);
                } else if (stationType.toUpperCase().contains("TRACK")) {
                    item.setTrackId(trackSeed);
                } else if (stationType.toUpperCase().contains("MOOD")) {
                    item.setTrackId(featuredStationId);
                }
            }
        }
        item.setItemRealName("FavoriteItem");
        item.setRealItemJson(GsonCore.toJson(this));
        return item;
    }
    
    /**
     * Replaces the base class's empty default with the stored image path.
     */
    @Override
    public String getImagePath() {
        return imagePath;
    }
}
