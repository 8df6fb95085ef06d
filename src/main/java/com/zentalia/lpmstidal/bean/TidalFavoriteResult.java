/*
 * Accumulates favorites lists for playlists, albums, artists and tracks from a caller-chosen
 * number of requests. Once that many results are in, it passes itself to the callback, and
 * getResultByType reads a stored list back by the same type codes.
 */
package com.zentalia.lpmstidal.bean;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmstidal.callback.LPTidalFavoriteDataCallback;

public class TidalFavoriteResult {
    private int mCount;
    private int mTotal;

    public LPPlayMusicList playlists;
    public LPPlayMusicList artists;
    public LPPlayMusicList albums;
    public LPPlayMusicList tracks;

    /**
     * total is the number of setResultByType calls to wait for before the callback fires.
     */
    public TidalFavoriteResult(int total) {
        this.mTotal = total;
    }

    public synchronized void setResultByType(int type, LPPlayMusicList result, LPTidalFavoriteDataCallback callback) {
        mCount++;

        if (type == 1) {
            this.playlists = result;
        } else if (type == 3) {
            this.artists = result;
        } else if (type == 2) {
            this.albums = result;
        } else if (type == 5) {
            this.tracks = result;
        }

        // With a total of 2, the second call fires the callback; a total of zero or less fires on
        // the first call.
        if (mCount >= mTotal) {
            callback.onSuccess(this);
        }
    }

    /**
     * Returns null for any code other than 1, 2, 3 or 5, or for a type whose result has not
     * arrived yet.
     */
    public LPPlayMusicList getResultByType(int headerType) {
        if (headerType == 1) {
            return playlists;
        } else if (headerType == 3) {
            return artists;
        } else if (headerType == 2) {
            return albums;
        } else if (headerType == 5) {
            return tracks;
        }
        return null;
    }
}
