/*
 * Extends the shared header model with page data: a layout name, a parent item, quick-play items,
 * an artist bio and a paging offset. The parent item is stored raw and only picks up this header's
 * layout and path when read through getFatherPlayItem. The helpers that check for a user playlist
 * read the parent item directly. Cloning goes through a JSON round trip.
 */
package com.zentalia.lpmstidal.bean;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.utils.GsonCore;

import java.util.List;

public class TidalHeader extends LPPlayHeader implements Cloneable {

    private String headLessTitle;
    private List<TidalPlayItem> fastPlayItems;
    private TidalPlayItem fatherPlayItem;
    /**
     * Defaults to REVEAL; setLayoutType ignores null or empty input, so the default or the last
     * real value remains.
     */
    private String layoutType = TidalLayoutType.REVEAL;
    private String path; //如果是子路由对应的数据item，则父路由的path，
    // 比如myPlayLists 下面的详情解析一样，通用的数据逻辑，需要声明自己的说明path，从而来区分解析逻辑
    private String addToPlaylistTrackIds;
    private String artistBio;
    private boolean isSearchHistory;
    private int nextPageOffset; //下次页码的偏移量

    /**
     * Layout name constants shared with TidalPlayItem, which defaults to INTACT while headers
     * default to REVEAL.
     */
    public static class TidalLayoutType {
        public final static String REVEAL = "Reveal";
        public final static String HOME = "Home";
        public final static String HOME_GALLERY = "Home_Gallery";
        public final static String GALLERY = "Gallery";
        public final static String ARTISTS_GALLERY = "Artists_Gallery";
        public static final String INTACT = "intact";
    }

    public void setLayoutType(String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        layoutType = value;
    }

    /**
     * Writes this header's layoutType and path into the stored parent item on every read, so
     * anyone holding that same item sees the new values afterwards.
     */
    public TidalPlayItem getFatherPlayItem() {
        if (fatherPlayItem != null) {
            fatherPlayItem.setLayoutType(layoutType);
            fatherPlayItem.setPath(path);
        }
        return fatherPlayItem;
    }

    /**
     * False when there is no parent item; otherwise the parent's user-playlist flag decides.
     */
    public boolean isMyPlaylists() {
        if (fatherPlayItem == null) {
            return false;
        }
        return fatherPlayItem.isUserPlaylist();
    }

    /**
     * Returns an empty string unless the parent is a user playlist, in which case the parent's
     * track id serves as the playlist id.
     */
    public String getMyPlayListId() {
        if (fatherPlayItem == null || !fatherPlayItem.isUserPlaylist()) {
            return "";
        }
        return fatherPlayItem.getTrackId();
    }

    /**
     * Reads the path stored on the parent, which matches this header's path only after
     * getFatherPlayItem has copied it over.
     */
    public String getFatherPath() {
        if (fatherPlayItem == null) {
            return "";
        }
        return fatherPlayItem.getPath();
    }

    @Override
    public TidalHeader clone() {
        // Serializes to JSON and parses back to get a separate copy of the serialized fields; if
        // parsing yields null the same instance is returned.
        TidalHeader header = GsonCore.fromJson(GsonCore.toJson(this), TidalHeader.class);
        return header != null ? header : this;
    }

    public String getAddToPlaylistTrackIds() {
        return addToPlaylistTrackIds;
    }

    public String getArtistBio() {
        return artistBio;
    }

    public List<TidalPlayItem> getFastPlayItems() {
        return fastPlayItems;
    }

    public String getHeadLessTitle() {
        return headLessTitle;
    }

    public String getLayoutType() {
        return layoutType;
    }

    public int getNextPageOffset() {
        return nextPageOffset;
    }

    public String getPath() {
        return path;
    }

    public boolean isSearchHistory() {
        return isSearchHistory;
    }

    public void setAddToPlaylistTrackIds(String addToPlaylistTrackIds) {
        this.addToPlaylistTrackIds = addToPlaylistTrackIds;
    }

    public void setArtistBio(String artistBio) {
        this.artistBio = artistBio;
    }

    public void setFastPlayItems(List<TidalPlayItem> fastPlayItems) {
        this.fastPlayItems = fastPlayItems;
    }

    public void setFatherPlayItem(TidalPlayItem fatherPlayItem) {
        this.fatherPlayItem = fatherPlayItem;
    }

    public void setHeadLessTitle(String headLessTitle) {
        this.headLessTitle = headLessTitle;
    }

    public void setNextPageOffset(int nextPageOffset) {
        this.nextPageOffset = nextPageOffset;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSearchHistory(boolean searchHistory) {
        isSearchHistory = searchHistory;
    }
}
