/*
 * Runs the logcat tool on a background thread and appends each output line that contains any of
 * the DebugInfoItem's tags to the files LogFileManager keeps under the app log folder. The reader
 * starts at most once per service instance, and onDestroy kills the logcat process.
 */
package com.syvetix;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.syvetix.file.LogFileManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Copies the system log lines that carry one of the debug tags into the app log folder while it
 * runs.
 */
public class LogCatService extends Service {

    private Process logcat;

    private boolean reading;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final DebugInfoItem item = PrintLogsUtil.getmDebugInfoItem();
        // Without a DebugInfoItem from PrintLogsUtil nothing starts, and the flag stops repeated
        // start commands from opening a second reader.
        if (!reading && item != null) {
            reading = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    readLogcat(item);
                }
            }, "LogCatService").start();
        }
        // If the system kills the service, it is not started again on its own.
        return START_NOT_STICKY;
    }

    private void readLogcat(DebugInfoItem item) {
        LogFileManager fileManager = new LogFileManager(item.getAppLogDirPath());
        List<String> tags = item.getmTags();
        try {
            // -v time puts a timestamp in front of each line; without -d, logcat keeps streaming
            // until the process ends.
            logcat = Runtime.getRuntime().exec(new String[]{"logcat", "-v", "time"});
            BufferedReader reader = new BufferedReader(new InputStreamReader(logcat.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                for (String tag : tags) {
                    // A tag matches anywhere in the line; break writes a line only once even when
                    // several tags match.
                    if (line.contains(tag)) {
                        fileManager.writeLog2File(line + "\n");
                        break;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        if (logcat != null) {
            logcat.destroy();
            logcat = null;
        }
        super.onDestroy();
    }
}
