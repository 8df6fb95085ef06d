/*
 * Gathers five result lists for an artist page and reports them together through the callback.
 * Each synchronized setResultByType call files one list by its type code and increments the
 * counter. From the fifth call on, the sections go out in the order tracks, albums, episode,
 * biography, artists.
 */
package com.zentalia.lpmstidal.bean;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmstidal.callback.LPTidalResultsCallback;

import java.util.ArrayList;
import java.util.List;

public class TidalArtistDetailResult {
    public LPPlayMusicList biography;
    public LPPlayMusicList episode;
    public LPPlayMusicList tracks;
    public LPPlayMusicList albums;
    public LPPlayMusicList artists;

    private int mCount;

    public synchronized void setResultByType(int headerType, LPPlayMusicList values, LPTidalResultsCallback callback) {
        mCount++;
        // Codes 0, 3, 2, 8 and 5 map to biography, artists, albums, episode and tracks; other
        // codes store nothing but still count.
        if (headerType == 0) {
            biography = values;
        } else if (headerType == 3) {
            artists = values;
        } else if (headerType == 2) {
            albums = values;
        } else if (headerType == 8) {
            episode = values;
        } else if (headerType == 5) {
            tracks = values;
        }

        // Fires on the fifth call regardless of which types arrived, so a repeated type can take
        // the place of a missing one.
        if (mCount >= 5) {
            List<LPPlayMusicList> playMusicLists = new ArrayList<>();
            addMusicList(playMusicLists, tracks);
            addMusicList(playMusicLists, albums);
            addMusicList(playMusicLists, episode);
            // Biography is added whenever it is non-null, even if its inner list is empty, unlike
            // the sections filtered by addMusicList.
            if (biography != null) {
                playMusicLists.add(biography);
            }
            addMusicList(playMusicLists, artists);
            callback.onSuccess(playMusicLists);
        }
    }

    private void addMusicList(List<LPPlayMusicList> playMusicLists, LPPlayMusicList musicList) {
        if (musicList == null || musicList.getList() == null || musicList.getList().isEmpty()) {
            return;
        }
        playMusicLists.add(musicList);
    }
}
