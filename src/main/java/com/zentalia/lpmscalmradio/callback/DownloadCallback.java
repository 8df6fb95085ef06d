/*
 * Download listener whose methods do nothing by default, so subclasses override only the ones they
 * need.
 */
package com.zentalia.lpmscalmradio.callback;

public abstract class DownloadCallback {
    public void onSuccess(int channelId) {}
    public void onProgress(float progress) {}
    public void onFail(Exception e) {}
}
