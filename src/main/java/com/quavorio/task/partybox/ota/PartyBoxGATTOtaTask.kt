/*
 * Runs a firmware update for a PartyBox device over either the LE (GATT) or the BR/EDR transport.
 * startDfu reads the device's DFU info, picks a resume offset, computes the file CRC and length,
 * and sends the start command. It then hands off to loopSetData, which sends indexed file packets
 * at whatever index the device asks for, then applies the update. One volatile status, written
 * under statusLock, ties the steps together: onError sets it to IDLE from any thread, and every
 * later revertToIdle call then fails, so the next step stops. Both kinds of call come from the
 * flow itself, the session listener and cancelOta. Status changes and progress go to the
 * registered DfuListeners.
 */
package com.quavorio.task.partybox.ota

import android.bluetooth.BluetoothDevice
import com.quavorio.command.common.EnumDfuStatus
import com.quavorio.command.partybox.bean.EnumBtType
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.connect.syncApplyDfuWithTimeout
import com.quavorio.connect.syncDfuCancelWithTimeout
import com.quavorio.connect.syncGetDfuInfoWithTimeout
import com.quavorio.connect.syncStartOrResumeDfuFlowWithTimeout
import com.quavorio.connect.syncSetDfuDataWithTimeout
import com.quavorio.discover.bean.DeviceBean
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.info.EnumOtaCrcType
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger2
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

import com.quavorio.command.common.IGeneralCommand as ReceivedCommand
import com.quavorio.connect.listener.IPartyBoxDeviceListener as PartyBoxEventListener

import java.io.ByteArrayInputStream
import java.io.FileInputStream
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList

import kotlin.math.max

/**
 * PartyBox设备OTA升级
 * @param protocol [Int] 使用蓝牙GATT还是蓝牙BR/EDR传输协议
 *
 * ota流程：<br>
 * INFO -> PREPARE -> START -> [ DATA -> APPLY -> FINISH ]
 */
internal class PartyBoxGATTOtaTask(
    private val device: DeviceBean,
    private val protocol: Int
) : OtaTask {

    /**
     * Builders for the log text, passed as lambdas to Logger2, so each string is only built if the
     * logger runs the lambda.
     */
    internal companion object {
        private const val TAG = "PartyBoxGATTOtaTask"

        private fun loopSetDataMessage(
            idx: Int, remainingPkgCount: Int,
            offset: Int, fileLen: Int,
            bpType: EnumBtType, filePath: String?
        ) = """
            loopSetData() >>> start pkg.index[$idx] remaining pkg count[$remainingPkgCount]
            offset[$offset]
            fileLen[$fileLen]
            bpType[${bpType.desc}]
            filePath:$filePath
        """.trimIndent()

        private fun packageSentMessage(
            idx: Int, lastSentIdx: Int,
            remainingPkgCount: Int, pkgSize: Int
        ) = "loopSetData() >>> idx[$idx] " +
                "lastSentIdx[$lastSentIdx] " +
                "remainingPkgCount[$remainingPkgCount] " +
                "pkg.size[$pkgSize]"

        private fun nextPackageMessage(idx: Int) = "loopSetData() >>> next package: $idx"

        private fun uploadingMessage() = "loopSetData() >>> trans finish and uploading"

        private fun errorMessage(idx: Int) = "loopSetData() >>> exception happened at idx[$idx]"

        private fun applyMessage() = "loopSetData() >>> try to apply"

        private fun applySuccessMessage() = "loopSetData() >>> apply success, disconnect gatt session."

        private fun startSuccessMessage() = "startOrResumeDfuFlow() >>> start Dfu success"

        private fun ioErrorMessage() = "startOrResumeDfuFlow() >>> IOException happened in loopSetData"

        private fun dfuResultMessage(loopSetDataResult: Boolean) = "startOrResumeDfuFlow() >>> Dfu success: $loopSetDataResult"

        private fun alreadyRunningMessage(task: PartyBoxGATTOtaTask) = "startOrResumeDfuFlow() >>> already in Dfu flow[${task.status}]"

        private fun versionMessage(remoteFirmwareVersion: String?, otaFilePath: String?) = "startOrResumeDfuFlow() >>> version[$remoteFirmwareVersion] path:$otaFilePath"

        private fun dfuInfoMessage(dfuInfo: DfuInfo) = "startOrResumeDfuFlow() >>> Dfu info:$dfuInfo"

        private fun breakPointMessage(breakPoint: Int) = "startOrResumeDfuFlow() >>> breakPoint: $breakPoint"

        private fun crcMessage(crc: Int?) = "startOrResumeDfuFlow() >>> ota file crc[$crc]"

        private fun crcLengthMessage(crc: Int?, fileLen: Int) = "startOrResumeDfuFlow() >>> crc[$crc] len[$fileLen]"

        private fun terminalMessage() = "syncCheckAndUpdateStatus() >>> terminal"

        private fun switchMessage(status: EnumPartyBoxDfuStatus) = "syncCheckAndUpdateStatus() >>> switch to $status"

        private fun emptyMessage() = ""
    }

    /**
     * Any transport other than LE or BR/EDR is rejected here, so packageSize and both disconnect
     * checks only ever see these two values.
     */
    init {
        if (protocol != BluetoothDevice.TRANSPORT_BREDR && protocol != BluetoothDevice.TRANSPORT_LE) {
            throw Exception("protocol must be [BluetoothDevice.TRANSPORT_LE] or [BluetoothDevice.TRANSPORT_BREDR]")
        }
    }

    /**
     * Returns true only after the device accepts apply and the status reaches FINISH. A false
     * return means an error has already set IDLE and notified listeners, or that the loop was
     * stopped that way.
     */
    private suspend fun loopSetData(
        filePath: String?, bpType: EnumBtType,
        offset: Int, fileLen: Int
    ): Boolean {
        val pkgSize = packageSize()
        // When resuming, the packets before the breakpoint count as already sent. For example,
        // offset 502 on LE gives 502 / 251 = 2, so baseIndex is 2.
        val baseIndex = offset / pkgSize
        var idx = 0
        // Example with fileLen 1000 and offset 502 on LE: 498 / 251 gives 1 full packet, and the
        // remainder 247 is not zero, so remainingPkgCount is 2.
        val fullPkgCount = (fileLen - offset) / pkgSize
        val endsOnFullPkg = (fileLen - offset) % pkgSize == 0
        val remainingPkgCount = fullPkgCount + if (endsOnFullPkg) 0 else 1
        // Fails if onError has already reset the status to IDLE, for example through a disconnect
        // during the start step.
        if (!revertToIdle(EnumPartyBoxDfuStatus.DATA)) return false
        Logger2.debug(TAG) { loopSetDataMessage(idx, remainingPkgCount, offset, fileLen, bpType, filePath) }
        // The whole file is held in memory, so the stream can be reset and skipped freely when the
        // device asks for a packet again.
        val fileBytes = ByteArray(fileLen)
        var lastSentIdx = -1
        FileInputStream(filePath).use { it.read(fileBytes) }
        ByteArrayInputStream(fileBytes).use { buf ->
            buf.skip(offset.toLong())
            buf.mark(fileLen)
            // The loop also ends when isRunning turns false. This happens when the session
            // listener or cancelOta calls onError on another thread, and it is checked once per
            // packet.
            while (isRunning() && idx < remainingPkgCount) {
                // Only the last packet is short. In the example above, idx 1 gives 1000 - 502 - 1
                // * 251 = 247 bytes.
                val size =
                    if (idx == remainingPkgCount - 1) fileLen - offset - idx * pkgSize else pkgSize
                Logger2.info(TAG) { packageSentMessage(idx, lastSentIdx, remainingPkgCount, size) }
                // Each packet is a 4-byte index header from Tools.intToBytes(idx), followed by up
                // to pkgSize bytes of file data.
                val pkg = ByteArray(size + 4)
                //设置包序
                System.arraycopy(Tools.intToBytes(idx), 0, pkg, 0, 4)
                // The device chooses the next index through its DOWNLOADING reply. Any index other
                // than the one after the last sent moves the read position to that packet before
                // reading.
                if (idx != lastSentIdx + 1) {
                    //如果发生了分包重发、重新下载，重置文件读取位置
                    buf.reset()
                    buf.skip(idx.toLong() * pkgSize)
                }
                // The mark is set once at offset, so reset() returns there and the skip reaches
                // the start of packet idx. The read limit of fileLen keeps the mark valid.
                buf.read(pkg, 4, size)
                // A null result from the repeated send counts as a failed transfer, and it ends
                // the flow at once, before any progress is reported.
                val dfuResponse = Tools.repeatWithTimeout(2, 15000L) {
                    device.syncSetDfuDataWithTimeout(protocol, pkg)
                } ?: run { //接收数据失败
                    onError(SetDataException)
                    return false
                }
                //设置进度
                notifyProgress(baseIndex, idx + 1, remainingPkgCount + baseIndex)
                lastSentIdx = idx
                // The device's reply decides the next step. DOWNLOADING names the last packet it
                // took, so the next idx may repeat or skip packets. UPLOADING ends the transfer.
                // Any other status calls onError, which sets IDLE, so the APPLY transition below
                // fails.
                when (dfuResponse.dfuStatus) {
                    EnumDfuStatus.DOWNLOADING -> {
                        //发送下一包数据
                        idx = dfuResponse.packageIndex + 1
                        Logger2.debug(TAG) {
                            nextPackageMessage(idx)
                        }
                    }
                    EnumDfuStatus.UPLOADING -> {
                        Logger2.debug(TAG) {
                            uploadingMessage()
                        }
                        break
                    }
                    else -> {
                        //错误处理
                        Logger2.error(TAG) {
                            errorMessage(idx)
                        }
                        onError(SetDataException)
                        break
                    }
                }
            }
        }
        //发送apply
        if (!revertToIdle(EnumPartyBoxDfuStatus.APPLY)) return false
        Logger2.debug(TAG) {
            applyMessage()
        }
        // A failed apply resets the status through onError. The device stays in whatever state the
        // apply left it in.
        if (!device.syncApplyDfuWithTimeout(protocol)) {
            onError(ApplyDfuException)
            return false
        }
        //升级完毕
        if (!revertToIdle(EnumPartyBoxDfuStatus.FINISH)) return false
        Logger2.debug(TAG) {
            applySuccessMessage()
        }
        //以后忽略所有错误
        device.removeSessionListener(sessionCallback)
        // The session listener is removed before returning, so a later disconnect, such as a
        // reboot after the update, cannot turn a finished update into an error.
        return true
    }

    /**
     * Returns true without doing anything when a flow is already in progress, so callers cannot
     * tell this case from a finished update.
     */
    override suspend fun startDfu(
        otaCrcType: EnumOtaCrcType?,
        remoteFirmwareVersion: String?,
        otaFilePath: String?
    ): Boolean {
        // The listener is registered before the status check, so disconnects and error
        // notifications are watched from the first request on.
        device.addSessionListener(sessionCallback)
        synchronized(statusLock) {
            if (!status.canStartDfuFlow()) {
                Logger2.info(TAG) {
                    alreadyRunningMessage(this)
                }
                return true
            }
            // The true flag forces INFO even though the status may be IDLE; every later step uses
            // the normal check.
            revertToIdle(EnumPartyBoxDfuStatus.INFO, true)
        }
        Logger2.debug(TAG) {
            versionMessage(remoteFirmwareVersion, otaFilePath)
        }
        val dfuInfo = device.syncGetDfuInfoWithTimeout(protocol, null) ?: run {
            onError(DfuInfoFetchException)
            return false
        }
        if (!revertToIdle(EnumPartyBoxDfuStatus.PREPARE)) return false
        Logger2.debug(TAG) {
            dfuInfoMessage(dfuInfo)
        }
        //获取坏点，开启断点续传
        val breakPoint = resumeOffset(dfuInfo, remoteFirmwareVersion)
        Logger2.debug(TAG) {
            breakPointMessage(breakPoint)
        }
        // A positive breakpoint asks the device to resume; zero asks it to reset its breakpoint
        // and start over.
        val bpType = toBtType(breakPoint)
        //获取crc
        val crc = otaCrcType?.crc(otaFilePath)?.toInt() ?: run {
            // A null otaCrcType or a null CRC result both end up here.
            onError(CrcCalculateException)
            return false
        }
        Logger2.debug(TAG) {
            crcMessage(crc)
        }
        //ota文件长度
        val fileLen = Tools.fileLength(otaFilePath)
        // An empty or unreadable file, or one reported as negative length, stops the flow before
        // the start command is sent.
        if (fileLen <= 0) {
            onError(FileLengthException)
            return false
        }
        if (!revertToIdle(EnumPartyBoxDfuStatus.START)) return false
        Logger2.debug(TAG) {
            crcLengthMessage(crc, fileLen)
        }
        // crc, fileLen and bpType sent here must match what loopSetData sends next; bpType and the
        // breakPoint offset come from the same resumeOffset result.
        val startPass = device.syncStartOrResumeDfuFlowWithTimeout(protocol, crc, fileLen, remoteFirmwareVersion, bpType, null)
        if (!startPass) {
            onError(StartDfuException)
            return false
        }
        Logger2.debug(TAG) {
            startSuccessMessage()
        }
        // Only an IOException from reading the file is caught here. Other exceptions from the send
        // loop reach the caller without a call to onError.
        return try {
            loopSetData(otaFilePath, bpType, breakPoint, fileLen)
        } catch (e: IOException) {
            Logger2.exception(TAG, e) { ioErrorMessage() }
            onError(SetDataIOException)
            false
        }.also {
            Logger2.debug(TAG) {
                dfuResultMessage(it)
            }
        }
    }

    /**
     * onError runs first, so listeners see IDLE at once and the send loop stops at its next
     * isRunning check. The device cancel is sent after that, and a null result counts as false.
     */
    override suspend fun cancelOta(): Boolean {
        onError(CancelDfuFlowException)
        return Tools.repeatWithTimeout(0, 15000L) { device.syncDfuCancelWithTimeout(protocol) } ?: false
    }

    override fun addListener(dfuListener: DfuListener) {
        listeners.addIfAbsent(dfuListener)
    }

    /**
     * Removes the session listener and sets IDLE. Listeners are notified while statusLock is held,
     * so a listener must not wait on another thread that needs this lock.
     */
    override fun onError(e: Exception) {
        device.removeSessionListener(sessionCallback)
        synchronized(statusLock) {
            Logger2.exception(TAG, e) { emptyMessage() }
            val newStatus = EnumPartyBoxDfuStatus.IDLE
            status = newStatus
            notifyStatus(newStatus, e)
        }
    }

    /**
     * Reads the volatile status without the lock, so it can be called from the send loop and from
     * session callbacks. FINISH counts as not running, just like IDLE.
     */
    fun isRunning(): Boolean {
        return when (status) {
            EnumPartyBoxDfuStatus.IDLE, EnumPartyBoxDfuStatus.FINISH -> false
            else -> true
        }
    }

    /**
     * Negative values, an offset beyond total, or offset + current beyond total are dropped
     * without notice instead of reporting a progress above 1.
     */
    private fun notifyProgress(offset: Int, current: Int, total: Int) {
        if (offset >= 0 && current >= 0 && total >= 0 && offset <= total) {
            val progressIdx = offset + current
            if (progressIdx <= total) {
                //发送进度
                val progress = progressIdx.toFloat() / total
                listeners.forEach {
                    it.onProgressChanged(current, total, progress)
                }
            }
        }
    }

    private fun notifyStatus(status: EnumPartyBoxDfuStatus, e: Exception? = null) {
        listeners.forEach { it.onStatusChanged(status, e) }
    }

    /**
     * Moves to target and notifies listeners, unless the status is IDLE, which here means an error
     * or a cancel has ended the flow. With excludeInvalidStatus set to true, the move always
     * happens.
     */
    private fun revertToIdle(
        target: EnumPartyBoxDfuStatus,
        excludeInvalidStatus: Boolean = false,
    ): Boolean {
        synchronized(statusLock) {
            val shouldIgnore = excludeInvalidStatus || EnumPartyBoxDfuStatus.IDLE != status
            if (shouldIgnore) {
                Logger2.debug(TAG) { switchMessage(target) }
                status = target
                notifyStatus(target)
                return true
            }
            Logger2.warn(TAG) { terminalMessage() }
        }
        return false
    }

    /**
     * Payload bytes per packet for each transport; the 4-byte index header comes on top of this.
     */
    private fun packageSize() = if (protocol == BluetoothDevice.TRANSPORT_LE) 251 else 500

    private fun canResume(dfuInfo: DfuInfo, remoteFirmwareVersion: String?) =
        Tools.toVersionArray(dfuInfo.version)
            .let { Tools.isResumableVersion(Tools.splitVersion(remoteFirmwareVersion), it) }

    private fun shouldRestart(dfuInfo: DfuInfo, remoteFirmwareVersion: String?) =
        Tools.toVersionArray(dfuInfo.version)
            .let { Tools.isRestartVersion(Tools.splitVersion(remoteFirmwareVersion), it) }

    /**
     * The restart check comes first and overrides resuming. A resumable device breakpoint is
     * clamped to at least 0, and every other case starts from offset 0.
     */
    private fun resumeOffset(dfuInfo: DfuInfo, remoteFirmwareVersion: String?) = when {
        // 强制覆盖升级，跳过坏点续传
        shouldRestart(dfuInfo, remoteFirmwareVersion) -> 0
        // 满足续传条件时进行坏点续传
        canResume(dfuInfo, remoteFirmwareVersion) ->
            max(dfuInfo.breakPoint, 0)
        // 其他情况跳过坏点直接开始文件传输流程
        else -> 0
    }

    private fun toBtType(breakPoint: Int) =
        if (breakPoint > 0) EnumBtType.RESUME_FROM_BREAKPOINT else EnumBtType.RESET_BREAKPOINT

    /**
     * Volatile so that isRunning sees updates made under statusLock on other threads.
     */
    @Volatile
    private var status = EnumPartyBoxDfuStatus.IDLE
    private val statusLock = Any()
    private val sessionCallback = DfuSessionCallback()

    /**
     * Copy-on-write, so notifications can iterate while addListener runs on another thread;
     * addIfAbsent keeps duplicates out.
     */
    private val listeners = CopyOnWriteArrayList<DfuListener>()

    private inner class DfuSessionCallback : PartyBoxEventListener {
        override fun onCommandReceived(
            device: BaseBTDevice<*, *>,
            sendCommand: ReceivedCommand?,
            receivedCommand: ReceivedCommand
        ) {
            super.onCommandReceived(device, sendCommand, receivedCommand)
            // Only received commands whose ID byte is 0x27 are parsed, and only while a flow runs.
            // A null payload or a failed parse is ignored, and an error response ends the flow.
            if (isRunning() && receivedCommand.commandID.toByte() == 0x27.toByte()) {
                receivedCommand.payload?.let { DfuResponse.parse(it) }?.let {
                    if (it.isError) {
                        onError(NotiDfuErrorException)
                    }
                }
            }
        }

        // Acts only when the task runs over BR/EDR, so a BR/EDR drop does not fail an LE update.
        override fun onBrEdrStatusChanged(status: EnumConnectionStatus, session: BaseBrEdrSession<*, *, *>) {
            Logger2.info(TAG) { brEdrStatusLog(status, this@PartyBoxGATTOtaTask) }
            //在dfu flow中BR_EDR断开返回错误，升级失败
            if (protocol == BluetoothDevice.TRANSPORT_BREDR && isRunning() && status == EnumConnectionStatus.DISCONNECTED) {
                onError(DisconnectException)
            }
        }

        private fun brEdrStatusLog(status: EnumConnectionStatus, task: PartyBoxGATTOtaTask) =
            "onBrEdrStatusChanged() >>> status[$status] isRunning[${task.isRunning()}]"

        // Same rule for LE: only a GATT disconnect during a running LE flow fails the update.
        override fun onGattStatusChanged(status: EnumConnectionStatus, session: BaseGattSession<*, *, *>) {
            super.onGattStatusChanged(status, session)
            // dfu flow中断开连接，升级失败
            if (protocol == BluetoothDevice.TRANSPORT_LE && isRunning() && status == EnumConnectionStatus.DISCONNECTED) {
                onError(DisconnectException)
            }
        }
    }
}
