package com.quavorio.log;

import android.util.Log;

/**
 * Tool class used to print log.
 * <p>
 * Please call the following methods to print the log.
 * </p> <code>Logger.v</code>,<code>Logger.d</code>,<code>Logger.i</code>,<code>Logger.w</code>,<code>Logger.e</code>
 */
public class Logger {

    /**
     * Flag that used to identify whether you can use the log or not. If true,you
     * can use log:Logger.v,Logger.d,Logger.i,Logger.w,Logger.e. false vice versa.
     **/
    public static boolean isUsable;

    /**
     * Verbose log that used to debug
     *
     * @param tag Used to identify the source of a log message. It usually indicate the class or
     *            activity where the log call occurs. You can use the class name here.
     * @param msg The message you would like to log.
     */
    public static void v(String tag, String msg) {
        // isUsable starts false, so every level method is a no-op until a caller sets it true; the
        // flag gates Logcat and the DebugHelper copy together.
        if (isUsable) {
            Log.v(tag, msg);
            // Each level writes the same entry twice: once to Logcat, and once to DebugHelper as
            // "tag:msg".
            DebugHelper.writeDebugContent(tag + ":" + msg);
        }
    }

    /**
     * Debug log that used to debug
     *
     * @param tag Used to identify the source of a log message. It usually indicate the class or
     *            activity where the log call occurs. You can use the class name here.
     * @param msg The message you would like to log.
     */
    public static void d(String tag, String msg) {
        if (isUsable) {
            Log.d(tag, msg);
            DebugHelper.writeDebugContent(tag + ":" + msg);
        }
    }

    /**
     * Information log that will appear in Log Cat with the information level
     *
     * @param tag Used to identify the source of a log message. It usually indicate the class or
     *            activity where the log call occurs. You can use the class name here.
     * @param msg The message you would like to log.
     */
    public static void i(String tag, String msg) {
        if (isUsable) {
            Log.i(tag, msg);
            DebugHelper.writeDebugContent(tag + ":" + msg);
        }
    }

    /**
     * Warning log that will appear in Log Cat with the warning level
     *
     * @param tag Used to identify the source of a log message. It usually indicate the class or
     *            activity where the log call occurs. You can use the class name here.
     * @param msg The message you would like to log.
     */
    public static void w(String tag, String msg) {
        if (isUsable) {
            Log.w(tag, msg);
            DebugHelper.writeDebugContent(tag + ":" + msg);
        }
    }

    /**
     * Error log that will appear in Log Cat with the error level
     *
     * @param tag Used to identify the source of a log message. It usually indicate the class or
     *            activity where the log call occurs. You can use the class name here.
     * @param msg The message you would like to log.
     */
    public static void e(String tag, String msg) {
        if (isUsable) {
            Log.e(tag, msg);
            DebugHelper.writeDebugContent(tag + ":" + msg);
        }
    }

    /**
     * Error log that will appear in Log Cat with the error level
     *
     * @param tag Used to identify the source of a log message. It usually indicate the class or
     *            activity where the log call occurs. You can use the class name here.
     * @param msg The message you would like to log.
     * @param tr  throwable.
     */
    public static void e(String tag, String msg, Throwable tr) {
        if (isUsable) {
            Log.e(tag, msg, tr);
            // The throwable reaches Logcat only; the DebugHelper copy keeps just "tag:msg" without
            // the trace.
            DebugHelper.writeDebugContent(tag + ":" + msg);
        }
    }


    /** {@link #d(String, String)} under the name its callers use. */
    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    /** {@link #d(String, String)} under the name its callers use. */
    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    /** {@link #i(String, String)} under the name its callers use. */
    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    /** {@link #w(String, String)} under the name its callers use. */
    public static void warn(String tag, String msg) {
        w(tag, msg);
    }

    /** {@link #e(String, String)} under the name its callers use. */
    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    /** {@link #e(String, String, Throwable)} under the name its callers use. */
    public static void error(String tag, String msg, Throwable tr) {
        e(tag, msg, tr);
    }

    /**
     * Print stack trace.
     *
     * @param tag TAG name.
     */
    public static void printStackTrace(String tag) {
        // The first frames belong to the stack query and to this method, so they appear in the
        // output too.
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        if (null == elements) return;
        for (StackTraceElement item : elements) {
            if (null != item) {
                // Each frame goes out as its own d() call, so it becomes a separate Logcat line
                // and a separate DebugHelper entry.
                d(tag, item.toString());
            }
        }
    }

    /**
     * Print stack trace.
     *
     * @param tag TAG name.
     * @param prefix Prefix string.
     */
    public static void printStackTrace(String tag, String prefix) {
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        // new StringBuilder(prefix) throws NullPointerException for a null prefix. The text is
        // built even when isUsable is false; only d() checks the flag.
        StringBuilder sb = new StringBuilder(prefix).append("\n");
        for (StackTraceElement item : elements) {
            // Lines copy the "\tat frame" layout of Throwable.printStackTrace, and the whole trace
            // is sent as one message.
            sb.append("\tat ").append(item).append("\n");
        }
        d(tag, sb.toString());
    }
}
