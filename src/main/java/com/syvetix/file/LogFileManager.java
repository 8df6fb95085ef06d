/*
 * Rotates timestamp-named .log files in one directory. Each writeLog2File call appends to the
 * current file. When there is no current file, or it has reached the per-file limit, getNewLogFile
 * creates a new file named after the current second. Before doing so, it sums the sizes of the
 * existing .log files and deletes the oldest one if the total is over the overall limit.
 * mCurrentLogFile is the only state carried between writes.
 */
package com.syvetix.file;

import android.text.TextUtils;

import java.io.File;
import java.io.FileFilter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class LogFileManager {
    private static final int LOG_FILES_MAX_NUM = 15;
    private static final int LOG_MAX_SIZE = 20 * 1024 * 1024; // 20M
    /**
     * LOG_FILE_MAX_SIZE caps one file and is checked in writeLog2File. LOG_MAX_SIZE caps the sum
     * of all .log files and is checked in getNewLogFile.
     */
    private static final int LOG_FILE_MAX_SIZE = 1 * 1024 * 1024; // 1M

    /**
     * The name pattern is a timestamp to the second with no separators, used both to build names
     * and to parse them back.
     */
    private static SimpleDateFormat dateFileFormat = new SimpleDateFormat("yyyyMMddHHmmss");

    private File mCurrentLogFile;
    private String mLogFileDir;

    /**
     * 日志文件过滤器: 只需要过滤.log文件
     */
    private FileFilter fileFilter = new FileFilter() {
        @Override
        public boolean accept(File file) {
            // The match ignores case, so "A.LOG" counts too.
            if (file.getName().toLowerCase().endsWith(".log")) {
                return true;
            }
            return false;
        }
    };

    private class FileComparator implements Comparator<File> {
        @Override
        public int compare(File left, File right) {
            boolean bLess = false;
            try {
                String leftName = getFileNameWithoutExtension(left.getName());
                String rightName = getFileNameWithoutExtension(right.getName());
                // Returns -1 when the left timestamp is earlier and 1 otherwise. A name that fails
                // to parse compares as 0.
                bLess = dateFileFormat.parse(leftName).before(dateFileFormat.parse(rightName));
            } catch (ParseException e) {
                return 0;
            }
            return bLess ? -1 : 1;
        }
    }

    public LogFileManager(String logFileDir) {
        mLogFileDir = logFileDir;
    }

    private String getFileNameWithoutExtension(String filename) {
        // Cuts at the first dot, so "x.old.log" gives "x".
        int index = filename.indexOf(".");
        return filename.substring(0, index);
    }

    private File createNewLogFile() {
        if (TextUtils.isEmpty(mLogFileDir)) {
            return null;
        }
        // 文件名: 日期名+.log
        String date = dateFileFormat.format(new Date());
        String fileName = mLogFileDir + File.separator + date + ".log";
        return FileUtils.createFile(fileName);
    }

    private File getNewLogFile() {
        if (TextUtils.isEmpty(mLogFileDir)) {
            return null;
        }

        // 日志文件目录不存在,则需要创建新的文件
        File logDir = new File(mLogFileDir);
        if (!logDir.exists()) {
            logDir.mkdirs();
            // 该目录一定为空
            return createNewLogFile();
        }

        // 日志文件目录存在,则需要看下有没有日志文件,有日志文件的话，需要确定总文件大小
        File dir = new File(mLogFileDir);
        File[] files = dir.listFiles(fileFilter);

        if (files == null || files.length == 0) {
            return createNewLogFile();
        }

        // 检查总日志文件大小
        int totalSize = 0;
        // Index 0 is the oldest file, so it is the one removed.
        List<File> lstFiles = sortFiles(files);
        if (lstFiles != null && lstFiles.size() > 0) {
            // 算一下总大小，是否超过最大日志文件大小,
            // 如果大于，需要删除列表中的第一个文件
            for (File f : lstFiles) {
                totalSize += f.length();
            }

            // At most one file is removed per rotation, and the removal happens before the new
            // file is created, so the new file is not counted in totalSize.
            if (totalSize > LOG_MAX_SIZE) {
                File fileOld = lstFiles.get(0);
                FileUtils.delete(fileOld);
            }
        }

        return createNewLogFile();
    }

    private List<File> sortFiles(File[] files) {
        if (files == null || files.length == 0) {
            return null;
        }

        // Sorted oldest first: names are yyyyMMddHHmmss, so name order is date order. Empty input
        // gives null.
        Arrays.sort(files);
        return Arrays.asList(files);
    }

    public void writeLog2File(String logInfo) {

        // 如果当前文件缺失或者大小超过1M
        if (mCurrentLogFile == null
                || mCurrentLogFile.length() >= LOG_FILE_MAX_SIZE) {
            mCurrentLogFile = getNewLogFile();
        }

        // This is null when the directory path is empty or the file could not be created, and the
        // message is then dropped.
        if (mCurrentLogFile != null) {
            FileUtils.writeToFile(logInfo, mCurrentLogFile.getPath());
        }
    }
}
