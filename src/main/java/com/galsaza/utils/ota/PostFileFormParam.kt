/*
 * Hand-builds a multipart/form-data POST body. getRequestBody reads the whole image named by
 * BackupOTA.fileDir and BackupOTA.fileName into memory and places it between a header part and a
 * closing footer that share a fixed boundary. It also sets the Content-Type and content-length
 * headers, and it relies on BackupOTA having assigned those two fields first.
 */
package com.galsaza.utils.ota

import com.blankj.utilcode.util.FileIOUtils
import java.io.File
import kotlin.text.Charsets
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import rxhttp.wrapper.param.FormParam
import rxhttp.wrapper.param.Method

class PostFileFormParam(url: String) : FormParam(url, Method.POST) {

    /**
     * The full boundary is boundary + randomID; each delimiter line adds a "--" prefix, and the
     * closing one also ends with "--".
     */
    val boundary = "------"
    val randomID = "WebKitFormBoundarySaZCcqWBRWSwdgyw"

    override fun getRequestBody(): RequestBody {
        val contentType = "application/octet-stream; charset=utf-8"
        val file = File(BackupOTA.fileDir, BackupOTA.fileName)
        val readFile2BytesByStream = FileIOUtils.readFile2BytesByStream(file)
        val header = getHeaderString().toByteArray(Charsets.UTF_8)
        val footer = getFooterString().toByteArray(Charsets.UTF_8)
        // readFile2BytesByStream returns null for a missing or unreadable file, and the !! then
        // throws NullPointerException.
        val newBytes = header + readFile2BytesByStream!! + footer//ByteArray+ByteArray=ByteArray
        // The boundary is "------" plus randomID; getHeaderString and getFooterString write it
        // after the "--" delimiter prefix.
        addHeader("Content-Type", "multipart/form-data; boundary=" + "$boundary" + randomID)
        addHeader("content-length", "" + file.length())
        return newBytes.toRequestBody(("multipart/form-data; boundary=" + boundary + randomID).toMediaTypeOrNull())
    }

    fun getHeaderString(): String {
        val sb2 = StringBuffer()
        val append2 = sb2
            .append("--" + boundary)
            .append(randomID)
            .append("\r\n")
        // The part is always sent with field name "filename" and file name "root_uImage", whatever
        // BackupOTA.fileName holds.
        val fileName = "root_uImage"

        val fileContenType = "Content-Type: application/octet-stream"
        val append3 = append2.append("Content-Disposition: form-data; name=\"filename\"; filename=\"" + fileName + "\"")
            .append("\r\n")
            .append(fileContenType)
            .append("\r\n")
            .append("\r\n")
        return append3.toString()
    }

    fun getFooterString(): String {
        // The leading CRLF ends the file data before the closing delimiter.
        val sb3 = StringBuffer("\r\n")
        val append4 = sb3.append("--" + boundary)
            .append(randomID)
            .append("--\r\n")
        return append4.toString()
    }


}
