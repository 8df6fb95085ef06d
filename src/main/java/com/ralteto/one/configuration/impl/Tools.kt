/*
 * Provides shared helpers for downloading hybrid page zips and configs. Path helpers place each
 * zip and its unpacked folder under filesDir/deviceControl, and index.html checks there report
 * whether a folder has been unpacked. The process-wide requestTimesMap records which URLs or pids
 * were already requested, which decides whether a device control page loads again. JSON configs
 * are fetched remotely and cached through Utils string storage, which is the fallback. Per-key
 * download locks and a zip integrity check round out the helpers.
 */
package com.ralteto.one.configuration.impl

import android.content.Context
import com.google.gson.Gson
import com.quavorio.log.Logger
import com.ralteto.one.configuration.AppConfigurationUtils
import com.ralteto.one.configuration.model.AppSupportedModels
import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantLock
import java.util.zip.ZipFile

internal object Tools {
    private var requestTimesMap = ConcurrentHashMap<String, Int>()
    private val downloadLocks = ConcurrentHashMap<String, ReentrantLock>()

    /**
     * Unlocking in finally releases the lock even when block throws; the block's result is
     * returned.
     */
    inline fun <T> ReentrantLock.sync(block: () -> T): T {
        lock()
        return try {
            block()
        } finally {
            unlock()
        }
    }

    fun getZipFileCachePath(context: Context): String = context.filesDir.absolutePath + File.separator + "deviceControl"
    fun getAddProductLocalHybridDir(context: Context): String = "${getZipFileCachePath(context)}/add_product"
    fun getLocalAddProductZipFilePath(context: Context): String = "${getZipFileCachePath(context)}/add_product.zip"
    fun getOneDeviceAbnormalLocalHybridDir(context: Context): String = "${getZipFileCachePath(context)}/device_abnormal"
    fun getLocalOneDeviceAbnormalZipFilePath(context: Context): String = "${getZipFileCachePath(context)}/device_abnormal.zip"
    fun getAuracastAssistantLocalHybridDir(context: Context): String = "${getZipFileCachePath(context)}/auracast_assistant"
    fun getAuracastAssistantZipFilePath(context: Context): String = "${getZipFileCachePath(context)}/auracast_assistant.zip"
    /**
     * Returns null for unsupported pids or a missing page; e.g. deviceControlPage "a/b/page.zip"
     * gives "<filesDir>/deviceControl/page.zip".
     */
    fun getLocalDeviceControlZipFilePath(context: Context, pid: String, configsSupportModels: AppSupportedModels?): String? = pid.takeIf { ConfigurationImpl.isSupportedDevice(pid) }?.let { getLocalDeviceControlPageZipFileName(pid, configsSupportModels) }?.let { "${getZipFileCachePath(context)}/${it}" }
    /**
     * The folder name is the zip file name up to its first dot, so "page.zip" becomes
     * ".../deviceControl/page".
     */
    fun getDeviceControlLocalHybridDir(context: Context, pid: String, configsSupportModels: AppSupportedModels?): String? = pid.takeIf { ConfigurationImpl.isSupportedDevice(pid) }?.let { "${getZipFileCachePath(context)}/${getLocalDeviceControlPageZipFileName(pid, configsSupportModels)?.split(".")?.first()}" }
    private fun getLocalDeviceControlPageZipFileName(pid: String, configsSupportModels: AppSupportedModels?): String? = configsSupportModels?.modelList?.get(pid)?.deviceControlPage?.split("/")?.last()
    /**
     * Unlike the local path, this joins remoteConfigMainPath with the whole deviceControlPage
     * value, including its subfolders.
     */
    fun getRemoteDeviceControlZipFilePath(context: Context, pid: String, configsSupportModels: AppSupportedModels?): String? = pid.takeIf { ConfigurationImpl.isSupportedDevice(pid) }?.let { "${AppConfigurationUtils.remoteConfigMainPath}${configsSupportModels?.modelList?.get(pid)?.deviceControlPage}" }
    fun hasLocalDeviceControlHybridFilesUrl(context: Context, pid: String, configsSupportModels: AppSupportedModels?) = getDeviceControlLocalHybridDir(context, pid, configsSupportModels)?.let { File(it + "/index.html").exists() } ?: false
    fun hasLocalAddProductHybridFilesUrl(context: Context) = File(getAddProductLocalHybridDir(context) + "/index.html").exists()
    fun hasLocalOneDeviceAbnormalHybridFilesUrl(context: Context) = File(getOneDeviceAbnormalLocalHybridDir(context) + "/index.html").exists()
    fun hasLocalAuracastAssistantHybridFilesUrl(context: Context) = File(getAuracastAssistantLocalHybridDir(context) + "/index.html").exists()
    fun hasLocalOneDeviceWhatsNewHybridFilesUrl(context: Context) = File(getOneDeviceAbnormalLocalHybridDir(context) + "/whats_new_index.html").exists()

    // Check if a request is duplicate and increment its count; blank keys count as duplicates
    fun isDuplicateRequestAndIncrementCount(url: String) = url.isBlank() || requestTimesMap[url].let { it?.takeIf { it >= 1 } != null }.also { if (!it) { requestTimesMap[url] = requestTimesMap[url]?.plus(1) ?: 1 } }
    /**
     * Reads the same map without counting, so a pid recorded by
     * isDuplicateRequestAndIncrementCount counts as a duplicate here.
     */
    fun isDuplicateDeviceControlRequest(pidLowercase: String) = pidLowercase.isBlank() || requestTimesMap[pidLowercase].let { it?.takeIf { it >= 1 } != null }
    /**
     * Loads only if online or no local index.html exists, and the caller retries or the pid is not
     * yet counted; offline with local files it is always false.
     */
    fun needToLoadDeviceControlPage(context: Context, isNetworkConnected: Boolean, pidLowercase: String, retry: Boolean?, configsSupportModels: AppSupportedModels?): Boolean =
        (isNetworkConnected || !hasLocalDeviceControlHybridFilesUrl(context, pidLowercase, configsSupportModels)) && (retry == true || !isDuplicateDeviceControlRequest(pidLowercase))

    /**
     * A blank or absent stored string gives null; if parsing fails, the stored value is blanked so
     * later reads return null without parsing.
     */
    fun <T> fetchConfigFromSp(context: Context, configUrl: String, typeOfT: Type, gson: Gson): T? = runCatching {
        Utils.getSpString(context, configUrl, "")?.takeIf { it.isNotBlank() }?.let { response ->
            runCatching { gson.fromJson<T>(response, typeOfT) }.onFailure { Logger.e("JSON", configUrl, it); Utils.putSpString(context, configUrl, "") }.getOrNull()
        }
    }.getOrNull()
    /**
     * The raw response is stored under the URL only after it parses to non-null; any failure or
     * null result falls back to the stored copy.
     */
    fun <T> fetchConfigFromRemote(context: Context, configUrl: String, typeOfT: Type, gson: Gson): T? =
        runCatching {
            val response = Utils.httpRequest(configUrl)
            gson.fromJson<T>(response, typeOfT)?.also { Utils.putSpString(context, configUrl, response ?: "") }
        }.onFailure { Logger.e("JSON", configUrl, it) }.getOrNull() ?: fetchConfigFromSp(context, configUrl, typeOfT, gson)

    /**
     * The ConcurrentMap form of getOrPut uses putIfAbsent, so concurrent callers with the same
     * desc get the same lock.
     */
    fun genDownloadLockByString(desc: String): ReentrantLock {
        return downloadLocks.getOrPut(desc) { ReentrantLock() }
    }
    /**
     * After removal, the next genDownloadLockByString call for this desc creates a new lock,
     * separate from any old one still held.
     */
    fun removeDownloadLockByString(desc: String) {
        downloadLocks.remove(desc)
    }
    /**
     * Reads every entry to the end so that corrupt data raises an IOException and the method
     * returns false; an archive with no entries that opens returns true.
     */
    fun isValidZipFile(file: File): Boolean {
        return try {
            ZipFile(file).use { zipFile ->
                val entries = zipFile.entries()
                while (entries.hasMoreElements()) {
                    val entry = entries.nextElement()
                    zipFile.getInputStream(entry).use { inputStream ->
                        val buffer = ByteArray(1024)
                        while (inputStream.read(buffer) != -1) {
                            // Just read through to check for any errors
                        }
                    }
                }
            }
            true
        } catch (e: IOException) {
            false
        }
    }
}
