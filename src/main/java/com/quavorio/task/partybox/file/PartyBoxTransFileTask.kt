/*
 * Sends a file to a PartyBox device through its DFU command set over a BR/EDR link, then
 * reconnects GATT. syncFileTransFlow resolves the file path, copying an asset into the cache
 * directory if needed, connects BR/EDR and picks a CRC type by pid. It then moves status through
 * INFO, PREPARE, START, DATA, APPLY and FINISH, and loopSetData sends the file as indexed packets.
 * Status is guarded by statusLock. cancel(), a BR/EDR disconnect or a DFU error notification go
 * through syncIdleStatusWithException, which resets status to IDLE, so each later
 * syncCheckAndUpdateStatus returns false and the flow stops at its next step.
 */
package com.quavorio.task.partybox.file

import android.content.Context
import com.quavorio.command.common.EnumDfuStatus
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.bean.EnumBtType
import com.quavorio.command.partybox.bean.EnumSoftwareType
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.connect.disconnectBrEdr
import com.quavorio.connect.disconnectGatt
import com.quavorio.connect.syncApplyDfuWithTimeout
import com.quavorio.connect.syncBrEdrConnectWithTimeout
import com.quavorio.connect.syncDfuCancelWithTimeout
import com.quavorio.connect.syncGetDfuInfoWithTimeout
import com.quavorio.connect.syncInsecureGattConnectWithTimeout
import com.quavorio.connect.syncSetDfuDataWithTimeout
import com.quavorio.connect.syncStartOrResumeDfuFlowWithTimeout
import com.quavorio.connect.listener.IPartyBoxDeviceListener
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.info.EnumOtaCrcType
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.task.ApplyDfuException
import com.quavorio.task.CancelDfuFlowException
import com.quavorio.task.CrcCalculateException
import com.quavorio.task.DfuInfoFetchException
import com.quavorio.task.DisconnectException
import com.quavorio.task.FileLengthException
import com.quavorio.task.NotiDfuErrorException
import com.quavorio.task.SetDataException
import com.quavorio.task.SetDataIOException
import com.quavorio.task.StartDfuException
import com.quavorio.task.partybox.ota.DfuInfo
import com.quavorio.task.partybox.ota.DfuStatus
import com.galsaza.utils.FileUtil
import com.ralteto.one.configuration.AppConfigurationUtils
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.delay

/**
 * Status is written by the flow, by cancel() and by device listener callbacks, so it is volatile
 * and every write happens under statusLock.
 */
class PartyBoxTransFileTask(
    private val device: PartyBoxDevice
) {
    /**
     * Registered on the device only while a flow is active, so a disconnect or DFU error can abort
     * it.
     */
    private val globalErrorListener = GlobalErrorListener()
    /**
     * The copy-on-write list lets notify iterate while listeners are added or removed, and
     * addIfAbsent keeps one entry per listener.
     */
    private val listeners = CopyOnWriteArrayList<IPartyBoxTransFileTaskListener>()

    @Volatile
    var status: EnumPartyBoxTransFileStatus = EnumPartyBoxTransFileStatus.IDLE
        private set

    /**
     * Set only when an asset was copied into the cache directory, so deleteTempFile removes only
     * that copy and never a caller's own file.
     */
    private var tempFilePath: String? = null

    private val statusLock = Any()

    fun registerListener(dfuListener: IPartyBoxTransFileTaskListener) {
        listeners.addIfAbsent(dfuListener)
    }

    fun unregisterListener(listener: IPartyBoxTransFileTaskListener) {
        listeners.remove(listener)
    }

    /**
     * Callers invoke this while holding statusLock, so listeners see status changes in the order
     * they were made.
     */
    private fun notify(status: EnumPartyBoxTransFileStatus, e: Exception? = null) {
        listeners.forEach {
            it.onTransFileStatusChanged(status, e)
        }
    }

    private fun notify(current: Int, total: Int) {
        // Invalid pairs are dropped. For example, current 3 and total 10 report progress 0.3.
        if (current < 0 || total < 0 || current > total) return
        val progress = current.toFloat() / total
        listeners.forEach {
            it.onProgress(current, total, progress)
        }
    }

    fun isRunning() = !with(EnumPartyBoxTransFileStatus) { status.ableStartTransFileFlow() }

    /**
     * Returns true only if both the transfer and the GATT reconnect succeed. It also returns true
     * at once when a flow is already running.
     */
    suspend fun syncFileTransFlow(context: Context, filePath: String): Boolean {
        device.disconnectGatt() // Before trans file flow, should disconnect GATT
        val workspacePath: String? = if (filePath.startsWith("assets/")) {
            copyAssetToCacheDir(context, filePath)
        } else {
            filePath
        }


        if (workspacePath == null) {
            Logger.e(
                TAG,
                "syncFileTransFlow() >>> fail to get valid workspace path from[${filePath}]",
            )
            return false
        }

        // On a BR/EDR connect failure only the temp file is removed, and GATT is not reconnected
        // here.
        if (!syncBrEdrSession(context)) {
            deleteTempFile()
            return false
        }

        val dfuCrc = EnumOtaCrcType.from(device.pid?.let { AppConfigurationUtils.otaCrcType(it) })
        // With no CRC type for this pid the flow cannot start, so BR/EDR is dropped and GATT is
        // restored before returning.
        if (dfuCrc == null) {
            Logger.w(TAG, "syncFileTransFlow() >>> fail to get ota crc type by pid[${device.pid}]")
            device.disconnectBrEdr()
            deleteTempFile()
            device.syncInsecureGattConnectWithTimeout(context)
            return false
        }

        // The check and the switch to INFO happen under one lock, so two concurrent calls cannot
        // both start a flow. force is needed because a non-forced update refuses to leave IDLE.
        synchronized(statusLock) {
            if (!with(EnumPartyBoxTransFileStatus) { status.ableStartTransFileFlow() }) {
                Logger.d(TAG, "syncFileTransFlow() >>> already in file trans flow[$status]")
                return true
            }

            syncCheckAndUpdateStatus(EnumPartyBoxTransFileStatus.INFO, true)
        }

        // Registered after status has left IDLE, so the listener's isRunning checks see the flow
        // as active.
        device.registerDeviceListener(globalErrorListener)

        val dfuInfo: DfuInfo =
            device.syncGetDfuInfoWithTimeout(1, EnumSoftwareType.AMBIENT_SOUND) ?: run {
                Logger.w(
                    TAG,
                    "syncFileTransFlow() >>> device[${device.uuid}] fail to get dfu info"
                )
                syncIdleStatusWithException(DfuInfoFetchException)
                return false
            }

        // Each status step between operations returns false if cancel() or the listener has reset
        // status to IDLE meanwhile. The cleanup has already run in that case.
        if (!syncCheckAndUpdateStatus(EnumPartyBoxTransFileStatus.PREPARE)) {
            return false
        }

        Logger.i(TAG, "syncFileTransFlow() >>> Dfu info:${dfuInfo}")
        val fileLen = Tools.safetyFileLength(workspacePath)
        if (fileLen <= 0) {
            Logger.w(TAG, "syncFileTransFlow() >>> fail to get file length of $workspacePath")
            syncIdleStatusWithException(FileLengthException)
            return false
        }

        // The CRC value and file length are what the device receives when DFU starts.
        val dfuEwf: Int =
            dfuCrc.crc(workspacePath)?.toInt() ?: run {
                Logger.w(
                    TAG,
                    "syncFileTransFlow() >>> fail to calculate crc[$dfuCrc] of $workspacePath"
                )
                syncIdleStatusWithException(CrcCalculateException)
                return false
            }

        if (!syncCheckAndUpdateStatus(EnumPartyBoxTransFileStatus.START)) {
            return false
        }

        Logger.i(TAG, "syncFileTransFlow() >>> crc[$dfuEwf] len[$fileLen]")

        val startSuccess: Boolean = device.syncStartOrResumeDfuFlowWithTimeout(
            1,
            dfuEwf, fileLen,
            FAKE_DFU_VERSION, EnumBtType.RESET_BREAKPOINT,
            EnumSoftwareType.AMBIENT_SOUND
        )

        if (!startSuccess) {
            syncIdleStatusWithException(StartDfuException)
            return false
        }

        Logger.i(TAG, "syncFileTransFlow() >>> start Dfu success")
        // An IOException while reading the file becomes SetDataIOException. Other failures inside
        // loopSetData reset status there and return false.
        val trans: Boolean = try {
            loopSetData(workspacePath, fileLen)
        } catch (e: IOException) {
            Logger.e(TAG, "syncFileTransFlow() >>> IOException happened in loopSetData:$e")
            syncIdleStatusWithException(SetDataIOException)
            false
        }

        Logger.i(TAG, "syncFileTransFlow() >>> trans file success")
        // This teardown runs whether loopSetData succeeded or failed. The 500 ms pause comes
        // before the listener is removed and BR/EDR is dropped.
        delay(500)
        device.unregisterDeviceListener(globalErrorListener)
        device.disconnectBrEdr()
        deleteTempFile()

        // GATT reconnect is attempted even when the transfer failed, and its result is combined
        // into the return value.
        val bleConnect: Boolean = device.syncInsecureGattConnectWithTimeout(context)

        return trans && bleConnect
    }

    /**
     * Status is reset first, so a running loopSetData leaves its loop at the next isRunning check.
     * The return value reflects only the device's reply to the cancel command.
     */
    suspend fun cancel(): Boolean {
        syncIdleStatusWithException(CancelDfuFlowException)
        val rst: Boolean = device.syncDfuCancelWithTimeout(1)
        Logger.i(TAG, "cancel() >>> rst[$rst]")
        return rst
    }

    // true for succ, false for fail,
    private suspend fun loopSetData(filePath: String, fileLen: Int): Boolean {
        var idx = 0
        // Ceiling division. For example, fileLen 1201 gives 2 full packets plus 1, so 3 packets.
        val total = (fileLen / MAX_DATA_PACKET_SIZE) + (if (fileLen % MAX_DATA_PACKET_SIZE == 0) 0 else 1)
        if (!syncCheckAndUpdateStatus(EnumPartyBoxTransFileStatus.DATA)) {
            return false
        }

        Logger.i(
            TAG, """
            loopSetData() >>> start pkg.index[$idx] total pkg count[$total]
            fileLen[$fileLen]
            filePath:$filePath
        """.trimIndent()
        )

        // The whole file is loaded into memory before sending.
        val fileData = ByteArray(fileLen)
        FileInputStream(filePath).use { it.read(fileData) }
        ByteArrayInputStream(fileData).use { bs ->
            while (isRunning() && idx < total) {
                var pkgSize = MAX_DATA_PACKET_SIZE
                if (idx == total - 1) {
                    // The last packet carries the remainder. For example, 1201 - 2*500 = 201
                    // bytes.
                    pkgSize = fileLen - (idx * MAX_DATA_PACKET_SIZE)
                }

                Logger.d(
                    TAG,
                    "loopSetData() >>> idx[$idx] total[$total] pkg.size[$pkgSize]"
                )
                // Each payload is a 4-byte big-endian packet index followed by the data. For
                // example, index 2 gives bytes 00 00 00 02 and then 201 data bytes.
                val dfuPayload = ByteArray(pkgSize + 4)
                System.arraycopy(Tools.toBigEndian4Bytes(idx), 0, dfuPayload, 0, 4)
                bs.read(dfuPayload, 4, pkgSize)
                val retry = 2
                val timeout = 15_000L
                // The send goes through Tools.repeatWithTimeout with retry 2 and a 15000 ms
                // timeout. A null result gives a null status, which falls into the failure branch
                // below.
                val dfuStatus: EnumDfuStatus? = Tools.repeatWithTimeout(retry, timeout) {
                    device.syncSetDfuDataWithTimeout(1, dfuPayload)
                }?.dfuStatus

                // Progress is reported before idx advances, so the reports run from 0/total up to
                // (total-1)/total.
                notify(idx, total)

                // DOWNLOADING means the device wants the next packet. UPLOADING means it holds all
                // data. Any other status, null included, aborts the flow.
                when (dfuStatus) {
                    EnumDfuStatus.DOWNLOADING -> {
                        // NEXT PACKAGE
                        Logger.i(TAG, "loopSetData() >>> next package")
                        idx += 1
                    }

                    EnumDfuStatus.UPLOADING -> {
                        Logger.i(TAG, "loopSetData() >>> trans finish and uploading")
                        break
                    }

                    else -> {
                        Logger.e(TAG, "loopSetData() >>> exception happened at idx[$idx]")
                        syncIdleStatusWithException(SetDataException)
                        break
                    }
                }
            }
        }

        // If the loop ended through a reset to IDLE, this check fails and apply is skipped.
        if (!syncCheckAndUpdateStatus(EnumPartyBoxTransFileStatus.APPLY)) {
            return false
        }

        Logger.i(TAG, "loopSetData() >>> try to apply")
        val applySuccess: Boolean = device.syncApplyDfuWithTimeout(1)

        if (!applySuccess) {
            syncIdleStatusWithException(ApplyDfuException)
            return false
        }

        // On success status is left at FINISH.
        if (!syncCheckAndUpdateStatus(EnumPartyBoxTransFileStatus.FINISH)) {
            return false
        }

        Logger.i(TAG, "loopSetData() >>> apply success")
        return true
    }

    private suspend fun syncBrEdrSession(context: Context): Boolean {
        val connectSuccess: Boolean = device.syncBrEdrConnectWithTimeout(context)

        if (!connectSuccess) {
            Logger.w(
                TAG,
                "syncSppSession() >>> device[${device.uuid}] fail to did BREDR connect"
            )
            return false
        }

        Logger.i(TAG, "syncSppSession() >>> device[${device.uuid}] connect BREDR")
        return true
    }

    /**
     * Unregisters the listener before dropping BR/EDR, so this disconnect does not call back into
     * this method. It does not check the current status, so each call notifies IDLE again with its
     * exception.
     */
    private fun syncIdleStatusWithException(e: Exception) {
        Logger.i(TAG, "syncIdleStatusWithException() >>> ")
        device.unregisterDeviceListener(globalErrorListener)
        device.disconnectBrEdr()

        synchronized(statusLock) {
            Logger.e(TAG, e.toString())
            status = EnumPartyBoxTransFileStatus.IDLE
            notify(EnumPartyBoxTransFileStatus.IDLE, e)
        }

        deleteTempFile()
        Logger.i(TAG, "syncIdleStatusWithException() >>> complete")
    }

    /**
     * Without force, it refuses to move away from IDLE. This is how an aborted flow stops at its
     * next step.
     */
    private fun syncCheckAndUpdateStatus(
        newStatus: EnumPartyBoxTransFileStatus,
        force: Boolean = false
    ): Boolean {
        synchronized(statusLock) {
            if (!force && EnumPartyBoxTransFileStatus.IDLE == status) {
                Logger.w(TAG, "syncCheckAndUpdateStatus() >>> terminal")
                return false
            }
            Logger.i(TAG, "syncCheckAndUpdateStatus() >>> switch to $newStatus")
            status = newStatus
            notify(newStatus)
            return true
        }
    }

    private fun copyAssetToCacheDir(context: Context, assetPath: String): String? {
        // Falls back to "temp_file" when the path has no '/'.
        val assetFileName = assetPath.substringAfterLast('/', "temp_file")
        return try {
            val cacheFile = File(context.cacheDir, assetFileName)
            context.assets.open(assetFileName).use { inputStream ->
                FileOutputStream(cacheFile).use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            }
            Logger.i(TAG, "copyAssetToCacheDir() >>> copy asset file from[$assetPath] to cache dir[${cacheFile.absolutePath}]")
            tempFilePath = cacheFile.absolutePath
            cacheFile.absolutePath
        } catch (e: Exception) {
            Logger.e(TAG, "copyAssetToCacheDir() >>> Failed to copy asset file from[$assetPath]: $e")
            null
        }
    }

    private fun deleteTempFile() {
        tempFilePath?.let { path ->
            FileUtil.deleteFile(path)
            Logger.i(TAG, "deleteTempFile() >>> deleted temp file at[$path]")
        }
    }

    /**
     * Both callbacks abort the flow only while isRunning() is true, so events outside a flow are
     * ignored.
     */
    private inner class GlobalErrorListener : IPartyBoxDeviceListener {
        override fun onBrEdrStatusChanged(
            status: EnumConnectionStatus,
            session: BaseBrEdrSession<*, *, *>
        ) {
            Logger.d(TAG, "onBrEdrStatusChanged() >>> status[$status] isRunning[${isRunning()}]")
            if (isRunning() && status == EnumConnectionStatus.DISCONNECTED) {
                syncIdleStatusWithException(DisconnectException)
            }
        }

        override fun onCommandReceived(
            device: BaseBTDevice<*, *>,
            sendCommand: IGeneralCommand?,
            receivedCommand: IGeneralCommand
        ) {
            // Only command 39 carries a DFU status payload
            if (!isRunning() || receivedCommand.commandID.toByte() != 39.toByte()) {
                return
            }

            // Only a parsed DfuStatus whose error() is true aborts the flow. A missing or
            // unparsable payload is ignored.
            receivedCommand.payload?.let { payload ->
                DfuStatus.fromPayload(payload)?.let { dfuStatus ->
                    if (dfuStatus.error() == true) {
                        syncIdleStatusWithException(NotiDfuErrorException)
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "PartyBoxTransFileTask"
        /**
         * Data bytes per packet. The 4-byte index makes each payload at most 504 bytes.
         */
        private const val MAX_DATA_PACKET_SIZE = 500
        private const val FAKE_DFU_VERSION = "00.00.00"
    }
}
