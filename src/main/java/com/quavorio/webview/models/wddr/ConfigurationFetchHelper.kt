/*
 * Serves configuration requests that arrive as JSON objects. Each request is parsed, its mime type
 * is checked, and the caller's builder turns it into a full URL. If ConfigurationStore already
 * holds a copy under that URL, the caller is answered at once. A download on the worker dispatcher
 * then either answers the caller or, after such a cache hit, only refreshes the saved copy.
 * Downloaded text is wrapped in a ConfigurationResponse whose data is a parsed JSON tree or Base64
 * text. A second store, DownloadStore keyed by TAG and a relative path, supplies content when an
 * ETag download returns a fallback result.
 */
package com.quavorio.webview.models.wddr

import android.content.Context
import android.util.Base64
import com.ralteto.one.configuration.ProductCatalog
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.quavorio.download.DownloadResult
import com.quavorio.download.DownloadSetQueue
import com.quavorio.download.DownloadStore
import com.quavorio.log.Logger2
import com.quavorio.webview.models.replyFailure
import com.quavorio.webview.models.replySuccess
import com.ralteto.one.configuration.impl.ConfigurationStore
import com.quavorio.thread.AppDispatchers
import com.quavorio.util.JsonParser2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

object ConfigurationFetchHelper {
    private const val TAG = "ConfigurationFetchHelper"

    /**
     * Returns null, after logging, when the content cannot become a payload or the wrapped
     * response cannot be marshalled, so every caller treats null as failure.
     */
    private fun buildConfigurationResponse(targetFormat: EnumMimeType, content: String): JSONObject? {
        val payload: Any? =
            when(targetFormat) {
                EnumMimeType.JSON ->
                    try {
                        // Trimming lets surrounding whitespace through; a JSON primitive or null
                        // makes asJsonObject throw, which the catch turns into null.
                        val jsonElement = JsonParser.parseString(content.trim())
                        if (jsonElement.isJsonArray) jsonElement.asJsonArray
                        else jsonElement.asJsonObject
                    }
                    catch (e: Exception) {
                        Logger2.error(TAG) { "buildConfigurationResponse() >>> invalid JSON content:$content\n$e" }
                        null
                    }

                EnumMimeType.STRING -> {
                    // STRING content is sent as Base64 without line breaks; for example, the text
                    // "hi" becomes "aGk=".
                    try { Base64.encodeToString(content.toByteArray(), Base64.NO_WRAP) }
                    catch (e: Exception) {
                        Logger2.error(TAG) { "buildConfigurationResponse() >>> base64 encode failed\n$e" }
                        null
                    }
                }
            }

        if(payload == null) {
            return null
        }

        return try {
            // The response pairs the enum's value string with the payload, and goes through a JSON
            // string to end up as an org.json object.
            val json = JsonParser2.marshal(ConfigurationResponse(mimeType = targetFormat.value, data = payload))
            JSONObject(json)
        }
        catch (e: Exception) {
            Logger2.error(TAG) { "buildConfigurationResponse() >>> exception while trying to marshall payload:$payload\n$e" }
            null
        }
    }

    /**
     * Appends the request's relative path to the catalog root; a null relative path adds nothing.
     */
    fun buildRootPath(data: ConfigurationRequest): String {
        return "${ProductCatalog.rootPath()}${data.relativePath ?: ""}"
    }

    /**
     * Same as buildRootPath, but starts from the catalog path for the given pid.
     */
    fun buildPidPath(pid: String, data: ConfigurationRequest): String {
        return "${ProductCatalog.pidPath(pid)}${data.relativePath ?: ""}"
    }

    private fun fetch(
        ctx: Context?,
        scope: CoroutineScope,
        fullPath: String,
        relativePath: String?,
        targetFormat: EnumMimeType,
        callback: ((String, String, Any?) -> Unit)?,
        supportETag: Boolean
    ) {
        // Everything below runs inside this coroutine, and the callback extensions are also
        // invoked from it.
        scope.launch(AppDispatchers.worker()) {
            // With ETag support, the ETag download is tried first; a null or blank result falls
            // back to a plain download of the same URL.
            val contentWithEtag = if (supportETag) downloadContentWithETag(ctx, fullPath, relativePath) else null
            val content = if (contentWithEtag.isNullOrBlank()) {
                downloadContentWithoutETag(fullPath)
            } else {
                contentWithEtag
            }

            if (content.isNullOrBlank()) {
                Logger2.warn(TAG) { "fetch() >>> empty content: $fullPath" }
                // After a cache hit the callback is null, so this failure goes unreported and the
                // cached answer already sent stands.
                callback?.replyFailure()
                return@launch
            }

            val response =
                buildConfigurationResponse(targetFormat, content) ?: run {
                    Logger2.warn(TAG) { "fetch() >>> fail to build response. format[$targetFormat], content: $content" }
                    callback?.replyFailure()
                    return@launch
                }

            if (supportETag) {
                // The raw text is saved to DownloadStore in a separate coroutine on the storage
                // dispatcher, so the save does not hold back the reply below.
                scope.launch(AppDispatchers.storage()) {
                    saveContent(ctx, relativePath, content)
                }
            }

            // Only content that already built a valid response reaches ConfigurationStore, so
            // restoreFromSp later finds text that parsed before; without a context nothing is
            // cached.
            ctx?.let { ConfigurationStore.save(it, fullPath, content) }
            callback?.replySuccess(response)
        }
    }

    /**
     * Returns the downloaded text on success, null on failure or exception, and, for a fallback
     * result, the copy saveContent stored under the same relative path.
     */
    private suspend fun downloadContentWithETag(ctx: Context?, fullPath: String, relativePath: String?): String? {
        val begin = System.currentTimeMillis()
        val result = try {
            kotlinx.coroutines.withContext(AppDispatchers.network()) {
                DownloadSetQueue.downloadAsString(fullPath, notModified = false)
            }
        }
        catch (e: Exception) {
            Logger2.error(TAG) { "downloadContentWithETag() >>> download with ETag failed with Exception:$e" }
            return null
        }

        val cost = System.currentTimeMillis() - begin
        Logger2.info(TAG) { "downloadContentWithETag() >>> download with ETag cost: ${cost}ms, fullPath: $fullPath, relativePath: $relativePath"  }
        return when(result) {
            is DownloadResult.Success<String> -> result.value
            is DownloadResult.Failure -> null
            is DownloadResult.Fallback -> {
                val content = kotlinx.coroutines.withContext(AppDispatchers.storage()) {
                    tryRestore(ctx, relativePath)
                }
                content
            }
        }
    }

    /**
     * Unlike the ETag variant, this does not branch on the result kind; it just takes its value,
     * and an exception is logged and turned into null.
     */
    private suspend fun downloadContentWithoutETag(path: String): String? {
        val begin = System.currentTimeMillis()
        val result = try {
             kotlinx.coroutines.withContext(AppDispatchers.network()) {
                DownloadSetQueue.downloadAsString(path, notModified = false)
            }.value
        }
        catch (e: Exception) {
            Logger2.error(TAG) { "downloadContentWithoutETag() >>> download without ETag failed:$e" }
            null
        }

        val cost = System.currentTimeMillis() - begin
        Logger2.info(TAG) { "downloadContentWithoutETag() >>> download without ETag cost: ${cost}ms, path: $path"  }
        Logger2.info(TAG) { "downloadContentWithoutETag() >>> $result" }
        return result
    }

    private fun handleMessage(
        request: ConfigurationRequest,
        path: String,
        hitCache: Boolean
    ): String = "handle() >>> mimeType[${request.mimeType}] path:$path. hitCache[$hitCache]"

    /**
     * Converts the incoming object to the given request class through its JSON text; a null result
     * is logged and passed back so the caller replies failure.
     */
    private fun <T: ConfigurationRequest> parseRequest(
        jObj: JsonObject?,
        requestClass: Class<T>
    ): T? {
        val json = jObj?.toString()
        val request = JsonParser2.unmarshal(json, requestClass)
        if(request == null) {
            Logger2.warn(TAG) { "parseRequest() >>> fail to unmarshall:$json" }
            return null
        }

        Logger2.info(TAG) { "parseRequest() >>> $request" }

        return request
    }

    /**
     * Returns true only when a non-empty stored copy built a response and the callback received
     * it; the caller then suppresses the network reply. A missing context, an empty copy or a copy
     * that cannot be built returns false.
     */
    private fun restoreFromSp(
        ctx: Context?,
        fullPath: String,
        targetFormat: EnumMimeType,
        callback: (String, String, Any?) -> Unit
    ): Boolean {
        if(ctx == null) return false

        ConfigurationStore.load(ctx, fullPath, "")?.takeIf { it.isNotEmpty() }?.let { content ->
            val response = buildConfigurationResponse(targetFormat, content)
            if(response != null) {
                callback.replySuccess(response)
                return true
            }
            Logger2.warn(TAG) { "restoreFromSp() >>> fail to build response. format[$targetFormat], content: $content" }
        }

        return false
    }

    /**
     * Writes the raw content under TAG and the relative path, the same keys tryRestore reads; the
     * write is skipped when the context or path is missing.
     */
    private fun saveContent(ctx: Context?, relativePath: String?, content: String?) {
        ctx?: run {
            Logger2.warn(TAG) { "saveContent() >>> missing context" }
            return
        }

        val resolvedRelativePath = relativePath
        if (resolvedRelativePath.isNullOrBlank()) {
            Logger2.warn(TAG) { "saveContent() >>> missing relativePath" }
            return
        }

        val store = DownloadStore(ctx)
        store.save(TAG, resolvedRelativePath, content)
    }

    /**
     * Reads back what saveContent stored; returns null when the context or relative path is
     * missing.
     */
    private fun tryRestore(ctx: Context?, relativePath: String?): String? {
        ctx?: run {
            Logger2.warn(TAG) { "tryRestore() >>> missing ctx" }
            return null
        }

        val resolvedRelativePath = relativePath
        if (resolvedRelativePath.isNullOrBlank()) {
            Logger2.warn(TAG) { "tryRestore() >>> relativePath is empty" }
            return null
        }

        val store = DownloadStore(ctx)
        return store.load(TAG, resolvedRelativePath)
    }

    /**
     * Maps the request's mime string to EnumMimeType and logs unsupported values; a null result
     * makes the caller reply failure.
     */
    private fun validateMimeType(mimeType: String): EnumMimeType? {
        val expectedType = EnumMimeType.find(mimeType)
        if(expectedType == null) {
            Logger2.warn(TAG) { "validateMimeType() >>> unsupported mime type:$mimeType" }
        }

        return expectedType
    }

    /**
     * A request that fails parsing or the mime check gets one failure reply and no fetch.
     * Otherwise a cache hit answers at once and the fetch only refreshes the cache, while on a
     * cache miss fetch sends the single reply.
     */
    fun <T: ConfigurationRequest> fetchConfiguration(
        ctx: Context?,
        scope: CoroutineScope,
        jObj: JsonObject?,
        callback: (String, String, Any?) -> Unit,
        requestClass: Class<T>,
        configFullUrlBuilder: (T) -> String,
        rootDir: String
    ) {
        val request: T = parseRequest(jObj, requestClass) ?: run {
            callback.replyFailure()
            return
        }

        val expectedType = validateMimeType(request.mimeType) ?: run {
            callback.replyFailure()
            return
        }

        val fullPath = configFullUrlBuilder(request)
        val hintCache = restoreFromSp(ctx, fullPath, expectedType, callback)
        Logger2.info(TAG) { handleMessage(request, fullPath, hintCache) }
        // The ETag path is off here, so the download always goes straight to the URL, and
        // relativePath only matters once supportETag is enabled.
        fetch(
            ctx = ctx,
            scope = scope,
            fullPath = fullPath,
            relativePath = rootDir + request.relativePath,
            targetFormat = expectedType,
            callback = if (hintCache) null else callback,
            supportETag = false,
        )
    }
}
