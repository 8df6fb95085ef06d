/*
 * Sends tagged messages at five levels to the Android log and, for allow-listed tags, into a
 * buffered log file. init must run first: it stores the settings once and, when an app log folder
 * exists, creates the file manager and a bounded queue and may install the crash handler. Before
 * init, every log call returns at once. File work runs on one background thread, which formats
 * each line, queues it and writes the whole queue out when it reaches the configured size.
 * flushLog and stopLogService push out a partial buffer, and the start/stop methods also control
 * the logcat service when system filtering is on.
 */
package com.syvetix;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.syvetix.crash.CrashHandler;
import com.syvetix.file.LogFileManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PrintLogsUtil {
    /**
     * Only formatLog uses this, and formatLog runs only on the single executor thread.
     */
    private static SimpleDateFormat dateLogFormat = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss.SSS");

    private static LogFileManager sLogFileManager;
    private static DebugInfoItem mDebugInfoItem = null;
    /**
     * Runs every queue change and file write in submission order on one thread, so the queue and
     * date format are touched by that thread alone.
     */
    private static ExecutorService sLogExecutor = Executors.newSingleThreadExecutor();
    // Debug log buffer
    private static Queue<String> sMsgQueue = null;
    private static final char VERBOSE = 'V';
    private static final char DEBUG = 'D';
    private static final char INFO = 'I';
    private static final char WARN = 'W';
    private static final char ERROR = 'E';

    /**
     * Write user's filtered log into log buffer
     * 
     * @param level
     * @param tag
     * @param msg
     */
    private static void appendLog(char level, String tag, String msg) {
        String str = formatLog(level, tag, msg);// Format log's string
        sMsgQueue.add(str); // Insert log's string into queue
        // With a size of 10, the tenth queued line triggers a write and empties the queue, so
        // lines reach the file in batches of ten.
        if (sMsgQueue.size() >= mDebugInfoItem.getMsgQueueSize()) { // Buffer full,
                                                                    // write it
                                                                    // to file
            flushLogToFile();
        }
    }

    public static void flushLog() {
        sLogExecutor.execute(new Runnable() {

            @Override
            public void run() {
                // Rechecked on the worker thread; sLogFileManager stays null when init found no
                // app log folder, and then nothing is written.
                if (mDebugInfoItem.isbWriteUserFilterLog() && sLogFileManager != null) {
                    flushLogToFile();
                }
            }
        });
    }

    // Write log buffer to file and clear it
    private static void flushLogToFile() {
        // Joins the buffered lines, each already ending in "\n", into one write; the queue is then
        // cleared so no line is written twice.
        StringBuilder sb = new StringBuilder();
        Iterator<String> itr = sMsgQueue.iterator();
        while (itr.hasNext()) {
            sb.append(itr.next());
        }

        sLogFileManager.writeLog2File(sb.toString());
        sMsgQueue.clear();
    }

    // Format a single log line
    private static String formatLog(char level, String tag, String msg) {
        // The trailing newline matters because flushLogToFile concatenates lines with no
        // separator.
        return dateLogFormat.format(new Date()) + " " + level + " [" + tag + "] "
                + msg + "\n";
    }

    /**
     * debug log print mode
     * 
     * @param tag
     * @param msg
     */
    public static void d(String tag, String msg) {
        // Every tag goes to the Android log, but only tags passing isFilterTag reach the file.
        if (mDebugInfoItem == null || !mDebugInfoItem.isbDebug())
            return;

        Log.d(tag, msg);
        if (mDebugInfoItem.isbWriteUserFilterLog()) {
            writeToFile(DEBUG, tag, msg);
        }
    }

    /**
     * error log print mode
     * 
     * @param tag
     * @param msg
     */
    public static void e(String tag, String msg) {
        if (mDebugInfoItem == null || !mDebugInfoItem.isbDebug())
            return;

        Log.e(tag, msg);
        if (mDebugInfoItem.isbWriteUserFilterLog()) {
            writeToFile(ERROR, tag, msg);
        }
    }

    /**
     * info log print mode
     * 
     * @param tag
     * @param msg
     */
    public static void i(String tag, String msg) {
        if (mDebugInfoItem == null || !mDebugInfoItem.isbDebug())
            return;

        Log.i(tag, msg);
        if (mDebugInfoItem.isbWriteUserFilterLog()) {
            writeToFile(INFO, tag, msg);
        }

    }

    /**
     * Check user filter log tag is in white list
     * 
     * @param tag
     * @return
     */
    private static boolean isFilterTag(String tag) {
        if (null == mDebugInfoItem) {
            return false;
        }

        // A null or empty tag, or a null or empty allow-list, means no file output; matching is
        // exact and case-sensitive.
        if (null == tag || 0 == tag.length()) {
            return false;
        }

        List<String> tags = mDebugInfoItem.getmTags();
        if (null == tags || 0 == tags.size()) {
            return false;
        }
        int cnt = tags.size();
        for (int i = 0; i < cnt; i++) {
            if (tags.get(i).equals(tag)) {
                return true;
            }
        }

        return false;
    }

    public static void startLogService(Context context) {
        if (null == context) {
            return;
        }
        if (null == mDebugInfoItem) {
            return;
        }
        if (!mDebugInfoItem.isbDebug()) {
            return;
        }
        // The logcat capture service runs only when debug output and system filtering are both on.
        if (mDebugInfoItem.isbWriteSysFilterLog()) {
            Intent intent = new Intent(context, LogCatService.class);
            context.startService(intent);
        }
    }

    public static void stopLogService(Context context) {
        if (null == context) {
            return;
        }
        if (null == mDebugInfoItem) {
            return;
        }
        if (!mDebugInfoItem.isbDebug()) {
            return;
        }
        if (mDebugInfoItem.isbWriteSysFilterLog()) {
            Intent intent = new Intent(context, LogCatService.class);
            context.stopService(intent);
        }

        // Writes out lines still below the batch size so they aren't lost when logging stops.
        if (mDebugInfoItem.isbWriteUserFilterLog()) {
            flushLog();
        }
    }

    /**
     * Verbose log print mode
     * 
     * @param tag
     * @param msg
     */
    public static void v(String tag, String msg) {
        if (mDebugInfoItem == null || !mDebugInfoItem.isbDebug())
            return;

        Log.v(tag, msg);
        if (mDebugInfoItem.isbWriteUserFilterLog()) {
            writeToFile(VERBOSE, tag, msg);
        }
    }

    /**
     * warn log print mode
     * 
     * @param tag
     * @param msg
     */
    public static void w(String tag, String msg) {
        if (mDebugInfoItem == null || !mDebugInfoItem.isbDebug())
            return;

        Log.w(tag, msg);
        if (mDebugInfoItem.isbWriteUserFilterLog()) {
            writeToFile(WARN, tag, msg);
        }
    }

    private static void writeToFile(char level, String tag, String msg) {
        if (null == mDebugInfoItem) {
            return;
        }

        if (!isFilterTag(tag)) {
            return;
        }

        writeToFileIfNeeded(level, tag, msg);
    }

    public static void init(Context ct, DebugInfoItem debugPara) {
        if (debugPara == null) {
            return;
        }
        // Have been initialized
        if (null != mDebugInfoItem) {
            return;
        }

        mDebugInfoItem = debugPara;
        // Without an app log folder the settings are still kept, so Android logging works, but the
        // file manager, queue and crash handler are never set up.
        if (TextUtils.isEmpty(mDebugInfoItem.getAppLogDirPath())) {
            return;
        }

        sLogFileManager = new LogFileManager(mDebugInfoItem.getAppLogDirPath());
        if (sMsgQueue == null) {
            // Capacity is fixed from the buffer size at this moment.
            sMsgQueue = new ArrayBlockingQueue<>(mDebugInfoItem.getMsgQueueSize());
        }

        if (debugPara.isbCatchCrash()) {
            CrashHandler catchHandler = CrashHandler.getInstance();
            catchHandler.init(ct, mDebugInfoItem.getCrashLogDirPath());
        }
    }

    private static void writeToFileIfNeeded(final char level, final String tag,
            final String msg) {
        // The queue is created together with the file manager, so this check also guards appendLog
        // against a null queue.
        if (null == sLogFileManager) {
            return;
        }

        if (null == sLogExecutor) {
            return;
        }

        // Hands the line to the worker so the calling thread never touches the queue or the file.
        sLogExecutor.execute(new Runnable() {
            @Override
            public void run() {
                appendLog(level, tag, msg);
            }
        });
    }

    public static DebugInfoItem getmDebugInfoItem() {
        return mDebugInfoItem;
    }
}
