/*
 * Posts device report JSON to a remote endpoint and limits how often each device and report source
 * may report. isUploadAvailable reads the millisecond timestamp that markUpload last stored in the
 * default MMKV store, under a key built from the source, pid and uuid, and compares it with the
 * current time.
 */
package com.quavorio.report

import com.quavorio.discover.bean.BaseDevice
import com.quavorio.log.Logger
import com.quavorio.service.CredentialManager
import com.tencent.mmkv.MMKV
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

object OneCloudReporter {

    private const val TAG = "OneCloudReporter"

    /**
     * Any Throwable raised while reading the key is swallowed and turned into null, which upload
     * treats as a failure.
     */
    private fun getNativeApiKey(): String? {
        return try {
            CredentialManager().getOneCloudApiKey()
        } catch (e: Throwable) {
            null
        }
    }

    private const val V5_ONE_CLOUD_ANALYTICS_FORCE_REPORT = "V5_ONE_CLOUD_ANALYTICS_REPORT_EVERYTIME"
    /**
     * The value is stored in the default MMKV store and reads false until it has been set.
     */
    var isReportEveryTime: Boolean
        set(value) {
            MMKV.defaultMMKV().encode(V5_ONE_CLOUD_ANALYTICS_FORCE_REPORT, value)
        }
        get() = MMKV.defaultMMKV().decodeBool(V5_ONE_CLOUD_ANALYTICS_FORCE_REPORT, false)

    private const val KEY_NAME = "X-API-Key"

    /**
     * The client is built on first use and shared by every upload, with a 15-second connect
     * timeout.
     */
    private val httpClient by lazy {
        OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS).build()
    }

    private const val MINUTE_UNIT = 60 * 1000L

    private const val DEFAULT_UPLOAD_THRESHOLD_MINUTES = 720

    private fun getUrl(): String {
        return "https://telemetry.example/v1/devices"
    }

    suspend fun upload(reportJStr: String): Boolean {
        val apiKey = getNativeApiKey()
        if (apiKey.isNullOrBlank()) {
            Logger.e(TAG, "upload() >>> fail to get api key from native lib.")
            return false
        }

        val requestBody = reportJStr.toRequestBody("application/json".toMediaType())

        val request = Request.Builder()
            .url(getUrl())
            .addHeader(KEY_NAME, apiKey)
            .post(requestBody)
            .build()

        // a failed call is treated as an unsuccessful upload
        val rsp = runCatching { httpClient.newCall(request).execute() }.getOrNull()

        Logger.d(TAG, "upload() >>> rsp:$rsp")

        // This is true only for a 2xx response; use closes the response, and a null response from
        // a failed call gives false.
        return rsp?.use { it.isSuccessful } == true
    }

    fun isUploadAvailable(device: BaseDevice<*, *, *, *, *, *>, reportSrc: String): Boolean {

        val markKey = markKey(device, reportSrc)

        val currentMinutes = System.currentTimeMillis() / MINUTE_UNIT
        // A missing key decodes to 0, so the gap is huge and the first upload is allowed.
        val lastMinutes: Long = MMKV.defaultMMKV().decodeLong(markKey, 0L) / MINUTE_UNIT

        val gap = abs(lastMinutes - currentMinutes)

        Logger.d(TAG, "isUploadAvailable() >>> reportSrc[$reportSrc] currentMinutes[$currentMinutes] lastMinutes[$lastMinutes]")
        // 720 minutes is 12 hours: last 1000, now 1700 gives 700 and blocks; now 1720 allows.
        return gap >= DEFAULT_UPLOAD_THRESHOLD_MINUTES

    }

    fun markUpload(device: BaseDevice<*, *, *, *, *, *>, reportSrc: String) {
        markKey(device, reportSrc).apply {
            // Milliseconds are stored here; isUploadAvailable converts them to minutes.
            MMKV.defaultMMKV().encode(this, System.currentTimeMillis())
        }
    }

    private fun markKey(device: BaseDevice<*, *, *, *, *, *>, reportSrc: String): String {
        return "V5OneCloudAnalytics_${reportSrc}_${device.pid}_${device.uuid}"
    }

}
