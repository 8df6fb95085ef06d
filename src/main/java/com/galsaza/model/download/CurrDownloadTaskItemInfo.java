package com.galsaza.model.download;

/**
 * A download in progress: its task, file, track and progress as the speaker reports them.
 */
public class CurrDownloadTaskItemInfo extends BaseDownloadTaskItemInfo {
    public String taskID = "";
    public String playURL = "";
    public String fileName = "";
    public int force;
    public int status;
    public int code;
    public int length;
    public int content_length;
    public String album = "";
    public String title = "";
    public String artist = "";
    public int duration;
}
