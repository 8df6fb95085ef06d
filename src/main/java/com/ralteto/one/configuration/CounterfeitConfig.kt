package com.ralteto.one.configuration

import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.ConcurrentHashMap

/**
 * The signed counterfeit configuration of a product, "counterfeit_config.json" in the product's
 * remote configuration folder: a payload with one [CounterfeitSpec] per pid and the signature of
 * that payload. The signature is checked by the caller before any spec is used.
 */
data class CounterfeitConfig(
    val signature: String? = null,
    val payload: Payload? = null,
) {
    data class Payload(val specs: Map<String, CounterfeitSpec>? = null)

    val specs: Map<String, CounterfeitSpec>? get() = payload?.specs

    companion object {
        private val cache = ConcurrentHashMap<String, CounterfeitConfig>()
        private val client by lazy { OkHttpClient() }

        /**
         * Fetched once per pid; a failed fetch gives null and is tried again on the next call.
         */
        suspend fun find(pid: String): CounterfeitConfig? {
            val key = pid.lowercase()
            cache[key]?.let { return it }
            return withContext(Dispatchers.IO) {
                runCatching {
                    val url = "${AppConfigurationUtils.getRemoteConfigDevicePath(key)}counterfeit_config.json"
                    client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                        if (!response.isSuccessful) null
                        else Gson().fromJson(response.body?.string(), CounterfeitConfig::class.java)
                    }
                }.getOrNull()?.also { cache[key] = it }
            }
        }
    }
}

data class CounterfeitSpec(
    val enable: Boolean? = null,
    val supportedAlgos: List<Int>? = null,
    val supportFirmwareVersion: String? = null,
    val firmwarePublicSignatures: List<String>? = null,
)
