/*
 * Download lifecycle events. HttpUtils.downloadFile reports start, progress, completion and
 * errors, while DownloadManager reports an already-current version through onDownloadAlready.
 */
package com.quavorio.hkone.whatsnew;

import java.io.File;

public interface DownloadListener {
    /**
     * 下载开始
     */
    void onDownloadStart();

    /**
     * 下载进度
     */
    void onDownloadProgress(int progress);

    /**
     * 下载完成
     */
    void onDownloadComplete(File file);

    /**
     * 下载错误
     */
    void onDownloadError(String msg);

    /**
     * 文件已存在
     */
    void onDownloadAlready();
}
