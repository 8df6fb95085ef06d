package com.zentalia.linkplayamazonmusicsdk.model;


/**
 * An Amazon Music answer kept in the cache table: its URL, its body, how long it stays valid
 * (max-age, in seconds) and when it was saved (seconds).
 */
public class PrimeMusicCacheItem {

    private String loadurl;
    private String loaddata;
    private String cacheTime;
    private String saveTime;

    public String getLoadurl() {
        return loadurl;
    }

    public String getLoaddata() {
        return loaddata;
    }

    public String getCacheTime() {
        return cacheTime;
    }

    public String getSaveTime() {
        return saveTime;
    }

    public void setLoadurl(String loadurl) {
        this.loadurl = loadurl;
    }

    public void setLoaddata(String loaddata) {
        this.loaddata = loaddata;
    }

    public void setCacheTime(String cacheTime) {
        this.cacheTime = cacheTime;
    }

    public void setSaveTime(String saveTime) {
        this.saveTime = saveTime;
    }
}
