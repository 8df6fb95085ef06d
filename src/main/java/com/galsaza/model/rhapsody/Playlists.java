/*
 * Playlists holds a parsed playlist record and converts it into a play item of type 1, the
 * playlist code in NapsterFavoriteResult. The item's image is a montage URL built from the
 * playlist id. sortLetters is the only private field and is reached through its getter and setter.
 */
package com.galsaza.model.rhapsody;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.galsaza.action.lpmsdblib.bean.napster.NapsterPlayItem;

import java.util.List;

public class Playlists {
    public String author;
    public String created;
    public String description;
    public List<Genre> genres;
    public String id;
    public String name;
    public String numberOfFollowers;
    public String numberOfTracks;
    public String primaryGenreId;
    public List<Artist> sampleArtists;
    private String sortLetters;
    public List<Tag> tags;
    public String totalPlays;

    public Playlists() {
    }

    /**
     * Sets only the name, id, image and types on the item, while the stored JSON keeps the rest of
     * the record, such as tags and sample artists.
     */
    public LPPlayItem covert2PlayItem() {
        NapsterPlayItem playItem = new NapsterPlayItem();
        playItem.setTrackName(this.name);
        playItem.setTrackId(String.valueOf(this.id));
        playItem.setStepType(2);
        playItem.setItemType(1);
        String imageUrl = String.format("https://api.napster.com/imageserver/v2/playlists/%s/albums/images/500x500.jpeg?montage=3x1", this.id);
        playItem.setTrackImage(imageUrl);
        playItem.setItemRealName("Playlists");
        playItem.setRealItemJson(GsonCore.toJson(this));
        return playItem;
    }

    public String getSortLetters() {
        return this.sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
