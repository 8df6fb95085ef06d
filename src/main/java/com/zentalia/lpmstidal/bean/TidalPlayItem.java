/*
 * Extends the shared play item with catalogue details: a path for building API URLs, a layout
 * name, content and quality flags, audio modes and mixes. Besides accessors, it derives display
 * decisions such as release year, the Atmos badge and radio group visibility. It also builds
 * artist and album navigation items from a track, copies fields from another item with update, and
 * clones by a JSON round trip.
 */
package com.zentalia.lpmstidal.bean;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPPlayItem;
import com.zentalia.lpmdpkit.utils.GsonCore;
import com.zentalia.lpmstidal.LPMSTidalManager;

import java.util.List;

public class TidalPlayItem extends LPPlayItem implements Cloneable {
    private String path; //子路由的原始路径
    /**
     * Defaults to INTACT, unlike headers, which default to REVEAL; isShowRadioGroup depends on
     * this value.
     */
    private String layoutType = TidalHeader.TidalLayoutType.INTACT;
    private String checkedType; //选中的类型
    private boolean isVideo;//是否视频
    private boolean isUserPlaylist;//是否属于用户的自定义播放列表
    private int numberOfTracks;//播放列表数量
    private int myMusicType;//我的音乐Item的显示类型
    private boolean isArtistRadio;
    private boolean isTrackRadio;
    private boolean isMix;
    private String copyright; //版权
    private String releaseDate;//发布时间
    private boolean allowStreaming = true;//是否支持在线流
    private boolean hasAlbums;//是否包含专辑
    private boolean hasArtists;//是否包含歌手
    private boolean hasPlaylists;//是否包含播放列表
    private boolean hasTracks;//是否包含播放歌曲
    private boolean explicit;//是否包含不合时宜的内容
    private int realPos;
    private int position;

    private boolean isMax;//是否属于高清
    private boolean isHigh;//是否属于高清

    private List<String> audioModes;

    private TidalMixBean mixes;
    private int imageRes; //本地Res图片资源

    /**
     * Takes everything before the first dash, so "2019-05-03" gives "2019"; a value with no dash
     * is returned whole, and null or empty gives "".
     */
    public String getReleaseYear() {
        if (!TextUtils.isEmpty(releaseDate)) {
            int dash = releaseDate.indexOf("-");
            return dash >= 0 ? releaseDate.substring(0, dash) : releaseDate;
        }
        return "";
    }

    public boolean hasMixes() {
        return mixes != null && mixes.hasMix();
    }

    /**
     * The empty check runs first, so the manager is only asked about device support for items that
     * list audio modes.
     */
    public boolean isShowATOMS() {
        if (audioModes == null || audioModes.isEmpty()) {
            return false;
        }

        if (!LPMSTidalManager.getInstance().isDeviceSupportATMOS()) {
            return false;
        }

        // Any one mode equal to DOLBY_ATMOS, ignoring case, is enough to show the badge.
        for (String audioMode : audioModes) {
            if ("DOLBY_ATMOS".equalsIgnoreCase(audioMode)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Item type 5 maps to step type 1; every other type, including 3 and 2 set by getArtistItem
     * and getAlbumsItem, maps to 2.
     */
    @Override
    public int getStepType() {
        if (getItemType() == 5) {
            return 1;
        }
        return 2;
    }

    /**
     * Hidden for REVEAL layouts; otherwise shown when any of the four content flags is set. A null
     * layoutType counts as not REVEAL.
     */
    public boolean isShowRadioGroup() {
        return !TidalHeader.TidalLayoutType.REVEAL.equals(layoutType)
                && (hasAlbums || hasArtists || hasPlaylists || hasTracks);
    }

    /**
     * Joins the fixed API base to path, so path should be relative with no leading slash, since
     * the base already ends in one.
     */
    public String getBaseUrl() {
        return "https://api.tidal.com/v1/" + path;
    }

    /**
     * Builds a fresh navigation item for this item's artist, with REVEAL layout, item type 3, and
     * this item's artist name and id; all other fields keep their defaults.
     */
    public TidalPlayItem getArtistItem() {
        TidalPlayItem artistsItem = new TidalPlayItem();
        artistsItem.setLayoutType(TidalHeader.TidalLayoutType.REVEAL);
        artistsItem.setTrackName(getTrackArtist());
        artistsItem.setItemType(3);
        artistsItem.setTrackId(getArtistId());
        return artistsItem;
    }

    /**
     * Builds an album navigation item with REVEAL layout and item type 2, carrying the album name
     * and id plus the artist name and id.
     */
    public TidalPlayItem getAlbumsItem() {
        TidalPlayItem albumsItem = new TidalPlayItem();
        albumsItem.setLayoutType(TidalHeader.TidalLayoutType.REVEAL);
        albumsItem.setTrackName(getAlbumName());
        albumsItem.setItemType(2);
        albumsItem.setTrackId(getAlbumId());
        albumsItem.setTrackArtist(getTrackArtist());
        albumsItem.setArtistId(getArtistId());
        return albumsItem;
    }

    /**
     * Overwrites the listed fields with trackItem's values, even null or false ones; a null
     * argument leaves this item unchanged. allowStreaming, checkedType, myMusicType,
     * isArtistRadio, isTrackRadio, isMix and imageRes are not copied, and the audioModes list and
     * mixes object are shared by reference.
     */
    public void update(TidalPlayItem trackItem) {
        if (trackItem == null) {
            return;
        }
        this.setVideo(trackItem.isVideo());
        this.setItemType(trackItem.getItemType());
        this.setNumberOfTracks(trackItem.getNumberOfTracks());
        this.setUserPlaylist(trackItem.isUserPlaylist());
        this.setTrackName(trackItem.getTrackName());
        this.setTrackId(trackItem.getTrackId());
        this.setLayoutType(trackItem.getLayoutType());
        this.setReleaseDate(trackItem.getReleaseDate());
        this.setCopyright(trackItem.getCopyright());
        this.setPath(trackItem.getPath());
        this.setHasAlbums(trackItem.isHasAlbums());
        this.setHasArtists(trackItem.isHasArtists());
        this.setHasPlaylists(trackItem.isHasPlaylists());
        this.setHasTracks(trackItem.isHasTracks());
        this.setTrackUrl(trackItem.getTrackUrl());
        this.setPosition(trackItem.getPosition());
        this.setRealPos(trackItem.getRealPos());
        this.setExplicit(trackItem.isExplicit());
        this.setMax(trackItem.isMax());
        this.setHigh(trackItem.isHigh());
        this.setAudioModes(trackItem.getAudioModes());
        this.setMixes(trackItem.getMixes());
        this.setTrackImage(trackItem.getTrackImage());
        this.setTrackArtist(trackItem.getTrackArtist());
        this.setArtistId(trackItem.getArtistId());
        this.setTrackDuration(trackItem.getTrackDuration());
        this.setAlbumName(trackItem.getAlbumName());
        this.setAlbumId(trackItem.getAlbumId());
        this.setCreateTime(trackItem.getCreateTime());
    }

    @Override
    public TidalPlayItem clone() {
        // The JSON round trip gives a separate copy of the serialized fields; if parsing returns
        // null, the same instance comes back instead.
        TidalPlayItem item = GsonCore.fromJson(GsonCore.toJson(this), TidalPlayItem.class);
        return item != null ? item : this;
    }

    public List<String> getAudioModes() {
        return audioModes;
    }

    public String getCheckedType() {
        return checkedType;
    }

    public String getCopyright() {
        return copyright;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getLayoutType() {
        return layoutType;
    }

    public TidalMixBean getMixes() {
        return mixes;
    }

    public int getMyMusicType() {
        return myMusicType;
    }

    public int getNumberOfTracks() {
        return numberOfTracks;
    }

    public String getPath() {
        return path;
    }

    public int getPosition() {
        return position;
    }

    public int getRealPos() {
        return realPos;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public boolean isAllowStreaming() {
        return allowStreaming;
    }

    public boolean isArtistRadio() {
        return isArtistRadio;
    }

    public boolean isExplicit() {
        return explicit;
    }

    public boolean isHasAlbums() {
        return hasAlbums;
    }

    public boolean isHasArtists() {
        return hasArtists;
    }

    public boolean isHasPlaylists() {
        return hasPlaylists;
    }

    public boolean isHasTracks() {
        return hasTracks;
    }

    public boolean isHigh() {
        return isHigh;
    }

    public boolean isMax() {
        return isMax;
    }

    public boolean isMix() {
        return isMix;
    }

    /**
     * My-music items have type 1, 2, 3 or 5; the default 0 and any other value are not.
     */
    public boolean isMyMusicItem() {
        return myMusicType == 2 || myMusicType == 3 || myMusicType == 5 || myMusicType == 1;
    }

    public boolean isTrackRadio() {
        return isTrackRadio;
    }

    public boolean isUserPlaylist() {
        return isUserPlaylist;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setAllowStreaming(boolean allowStreaming) {
        this.allowStreaming = allowStreaming;
    }

    public void setArtistRadio(boolean artistRadio) {
        isArtistRadio = artistRadio;
    }

    public void setAudioModes(List<String> audioModes) {
        this.audioModes = audioModes;
    }

    public void setCheckedType(String checkedType) {
        this.checkedType = checkedType;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public void setExplicit(boolean explicit) {
        this.explicit = explicit;
    }

    public void setHasAlbums(boolean hasAlbums) {
        this.hasAlbums = hasAlbums;
    }

    public void setHasArtists(boolean hasArtists) {
        this.hasArtists = hasArtists;
    }

    public void setHasPlaylists(boolean hasPlaylists) {
        this.hasPlaylists = hasPlaylists;
    }

    public void setHasTracks(boolean hasTracks) {
        this.hasTracks = hasTracks;
    }

    public void setHigh(boolean high) {
        isHigh = high;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    /**
     * Unlike TidalHeader.setLayoutType, stores null or empty values as given.
     */
    public void setLayoutType(String value) {
        layoutType = value;
    }

    public void setMax(boolean max) {
        isMax = max;
    }

    public void setMix(boolean mix) {
        isMix = mix;
    }

    public void setMixes(TidalMixBean mixes) {
        this.mixes = mixes;
    }

    public void setMyMusicType(int myMusicType) {
        this.myMusicType = myMusicType;
    }

    public void setNumberOfTracks(int numberOfTracks) {
        this.numberOfTracks = numberOfTracks;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRealPos(int realPos) {
        this.realPos = realPos;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setTrackRadio(boolean trackRadio) {
        isTrackRadio = trackRadio;
    }

    public void setUserPlaylist(boolean userPlaylist) {
        isUserPlaylist = userPlaylist;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

}
