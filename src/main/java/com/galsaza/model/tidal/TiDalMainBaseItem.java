package com.galsaza.model.tidal;

import java.io.Serializable;

/**
 * A section of the older TIDAL start pages (featured, genre, mood): its name, path, image and
 * which kinds of lists it has.
 */
public class TiDalMainBaseItem implements Serializable {
    public long id = 0;
    public String name = "";
    public String path = "";
    public String image = "";
    public String imgUrl = "";
    public int img_id = 0;
    /** the section that opens the login page */
    public boolean bLogitem = false;
    public boolean hasTracks = false;
    public boolean hasAlbums = false;
    public boolean hasPlaylists = false;
    public boolean hasArtists = false;
    public boolean hasVideos = false;

    /**
     * A copy of the item; null for no item.
     */
    public static TiDalMainBaseItem covert2This(TiDalMainBaseItem item) {
        if (item == null) {
            return null;
        }
        TiDalMainBaseItem copy = new TiDalMainBaseItem();
        copy.id = item.id;
        copy.name = item.name;
        copy.path = item.path;
        copy.image = item.image;
        copy.imgUrl = item.imgUrl;
        copy.img_id = item.img_id;
        copy.bLogitem = item.bLogitem;
        copy.hasTracks = item.hasTracks;
        copy.hasAlbums = item.hasAlbums;
        copy.hasPlaylists = item.hasPlaylists;
        copy.hasArtists = item.hasArtists;
        copy.hasVideos = item.hasVideos;
        return copy;
    }
}
