/*
 * Extends LPPlayItem with the browsing and playback state this SDK keeps for each entry: URLs and
 * paths for navigation, flags that choose how the item is stepped into, stream data such as the
 * play URL and headers, and an error report. getStepType turns the child and play-node flags into
 * a step code. The isUHD, isHD and isAtmos checks combine the item's content encodings with the
 * manager's HD and Atmos switches. getArtist builds a separate artist item from this track's
 * artist fields. String fields start empty rather than null, while contentEncoding and
 * errorReportData start null.
 */
package com.zentalia.linkplayamazonmusicsdk.model;

import android.text.TextUtils;

import com.zentalia.linkplayamazonmusicsdk.LPMSAmazonMusicManager;
import com.zentalia.linkplayamazonmusicsdk.utils.AmazonMusicUrlUtils;
import com.zentalia.lpmdpkit.bean.LPPlayItem;

import java.util.List;

public class AmazonPlayItem extends LPPlayItem {
    private boolean isHavChild;
    private boolean isExplicit;
    private boolean isLocalNode;
    private boolean isPlayNode;
    private boolean isSettingItem;
    private boolean isNeedBuy;
    private String parseLab = "";
    private String currentUrl = "";
    private String currentSearchUrl = "";
    private String detailPath = "";
    private String subTitle = "";
    private String nexttitle = "";
    private String nowResult = "";
    private String playbackEventCollector = "";
    private int currentPosition = 0;
    private String playUrl = "";
    private String expires = "";
    private String headers = "";
    private String thumbRating = "";
    private String ratingURI = "";
    /**
     * Null until set; the quality checks treat null and empty lists alike and return false for
     * both.
     */
    private List<String> contentEncoding;
    private ErrorReportData errorReportData;

    /**
     * Builds a new item with type 3 whose detail path is the artist id followed by '/'; for an
     * artist id "A1" the path is "A1/". It reuses this track's image and takes its URL from
     * AmazonMusicUrlUtils.
     */
    public AmazonPlayItem getArtist() {
        AmazonPlayItem item = new AmazonPlayItem();
        item.setTrackName(getTrackArtist());
        item.setTrackId(getArtistId());
        item.setItemType(3);
        item.setDetailPath(getArtistId() + "/");
        item.setCurrentUrl(AmazonMusicUrlUtils.getArtistDescriptionUrl());
        item.setTrackImage(getTrackImage());
        return item;
    }

    /**
     * Station items are exactly those with item type 4.
     */
    @Override
    public boolean isStation() {
        return getItemType() == 4;
    }

    /**
     * Appends a trailing '/' on read and stores it back, so "x" becomes "x/" and later reads
     * return the same value. Empty or null values are returned unchanged.
     */
    public String getCurrentUrl() {
        if (!TextUtils.isEmpty(currentUrl) && !currentUrl.endsWith("/")) {
            currentUrl += "/";
        }
        return currentUrl;
    }

    /**
     * Also fills in the track artist from the subtitle when the artist is empty, but never
     * overwrites an existing artist.
     */
    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        if (TextUtils.isEmpty(getTrackArtist())) {
            setTrackArtist(subTitle);
        }
    }

    /**
     * Returns false when the encodings are null or empty or the manager's HD switch is off;
     * otherwise returns true only if the list holds "HI_RES".
     */
    public boolean isUHD() {
        if (contentEncoding != null && !contentEncoding.isEmpty() && LPMSAmazonMusicManager.getInstance().isOpenHD()) {
            return contentEncoding.contains("HI_RES");
        }
        return false;
    }

    /**
     * Uses the same gate as isUHD but checks for "HI_FI", so an item listing both encodings
     * reports both.
     */
    public boolean isHD() {
        if (contentEncoding != null && !contentEncoding.isEmpty() && LPMSAmazonMusicManager.getInstance().isOpenHD()) {
            return contentEncoding.contains("HI_FI");
        }
        return false;
    }

    /**
     * Gated by the manager's Atmos switch instead of HD; looks for "THREE_DIMENSIONAL".
     */
    public boolean isAtmos() {
        if (contentEncoding != null && !contentEncoding.isEmpty() && LPMSAmazonMusicManager.getInstance().isOpenAtmos()) {
            return contentEncoding.contains("THREE_DIMENSIONAL");
        }
        return false;
    }

    public List<String> getContentEncoding() {
        return contentEncoding;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public String getCurrentSearchUrl() {
        return currentSearchUrl;
    }

    public String getDetailPath() {
        return detailPath;
    }

    public ErrorReportData getErrorReportData() {
        return errorReportData;
    }

    public String getExpires() {
        return expires;
    }

    public String getHeaders() {
        return headers;
    }

    public String getNexttitle() {
        return nexttitle;
    }

    public String getNowResult() {
        return nowResult;
    }

    public String getParseLab() {
        return parseLab;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getPlaybackEventCollector() {
        return playbackEventCollector;
    }

    public String getRatingURI() {
        return ratingURI;
    }

    /**
     * The child flag wins over the play-node flag: an item with both set returns 2, a play node
     * alone returns 1, and neither returns 0.
     */
    @Override
    public int getStepType() {
        if (isHavChild) {
            return 2;
        } else if (isPlayNode) {
            return 1;
        }
        return 0;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getThumbRating() {
        return thumbRating;
    }

    public boolean isExplicit() {
        return isExplicit;
    }

    public boolean isHavChild() {
        return isHavChild;
    }

    public boolean isLocalNode() {
        return isLocalNode;
    }

    public boolean isNeedBuy() {
        return isNeedBuy;
    }

    public boolean isPlayNode() {
        return isPlayNode;
    }

    public boolean isSettingItem() {
        return isSettingItem;
    }

    public void setContentEncoding(List<String> contentEncoding) {
        this.contentEncoding = contentEncoding;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setCurrentSearchUrl(String currentSearchUrl) {
        this.currentSearchUrl = currentSearchUrl;
    }

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }

    public void setDetailPath(String detailPath) {
        this.detailPath = detailPath;
    }

    public void setErrorReportData(ErrorReportData errorReportData) {
        this.errorReportData = errorReportData;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    public void setExplicit(boolean explicit) {
        isExplicit = explicit;
    }

    public void setHavChild(boolean havChild) {
        isHavChild = havChild;
    }

    public void setHeaders(String headers) {
        this.headers = headers;
    }

    public void setLocalNode(boolean localNode) {
        isLocalNode = localNode;
    }

    public void setNeedBuy(boolean needBuy) {
        isNeedBuy = needBuy;
    }

    public void setNexttitle(String nexttitle) {
        this.nexttitle = nexttitle;
    }

    public void setNowResult(String nowResult) {
        this.nowResult = nowResult;
    }

    public void setParseLab(String parseLab) {
        this.parseLab = parseLab;
    }

    public void setPlayNode(boolean playNode) {
        isPlayNode = playNode;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setPlaybackEventCollector(String playbackEventCollector) {
        this.playbackEventCollector = playbackEventCollector;
    }

    public void setRatingURI(String ratingURI) {
        this.ratingURI = ratingURI;
    }

    public void setSettingItem(boolean settingItem) {
        isSettingItem = settingItem;
    }

    public void setThumbRating(String thumbRating) {
        this.thumbRating = thumbRating;
    }
}
