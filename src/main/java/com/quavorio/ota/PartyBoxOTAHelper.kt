/*
 * Fetches an OTA configuration for a product id and firmware version from a remote endpoint, and
 * returns it with the binary base URL taken from a response header. getRemoteCouponCampaign turns
 * OkHttp's asynchronous callback into a suspend result. getPartyBox120320OtaConfig wraps that call
 * in runBlocking and caches successful results in a concurrent map keyed by request URL. Every
 * failure yields null and is never cached, so a later call tries the request again.
 */
package com.quavorio.ota

import com.quavorio.discover.util.Tools.safeResume
import com.quavorio.log.Logger
import com.quavorio.service.CredentialManager
import com.quavorio.thread.DISPATCHER_API
import com.galsaza.utils.GsonUtil
import com.ralteto.one.configuration.model.OtaConfig
import java.io.IOException
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers.Companion.toHeaders
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object PartyBoxOTAHelper : CoroutineScope by CoroutineScope(Dispatchers.IO) {
    private const val TAG = "PartyBoxOTAHelper"

    /**
     * Pairs the parsed config with the Bin-File-Base-Url header value from the same response.
     */
    data class OTAResult(val baseUrl: String, val otaConfig: OtaConfig)

    // 以OTA url为key储存
    private var otaConfigMap = ConcurrentHashMap<String, OTAResult?>()

    /**
     * Blocks the calling thread until the request finishes whenever there is no cached entry for
     * the URL, which can take up to the client's timeouts.
     */
    fun getPartyBox120320OtaConfig(pid: String, current_fw_version: String): OTAResult? {
        val url = getOtaConfigPath(pid, current_fw_version)
        /**
         * Only non-null results are stored, so after a failed fetch this stays null and the next
         * call performs the request again.
         */
        if (otaConfigMap[url] == null) {
            runBlocking {
                val res = getRemoteCouponCampaign(url)
                if(res != null) {
                    otaConfigMap[url] = res
                }
                Logger.d(TAG, "getPartyBox120320OtaConfig() >>> result: $res")
            }
        }
        Logger.d(TAG, "getPartyBox120320OtaConfig() >>> return result: ${otaConfigMap[url].toString()}")
        /**
         * Returns null when the fetch failed; otherwise returns the cached result, which is reused
         * for later calls with the same pid and version.
         */
        return otaConfigMap[url]
    }

    /**
     * The pid is lowercased with Locale.ROOT, so "ABC" becomes "abc" whatever the device locale
     * is; the firmware version is inserted as given, so different version strings produce separate
     * cache keys.
     */
    private fun getOtaConfigPath(pid: String, current_fw_version: String) = "https://ota-config.example/pb-ota-prod/ota-config?pid=${pid.lowercase(Locale.ROOT)}&current_fw_version=${current_fw_version}"

    /**
     * Returns null for a null or blank URL, a transport failure, a missing body, JSON that cannot
     * be parsed, or a missing base-URL header.
     */
    suspend fun getRemoteCouponCampaign(url: String?): OTAResult? {

        if(!url.isNullOrBlank()) {

            Logger.i(TAG, "getRemoteCouponCampaign() >>> url: $url")
            // A new client with these timeouts is built on each call: 30 seconds to connect, 15
            // seconds each for reads and writes.
            val httpClient = OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build()

            val apiKey = CredentialManager().getCustomerOTAApiKey()
            val headers = HashMap<String, String>().apply {
                // A missing API key is sent as an empty header value, not left out.
                put("x-api-key", apiKey ?: "")
                put("Content-Type", "application/json; charset=utf-8")
            }

            val request: Request = Request.Builder().apply {
                url(url)
                method("GET", null)
                headers(headers.toHeaders())
            }.build()

            val call = httpClient.newCall(request = request)

            // Make the request asynchronously
            return withContext(DISPATCHER_API) {
                // Each callback path resumes the continuation exactly once through safeResume, and
                // that value becomes the result of this function.
                suspendCancellableCoroutine { continuation ->
                    call.enqueue(object : Callback {

                        override fun onFailure(call: Call, e: IOException) {

                            Logger.e(TAG, "getRemoteCouponCampaign.onFailure() >>> $e")

                            continuation.safeResume(null)
                        }

                        override fun onResponse(call: Call, response: Response) {

                            // The status code is only logged; any body, including one from an
                            // error response, goes on to parsing.
                            Logger.d(TAG, "getRemoteCouponCampaign.onResponse() >>> ${response.code}")

                            // string() reads the whole body into memory, and the body can be read
                            // only once.
                            val responseText = response.body?.string()
                            if (responseText == null) {
                                Logger.e(TAG, "getRemoteCouponCampaign.onResponse() >>> empty body")
                                continuation.safeResume(null)
                                return
                            }

                            Logger.d(TAG, "getRemoteCouponCampaign.onResponse() >>> \n$responseText")


                            val jsonRoot = GsonUtil.parseJsonToBean(responseText, OtaConfig::class.java)
                            if (jsonRoot == null) {
                                Logger.e(TAG, "getRemoteCouponCampaign.onResponse() >>> fail to unmarshall to JsonRootBean")
                                continuation.safeResume(null)
                                return
                            }

                            // Without this header the parsed config is thrown away, because the
                            // result needs both parts.
                            val baseUrl = response.headers.get("Bin-File-Base-Url")
                            if (baseUrl == null) {
                                Logger.e(TAG, "getRemoteCouponCampaign.onResponse() >>> fail to read Bin-File-Base-Url from response.headers")
                                continuation.safeResume(null)
                                return
                            }


                            Logger.d(TAG, "getRemoteCouponCampaign.onResponse() >>> Bin-File-Base-Url: $baseUrl")

                            continuation.safeResume(OTAResult(baseUrl, jsonRoot))
                        }

                    })
                }
            }
        }

        return null

    }
}
