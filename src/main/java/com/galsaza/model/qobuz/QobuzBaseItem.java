/*
 * Album-info subtype whose methods return empty defaults: a blank image URL, a null album
 * conversion, false for streamable and displayable, and a bare play item. Subclasses such as the
 * playlist item replace some of these.
 */
package com.galsaza.model.qobuz;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.galsaza.R;
import com.galsaza.model.AlbumInfo;

public class QobuzBaseItem extends AlbumInfo {
    public static int defaultIconID = R.drawable.global_images;
    public int realPosition;
    public String getImageUrl()
    {
        return "";
    }

    public AlbumInfo convertAlbums(QobuzBaseItem baseItem)
    {
        // Returns null, so callers must handle a missing album.
        return null;
    }

    public boolean streamable()
    {
        return false;
    }

    public boolean displayable()
    {
        return false;
    }

    @Override
    public LPPlayItem covert2PlayItem()
    {
        return new LPPlayItem();
    }

}
