/*
 * Album maps a parsed album record into a play item for a browse list. The item carries the
 * album's id, name and artist, a cover image URL built from the id, and the whole record
 * serialized as JSON so the source object travels with the item.
 */
package com.galsaza.model.rhapsody;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.galsaza.action.lpmsdblib.bean.napster.NapsterPlayItem;

import java.util.List;

public class Album {
    public Artist artist = null;
    public String discCount;
    public String id;
    public String label;
    public String name;
    public Type type = null;
    public Tags tags = null;
    public Images images = null;
    public long released;
    public List<Tracks> tracks;

    public Album() {
    }

    /**
     * Item type 2 is the code NapsterFavoriteResult maps to its albums list, and step type 2 is
     * shared by every converter in this package except Station.
     */
    public LPPlayItem covert2PlayItem() {
        NapsterPlayItem playItem = new NapsterPlayItem();
        playItem.setTrackName(this.name);
        playItem.setTrackId(String.valueOf(this.id));
        Artist albumArtist = this.artist;
        // When the album has no artist, the artist name and id stay unset on the item.
        if (albumArtist != null) {
            playItem.setTrackArtist(albumArtist.name);
            playItem.setArtistId(albumArtist.id);
        }

        playItem.setStepType(2);
        playItem.setItemType(2);
        // The cover URL depends only on the id, so a null id becomes the text "null" in the path.
        String imageUrl = String.format("https://api.napster.com/imageserver/v2/albums/%s/images/500x500.png?montage=1x1", this.id);
        playItem.setTrackImage(imageUrl);
        playItem.setItemRealName("Album");
        playItem.setRealItemJson(GsonCore.toJson(this));
        return playItem;
    }
}
