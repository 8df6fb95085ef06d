/*
 * Copies the content behind a Uri into a file path, streaming it through the context's content
 * resolver in 8 KB chunks. Any existing file at that path is deleted first. The method returns
 * true only when the copy finishes.
 */
package com.quavorio.utils

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import java.io.File
import java.io.FileOutputStream

class FileSaveUtil {
    companion object {
        fun saveAs(context: Context, sourceUri: Uri, filePath: String): Boolean {
            if (TextUtils.isEmpty(filePath)) return false
            val file = File(filePath)
            if (file.exists()) {
                file.delete()
            }
            return try {
                // A null input stream from the resolver falls through to false. The return true
                // runs only after use has closed both streams.
                context.contentResolver.openInputStream(sourceUri)?.use { input ->
                    FileOutputStream(file).use { output ->
                        val buffer = ByteArray(8 * 1024) // 8KB buffer
                        var bytesRead: Int
                        while (input.read(buffer).also { bytesRead = it } != -1) {
                            output.write(buffer, 0, bytesRead)
                        }
                    }
                    return true
                }
                false
            } catch (e: Exception) {
                // Any exception from opening, reading or writing is printed and reported as false.
                e.printStackTrace()
                false
            }
        }
    }
}
