/*
 * Extends LPPlayHeader with TuneIn view flags, a next link, a layout name, a pivots contents URL,
 * and a container navigation link and title. isHideMore is derived from the navigation link rather
 * than stored. cloneHeader produces an independent copy so that a caller can change the copy's
 * fields without touching the original header.
 */
package com.zentalia.linkplaytuneinsdk.bean;

import android.text.TextUtils;

import com.zentalia.lpmdpkit.bean.LPPlayHeader;
import com.zentalia.lpmdpkit.utils.GsonCore;

public class TuneInHeader extends LPPlayHeader {

    private boolean isMixedView;
    private boolean isEpisodes;
    private boolean isBrowseLayout;
    private boolean isBrickLayout;
    private boolean isShows;
    private boolean isHideFooterMore;
    private String next;
    private String layout;
    private String pivotsContentsUrl;
    /**
     * 保存拿到本次列表的更多请求链接
     */
    private String containerNavigationUrl;
    /**
     * The title that goes with containerNavigationUrl. Its getter and setter are independent of
     * the URL's, so the two can be set separately.
     */
    private String containerNavigationTitle;

    /**
     * Returns true when containerNavigationUrl is null or "". This is separate from the stored
     * isHideFooterMore flag.
     */
    public boolean isHideMore() {
        return TextUtils.isEmpty(containerNavigationUrl);
    }

    /**
     * Makes the copy by writing this header to JSON and reading it back as a new TuneInHeader. Any
     * field that the JSON step does not carry is left at its default in the copy.
     */
    public TuneInHeader cloneHeader() {
        return GsonCore.fromJson(GsonCore.toJson(this), TuneInHeader.class);
    }


    public String getContainerNavigationTitle() {
        return containerNavigationTitle;
    }

    public String getContainerNavigationUrl() {
        return containerNavigationUrl;
    }

    public String getLayout() {
        return layout;
    }

    public String getNext() {
        return next;
    }

    public String getPivotsContentsUrl() {
        return pivotsContentsUrl;
    }

    public boolean isBrickLayout() {
        return isBrickLayout;
    }

    public boolean isBrowseLayout() {
        return isBrowseLayout;
    }

    public boolean isEpisodes() {
        return isEpisodes;
    }

    /**
     * A flag set by callers, unlike isHideMore, which is worked out from the navigation URL.
     */
    public boolean isHideFooterMore() {
        return isHideFooterMore;
    }

    public boolean isMixedView() {
        return isMixedView;
    }

    public boolean isShows() {
        return isShows;
    }

    /**
     * The boolean setters drop the "is" prefix, so setBrickLayout writes isBrickLayout, and the
     * other boolean setters follow the same pattern.
     */
    public void setBrickLayout(boolean brickLayout) {
        isBrickLayout = brickLayout;
    }

    public void setBrowseLayout(boolean browseLayout) {
        isBrowseLayout = browseLayout;
    }

    public void setContainerNavigationTitle(String containerNavigationTitle) {
        this.containerNavigationTitle = containerNavigationTitle;
    }

    public void setContainerNavigationUrl(String containerNavigationUrl) {
        this.containerNavigationUrl = containerNavigationUrl;
    }

    public void setEpisodes(boolean episodes) {
        isEpisodes = episodes;
    }

    public void setHideFooterMore(boolean hideFooterMore) {
        isHideFooterMore = hideFooterMore;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public void setMixedView(boolean mixedView) {
        isMixedView = mixedView;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public void setPivotsContentsUrl(String pivotsContentsUrl) {
        this.pivotsContentsUrl = pivotsContentsUrl;
    }

    public void setShows(boolean shows) {
        isShows = shows;
    }
}
