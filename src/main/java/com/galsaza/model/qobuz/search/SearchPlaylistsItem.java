/*
 * Models one playlist from a search result, with its three image-size arrays, owner, tags and
 * genres. covert copies a given playlist into a QobuzPlaylistItem and maps each image array to a
 * differently named size field. covert2PlayItem turns this playlist into a player item, using the
 * first 300-size image as the cover.
 */
package com.galsaza.model.qobuz.search;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.galsaza.action.lpmsdblib.bean.qobuz.QobuzPlayItem;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.QobuzPlaylistItem;
import com.galsaza.model.qobuz.playlist.GenresItem;
import com.galsaza.model.qobuz.playlist.TagsItem;

import java.util.ArrayList;
import java.util.List;

public class SearchPlaylistsItem extends QobuzBaseItem {

    public int local_type = -1;

    public String tracks_count = "";
    public String public_at = "";
    public String published_from = "";
    public String published_to = "";

    /**
     * Each image array starts with four null slots until deserialization or other code replaces
     * it.
     */
    public String[] images = new String[4];
    public String[] image_150 = new String[4];
    public String[] image_300 = new String[4];


    public boolean is_collaborative = false;
    public String users_count = "";

    public String updated_at = "";

    public boolean is_featured = false;
    public boolean is_public = false;
    public boolean is_published = false;
    public String timestamp_position = "";

    public String description = "";

    public String created_at = "";
    public String owner_id = "";
    public String owner_name = "";

    public List<String> featured_artists = new ArrayList<>();
    public List<TagsItem> mTagsList = new ArrayList<>();
    public List<GenresItem> mGenresList = new ArrayList<>();



    public SearchPlaylistsItem() {
    }

    /**
     * Reads only from the argument. images, image_150 and image_300 become the thumbnail, small
     * and large images, in that order.
     */
    public QobuzPlaylistItem covert(SearchPlaylistsItem searchPlaylistsItem) {
        QobuzPlaylistItem newPlaylist = new QobuzPlaylistItem();

            newPlaylist.title = searchPlaylistsItem.title;
            newPlaylist.tracks_count = searchPlaylistsItem.tracks_count;
            newPlaylist.public_at = searchPlaylistsItem.public_at;
            // The arrays are assigned by reference, so the new playlist shares them with the
            // source item.
            newPlaylist.image_thumbnail = searchPlaylistsItem.images;
            newPlaylist.image_small = searchPlaylistsItem.image_150;
            newPlaylist.image_large = searchPlaylistsItem.image_300;

            newPlaylist.is_collaborative = searchPlaylistsItem.is_collaborative; // 是否合作模式
            newPlaylist.users_count = searchPlaylistsItem.users_count; // 参与人数

            // Duration is set through setDuration instead of a direct field write.
            newPlaylist.setDuration(searchPlaylistsItem.duration);//时长
            newPlaylist.updated_at = searchPlaylistsItem.updated_at; // 歌单更新时间

            newPlaylist.is_featured = searchPlaylistsItem.is_featured; // 是否是推荐歌单
            newPlaylist.is_public = searchPlaylistsItem.is_public; // 是否是公用的
            newPlaylist.description = searchPlaylistsItem.description; //描述

            newPlaylist.is_published = searchPlaylistsItem.is_published; // 是否已经发布
            newPlaylist.name = searchPlaylistsItem.name;
            newPlaylist.created_at = searchPlaylistsItem.created_at;
            newPlaylist.id = searchPlaylistsItem.id;

            newPlaylist.owner_id = searchPlaylistsItem.owner_id;
            newPlaylist.owner_name = searchPlaylistsItem.owner_name;

            // The tag and genre lists are shared by reference, so changes through either object
            // show in both.
            newPlaylist.mTagsList = searchPlaylistsItem.mTagsList;
            newPlaylist.mGenresList = searchPlaylistsItem.mGenresList;

        return newPlaylist;
    }

    @Override
    public LPPlayItem covert2PlayItem() {
        QobuzPlayItem playItem = new QobuzPlayItem();
        playItem.setTrackName(name);
        playItem.setTrackId(id);
        // The guard skips the image when image_300 is null or empty. A default four-slot array
        // passes the guard, but then hands over a null first entry.
        if(image_300!=null&&image_300.length>0)
        playItem.setTrackImage(image_300[0]);
        playItem.setStepType(2);
        playItem.setItemRealName("SearchPlaylistsItem");
        playItem.setRealItemJson(GsonCore.toJson(this));
        return playItem;
    }

}
