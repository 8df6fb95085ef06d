/*
 * Extends the shared LPPlayItem with what the browse, category and channel lists need: nested
 * categories for a row, channel ids for a category, and landscape art and a description for a
 * channel, plus flags for UI state. isPremium is the only computed member, and it reads the
 * current user from CalmRadioTokenManager on every call.
 */
package com.zentalia.lpmscalmradio.bean;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;
import com.zentalia.lpmscalmradio.CalmRadioTokenManager;

import java.util.List;

public class CalmRadioPlayItem extends LPPlayItem {
    /**
     * Set on row items by CalmRadioMetaData; left null on category and channel items.
     */
    private LPPlayMusicList categories;
    /**
     * Channel ids set on category items and read by CalmRadioChannels.getLPPlayMusicList.
     */
    private List<Integer> channels;
    private String landscapeImage;
    private String description;
    /**
     * True when the channel's free list was null or empty; defaults to false.
     */
    private boolean isNullFree;
    private boolean isFavoriteItem;

    private boolean isCategoryItem;
    private boolean isLocalVideo;
    private boolean isSelectedVideo;


    public LPPlayMusicList getCategories() {
        return categories;
    }

    public List<Integer> getChannels() {
        return channels;
    }

    public String getDescription() {
        return description;
    }

    public String getLandscapeImage() {
        return landscapeImage;
    }

    public boolean isCategoryItem() {
        return isCategoryItem;
    }

    public boolean isFavoriteItem() {
        return isFavoriteItem;
    }

    public boolean isLocalVideo() {
        return isLocalVideo;
    }

    /**
     * True only when user info exists, reports isFree, and this channel had no free entries. Items
     * never given setNullFree stay false.
     */
    public boolean isPremium() {
        CalmRadioUserInfo userInfo = CalmRadioTokenManager.getCalmRadioUserInfo();
        return null != userInfo && userInfo.isFree() && isNullFree;
    }

    public boolean isSelectedVideo() {
        return isSelectedVideo;
    }

    public void setCategories(LPPlayMusicList categories) {
        this.categories = categories;
    }

    public void setCategoryItem(boolean categoryItem) {
        isCategoryItem = categoryItem;
    }

    public void setChannels(List<Integer> channels) {
        this.channels = channels;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFavoriteItem(boolean favoriteItem) {
        isFavoriteItem = favoriteItem;
    }

    public void setLandscapeImage(String landscapeImage) {
        this.landscapeImage = landscapeImage;
    }

    public void setLocalVideo(boolean localVideo) {
        isLocalVideo = localVideo;
    }

    public void setNullFree(boolean nullFree) {
        isNullFree = nullFree;
    }

    public void setSelectedVideo(boolean selectedVideo) {
        isSelectedVideo = selectedVideo;
    }
}
