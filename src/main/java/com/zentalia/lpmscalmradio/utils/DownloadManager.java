/*
 * Downloads a channel's video into the app's external files directory and can resume a partial
 * download. startDownload uses the isDownloading flag to allow only one download at a time, then
 * runs the work on a cached pool thread. A first GET reads only the content length and
 * preallocates a ".tmp" file of that size. A second, ranged GET starts at the byte offset saved in
 * a ".cache" file, writes each chunk at its offset and saves the new offset after every chunk. On
 * a 206 response the cache file is deleted and the temp file is renamed to "<channelId>.mp4".
 */
package com.zentalia.lpmscalmradio.utils;

import com.galsaza.utils.FileUtil;
import android.content.Context;
import android.text.TextUtils;

import com.zentalia.lpmdpkit.utils.ThreadPoolUtil;
import com.zentalia.lpmscalmradio.callback.DownloadCallback;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

class DownloadManager {

    private static final String TAG = "DownloadManager";
    private Context mContext;
    private String mVideosDefaultDir;
    /**
     * The worker thread sets this in the first download step, and the ranged step writes to it and
     * renames it, so it must be assigned before that step runs.
     */
    private File mTmpFile;
    private OkHttpClient mClient;
    /**
     * Set only by startDownload; cleared on the worker thread before either callback fires.
     */
    private boolean isDownloading;

    DownloadManager(Context context) {
        this.mContext = context;
    }

    /**
     * A call made while a download is running returns with no callback at all. An empty or null
     * url reports onFail without setting the flag. Being synchronized makes the check and the set
     * one step against other startDownload calls.
     */
    public synchronized void startDownload(String url, int channelId, DownloadCallback downloadCallback) {
        if (isDownloading) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            if (downloadCallback != null) {
                downloadCallback.onFail(new Exception("OtaEntity is null"));
            }
            return;
        }
        isDownloading = true;
        download(url, channelId, downloadCallback);
    }

    /**
     * Builds one client on first use and reuses it for both requests of a download. It has 60 s
     * connect, write and read timeouts and a pool of at most 5 idle connections, each kept for 5
     * s.
     */
    public OkHttpClient getHttpClient() {
        if (mClient == null) {
            mClient = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)//设置连接超时时间
                    .writeTimeout(60, TimeUnit.SECONDS)//设置写入超时时间
                    .readTimeout(60, TimeUnit.SECONDS)//设置读取数据超时时间
                    .connectionPool(new ConnectionPool(5, 5, TimeUnit.SECONDS))//设置连接池最大数量和时间
                    .build();
        }
        return mClient;
    }


    /**
     * The first request is a plain GET used only to learn the size, and its body is closed without
     * being read. For a 1000-byte video the temp file is set to 1000 bytes and the ranged step
     * asks for bytes up to index 999. Any exception, including a non-206 result from the ranged
     * step, clears the flag and goes to onFail.
     */
    private void download(final String downloadUrl, int channelId, final DownloadCallback downloadCallback) {
        ThreadPoolUtil.getCachedThread().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Request request = new Request.Builder().url(downloadUrl).build();
                    //同步执行。不会阻塞UI线程。
                    Response response = getHttpClient().newCall(request).execute();
                    ResponseBody body = response.body();
                    if (response.isSuccessful()) {
                        long contentLength = body.contentLength();
                        close(body);
                        final FilePoint filePoint = new FilePoint(downloadUrl, getVideosDefaultDir(), getFileName(channelId));
                        mTmpFile = new File(filePoint.getFilePath(), filePoint.getFileName() + ".tmp");
                        if (!mTmpFile.getParentFile().exists()) {
                            mTmpFile.getParentFile().mkdirs();
                        }
                        RandomAccessFile accessFile = new RandomAccessFile(mTmpFile, "rw");
                        //设置临时文件长度
                        accessFile.setLength(contentLength);
                        close(accessFile);
                        // HTTP byte ranges include their end index, so the last byte is at
                        // contentLength - 1.
                        download(filePoint, contentLength - 1, downloadCallback);
                        // The flag is cleared before onSuccess, so a startDownload call made from
                        // inside the callback is accepted.
                        isDownloading = false;
                        downloadCallback.onSuccess(channelId);
                    } else {
                        close(body);
                        isDownloading = false;
                        if (downloadCallback != null) {
                            downloadCallback.onFail(new Exception("Request failed with code " + response.code()));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    isDownloading = false;
                    if (downloadCallback != null) {
                        downloadCallback.onFail(e);
                    }
                }
            }
        });
    }

    /**
     * The cache file is opened in "rwd" mode, so each offset write reaches storage at once and an
     * interrupted run can resume from it. Example: the cache holds "400" and totalSize is 999, so
     * the header is "bytes=400-999" and writing starts at offset 400. After a 100-byte chunk, l is
     * 500 and progress is 500*100/1000 = 50.
     */
    private void download(final FilePoint filePoint, final long totalSize, final DownloadCallback downloadCallback) throws Exception {
        if (filePoint == null) {
            return;
        }
        //缓存文件用于存储下载的长度
        File cacheFile = new File(filePoint.getFilePath(), filePoint.getFileName() + ".cache");
        RandomAccessFile cacheAccessFile = new RandomAccessFile(cacheFile, "rwd");
        ResponseBody body = null;
        RandomAccessFile tmpAccessFile = null;
        try {
            long startsPoint = 0;
            // The file was just opened, so it exists. A new file is empty, readLine returns null
            // and the start stays 0. Text that does not parse also restarts from 0.
            if (cacheFile.exists()) {
                String startsPointStr = cacheAccessFile.readLine();
                System.out.println("===" + startsPointStr + "===");
                if (startsPointStr != null) {
                    try {
                        startsPoint = Integer.parseInt(startsPointStr.trim());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        startsPoint = 0;
                    }
                }
            }
            Request.Builder builder = new Request.Builder();
            Request request = builder.header("RANGE", "bytes=" + startsPoint + "-" + totalSize)
                    .url(filePoint.getUrl())
                    .build();
            Response response = getHttpClient().newCall(request).execute();
            body = response.body();
            int code = response.code();
            // Only a 206 partial response is written; any other status leaves both files untouched
            // and is thrown, so the caller reports onFail instead of onSuccess.
            if (code == 206) {//部分数据成功 断点续传
                InputStream inputStream = body.byteStream();
                tmpAccessFile = new RandomAccessFile(mTmpFile, "rw");
                tmpAccessFile.seek(startsPoint);
                byte[] bytes = new byte[1024 * 4];
                int len, total = 0;
                while ((len = inputStream.read(bytes)) > 0) {
                    tmpAccessFile.write(bytes, 0, len);
                    total += len;
                    long l = total + startsPoint;
                    if (downloadCallback != null) {
                        downloadCallback.onProgress(l * 100f / (totalSize + 1));
                    }
                    //记录下载的大小
                    cacheAccessFile.seek(0);
                    cacheAccessFile.write((l + "").getBytes("UTF-8"));
                }
                // Both files are closed before the cache is deleted and the temp file renamed. The
                // finally block closes them again, and closing a second time has no effect here.
                close(cacheAccessFile, inputStream, body, tmpAccessFile);
                FileUtil.deleteFile(cacheFile);
                //重命名文件 去掉临时后缀
                File newFile = new File(filePoint.getFilePath(), filePoint.getFileName());
                // The final name matches the path that getVideoPath reports for this channel.
                mTmpFile.renameTo(newFile);
            } else {
                throw new Exception("Request failed with code " + code);
            }
        } finally {
            close(cacheAccessFile, body, tmpAccessFile);
        }
    }

    /**
     * Channel 12 gives "12.mp4".
     */
    private String getFileName(int channelId) {
        return channelId + ".mp4";
    }

    /**
     * The directory string ends with a separator, so plain concatenation forms the full path.
     */
    String getVideoPath(int channelId) {
        return getVideosDefaultDir() + getFileName(channelId);
    }

    /**
     * The path is cached after the first success. If getExternalFilesDir returns null, the
     * exception is caught, the field stays empty, null is returned and the next call tries again.
     */
    private String getVideosDefaultDir() {
        if (TextUtils.isEmpty(mVideosDefaultDir)) {
            try {
                File file = mContext.getExternalFilesDir("CalmRadioVideos");
                mVideosDefaultDir = file.getAbsolutePath() + File.separator;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mVideosDefaultDir;
    }

    /**
     * Each non-null item is closed in order, and the first IOException skips the rest. Afterwards
     * only the slots of the varargs array are set to null, not the caller's variables.
     */
    private void close(Closeable... closeables) {
        int length = closeables.length;
        try {
            for (Closeable closeable : closeables) {
                if (closeable != null) {
                    closeable.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            for (int i = 0; i < length; i++) {
                closeables[i] = null;
            }
        }
    }


    public boolean isDownloading() {
        return isDownloading;
    }


}
