/*
 * Wraps a response body so that each read through its source reports the running byte count to a
 * ProgressListener under the URL it was built with. Content type and length come from the wrapped
 * body.
 */
package com.quavorio.download

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer

/**
 * Hands the body on unchanged and tells the listener after each read how many bytes have passed.
 */
internal class ProgressResponseBody(
    private val body: ResponseBody,
    private val listener: ProgressListener,
    private val fullUrl: String,
) : ResponseBody() {

    /**
     * Built once, on the first source() call, so every caller shares one counting stream and
     * bytesRead is never reset partway through.
     */
    private val source: BufferedSource by lazy {
        object : ForwardingSource(body.source()) {
            var bytesRead = 0L
            override fun read(sink: Buffer, byteCount: Long): Long {
                val read = super.read(sink, byteCount)
                if (read != -1L) bytesRead += read
                // Runs on every read, including the final one that returns -1. For example, a
                // 8192-byte body read in one chunk reports (8192, 8192, false) and then (8192,
                // 8192, true).
                listener.onProgress(fullUrl, bytesRead, body.contentLength(), read == -1L)
                return read
            }
        }.buffer()
    }

    override fun contentType(): MediaType? = body.contentType()

    override fun contentLength(): Long = body.contentLength()

    override fun source(): BufferedSource = source
}
