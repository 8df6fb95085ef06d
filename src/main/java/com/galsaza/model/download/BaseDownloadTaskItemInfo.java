package com.galsaza.model.download;

import java.io.Serializable;

/**
 * One entry of the speaker's download lists (tasks in progress, finished tracks, albums, artists).
 */
public class BaseDownloadTaskItemInfo implements Serializable {
}
