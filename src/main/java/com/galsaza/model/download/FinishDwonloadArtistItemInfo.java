package com.galsaza.model.download;

/**
 * An artist of downloaded tracks: the name, picture and track count.
 */
public class FinishDwonloadArtistItemInfo extends BaseDownloadTaskItemInfo {
    public String artist = "";
    public String picURL = "";
    public int totalNum;
}
