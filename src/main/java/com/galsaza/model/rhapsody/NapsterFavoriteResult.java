/*
 * Gathers several favorite lists that arrive separately, one per type code, and hands itself to a
 * callback once the expected number has arrived. The constructor fixes that number,
 * setResultByType stores and counts each list, and getResultByType reads a list back by the same
 * codes: 1 playlists, 2 albums, 3 artists, 4 stations, 5 tracks.
 */
package com.galsaza.model.rhapsody;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.galsaza.action.rhapsody.RhapsodyRequestListener;

public class NapsterFavoriteResult {
    private int mTotal;
    private int mCount;
    public LPPlayMusicList tracks;
    public LPPlayMusicList artists;
    public LPPlayMusicList albums;
    public LPPlayMusicList stations;
    public LPPlayMusicList playlists;

    /**
     * Returns null for any other code, and also for a type whose list has not been set yet.
     */
    public LPPlayMusicList getResultByType(int changedTypes) {
            LPPlayMusicList object = null;
        if (changedTypes == 3) {
            object = this.artists;
        } else if (changedTypes == 2) {
            object = this.albums;
        } else if (changedTypes == 5) {
            object = this.tracks;
        } else if (changedTypes == 1) {
            object = this.playlists;
        } else if (changedTypes == 4) {
            object = this.stations;
        }
        return object;
    }

    // Stores one result; the callback fires once all expected results have arrived
    public synchronized void setResultByType(int changedTypes, LPPlayMusicList obj, RhapsodyRequestListener.LPNapsterFavoriteDataCallback callback) {
        // The count rises even for an unrecognised code, so such a call still counts toward the
        // total; with a total of 3, the third call triggers onSuccess whatever its types were.
        this.mCount++;
        if (changedTypes == 3) {
            this.artists = obj;
        } else if (changedTypes == 2) {
            this.albums = obj;
        } else if (changedTypes == 5) {
            this.tracks = obj;
        } else if (changedTypes == 1) {
            this.playlists = obj;
        } else if (changedTypes == 4) {
            this.stations = obj;
        }
        if (this.mCount >= this.mTotal) {
            callback.onSuccess(this);
        }
    }

    public NapsterFavoriteResult(int total) {
        this.mTotal = total;
    }
}
