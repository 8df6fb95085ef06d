/*
 * Stores device reports as text files in the app's external files directory and reads them all
 * back as one string. saveDeviceReport finds the folder through getLogDirName, deletes every other
 * file there, and appends a timestamped entry to the file named for the current date. readAllLogs
 * uses the same folder and joins every .txt file, sorted by name, under a banner line. Both
 * methods give up quietly and only log when the context is null, the folder can't be used, or I/O
 * fails.
 */
package com.galsaza.app.debug

import android.content.Context
import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.log.DateUtils

import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.FileWriter

object OneCloudReportLocalCache {

    private const val TAG = "OneCloudReportLocalCache"

    /**
     * The fallback "\r\n" applies only if the property is missing; it ends each entry, while the
     * header and body inside an entry are joined with "\n".
     */
    private val lineSeparator = System.getProperty("line.separator", "\r\n")

    /**
     * A pretty-printing Gson built on first use and shared by every formatJson call.
     */
    private val gsonBuilder by lazy {
        GsonBuilder()
            .setPrettyPrinting()
            .create()
    }

    fun saveDeviceReport(
        context: Context?,
        device: BaseDevice<*, *, *, *, *, *>,
        jsStr: String
    ) {
        if (context == null) return

        val dirName = getLogDirName(context)
        if (dirName.isNullOrBlank()) {
            Log.e(TAG, "saveDeviceReport: dirName is null or blank")
            return
        }

        val dir = File(dirName)
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                Log.e(TAG, "saveDeviceReport: mkdirs failed")
                return
            }
        }

        // Entries made on the same date share one file, because the name is the date text plus
        // ".txt"; on the first save of a new date, cleanOldFiles removes the previous file.
        val fileName = "${DateUtils.getTimeTextYMD(System.currentTimeMillis())}.txt"

        // Only the current day's file is kept
        cleanOldFiles(dir, fileName)

        val file = File(dirName, fileName)

        try {
            if (!file.exists()) {
                val result = file.createNewFile()
                if (!result) {
                    Log.d(TAG, "saveDeviceReport: createNewFile fail")
                    return
                }
            }

            // Append mode keeps earlier entries from the same date, and use closes the writer even
            // when write throws; the catch below only logs.
            FileWriter(file.path, true).use { writer ->
                write(writer, device, jsStr)
            }
        } catch (e: Exception) {
            Log.e(TAG, "saveDeviceReport: exception while writing to file", e)
        }
    }

    private fun write(
        writer: FileWriter,
        device: BaseDevice<*, *, *, *, *, *>,
        jsStr: String
    ) {
        // An entry looks like "<time>: PID[p] UUID[u]\n<formatted JSON><lineSeparator>".
        val time = DateUtils.formatDateTime(System.currentTimeMillis())
        val head = "PID[${device.pid}] UUID[${device.uuid}]"
        val data = head + "\n" + formatJson(jsStr)

        writer.write("$time: ")
        writer.write(data)
        writer.write(lineSeparator)

        writer.flush()
    }

    private fun cleanOldFiles(dir: File, todayFileName: String) {
        // listFiles gives null when the folder can't be listed, and then nothing is deleted;
        // subfolders are skipped because of the isFile check.
        val files = dir.listFiles() ?: return

        files.forEach { file ->
            if (file.isFile && file.name != todayFileName) {
                val deleted = file.delete()
                Log.d(TAG, "cleanOldFiles: deleted ${file.name}: $deleted")
            }
        }
    }

    /**
     * Returns null unless the first external files dir exists; otherwise the result is a subfolder
     * named after TAG inside it.
     */
    private fun getLogDirName(context: Context): String? {
        var path: String? = null

        val paths = context.getExternalFilesDirs(null)

        if (!paths.isNullOrEmpty() && paths[0]?.exists() == true) {
            path = "${paths[0]?.absolutePath}${File.separator}${TAG}"
        }

        return path
    }



    fun readAllLogs(context: Context?): String {
        if (context == null) return ""

        val dirName = getLogDirName(context)
        if (dirName.isNullOrBlank()) {
            Log.e(TAG, "readAllLogs: dirName is null or blank")
            return ""
        }

        val dir = File(dirName)
        if (!dir.exists() || !dir.isDirectory) {
            Log.e(TAG, "readAllLogs: directory does not exist")
            return ""
        }

        // Only .txt files are read, and other files in the folder are ignored.
        val files = dir.listFiles()?.filter { it.isFile && it.name.endsWith(".txt") }
        if (files.isNullOrEmpty()) {
            Log.d(TAG, "readAllLogs: no log files found")
            return ""
        }

        val stringBuilder = StringBuilder()

        // If any file fails to read, the text gathered so far is dropped and "" is returned.
        try {
            files.sortedBy { it.name }.forEach { file ->
                stringBuilder.append("===== FILE: ${file.name} =====\n")
                BufferedReader(FileReader(file)).use { reader ->
                    reader.forEachLine { line ->
                        stringBuilder.append(line).append("\n")
                    }
                }
                stringBuilder.append("\n")
            }
        } catch (e: Exception) {
            Log.e(TAG, "readAllLogs: exception while reading files", e)
            return ""
        }

        Log.d(TAG, "readAllLogs: successfully read ${files.size} files")
        return stringBuilder.toString()
    }

    /**
     * Valid JSON is parsed and printed again with indentation, so {"a":1} becomes several indented
     * lines.
     */
    private fun formatJson(jsonString: String): String {
        return try {
            val element = JsonParser.parseString(jsonString)
            gsonBuilder.toJson(element)
        } catch (e: Exception) {
            // 兜底：解析不了就原样返回
            jsonString
        }
    }
}
