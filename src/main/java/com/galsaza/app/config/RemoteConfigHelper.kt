/*
 * Loads the app's remote configuration and, on a separate coroutine path, fetches product info
 * that can point to a further support list. loadRemoteConfig initialises AppConfigurationUtils,
 * loads the product list from cache and then from the remote path, and finally loads the essential
 * config. The product-info path builds EssConfigLoadParams from the credential key, user id,
 * package name and trimmed app version, sends them as query parameters and a header in one OkHttp
 * GET, and parses the JSON with Gson. Each failure on that path is logged and turns into a null
 * result instead of an exception.
 */
package com.galsaza.app.config

import android.content.Context
import android.content.pm.PackageInfo

import com.google.gson.Gson
import com.quavorio.FirebaseEventManager
import com.quavorio.log.Logger
import com.quavorio.nativelib.NativeLib
import com.quavorio.service.CredentialManager
import com.quavorio.thread.DISPATCHER_API
import com.ralteto.one.configuration.AppConfigurationUtils

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

object RemoteConfigHelper {
    private const val TAG = "RemoteConfigHelper"

    private val nativeLib by lazy {
        NativeLib()
    }

    /**
     * Any exception from the credential call becomes a null key, so building the parameters still
     * succeeds without it.
     */
    private fun getNativeApiKey() = runCatching { CredentialManager().supportListApiKey() }.getOrNull()

    fun loadRemoteConfig(applicationCtx: Context) {
        // Init is the first AppConfigurationUtils call here; after it come the cached list, the
        // remote list for the same URL, and the essential config, in that order.
        AppConfigurationUtils.init(
            "https://appstorage.config-host.example",
            "v5",
            "v4"
        )
        // The file name is appended with no separator, so the main path must already end with a
        // slash.
        val supportListUrl = "${AppConfigurationUtils.remoteConfigMainPath}product_list.json"
        Logger.d(TAG, "loadRemoteSupportList() >>> $supportListUrl")
        AppConfigurationUtils.loadCacheSupportList(
            applicationCtx,
            supportListUrl
        )
        AppConfigurationUtils.loadRemoteSupportList(applicationCtx, supportListUrl)

        AppConfigurationUtils.loadEssentialConfig(applicationCtx)
    }

    private fun loadDynamicSupportList(applicationCtx: Context) {
        // The coroutine is not tied to any lifecycle; the method returns at once and the blocking
        // request runs on DISPATCHER_API.
        GlobalScope.launch(DISPATCHER_API) {
            val essConfigLoadParams = buildEssConfigLoadParams(applicationCtx)
            Logger.d(TAG, "loadRemoteConfig() >>> $essConfigLoadParams")
            val productInfo = reqProductInfo(essConfigLoadParams)
            Logger.d(TAG, "Product info loaded: assetUrl=${productInfo?.assetUrl}, hash=${productInfo?.hash}")
            // A further list is loaded only when the asset URL is non-null and non-blank;
            // otherwise nothing more happens.
            productInfo?.assetUrl?.let { assetUrl ->
                if (assetUrl.isNotBlank()) {
                    AppConfigurationUtils.loadRemoteSupportList(applicationCtx, assetUrl)
                }
            }
        }
    }

    suspend fun buildEssConfigLoadParams(ctx: Context): EssConfigLoadParams {
        val userId = FirebaseEventManager.userId()

        return EssConfigLoadParams(
            xApiKey = getNativeApiKey(),
            userId = userId,
            reqUrl = "https://staging.sso-host.example/app/v1/content/product-support-list",
            appId = ctx.packageName,
            appMajorVersion = getAppVersion(ctx)?.cutAppVersion()
        )
    }

    private fun getAppVersion(context: Context): String? {
        // Flag 0 asks for no extra package data; any exception is logged and leads to a null
        // version.
        val packageInfo: PackageInfo? = try {
            context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: Exception) {
            Logger.e(TAG, "Exception while getting packageInfo", e)
            null
        }
        return packageInfo?.versionName
    }

    private fun String?.cutAppVersion(): String? {
        // Keeps the first two dot-separated parts, e.g. "2.14.3-beta" gives "2.14" and "5" stays
        // "5"; null or blank gives null.
        return if (this.isNullOrBlank()) null else this.split(".").take(2).joinToString(".")
    }

    /**
     * Returns null when reqUrl is null, when the request yields nothing, or when anything throws.
     */
    fun reqProductInfo(params: EssConfigLoadParams): ProductInfoResponse? {
        return try {
            val requestUrl = params.reqUrl ?: return null

            val httpResponse = makeProductInfoRequest(
                requestUrl,
                params.xApiKey,
                params.appId,
                params.appMajorVersion,
                params.userId,
                null // countryCode
            )
            if (httpResponse != null) {
                Logger.d(TAG, "reqProductInfo success: $httpResponse")
                return httpResponse
            }

            Logger.e(TAG, "reqProductInfo failed: response is null")
            return null
        } catch (e: Exception) {
            Logger.e(TAG, "reqProductInfo exception", e)
            null
        }
    }

    private fun makeProductInfoRequest(
        fullUrl: String,
        xApiKey: String?,
        appId: String?,
        appVersion: String?,
        userId: String?,
        countryCode: String?
    ): ProductInfoResponse? {
        return try {
            // A new client is built on each call, with 30-second connect, read and write timeouts.
            val client = OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build()

            // A URL that OkHttp cannot parse ends the call with null before any request is sent.
            val urlBuilder = fullUrl.toHttpUrlOrNull()?.newBuilder() ?: return null
            urlBuilder.apply {
                addQueryParameterIfNotNull("app-id", appId)
                addQueryParameterIfNotNull("app-version", appVersion)
                addQueryParameterIfNotNull("user-id", userId)
                addQueryParameterIfNotNull("country-code", countryCode)
            }

            val request = Request.Builder()
                .url(urlBuilder.build())
                .get().apply {
                    // The header is always sent; a null key is sent as an empty value.
                    addHeader("x-api-key", xApiKey ?: "")
                }.build()

            // execute() blocks the calling thread until a response arrives or a timeout fails.
            val response: Response = client.newCall(request).execute()
            if (response.isSuccessful) {
                val responseBody: ResponseBody? = response.body
                // string() reads the whole body and closes it.
                val responseString = responseBody?.string()
                if (responseString != null) {
                    // Missing JSON fields stay null; malformed JSON throws and is caught below,
                    // giving null.
                    Gson().fromJson(responseString, ProductInfoResponse::class.java)
                } else {
                    Logger.e(TAG, "Response body is null")
                    null
                }
            } else {
                Logger.e(TAG, "HTTP request failed: ${response.code} - ${response.message}")
                response.close()
                null
            }
        } catch (e: Exception) {
            Logger.e(TAG, "makeProductInfoRequest exception", e)
            null
        }
    }

    /**
     * Skips blank values as well as null ones, so country-code, which reqProductInfo always passes
     * as null, is never added.
     */
    private fun HttpUrl.Builder.addQueryParameterIfNotNull(key: String, value: String?) {
        if (!value.isNullOrBlank()) {
            this.addQueryParameter(key, value)
        }
    }
}
