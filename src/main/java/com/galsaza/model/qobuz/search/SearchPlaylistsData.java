/*
 * Holds one page of playlist search results and turns it into the player's music list.
 * covert2PlayMusicList builds a header from the query, search type, total and limit, then converts
 * each non-null playlist item through that item's covert2PlayItem, keeping list order.
 */
package com.galsaza.model.qobuz.search;

import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.galsaza.action.qobuz.QobuzRequestAction;
import com.galsaza.model.qobuz.QobuzBaseItem;

import java.util.ArrayList;
import java.util.List;

public class SearchPlaylistsData extends QobuzBaseItem {
    public int limit = 0;
    public int offset = 0;
    public int total = 0;


    public List<SearchPlaylistsItem> mPlaylistsItemsList = new ArrayList<>();

    public LPPlayMusicList covert2PlayMusicList(String searchType, String queryKey) {
        LPPlayMusicList musicList = new LPPlayMusicList();
        musicList.setAccount(QobuzRequestAction.getAccount());
        LPPlayHeader header = new LPPlayHeader();
        header.setHeadTitle(queryKey);
        header.setSearchUrl(searchType);
        header.setMediaSource("Qobuz");
        // The header's track-count string carries the total number of playlists found.
        header.setTotalTracks(String.valueOf(total));
        // Head type 1 marks playlist results; albums use 2, artists 3 and tracks 5.
        header.setHeadType(1);
        header.setPerPage(limit);
        musicList.setHeader(header);
        List<LPPlayItem> itemList = new ArrayList<>();
        // A null or empty list gives an empty item list; null entries are skipped rather than
        // added.
        if (mPlaylistsItemsList != null && !mPlaylistsItemsList.isEmpty()) {
            for (SearchPlaylistsItem item : mPlaylistsItemsList) {
                if (item != null) {
                    itemList.add(item.covert2PlayItem());
                }
            }
        }
        musicList.setList(itemList);
        return musicList;
    }
}
