/*
 * A plain serializable holder: each field has its own getter and setter with no checks, and code
 * elsewhere fills the fields it knows. Because the class is Serializable, every field must stay a
 * serializable type; NodeType is an enum, so it qualifies. Most strings start as empty text rather
 * than null, so a fresh node can be read and joined without null checks. The exceptions are
 * headers and nodeType, which start as null, and totlePage, which starts as "1". Every boolean
 * starts as false.
 */
package com.zentalia.amazonmusic_library.bean;

import com.zentalia.amazonmusic_library.utils.NodeType;
import java.io.Serializable;

/**
 * One node of the Prime Music browse tree: a folder, a song set, a song or a station, with what
 * the speaker needs to play it (play URL, expiry, headers, play-event collector).
 */
public class NodeInfo implements Serializable {

    /**
     * This is null until setNodeType gives a value, so readers must allow for a node with no type.
     */
    private NodeType nodeType;
    /**
     * These strings start empty rather than null. A setter given null still stores null, so the
     * non-null start holds only until something sets the field.
     */
    private String title = "";
    private String subtitle = "";
    private String artist = "";
    private String description = "";
    private String explanation = "";
    private String imgUrl = "";
    private String trackId = "";
    private String currentUrl = "";
    private String playUrl = "";
    private String playableself = "";
    private String expires = "";
    /**
     * Unlike the strings around it, headers has no starting value and stays null until set.
     */
    private String headers;
    private String playbackEventCollector = "";
    private String keyWords = "";
    private String localData = "";
    /**
     * This starts as "1", so a node whose page count is never set reads as one page. The count is
     * kept as text, so callers must parse it before any arithmetic.
     */
    private String totlePage = "1";
    private String isExplicit = "";
    /**
     * All five flags start false and change only through their setters.
     */
    private boolean havChild;
    private boolean playNode;
    private boolean localNode;
    private boolean station;
    private boolean needBuy;

    public NodeType getNodeType() {
        return nodeType;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getArtist() {
        return artist;
    }

    public String getDescription() {
        return description;
    }

    public String getExplanation() {
        return explanation;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTrackId() {
        return trackId;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getPlayableself() {
        return playableself;
    }

    public String getExpires() {
        return expires;
    }

    public String getHeaders() {
        return headers;
    }

    public String getPlaybackEventCollector() {
        return playbackEventCollector;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public String getLocalData() {
        return localData;
    }

    /**
     * Returns the text exactly as stored, or "1" if it was never set.
     */
    public String getTotlePage() {
        return totlePage;
    }

    public String getIsExplicit() {
        return isExplicit;
    }

    public boolean isHavChild() {
        return havChild;
    }

    public boolean isPlayNode() {
        return playNode;
    }

    public boolean isLocalNode() {
        return localNode;
    }

    public boolean isStation() {
        return station;
    }

    public boolean isNeedBuy() {
        return needBuy;
    }

    /**
     * The setters store the value as given, null included; nothing checks or trims it.
     */
    public void setNodeType(NodeType nodeType) {
        this.nodeType = nodeType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setPlayableself(String playableself) {
        this.playableself = playableself;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    public void setHeaders(String headers) {
        this.headers = headers;
    }

    public void setPlaybackEventCollector(String playbackEventCollector) {
        this.playbackEventCollector = playbackEventCollector;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public void setLocalData(String localData) {
        this.localData = localData;
    }

    /**
     * Any text is accepted here, not only digits, so a value like "" or "abc" reaches whoever
     * parses it later.
     */
    public void setTotlePage(String totlePage) {
        this.totlePage = totlePage;
    }

    /**
     * This is kept as text, like the isExplicit strings of the Prime answers, so callers must
     * compare it as a string (for example "true") rather than as a boolean.
     */
    public void setIsExplicit(String isExplicit) {
        this.isExplicit = isExplicit;
    }

    public void setHavChild(boolean havChild) {
        this.havChild = havChild;
    }

    public void setPlayNode(boolean playNode) {
        this.playNode = playNode;
    }

    public void setLocalNode(boolean localNode) {
        this.localNode = localNode;
    }

    public void setStation(boolean station) {
        this.station = station;
    }

    public void setNeedBuy(boolean needBuy) {
        this.needBuy = needBuy;
    }
}
