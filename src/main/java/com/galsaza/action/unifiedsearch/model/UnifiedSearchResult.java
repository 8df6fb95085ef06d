/*
 * Holds one search result list per category in seven fields, with an integer header type choosing
 * the field. setResultWithType stores or replaces a category's list. loadMore appends a further
 * page of items to a list that was stored earlier. getResultWithType reads a category's list back.
 * Any type outside the seven handled values is ignored on writes and gives null on reads.
 */
package com.galsaza.action.unifiedsearch.model;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.io.Serializable;
import java.util.List;

public class UnifiedSearchResult implements Serializable {

    public LPPlayMusicList artists;
    public LPPlayMusicList songs;
    public LPPlayMusicList stations;
    public LPPlayMusicList albums;
    public LPPlayMusicList playlists;
    public LPPlayMusicList shows;
    public LPPlayMusicList episodes;

    /**
     * The type comes from the list's own header. A null list or a missing header gives -1, which
     * matches no branch, so nothing is stored and no existing field is cleared.
     */
    public void setResultWithType(LPPlayMusicList list) {
        int resultType = -1;
        if (list != null && list.getHeader() != null) {
            resultType = list.getHeader().getHeadType();
        }
        setResultWithType(resultType, list);
    }

    /**
     * Unlike the setter, an empty or null page returns early. A list without a header falls back
     * to -1 and is then dropped by the type dispatch.
     */
    public void loadMore(LPPlayMusicList list) {
        if (list == null || list.getList() == null || list.getList().isEmpty()) {
            return;
        }
        int resultType = -1;
        if (list.getHeader() != null) {
            resultType = list.getHeader().getHeadType();
        }
        loadMore(resultType, list);
    }

    // header types: 1 playlist, 2 album, 3 artist, 4 station, 5 song, 7 show, 8 episode
    public void loadMore(int resultType, LPPlayMusicList list) {
        // The same guard is repeated because callers may use this overload directly with a type of
        // their own.
        if (list == null || list.getList() == null || list.getList().isEmpty()) {
            return;
        }
        List<LPPlayItem> items = list.getList();
        if (3 == resultType) {
            addItems(artists, items);
        } else if (5 == resultType) {
            addItems(songs, items);
        } else if (2 == resultType) {
            addItems(albums, items);
        } else if (1 == resultType) {
            addItems(playlists, items);
        } else if (4 == resultType) {
            addItems(stations, items);
        } else if (7 == resultType) {
            addItems(shows, items);
        } else if (8 == resultType) {
            addItems(episodes, items);
        }
    }

    /**
     * Items go into the list already stored for the category. If setResultWithType has not stored
     * a list with a non-null inner list for that type, the page is silently discarded.
     */
    private void addItems(LPPlayMusicList dstList, List<LPPlayItem> items) {
        if (dstList == null || dstList.getList() == null) {
            return;
        }
        dstList.getList().addAll(items);
    }

    /**
     * Returns null for an unknown type and for a category that was never set.
     */
    public LPPlayMusicList getResultWithType(int resultType) {
        LPPlayMusicList resultList = null;
        if (3 == resultType) {
            resultList = artists;
        } else if (5 == resultType) {
            resultList = songs;
        } else if (2 == resultType) {
            resultList = albums;
        } else if (1 == resultType) {
            resultList = playlists;
        } else if (4 == resultType) {
            resultList = stations;
        } else if (7 == resultType) {
            resultList = shows;
        } else if (8 == resultType) {
            resultList = episodes;
        }
        return resultList;
    }

    /**
     * Passing a null list clears that category. An unknown type leaves every field unchanged.
     */
    public void setResultWithType(int resultType, LPPlayMusicList list) {
        if (3 == resultType) {
            artists = list;
        } else if (5 == resultType) {
            songs = list;
        } else if (2 == resultType) {
            albums = list;
        } else if (1 == resultType) {
            playlists = list;
        } else if (4 == resultType) {
            stations = list;
        } else if (7 == resultType) {
            shows = list;
        } else if (8 == resultType) {
            episodes = list;
        }
    }
}
