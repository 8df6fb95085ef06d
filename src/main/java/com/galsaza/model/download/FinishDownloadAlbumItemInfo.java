package com.galsaza.model.download;

/**
 * An album of downloaded tracks: its name, picture and track count.
 */
public class FinishDownloadAlbumItemInfo extends BaseDownloadTaskItemInfo {
    public String album = "";
    public String picURL = "";
    public int totalNum;
}
