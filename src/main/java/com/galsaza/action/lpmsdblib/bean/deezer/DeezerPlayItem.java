/*
 * Wraps a generic play item together with a Deezer entry stored as JSON text. It rebuilds a
 * DeezerEntry from that text. When the JSON gives no entry with an id, it assembles one from the
 * item's own track, artist, album and image fields.
 */
package com.galsaza.action.lpmsdblib.bean.deezer;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.galsaza.model.deezer.DeezerEntry;
import com.galsaza.model.deezer.DeezerImage;

import java.util.ArrayList;
import java.util.List;

public class DeezerPlayItem extends LPPlayItem {

    /**
     * JSON form of a DeezerEntry, set through setDeezerEntry. covert2DeezerEntry copes with it
     * being absent or unparsable.
     */
    private String deezerEntry;

    public DeezerEntry covert2DeezerEntry() {
        DeezerEntry convertItem = GsonCore.fromJson(deezerEntry, DeezerEntry.class);
        // A null result and an entry without an id are both treated as missing. This way callers
        // always get an entry whose id comes either from the JSON or from getTrackId().
        if (convertItem == null || TextUtils.isEmpty(convertItem.id)) {
            convertItem = new DeezerEntry();
            convertItem.id = getTrackId();
            convertItem.url = getTrackUrl();
            DeezerEntry artist = new DeezerEntry();
            artist.title = getTrackArtist();
            artist.id = getArtistId();
            convertItem.artist = artist;
            DeezerEntry album = new DeezerEntry();
            album.title = getAlbumName();
            album.id = getAlbumId();
            convertItem.album = album;
            // The track duration is cast to int to fit the entry's duration field.
            convertItem.duration = (int) getTrackDuration();
            // The entry gets a single image holding the track image URL, even when that URL is
            // null.
            List<DeezerImage> images = new ArrayList<>();
            DeezerImage img = new DeezerImage();
            img.url = getTrackImage();
            images.add(img);
            convertItem.images = images;
        }
        return convertItem;
    }

    public String getDeezerEntry() {
        return deezerEntry;
    }

    public void setDeezerEntry(String deezerEntry) {
        this.deezerEntry = deezerEntry;
    }
}
