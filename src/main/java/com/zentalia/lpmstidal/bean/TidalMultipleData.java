/*
 * Merges a fixed number of result lists for playlists, artists, albums and tracks into one list
 * for the callback. Each synchronized setResultByType call stores its list by type code and counts
 * itself. When the count reaches the total given at construction, the non-null lists are emitted
 * in the order playlists, artists, albums, tracks.
 */
package com.zentalia.lpmstidal.bean;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmstidal.callback.LPTidalResultsCallback;

import java.util.ArrayList;
import java.util.List;

public class TidalMultipleData {
    private int mCount;
    private int mTotalCount;

    public LPPlayMusicList playlists;
    public LPPlayMusicList artists;
    public LPPlayMusicList albums;
    public LPPlayMusicList tracks;

    /**
     * totalCount is how many setResultByType calls must arrive before the callback fires; zero or
     * less fires on the first call.
     */
    public TidalMultipleData(int totalCount) {
        this.mTotalCount = totalCount;
    }

    public synchronized void setResultByType(int headerType, LPPlayMusicList values, LPTidalResultsCallback callback) {
        mCount++;
        if (headerType == 1) {
            playlists = values;
        } else if (headerType == 3) {
            artists = values;
        } else if (headerType == 2) {
            albums = values;
        } else if (headerType == 5) {
            tracks = values;
        }

        // Counts calls rather than distinct types, so with a total of 4 the fourth call fires even
        // if one type came twice.
        if (mCount >= mTotalCount) {
            List<LPPlayMusicList> playMusicLists = new ArrayList<>();
            // Only null sections are skipped here; a non-null section with an empty list is still
            // passed on.
            if (playlists != null) {
                playMusicLists.add(playlists);
            }
            if (artists != null) {
                playMusicLists.add(artists);
            }
            if (albums != null) {
                playMusicLists.add(albums);
            }
            if (tracks != null) {
                playMusicLists.add(tracks);
            }
            callback.onSuccess(playMusicLists);
        }
    }
}
