/*
 * Runs a firmware update on a PartyBox device as a status machine guarded by one lock.
 * startOrResumeDfuFlow fetches DFU info, decides whether to resume from the device's breakpoint,
 * and computes the file CRC and length. It then starts the flow and hands off to loopSetData,
 * which streams the file in indexed packets and then applies it. Each step advances status through
 * syncCheckAndUpdateStatus, which refuses once status has fallen back to IDLE. So cancelOta, the
 * disconnect and error listener, and any failed step all stop the flow by resetting to IDLE with
 * an exception, while registered listeners receive every status change and per-packet progress.
 */
package com.quavorio.task.partybox.ota

import com.quavorio.command.common.EnumDfuStatus
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.bean.EnumBtType
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.connect.listener.IPartyBoxDeviceListener
import com.quavorio.connect.syncApplyDfuWithTimeout
import com.quavorio.connect.syncDfuCancelWithTimeout
import com.quavorio.connect.syncGetDfuInfoWithTimeout
import com.quavorio.connect.syncSetDfuDataWithTimeout
import com.quavorio.connect.syncStartOrResumeDfuFlowWithTimeout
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
import java.io.ByteArrayInputStream
import java.io.FileInputStream
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.max

class PartyBoxBaseOtaTaskV2(
    protected val device: PartyBoxDevice
) : IPartyBoxTask {

    companion object {
        private const val TAG = "PartyBoxBaseOtaTaskV2"

        /**
         * Payload bytes per packet, not counting the 4-byte index header; packet counts and stream
         * positions in loopSetData are multiples of it.
         */
        private const val MAX_DATA_PACKET_SIZE = 500
    }

    /**
     * Registered on the device when a flow starts; removed on success or by
     * syncIdleStatusWithException.
     */
    private val globalErrorListener = GlobalErrorListener()

    /**
     * Copy-on-write, so notify can iterate while listeners are added or removed from other
     * threads; addIfAbsent keeps each listener once.
     */
    private val listeners: CopyOnWriteArrayList<IPartyBoxDfuTaskListener> = CopyOnWriteArrayList()

    /**
     * Written only under statusLock but read without it by isRunning and the send loop, so writes
     * must be visible across threads.
     */
    @Volatile
    var status: EnumPartyBoxDfuStatus = EnumPartyBoxDfuStatus.IDLE
        private set
    private val statusLock = Any()

    override fun registerListener(dfuListener: IPartyBoxDfuTaskListener) {
        listeners.addIfAbsent(dfuListener)
    }

    fun unregisterListener(listener: IPartyBoxDfuTaskListener) {
        listeners.remove(listener)
    }

    private fun notify(status: EnumPartyBoxDfuStatus, e: Exception? = null) {
        for (listener in listeners) {
            listener.onDfuStatusChanged(status, e)
        }
    }

    /**
     * Progress counts packets over the whole file: offset packets count as done, so progress =
     * (idx + offset) / total. Calls with negative values or a sum beyond the total are dropped.
     * Example: offset 3, idx 2, total 6 gives 5/6 ≈ 0.83, while listeners still receive the raw
     * idx.
     */
    private fun notify(offset: Int, idx: Int, totalPackageCount: Int) {
        if (offset < 0 || idx < 0 || totalPackageCount < 0) return
        if (offset > totalPackageCount || idx + offset > totalPackageCount) return
        val progress = ((idx + offset) / totalPackageCount.toFloat())
        for (listener in listeners) {
            listener.onProgress(idx, totalPackageCount, progress)
        }
    }

    /**
     * Every state other than IDLE and FINISH counts as running, including INFO and PREPARE before
     * any data is sent.
     */
    fun isRunning(): Boolean {
        return status !in listOf(
            EnumPartyBoxDfuStatus.IDLE,
            EnumPartyBoxDfuStatus.FINISH
        )
    }

    override suspend fun startOrResumeDfuFlow(
        otaCrcType: EnumOtaCrcType?,
        remoteFirmwareVersion: String?,
        otaFilePath: String?
    ): Boolean {
        // Registered before the lock check, so disconnects and device DFU errors are watched from
        // the first command on.
        device.registerDeviceListener(globalErrorListener)
        // The check and the forced switch to INFO share one lock, so two concurrent callers cannot
        // both start; the second gets true without doing anything.
        synchronized(statusLock) {
            if (!status.ableStartDfuFlow()) {
                Logger.d(TAG, "startOrResumeDfuFlow() >>> already in Dfu flow[$status]")
                return true
            }
            syncCheckAndUpdateStatus(EnumPartyBoxDfuStatus.INFO, true)
        }
        Logger.i(TAG, "startOrResumeDfuFlow() >>> version[$remoteFirmwareVersion] path:$otaFilePath")
        val dfuInfo = device.syncGetDfuInfoWithTimeout(protocol = 0x01, softwareType = null)
        if (dfuInfo == null) {
            syncIdleStatusWithException(DfuInfoFetchException)
            return false
        }
        // From here each status step returns false if something reset status to IDLE meanwhile,
        // such as cancelOta or the error listener.
        if (!syncCheckAndUpdateStatus(EnumPartyBoxDfuStatus.PREPARE)) return false
        Logger.i(TAG, "startOrResumeDfuFlow() >>> Dfu info:$dfuInfo")
        val offset = calibrateBreakpoint(dfuInfo, remoteFirmwareVersion.orEmpty())
        Logger.i(TAG, "startOrResumeDfuFlow() >>> breakPoint: $offset")
        val btType = breakPoint2BpType(offset)
        // A null CRC type and a null CRC result both end the flow with CrcCalculateException.
        val crc = otaCrcType?.crc(otaFilePath.orEmpty())?.toInt()
        if (crc == null) {
            syncIdleStatusWithException(CrcCalculateException)
            return false
        }
        Logger.i(TAG, "startOrResumeDfuFlow() >>> ota file crc[$crc]")

        val fileLen: Int = Tools.safetyFileLength(otaFilePath.orEmpty())
        if (fileLen <= 0) {
            syncIdleStatusWithException(FileLengthException)
            return false
        }

        if (!syncCheckAndUpdateStatus(EnumPartyBoxDfuStatus.START)) return false
        Logger.i(TAG, "startOrResumeDfuFlow() >>> crc[$crc] len[$fileLen]")
        // This local Boolean shadows the status property.
        val status = device.syncStartOrResumeDfuFlowWithTimeout(
            protocol = 0x01,
            dfuCrc = crc,
            dfuSize = fileLen,
            dfuVersion = remoteFirmwareVersion.orEmpty(),
            bpType = btType,
            softwareType = null
        )
        if (!status) {
            syncIdleStatusWithException(StartDfuException)
            return false
        }
        Logger.i(TAG, "startOrResumeDfuFlow() >>> start Dfu success")
        // IOException from reading the file or stream in loopSetData becomes SetDataIOException;
        // other exceptions propagate.
        return try {
            loopSetData(
                filePath = otaFilePath.orEmpty(),
                btType = btType,
                offset = offset,
                fileLen = fileLen
            )
        } catch (e: IOException) {
            Logger.e(TAG, "startOrResumeDfuFlow() >>> IOException happened in loopSetData:$e")
            syncIdleStatusWithException(SetDataIOException)
            false
        }.also {
            Logger.i(TAG, "startOrResumeDfuFlow() >>> Dfu success: $it")
        }
    }

    /**
     * Status goes to IDLE before the cancel command is sent, so the send loop stops at its next
     * isRunning check and the next status step fails. The cancel command is tried once within 15
     * s; a null or false result returns false.
     */
    override suspend fun cancelOta(): Boolean {
        syncIdleStatusWithException(CancelDfuFlowException)
        val result = Tools.repeatWithTimeout(
            repeatTimes = 0,
            timeoutMills = 15 * 1000L
        ) {
            device.syncDfuCancelWithTimeout(protocol = 0x01)
        }
        return result == true
    }

    /**
     * Resumes only when the target version equals the device's fwVersion; a newer or different
     * target restarts from 0, and a negative breakpoint is clamped to 0.
     */
    private fun calibrateBreakpoint(dfuInfo: DfuInfo, version: String): Int {
        return if (isRemoteGreater(dfuInfo, version) || !equalsRemote(dfuInfo, version))
            0
        else max(dfuInfo.breakPoint, 0)
    }

    private fun breakPoint2BpType(breakPoint: Int): EnumBtType {
        return if (breakPoint > 0) EnumBtType.RESUME_FROM_BREAKPOINT else EnumBtType.RESET_BREAKPOINT
    }

    @Throws(IOException::class)
    private suspend fun loopSetData(
        filePath: String,
        btType: EnumBtType,
        offset: Int,
        fileLen: Int
    ): Boolean {
        var idx = 0
        // Packets before offset count as done for progress, and a resume adds one more. Example:
        // offset 1000 on resume gives 1000/500 + 1 = 3.
        val startIdx = offset / MAX_DATA_PACKET_SIZE + if (EnumBtType.RESUME_FROM_BREAKPOINT == btType) 1 else 0
        // Ceiling division over the bytes after offset: fileLen 2300 and offset 1000 give 1300/500
        // = 2, plus 1 for the 300-byte tail, so 3 packets.
        val remainingPkgCount =
            (fileLen - offset) / MAX_DATA_PACKET_SIZE + if ((fileLen - offset) % MAX_DATA_PACKET_SIZE == 0) 0 else 1
        if (!syncCheckAndUpdateStatus(EnumPartyBoxDfuStatus.DATA)) return false
        Logger.i(
            TAG, """
            loopSetData() >>> start pkg.index[$idx] remaining pkg count[$remainingPkgCount]
            offset[$offset]
            fileLen[$fileLen]
            bpType[${btType.desc}]
            filePath:$filePath
        """.trimIndent()
        )

        // The whole file is held in memory so any packet can be re-read by index.
        val bytes = ByteArray(fileLen)
        FileInputStream(filePath).use {
            it.read(bytes)
        }
        val fis = ByteArrayInputStream(bytes)
        var lastIdx = -1
        // mark records the position just after offset, so reset returns there and packet idx
        // starts at byte offset + idx * 500; idx itself is relative to offset.
        fis.skip(offset.toLong())
        fis.mark(fileLen)
        // The loop also ends when status leaves the running states, for example after a
        // disconnect; the APPLY step below then fails because status is IDLE.
        while (isRunning() && idx < remainingPkgCount) {
            // Only the last packet is short: with fileLen 2300 and offset 1000, idx 2 gets 2300 -
            // 1000 - 1000 = 300 bytes.
            val pkgSize = if (idx == remainingPkgCount - 1) {
                fileLen - offset - idx * MAX_DATA_PACKET_SIZE
            } else {
                MAX_DATA_PACKET_SIZE
            }
            Logger.d(
                TAG,
                "loopSetData() >>> idx[$idx] lastSentIdx[$lastIdx] remainingPkgCount[$remainingPkgCount] pkg.size[$pkgSize]"
            )
            // Each packet is the 4-byte big-endian idx followed by pkgSize bytes of file data.
            val byteArray = ByteArray(pkgSize + 4)
            val idxBytes = Tools.toBigEndian4Bytes(idx)
            System.arraycopy(idxBytes, 0, byteArray, 0, 4)
            // When the device asks for any index other than the one after the last sent, the
            // stream goes back to offset and skips to the start of that packet.
            if (idx != lastIdx + 1) {
                fis.reset()
                fis.skip(idx.toLong() * MAX_DATA_PACKET_SIZE)
            }
            fis.read(byteArray, 4, pkgSize)
            // Up to 2 retries within 15 s. A null result resets the status to IDLE and ends the
            // transfer with false.
            val status = Tools.repeatWithTimeout(
                repeatTimes = 2,
                timeoutMills = 15 * 1000L
            ) {
                device.syncSetDfuDataWithTimeout(
                    protocol = 0x01,
                    dfuData = byteArray
                )
            } ?: run {
                syncIdleStatusWithException(SetDataException)
                return false
            }
            notify(
                offset = startIdx,
                idx = idx,
                totalPackageCount = remainingPkgCount + startIdx
            )
            lastIdx = idx
            // The device's reply picks the next packet: DOWNLOADING requests pkgIndex + 1, which
            // may repeat or skip packets. UPLOADING ends the transfer and goes on to apply. Any
            // other status resets to IDLE, so the APPLY step fails.
            when (status.dfuStatus) {
                EnumDfuStatus.DOWNLOADING -> {
                    idx = status.pkgIndex + 1
                    Logger.i(TAG, "loopSetData() >>> next package: $idx")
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
        // Also reached when idx reaches remainingPkgCount while the device still reports
        // DOWNLOADING.
        if (!syncCheckAndUpdateStatus(EnumPartyBoxDfuStatus.APPLY)) return false
        Logger.i(TAG, "loopSetData() >>> try to apply")
        if (!device.syncApplyDfuWithTimeout(protocol = 0x01)) {
            syncIdleStatusWithException(ApplyDfuException)
            return false
        }
        if (!syncCheckAndUpdateStatus(EnumPartyBoxDfuStatus.FINISH)) return false
        Logger.i(TAG, "loopSetData() >>> apply success, disconnect gatt session.")
        // Success is the only path that removes the listener without going through
        // syncIdleStatusWithException.
        device.unregisterDeviceListener(globalErrorListener)
        return true
    }

    /**
     * The device version is chunked from a dot-less string and the target is split on dots, so
     * both become int arrays for Tools to compare.
     */
    private fun isRemoteGreater(dfuInfo: DfuInfo, remoteFirmwareVersion: String): Boolean {

        val localFirmwareVersion: IntArray =
            Tools.chunkVersionStringWithoutDots(dfuInfo.fwVersion)
        val remote =
            Tools.splitVersionStringWithDots(remoteFirmwareVersion)
        return Tools.isGreaterThan(remote, localFirmwareVersion)
    }

    private fun equalsRemote(dfuInfo: DfuInfo, remoteFirmwareVersion: String): Boolean {
        val localFirmwareVersion: IntArray =
            Tools.chunkVersionStringWithoutDots(dfuInfo.fwVersion)
        val remote =
            Tools.splitVersionStringWithDots(remoteFirmwareVersion)
        return Tools.isEqual(remote, localFirmwareVersion)
    }

    /**
     * A step succeeds unless status is IDLE, and force lets only the first step leave IDLE.
     * Listeners are notified inside the lock, so they see status changes in order.
     */
    private fun syncCheckAndUpdateStatus(status: EnumPartyBoxDfuStatus, force: Boolean = false): Boolean {
        synchronized(statusLock) {
            if (!(force || EnumPartyBoxDfuStatus.IDLE != this.status)) {
                Logger.w(TAG, "syncCheckAndUpdateStatus() >>> terminal")
                return false
            }
            Logger.i(TAG, "syncCheckAndUpdateStatus() >>> switch to $status")
            this.status = status
            notify(status)
        }
        return true
    }

    /**
     * The device listener is removed first, then status is set to IDLE and e is reported whatever
     * the current status, so this works from any step, FINISH included.
     */
    override fun syncIdleStatusWithException(e: Exception) {
        device.unregisterDeviceListener(globalErrorListener)
        synchronized(statusLock) {
            Logger.e(TAG, e.toString())
            status = EnumPartyBoxDfuStatus.IDLE
            notify(EnumPartyBoxDfuStatus.IDLE, e)
        }
    }


    /**
     * While a flow runs, turns a BR/EDR disconnect or a DFU error reported by the device into an
     * IDLE reset; both checks are skipped when no flow is running.
     */
    private inner class GlobalErrorListener : IPartyBoxDeviceListener {

        override fun onBrEdrStatusChanged(status: EnumConnectionStatus, session: BaseBrEdrSession<*, *, *>) {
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
            super.onCommandReceived(device, sendCommand, receivedCommand)
            // command 39 carries a DFU status payload
            if (
                isRunning() &&
                receivedCommand.commandID.toByte() == 39.toByte()
            ) {
                receivedCommand.payload?.let {
                    // Only a payload that parses to a DfuStatus whose error() is true ends the
                    // flow; a payload that does not parse is ignored.
                    DfuStatus.fromPayload(it)?.takeIf { status ->
                        status.error()
                    }?.also {
                        syncIdleStatusWithException(NotiDfuErrorException)
                    }
                }
            }
        }
    }

}
