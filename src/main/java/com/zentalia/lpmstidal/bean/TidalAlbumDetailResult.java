/*
 * Collects three result lists for an album detail page and hands them to the callback together.
 * Each setResultByType call holds the object's lock, stores one list by its type code and bumps a
 * shared counter. From the third call on, it builds a list of the non-empty sections in the order
 * tracks, albums, related albums and passes it to the callback.
 */
package com.zentalia.lpmstidal.bean;

import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmstidal.callback.LPTidalResultsCallback;

import java.util.ArrayList;
import java.util.List;

public class TidalAlbumDetailResult {
    public LPPlayMusicList tracks;
    public LPPlayMusicList albums;
    public LPPlayMusicList relatedAlbums;

    private int mCount;

    public synchronized void setResultByType(int headerType, LPPlayMusicList values, LPTidalResultsCallback callback) {
        mCount++;
        // Type codes 1, 2 and 3 select tracks, albums and related albums; any other code stores
        // nothing but still counts toward the three calls.
        if (headerType == 1) {
            tracks = values;
        } else if (headerType == 2) {
            albums = values;
        } else if (headerType == 3) {
            // Related albums are cut to their first four entries, so seven entries become four;
            // lists of four or fewer are kept whole.
            if (values != null && values.getList() != null && values.getList().size() > 4) {
                values.setList(values.getList().subList(0, 4));
            }
            relatedAlbums = values;
        }

        // Counts calls, not distinct types, so the callback fires on the third call whatever types
        // arrived, and again on any later call.
        if (mCount >= 3) {
            List<LPPlayMusicList> playMusicLists = new ArrayList<>();
            addMusicList(playMusicLists, tracks);
            addMusicList(playMusicLists, albums);
            addMusicList(playMusicLists, relatedAlbums);
            callback.onSuccess(playMusicLists);
        }
    }

    /**
     * Skips a section whose holder, inner list or entries are missing, so empty sections never
     * reach the callback.
     */
    private void addMusicList(List<LPPlayMusicList> playMusicLists, LPPlayMusicList musicList) {
        if (musicList == null || musicList.getList() == null || musicList.getList().isEmpty()) {
            return;
        }
        playMusicLists.add(musicList);
    }
}
