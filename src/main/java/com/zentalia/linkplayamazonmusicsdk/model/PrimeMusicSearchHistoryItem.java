package com.zentalia.linkplayamazonmusicsdk.model;

/**
 * One entry of the Amazon Music search history: the key, when it was searched (ms) and the
 * history's type.
 */
public class PrimeMusicSearchHistoryItem {
    public String searchKey;
    public long searchDate;
    public String searchType;
}
