/*
 * Runs one firmware update for a portable V5 device and reports its state and progress to an
 * OtaObserver. startFlow launches runFlow on a main-thread scope. runFlow gets the image from the
 * offline path or an MD5-checked download when an update is needed, streams it to the device block
 * by block on a dedicated thread, then waits for the reboot and reconnection and compares the
 * reported firmware version with the target. Every state change passes through setState, and
 * startFlow only starts from Idle. All phases share progress and lastProgressTime for time
 * estimates, and exit tears the task down.
 */
package com.quavorio.task.v5Portable

import android.content.Context
import android.text.TextUtils
import com.ralteto.one.configuration.ProductCatalog
import com.quavorio.connect.disconnectBrEdr
import com.quavorio.connect.syncBrEdrConnectWithTimeout
import com.quavorio.connect.syncInsecureGattConnectWithTimeout
import com.quavorio.connect.syncWaitV5PortableOnlineAndA2DPReconnectWithTimeout
import com.quavorio.connect.syncWaitV5PortableOnlineAndLEReconnectWithTimeout
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.EnumScanPerformance
import com.quavorio.discover.ScanManager
import com.quavorio.discover.bean.PortableV5Device
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.v5protocol.bean.V5OtaNotification
import com.quavorio.v5protocol.bean.devinfofeat.IV5Write
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5FirmwareVersion
import com.quavorio.v5protocol.bean.devinfofeat.V5PrepareOtaPath
import com.quavorio.v5protocol.bean.devinfofeat.v5ClzDevInfoFeatIDMap
import com.ralteto.one.configuration.impl.postCallback
import com.ralteto.one.configuration.model.Firmware
import com.quavorio.v5protocol.command.DevInfoRequest
import com.quavorio.v5protocol.command.devInfoPayloadParser
import com.quavorio.util.Md5Util as Md5Utils
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.RandomAccessFile
import java.net.HttpURLConnection
import java.net.URL
import java.nio.ByteBuffer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.withContext

/**
 * device is reassigned when the device reconnects, so later commands go to the newest instance;
 * isCircleUpdate forces download and transfer even when the device already reports the target
 * version.
 */
class V5PortableOtaTask(
    private var device: PortableV5Device,
    private val firmware: Firmware?,
    private val isCircleUpdate: Boolean,
    private val observer: OtaObserver,
    private val offlineOtaFilePath: String?,
    private val context: Context,
) : CoroutineScope {
    /**
     * Main-thread scope whose exception handler swallows uncaught failures from launched
     * coroutines; cancelling it in exit cancels the flow and the install ticker together.
     */
    private val scope = CoroutineScope(Dispatchers.Main + CoroutineExceptionHandler { _, _ -> })

    /**
     * Delegating to scope makes this class's launch and isActive calls refer to this scope,
     * including the isActive checks in the non-suspending downloadFile.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * One dedicated thread per task, named after the device uuid, on which startTransfer runs the
     * block transfer; exit closes it.
     */
    private val dispatcher by lazy {
        newSingleThreadContext("v5PortableOtaCtx_${device.uuid}")
    }

    /**
     * Created under the app's internal files directory on first access, so mkdir only has to add
     * this last level.
     */
    private val firmwareDir: File by lazy {
        File(context.filesDir, "V5PortableFirmware").apply {
            if (!exists()) {
                mkdir()
            }
        }
    }
    /**
     * Cache name built from the firmware's md5 and version, e.g. md5 ab12 and version 1.2.3 give
     * ab12_1.2.3.bin; a null firmware puts the text null in both places.
     */
    private val firmwareFileName: String by lazy {
        "${firmware?.md5}_${firmware?.version}.bin"
    }

    /**
     * Volatile so that a write made by setState inside a coroutine is seen by the check in
     * startFlow on any thread.
     */
    @Volatile
    private var state: V5PortableOtaState = V5PortableOtaState.Idle

    /**
     * Opened by transferOta and closed both by startTransfer's finally block and by exit.
     */
    private var otaFile: RandomAccessFile? = null

    /**
     * Simulated install-progress ticker, cancelled by finishInstallCheck once verification has
     * ended or failed.
     */
    private var installJob: Job? = null

    /**
     * Recreated by each startInstall and completed with true in checkForFWVersion after the
     * version read, whatever the comparison result.
     */
    private var installResult: CompletableDeferred<Boolean>? = null

    /**
     * Holds the running flow; exit stops it by cancelling the whole scope rather than this job
     * alone.
     */
    private var flowJob: Job? = null

    /**
     * Last reported percentage, 0 to 100; reset at the start of download and transfer and stepped
     * by the install ticker.
     */
    private var progress = 0

    /**
     * Time of the previous estimate; 0 means there is no earlier sample, which makes
     * estimateRemainMillis return -1.
     */
    private var lastProgressTime: Long = 0

    /**
     * Constructing the task raises scan performance to HIGH and prunes the firmware cache
     * directory.
     */
    init {
        ScanManager.setScanPerformance(context, EnumScanPerformance.HIGH)
        cleanOldFiles()
    }

    /**
     * Assumes every remaining percent takes as long as the interval since the previous call: at
     * progress 40 with 500 ms elapsed it returns 60 times 500 = 30000 ms. Each call also stores
     * the current time as the next baseline.
     */
    private fun estimateRemainMillis(): Long {
        val time = System.currentTimeMillis()
        var remain: Long = -1
        if (lastProgressTime != 0L) {
            remain = (100 - progress) * (time - lastProgressTime)
        }
        lastProgressTime = time
        return remain
    }

    /**
     * Notifies the observer only when the state actually changes, so a repeated state is dropped
     * together with its error: setState(Idle, VerifyFail) while already Idle produces no callback.
     */
    private fun setState(state: V5PortableOtaState, error: V5PortableOtaError? = null) {
        if (state == this.state) {
            return
        }

        this.state = state
        observer.stateCallback()(state, error)
    }

    /**
     * Swaps device for the instance currently held by DeviceStore before connecting GATT; returns
     * false if the uuid is not in the store or the connection does not succeed.
     */
    private suspend fun checkBleConnection(): Boolean {
        val newDevice = DeviceStore.findDevice(device.uuid ?: "") as? PortableV5Device
        if (newDevice == null) {
            Logger.i(TAG, "checkBleConnection fail. cannot find device.")
            return false
        }
        device = newDevice

        val gattConnected = newDevice.syncInsecureGattConnectWithTimeout(context)
        if (!gattConnected) {
            return false
        } else {
            return true
        }
    }

    /**
     * Every cached file whose name differs from both firmwareFileName and offlineOtaFilePath is
     * only marked with deleteOnExit, so it is removed when the process ends rather than at once.
     */
    private fun cleanOldFiles() {
        firmwareDir.listFiles()?.forEach {
            if (it.name != firmwareFileName && it.name != offlineOtaFilePath) {
                it.deleteOnExit()
            }
        }
    }

    /**
     * Returns the absolute path of a binary whose MD5 equals firmware.md5 (case-insensitive),
     * reusing a matching cached file, or null on any failure. The work runs on IO inside a lock on
     * the task, so two calls cannot write the same file at once.
     */
    private suspend fun download(): String? = withContext(Dispatchers.IO) {
        // Counters are reset on the main thread, where the progress callbacks use them.
        withContext(Dispatchers.Main) {
            progress = 0
            lastProgressTime = 0L
        }
        synchronized(this@V5PortableOtaTask) {
            try {
                val binFile = File(firmwareDir, firmwareFileName)
                if (binFile.exists()) {
                    val md5 = Md5Utils.calculateMD5(binFile.absolutePath)
                    if (md5.equals(firmware?.md5, true)) {
                        Logger.i(TAG, "checkMD5() >>> MD5 match")
                        return@synchronized binFile.absolutePath
                    } else {
                        // The stale file stays in place here; downloadFile's FileOutputStream
                        // truncates it, so the new download replaces its content.
                        binFile.deleteOnExit()
                    }
                }

                // Throwing routes a failed download into the catch, which turns it into a null
                // result.
                if (!downloadFile(binFile)) {
                    throw Exception("http download fail")
                }

                val md5 = Md5Utils.calculateMD5(binFile.absolutePath)
                // A mismatch after download also yields null, which runFlow reports as
                // DownloadFail.
                if (!md5.equals(firmware?.md5, true)) {
                    binFile.deleteOnExit()
                    throw Exception("check md5 fail")
                }

                return@synchronized binFile.absolutePath
            } catch (e: Exception) {
                Logger.e(TAG, "download ota exception: ${e.stackTraceToString()}")
                return@synchronized null
            }
        }
    }

    /**
     * Stops the install ticker so it cannot report VerifyFail after verification has already
     * settled the result.
     */
    private fun finishInstallCheck() {
        Logger.i(TAG, "finishInstallCheck called")
        installJob?.cancel()
    }

    /**
     * Waits 5 s for the rebooted device, reads its firmware version with retries (BR/EDR when
     * protocol is 1, GATT otherwise) and compares it with targetVersion: a match ends in Idle with
     * no error, an empty or different version ends in Idle with VerifyFail.
     */
    private suspend fun checkForFWVersion(
        targetVersion: String,
        newDevice: PortableV5Device,
        protocol: Int,
        context: Context,
    ) {
        Logger.i(TAG, "checkForFWVersion() >>> waiting for device to be ready...")
        delay(5000)

        Logger.i(TAG, "checkForFWVersion() >>> device connection state - isGattConnected: ${newDevice.isGattConnected()}, isBrEdrConnected: ${newDevice.isBrEdrConnected()}")

        Logger.i(TAG, "checkForFWVersion() >>> requesting firmware version on protocol[$protocol]...")
        var fwVersion = readFirmwareVersionWithRetry(newDevice, protocol == 1) // 参数true表示BR/EDR协议

        val devFWVersionActualString = fwVersion?.version
        if (devFWVersionActualString.isNullOrEmpty() && protocol == 1) {
            // 读取失败且是BR/EDR协议，检查bluetoothGatt是否为null
            Logger.w(TAG, "checkForFWVersion() >>> BR/EDR read returned empty, checking if bluetoothGatt is null")
            // The forced disconnect and reconnect happen only when v5Session is non-null;
            // otherwise the empty read stands and the advertised version is used below.
            val brEdrSession = newDevice.v5Device?.v5Session
            if (brEdrSession != null) {
                // 尝试主动断开并重连
                Logger.w(TAG, "checkForFWVersion() >>> BR/EDR session exists, forcing reconnect")
                newDevice.disconnectBrEdr()
                delay(300)
                // If the BR/EDR link comes back, another full round of up to three reads runs over
                // it.
                val connected = newDevice.syncBrEdrConnectWithTimeout(context)
                if (connected) {
                    Logger.w(TAG, "checkForFWVersion() >>> BR/EDR reconnected, retrying firmware read")
                    fwVersion = readFirmwareVersionWithRetry(newDevice, true)
                } else {
                    Logger.e(TAG, "checkForFWVersion() >>> BR/EDR reconnect failed, firmware version remains null")
                }
            }
        }
        Logger.i(TAG, "checkForFWVersion() >>> fwVersion response: ${fwVersion?.version}")
        val devFWVersionBleAdvert = newDevice.firmwareVersion
        Logger.i(TAG, "checkForFWVersion() >>> newDevice.firmwareVersion: $devFWVersionBleAdvert")
        Logger.i(TAG, "checkForFWVersion() >>> targetVersion: $targetVersion")

        // The ticker is stopped and installResult completed before the outcome is known, so no
        // path below can race with the ticker.
        finishInstallCheck()
        installResult?.complete(true)

        // 如果 fwVersion 为 null，使用 fallback 版本号
        val actualVersion = fwVersion?.version ?: devFWVersionBleAdvert
        // Empty only when both the read and the advertised firmwareVersion are empty.
        if (actualVersion.isEmpty()) {
            Logger.e(TAG, "checkForFWVersion() >>> FAILED: firmware version is null, connection may have failed")
            setState(V5PortableOtaState.Idle, V5PortableOtaError.VerifyFail)
            return
        }

        val result = Tools.compareVersions(actualVersion, targetVersion)
        Logger.i(TAG, "checkForFWVersion() >>> version comparison result: $result (0 = equal)")

        // Only a result of 0, logged as equal, counts as success; any nonzero result fails
        // verification.
        if (result != 0) {
            Logger.e(TAG, "checkForFWVersion() >>> FAILED: version mismatch - actual[$actualVersion] != target[$targetVersion]")
            setState(V5PortableOtaState.Idle, V5PortableOtaError.VerifyFail)
        } else {
            Logger.d(TAG, "checkForFWVersion() >>> SUCCESS: version verified - actual[$actualVersion] == target[$targetVersion]")
            Logger.i(TAG, "OTA SUCCESS!!!")
            setState(V5PortableOtaState.Idle)
        }
    }

    /**
     * Reboot wait budget for reconnection: the ProductCatalog.getRebootMinutes value times 1000,
     * e.g. 300 gives 300000 ms; with no otaConfig it falls back to 600000 ms.
     */
    private fun getTotalRemainMills(): Long {
        val maxRebootMinutes = device.otaConfig?.let { ProductCatalog.getRebootMinutes(it) }

        Logger.i(TAG, "getTotalRemainMills>>>> maxRebootMins:$maxRebootMinutes")
        return maxRebootMinutes?.times(1000L) ?: 600000L
    }

    /**
     * Streams baseUrl + firmware.path into binFile in 10 KiB chunks and returns true once the read
     * loop ends. Any exception, including a missing otaConfig hitting !!, yields false. Both
     * streams and the connection are closed in finally.
     */
    private fun downloadFile(binFile: File): Boolean {
        var input: InputStream? = null
        var output: FileOutputStream? = null
        var conn: HttpURLConnection? = null

        try {
            val otaConfig = device.otaConfig!!
            val baseUrl = ProductCatalog.getOtaBaseUrl(otaConfig)
            val url = baseUrl + firmware?.path

            conn = URL(url).openConnection() as HttpURLConnection
            conn.connectTimeout = 15000

            // isActive is the task scope's flag here, so after exit cancels the scope no body is
            // read.
            if (!isActive) {
                return false
            }

            input = conn.inputStream
            output = FileOutputStream(binFile)

            val size = conn.contentLengthLong.toDouble()
            val buffer = ByteArray(10 * 1024)
            var total = 0L
            var count: Int
            while (input.read(buffer).also { count = it } != -1 && isActive) {
                output.write(buffer, 0, count)
                total += count.toLong()

                // 计算进度 + 四舍五入
                val progress = (total / size * 100 + 0.5f).toInt()
                // The local progress shadows the field, and a callback is posted only when the
                // rounded percent changes. Example: 5120 of 20480 bytes gives 25.0 + 0.5 = 25.5,
                // truncated to 25.
                if (this@V5PortableOtaTask.progress != progress) {
                    this@V5PortableOtaTask.progress = progress
                    postCallback {
                        reportProgress(progress)
                    }
                }
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        } finally {
            input?.close()
            output?.close()
            conn?.disconnect()
        }
    }

    /**
     * Each report also moves the estimate baseline forward, because estimateRemainMillis stores
     * the current time.
     */
    private fun reportProgress(progress: Int) {
        observer.progressCallback()(progress, estimateRemainMillis())
    }

    /**
     * Simulated install progress in 101 steps from 0 to 100, each waiting one hundredth of
     * getRebootMinutes times 1000 ms: a value of 300 gives 3000 ms per step, about 303 s in total.
     * If it runs to the end without being cancelled, it reports VerifyFail.
     */
    private fun launchInstallPercentageUpdateJob() {
        installJob?.cancel()
        installJob = launch {
            for (i in 0..100) {
                progress = i
                observer.installProgressCallback()(i, estimateRemainMillis())

                val timeoutSeconds = ProductCatalog.getRebootMinutes(device.otaConfig ?: "")
                val intervalMs = timeoutSeconds * 1000L / 100
                delay(intervalMs)
            }
            setState(V5PortableOtaState.Idle, V5PortableOtaError.VerifyFail)
        }
    }

    /**
     * Tries up to retryTimes reads over BR/EDR or GATT and returns the first result with a
     * non-empty version, or null. Exceptions and missing sessions count as empty reads. No gap
     * follows the last attempt, so the defaults wait at most 2 times 1500 ms between reads.
     */
    private suspend fun readFirmwareVersionWithRetry(
        newDevice: PortableV5Device,
        isBredrConnected: Boolean,
        retryTimes: Int = 3,
        retryGapMs: Long = 1500L,
    ): V5FirmwareVersion? {
        var attempt = 0
        while (attempt < retryTimes) {
            val lastVersion: V5FirmwareVersion? = if (isBredrConnected) {
                val brEdrSession = newDevice.brEdrSession
                if (brEdrSession != null) {
                    try {
                        // The feature id comes from scanning V5DevInfoFeatID for the
                        // V5FirmwareVersion payload class; if none matches, first throws and the
                        // attempt counts as empty.
                        val featId = V5DevInfoFeatID.entries.first { it.payloadClz == V5FirmwareVersion::class }
                        val payloads = brEdrSession.getFeatures(
                            DevInfoRequest(listOf(featId)), devInfoPayloadParser()
                        ).data
                        payloads?.firstOrNull() as? V5FirmwareVersion
                    } catch (e: Exception) {
                        Logger.e(
                            "V5BaseBrEdrSession",
                            "parse device info feature data exception ${V5FirmwareVersion::class},${e.stackTraceToString()}"
                        )
                        null
                    }
                } else {
                    null
                }
            } else {
                val gattSession = newDevice.gattSession
                if (gattSession != null) {
                    try {
                        // The GATT path looks the id up in v5ClzDevInfoFeatIDMap; a missing entry
                        // throws at !! and is caught the same way.
                        val featId = v5ClzDevInfoFeatIDMap[V5FirmwareVersion::class]!!
                        val payloads = gattSession.getDevInfoFeatures(
                            DevInfoRequest(listOf(featId)), devInfoPayloadParser()
                        ).data
                        payloads?.firstOrNull() as? V5FirmwareVersion
                    } catch (e: Exception) {
                        Logger.e(
                            "V5GattSession",
                            "parse device info feature data exception ${V5FirmwareVersion::class},${e.stackTraceToString()}"
                        )
                        null
                    }
                } else {
                    null
                }
            }

            val ok = lastVersion?.version.isNullOrEmpty().not()
            if (ok) {
                return lastVersion
            } else {
                Logger.w(
                    TAG,
                    "readFirmwareVersionWithRetry() >>> empty response, transport=${if (isBredrConnected) "BREDR" else "LE"}, retry=${attempt + 1}/$retryTimes"
                )
                if (attempt < retryTimes - 1) {
                    delay(retryGapMs)
                }
            }
            attempt++
        }
        return null
    }

    /**
     * Creates a fresh installResult and starts the install ticker; it returns false in every case,
     * and syncInstallWaiting does not use the value.
     */
    private suspend fun startInstall(): Boolean {
        installResult = CompletableDeferred()
        launchInstallPercentageUpdateJob()

        val timeoutSeconds = ProductCatalog.getRebootMinutes(device.otaConfig ?: "")
        Logger.i(TAG, "startInstall , otaRebootTimeout :  $timeoutSeconds")

        return false
    }

    /**
     * Runs the block transfer on the task's own thread, turns any exception into false and closes
     * the OTA file however the transfer ends.
     */
    private suspend fun startTransfer(otaFilePath: String): Boolean = withContext(dispatcher) {
        try {
            transferOta(otaFilePath)
        } catch (e: Exception) {
            Logger.e(TAG, "transfer fail ${e.stackTraceToString()}")
            false
        } finally {
            Logger.i(TAG, "finish transfer")
            otaFile?.close()
        }
    }

    /**
     * Device-driven transfer: syncStartOta announces the file length, then each pass reads the
     * block at the offset the device asked for, sends it and takes the next offset from the reply.
     * Returns true once a reply shows percentage of at least 10000 or lengthToRead 0. A null
     * reply, an offset at or past the end of the file, or cancellation returns false.
     */
    private suspend fun transferOta(otaFilePath: String): Boolean {
        withContext(Dispatchers.Main) {
            progress = 0
            lastProgressTime = 0L
        }
        otaFile?.close()
        otaFile = RandomAccessFile(otaFilePath, "r")
        Logger.i(TAG, "OTA File Size : ${otaFile?.length()}")

        // Determine OTA protocol: prefer BR/EDR when not using LE Audio
        val v5Dev = device.v5Device
        val isLeAudio = v5Dev?.isLeAudioActive == true
        // BR/EDR carries the transfer only when it is connected and LE Audio is inactive;
        // otherwise every send uses the other transport.
        val useBrEdr = device.isBrEdrConnected() && !isLeAudio
        Logger.i(TAG, "OTA transport: isLeAudioActive=$isLeAudio, useBredrForOta=$useBrEdr")

        val startFile = otaFile ?: return false
        val firstResp = device.syncStartOta(startFile.length(), useBrEdr) ?: return false
        Logger.i(TAG, "ota transferring, $firstResp")

        var offset = firstResp.absoluteOffset
        val newInputFileLen = otaFile?.length() ?: 100L
        Logger.i(TAG, "ota newInputFileLen, $newInputFileLen")
        while (currentCoroutineContext().isActive) {
            val otaBinarySize = newInputFileLen - offset
            if (otaBinarySize <= 0L) return false
            val isBTV5PortableA = device.v5Device?.isLeAudioActive ?: false
            // Block size is chosen again on each pass: 240 bytes while LE Audio is active, else
            // 500. With a 1000-byte file, offset 800 and no LE Audio, the last block is 200 bytes.
            val MAX_BLOCK_SIZE = if (isBTV5PortableA) 240 else 500
            //read bytes from bin file
            otaFile!!.seek(offset)
            val remainingBufferSize: Int = otaBinarySize.toInt()
            val otaBinaryData =
                if (remainingBufferSize > MAX_BLOCK_SIZE) ByteArray(MAX_BLOCK_SIZE) else ByteArray(remainingBufferSize)
            Logger.i(TAG, "ota remainingBufferSize = $remainingBufferSize  , otaBinaryData = ${otaBinaryData}")
            otaFile!!.read(otaBinaryData)

            val buffer = ByteBuffer.wrap(otaBinaryData)
            val remaining = buffer.remaining()
            Logger.i(TAG, "ota transferring buffer remaining $remaining")
            val otaBinaryByteArr = ByteArray(remaining)
            // buffer[array] is ByteBuffer.get, which copies the block into a new array of the same
            // length.
            buffer[otaBinaryByteArr]

            val resp: V5OtaNotification = device.syncSendOtaData(offset, otaBinaryByteArr, useBrEdr) ?: return false
            Logger.i(TAG, "ota transferring, $resp")

            // check percentage, if transfer is over
            if (resp.percentage >= 10000 || resp.lengthToRead == 0) {
                return true
            }
            offset = resp.absoluteOffset
            withContext(Dispatchers.Main) {
                // Integer division turns hundredths into whole percent: 4550 becomes 45.
                observer.progressCallback()(resp.percentage / 100, estimateRemainMillis())
            }
            Logger.i(TAG, "ota newInputFileLen: $newInputFileLen and offset : $offset")
        }

        return false
    }

    /**
     * After startInstall, waits a fixed 40 s, switches to Verifying and waits up to
     * getTotalRemainMills for the device to return, over A2DP for any protocol other than 2 and
     * over LE for 2. It then reconnects that transport and verifies the version. A timeout or
     * failed reconnect stops the ticker and reports VerifyFail.
     */
    private suspend fun syncInstallWaiting(context: Context, uuid: String, targetVersion: String, protocol: Int) {
        Logger.i(TAG, "syncInstallWaiting() >>> prepare")
        startInstall()
        delay(40000)
        val rebootTime = getTotalRemainMills()
        Logger.i(TAG, "syncInstallWaiting() >>> rebootTime[$rebootTime], target version[$targetVersion]")
        setState(V5PortableOtaState.Verifying)
        val newDevice = if (protocol != 2) {
            // BR/EDR
            uuid.syncWaitV5PortableOnlineAndA2DPReconnectWithTimeout(protocol, context, rebootTime)
        } else {
            // LE
            uuid.syncWaitV5PortableOnlineAndLEReconnectWithTimeout(protocol, context, rebootTime)
        }
        if (newDevice == null) {
            Logger.e(TAG, "syncInstallWaiting() >>> timeout waiting device reconnect on protocol[$protocol]")
            finishInstallCheck()
            setState(V5PortableOtaState.Idle, V5PortableOtaError.VerifyFail)
        } else {
            Logger.i(TAG, "syncInstallWaiting() >>> try to connect gatt with device on protocol[$protocol]:\n$newDevice")
            // Protocol 1 needs a BR/EDR connection and 2 a GATT connection before the version can
            // be read; any other value goes straight to verification.
            if (protocol == 1) {
                val connected = newDevice.syncBrEdrConnectWithTimeout(context)
                if (!connected) {
                    Logger.e(TAG, "syncInstallWaiting() >>> timeout connect BR/EDR")
                    finishInstallCheck()
                    setState(V5PortableOtaState.Idle, V5PortableOtaError.VerifyFail)
                    return
                }
            } else if (protocol == 2) {
                Logger.i(TAG, "syncInstallWaiting() >>> syncInsecureGattConnectWithTimeout")
                val connected = newDevice.syncInsecureGattConnectWithTimeout(context)
                if (!connected) {
                    Logger.e(TAG, "syncInstallWaiting() >>> timeout connect Gatt")
                    finishInstallCheck()
                    setState(V5PortableOtaState.Idle, V5PortableOtaError.VerifyFail)
                    return
                } else {
                    Logger.i(TAG, "syncInstallWaiting() >>> Gatt connected successfully")
                }
            }

            // Later commands, including the one sent by exit, go to the reconnected instance.
            device = newDevice
            checkForFWVersion(targetVersion, newDevice, protocol, context)
        }
    }

    /**
     * Sends V5PrepareOtaPath(false) as a single write command, passing the current BR/EDR
     * connection state as the second argument.
     */
    private fun sendPrepareOtaPath() {
        device.sendWriteCommands(
            arrayOf<IV5Write>(
                V5PrepareOtaPath(false)
            ), device.isBrEdrConnected()
        )
    }

    /**
     * Download and transfer run only when isCircleUpdate is set or the device's version differs
     * from firmware.version; TextUtils.equals treats two nulls as equal. Otherwise the flow goes
     * straight to install verification. Each failure sets Idle with its error and stops the flow.
     */
    private suspend fun runFlow(context: Context) {
        if (isCircleUpdate || !TextUtils.equals(
                device.firmwareVersion, firmware?.version
            )
        ) {
            // download
            setState(V5PortableOtaState.Downloading)
            Logger.i(TAG, "start downloading.")
            // A non-empty offlineOtaFilePath is used as it is, with no MD5 check; download is
            // called only when it is null or empty.
            val otaFilePath = offlineOtaFilePath.takeIf { !it.isNullOrEmpty() } ?: download()

            if (otaFilePath.isNullOrEmpty()) {
                Logger.e(TAG, "ota failed,download fail")
                setState(V5PortableOtaState.Idle, V5PortableOtaError.DownloadFail)
                return
            }

            // Scanning is turned off before the transfer starts.
            ScanManager.setScanEnabled(context, false)

            // transfer
            setState(V5PortableOtaState.Transferring)
            Logger.i(TAG, "start transfer.")
            val transferSuccess = startTransfer(otaFilePath)
            if (!transferSuccess) {
                Logger.e(TAG, "ota failed,Transfer Fail")
                setState(V5PortableOtaState.Idle, V5PortableOtaError.TransferFail)
                return
            }
        }

        // install
        setState(V5PortableOtaState.Installing)
        Logger.i(TAG, "start install.")

        Logger.i(TAG, "uuid : ${device.uuid}")
        // Protocol is chosen after the transfer from the current links: 2 (LE) when LE Audio is
        // active or BR/EDR is down, otherwise 1 (BR/EDR). For example, BR/EDR connected without LE
        // Audio gives 1.
        val protocol =
            if (device.v5Device?.isLeAudioActive == true || !device.isBrEdrConnected()) {
                2
            } else {
                1
            }
        syncInstallWaiting(
            context, device.uuid ?: "", firmware?.version ?: "", protocol
        )
    }

    fun startFlow(context: Context) {
        Logger.i(
            TAG,
            "start ota flow,the new firmware is: ${firmware?.version}, device version is: ${device.firmwareVersion}, device ble address is: ${device.bleAddress}"
        )
        // Only an Idle task starts a flow; any other state means a flow is already under way.
        if (state != V5PortableOtaState.Idle) {
            Logger.i(TAG, "The OTA process is being executed")
            return
        }
        flowJob = launch {
            runFlow(context)
        }
    }

    /**
     * Disables scanning, then in a coroutine on the scope sends the prepare-path command, stops
     * the ticker, closes the file, cancels the scope and closes the transfer thread. No suspension
     * follows cancel, so dispatcher.close still runs in the same coroutine.
     */
    fun exit() {
        ScanManager.setScanEnabled(context, false)
        launch {
            sendPrepareOtaPath()
            finishInstallCheck()
            otaFile?.close()
            this@V5PortableOtaTask.cancel()
            dispatcher.close()
        }
    }

    companion object {
        private const val TAG = "V5PortableOtaTask"
    }
}
