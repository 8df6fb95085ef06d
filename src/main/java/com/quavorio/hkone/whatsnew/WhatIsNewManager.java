/*
 * Keeps a "what's new" package current through an eagerly created singleton. checkAndDownload runs
 * DownloadManager on a pool thread, using the version stored in preferences. When a download
 * completes, the constructor's listener checks the file's MD5 against the config unless skipped.
 * It then extracts the archive into the app's whats_new directory and notifies the
 * WhatIsNewCallback. isWhatsNewFileExist turns true after a successful extraction or when the
 * versions already match.
 */
package com.quavorio.hkone.whatsnew;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.quavorio.util.Md5Util;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.app.WAApplication;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WhatIsNewManager {
    private String mVersionConfigUrl = "https://appstorage.vendor.example/app/whats_new/whats_new.json";
    private String mLocalVersion = null;
    private WhatIsNewCallback mWhatIsNewCallback;

    /**
     * When true, the downloaded file is extracted without comparing its MD5.
     */
    private boolean mIgnoreCheckMd5 = false;
    private boolean isWhatsNewFileExist = false;
    private DownloadManager mDownloadManager;
    private static WhatIsNewManager instance = new WhatIsNewManager();
    String dir = null;



    private WhatIsNewManager() {
        ConfigParser configParser = new LegalConfigParser();
        SimpleDownloadListener listener = new SimpleDownloadListener() {
            @Override
            public void onDownloadComplete(File file) {
                // Runs on the pool thread that called download, so the WhatIsNewCallback methods
                // are invoked there too. An empty md5 in the config, or the ignore flag, skips the
                // hash check and reports true.
                boolean md5IsBlank = TextUtils.isEmpty(configParser.parseMd5());
                LogsUtil.i("Device-Setting", "DownloadManager md5IsBlank " + md5IsBlank);

                if (md5IsBlank || mIgnoreCheckMd5) {
                    if (mWhatIsNewCallback != null) {
                        mWhatIsNewCallback.onMd5CheckResult(true);
                    }
                    try {
                        UnzipFiles.unZipFolder(file.getAbsolutePath(), getDir());
                        if (mWhatIsNewCallback != null) {
                            mWhatIsNewCallback.onFileReady(configParser.parseVersion());
                        }
                        isWhatsNewFileExist = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }


                try {
                    String md5Result = Md5Util.calculateMD5(file.getAbsolutePath());
                    LogsUtil.i("Device-Setting", "DownloadManager calculateMD5 " + md5Result);
                    // The comparison ignores case, so hex digests that differ only in letter case
                    // still match. On a mismatch the file is left unextracted and the flag stays
                    // false.
                    boolean md5R = configParser.parseMd5().equalsIgnoreCase(md5Result);

                    if (mWhatIsNewCallback != null) {
                        mWhatIsNewCallback.onMd5CheckResult(md5R);
                    }

                    LogsUtil.i("Device-Setting", "DownloadManager md5Result " + md5R);
                    if (md5R) {
                        try {
                            UnzipFiles.unZipFolder(file.getAbsolutePath(), getDir());
                            if (mWhatIsNewCallback != null) {
                                mWhatIsNewCallback.onFileReady(configParser.parseVersion());
                            }
                            // Set only after extraction succeeds. An extraction exception is
                            // printed and leaves both the flag and onFileReady untouched.
                            isWhatsNewFileExist = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDownloadAlready() {
                isWhatsNewFileExist = true;
            }
        };
        mDownloadManager = new DownloadManager(WAApplication.me.getApplicationContext(), mVersionConfigUrl, configParser, listener);
    }

    private String getDir() {
        if (TextUtils.isEmpty(dir)) {
            // Cached after the first call, so the download and the extraction share one directory.
            dir = WAApplication.me.getApplicationContext().getExternalFilesDir("whats_new").getAbsolutePath();
        }
        return dir;
    }

    ExecutorService cachedThreadPool = Executors.newCachedThreadPool();

    public void checkAndDownload() {
        cachedThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // A version that was never stored reads as "0.0.0".
                mDownloadManager.setLocalVersion(SPUtils.getInstance().getString("what_is_new_version", "0.0.0"));
                mDownloadManager.download(getDir());
            }
        });
    }

    /**
     * Resolves to <dir>/<archive name without extension>/whats_new.html. It is valid only after a
     * download call has resolved the target URL.
     */
    public String getPath() {
        return mDownloadManager.getFullPath() + File.separator + "whats_new.html";
    }

    public static WhatIsNewManager getInstance() {
        return instance;
    }

    public boolean isWhatsNewFileExist() {
        return isWhatsNewFileExist;
    }

    public void setIgnoreCheckMd5(boolean ignoreCheckMd5) {
        this.mIgnoreCheckMd5 = ignoreCheckMd5;
    }

    public void setWhatIsNewCallback(WhatIsNewCallback mWhatIsNewCallback) {
        this.mWhatIsNewCallback = mWhatIsNewCallback;
    }
}
