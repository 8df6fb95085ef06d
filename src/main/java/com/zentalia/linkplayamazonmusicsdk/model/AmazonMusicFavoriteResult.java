/*
 * Collects favorite-library lists that come in through separate calls and reports once the
 * expected number of calls has been made. The caller creates it with that number. Each call to
 * setResultByPath passes a type code and a list; the synchronized method stores the list in the
 * matching field, tags its header with the code, and counts the call. When the count reaches the
 * total, the callback receives this object. getPaths maps the same type codes to library paths,
 * and getResultByType reads the stored lists back.
 */
package com.zentalia.linkplayamazonmusicsdk.model;

import com.zentalia.linkplayamazonmusicsdk.callback.LPAMFavoriteDataCallback;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

public class AmazonMusicFavoriteResult {
    /**
     * Counts setResultByPath calls so far, including calls with an unknown type or null data.
     */
    private int mCount;
    private int mTotal;

    public LPPlayMusicList playlists;
    public LPPlayMusicList artists;
    public LPPlayMusicList albums;
    public LPPlayMusicList genres;
    public LPPlayMusicList tracks;

    /**
     * total is the number of setResultByPath calls to wait for. With 0 or less, the first call
     * already reaches the threshold, because the count becomes 1 and 1 >= 0.
     */
    public AmazonMusicFavoriteResult(int total) {
        mCount = 0;
        mTotal = total;
    }

    /**
     * Synchronized so that concurrent calls cannot lose a count increment or overwrite a list
     * mid-update. A null data value is still stored and counted, but its header is left untouched.
     */
    public synchronized void setResultByPath(int favoriteType, LPPlayMusicList data, LPAMFavoriteDataCallback callback) {
        mCount++;
        if (favoriteType == 1) {
            if (data != null && data.getHeader() != null) {
                data.getHeader().setHeadType(1);
            }
            playlists = data;
        } else if (favoriteType == 3) {
            if (data != null && data.getHeader() != null) {
                data.getHeader().setHeadType(3);
            }
            artists = data;
        } else if (favoriteType == 2) {
            if (data != null && data.getHeader() != null) {
                data.getHeader().setHeadType(2);
            }
            albums = data;
        } else if (favoriteType == 5) {
            if (data != null && data.getHeader() != null) {
                data.getHeader().setHeadType(5);
                AmazonPlayItem amazonPlayItem = new AmazonPlayItem();
                amazonPlayItem.setCurrentPosition(4);
                amazonPlayItem.setCurrentSearchUrl(data.getHeader().getSearchUrl());
                amazonPlayItem.setCurrentUrl(data.getHeader().getSearchUrl());
                amazonPlayItem.setDetailPath("tracks/");
                amazonPlayItem.setHavChild(true);
                amazonPlayItem.setPlayNode(true);
                amazonPlayItem.setTrackUrl(data.getHeader().getSearchUrl());
                amazonPlayItem.setTrackId("tracks");
                amazonPlayItem.setTrackImage("https://images-na.ssl-images-amazon.com/images/G/01/redbird/blue_icon_songs.png");
                amazonPlayItem.setTrackName("Tracks");
                // The cast requires the header to be an AmazonPlayHeader; any other header type
                // throws ClassCastException here.
                AmazonPlayHeader amazonPlayHeader = (AmazonPlayHeader) data.getHeader();
                amazonPlayHeader.setFatherPlayItem(amazonPlayItem);
            }
            tracks = data;
        }
        // Any type code other than 1, 2, 3 or 5 stores nothing but still counts. With total 4, the
        // callback fires on the fourth call, and again on any later call, because the test is >=.
        if (mCount >= mTotal) {
            callback.onSuccess(this);
        }
    }


    /**
     * Returns null for any code other than 1, 2, 3 or 5, and for a type whose list has not been
     * stored yet.
     */
    public LPPlayMusicList getResultByType(int favoriteType) {
        if (favoriteType == 1) {
            return playlists;
        } else if (favoriteType == 3) {
            return artists;
        } else if (favoriteType == 2) {
            return albums;
        } else if (favoriteType == 5) {
            return tracks;
        }
        return null;
    }

    /**
     * Any code other than 1, 2, 3 or 5 falls back to the genres path; for example, 4 gives
     * "library/genres/".
     */
    public String getPaths(int favoriteType) {
        if (favoriteType == 1) {
            return "library/playlists/";
        } else if (favoriteType == 3) {
            return "library/artists/";
        } else if (favoriteType == 2) {
            return "library/albums/";
        } else if (favoriteType == 5) {
            return "library/tracks/";
        }
        return "library/genres/";
    }


}
