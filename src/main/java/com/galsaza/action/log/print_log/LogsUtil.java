/*
 * A thin static layer over PrintLogsUtil. init sets up the shared DebugInfoItem once with the log
 * folder and the app's tag list, the service methods start and stop PrintLogsUtil's log service,
 * and each level method passes its tag and message on unchanged.
 */
package com.galsaza.action.log.print_log;

import android.content.Context;

import com.galsaza.action.log.LogContextUtil;
import com.galsaza.app.ZentaliaApplication;
import com.syvetix.DebugInfoItem;
import com.syvetix.PrintLogsUtil;

import config.AppLogTagUtil;

/**
 * The app's logger: hands every line to PrintLogsUtil, which prints it and keeps the lines of the
 * app's tags in the log folder of LogContextUtil.
 */
public class LogsUtil {

    /**
     * Fills the singleton's fields before PrintLogsUtil.init receives it, so the root path and
     * tags are in place when logging starts. Call it before the service methods.
     */
    public static void init() {
        DebugInfoItem item = DebugInfoItem.getmInstance();
        item.setRootLogPath(LogContextUtil.LogsBaseDir);
        item.setmTags(AppLogTagUtil.getTagsList());
        // Turns on writing of the filtered lines, meaning those whose tags are in the list set
        // just above.
        item.setbWriteUserFilterLog(true);
        PrintLogsUtil.init(ZentaliaApplication.me, item);
    }

    public static void startService(Context context) {
        PrintLogsUtil.startLogService(context);
    }

    public static void stopService(Context context) {
        PrintLogsUtil.stopLogService(context);
    }

    public static void i(String msg) {
        PrintLogsUtil.i(AppLogTagUtil.LogTag, msg);
    }

    public static void i(String tag, String msg) {
        PrintLogsUtil.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        PrintLogsUtil.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        PrintLogsUtil.e(tag, msg);
    }

    public static void v(String tag, String msg) {
        PrintLogsUtil.v(tag, msg);
    }

    public static void w(String tag, String msg) {
        PrintLogsUtil.w(tag, msg);
    }
}
