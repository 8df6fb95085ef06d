/*
 * Artist converts a parsed artist record into a play item of type 3, the code
 * NapsterFavoriteResult maps to its artists list. The item gets an image URL built from the artist
 * id and keeps the record as JSON.
 */
package com.galsaza.model.rhapsody;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.galsaza.action.lpmsdblib.bean.napster.NapsterPlayItem;

public class Artist {
    public Genre genre;
    public String id;
    public String name;

    public Artist() {
    }

    public LPPlayItem covert2PlayItem() {
        NapsterPlayItem playItem = new NapsterPlayItem();
        playItem.setTrackName(this.name);
        // String.valueOf turns a null id into the text "null" rather than leaving the id null.
        playItem.setTrackId(String.valueOf(this.id));
        playItem.setItemType(3);
        playItem.setStepType(2);
        String imageUrl = String.format("https://api.napster.com/imageserver/v2/artists/%s/images/633x422.jpg", this.id);
        playItem.setTrackImage(imageUrl);

        playItem.setItemRealName("Artist");
        playItem.setRealItemJson(GsonCore.toJson(this));
        return playItem;
    }
}
