/*
 * Appends lines on a single background thread, so callers never wait on disk I/O.
 */
package com.quavorio.log;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps a copy of the debug log in the app's files ("debug/yyyy-MM-dd.txt"), one line per entry.
 * Nothing is written before {@link #init(Context)}.
 */
public class DebugHelper {

    /**
     * A single thread keeps writes in call order, so lines reach the file in the order they were
     * logged.
     */
    private static final ExecutorService WRITER = Executors.newSingleThreadExecutor();
    /**
     * Volatile, so a folder set by init on one thread is seen by loggers on other threads. It
     * stays null if the folder cannot be created.
     */
    private static volatile File logDir;

    public static void init(Context context) {
        File base = context.getExternalFilesDir(null);
        // The external files folder is null when shared storage is unavailable, so internal
        // storage is used instead.
        if (base == null) base = context.getFilesDir();
        File dir = new File(base, "debug");
        if (dir.exists() || dir.mkdirs()) logDir = dir;
    }

    public static void writeDebugContent(final String content) {
        final File dir = logDir;
        if (dir == null) return;
        // Taken on the caller's thread, so a line logged at 23:59:59.900 goes into that day's file
        // even if it is written after midnight.
        final long now = System.currentTimeMillis();
        WRITER.execute(() -> {
            File file = new File(dir, DateUtils.getTimeTextYMD(now) + ".txt");
            // true appends. Each task opens and closes the file, so a failed write loses only its
            // own line.
            try (FileWriter writer = new FileWriter(file, true)) {
                writer.write(DateUtils.formatDateTime(now) + " " + content + "\n");
            } catch (IOException ignored) {
            }
        });
    }
}
