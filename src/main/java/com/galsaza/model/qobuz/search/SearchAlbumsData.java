/*
 * Holds one page of album search results and turns it into the player's music list.
 * covert2PlayMusicList builds a header from the query and paging fields, then converts each
 * non-null album item through that item's own covert2PlayItem, keeping list order.
 */
package com.galsaza.model.qobuz.search;

import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.galsaza.action.qobuz.QobuzRequestAction;
import com.galsaza.model.qobuz.QobuzBaseItem;

import java.util.ArrayList;
import java.util.List;

public class SearchAlbumsData extends QobuzBaseItem {
    /**
     * limit becomes the header's per-page size, and total becomes its track-count string.
     */
    public int limit = 0;
    public int offset = 0;
    public int total = 0;
    public List<SearchAlbumsItem> mAlbumItemsList = new ArrayList<>();

    public LPPlayMusicList covert2PlayMusicList(String searchType, String queryKey) {
        LPPlayMusicList musicList = new LPPlayMusicList();
        musicList.setAccount(QobuzRequestAction.getAccount());
        LPPlayHeader header = new LPPlayHeader();
        header.setHeadTitle(queryKey);
        header.setSearchUrl(searchType);
        header.setMediaSource("Qobuz");
        header.setTotalTracks(String.valueOf(total));
        // Head type 2 marks album results; the artist, playlist and track pages use 3, 1 and 5.
        header.setHeadType(2);
        header.setPerPage(limit);
        musicList.setHeader(header);
        List<LPPlayItem> itemList = new ArrayList<>();
        // A null or empty album list still gives an empty, non-null item list.
        if (mAlbumItemsList != null && !mAlbumItemsList.isEmpty()) {
            for (SearchAlbumsItem item : mAlbumItemsList) {
                // Null entries are skipped, so the output can be shorter than the input list.
                if (item != null) {
                    itemList.add(item.covert2PlayItem());
                }
            }
        }
        musicList.setList(itemList);
        return musicList;
    }
}
