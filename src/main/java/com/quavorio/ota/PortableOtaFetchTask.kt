/*
 * Fetches an OTA firmware package for one product and reports the result to a listener on the UI
 * thread. execute first syncs the product's OTA config. It reads that config and a base URL
 * through a one-element flow, then maps the config to a RemoteUpdateModel. The mapping runs these
 * checks in order: required fields, minimum versions, a newer release, a local file path, and
 * either a cached file whose MD5 matches or a download verified by MD5. When a check fails or a
 * flow throws, the listener gets null; on success it gets the model. execute holds the instance
 * lock and blocks with runBlocking, so calls on one instance run one after another.
 */
package com.quavorio.ota

import android.content.Context
import com.ralteto.one.configuration.ProductCatalog
import com.quavorio.discover.util.Tools
import com.quavorio.download.DownloadSetQueue
import com.quavorio.log.Logger
import com.quavorio.log.Logger2
import com.ralteto.one.configuration.impl.UiThreadRunner
import com.ralteto.one.configuration.model.OtaConfig
import com.galsaza.app.debug.DebugSettings
import com.galsaza.utils.FileUtil
import com.quavorio.util.Md5Util
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.runBlocking

/**
 * pid picks the OTA host, the config and the base URL. appVersion and deviceFirmwareVer are
 * compared against the config's minimum versions and its release version.
 */
class PortableOtaFetchTask(
    private val pid: String,
    private val appVersion: String,
    private val deviceFirmwareVer: String,
    private val listener: OtaListener
) {

    /**
     * Resolved once at construction. It becomes the bin URL prefix for pids that isValidVersion
     * rejects.
     */
    private val host: String = ProductCatalog.getOtaHost(pid)

    init {
        Logger.d(
            TAG,
            """init >>> pid[$pid]
appVersion[$appVersion]
firmwareVer[$deviceFirmwareVer]
host[$host]
testMode[${isTestMode()}]"""
        )
    }

    private fun isTestMode() = DebugSettings.isTestMode()

    /**
     * Test mode skips every minimum check, and a config with both minimums blank always passes.
     * Otherwise both the firmware and the app version must pass Tools.meetsMinVersion, even when
     * only one minimum is set.
     */
    private fun meetMinVersionRequirement(
        appVersion: String,
        firmwareVer: String,
        minFirmwareVer: String?,
        minAppVer: String?
    ): Boolean {
        if (isTestMode()) {
            return true
        }

        if (minFirmwareVer.isNullOrBlank() && minAppVer.isNullOrBlank()) {
            return true
        }

        Logger.d(
            TAG, "meetMinVersionRequirement() >>> check meet min ver req. app[$appVersion] firmware[$firmwareVer] min.app[${minAppVer}] min.firmware[$minFirmwareVer]"
        )

        return Tools.meetsMinVersion(firmwareVer, minFirmwareVer) && Tools.meetsMinVersion(appVersion, minAppVer)
    }

    /**
     * Emits exactly one value: null at the first failing check, or the finished model. Cheap field
     * and version checks run before any file or network work, so a rejected config never touches
     * storage.
     */
    private fun flowConfig2Model(
        context: Context,
        otaConfig: OtaConfig,
        baseUrl: String?
    ): Flow<RemoteUpdateModel?> = flowOf(otaConfig)
        .transform {
            val md5 = otaConfig.firmware?.md5
            val version = otaConfig.firmware?.version
            val fileName = otaConfig.firmware?.binFileName
            val minFirmware = otaConfig.firmware?.minFirmwareVersion
            val minApp = otaConfig.firmware?.minAppVersion

            Logger.v(
                TAG,
                """flowConfig2Model() >>> firmwareMD5[$md5] releaseVer[$version] binFileName[$fileName] minFirmware[$minFirmware] minApp[$minApp]"""
            )

            // md5 is needed twice, once to name the local file and once to verify it. fileName
            // forms the end of the download URL.
            if (md5.isNullOrBlank() || version.isNullOrBlank() || fileName.isNullOrBlank()) {
                Logger.w(
                    TAG,
                    """flowConfig2Model >>> some params invalid: firmwareMD5[$md5] releaseVer[$version] binFileName[$fileName]"""
                )
                emit(null)
                return@transform
            }

            if (!meetMinVersionRequirement(
                    appVersion,
                    deviceFirmwareVer,
                    minFirmware,
                    minApp
                )
            ) {
                Logger.w(TAG, "flowConfig2Model() >>> didn't meet min version requirement")
                emit(null)
                return@transform
            }

            // Uses Tools.isNewerVersion to require that the remote release be newer than the
            // device firmware. Test mode does not bypass this check, unlike the minimum-version
            // check.
            if (!checkVersion(version, deviceFirmwareVer)) {
                Logger.w(TAG, "flowConfig2Model() >>> version compare didn't pass")
                emit(null)
                return@transform
            }

            // Here md5 and version are non-blank, so the path looks like
            // filesDir/Firmware/abc_1.2.bin for md5 "abc" and version "1.2".
            val filePath = prepareFile(context, md5, version)
            if (filePath.isNullOrBlank()) {
                Logger.w(TAG, "flowConfig2Model() >>> empty file")
                emit(null)
                return@transform
            }

            // Some products load the bin from the config's base URL, the rest from the product host.
            val serverUrl = (if (isValidVersion(pid)) {
                baseUrl
            } else {
                host
            }) + fileName

            Logger.v(
                TAG,
                "flowConfig2Model >>> filePath:${filePath}\nremoteBinUrl:${serverUrl}"
            )

            // A cached file with a matching hash is reused, so an unchanged release is not
            // downloaded twice.
            if (!checkLocalOrDownload(filePath, md5, serverUrl)) {
                Logger.w(TAG, "flowConfig2Model() >>> can't check local or download")
                emit(null)
                return@transform
            }

            val localPkg = RemoteUpdateModel(
                md5,
                version,
                serverUrl,
                filePath,
                otaConfig.firmware?.releaseNote
            )
            Logger.d(TAG, "flowConfig2Model() >>> suc. ${localPkg.toString()}")
            emit(localPkg)
        }

    /**
     * A blank pid is filtered out, which leaves an empty flow, so firstOrNull yields null and
     * execute reports null. The wrapper itself is never null, but its config may be.
     */
    private fun partyConfigFlowFactory(pid: String): Flow<OtaConfigWrapper> = flowOf(pid)
        .filterNotBlank()
        .mapNotNull { OtaConfigWrapper(ProductCatalog.getOtaConfig(it), ProductCatalog.getOtaBaseUrl(it)) }

    /**
     * Returns null only when the Firmware directory cannot be made. Keying the name by md5 and
     * version gives each release its own file.
     */
    private fun prepareFile(context: Context, md5: String?, version: String?): String? {
        val dirFile = File(context.filesDir, "Firmware")
        if (!ensureDirectory(dirFile)) {
            Logger.w(
                TAG,
                "prepareFile() >>> fail to mkdir for firmware bin file. target path:" + dirFile.absolutePath
            )
            return null
        }

        val fileName = if (md5 == null) {
            "${pid}_$version.bin"
        } else {
            "${md5}_$version.bin"
        }

        return "${dirFile.absolutePath}${File.separator}$fileName"
    }

    /**
     * Takes a pid despite its parameter name. It is true for portable or party pids, which take
     * their bin from the config's base URL.
     */
    private fun isValidVersion(localVer: String): Boolean {
        return Tools.isPortablePid(localVer) || Tools.isPartyPid(localVer)
    }

    private fun checkVersion(remoteVer: String?, localVer: String?): Boolean {
        val isVersionMatched = Tools.isNewerVersion(remoteVer, localVer)
        if (!isVersionMatched) {
            Logger.w(
                TAG,
                "flowConfig2Model() >>> version check not pass. remote[$remoteVer] local[$localVer] debug[${false}] testMode[${isTestMode()}]"
            )
        }
        return isVersionMatched
    }

    /**
     * If a regular file named Firmware already exists, the first test fails and mkdir fails too,
     * so the fetch stops with null.
     */
    private fun ensureDirectory(dirFile: File): Boolean {
        return (dirFile.exists() && dirFile.isDirectory) || dirFile.mkdir()
    }

    /**
     * Tries the local file first and downloads only when it is missing or its hash differs.
     * Returns true only once a file whose MD5 matches the target is at filePath.
     */
    private suspend fun checkLocalOrDownload(
        filePath: String,
        targetMD5: String,
        serverUrl: String
    ): Boolean {
        if (FileUtil.isFileExist(filePath) && checkMD5(
                filePath,
                targetMD5
            )
        ) {
            Logger.d(TAG, "checkLocalOrDownload() >>> local check pass.")
            return true
        }

        FileUtil.deleteFile(filePath)

        Logger.d(TAG, "checkLocalOrDownload() >>> start download OTA bin")
        if (downloadAndCheckMD5(filePath, targetMD5, serverUrl)) {
            Logger.d(TAG, "checkLocalOrDownload() >>> download suc.")
            return true
        }
        Logger.w(TAG, "checkLocalOrDownload() >>> download or MD5 check fail.")
        return false
    }

    /**
     * The comparison ignores case, so "ABC" matches "abc". A null or blank computed hash counts as
     * a mismatch. Any mismatch deletes the file, so the next attempt starts from a fresh download.
     */
    private fun checkMD5(filePath: String, targetMD5: String): Boolean {
        val localMD5 = Md5Util.calculateMD5(filePath)
        Logger.d(
            TAG,
            "checkMD5() >>> local.MD5[$localMD5] target.MD5[$targetMD5] filePath:$filePath"
        )

        return if (!localMD5.isNullOrBlank() && localMD5.equals(targetMD5, true)) {
            Logger.d(TAG, "checkMD5() >>> MD5 match")
            true
        } else {
            Logger.d(TAG, "checkMD5() >>> MD5 not match, delete file")
            FileUtil.deleteFile(filePath)
            false
        }
    }

    /**
     * The file is removed before downloading so the new bytes do not mix with old ones.
     * runCatching turns any download exception into false. ETag support is turned off, so a full
     * download is requested each time.
     */
    private suspend fun downloadAndCheckMD5(
        filePath: String,
        md5: String,
        serverUrl: String
    ): Boolean {
        Logger.d(
            TAG,
            """downloadAndCheckMD5() >>> filePath[$filePath]
md5[$md5]
serverURl[$serverUrl]"""
        )

        FileUtil.deleteFile(filePath)

        val otaResult = kotlin.runCatching {
            DownloadSetQueue.downloadAsFile(serverUrl, filePath, supportETag = false)
        }

        if (otaResult.isFailure) {
            Logger2.e(TAG) { "downloadAndCheckMD5() >>> fail to download:${otaResult.exceptionOrNull()}" }
            return false
        }

        return if (checkMD5(filePath, md5)) {
            Logger.d(TAG, "downloadAndCheckMD5() >>> check suc")
            true
        } else {
            Logger.e(TAG, "downloadAndCheckMD5() >>> check fail")
            false
        }
    }

    /**
     * Pairs the possibly null config with the base URL that is used for portable and party pids.
     */
    data class OtaConfigWrapper(val config: OtaConfig?, val baseUrl: String?)

    /**
     * Blocks the calling thread through config reading and any download, and the lock covers the
     * whole run. Every listener callback is posted through UiThreadRunner, not made on the calling
     * thread.
     */
    fun execute(context: Context) {
        synchronized(this) {
            val startTime = System.currentTimeMillis()

            // Called before the config is read, so the lookups below see the product's synced OTA
            // data.
            ProductCatalog.syncOtaConfig(pid)

            val wrapper =
                runBlocking {
                    partyConfigFlowFactory(pid)
                        .catch { exception ->
                            Logger.e(
                                TAG,
                                "execute() >>> exception while executing ota config flow:${exception}"
                            )
                        }
                        .firstOrNull()
                }

            val otaConfig = wrapper?.config
            // A blank pid, a flow exception or a missing config all lead to the same null result.
            if (otaConfig == null || wrapper == null) {
                Logger.e(TAG, "execute() >>> fail to get otaConfig")
                UiThreadRunner.post {
                    listener.onFetchResult(null)
                }
                return
            }

            val model =
                runBlocking {
                    flowConfig2Model(
                        context,
                        otaConfig,
                        wrapper.baseUrl
                    ).catch { error ->
                        Logger.e(
                            TAG,
                            "execute() >>> exception while executing flow config 2 model:$error"
                        )
                    }.firstOrNull()
                }

            // catch ends the flow without emitting, so an exception in the mapping also arrives
            // here as null.
            if (model == null) {
                Logger.e(TAG, "execute() >>> fail to map otaConfig to model")
                UiThreadRunner.post {
                    listener.onFetchResult(null)
                }
                return
            }

            // Integer division drops the fraction, so 2500 ms is logged as 2 s.
            Logger.d(
                TAG,
                "execute() >>> complete with time[" + (System.currentTimeMillis() - startTime) / 1000 + "]s"
            )
            UiThreadRunner.post {
                listener.onFetchResult(model)
            }
        }
    }

    /**
     * Used only to drop a blank pid before any catalog lookup.
     */
    private fun Flow<String>.filterNotBlank() = filterNot { it.isBlank() }

    companion object {
        private const val TAG = "PortableOtaFetchTask"
    }
}
