/*
 * Describes one track entry inside a user's list: which list and parent header it sits under,
 * which account and service it came from, track, artist and album identifiers, an image reference,
 * an extra-data string and a position index. The no-argument constructor and the five normalising
 * setters keep source, userId, headerTitle, headerId and trackId as empty strings rather than
 * null. Other fields are stored as given. compareTo orders entries by their createTime string in
 * descending order, so sorting a list with it puts the largest createTime first.
 */
package com.zentalia.lpmsdbkit.bean;

import android.text.TextUtils;

public class ContentBean implements Comparable<ContentBean> {
    /**
     * 条目ID
     */
    private Long itemId;
    /**
     * 条目加入时间
     */
    private String createTime;
    /**
     * 条目所在列表ID
     */
    private String listNameId;
    /**
     * 条目所在列表名称
     */
    private String listName;
    /**
     * 条目所在列表类型(folder、favorite等)
     */
    private String listType;
    /**
     * 条目所属的用户名称
     */
    private String userName;
    /**
     * 条目所属的用户提供的服务来源
     */
    private String source;
    /**
     * 条目所属的用户ID
     */
    private String userId;
    /**
     * 条目所在父目录的名称（如果条目所在的列表路径是文件夹，则为父目录名称）
     */
    private String headerTitle;
    /**
     * 条目所在父目录的ID（如果条目所在的列表路径是文件夹，则为父目录ID）
     */
    private String headerId;
    /**
     * 列表头类型
     */
    private int headerType;
    /**
     * 曲目名称
     */
    private String trackName;
    /**
     * 曲目ID
     */
    private String trackId;
    /**
     * 曲目所属的歌手1/歌手2/...
     */
    private String trackArtist;
    /**
     * 歌手ID
     */
    private String artistId;
    /**
     * 曲目所属专辑名称
     */
    private String albumName;
    /**
     * 曲目所属专辑ID
     */
    private String albumId;
    /**
     * 曲目图片链接
     */
    private String trackImage;
    /**
     * 条目的其他MusicItem满信息
     */
    private String musicItemData;
    /**
     * 条目索引
     */
    private int index;

    /**
     * Assigns all twenty arguments verbatim, with no null-to-empty mapping, so the five normalised
     * fields can be null when the bean is built this way.
     */
    public ContentBean(Long itemId, String createTime, String listNameId, String listName, String listType, String userName, String source, String userId, String headerTitle, String headerId, int headerType, String trackName, String trackId, String trackArtist, String artistId, String albumName, String albumId, String trackImage, String musicItemData, int index) {
        this.itemId = itemId;
        this.createTime = createTime;
        this.listNameId = listNameId;
        this.listName = listName;
        this.listType = listType;
        this.userName = userName;
        this.source = source;
        this.userId = userId;
        this.headerTitle = headerTitle;
        this.headerId = headerId;
        this.headerType = headerType;
        this.trackName = trackName;
        this.trackId = trackId;
        this.trackArtist = trackArtist;
        this.artistId = artistId;
        this.albumName = albumName;
        this.albumId = albumId;
        this.trackImage = trackImage;
        this.musicItemData = musicItemData;
        this.index = index;
    }

    /**
     * Five string fields start empty; itemId, createTime and the remaining strings start null, and
     * headerType and index start at 0.
     */
    public ContentBean() {
        source = "";
        userId = "";
        headerTitle = "";
        headerId = "";
        trackId = "";
    }

    /**
     * 音乐服务来源(QQ、网易云...)
     *
     * @param source 可为null或""
     */
    public void setSource(String source) {
        // TextUtils.isEmpty covers both null and zero length, so either is stored as an empty
        // string.
        this.source = TextUtils.isEmpty(source) ? "" : source;
    }

    /**
     * 设置用户ID
     *
     * @param userId 可为null或""
     */
    public void setUserId(String userId) {
        // Same null-or-empty to empty-string mapping as setSource.
        this.userId = TextUtils.isEmpty(userId) ? "" : userId;
    }

    /**
     * 条目所在父目录的名称
     *
     * @param headerTitle 可为null或""
     */
    public void setHeaderTitle(String headerTitle) {
        // Stores null or empty input as an empty string, matching the no-argument constructor's
        // default for headerTitle.
        this.headerTitle = TextUtils.isEmpty(headerTitle) ? "" : headerTitle;
    }

    /**
     * 条目所在父目录的ID
     *
     * @param headerId 可为null或""
     */
    public void setHeaderId(String headerId) {
        // Mirrors setHeaderTitle for the header ID: null or empty input becomes an empty string.
        this.headerId = TextUtils.isEmpty(headerId) ? "" : headerId;
    }

    /**
     * 曲目ID
     *
     * @param trackId 可为null或""
     */
    public void setTrackId(String trackId) {
        // Same rule as the other normalising setters: a null or empty trackId is stored as an
        // empty string.
        this.trackId = TextUtils.isEmpty(trackId) ? "" : trackId;
    }

    @Override
    public int compareTo(ContentBean o) {
        // The operands are reversed, so the order is descending: if this createTime is "a" and o's
        // is "b", "b".compareTo("a") is positive and this sorts after o. The ordering is lexical,
        // so it follows time only if every createTime string uses one sortable format; a null
        // createTime on either side throws NullPointerException.
        return o.getCreateTime().compareTo(this.getCreateTime());
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public String getArtistId() {
        return artistId;
    }

    public String getCreateTime() {
        // Can be null after the no-argument constructor; compareTo needs it set on every bean
        // being sorted.
        return createTime;
    }

    public String getHeaderId() {
        return headerId;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public int getHeaderType() {
        // Primitive int, so it reads 0 when never set.
        return headerType;
    }

    public int getIndex() {
        // Primitive int; 0 unless set by the full constructor or setIndex.
        return index;
    }

    public Long getItemId() {
        // Boxed Long, null until assigned by the full constructor or setItemId.
        return itemId;
    }

    public String getListName() {
        return listName;
    }

    public String getListNameId() {
        return listNameId;
    }

    public String getListType() {
        return listType;
    }

    public String getMusicItemData() {
        return musicItemData;
    }

    public String getSource() {
        return source;
    }

    public String getTrackArtist() {
        return trackArtist;
    }

    public String getTrackId() {
        return trackId;
    }

    public String getTrackImage() {
        return trackImage;
    }

    public String getTrackName() {
        return trackName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setArtistId(String artistId) {
        this.artistId = artistId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setHeaderType(int headerType) {
        this.headerType = headerType;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public void setListNameId(String listNameId) {
        this.listNameId = listNameId;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public void setMusicItemData(String musicItemData) {
        this.musicItemData = musicItemData;
    }

    public void setTrackArtist(String trackArtist) {
        this.trackArtist = trackArtist;
    }

    public void setTrackImage(String trackImage) {
        this.trackImage = trackImage;
    }

    public void setTrackName(String trackName) {
        this.trackName = trackName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
