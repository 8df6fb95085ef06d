/*
 * Small file helpers for log storage. createFile makes a file and any missing parent folders,
 * delete removes a file or a whole folder tree, and writeToFile appends text to a path, creating
 * the file first if needed. createFile and delete are static synchronized, so they share the
 * FileUtils class lock and never run at the same time.
 */
package com.syvetix.file;

import android.text.TextUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;

public class FileUtils {

    /**
     * 根据地址创建文件
     *
     * @param filePath 文件路径
     * @return 被创建的文件
     */
    public static synchronized File createFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) return null;

        File file = new File(filePath);
        // An existing regular file is returned as is, so calling this again on the same path is
        // harmless.
        if (file.isFile()) {
            return file;
        }

        // 未创建文件夹，需要先创建文件夹
        File parentFile = file.getParentFile(); // 父文件夹
        // A bare relative name such as "a.log" has no parent and gives null.
        if (parentFile == null) return null;

        // 创建文件夹
        if (parentFile.isDirectory() || parentFile.mkdirs()) {
            try {
                // createNewFile returns false if the path already exists, for example as a
                // directory, and that falls through to null.
                if (file.createNewFile()) return file;  // 创建文件
            } catch (Exception e) { // IOException
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * 递归删除指定文件或者文件夹
     *
     * @param file 被删除的文件
     * @return true or false
     */
    public static synchronized boolean delete(File file) {
        if (file == null) return true;

        // 如果是文件夹，递归删除所有文件和文件夹
        if (file.isDirectory()) {
            File[] childrenFiles = file.listFiles();
            if (childrenFiles != null) {
                for (File childFile : childrenFiles) {
                    // Children are deleted first because File.delete only removes empty
                    // directories. The first failure stops the walk and returns false.
                    if (!delete(childFile)) {
                        return false;
                    }
                }
            }
        }

        // 文件不存在，或者删除成功
        return !file.exists() || file.delete();
    }

    public static void writeToFile(String msg, String path) {
        Writer fileWriter = null;
        try {
            if (TextUtils.isEmpty(path)) {
                return;
            }
            if (!new File(path).exists()) {
                // 文件不存在则创建文件
                createFile(path);
            }
            // The true flag opens the file in append mode, so each call adds msg after earlier
            // content. Any failure is printed, not thrown.
            fileWriter = new FileWriter(path, true);
            fileWriter.write(msg);
            fileWriter.flush();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
