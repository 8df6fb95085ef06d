/*
 * Runs one firmware update for a single device as a coroutine flow. The image comes from the
 * offline path or from a download whose MD5 must match. The flow connects over BR/EDR or GATT and
 * streams the image at the offsets the device asks for, then waits for the device to reboot,
 * reconnect and report the target version. setState reports each phase to the observer, and
 * startFlow does nothing unless the state is Idle; the failure and success paths shown end in
 * Idle, with a V5OtaError on failure. Work runs on a Main-bound scope, except download (IO) and
 * transfer file I/O (a single-thread dispatcher); a separate timed progress job runs during
 * install until verification cancels it, and exit() tears everything down.
 */
package com.quavorio.ota.v5

import android.content.Context
import com.ralteto.one.configuration.ProductCatalog
import com.blankj.utilcode.util.Utils
import com.quavorio.connect.syncBrEdrConnectWithTimeout
import com.quavorio.connect.syncInsecureGattConnectWithTimeout
import com.quavorio.connect.disconnectBrEdr
import com.quavorio.connect.syncWaitV5BleOnline
import com.quavorio.connect.syncWaitV5DeviceOnlineAndLEReconnectWithTimeout
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.EnumScanPerformance
import com.quavorio.discover.ScanManager
import com.quavorio.discover.bean.DeviceConnection
import com.quavorio.discover.bean.bt.BtDeviceInfo
import com.quavorio.discover.util.Tools
import com.quavorio.download.DownloadSetQueue
import com.quavorio.log.Logger
import com.quavorio.log.Logger2
import com.quavorio.transportProtocolOf
import com.quavorio.v5protocol.bean.V5OtaNotification
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5FirmwareVersion
import com.quavorio.v5protocol.bean.devinfofeat.V5PrepareOtaPath
import com.quavorio.v5protocol.bean.devinfofeat.v5ClzDevInfoFeatIDMap
import com.ralteto.one.configuration.model.Firmware
import com.quavorio.v5protocol.command.DevInfoRequest
import com.quavorio.v5protocol.command.devInfoResponseParser
import com.quavorio.util.Md5Util as Md5Utils
import java.io.File
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.withContext

/**
 * Implements CoroutineScope by delegating to the Main-based scope below, so bare launch calls in
 * this class run on the main thread and are all cancelled by exit(). firmware is only read for its
 * md5, version and path, and download() is skipped when offlineOtaFilePath is non-empty.
 */
class V5OtaTask(
    private var device: DeviceConnection,
    /**非离线OTA模式下，该参数必传*/
    private val firmware: Firmware?,
    private val isCircleUpdate: Boolean,
    private val observer: V5OtaObserver,
    /**离线ota模式的路径*/
    private val offlineOtaFilePath: String?
) : CoroutineScope {

    companion object {
        private const val TAG = "V5OtaTask"
    }

    /**
     * The handler only logs uncaught exceptions, so a crash inside a launched job ends that job
     * without ending the app or reaching the observer.
     */
    private val scope = CoroutineScope(Dispatchers.Main + CoroutineExceptionHandler { _, throwable ->
        Logger.error(TAG, "coroutine exception ${throwable.stackTraceToString()}")
    })
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Lazily created thread, named with the device uuid, on which startTransfer does its blocking
     * file reads and device sends; exit() closes it.
     */
    private val dispatcher: ExecutorCoroutineDispatcher by lazy {
        newSingleThreadContext("v5OtaCtx_${device.uuid}")
    }
    /**
     * Created on first access under the app's files directory, and holds downloaded images across
     * runs.
     */
    private val firmwareDir: File by lazy {
        File(Utils.getApp().filesDir, "V5PortableFirmware").also {
            if (!it.exists()) {
                it.mkdir()
            }
        }
    }
    /**
     * Keyed by md5 and version, so a second run for the same firmware writes to the same file
     * name, and cleanOldFiles keeps that name.
     */
    private val firmwareFileName: String by lazy { "${firmware?.md5}_${firmware?.version}.bin" }

    /**
     * Volatile because startFlow reads it to refuse a second start while a flow is running, and it
     * is written from several coroutines.
     */
    @Volatile
    private var state: V5OtaState = V5OtaState.Idle
    /**
     * Drops repeated states: a call whose state equals the current one does not notify the
     * observer, even when it carries an error.
     */
    private fun setState(newState: V5OtaState, error: V5OtaError? = null) {
        if (newState != state) {
            state = newState
            observer.onStateChanged.invoke(newState, error)
        }
    }

    /**
     * Opened read-only by startTransfer and closed in its finally block and again by exit().
     */
    private var otaFile: RandomAccessFile? = null

    // install state management
    private var installJob: Job? = null
    /**
     * Created fresh by startInstall and completed with true by checkForFWVersion once a version
     * read has been attempted.
     */
    private var installResult: CompletableDeferred<Boolean>? = null

    /**
     * Zero means no progress sample yet; computeRemainingMillis uses it as the time of the
     * previous sample.
     */
    private var lastTickMillis: Long = 0L
    /**
     * Percentage 0..100 shared by the transfer loop and the install progress job, and always
     * written on Main.
     */
    private var progress = 0

    private var flowJob: Job? = null

    /**
     * Raises scan performance for the whole update so the rebooted device is found quickly, and
     * removes stale images before any download.
     */
    init {
        val context = Utils.getApp()
        ScanManager.setScanPerformance(context, EnumScanPerformance.HIGH)
        cleanOldFiles()
    }

    /**
     * Looks the device up again in DeviceStore by uuid (an empty string when uuid is null) and
     * replaces the held connection before connecting GATT; it returns false when the device is not
     * in the store.
     */
    private suspend fun checkBleConnection(): Boolean {
        val uuid = device.uuid
        val btDevice = DeviceStore.findDevice(uuid ?: "")
        if (btDevice != null && btDevice is DeviceConnection) {
            device = btDevice
            val context = Utils.getApp()
            return btDevice.syncInsecureGattConnectWithTimeout(context)
        } else {
            Logger.debug(TAG, "checkBleConnection fail. cannot find device.")
            return false
        }
    }

    /**
     * 检查当前进行的 OTA 目标版本是否与远端返回版本一致
     * @param targetVersion   正在升级的目标版本
     * @param newDevice       device连接conn
     * @param protocol   当前device是什么通道
     *
     */
    private suspend fun checkForFWVersion(
        targetVersion: String,
        newDevice: DeviceConnection,
        protocol: Int,
        context: Context
    ) {

        // Fixed pause before the first read, giving the freshly reconnected device time to answer
        // commands.
        Logger.debug(TAG, "checkForFWVersion() >>> waiting for device to be ready...")
        delay(5000)

        Logger.debug(
            TAG,
            "checkForFWVersion() >>> device connection state - " +
                    "isGattConnected: ${newDevice.isGattConnected()}, " +
                    "isBrEdrConnected: ${newDevice.isBrEdrConnected()}"
        )

        Logger.debug(TAG, "checkForFWVersion() >>> requesting firmware version on protocol[$protocol]...")
        // Protocol 1 means the read goes over the BR/EDR session; any other value goes over GATT.
        val isBredrConnected = protocol == 1
        var fwVersion = readFirmwareVersionWithRetry(
            newDevice = newDevice,
            isBredrConnected = isBredrConnected
        )
        val versionIsEmpty = fwVersion?.version.isNullOrEmpty()
        // An empty reply on BR/EDR with a live session is treated as a stale link: disconnect,
        // wait 300 ms, reconnect, then run the full retry read once more.
        if (versionIsEmpty && isBredrConnected) {
            Logger.warn(
                TAG,
                "checkForFWVersion() >>> BR/EDR read returned empty, checking if bluetoothGatt is null"
            )
            val hasSession = newDevice.bluetoothDevice()?.brEdrSession() != null
            if (hasSession) {
                Logger.warn(TAG, "checkForFWVersion() >>> BR/EDR session exists, forcing reconnect")
                newDevice.disconnectBrEdr()
                delay(300)
                val reconnected = newDevice.syncBrEdrConnectWithTimeout(context)
                if (!reconnected) {
                    Logger.error(TAG, "checkForFWVersion() >>> BR/EDR reconnect failed, firmware version remains null")
                } else {
                    Logger.warn(TAG, "checkForFWVersion() >>> BR/EDR reconnected, retrying firmware read")
                    fwVersion = readFirmwareVersionWithRetry(
                        newDevice = newDevice,
                        isBredrConnected = true
                    )
                }
            }
        }
        Logger.debug(TAG, "checkForFWVersion() >>> fwVersion response: ${fwVersion?.version}")
        Logger.debug(TAG, "checkForFWVersion() >>> newDevice.firmwareVersion: ${newDevice.firmwareVersion()}")
        Logger.debug(TAG, "checkForFWVersion() >>> targetVersion: $targetVersion")

        // The install progress job is stopped before the verdict, so it cannot later report its
        // own timeout failure; installResult completes with true whatever the version turns out to
        // be.
        finishInstallCheck()
        installResult?.complete(true)

        // Falls back from the reply to the connection's cached version, then to a literal; the
        // elvis only catches null, so an empty string from the reply reaches the isEmpty check
        // below.
        val actualVersion = fwVersion?.version ?: newDevice.firmwareVersion() ?: "0.0.0.0.0"
        if (actualVersion.isEmpty()) {
            Logger.error(TAG, "checkForFWVersion() >>> FAILED: firmware version is null, connection may have failed")
            setState(V5OtaState.Idle, V5OtaError.VerifyFail)
        } else {
            // Zero means equal. For example, an actual version of 1.2.3 against a target of 1.2.3
            // ends in Idle with no error, and any other result ends in Idle with VerifyFail.
            val versionResult = Tools.compareVersion(actualVersion, targetVersion)
            Logger.debug(TAG, "checkForFWVersion() >>> version comparison result: $versionResult (0 = equal)")

            if (versionResult != 0) {
                Logger.error(TAG, "checkForFWVersion() >>> FAILED: version mismatch - actual[$actualVersion] != target[$targetVersion]")
                setState(V5OtaState.Idle, V5OtaError.VerifyFail)
            } else {
                Logger.info(TAG, "checkForFWVersion() >>> SUCCESS: version verified - actual[$actualVersion] == target[$targetVersion]")
                Logger.debug(TAG, "OTA SUCCESS!!!")
                setState(V5OtaState.Idle)
            }
        }
    }

    private suspend fun readFirmwareVersionWithRetry(
        newDevice: DeviceConnection,
        isBredrConnected: Boolean,
        retryTimes: Int = 3,
        retryGapMs: Long = 1500L
    ): V5FirmwareVersion? {
        // With the defaults it makes at most 3 attempts and sleeps 1500 ms only between them, so
        // the added wait is at most 3000 ms; it returns the first reply whose version is
        // non-empty.
        repeat(retryTimes) { retryIndex ->
            val fwVersion = if (isBredrConnected) {
                // A missing BR/EDR session makes this attempt yield null, and the loop retries
                // instead of failing at once.
                newDevice.v5BrEdrSession()?.let { session ->
                    try {
                        // The !! throws inside the try when no entry matches, so a missing feature
                        // id is logged and treated as an empty reply.
                        val featId = V5DevInfoFeatID.entries
                            .firstOrNull { it.payloadClz == V5FirmwareVersion::class }!!
                        session.syncSendCommand(DevInfoRequest(listOf(featId)), devInfoResponseParser())
                            .data?.firstOrNull() as? V5FirmwareVersion
                    } catch (e: Exception) {
                        Logger.error(
                            "V5BaseBrEdrSession",
                            "parse device info feature data exception ${V5FirmwareVersion::class},${e.stackTraceToString()}"
                        )
                        null
                    }
                }
            } else {
                newDevice.gattSession?.let { session ->
                    try {
                        // GATT resolves the feature id through the class map, while BR/EDR scans
                        // the enum; both paths send the same DevInfoRequest.
                        val featId = v5ClzDevInfoFeatIDMap[V5FirmwareVersion::class]!!
                        session.syncSendCommand(DevInfoRequest(listOf(featId)), devInfoResponseParser())
                            .data?.firstOrNull() as? V5FirmwareVersion
                    } catch (e: Exception) {
                        Logger.error(
                            "V5GattSession",
                            "parse device info feature data exception ${V5FirmwareVersion::class},${e.stackTraceToString()}"
                        )
                        null
                    }
                }
            }
            val version = fwVersion?.version
            if (!version.isNullOrEmpty()) return fwVersion
            Logger.warn(
                TAG,
                "readFirmwareVersionWithRetry() >>> empty response, transport=${if (isBredrConnected) "BREDR" else "LE"}, retry=${retryIndex + 1}/$retryTimes"
            )
            // Skips the sleep after the final attempt so failure is returned at once.
            if (retryIndex < retryTimes - 1) {
                delay(retryGapMs)
            }
        }
        return null
    }

    /**
     * Runs from init; firmwareFileName is computed here for the first time, from firmware's md5
     * and version.
     */
    private fun cleanOldFiles() {
        firmwareDir.listFiles()?.forEach {
            // deleteOnExit only schedules removal when the JVM exits; nothing is deleted right
            // away.
            if (it.name != firmwareFileName && it.name != offlineOtaFilePath) {
                it.deleteOnExit()
            }
        }
    }

    /**
     * Throws on download failure or MD5 mismatch; startFlow turns either into DownloadFail.
     */
    private suspend fun download(): String? = withContext(Dispatchers.IO) {
        // progress is shared with Main-thread code, so it is reset there and not on the IO thread.
        withContext(Dispatchers.Main) {
            progress = 0
        }
        val pcode = device.productCode()!!
        val firmwareUrl =
            ProductCatalog.getFirmwareBaseUrl(pcode) + firmware?.path
        val otaFullFile = File(firmwareDir, firmwareFileName)

        Logger2.debug(TAG) { "start download firmware from server, url: $firmwareUrl, local path: ${otaFullFile.absolutePath}" }

        try {
            DownloadSetQueue.downloadAsFile(
                firmwareUrl,
                otaFullFile.absolutePath,
                null,
                false
            )
        } catch (exception: Throwable) {
            // Every download failure is rewrapped into one generic exception, so the caller cannot
            // tell the causes apart.
            throw Exception("http download fail")
        }

        val md5 = Md5Utils.calculateMD5(otaFullFile.absolutePath)
        // Case-insensitive, so an upper-case digest from the server matches the lower-case one
        // computed here; on mismatch the file is only scheduled for deletion at JVM exit.
        return@withContext if (!md5.equals(firmware?.md5, ignoreCase = true)) {
            otaFullFile.deleteOnExit()
            throw Exception("check md5 fail")
        } else {
            otaFullFile.absolutePath
        }
    }

    /**
     * Stops the timed install progress job so its final VerifyFail cannot fire.
     */
    private fun finishInstallCheck() {
        Logger.debug(TAG, "finishInstallCheck called")
        installJob?.cancel()
    }

    /**
     * Milliseconds that the wait for reconnection may take. With no product code it gives 600 *
     * 1000 = 600000; otherwise it gives rebootMinutes times 1000, so a value of 10 gives 10000.
     */
    private fun getTotalRemainMills(): Long {
        // 从产品目录获取重启时间，默认10分钟
        val maxRebootMins =
            device.productCode()?.let { ProductCatalog.rebootMinutes(it) }
        Logger.debug(TAG, "getTotalRemainMills>>>> maxRebootMins:$maxRebootMins")
        return (maxRebootMins?.times(1000L) ?: 600L * 1000L)
    }

    /**
     * Cancels any earlier job, then counts 0..100 with a delay of rebootMinutes * 1000 / 100 ms
     * per step. For example, 10 gives 100 ms per step, about 10.1 s in all, after which it reports
     * VerifyFail unless finishInstallCheck cancelled it first.
     */
    private fun launchInstallPercentageUpdateJob() {
        installJob?.cancel()
        // Launched on the task scope, not as a child of the calling coroutine, so only
        // finishInstallCheck, a later relaunch or exit() stops it.
        installJob = launch {
            for (x in 0..100) {
                progress = x
                observer.onProgress.invoke(x, computeRemainingMillis())

                // 将重启时间转换为毫秒，然后除以100（每个百分点的延迟时间）
                val perPercentDelay =
                    ProductCatalog.rebootMinutes(device.productCode() ?: "") * 1000L / 100
                delay(perPercentDelay)
            }
            // reaching 100% without a verified version means verification timed out
            setState(V5OtaState.Idle, V5OtaError.VerifyFail)
        }
    }

    /**
     * The estimate is steps left times the time since the previous call. For example, progress 40
     * and 500 ms since the last tick give 60 * 500 = 30000; the first call returns -1. Each call
     * also becomes the new reference tick.
     */
    private fun computeRemainingMillis(): Long {
        val currentTime = System.currentTimeMillis()
        val lastTs = lastTickMillis
        val remaining = if (lastTs == 0L) -1L else (100 - progress) * (currentTime - lastTs)
        lastTickMillis = currentTime
        return remaining
    }

    /**
     * 强制离开该流程，不再执行升级包传输操作
     */
    fun exit() {
        // Scanning is turned off before teardown begins.
        val context = Utils.getApp()
        ScanManager.setScanEnabled(context, false)
        // Tells the device to prepare the OTA path with reboot allowed, stops the install job,
        // closes the file, cancels every job of this task and frees the transfer thread, in that
        // order.
        launch {
            prepareOtaPath()
            finishInstallCheck()
            otaFile?.close()
            // This cancels the running coroutine too, but dispatcher.close() below is not a
            // suspending call, so it still runs.
            this@V5OtaTask.cancel()
            dispatcher.close()
        }
    }

    fun startFlow(context: Context) {
        Logger.debug(
            TAG,
            "start ota flow,the new firmware is: ${firmware?.version}, device version is: ${device.firmwareVersion()}, device ble address is: ${device.bleAddress}"
        )
        // Only an Idle task may start, so a second call during a running flow just returns.
        if (state != V5OtaState.Idle) {
            Logger.debug(TAG, "The OTA process is being executed")
            return
        }
        // Kept in flowJob; the state changes inside drive the observer through the phases.
        flowJob = launch {
            setState(V5OtaState.Downloading)
            Logger.debug(TAG, "start downloading.")
            // A non-empty offline path is used as-is, with no download and no MD5 check.
            val filePath =
                if (!offlineOtaFilePath.isNullOrEmpty()) offlineOtaFilePath else try {
                    download()
                } catch (e: Exception) {
                    // Cancellation is rethrown so that exit() stops the flow instead of reporting
                    // DownloadFail.
                    if (e is kotlin.coroutines.cancellation.CancellationException) throw e
                    Logger.error(TAG, "download exception ${e.stackTraceToString()}")
                    null
                }
            if (filePath.isNullOrEmpty()) {
                Logger.error(TAG, "ota failed,download fail")
                setState(V5OtaState.Idle, V5OtaError.DownloadFail)
                return@launch
            }

            // BR/EDR is used only for home Bluetooth OTA products with no active LE Audio link;
            // every other case uses GATT.
            val isHomeBtOta = ProductCatalog.isHomeBtOta(device.productCode())
            // 检查是否为LeAudio连接
            val isLeAudioActive = device.bluetoothDevice()?.isLeAudioActive() == true
            Logger2.debug(TAG) { "startFlow() >>> isHomeBtOta: $isHomeBtOta, isLeAudioActive: $isLeAudioActive" }

            // 蓝牙音箱本身OTA且没有LeAudio时使用BR/EDR连接，否则使用GATT连接
            if (isHomeBtOta && !isLeAudioActive) {
                // 蓝牙音箱本身OTA且没有LeAudio：使用BR/EDR连接
                val syncBrConnectionSuccess = device.syncBrEdrConnectWithTimeout(context)
                // The connect call returning true is not enough: the link must also report
                // connected, or the flow ends with BleConnctFail.
                if (syncBrConnectionSuccess) {
                    if (!device.isBrEdrConnected()) {
                        Logger2.error(TAG) { "syncTrans() >>> BR/EDR not connected after timeout" }
                        setState(V5OtaState.Idle, V5OtaError.BleConnctFail)
                        return@launch
                    }
                } else {
                    Logger2.error(TAG) { "syncTrans() >>> connect BR/EDR timeout" }
                    setState(V5OtaState.Idle, V5OtaError.BleConnctFail)
                    return@launch
                }
            } else {
                // 非蓝牙音箱本身OTA或已有LeAudio：使用GATT连接
                val syncConnectionSuccess = device.syncInsecureGattConnectWithTimeout(context)
                // Same double check as on BR/EDR: the connect result and then the live GATT state.
                if (syncConnectionSuccess) {
                    if (!device.isGattConnected()) {
                        Logger2.error(TAG) { "syncTrans() >>> GATT not connected after timeout" }
                        setState(V5OtaState.Idle, V5OtaError.BleConnctFail)
                        return@launch
                    }
                } else {
                    Logger2.error(TAG) { "syncTrans() >>> connect GATT timeout" }
                    setState(V5OtaState.Idle, V5OtaError.BleConnctFail)
                    return@launch
                }
            }
            // Scanning stops once the link is up, since only the connected device matters during
            // transfer.
            ScanManager.setScanEnabled(context, false)
            setState(V5OtaState.Transferring)
            Logger.debug(TAG, "start transfer.")
            // A false result covers no start reply, a lost chunk reply, an exception, or running
            // out of data before the device signals completion.
            val syncTranssuccess = startTransfer(filePath)
            if (syncTranssuccess) {
                setState(V5OtaState.Installing)
                Logger.debug(TAG, "start install.")
                val uuid = device.uuid
                Logger.debug(TAG, "uuid : $uuid")
                // The transport in use now selects how the device is reconnected and queried after
                // reboot.
                val transportProtocolOf = transportProtocolOf(device = device)
                syncInstallWaiting(
                    context = context,
                    uuid = uuid ?: "",
                    targetVersion = firmware?.version ?: "",
                    protocol = transportProtocolOf
                )
            } else {
                Logger.error(TAG, "ota failed,Transfer Fail")
                setState(V5OtaState.Idle, V5OtaError.TransferFail)
                return@launch
            }
        }
    }

    /**
     * Runs on the task's single thread; the observer and progress are only touched inside
     * withContext(Main).
     */
    private suspend fun startTransfer(otaFilePath: String): Boolean = withContext(dispatcher) {
        try {
            withContext(Dispatchers.Main) {
                progress = 0
            }

            otaFile?.close()
            // Any file left open by an earlier run is closed before reopening read-only.
            otaFile = RandomAccessFile(otaFilePath, "r")

            Logger.debug(TAG, "OTA File Size : ${otaFile?.length()}")

            val fis = otaFile ?: run {
                Logger2.error(TAG) {
                    "startTransfer() >>> fileStream length is null"
                }
                return@withContext false
            }
            val totalSize: Long = fis.length()

            val isBrEdrConnected = device.isBrEdrConnected()
            val isLeAudioActive = device.bluetoothDevice()?.isLeAudioActive() == true
            // The session choice is made again here from the live link: BR/EDR only when it is
            // connected and LE Audio is not active.
            val useBrEdrSession = isBrEdrConnected && !isLeAudioActive

            Logger.debug(TAG, "OTA transport:isBrEdrConnected=$isBrEdrConnected, isLeAudioActive=$isLeAudioActive,useBrEdrSession:$useBrEdrSession")

            var isOtaSuccess = false
            // The device's start reply says where to begin; its absoluteOffset may be non-zero,
            // for example when it already holds part of the image.
            val syncStartOTAResponse: V5OtaNotification? =
                device.startOtaTransfer(totalSize, useBrEdrSession)
            if (syncStartOTAResponse == null) {
                Logger2.error(TAG) {
                    "startTransfer() >>> startOTA failed, no response from device"
                }
                isOtaSuccess = false
                return@withContext isOtaSuccess
            }

            Logger.debug(TAG, "ota transferring, $syncStartOTAResponse")

            // From here on the device, not this loop, decides each next offset.
            var offset: Long = syncStartOTAResponse.absoluteOffset

            val newInputFileLen = otaFile?.length() ?: 100L
            Logger.debug(TAG, "ota newInputFileLen, $newInputFileLen")
            // 当剩余数据大于0时，继续传输
            while (isActive && newInputFileLen - offset > 0) {
                val otaBinaryData: ByteArray
                // For example, a 1000-byte file at offset 960 leaves 40, so the last chunk is 40
                // bytes; chunks are at most 240 bytes.
                val remainingBufferSize = (newInputFileLen - offset).toInt()

                // The device may request any offset, so the file is repositioned before every read
                // instead of being read in sequence.
                otaFile!!.seek(offset)

                // 传输包大小仍然保持240
                if (remainingBufferSize > 240) {
                    otaBinaryData = ByteArray(240)
                    Logger.debug(
                        TAG,
                        "ota remainingBufferSize = $remainingBufferSize  , otaBinaryData = $otaBinaryData"
                    )
                } else {
                    otaBinaryData = ByteArray(remainingBufferSize)
                    Logger.debug(
                        TAG,
                        "ota remainingBufferSize = $remainingBufferSize  , otaBinaryData = $otaBinaryData"
                    )
                }

                otaFile!!.read(otaBinaryData)
                // Wrapping and copying out gives otaData the same length and bytes as the chunk
                // just read.
                val buf = ByteBuffer.wrap(otaBinaryData)

                val remaining = buf.remaining()
                Logger.debug(TAG, "ota transferring buffer remaining $remaining")
                val otaData = ByteArray(remaining)
                buf.get(otaData)

                // Each reply carries the next absoluteOffset, a percentage in hundredths and a
                // lengthToRead.
                val syncSendOTADataResponse: V5OtaNotification? =
                    device.sendOtaData(offset, otaData, useBrEdrSession)

                if (syncSendOTADataResponse == null) {
                    isOtaSuccess = false
                    Logger2.error(TAG) {
                        "startTransfer() >>> syncSendOTAData failed, no response from device"
                    }
                    break
                }

                Logger.debug(TAG, "ota transferring, $syncSendOTADataResponse")

                // Reaching 10000 hundredths or a zero lengthToRead means the device has
                // everything. Otherwise progress is that value divided by 100, so 4550 shows as
                // 45.
                if (syncSendOTADataResponse.percentage < 10000 && syncSendOTADataResponse.lengthToRead != 0) {
                    offset = syncSendOTADataResponse.absoluteOffset
                    withContext(Dispatchers.Main) {
                        progress = syncSendOTADataResponse.percentage / 100
                        observer.onProgress.invoke(progress, computeRemainingMillis())
                    }
                    Logger.debug(
                        TAG,
                        "ota newInputFileLen: $newInputFileLen and offset : $offset"
                    )
                } else {
                    isOtaSuccess = true
                    break
                }
            }
            // Leaving the loop because the offset reached the end of the file, without a
            // completion reply, returns false.
            return@withContext isOtaSuccess
        } catch (ex: Exception) {
            Logger.error(TAG, "transfer fail ${ex.stackTraceToString()}")
            return@withContext false
        } finally {
            Logger.debug(TAG, "finish transfer")
            // The file is closed on success, failure and exception alike.
            otaFile?.close()
        }
    }

    /**
     * The V5PrepareOtaPath write goes over BR/EDR when that link is connected and over GATT
     * otherwise.
     */
    private fun prepareOtaPath() {
        device.sendDevInfoFeat(
            arrayOf<IV5Write>(V5PrepareOtaPath(disableReboot = false)),
            device.isBrEdrConnected()
        )
    }

    /**
     * Install waiting for device reconnection and firmware verification
     * @param targetVersion   正在升级的目标版本
     * @param protocol        接下来使用什么通道进行版本检测
     */
    private suspend fun syncInstallWaiting(
        context: Context,
        uuid: String,
        targetVersion: String,
        protocol: Int
    ) {
        Logger.debug(TAG, "syncInstallWaiting() >>> prepare uuid[$uuid], targetVersion[$targetVersion], protocol[$protocol]")

        // Starts the timed progress job before the fixed 40 s wait, so the observer sees install
        // progress while the device flashes and reboots.
        startInstall()
        delay(40000L)

        // Used as the timeout for the device to come back online.
        val rebootTime = getTotalRemainMills()
        Logger.debug(TAG, "syncInstallWaiting() >>> rebootTime[$rebootTime], target version[$targetVersion]")

        setState(V5OtaState.Verifying)
        // Devices that ProductCatalog does not mark as V5 only wait for BLE advertising; V5
        // devices wait for the device and the link given by protocol.
        val newDevice = if (!ProductCatalog.isV5Device(device.productCode())) {
            Logger2.debug(TAG) { "syncInstallWaiting() >>> syncWaitBleOnline" }
            syncWaitV5BleOnline(
                targetUuid = uuid,
                context,
                timeoutMills = rebootTime
            )
        } else {
            Logger2.debug(TAG) { "syncInstallWaiting() >>> syncWaitV5DeviceOnlineAndA2DPReconnectWithTimeout" }
            syncWaitV5DeviceOnlineAndLEReconnectWithTimeout(
                uuid = uuid,
                protocol = protocol,
                context = context,
                timeout = rebootTime
            )
        }

        // No device within the timeout ends the flow with VerifyFail, and the progress job is
        // stopped first so it cannot report again.
        if (newDevice == null) {
            Logger.error(TAG, "syncInstallWaiting() >>> timeout waiting device reconnect on protocol[$protocol]")
            finishInstallCheck()
            setState(V5OtaState.Idle, V5OtaError.VerifyFail)
            return
        }

        Logger.debug(TAG, "syncInstallWaiting() >>> try to connect gatt with device on protocol[$protocol]:\n$newDevice")

        // Protocol 1 reconnects BR/EDR and protocol 2 reconnects GATT; any other value skips
        // connecting and goes straight to the version check.
        if (protocol == 1) {
            val brEdrConnectionSuccess =
                newDevice.syncBrEdrConnectWithTimeout(context)
            if (!brEdrConnectionSuccess) {
                Logger.error(TAG, "syncInstallWaiting() >>> timeout connect BR/EDR")
                finishInstallCheck()
                setState(V5OtaState.Idle, V5OtaError.VerifyFail)
                return
            }
        } else if (protocol == 2) {
            Logger.debug(TAG, "syncInstallWaiting() >>> syncInsecureGattConnectWithTimeout")
            // 使用GATT连接
            val appContext = Utils.getApp()
            val gattConnectionSuccess =
                newDevice.syncInsecureGattConnectWithTimeout(appContext)
            if (!gattConnectionSuccess) {
                Logger.error(TAG, "syncInstallWaiting() >>> timeout connect Gatt")
                finishInstallCheck()
                setState(V5OtaState.Idle, V5OtaError.VerifyFail)
                return
            }
            Logger.debug(TAG, "syncInstallWaiting() >>> Gatt connected successfully")
        }
        // The reconnected device replaces the held one, so later calls such as exit() use the new
        // connection.
        device = newDevice
        checkForFWVersion(targetVersion, newDevice, protocol, context)
    }

    private suspend fun startInstall(): Boolean {
        // A fresh deferred for each install, so one from an earlier run is never completed twice.
        installResult = CompletableDeferred()

        launchInstallPercentageUpdateJob()

        Logger.debug(
            TAG,
            "startInstall , otaRebootTimeout :  ${ProductCatalog.rebootMinutes(device.productCode() ?: "")}"
        )
        // Always returns false; callers rely only on its side effects.
        return false
    }
}
