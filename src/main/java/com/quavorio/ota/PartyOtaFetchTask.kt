/*
 * Checks whether a newer firmware exists for one product id, makes sure its bin file is on local
 * storage with a matching MD5, and reports the result to the listener on the UI thread. execute is
 * the entry point. It first blocks on partyConfigFlowFactory to get a config wrapper. Products
 * that pass useSpecialOTA go through PartyBoxOTAHelper and carry their own base URL; all others
 * read their config from AppConfigurationUtils. execute then runs flowConfig2Model, and only if
 * that gives null does it run flowMicConfig2Model. flowConfig2Model applies its checks in a fixed
 * order: required fields, minimum firmware, minimum app, newer release, file path, then a local
 * MD5 check or a download.
 */
package com.quavorio.ota

import android.content.Context
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.util.Md5Util
import com.ralteto.one.configuration.AppConfigurationUtils
import com.ralteto.one.configuration.impl.runOnUiThread
import com.ralteto.one.configuration.model.OtaConfig
import com.galsaza.app.debug.DebugConfigKey
import com.galsaza.utils.FileUtil
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.transform

/**
 * ota 检测具体执行任务
 * @param pid product id
 * @param appVersion app version
 * @param deviceFirmwareVer 当前设备固件版本
 * */
class PartyOtaFetchTask(
    private val pid: String,
    private val appVersion: String,
    private val deviceFirmwareVer: String,
    private val listener: FirmwareUpdateStatus
) {

    /**
     * Resolved once, when the task is built; for products that fail useSpecialOTA it is the prefix
     * joined to the bin file name to form the download URL.
     */
    private val host = AppConfigurationUtils.getOtaRootPath(pid)

    init {
        Logger.i(
            TAG,
            "init >>> pid[$pid]\nappVersion[$appVersion]\nfirmwareVer[$deviceFirmwareVer]\nhost[$host]\ntestMode[${getTestMode()}]"
        )
    }

    /**
     * When this flag is true, matchMinVersion accepts any version, but versionCompare still
     * applies; there the flag is only logged.
     */
    private fun getTestMode(): Boolean = DebugConfigKey.circleUpgrade

    /**
     * Builds a one-item flow that always emits exactly one value. Each failed check emits null and
     * returns, so firstOrNull in execute sees null rather than an empty flow. A config with no
     * firmware section fails the first check, because all its fields are null.
     */
    private fun flowConfig2Model(
        context: Context,
        otaConfig: OtaConfig,
        baseUrl: String?
    ): Flow<RemoteUpdateModel?> {
        return flowOf(otaConfig).transform { it ->
            val md5 = it.firmware?.md5
            val releaseVer = it.firmware?.version
            val binFileName = it.firmware?.binPath
            val minFirmwareVersion = it.firmware?.minFirmwareVersion
            val minAppVersion = it.firmware?.minAppVersion
            Logger.d(
                TAG,
                "flowConfig2Model() >>> firmwareMD5[$md5] releaseVer[$releaseVer] binFileName[$binFileName] minFirmware[$minFirmwareVersion] minAppVersion[$minAppVersion]"
            )

            // All three fields are required; a value made only of whitespace counts as missing.
            if (md5.isNullOrBlank() || releaseVer.isNullOrBlank() || binFileName.isNullOrBlank()) {
                Logger.w(
                    TAG,
                    "flowConfig2Model >>> some params invalid: firmwareMD5[$md5] releaseVer[$releaseVer] binFileName[$binFileName]"
                )
                emit(null)
                return@transform
            }

            // 检测固件版本是否合适
            if (!matchMinVersion(deviceFirmwareVer, minFirmwareVersion)) {
                Logger.w(
                    TAG, "flowConfig2Model() >>> fm version didn't meet min version requirement"
                )
                emit(null)
                return@transform
            }

            // 检测当前app版本是否合适
            val matchAppVer = matchMinVersion(appVersion, minAppVersion)
            if (!matchAppVer) {
                Logger.w(
                    TAG,
                    "flowConfig2Model() >>> app version didn't meet min version requirement"
                )
                emit(null)
                return@transform
            }

            // Tools.isGreaterThan must accept the remote release against the device's current
            // version; otherwise no update is offered.
            val result = versionCompare(releaseVer, deviceFirmwareVer)
            if (!result) {
                Logger.w(TAG, "flowConfig2Model() >>> version compare didn't pass")
                emit(null)
                return@transform
            }

            // md5 is non-blank at this point, so the file name is built from the MD5 and the
            // version, and the pid fallback in prepareFile is not used.
            val filePath = prepareFile(context, md5, releaseVer)
            if (filePath.isNullOrBlank()) {
                Logger.w(TAG, "flowConfig2Model() >>> empty file")
                emit(null)
                return@transform
            }

            // For special products the wrapper's baseUrl comes from PartyBoxOTAHelper, and the bin
            // name is appended to it.
            val remoteBinUrl = if (useSpecialOTA(pid)) {
                baseUrl + binFileName
            } else {
                host + binFileName
            }

            Logger.d(TAG, "flowConfig2Model >>> filePath:$filePath\nremoteBinUrl:$remoteBinUrl")

            // May download over the network on the calling thread; true means the file at filePath
            // now matches md5.
            val localCheckResult = checkLocalOrDownload(filePath, md5, remoteBinUrl)
            if (!localCheckResult) {
                Logger.w(TAG, "flowConfig2Model() >>> can't check local or download")
                emit(null)
                return@transform
            }

            // The wireless mic fields keep their defaults; this model describes only the main
            // firmware.
            val model = RemoteUpdateModel(
                md5 = md5,
                releaseVersion = releaseVer,
                remoteUrl = remoteBinUrl,
                localFilePath = filePath,
                whatsNewMap = otaConfig.firmware?.whatsNewMap
            )

            Logger.i(TAG, "flowConfig2Model() >>> suc. $model")
            emit(model)
        }
    }

    /**
     * Fallback, used only when the main firmware path gives null. It ignores the contents of
     * otaConfig and baseUrl, and the result depends only on the device flag. The model it builds
     * has no file, URL or MD5, only the mic target version and its release notes.
     */
    private fun flowMicConfig2Model(
        context: Context,
        otaConfig: OtaConfig,
        baseUrl: String?,
        wirelessMicOtaConfig: OtaConfig? = null,
        device: PartyBoxDevice? = null
    ): Flow<RemoteUpdateModel?> {
        return flowOf(otaConfig).transform { _ ->
            val micVer = wirelessMicOtaConfig?.firmware?.toString()
            Logger.d(TAG, "flowMicConfig2Model() >>> releaseVer[$micVer]")

            // The == true test treats a null device or a null flag as not available, so null is
            // emitted.
            if (device?.isWirelessMicOtaAvailable == true) {
                val model = RemoteUpdateModel(
                    wirelessMicTargetVersion = wirelessMicOtaConfig?.firmware?.version,
                    wirelessMicWhatsNewMap = wirelessMicOtaConfig?.firmware?.whatsNewMap
                )

                Logger.i(TAG, "flowConfig2Model() >>> suc. $model")
                emit(model)
            } else {
                Logger.w(
                    TAG,
                    "flowConfig2Model() >>> didn't meet min version requirement"
                )
                emit(null)
            }
        }
    }

    /**
     * 检测文件是否存在，md5是否匹配
     * 不存在或不匹配就从云端下载
     * */
    private fun checkLocalOrDownload(filePath: String, md5: String, url: String): Boolean {
        // 检测本地
        if (FileUtil.isFileExist(filePath) && checkMD5(filePath, md5)) {
            Logger.i(TAG, "checkLocalOrDownload() >>> local check pass.")
            return true
        }
        // Reached when the file is missing or its MD5 did not match; removes any leftover file
        // before the download.
        FileUtil.deleteFile(filePath)

        // 从服务器下载，并检测md5
        Logger.i(TAG, "checkLocalOrDownload() >>> start download OTA bin")
        // True only when the download wrote the file and its MD5 then matched.
        val downloadResult = downloadAndCheckMD5(filePath, md5, url)

        if (!downloadResult) {
            Logger.w(TAG, "checkLocalOrDownload() >>> download or MD5 check fail.")
            return false
        }

        Logger.i(TAG, "checkLocalOrDownload() >>> download suc.")
        return true
    }

    /**
     * 构建固件下载文件路径
     * @param ctx
     * @param md5 可以为空
     * @param ver 版本号
     * */
    private fun prepareFile(ctx: Context, md5: String?, ver: String): String? {
        // Firmware files live in a Firmware folder under the app's private filesDir.
        val cacheDir = File(ctx.filesDir, FIRMWARE)
        if (!asDir(cacheDir)) {
            Logger.w(
                TAG, "prepareFile() >>> fail to mkdir for firmware bin file. " +
                        "target path:" + cacheDir.absolutePath
            )
            return null
        }

        // With md5 "ab12" and ver "1.0.3" this gives "ab12_1.0.3.bin". If the same version ships
        // with a different MD5, it gets a separate file name.
        val filePath = (md5 ?: pid) + "_" + ver + ".bin"
        return cacheDir.absolutePath + File.separator + filePath
    }


    /**
     * Wraps Tools.isGreaterThan and only adds a log on failure; the debug[false] in the log is
     * fixed text.
     */
    private fun versionCompare(remoteVer: String, localVer: String): Boolean {
        val result = Tools.isGreaterThan(remoteVer, localVer)
        if (!result) {
            Logger.w(
                TAG,
                "flowConfig2Model() >>> version check not pass. remote[$remoteVer] local[$localVer] debug[false] testMode[${getTestMode()}]"
            )
        }
        return result
    }

    private fun asDir(dir: File): Boolean {
        return dir.let {
            // True for an existing directory, or when mkdir creates the last path level. If a
            // regular file has the same name, this returns false and prepareFile gives null.
            it.exists() && it.isDirectory || it.mkdir()
        }
    }

    /**
     * 解析远程ota配置, 并把远程ota配置转为 [RemoteUpdateModel]
     * */
    fun execute(context: Context, device: PartyBoxDevice? = null) {
        // Calls on the same instance run one at a time, and each one blocks its thread for network
        // and file work.
        synchronized(this) {
            val time = System.currentTimeMillis()
            // catch logs an exception and ends the flow without emitting, so firstOrNull gives
            // null and this falls into the failure branch below.
            val wrapper = runBlocking {
                partyConfigFlowFactory(pid)
                    .catch { exception ->
                        Logger.e(
                            TAG,
                            "execute() >>> exception while executing ota config flow:$exception"
                        )
                    }
                    .firstOrNull()
            }
            val config = wrapper?.config
            if (wrapper == null || config == null) {
                Logger.e(TAG, "execute() >>> fail to get otaConfig")
                runOnUiThread { listener.onCompletion(null) }
                return
            }
            // Inside run, this@run is config. Because of the Elvis operator, the mic flow runs
            // only when the main flow gives null, including when it throws.
            val model = config.run {
                runBlocking {
                    flowConfig2Model(context, this@run, wrapper.baseUrl)
                        .catch { exception ->
                            Logger.e(
                                TAG,
                                "execute() >>> exception while executing flow config 2 model:$exception"
                            )
                        }
                        .firstOrNull()
                } ?: runBlocking {
                    flowMicConfig2Model(
                        context,
                        this@run,
                        wrapper.baseUrl,
                        wrapper.wirelessMicOtaConfig,
                        device
                    )
                        .catch { exception ->
                            Logger.e(
                                TAG,
                                "execute() >>> exception while executing flow mic config 2 model:$exception"
                            )
                        }
                        .firstOrNull()
                }
            }

            if (model == null) {
                Logger.e(TAG, "execute() >>> fail to map otaConfig to model")
                runOnUiThread { listener.onCompletion(null) }
            } else {
                // The elapsed time is logged in whole seconds, rounded down: 2500 ms logs as 2.
                val execTimeMs = System.currentTimeMillis()
                Logger.i(
                    TAG,
                    "execute() >>> complete with time[${(execTimeMs - time) / 1000}]s"
                )
                // Every path through execute ends in one onCompletion call posted with
                // runOnUiThread.
                runOnUiThread { listener.onCompletion(model) }
            }
        }
    }

    /**
     * The hash is compared ignoring case; a null or blank hash counts as a mismatch. On a mismatch
     * the file is deleted here, so callers start again from a missing file.
     */
    private fun checkMD5(filePath: String, targetMD5: String): Boolean {
        val localFileMD5 = Md5Util.calculateMD5(filePath)
        Logger.i(
            TAG,
            "checkMD5() >>> local.MD5[$localFileMD5] target.MD5[$targetMD5] filePath:$filePath"
        )
        if (!localFileMD5.isNullOrBlank() && localFileMD5.equals(targetMD5, ignoreCase = true)) {
            Logger.i(TAG, "checkMD5() >>> MD5 match")
            return true
        } else {
            Logger.i(TAG, "checkMD5() >>> MD5 not match, delete file")
            FileUtil.deleteFile(filePath)
            return false
        }
    }

    /**
     * This extension is inline, so a return inside block leaves download itself, and disconnect
     * still runs in finally.
     */
    private inline fun <T> HttpURLConnection.use(block: () -> T): T {
        try {
            return block()
        } finally {
            disconnect()
        }
    }

    private fun downloadAndCheckMD5(filePath: String, md5: String, serverUrl: String): Boolean {
        Logger.i(
            TAG,
            "downloadAndCheckMD5() >>> filePath[$filePath]\nmd5[$md5]\nserverURl[$serverUrl]"
        )

        // Deletes first so the new download never mixes with an earlier file.
        FileUtil.deleteFile(filePath)
        return if (download(serverUrl, filePath) && checkMD5(filePath, md5)) {
            Logger.i(TAG, "downloadAndCheckMD5() >>> suc")
            true
        } else {
            Logger.e(TAG, "downloadAndCheckMD5() >>> fail")
            false
        }
    }

    /**
     * Returns true once the whole stream has been copied; the size is not checked against
     * contentLength, and the MD5 check that follows covers content.
     */
    private fun download(serverUrl: String, targetFilePath: String): Boolean {
        if (targetFilePath.isBlank()) {
            Logger.e(TAG, "download() >>> illegal fileName")
            return false
        }

        val dstFile = File(targetFilePath)

        // The parent folder is expected to exist already, since prepareFile made it.
        if (!dstFile.exists() && !FileUtil.createFile(targetFilePath)) {
            Logger.e(TAG, "download() >>> fail to create file: $targetFilePath")
            return false
        }

        try {
            // A URL whose connection is not an HttpURLConnection ends here with false.
            val conn = URL(serverUrl).openConnection() as? HttpURLConnection
                ?: run {
                    Logger.e(
                        TAG,
                        "download() >>> fail to open Http URL connection from url."
                    )
                    return false
                }

            conn.use {
                // Set before inputStream opens the connection; the connect timeout is 60000 ms,
                // which is 60 s.
                conn.connectTimeout = 60000
                conn.inputStream.use { input ->
                    if (conn.contentLength == 0) {
                        Logger.w(TAG, "download() >>> content is empty")
                        return false
                    }

                    // Despite its name, asyncWrite copies the data on the current thread and
                    // closes the file stream.
                    asyncWrite(FileOutputStream(dstFile), input)

                    return true
                }
            }
        } catch (exception: Exception) {
            // Any failure, including an IOException thrown by asyncWrite, turns into false here.
            Logger.e(TAG, "download() >>> exception while downloading:$exception")
            return false
        }
    }

    @Throws(IOException::class)
    private fun asyncWrite(output: FileOutputStream, input: InputStream) {
        output.use { safeOutput ->
            val byte = ByteArray(1024 * 10)
            var bufferRead: Int
            var fileSize = 0

            Logger.d(TAG, "asyncWrite() >>> start")

            // also stores the count from each read; the loop ends when read returns -1 at end of
            // stream.
            while (input.read(byte).also { bufferRead = it } != -1) {
                safeOutput.write(byte, 0, bufferRead)
                fileSize += bufferRead
            }

            Logger.i(TAG, "asyncWrite() >>> finish OTA Downloaded fileSize =$fileSize")
        }
    }

    /**
     * 判断当前app/firmware版本号是否满足[minVersion]最低版本号
     * @param current 当前版本
     * @param minVersion 最低版本号
     * */
    private fun matchMinVersion(current: String, minVersion: String?): Boolean {
        // Test mode skips both the minimum firmware check and the minimum app check.
        if (getTestMode()) {
            return true
        }
        // A missing or blank minimum means there is no requirement.
        if (minVersion.isNullOrBlank()) {
            return true
        }
        Logger.i(
            TAG,
            "matchMinVersion() >>> check meet min ver req. current[$current] minVersion[$minVersion]"
        )
        // The requirement is met when Tools.isGreaterOrEqual accepts current against minVersion.
        return Tools.isGreaterOrEqual(current, minVersion)
    }


    /**
     * Emits at most one wrapper. A blank pid is filtered out and a null from the helper is dropped
     * by mapNotNull. Either way the flow is empty, so execute reports null.
     */
    private fun partyConfigFlowFactory(pid: String): Flow<OtaConfigWrapper> {
        return flowOf(pid)
            .filterNotBlank()
            .mapNotNull { pid ->
                if (useSpecialOTA(pid)) {
                    // The helper gets the device firmware version. Its wrapper has no wireless mic
                    // config, so the mic fallback finds no mic version or release notes.
                    PartyBoxOTAHelper.getPartyBox120320OtaConfig(pid, deviceFirmwareVer)?.run {
                        OtaConfigWrapper(otaConfig, baseUrl = baseUrl)
                    }
                } else {
                    // Positional arguments: the main config, the wireless mic config, and no base
                    // URL, because these products use host instead.
                    OtaConfigWrapper(
                        AppConfigurationUtils.getOtaConfig(pid),
                        AppConfigurationUtils.getWirelessMicOtaConfig(pid),
                        null
                    )
                }
            }
    }

    /**
     * Only products that Tools reports as PartyBox120 or PartyBox320 use the helper config and
     * baseUrl.
     */
    private fun useSpecialOTA(partyId: String): Boolean {
        return Tools.isPartyBox120(partyId) || Tools.isPartyBox320(partyId)
    }

    private fun Flow<String>.filterNotBlank(): Flow<String> = this.filterNot { it.isBlank() }

    companion object {
        private const val TAG = "PartyOtaFetchTask"
        private const val FIRMWARE = "Firmware"
    }

    /**
     * Holds a config source; baseUrl has no default, so every caller must pass it, even as null.
     */
    data class OtaConfigWrapper(
        val config: OtaConfig? = null,
        val wirelessMicOtaConfig: OtaConfig? = null,
        val baseUrl: String?
    )
}
