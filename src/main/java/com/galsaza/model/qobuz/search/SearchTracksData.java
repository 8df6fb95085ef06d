/*
 * Holds one page of track search results and turns it into the player's music list.
 * covert2PlayMusicList fills a header like the other search pages, but also flags it as a search
 * and attaches a streaming quality. It then converts each non-null track item through that item's
 * covert2PlayItem, keeping list order.
 */
package com.galsaza.model.qobuz.search;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.galsaza.action.lpmslib.qobuz.LPMSQobuzAction;
import com.galsaza.action.qobuz.QobuzRequestAction;
import com.galsaza.action.qobuz.QobuzSharedPreference;
import com.galsaza.model.qobuz.QobuzBaseItem;

import java.util.ArrayList;
import java.util.List;

public class SearchTracksData extends QobuzBaseItem {
    public int limit = 0;
    public int offset = 0;
    public int total = 0;


    public List<SearchTracksItem> mTracksItemList = new ArrayList<>();

    public LPPlayMusicList covert2PlayMusicList(String searchType, String queryKey) {
        LPPlayMusicList musicList = new LPPlayMusicList();
        musicList.setAccount(QobuzRequestAction.getAccount());
        LPPlayHeader header = new LPPlayHeader();
        header.setHeadTitle(queryKey);
        header.setSearchUrl(searchType);
        header.setMediaSource("Qobuz");
        header.setTotalTracks(String.valueOf(total));
        // Head type 5 marks track results, and only this header is flagged with
        // setSearchType(true).
        header.setHeadType(5);
        header.setSearchType(true);
        // The quality comes from the current request quality when one is set. Otherwise the saved
        // streaming quality is converted to a string, so an empty request quality with a stored 2
        // sends "2".
        String requestQuality = LPMSQobuzAction.INSTANCE.getRequestQuality();
        if (TextUtils.isEmpty(requestQuality)) {
            requestQuality = String.valueOf(QobuzSharedPreference.getInstance().getStreamingQuality());
        }
        header.setQuality(requestQuality);
        header.setPerPage(limit);
        musicList.setHeader(header);
        List<LPPlayItem> itemList = new ArrayList<>();
        // A null or empty list gives an empty item list, and null entries are skipped.
        if (mTracksItemList != null && !mTracksItemList.isEmpty()) {
            for (SearchTracksItem item : mTracksItemList) {
                if (item != null) {
                    itemList.add(item.covert2PlayItem());
                }
            }
        }
        musicList.setList(itemList);
        return musicList;
    }
}
