/*
 * Posts represents an editorial post that may bundle albums, playlists, stations, tracks and
 * nested posts. covert2PlayItem turns the post into a play item that uses the post's own image
 * URL. getSearchUrl derives a track listing URL from the first album or playlist in the post,
 * filling a RhapsodyConstants format string with that id and a fixed second argument.
 */
package com.galsaza.model.rhapsody;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.galsaza.action.lpmsdblib.bean.napster.NapsterPlayItem;
import com.galsaza.action.rhapsody.RhapsodyConstants;

import java.util.List;

public class Posts {
    public List<Album> albums;
    public String author;
    public List<Content> content;
    public long date;
    public String id;
    public String image;
    public String name;
    public List<Playlists> playlists;
    public List<Posts> posts;
    public String primaryMedia;
    public List<Posts> related;
    public List<Station> stations;
    public List<Tracks> tracks;
    public String type;

    public Posts() {
    }

    public LPPlayItem covert2PlayItem() {
        NapsterPlayItem playItem = new NapsterPlayItem();
        playItem.setTrackName(this.name);
        playItem.setTrackId(this.id);
        playItem.setStepType(2);
        String imageUrl = this.image;
        playItem.setTrackImage(imageUrl);
        playItem.setItemRealName("Posts");
        String json = GsonCore.toJson(this);
        playItem.setRealItemJson(json);
        return playItem;
    }

    // Album posts resolve to the first album's tracks, all others to the first playlist's tracks
    public String getSearchUrl() {
        // Returns an empty string rather than null when the needed list is null, empty or starts
        // with a null entry; for example, type "playlist" with no playlists gives "".
        String url = "";
        // The match ignores case, so "album" and "Album" both take this branch, while a null type
        // falls to the playlist branch.
        if ("ALBUM".equalsIgnoreCase(this.type)) {
            if (this.albums != null && !this.albums.isEmpty() && this.albums.get(0) != null) {
                url = String.format(RhapsodyConstants.getALBUM_TRACKS(), this.albums.get(0).id, "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi");
            }
        } else {
            if (this.playlists != null && !this.playlists.isEmpty() && this.playlists.get(0) != null) {
                url = String.format(RhapsodyConstants.getPlaylist_Tracks(), this.playlists.get(0).id, "ZTg0Njg0YmYtZjU0Yi00NTcyLWJjNWYtNzg4MWU5ZGM2NDhi");
            }
        }

        return url;
    }
}
