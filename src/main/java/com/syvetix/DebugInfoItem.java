/*
 * Holds one shared set of logging settings: where log files go, whether crashes are caught,
 * whether debug output and file logging are on, how many lines to buffer, and which tags may reach
 * the file. Callers take the single instance from getmInstance, change it through setters and pass
 * it to the logging utility. The two path getters derive the App and Crash folders from the root
 * path.
 */
package com.syvetix;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DebugInfoItem implements Serializable {

    private static final String AppLogDirName = "App";
    private static final String CrashLogDirName = "Crash";
    /**
     * Created when the class loads, so getmInstance never returns null.
     */
    private static DebugInfoItem mInstance = new DebugInfoItem();
    private String rootLogPath;
    private boolean bCatchCrash;
    private boolean bDebug;
    private boolean bWriteSysFilterLog;
    private boolean bWriteUserFilterLog;
    private boolean bLocRunApp;
    private int msgQueueSize;
    private List<String> mTags;

    /**
     * Defaults turn crash catching and debug output on and both file-writing flags off. The root
     * path starts empty, so there are no log folders until setRootLogPath is called.
     */
    private DebugInfoItem() {
        rootLogPath = "";
        bCatchCrash = true;
        bDebug = true;
        bWriteSysFilterLog = false;
        bWriteUserFilterLog = false;
        bLocRunApp = false;
        msgQueueSize = 10;
        mTags = new ArrayList<>();
    }

    /**
     * add filter tag
     * 
     * @param tag
     */
    public void addLogTag(String tag) {
        // setmTags can store null, so the list is rebuilt before adding; duplicate tags are kept.
        if (mTags == null) {
            mTags = new ArrayList<>();
        }

        mTags.add(tag);
    }

    public String getAppLogDirPath() {
        // An empty or null root yields "", which the logging utility's init treats as no file
        // logging.
        if (TextUtils.isEmpty(rootLogPath)) {
            return "";
        }

        // Takes the last character of the root (the whole root if it is one character) to decide
        // whether a separator must be added; e.g. "/sdcard/log" and "/sdcard/log/" both give
        // "/sdcard/log/App".
        String last = "";
        if (rootLogPath.length() == 1) {
            last = rootLogPath;
        } else {
            last = rootLogPath.substring(rootLogPath.length() - 1);
        }

        if (last.contains(File.separator)) {
            return rootLogPath + AppLogDirName;
        } else {
            return rootLogPath + File.separator + AppLogDirName;
        }
    }

    public String getCrashLogDirPath() {
        if (TextUtils.isEmpty(rootLogPath)) {
            return "";
        }

        String last = "";
        if (rootLogPath.length() == 1) {
            last = rootLogPath;
        } else {
            last = rootLogPath.substring(rootLogPath.length() - 1);
        }

        // With bLocRunApp set, the crash folder sits under the external storage root and the
        // configured root is ignored, though an empty root still returns "" first.
        if (bLocRunApp) {
            return Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + CrashLogDirName;
        }

        if (last.contains(File.separator)) {
            return rootLogPath + CrashLogDirName;
        } else {
            return rootLogPath + File.separator + CrashLogDirName;
        }
    }

    public static DebugInfoItem getmInstance() {
        return mInstance;
    }

    public int getMsgQueueSize() {
        return msgQueueSize;
    }

    public List<String> getmTags() {
        return mTags;
    }

    public boolean isbCatchCrash() {
        return bCatchCrash;
    }

    public boolean isbDebug() {
        return bDebug;
    }

    public boolean isbLocRunApp() {
        return bLocRunApp;
    }

    public boolean isbWriteSysFilterLog() {
        return bWriteSysFilterLog;
    }

    public boolean isbWriteUserFilterLog() {
        return bWriteUserFilterLog;
    }

    public void setMsgQueueSize(int msgQueueSize) {
        this.msgQueueSize = msgQueueSize;
    }

    public void setRootLogPath(String rootLogPath) {
        this.rootLogPath = rootLogPath;
    }

    public void setbCatchCrash(boolean bCatchCrash) {
        this.bCatchCrash = bCatchCrash;
    }

    public void setbDebug(boolean bDebug) {
        this.bDebug = bDebug;
    }

    public void setbLocRunApp(boolean bLocRunApp) {
        this.bLocRunApp = bLocRunApp;
    }

    public void setbWriteSysFilterLog(boolean bWriteSysFilterLog) {
        this.bWriteSysFilterLog = bWriteSysFilterLog;
    }

    public void setbWriteUserFilterLog(boolean bWriteUserFilterLog) {
        this.bWriteUserFilterLog = bWriteUserFilterLog;
    }

    public void setmTags(List<String> mTags) {
        this.mTags = mTags;
    }
}
