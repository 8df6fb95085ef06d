/*
 * Runs a firmware update over an SPP session as a fixed chain of stages: fetch update info, choose
 * a fresh start or a resume point, compute the file CRC and length, ask the device to start,
 * stream the file in indexed packets, then apply and disconnect. Each stage first moves the shared
 * status forward through syncCheckAndUpdateStatus. That call refuses while status is IDLE, so an
 * error, a cancel or a disconnect that resets status to IDLE makes every later stage return false.
 * The inner listener watches the session during the flow and resets status to IDLE on a disconnect
 * or a device-reported update error. Registered listeners receive every status change and
 * per-packet progress.
 */
package com.quavorio.task.partybox.ota

import com.quavorio.command.common.EnumDfuStatus
import com.quavorio.command.partybox.bean.EnumBtType
import com.quavorio.command.partybox.spp.rsp.BaseSppRspCommand
import com.quavorio.command.partybox.spp.rsp.RspDfuInfoCommand
import com.quavorio.connect.BaseSppSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.connect.PartyBoxGattSession
import com.quavorio.connect.PartyBoxSppSession
import com.quavorio.connect.listener.IPartyBoxSppListener
import com.quavorio.connect.syncApplyDfuWithTimeout
import com.quavorio.connect.syncCancelDfuWithTimeout
import com.quavorio.connect.syncGetDfuInfoWithTimeout
import com.quavorio.connect.syncSetDfuDataWithTimeout
import com.quavorio.connect.syncStartOrResumeDfuFlowWithTimeout
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.info.EnumOtaCrcType
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.task.ApplyDfuException
import com.quavorio.task.CancelDfuFlowException
import com.quavorio.task.CrcCalculateException
import com.quavorio.task.DfuInfoFetchException
import com.quavorio.task.FileLengthException
import com.quavorio.task.NotiDfuErrorException
import com.quavorio.task.SetDataException
import com.quavorio.task.SetDataIOException
import com.quavorio.task.SppDisconnectException
import com.quavorio.task.StartDfuException

import java.io.ByteArrayInputStream
import java.io.FileInputStream
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.max

/**
 * The optional GATT session is used only once, to disconnect it after a successful apply.
 */
class PartyBoxOtaTask(
    private val sppSession: PartyBoxSppSession,
    private val gattSession: PartyBoxGattSession? = null
) : IPartyBoxTask {
    companion object {
        /**
         * Payload bytes per packet, not counting the 4-byte index header; also the unit for
         * turning a byte breakpoint into a packet index.
         */
        private const val MAX_DATA_PACKET_SIZE = 768
        private const val TAG = "PartyBoxDfuTask"
    }

    /**
     * Registered on sppSession at the start of each flow. It is removed on every reset to IDLE and
     * after a successful finish.
     */
    private val globalErrorListener = GlobalSppErrorListener()
    /**
     * Copy-on-write, so notify iterates a snapshot and a listener may unregister from inside its
     * own callback.
     */
    private val listeners = CopyOnWriteArrayList<IPartyBoxDfuTaskListener>()
    /**
     * Read by isRunning from the send loop and from session callbacks. It is only written by
     * syncCheckAndUpdateStatus and syncIdleStatusWithException.
     */
    @Volatile
    var status: EnumPartyBoxDfuStatus = EnumPartyBoxDfuStatus.IDLE
        private set

    override fun registerListener(dfuListener: IPartyBoxDfuTaskListener) {
        // addIfAbsent keeps a listener that is registered twice from receiving each callback
        // twice.
        listeners.addIfAbsent(dfuListener)
    }

    fun unregisterListener(listener: IPartyBoxDfuTaskListener) {
        listeners.remove(listener)
    }

    private fun notify(status: EnumPartyBoxDfuStatus, e: Exception? = null) {
        listeners.forEach {
            it.onDfuStatusChanged(status, e)
        }
    }

    private fun notify(offset: Int, current: Int, total: Int) {
        // Progress is dropped unless 0 <= offset <= current <= total. The ratio counts only
        // packets sent in this run, so a resumed run starts near 0 rather than at the share
        // already sent. For example, startIdx 2, idx 5 and total 10 give 0.3.
        if (offset >= 0 && current >= 0 && total >= 0 && offset <= current && offset <= total && current <= total) {
            val ratio = (current - offset) / total.toFloat()
            listeners.forEach {
                it.onProgress(current, total, ratio)
            }
        }
    }

    /**
     * Only IDLE and FINISH count as stopped, so the send loop and the listener reactions stay
     * active through every other stage.
     */
    fun isRunning() = when (status) {
        EnumPartyBoxDfuStatus.IDLE, EnumPartyBoxDfuStatus.FINISH -> false
        else -> true
    }

    /**
     * return [Boolean] - result
     * */
    override suspend fun startOrResumeDfuFlow(
        otaCrcType: EnumOtaCrcType?, remoteFirmwareVersion: String?, otaFilePath: String?
    ): Boolean {
        // Registered before the status check so that a disconnect during the info fetch is caught;
        // the early return below removes it again.
        sppSession.registerConnectionListener(globalErrorListener)
        synchronized(this.status) {
            // When ableStartDfuFlow refuses, this returns true without starting a second flow.
            if (!status.ableStartDfuFlow()) {
                Logger.d(TAG, "startOrResumeDfuFlow() >>> already in Dfu flow[${this.status}]")
                sppSession.unregisterConnectionListener(globalErrorListener)
                return true
            }
            // Forced because status is normally IDLE here, and a non-forced update would reject
            // that.
            syncCheckAndUpdateStatus(EnumPartyBoxDfuStatus.INFO, force = true)
        }
        Logger.i(TAG, "startOrResumeDfuFlow() >>> version[${remoteFirmwareVersion}] path:${otaFilePath}")

        // step 1: get Dfu info
        val dfuInfo: RspDfuInfoCommand = sppSession.syncGetDfuInfoWithTimeout(null, 2)
            ?: return syncIdleStatusWithException(DfuInfoFetchException).let {
                false
            }
        // Each non-forced update fails if status was reset to IDLE in the meantime, for example by
        // cancelOta or a disconnect, and the flow stops here.
        if (!syncCheckAndUpdateStatus(EnumPartyBoxDfuStatus.PREPARE)) return false
        Logger.i(TAG, "startOrResumeDfuFlow() >>> Dfu info:${dfuInfo}")

        // step 2: preparation, check breakPoint, check bt type, calculate ota file crc, file length, etc.
        // step 2.1: check breakPoint
        val breakPoint = calibrateBreakpoint(dfuInfo, remoteFirmwareVersion)
        // Any positive breakpoint means resume; 0 means the device starts over.
        val bpType = breakPoint2BpType(breakPoint)
        // step 2.2: calculate ota file crc
        val crc = otaCrcType?.crc(otaFilePath.orEmpty())?.toInt()
            ?: return syncIdleStatusWithException(CrcCalculateException).let {
                false
            }
        Logger.i(TAG, "startOrResumeDfuFlow() >>> ota file crc[$crc]")
        // step 2.3: calculate firmware apk length
        val fileLen = Tools.safetyFileLength(otaFilePath.orEmpty())
        // A length of zero or less, which includes an empty file, aborts with FileLengthException
        // before the device is asked to start.
        if (fileLen <= 0) return syncIdleStatusWithException(FileLengthException).let {
            false
        }

        // step 3: start or resume breakPoint brt data
        if (!syncCheckAndUpdateStatus(EnumPartyBoxDfuStatus.START)) return false
        Logger.i(TAG, "startOrResumeDfuFlow() >>> crc[${crc}] len[${fileLen}]")
        // A false result resets to IDLE with StartDfuException.
        val startRst = sppSession.syncStartOrResumeDfuFlowWithTimeout(
            crc,
            fileLen,
            remoteFirmwareVersion.orEmpty(),
            bpType,
            null,
        )
        if (!startRst) return syncIdleStatusWithException(StartDfuException).let {
            false
        }
        Logger.i(TAG, "startOrResumeDfuFlow() >>> start Dfu success")

        // step 4: start data transfer
        try {
            // Only IOException is caught here; it can come from reading the file inside
            // loopSetData and ends in IDLE with SetDataIOException.
            return loopSetData(otaFilePath, bpType, breakPoint, fileLen)
        } catch (e: IOException) {
            Logger.e(TAG, "startOrResumeDfuFlow() >>> IOException happened in loopSetData:${e}")
            return syncIdleStatusWithException(SetDataIOException).let {
                false
            }
        }
    }

    override suspend fun cancelOta(): Boolean {
        // Resets to IDLE before sending the cancel, so the send loop exits at its next isRunning
        // check and later stage updates are refused. The return value reflects only the device's
        // cancel reply.
        syncIdleStatusWithException(CancelDfuFlowException)
        return sppSession.syncCancelDfuWithTimeout()
    }

    /**
     * The device's breakpoint is kept only when the target version equals the version the device
     * reports; otherwise 0 forces a fresh start. A null fwVersion, or a null or negative
     * breakpoint, also yields 0.
     */
    private fun calibrateBreakpoint(dfuInfo: RspDfuInfoCommand, remoteFirmwareVersion: String?): Int {
        var result = 0
        if (!isRemoteGreater(dfuInfo, remoteFirmwareVersion) &&
            equalsRemote(dfuInfo, remoteFirmwareVersion)
        ) result = max(dfuInfo.breakPoint ?: 0, 0)
        return result
    }

    private fun breakPoint2BpType(breakPoint: Int) =
        if (breakPoint > 0) EnumBtType.RESUME_FROM_BREAKPOINT else EnumBtType.RESET_BREAKPOINT

    private suspend fun loopSetData(filePath: String?, bpType: EnumBtType, offset: Int, fileLen: Int): Boolean {
        // Resume starts at the packet after the one containing the breakpoint. For example, offset
        // 800 gives 800/768 + 1 = 2. A reset always has offset 0, so it starts at 0.
        val startIdx = offset / MAX_DATA_PACKET_SIZE + if (EnumBtType.RESUME_FROM_BREAKPOINT == bpType) 1 else 0
        var idx = startIdx
        // Ceiling division: fileLen 2000 gives 2 full packets plus 1, so total is 3, while fileLen
        // 1536 gives exactly 2.
        val total = fileLen / MAX_DATA_PACKET_SIZE + if (fileLen % MAX_DATA_PACKET_SIZE == 0) 0 else 1
        if (!syncCheckAndUpdateStatus(status = EnumPartyBoxDfuStatus.DATA)) return false
        Logger.i(TAG, """
            loopSetData() >>> start pkg.index[$idx] total pkg count[$total]
            offset[$offset]
            fileLen[$fileLen]
            bpType[${bpType.desc}]
            filePath:$filePath
        """.trimIndent())
        // The whole file is held in memory, sized by the length measured before the device was
        // told to start.
        val fileBytes = ByteArray(fileLen)
        FileInputStream(filePath).use { fis ->
            fis.read(fileBytes)
        }
        var inputStream: ByteArrayInputStream? = null
        var dfuStatus: EnumDfuStatus

        try {
            inputStream = ByteArrayInputStream(fileBytes)
            inputStream.skip(startIdx.toLong() * MAX_DATA_PACKET_SIZE)  // 根据断点 静默跳过起始包
            var pkg: ByteArray
            var pkgSize: Int
            while (isRunning() && idx < total) { // 是否存在最后一发小于packetSize的包？
                // For fileLen 2000, the last packet (idx 2) carries 2000 - 1536 = 464 bytes.
                pkgSize = if (idx == total - 1) fileLen - MAX_DATA_PACKET_SIZE * idx else MAX_DATA_PACKET_SIZE // 最后一次
                Logger.d(TAG, "loopSetData() >>> idx[$idx] total[$total] pkg.size[$pkgSize]")
                // Packet layout is the 4-byte big-endian index followed by the payload slice.
                pkg = ByteArray(pkgSize + 4)
                System.arraycopy(Tools.toBigEndian4Bytes(idx), 0, pkg, 0, 4)
                inputStream.read(pkg, 4, pkgSize)
                dfuStatus = sppSession.syncSetDfuDataWithTimeout("PartyBoxDfuTask", pkg, 2)
                // Reported after every send, whatever the reply, using the index of the packet
                // just sent.
                notify(startIdx, idx, total)
                // The device's reply decides: DOWNLOADING wants the next packet, UPLOADING means
                // it has everything, and any other value is treated as failure.
                when (dfuStatus) {
                    EnumDfuStatus.DOWNLOADING -> {
                        Logger.i(TAG, "loopSetData() >>> next package")
                        idx++
                    } // 进入下一包
                    EnumDfuStatus.UPLOADING -> {
                        Logger.i(TAG, "loopSetData() >>> trans finish and uploading")
                        break
                    } // 最后一包
                    else -> {
                        Logger.e(TAG, "loopSetData() >>> exception happened at idx[$idx]")
                        syncIdleStatusWithException(SetDataException)
                        break
                    } // 异常 直接重头开始吧
                }
            }
        } finally {
            inputStream?.close()
        }
        // Reached by every loop exit. After an error, a cancel or a disconnect, status is IDLE, so
        // APPLY is refused and this returns false. A loop that ends because idx reached total
        // still goes on to apply.
        return if (!syncCheckAndUpdateStatus(status = EnumPartyBoxDfuStatus.APPLY)) false
        else {
            Logger.i(TAG, "loopSetData() >>> try to apply")
            if (!sppSession.syncApplyDfuWithTimeout("PartyBoxDfuTask", 2)) syncIdleStatusWithException(ApplyDfuException).let {
                false
            } else if (!syncCheckAndUpdateStatus(EnumPartyBoxDfuStatus.FINISH)) false
            else {
                Logger.i(TAG, "loopSetData() >>> apply success, disconnect spp and gatt session.")
                // The listener is removed before disconnecting. With status at FINISH, isRunning
                // is false, so this disconnect would not be treated as an error anyway.
                sppSession.unregisterConnectionListener(globalErrorListener)
                sppSession.disconnect()
                gattSession?.disconnect()
                true
            }
        }
    }

    private fun isRemoteGreater(dfuInfo: RspDfuInfoCommand, remoteFirmwareVersion: String?): Boolean {
        // When the device reports no version, the target counts as greater, which prevents a
        // resume.
        val local = dfuInfo.fwVersion?.let { Tools.chunkVersionStringWithoutDots(it) } ?: return true
        val remote = Tools.splitVersionStringWithDots(remoteFirmwareVersion.orEmpty())
        return Tools.isGreaterThan(remote, local)
    }

    private fun equalsRemote(dfuInfo: RspDfuInfoCommand, remoteFirmwareVersion: String?): Boolean {
        // When the device reports no version, it never counts as equal.
        val local = dfuInfo.fwVersion?.let { Tools.chunkVersionStringWithoutDots(it) } ?: return false
        val remote = Tools.splitVersionStringWithDots(remoteFirmwareVersion.orEmpty())
        return Tools.isEqual(remote, local)
    }

    private fun syncCheckAndUpdateStatus(
        status: EnumPartyBoxDfuStatus, force: Boolean = false,
    ): Boolean {
        synchronized(this.status) {
            // Only IDLE blocks a non-forced update. From any other status, any requested status is
            // accepted, with no check on stage order.
            if (force || EnumPartyBoxDfuStatus.IDLE != this.status) {
                Logger.i(TAG, "syncCheckAndUpdateStatus() >>> switch to $status")
                this.status = status
                // Listeners are called synchronously on the calling thread while the lock is held.
                notify(status)
                return true
            } else {
                Logger.w(TAG, "syncCheckAndUpdateStatus() >>> terminal")
                return false
            }
        }
    }

    /**
     * Used by every failure path, by cancelOta and by the session listener. It always unregisters,
     * sets IDLE and notifies with e, even when status is already IDLE.
     */
    override fun syncIdleStatusWithException(e: Exception) {
        sppSession.unregisterConnectionListener(globalErrorListener)
        synchronized(this.status) {
            Logger.e(TAG, e.toString())
            this.status = EnumPartyBoxDfuStatus.IDLE
            notify(EnumPartyBoxDfuStatus.IDLE, e)
        }
    }

    /**
     * Inner class, so it reads and resets the owning task's status.
     */
    private inner class GlobalSppErrorListener : IPartyBoxSppListener {
        override fun onReceived(bytes: ByteArray) {
            super.onReceived(bytes)
        }

        override fun onStatusChanged(status: EnumConnectionStatus, session: BaseSppSession) {
            super.onStatusChanged(status, session)
            // A disconnect is ignored unless a flow is running, so one that happens after FINISH
            // or IDLE is not reported.
            if (isRunning() && EnumConnectionStatus.DISCONNECTED == status) {
                syncIdleStatusWithException(SppDisconnectException)
            }
        }

        override fun onCommandReceived(device: BaseBTDevice<*, *>, receivedCommand: BaseSppRspCommand) {
            // Whether a received command signals an update error is decided by isDfuError in
            // BaseSppRspCommand's companion scope.
            if (isRunning() && with(BaseSppRspCommand) { receivedCommand.isDfuError() }) { // error
                syncIdleStatusWithException(NotiDfuErrorException)
            }
        }
    }
}
