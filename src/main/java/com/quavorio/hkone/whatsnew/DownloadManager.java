/*
 * Checks a remote version config and downloads the file it names when the version comparison calls
 * for it. download fetches the config with HttpUtils.request, hands it to the ConfigParser, and
 * resolves the target URL and save path. It then either streams the file through
 * HttpUtils.downloadFile or signals onDownloadAlready. These values persist in fields between
 * calls, and setLocalVersion has to be called before download.
 */
package com.quavorio.hkone.whatsnew;

import android.content.Context;
import android.text.TextUtils;

import com.galsaza.action.log.print_log.LogsUtil;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadManager {
    private Context mContext = null;
    private String mLocalVersion = null;
    private String mVersionConfigUrl = null;
    private String mTargetFileUrl = null;
    private String mSaveFilePath = null;
    private ConfigParser mConfigParser = null;
    private DownloadListener mCallback = null;
    private String mDownloadDir = null;

    ExecutorService cachedThreadPool = Executors.newCachedThreadPool();

    public DownloadManager(Context context, String versionConfigUrl, ConfigParser configParser, DownloadListener callback) {
        this.mContext = context;
        this.mVersionConfigUrl =versionConfigUrl;
        mConfigParser = configParser;
        mCallback = callback;
    }

    /**
     * Runs synchronously, network and file I/O included, so callers invoke it off the main thread.
     * It returns silently when there is no network or when the config response is null or empty.
     */
    public void download(String downloadDir) {
        mDownloadDir = downloadDir;
        if (! NetworkUtil.isNetworkConnected(mContext)) {
            return;
        }
        LogsUtil.i("Device-Setting", "DownloadManager " + mVersionConfigUrl + " mLocalVersion = " + mLocalVersion);
        String config = HttpUtils.request(mVersionConfigUrl);
        LogsUtil.i("Device-Setting", "DownloadManager config " + config);
        if (TextUtils.isEmpty(config)) {
            return;
        }
        mConfigParser.parse(config);
        if (TextUtils.isEmpty(mTargetFileUrl)) {
            if (mConfigParser.parseTargetFileName().startsWith("http")) {
                mTargetFileUrl = mConfigParser.parseTargetFileName();
            } else {
                mTargetFileUrl = getHost(mVersionConfigUrl) + File.separator + mConfigParser.parseTargetFileName();
            }
            if (TextUtils.isEmpty(mSaveFilePath)) {
                mSaveFilePath = mDownloadDir + File.separator + getFileName(mConfigParser.parseTargetFileName());
            }
        } else {
            if (TextUtils.isEmpty(mSaveFilePath)) {
                mSaveFilePath = mDownloadDir + File.separator + getFileName(mTargetFileUrl);
            }
        }
        LogsUtil.i("Device-Setting", "DownloadManager " + mTargetFileUrl + " mTargetFileUrl");
        LogsUtil.i("Device-Setting", "DownloadManager mSaveFilePath " + mSaveFilePath);
        int versionCompare = VersionCompareUtil.compareVersion(mLocalVersion, mConfigParser.parseVersion());
        LogsUtil.i("Device-Setting", "DownloadManager versionCompare " + versionCompare);
        // Only -1 starts a download and only 0 reports the file as already present; any other
        // result does nothing.
        if (versionCompare == -1) {
            HttpUtils.downloadFile(mTargetFileUrl, mSaveFilePath, mCallback);
        } else if (versionCompare == 0){
            mCallback.onDownloadAlready();
        }
    }

    /**
     * Strips the extension from the target URL's last segment: ".../p.zip" with directory "/d"
     * gives "/d/p". It relies on values set by an earlier download call.
     */
    public String getFullPath() {
        return mDownloadDir + File.separator + getFileName(mTargetFileUrl, false);
    }

    private String getHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // skip past the scheme part before looking for the first path slash
        int pos = url.indexOf("/", 9);
        if (pos == -1) {
            return url;
        }
        return url.substring(0, pos);
    }

    private String getFileName(String url) {
        return getFileName(url, true);
    }
    private String getFileName(String url, boolean extension) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        int slash = url.lastIndexOf("/");
        if (slash == -1) {
            return url;
        }
        if (extension) {
            return url.substring(slash + 1);
        }
        int dot = url.lastIndexOf(".");
        if (dot == -1) {
            return url.substring(slash + 1);
        }
        return url.substring(slash + 1, dot);
    }

    public void setLocalVersion(String version) {
        this.mLocalVersion = version;
    }
}
