/*
 * Fetches a URL through Retrofit and OkHttp and returns its body either as text or as a file on
 * disk, wrapped in a DownloadResult of success, not-modified or error. Both entry points pass a
 * consumer lambda to downloadStream, which checks the URL, resolves its base host, builds a
 * one-off Retrofit service and streams the body into that lambda. Two lazily built shared clients,
 * one with the ETag interceptor and one without, back each call. A caller-supplied listener gets a
 * derived client with an extra progress interceptor, while every body also passes through a global
 * progress listener that only logs.
 */
package com.quavorio.download

import com.quavorio.log.Logger2

import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.IOException
import java.io.InputStreamReader
import java.net.URLDecoder
import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object DownloadClient {

    /**
     * Built on first use, then reused by every call that has no listener and used as the base for
     * derived progress clients.
     */
    private val plainClient: OkHttpClient by lazy { createPlainClient() }
    private val eTagClient: OkHttpClient by lazy { createETagClient() }

    private val progressListener = object : ProgressListener {
        override fun onProgress(fullUrl: String, bytesRead: Long, bytesTotal: Long, isDone: Boolean) {
            // Integer percentage: 512 of 2048 bytes gives 100*512/2048 = 25. An unknown or zero
            // total, such as -1, reports 0 rather than dividing by it.
            val percent = if (bytesTotal > 0L) (100 * bytesRead) / bytesTotal else 0L
            Logger2.debug("DownloadClient") {
                "Download progress: $percent% ($bytesRead/$bytesTotal bytes) - URL: $fullUrl - Done: $isDone"
            }
        }
    }

    /**
     * Text is collected in a StringBuilder captured by the stream consumer, and only a Success
     * from downloadStream turns it into the result. A 304 gives NotModified with no content, and
     * errors pass through unchanged.
     */
    internal suspend fun downloadAsString(
        fullUrl: String?,
        listener: ProgressListener?,
        supportETag: Boolean
    ): DownloadResult<String> = try {
        val sb = StringBuilder()
        when (val streamResult = downloadStream(fullUrl, listener, supportETag) { input ->
            readDecodedLines(sb, input)
        }) {
            is DownloadResult.Success -> DownloadResult.Success(sb.toString())
            is DownloadResult.NotModified -> DownloadResult.NotModified(null).also {
                Logger2.debug("DownloadClient") { "downloadAsString() >>> 304 Not Modified for: $fullUrl" }
            }
            is DownloadResult.Error -> streamResult
        }
    } catch (e: Exception) {
        Logger2.error("DownloadClient", e) { "downloadAsString() >>> Failed for: $fullUrl" }
        DownloadResult.Error(e)
    }

    // Lines holding an http(s) URL are URL-decoded before being appended.
    private fun readDecodedLines(sb: StringBuilder, input: InputStream) {
        InputStreamReader(input).use { inputReader ->
            BufferedReader(inputReader).use { reader ->
                var line: String
                // A null line returns from the use lambda, so the end of the stream is handled
                // there and the while condition never sees null.
                while (reader.readLine().also { line = it ?: return@use } != null) {
                    sb.append(
                        if (line.startsWith("https://") || line.startsWith("http://"))
                            URLDecoder.decode(line, Charsets.UTF_8.name()) else line
                    )
                }
            }
        }
    }

    /**
     * A null or blank target path fails before any network request. The File is built up front so
     * that a 304 can report whether a copy is already on disk.
     */
    internal suspend fun downloadAsFile(
        fullUrl: String?,
        targetPath: String?,
        listener: ProgressListener?,
        supportETag: Boolean
    ): DownloadResult<File> = when {
        targetPath.isNullOrBlank() -> DownloadResult.Error(IllegalArgumentException("illegal input params:$targetPath"))
        else -> {
            val file = File(targetPath)
            try {
                val streamResult = downloadStream(fullUrl, listener, supportETag) { input ->
                    writeToFile(file, input)
                }
                when (streamResult) {
                    is DownloadResult.Success -> DownloadResult.Success(file)
                    is DownloadResult.NotModified -> {
                        Logger2.debug("DownloadClient") { "downloadAsFile() >>> 304 Not Modified for: $fullUrl, file: $targetPath" }
                        // NotModified carries the existing file when one is present and null
                        // otherwise, so callers cannot assume a cached copy.
                        DownloadResult.NotModified(if (file.exists()) file else null)
                    }
                    is DownloadResult.Error -> streamResult
                }
            } catch (e: Exception) {
                Logger2.error("DownloadClient", e) { "downloadAsFile() >>> Failed for: $fullUrl" }
                DownloadResult.Error(e)
            }
        }
    }

    /**
     * Every failure in the try block is returned as Error rather than thrown, including exceptions
     * that block throws while reading. Success carries Unit because the real output lives wherever
     * block wrote it.
     */
    private suspend fun downloadStream(
        fullUrl: String?,
        listener: ProgressListener?,
        supportETag: Boolean,
        block: (InputStream) -> Unit
    ): DownloadResult<Unit> = when {
        fullUrl.isNullOrBlank() -> DownloadResult.Error(IllegalArgumentException("illegal input params:$fullUrl"))
        else -> {
            // The resolved host becomes the Retrofit base URL. A null or blank result stops here
            // without building a client.
            val baseUrl = BaseHostResolver.resolveBaseHost(fullUrl, "DownloadClient")
            if (baseUrl.isNullOrBlank()) {
                val msg = "fail to parse base host from:$fullUrl"
                Logger2.warn("DownloadClient") { "downloadStream() >>> $msg" }
                DownloadResult.Error(IllegalArgumentException(msg))
            } else {
                try {
                    val api = createApi(baseUrl, fullUrl, listener, supportETag)
                    val response = api.download(fullUrl)

                    // A 304 is checked before the body, since a not-modified response has no body
                    // to stream.
                    if (response.code() == 304) {
                        Logger2.debug("DownloadClient") { "downloadStream() >>> 304 Not Modified for: $fullUrl" }
                        DownloadResult.NotModified()
                    } else {
                        // use closes the stream after block returns or throws. Retrofit's body()
                        // is null for non-2xx responses, so those statuses also end in the
                        // empty-body Error with their code.
                        response.body()?.byteStream()?.use(block)?.let {
                            DownloadResult.Success(it)
                        } ?: run {
                            val msg = "empty body. code[${response.code()}]"
                            Logger2.warn("DownloadClient") { "downloadStream() >>> $msg" }
                            DownloadResult.Error(Exception(msg))
                        }
                    }
                } catch (e: Exception) {
                    Logger2.error("DownloadClient", e) { "downloadStream() >>> Exception for: $fullUrl" }
                    DownloadResult.Error(e)
                }
            }
        }
    }

    private fun createApi(
        baseUrl: String,
        fullUrl: String,
        listener: ProgressListener?,
        supportETag: Boolean
    ): DownloadService {
        // A listener always forces a freshly derived client. Without one, the shared lazy client
        // matching supportETag is reused.
        val client = when {
            listener != null -> createProgressClient(fullUrl, listener, supportETag)
            supportETag -> eTagClient
            else -> plainClient
        }
        // A new Retrofit instance is built per call against that call's base host. Retrofit
        // rejects a base URL whose path lacks a trailing slash, and downloadStream catches that
        // exception.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(DownloadService::class.java)
    }

    private fun createProgressClient(
        fullUrl: String,
        onProgress: ProgressListener,
        supportETag: Boolean
    ): OkHttpClient {
        val baseClient = if (supportETag) eTagClient else plainClient
        // newBuilder keeps the base client's timeouts, interceptors and connection pool and
        // appends this interceptor after the global one, so the body reaching the caller is
        // wrapped by both progress reporters.
        return baseClient.newBuilder().apply {
            addNetworkInterceptor { attachProgress(onProgress, fullUrl, it) }
        }.build()
    }

    /**
     * Runs as a network interceptor, so it wraps only bodies fetched over the network. A null body
     * is passed through unwrapped.
     */
    private fun attachProgress(
        listener: ProgressListener,
        fullUrl: String,
        chain: Interceptor.Chain
    ): okhttp3.Response = chain.proceed(chain.request()).run {
        newBuilder().body(body?.let { ProgressResponseBody(it, listener, fullUrl) }).build()
    }

    /**
     * All clients derived from these share the 15 s connect timeout and the 30 s read and write
     * timeouts.
     */
    private fun createClient(includeETag: Boolean): OkHttpClient {
        val client = OkHttpClient.Builder().apply {
            connectTimeout(15, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
            // Added as an application interceptor, so it runs once per call, outside redirects and
            // retries, unlike the network interceptors below.
            if (includeETag) addInterceptor(ETagInterceptor)
            addNetworkInterceptor { attachGlobalProgress(it) }
        }.build()
        return client
    }

    /**
     * Labels progress with the URL of the request actually sent on this network hop, which after a
     * redirect may differ from the caller's URL.
     */
    private fun attachGlobalProgress(chain: Interceptor.Chain): okhttp3.Response {
        val fullUrl = chain.request().url.toString()
        return chain.proceed(chain.request()).run {
            newBuilder().body(body?.let { ProgressResponseBody(it, progressListener, fullUrl) }).build()
        }
    }

    private fun createETagClient(): OkHttpClient = createClient(includeETag = true)

    private fun createPlainClient(): OkHttpClient = createClient(includeETag = false)

    private fun writeToFile(file: File, input: InputStream) {
        // The body is copied to a sibling temp file, which replaces any existing file only once complete.
        val tmp = File(file.path + ".part")
        try {
            FileOutputStream(tmp).use { input.copyTo(it) }
            // For target /data/a.json the temp file is /data/a.json.part. If the first rename
            // fails, the target is deleted and the rename tried once more. If the target cannot be
            // deleted, including when it does not exist, the IOException is thrown.
            if (!tmp.renameTo(file) && !(file.delete() && tmp.renameTo(file))) {
                throw IOException("fail to move ${tmp.path} to ${file.path}")
            }
        } catch (e: Exception) {
            // The partial temp file is removed on any failure and the exception rethrown, and
            // downloadStream then turns it into an Error.
            tmp.delete()
            throw e
        }
    }
}
