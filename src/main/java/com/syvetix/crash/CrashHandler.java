/*
 * A single shared handler. Once init has run, it writes the thread name and stack trace of each
 * uncaught exception to a new file in the crash folder, then passes the exception to the default
 * handler that was in place before init.
 */
package com.syvetix.crash;

import android.content.Context;
import android.text.TextUtils;

import com.syvetix.file.FileUtils;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes the stack trace of an uncaught exception to a file in the crash folder, then hands the
 * exception on to the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler instance = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private String crashDir;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context, String crashLogDir) {
        crashDir = crashLogDir;
        // The previous handler is kept, so the usual crash handling still runs after the file is
        // written.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (!TextUtils.isEmpty(crashDir)) {
            StringWriter sw = new StringWriter();
            ex.printStackTrace(new PrintWriter(sw));
            // The name is fourteen digits, from year down to second, plus .log; Locale.US keeps
            // the digits Western whatever the device language.
            String name = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + ".log";
            File file = FileUtils.createFile(crashDir + File.separator + name);
            if (file != null) {
                FileUtils.writeToFile("Thread: " + thread.getName() + "\n" + sw, file.getPath());
            }
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
