/*
 * Looks up the OTA configuration for one product id, decides whether a firmware update applies to
 * this device, and makes sure the matching firmware binary is on local storage before reporting
 * it. execute() runs two flows one after the other on the calling thread: partyConfigFlowFactory
 * gives the config, then flowConfig2Model checks it, builds a local path and reuses a cached bin
 * or downloads a new one, checking its MD5. The resulting RemoteUpdateModel, or null on any
 * failure, is posted to the listener through runOnUiThread. In test mode the minimum-version
 * checks accept everything.
 */
package com.quavorio.ota

import android.content.Context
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

class PartyBoxDeviceOtaFetchTask(

    private val pid: String,
    private val appVersion: String,
    private val deviceFirmwareVer: String,
    private val listener: FirmwareUpdateStatus
) {

    companion object {
        private const val TAG = "PartyBoxDeviceOtaFetchTask"

        private const val FIRMWARE = "Firmware"
    }

    /**
     * Resolved once when the object is built; it is the URL prefix for bin files unless the pid
     * takes the special OTA path, where the config's baseUrl is used instead.
     */
    private val host = AppConfigurationUtils.getOtaRootPath(pid)

    init {
        Logger.i(
            TAG,
            "init >>> pid[$pid]\n" +
                    "appVersion[$appVersion]\n" +
                    "firmwareVer[$deviceFirmwareVer]\n" +
                    "host[$host]\n" +
                    "testMode[${getTestMode()}]"
        )
    }

    /**
     * Read on every call, so a change to the debug flag takes effect without a new instance.
     */
    private fun getTestMode(): Boolean = DebugConfigKey.circleUpgrade

    /**
     * baseUrl is always null on the regular config path; only the special path can fill it.
     */
    data class OtaConfigWrapper(
        val config: OtaConfig?,
        val baseUrl: String?
    )

    /**
     * 将OtaConfig转换为RemoteUpdateModel的Flow
     */
    private fun flowConfig2Model(
        context: Context,
        config: OtaConfig,
        baseUrl: String?
    ): Flow<RemoteUpdateModel?> = flowOf(config).transform {
        /**
         * These three values are required, while the two minimum versions below are optional.
         */
        val firmwareMD5 = it.firmware?.md5
        val releaseVer = it.firmware?.version
        val binFileName = it.firmware?.binPath

        val minFirmware = it.firmware?.minFirmwareVersion
        val minAppVersion = it.firmware?.minAppVersion

        Logger.d(
            TAG,
            "flowConfig2Model() >>> firmwareMD5[$firmwareMD5] releaseVer[$releaseVer] binFileName[$binFileName] " +
                    "minFirmware[$minFirmware] minAppVersion[$minAppVersion]"
        )

        /**
         * Emitting null, rather than emitting nothing, makes firstOrNull in execute return null,
         * so the listener is told there is no update.
         */
        if (firmwareMD5.isNullOrBlank()
            || releaseVer.isNullOrBlank()
            || binFileName.isNullOrBlank()
        ) {
            Logger.w(
                TAG,
                "flowConfig2Model >>> some params invalid: firmwareMD5[$firmwareMD5] releaseVer[$releaseVer] binFileName[$binFileName]"
            )
            emit(null)
            return@transform
        }

        /**
         * Checks run in a fixed order: device firmware minimum, then app minimum, then whether the
         * release is newer. Only after all three pass does any file work or network access happen.
         */
        if (!matchMinVersion(deviceFirmwareVer, minFirmware)) {
            Logger.w(TAG, "flowConfig2Model() >>> fm version didn't meet min version requirement")
            emit(null)
            return@transform
        }
        if (!matchMinVersion(appVersion, minAppVersion)) {
            Logger.w(TAG, "flowConfig2Model() >>> app version didn't meet min version requirement")
            emit(null)
            return@transform
        }
        if (!versionCompare(releaseVer, deviceFirmwareVer)) {
            Logger.w(TAG, "flowConfig2Model() >>> version compare didn't pass")
            emit(null)
            return@transform
        }

        /**
         * This only makes sure the folder exists and builds the path; the file itself is not
         * created here.
         */
        val filePath = prepareFile(context, firmwareMD5, releaseVer)
        if (filePath.isNullOrBlank()) {
            Logger.w(TAG, "flowConfig2Model() >>> empty file")
            emit(null)
            return@transform
        }

        /**
         * This local shadows the field, so the special path can use a null baseUrl, which would
         * produce a URL starting with "null".
         */
        val host = if (pid.useSpecialOTA()) baseUrl else host

        val remoteBinUrl = "$host$binFileName"

        Logger.d(
            TAG,
            "flowConfig2Model >>> filePath:$filePath\nremoteBinUrl:$remoteBinUrl"
        )

        // 校验本地或者下载
        if (!checkLocalOrDownload(filePath, firmwareMD5, remoteBinUrl)) {
            Logger.w(TAG, "flowConfig2Model() >>> can't check local or download")
            emit(null)
            return@transform
        }
        val model = RemoteUpdateModel(
            md5 = firmwareMD5,
            releaseVersion = releaseVer,
            remoteUrl = remoteBinUrl,
            localFilePath = filePath,
            whatsNewMap = it.firmware?.getWhatsNewMap(),
        )
        Logger.i(TAG, "flowConfig2Model() >>> suc. $model")
        emit(model)
    }

    /**
     * 校验本地是否存在此文件，不一致则下载
     */
    private fun checkLocalOrDownload(
        filePath: String, firmwareMD5: String, remoteBinUrl: String
    ): Boolean {
        // 校验本地
        if (FileUtil.isFileExist(filePath) && checkMD5(filePath, firmwareMD5)) {
            Logger.i(TAG, "checkLocalOrDownload() >>> local check pass.")
            return true
        }

        // Removes whatever is at the path, such as a file with a different MD5, before a fresh
        // download.
        FileUtil.deleteFile(filePath)

        Logger.i(TAG, "checkLocalOrDownload() >>> start download OTA bin")

        // 下载
        val downloadAndCheckMD5 = downloadAndCheckMD5(filePath, firmwareMD5, remoteBinUrl)
        if (!downloadAndCheckMD5) {
            Logger.w(TAG, "checkLocalOrDownload() >>> download or MD5 check fail.")
            return false
        }
        Logger.i(TAG, "checkLocalOrDownload() >>> download suc.")
        return true
    }

    private fun prepareFile(ctx: Context, md5: String?, ver: String): String? {
        val folder = File(ctx.filesDir, FIRMWARE)
        // asDir returns a non-null Boolean, so this is the same as a plain negation.
        if (false == folder.asDir()) {
            Logger.w(
                TAG,
                "prepareFile() >>> fail to mkdir for firmware bin file. target path:${folder.absolutePath}"
            )
            return null
        }
        // An MD5 "ab12" and version "2.1" give "ab12_2.1.bin"; because the MD5 is in the name,
        // each build has its own cache file.
        val fileName = "${md5 ?: pid}_$ver.bin"
        return folder.absolutePath + File.separator + fileName
    }

    /**
     * 比较两个版本号
     * @return true -> remote > local
     */
    private fun versionCompare(remoteVer: String, localVer: String): Boolean {
        // The result is exactly Tools.isGreaterThan(remote, local); this method only adds logging
        // on a false result.
        val compare = Tools.isGreaterThan(remoteVer, localVer)
        if (!compare) {
            Logger.w(
                TAG,
                "flowConfig2Model() >>> version check not pass. " +
                        "remote[$remoteVer] local[$localVer] debug[false] " +
                        "testMode[${getTestMode()}]"
            )
        }
        return compare
    }

    /**
     * && binds tighter than ||, so an existing directory is accepted without mkdir. A plain file
     * with the same name makes mkdir fail, which returns false.
     */
    private fun File.asDir(): Boolean = this.exists() && this.isDirectory || this.mkdir()


    /**
     * The config lookup and any download run on the calling thread through runBlocking. Only the
     * listener callbacks are posted to the UI thread.
     */
    fun execute(context: Context) {
        // Serializes concurrent execute calls on the same instance, so two calls cannot download
        // to the same file path at once.
        synchronized(this) {
            val current = System.currentTimeMillis()
            val otaConfig = runBlocking {
                // catch logs the error and ends the flow without emitting, so firstOrNull returns
                // null and the null branch below handles it.
                partyConfigFlowFactory(pid).catch {
                    Logger.e(TAG, "execute() >>> exception while executing ota config flow:$it")
                }.firstOrNull()
            }

            // A missing wrapper and a wrapper with a null config both end in onCompletion(null).
            if (otaConfig == null || otaConfig.config == null) {
                Logger.e(TAG, "execute() >>> fail to get otaConfig")
                runOnUiThread {
                    listener.onCompletion(null)
                }
                return
            }
            val model = runBlocking {
                flowConfig2Model(
                    context,
                    otaConfig.config,
                    otaConfig.baseUrl
                ).catch {
                    Logger.e(TAG, "execute() >>> exception while executing flow config 2 model:$it")
                }.firstOrNull()
            }

            if (model == null) {
                Logger.e(TAG, "execute() >>> fail to map otaConfig to model")
                runOnUiThread {
                    listener.onCompletion(null)
                }
                return
            }
            // Integer division truncates, so 2500 ms is logged as 2 s.
            Logger.i(
                TAG,
                "execute() >>> complete with time[${(System.currentTimeMillis() - current) / 1000}]s"
            )

            runOnUiThread {
                listener.onCompletion(model)
            }
        }
    }

    private fun checkMD5(filePath: String, targetMD5: String): Boolean {
        val md5 = Md5Util.calculateMD5(filePath)
        Logger.i(TAG, "checkMD5() >>> local.MD5[$md5] target.MD5[$targetMD5] filePath:$filePath")
        // 检查下载的升级包MD5的完整性
        if ((md5 != null && md5.isNotBlank()) && md5.equals(targetMD5, true)) {
            Logger.i(TAG, "checkMD5() >>> MD5 match")
            return true
        }
        Logger.i(TAG, "checkMD5() >>> MD5 not match, delete file")
        FileUtil.deleteFile(filePath)
        return false
    }

    /**
     * 下载，并校验md5
     * @param filePath
     * @param md5
     * @param serverUrl  bin文件下载的serverUrl
     * @return true -> 下载，校验成功
     */
    private fun downloadAndCheckMD5(
        filePath: String,
        md5: String,
        serverUrl: String
    ): Boolean {
        Logger.i(
            TAG,
            "downloadAndCheckMD5() >>> filePath[$filePath]\nmd5[$md5]\nserverURl[$serverUrl]"
        )

        // Deleting first means no earlier partial content can survive; download recreates the
        // empty file.
        FileUtil.deleteFile(filePath)

        // 下载文件
        if (download(serverUrl, targetFilePath = filePath)) {
            if (checkMD5(filePath, md5)) {
                Logger.i(TAG, "downloadAndCheckMD5() >>> suc")
                return true
            }
        }
        Logger.e(TAG, "downloadAndCheckMD5() >>> fail")
        return false
    }

    private fun download(serverUrl: String, targetFilePath: String?): Boolean {
        if (targetFilePath.isNullOrBlank()) {
            Logger.e(TAG, "download() >>> illegal fileName")
            return false
        }
        val targetFile = File(targetFilePath)

        if (targetFile.exists().not() && !FileUtil.createFile(targetFilePath)) {
            Logger.e(TAG, "download() >>> fail to create file: $targetFilePath")
            return false
        }

        try {
            // A URL whose connection is not an HttpURLConnection, such as a file: URL, fails here
            // instead of throwing a cast error.
            val connection = URL(serverUrl).openConnection() as? HttpURLConnection
                ?: run {
                    Logger.e(TAG, "download() >>> fail to open Http URL connection from url.")
                    return false
                }
            // Only the connect timeout is set; reads use the connection's default timeout.
            connection.connectTimeout = 60_000
            connection.use {
                connection.inputStream.use { input ->
                    val fileSize = connection.contentLength
                    // contentLength is -1 when the server does not send a length, so only an
                    // explicit zero is rejected and unknown lengths are still streamed.
                    if (fileSize != 0) {
                        FileOutputStream(targetFile).asyncWrite(input!!)
                    } else {
                        Logger.w(TAG, "download() >>> content is empty")
                        return false
                    }
                }
            }
            // Success here only means the stream was copied; the MD5 check in downloadAndCheckMD5
            // is what validates the content.
            return true
        } catch (e: Exception) {
            Logger.e(TAG, "download() >>> exception while downloading:$e")
            return false
        }
    }

    /**
     * Copies the input in 10240-byte chunks on the calling thread until read returns -1, then
     * closes this output stream through use; the input is closed by the caller's use.
     */
    private fun FileOutputStream.asyncWrite(
        input: InputStream
    ) {
        use { out ->
            var count = 0
            val bytes = ByteArray(10240)
            Logger.d(TAG, "asyncWrite() >>> start")
            do {
                val read = input.read(bytes)
                if (read == -1) break
                out.write(bytes, 0, read)
                count = count + read
            } while (true)
            Logger.i(TAG, "asyncWrite() >>> finish OTA Downloaded fileSize =" + count)
        }
    }


    /**
     * HttpURLConnection is not Closeable, so this inline helper stands in for use. Because it is
     * inline, the return false inside download's lambda leaves download directly, and disconnect
     * still runs in finally.
     */
    private inline fun <T> HttpURLConnection.use(block: () -> T) {
        try {
            block()
        } finally {
            disconnect()
        }
    }

    /**
     * @return true --> 可以升级
     */
    internal fun matchMinVersion(current: String, minVersion: String?): Boolean {
        // Test mode skips the minimum checks only; versionCompare still requires a newer release.
        if (getTestMode()) {
            return true
        }
        // A null or blank minimum means no requirement, so the version passes.
        if (minVersion.isNullOrBlank().not()) {
            Logger.i(
                TAG,
                "matchMinVersion() >>> check meet min ver req. current[$current] minVersion[$minVersion]"
            )
            return Tools.isGreaterOrEqual(current, minVersion!!)
        }

        return true
    }

    private fun partyConfigFlowFactory(pid: String): Flow<OtaConfigWrapper> {
        // A blank pid is filtered out, and so is a null result from the special helper through
        // mapNotNull. Either way the flow is empty and execute reports null.
        return flowOf(pid).filterNotBlank().mapNotNull {
            if (it.useSpecialOTA()) {
                PartyBoxOTAHelper.getPartyBox120320OtaConfig(it, deviceFirmwareVer)?.let {
                    OtaConfigWrapper(
                        it.otaConfig,
                        it.baseUrl
                    )
                }
            } else {
                OtaConfigWrapper(AppConfigurationUtils.getOtaConfig(it), null)
            }
        }
    }

    internal fun String.useSpecialOTA(): Boolean {
        // Decides both which config source is used and whether the bin URL prefix comes from
        // baseUrl or from the field host.
        return Tools.isPartyBox120(this) || Tools.isPartyBox320(this)
    }

    private fun Flow<String>.filterNotBlank() = filterNot { it.isNullOrBlank() }

}
