/*
 * Playlist data model whose string and flag fields follow the JSON keys in its sample. It turns
 * itself into a play item that addresses the playlist by id, names the owner as its artist and
 * carries the whole item serialized as JSON. getUpdateAt turns the update stamp into a number, and
 * getImageUrl picks the first large image.
 */
package com.galsaza.model.qobuz;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.zentalia.lpmdpkit.utils.LPMSUtil;
import com.galsaza.action.lpmsdblib.bean.qobuz.QobuzPlayItem;
import com.galsaza.model.qobuz.playlist.GenresItem;
import com.galsaza.model.qobuz.playlist.TagsItem;

import java.util.ArrayList;
import java.util.List;

public class QobuzPlaylistItem extends QobuzBaseItem {
    /**
     * "title": "Billboard Dance Songs",
     *             "is_collaborative": true,
     *             "users_count": 0,
     *             "updated_at": 1632638460,
     *             "is_featured": false,
     *             "is_public": false,
     *             "description": "",
     *             "is_published": true,
     *             "position": 2,
     *             "tracks_count": 1738,
     *             "id": 12502431,
     *             "public_at": 0,
     *             "created_at": 1629389887,
     *             "duration": 8585447,
     *             "image_rectangle_mini": [],
     *             "images300": [],
     *             "images150": [],
     *             "images": [],
     *             "image_rectangle": [],
     *             "genres": [],
     *             "tags": [],
     *             "stores": []
     */
    public boolean bClickedDel = false;

    /**
     * Numeric values such as counts and timestamps are kept as strings; empty means not set.
     */
    public String tracks_count = "";
    public String public_at = "";
    /**
     * Each image array starts with four null slots, so an entry stays null until something fills
     * it.
     */
    public String[] image_thumbnail = new String[4];
    public String[] image_small = new String[4];
    public String[] image_large = new String[4];
    public boolean is_collaborative =false;
    public String  users_count ="";
    public String updated_at ="";
    public boolean is_featured =false;
    public boolean is_public = false;
    public String description ="";
    public boolean is_published = false;
    public String position ="";
    public String created_at ="";
    public String owner_id = "";
    public String owner_name = "";
    public List<TagsItem> mTagsList = new ArrayList<>();
    public List<GenresItem> mGenresList = new ArrayList<>();

    /**
     * Parses updated_at only when LPMSUtil.isNumber accepts it; "1632638460" becomes 1632638460L,
     * while "" or any non-numeric text gives 0.
     */
    public long getUpdateAt()
    {
        if (LPMSUtil.isNumber(updated_at))
        {
            return Long.parseLong(updated_at);
        }
        return 0;
    }

    @Override
    public String getImageUrl() {
        // Returns slot 0 even when it holds null, so the result can be null rather than "".
        if (image_large!=null&&image_large.length>0)
        {
            return image_large[0];
        }
        return "";
    }

    @Override
    public LPPlayItem covert2PlayItem() {
        // Name, id and duration are inherited fields, while owner_name and owner_id stand in for
        // the artist.
        QobuzPlayItem playItem = new QobuzPlayItem();
        playItem.setTrackName(name);
        playItem.setTrackId(id);
        playItem.setTrackArtist(owner_name);
        playItem.setArtistId(owner_id);
        playItem.setTrackDuration(duration);
        // When the array is missing or empty, the play item keeps no image.
        if (image_large!=null&&image_large.length>0)
        {
            playItem.setTrackImage(image_large[0]);
        }
        // The track URL is the fixed scheme prefix joined to the playlist id, with no separator
        // beyond the scheme.
        playItem.setTrackUrl("wiimu_search://"+id);
        playItem.setStepType(2);
        playItem.setItemRealName("QobuzPlaylistItem");
        // The full item goes in as JSON next to its class name set on the line above.
        playItem.setRealItemJson(GsonCore.toJson(this));
        return playItem;
    }
}
