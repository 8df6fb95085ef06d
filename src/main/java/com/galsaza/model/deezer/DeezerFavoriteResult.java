/*
 * Gathers favorite lists that arrive through separate calls and reports them together. Each
 * setResultByType call stores one list under a numeric type and counts itself. Once the count
 * reaches the expected total, the callback receives this object, and getResultByType reads the
 * lists back with the same codes.
 */
package com.galsaza.model.deezer;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.galsaza.action.deezer.DeezerRequestAction;

public class DeezerFavoriteResult {
    public LPPlayMusicList tracks;
    public LPPlayMusicList albums;
    public LPPlayMusicList artists;
    public LPPlayMusicList playlists;

    public LPPlayMusicList getResultByType(int type) {
        if (type == 1)
            return playlists;
        else if (type == 3)
            return artists;
        else if (type == 2)
            return albums;
        else if (type == 5)
            return tracks;
        else
            return null;
    }

    /**
     * Counts every call, unknown types included, and is never reset. With count 4, the fourth call
     * fires onSuccess, and each later call fires it again.
     */
    private int mCount;

    public synchronized void setResultByType(int type, int count, LPPlayMusicList result, DeezerRequestAction.LPDeezerFavoriteDataCallback callback) {
        mCount++;
        if (type == 1)
            playlists = result;
        else if (type == 3)
            artists = result;
        else if (type == 2)
            albums = result;
        else if (type == 5)
            tracks = result;
        if (mCount >= count) {
            callback.onSuccess(this);
        }
    }
}
