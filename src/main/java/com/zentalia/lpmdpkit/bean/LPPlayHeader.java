package com.zentalia.lpmdpkit.bean;

import java.io.Serializable;

/**
 * The head of a play list: its title, id and type, the media source and type the speaker
 * plays it as, and the paging of its search URL.
 */
public class LPPlayHeader implements Serializable {

    private String headTitle;
    private String headId;
    private int headType;
    private String mediaType;
    private String mediaSource;
    private String searchUrl;
    private String totalTracks;
    private String quality;
    private int currentPage;
    private int totalPage;
    private String creator;
    private String describe;
    private String imageUrl;
    /** the list is a search result (not named searchType: Amazon Music's header keeps its search type under that name) */
    private boolean isSearchType;
    /** the number of items a page of the search URL holds */
    private int perPage;

    public String getHeadTitle() {
        return headTitle;
    }

    public String getHeadId() {
        return headId;
    }

    public int getHeadType() {
        return headType;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getMediaSource() {
        return mediaSource;
    }

    public String getSearchUrl() {
        return searchUrl;
    }

    public String getTotalTracks() {
        return totalTracks;
    }

    public String getQuality() {
        return quality;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public String getCreator() {
        return creator;
    }

    public String getDescribe() {
        return describe;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setHeadTitle(String headTitle) {
        this.headTitle = headTitle;
    }

    public void setHeadId(String headId) {
        this.headId = headId;
    }

    public void setHeadType(int headType) {
        this.headType = headType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public void setMediaSource(String mediaSource) {
        this.mediaSource = mediaSource;
    }

    public void setSearchUrl(String searchUrl) {
        this.searchUrl = searchUrl;
    }

    public void setTotalTracks(String totalTracks) {
        this.totalTracks = totalTracks;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isSearchType() {
        return isSearchType;
    }

    public void setSearchType(boolean searchType) {
        this.isSearchType = searchType;
    }

    public void setPerPage(int perPage) {
        this.perPage = perPage;
    }
}
