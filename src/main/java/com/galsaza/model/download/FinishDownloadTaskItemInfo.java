package com.galsaza.model.download;

/**
 * A downloaded track stored on the speaker.
 */
public class FinishDownloadTaskItemInfo extends BaseDownloadTaskItemInfo {
    public int fileID;
    public String album = "";
    public String albumURL = "";
    public String title = "";
    public String artist = "";
    public String path = "";
}
