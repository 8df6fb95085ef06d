/*
 * Collects favorite artists, albums and tracks, keyed by the integer type codes 3, 2 and 5.
 * setResultByType stores each list under a lock and counts its calls. From the third call on it
 * reports the whole result through the callback.
 */
package com.galsaza.model.qobuz;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.galsaza.action.qobuz.QobuzRequestAction;

public class QobuzFavoriteResult {
    public LPPlayMusicList artists;
    public LPPlayMusicList albums;
    public LPPlayMusicList tracks;
    private int mCount;


    /**
     * Any type code other than 3, 2 or 5 yields null.
     */
    public LPPlayMusicList getResultByType(int type) {
        if (type == 3) {
            return artists;
        }

        if (type == 2) {
            return albums;
        }

        if (type == 5) {
            return tracks;
        }
        return null;
    }


    public synchronized void setResultByType(int type, LPPlayMusicList musicList, final QobuzRequestAction.LPQobuzFavoriteDataCallback callback) {
        // The counter grows on every call, whatever the type, so a repeated or unknown type still
        // counts toward the three.
        mCount++;
        if (type == 3) {
             artists = musicList;
        }

        if (type == 2) {
             albums = musicList;
        }

        if (type == 5) {
             tracks = musicList;
        }

        // Fires on the third call and on every later one, even if some lists are still null.
        if (mCount >= 3) {
            callback.onSuccess(this);
        }
    }
}
