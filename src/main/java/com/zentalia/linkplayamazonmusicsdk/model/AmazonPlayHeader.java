package com.zentalia.linkplayamazonmusicsdk.model;

import com.zentalia.lpmdpkit.bean.LPPlayHeader;

import java.util.List;

/**
 * The head of an Amazon Music list: besides the shared header, the search kind ("0" catalog,
 * "1" library), the next page's link, the item it was opened from, the items prepared for fast
 * play and the error report Amazon sent with the list.
 */
public class AmazonPlayHeader extends LPPlayHeader {
    private String searchType;
    private String nextPage;
    private AmazonPlayItem fatherPlayItem;
    private List<AmazonPlayItem> fastPlayItems;
    private ErrorReportData errorReportData;

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public String getNextPage() {
        return nextPage;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    public AmazonPlayItem getFatherPlayItem() {
        return fatherPlayItem;
    }

    public void setFatherPlayItem(AmazonPlayItem fatherPlayItem) {
        this.fatherPlayItem = fatherPlayItem;
    }

    public List<AmazonPlayItem> getFastPlayItems() {
        return fastPlayItems;
    }

    public void setFastPlayItems(List<AmazonPlayItem> fastPlayItems) {
        this.fastPlayItems = fastPlayItems;
    }

    public ErrorReportData getErrorReportData() {
        return errorReportData;
    }

    public void setErrorReportData(ErrorReportData errorReportData) {
        this.errorReportData = errorReportData;
    }
}
