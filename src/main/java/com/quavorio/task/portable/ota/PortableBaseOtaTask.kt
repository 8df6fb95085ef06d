/*
 * Runs a firmware update on a portable device by moving a status field through INFO, PREPARE,
 * START, DATA, APPLY and FINISH while sending synchronous DFU commands to the device.
 * startOrResumeDfuFlow fetches the device's DFU info and decides whether to resume from its
 * recorded offset. It then computes the file CRC and length, starts or resumes the transfer, and
 * hands off to loopSetData, which streams the file in 504-byte packages. The status field, guarded
 * by statusLock, is shared with abortOnError, cancelOta and the inner SessionCallbacks. When any
 * of them sets IDLE, every later non-forced status change fails, so the running flow stops at its
 * next check. Registered DfuListeners receive each status change and progress update.
 */
package com.quavorio.task.portable.ota

import com.quavorio.command.common.EnumDfuStatus
import com.quavorio.command.partybox.bean.EnumBtType
import com.quavorio.command.portable.gatt.radio.PortableRadioInfo
import com.quavorio.connect.BaseBrEdrSession
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.connect.syncApplyDfuWithTimeout
import com.quavorio.connect.syncDfuCancelWithTimeout
import com.quavorio.connect.syncGetDfuInfoWithTimeout
import com.quavorio.connect.syncSetDfuDataWithTimeout
import com.quavorio.connect.syncStartOrResumeDfuFlowWithTimeout
import com.quavorio.discover.bean.DiscoverDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.info.EnumOtaCrcType
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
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
import com.quavorio.connect.listener.DeviceEventListener

import java.io.ByteArrayInputStream
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.CopyOnWriteArrayList

import kotlin.math.max
import kotlinx.coroutines.delay

/**
 * A second start while a flow is running returns early, so each instance drives one update at a
 * time; the device listener is registered when a flow starts and removed on finish or abort.
 */
open class PortableBaseOtaTask(protected val device: DiscoverDevice): OtaFlowTask {

    /**
     * Registered with the device at the start of each flow so that ERROR notifications and BR/EDR
     * disconnects can abort it.
     */
    private val sessionCallbacks = SessionCallbacks()
    /**
     * Copy-on-write so that notifyStatus and notifyProgress can iterate while listeners are added
     * from other threads.
     */
    private val listeners = CopyOnWriteArrayList<DfuListener>()

    /**
     * Volatile so that isRunning, which reads it without the lock, sees writes made under
     * statusLock by callbacks or cancelOta.
     */
    @Volatile private var status = EnumPortableDfuStatus.IDLE
    private val statusLock = Any()
    /**
     * In-memory copy of the firmware from the current offset onward; loopSetData reads each
     * package from it and rewinds it to its start.
     */
    private var bufferStream: ByteArrayInputStream? = null
    /**
     * Byte count of bufferStream's slice, not of the whole file; loopSetData's end test and
     * last-package copy length use it.
     */
    private var fileLength = 0
    private var fileSize = 0L// total size of the firmware file

    /**
     * A positive offset asks the device to resume; zero, including every case where breakPoint
     * chose 0, resets the breakpoint.
     */
    private fun breakPointType(bp: Int): EnumBtType {
        return if (bp > 0) {
            EnumBtType.RESUME_FROM_BREAKPOINT
        } else {
            EnumBtType.RESET_BREAKPOINT
        }
    }

    /**
     * isVersionBehind is checked first and gives 0; the recorded offset is used only when
     * isVersionAhead holds, and an equal or incomparable version also gives 0. A negative recorded
     * offset is clamped to 0, which then yields RESET_BREAKPOINT.
     */
    private fun breakPoint(dfuInfo: PortableDfuInfo, version: String): Int {
        return when {
            isVersionBehind(dfuInfo, version) -> {
                0
            }
            isVersionAhead(dfuInfo, version) -> {
                max(dfuInfo.offset, 0)
            }
            else -> {
                0
            }
        }
    }

    /**
     * True when Tools.isVersionHigher reports the remote version, parsed with parseVersion, above
     * the DFU info version, parsed with versionToIntArray.
     */
    private fun isVersionAhead(dfuInfo: PortableDfuInfo, remoteFirmwareVersion: String): Boolean {
        val infoVersion = Tools.versionToIntArray(dfuInfo.version)
        return Tools.isVersionHigher(Tools.parseVersion(remoteFirmwareVersion), infoVersion)
    }

    /**
     * Mirror of isVersionAhead using Tools.isVersionLower.
     */
    private fun isVersionBehind(dfuInfo: PortableDfuInfo, remoteFirmwareVersion: String): Boolean {
        val infoVersion = Tools.versionToIntArray(dfuInfo.version)
        return Tools.isVersionLower(Tools.parseVersion(remoteFirmwareVersion), infoVersion)
    }

    /**
     * Sends the firmware from offsetInput in numbered packages and returns true only after the
     * status reaches FINISH. Package indices start at 0 relative to the current offset, so
     * successIndex, the packages already covered before the offset, is kept separately for
     * progress. Returns false when any status step is refused because an abort already set IDLE.
     */
    private suspend fun loopSetData(filePath: String, bpType: EnumBtType, offsetInput: Long, fileLen: Int): Boolean {
        if (!updateStatus(EnumPortableDfuStatus.DATA)) {
            return false
        }
        // Byte offset of the slice currently loaded; it changes only when the device answers READY
        // with a new breakpoint.
        var accumulatedLength: Long = offsetInput
        val unitSize = 504
        // Whole packages already covered by the offset; an offset of 504 gives 1.
        var successIndex = accumulatedLength / unitSize
        // -1 means nothing has been sent yet in this call.
        var lastSentIndex = -1
        // Ceiling of the remaining bytes over 504. Example: fileLen 1200 and offset 504 leave 696
        // bytes, one full package plus one partial, so pkgCount is 2.
        var pkgCount: Int = ((fileLen - accumulatedLength) / unitSize + if ((fileLen - accumulatedLength) % unitSize == 0L) 0 else 1).toInt()
        var idx = 0
        Logger.info(TAG, """
            loopSetData() >>> start pkg.index[$idx] remaining pkg count[$pkgCount]
            offset[$offsetInput]
            fileLen[$fileLen]
            bpType[${bpType.desc}]
            filePath:$filePath
        """.trimIndent())
        // 确保bufferStream已初始化
        loadFirmwareFile(accumulatedLength, filePath)
        // Exits without error when an abort or cancel sets IDLE; the APPLY step after the loop
        // then fails and false is returned.
        while (isRunning()) {
            // idx passes the end of the slice once the last package is acknowledged, which is the
            // normal exit for DOWNLOADING responses.
            if ((idx * unitSize) >= fileLength) {
                break
            }
            // Only the last package is short. In the 1200/504 example, idx 1 gives 1200 - 504 -
            // 504 = 192 bytes, so the buffer holds 193.
            val packageSize: Int = when (idx) {
                (pkgCount - 1) -> {
                    (fileLen - accumulatedLength - idx * unitSize).toInt()
                }
                else -> {
                    unitSize
                }
            }
            Logger.debug(TAG, "loopSetData() >>> idx[$idx] lastSentIdx[$lastSentIndex] remainingPkgCount[$pkgCount] pkg.size[$packageSize]")
            // first byte holds the package index
            val packageBuffer = ByteArray(packageSize + 1).apply {
                // Only the low 8 bits of idx are sent, so indices above 255 wrap; the
                // acknowledgement check below compares bytes the same way.
                this[0] = idx.toByte()
            }
            // The reset after every read already leaves the stream at the slice start, so a resend
            // reads from the same place.
            if (idx <= lastSentIndex) {
                Logger.debug(TAG, "Reset stream to re-send package for idx[$idx]")
                // 不需要重新加载文件，只需重置流到起始位置
                bufferStream?.reset()
            }
            // Bytes to copy from the slice: 504, or the remainder for the last package, taken from
            // fileLength rather than fileLen.
            val byteToWrite: Long = if ((idx + 1) * unitSize > fileLength) {
                val remainingBytes = fileLength.toLong() - (idx * unitSize)//length to write
                remainingBytes
            } else {
                unitSize.toLong()
            }
            // Random access into the slice: skip idx*504 bytes from the start, copy into bytes 1
            // onward of the buffer, then rewind so the next package can skip from 0 again.
            if ((idx * unitSize) < fileLength) {
                // 跳过当前包之前的数据
                val startPosition = idx.toLong() * unitSize
                bufferStream?.skip(startPosition)
                // 读取当前包的数据
                bufferStream?.read(packageBuffer, 1, byteToWrite.toInt())
                // 重置流到起始位置，准备下一包
                bufferStream?.reset()
            }
            Logger.info(TAG, """
                    loopSetData() >>> Current pkg.index[$idx] remaining pkg count[${pkgCount}] total[${pkgCount + successIndex}]
                    offset[$accumulatedLength]
                    fileLen[$fileLen]
                    packageSize.toInt():$packageSize
                """.trimIndent())
            // Up to 2 retries with a 15 s timeout. If no result comes back, the flow is aborted
            // and the method returns false at once.
            val setDfuDataResult = Tools.repeatWithTimeout(2, 15000L) {
                // Check the pid and whether the current version is "0.3.4.0", if so, add a small delay before sending data
                val currentPid = device.pid
                if (currentPid != null && Tools.isTargetPid(currentPid) && device.firmwareVersion == "0.3.4.0") {
                    delay(20L)
                }
                syncSetDfuDataWithTimeout(device, 1, packageBuffer)
            } ?: run {
                // A null result after the retries counts as a transfer failure and is reported to
                // listeners as SetDataException.
                abortOnError(SetDataException)
                return false
            }
            // Recorded before the response is checked so that a READY answer can resend this same
            // index.
            lastSentIndex = idx
            // Progress uses the index just sent, before idx advances. Example: successIndex 1, idx
            // 0 and pkgCount 2 give (1+0)/3 ≈ 0.33.
            notifyProgress(successIndex, idx, (pkgCount + successIndex).toInt())
            when (setDfuDataResult.status) {
                EnumDfuStatus.DOWNLOADING -> {
                    // The device echoes the index it accepted; on a mismatch idx stays the same
                    // and that package is sent again on the next pass.
                    if (idx.toByte() == setDfuDataResult.index.toByte()) {
                        idx++//next package
                    } else { // maybe lost some notify, re-send
                        Logger.warn(TAG, "loopSetData() >>> maybe lost some notify, re-send from the received index[${setDfuDataResult.index}]")
                    }
                    Logger.info(TAG,"loopSetData() >>> next package: $idx")
                }
                // The device reports that it holds all the data, so the loop ends even if idx has
                // not reached the end.
                EnumDfuStatus.UPLOADING -> {
                    Logger.info(TAG,"loopSetData() >>> trans finish and uploading")
                    break
                }
                // The device supplies a new breakpoint. The slice, successIndex and pkgCount are
                // rebuilt from that offset, and idx is set to lastSentIndex, which equals the
                // current idx, so that index is sent again from the new slice.
                EnumDfuStatus.READY -> {//BreakPoint READY
                    Logger.info(TAG,"loopSetData() >>> Break Point data received and Ready")
                    accumulatedLength = setDfuDataResult.offset//save the break point offset
                    successIndex = accumulatedLength / unitSize
                    pkgCount = ((fileLen - accumulatedLength) / unitSize + if ((fileLen - accumulatedLength) % unitSize == 0L) 0 else 1).toInt()
                    // 重新加载文件流
                    loadFirmwareFile(accumulatedLength, filePath)
                    idx = lastSentIndex //re-send from the last sent index
                }
                else -> {
                    // Any other status, including ERROR, aborts; the APPLY step then sees IDLE and
                    // returns false.
                    Logger.error(TAG,"loopSetData() >>> exception happened at idx[$idx]")
                    abortOnError(SetDataException)
                    break
                }
            }
        }
        // Also reached after a break caused by an abort, in which case status is IDLE and false is
        // returned.
        if (!updateStatus(EnumPortableDfuStatus.APPLY)) {
            return false
        }
        if (!updateStatus(EnumPortableDfuStatus.FINISH)) {
            return false
        }
        Logger.info(TAG,"loopSetData() >>> apply success, disconnect gatt session.")
        // Only the listener is removed here; the apply command is sent by the caller after this
        // returns true.
        device.unregisterDeviceListener(sessionCallbacks)
        return true
    }

    /**
     * Inconsistent arguments are dropped rather than reported. offset and total are package
     * counts, so the fraction is packages done over all packages of the file, while listeners
     * receive the relative index current and that total.
     */
    private fun notifyProgress(offset: Long, current: Int, total: Int) {
        if (offset < 0 || current < 0 || total < 0 || offset > total || offset + current > total) {
            return
        }
        val percentFloat = (offset + current).toFloat() / total
        for (listener in listeners) {
            listener.onProgress(current, total, percentFloat)
        }
    }

    /**
     * Called inside statusLock by updateStatus and abortOnError, so listeners run while the lock
     * is held.
     */
    private fun notifyStatus(status: EnumPortableDfuStatus, exception: Exception? = null) {
        for (listener in listeners) {
            listener.onStatusChanged(status, exception)
        }
    }

    /**
     * Marks the flow IDLE and notifies listeners before the cancel command is sent, so the
     * transfer loop stops whether or not the device answers. Returns true only when the cancel
     * response is exactly true; a null result gives false.
     */
    override suspend fun cancelOta(): Boolean {
        abortOnError(CancelDfuFlowException)
        val cancelDfuRsp = Tools.repeatWithTimeout(0, 15000L) {
            device.syncDfuCancelWithTimeout(1)
        }
        return cancelDfuRsp == true
    }

    /**
     * Moves to IDLE even when no flow is running and passes the exception along with the status
     * change. The listener is unregistered before the lock is taken.
     */
    override fun abortOnError(exception: Exception) {
        device.unregisterDeviceListener(sessionCallbacks)
        synchronized(statusLock) {
            Logger.error(TAG, exception.toString())
            status = EnumPortableDfuStatus.IDLE
            notifyStatus(status, exception)
        }
    }

    /**
     * FINISH counts as not running, so a finished task can start a new flow.
     */
    fun isRunning(): Boolean {
        return when (status) {
            EnumPortableDfuStatus.IDLE, EnumPortableDfuStatus.FINISH -> false
            else -> true
        }
    }

    /**
     * addIfAbsent keeps the same listener from being added twice.
     */
    open fun addListener(dfuListener: DfuListener) {
        listeners.addIfAbsent(dfuListener)
    }

    /**
     * Returns true at once, without waiting, when a flow is already running. Otherwise INFO is
     * forced, because status is IDLE or FINISH here and a non-forced change from IDLE would be
     * refused. Each later step aborts with its own exception and returns false on failure, and the
     * result is loopSetData's outcome.
     */
    open suspend fun startOrResumeDfuFlow(otaCrcType: EnumOtaCrcType?, remoteFirmwareVersion: String, otaFilePath: String): Boolean {
        device.registerDeviceListener(sessionCallbacks)
        synchronized(statusLock) {
            if (isRunning()) {
                Logger.debug(TAG, "startOrResumeDfuFlow() >>> already in Dfu flow[$status]")
                return true
            }
            updateStatus(EnumPortableDfuStatus.INFO, true)
        }
        Logger.info(TAG,"startOrResumeDfuFlow() >>> version[$remoteFirmwareVersion] path:$otaFilePath")

        // Get Dfu info from device
        val dfuInfo = device.syncGetDfuInfoWithTimeout(1, null) ?: run {
            abortOnError(DfuInfoFetchException)
            return false
        }

        // Fails if an abort arrived while the DFU info was being fetched.
        if (!updateStatus(EnumPortableDfuStatus.PREPARE)) return false
        Logger.info(TAG,"startOrResumeDfuFlow() >>> Dfu info:$dfuInfo")

        // Zero unless the version comparison allows resuming.
        val recordedBreakPoint = breakPoint(dfuInfo, remoteFirmwareVersion)
        Logger.info(TAG,"startOrResumeDfuFlow() >>> breakPoint: $recordedBreakPoint")
        val bpType: EnumBtType = breakPointType(recordedBreakPoint)

        // A null otaCrcType also ends here as CrcCalculateException.
        val otaFileCrc = otaCrcType?.crc(otaFilePath)?.toInt() ?: run {
            abortOnError(CrcCalculateException)
            return false
        }
        Logger.info(TAG,"startOrResumeDfuFlow() >>> ota file crc[$otaFileCrc]")

        // A length of zero or less counts as failure.
        val otaFileLength = (Tools.getFileLength(otaFilePath)).takeIf { it > 0 } ?: run {
                abortOnError(FileLengthException)
                return false
            }
        if (!updateStatus(EnumPortableDfuStatus.START)) return false
        Logger.info(TAG,"startOrResumeDfuFlow() >>> crc[$otaFileCrc] len[$otaFileLength]")

        // The breakpoint type chosen above is sent together with the CRC, length and version.
        val dfuOk = device.syncStartOrResumeDfuFlowWithTimeout(1, otaFileCrc, otaFileLength, remoteFirmwareVersion, bpType, null)
        if (!dfuOk) {
            abortOnError(StartDfuException)
            return false
        }
        Logger.info(TAG,"startOrResumeDfuFlow() >>> start Dfu success")
        // Only IOException is caught here; loadFirmwareFile converts its failures to that type.
        val isSuccess = try {
            loopSetData(otaFilePath, bpType, recordedBreakPoint.toLong(), otaFileLength)
        } catch (e: IOException) {
            Logger.error(TAG,"startOrResumeDfuFlow() >>> IOException happened in loopSetData:$e")
            abortOnError(SetDataIOException)
            false
        }
        if (isSuccess) {
            // Sent only after loopSetData reached FINISH; its answer does not affect the returned
            // value.
            device.syncApplyDfuWithTimeout(1)
        }
        Logger.info(TAG,"startOrResumeDfuFlow() >>> Dfu success: $isSuccess")
        return isSuccess
    }

    /**
     * Reads the whole file from offset into memory. fileLength becomes the number of bytes after
     * offset. Example: a 1200-byte file with offset 504 gives a 696-byte slice. A file that cannot
     * be read, or an offset past its end, throws IOException.
     */
    private fun loadFirmwareFile(offset: Long, filePath: String) {
        var fis: InputStream? = null
        try {
            // 关闭之前的流
            bufferStream?.close()
            bufferStream = null
            fis = FileInputStream(filePath)
            fileSize = fis.available().toLong()
            val fileBytes = ByteArray((fileSize - offset).toInt())
            fis.skip(offset) // 跳过已上传的部分
            fis.read(fileBytes)
            // Built without an offset, so its mark is at 0 and every reset returns to the first
            // byte of the slice.
            bufferStream = ByteArrayInputStream(fileBytes)
            fis.close()
            fileLength = fileBytes.size
        } catch (e: Exception) {
            try {
                fis?.close()
            } catch (ignored: IOException) {
            }
            Logger.exception("OTA", "", e)
            // startOrResumeDfuFlow maps an IOException to SetDataIOException and returns false.
            throw e as? IOException ?: IOException(e)
        }
    }

    /**
     * Update status with force or terminal checks.
     */
    private fun updateStatus(newStatus: EnumPortableDfuStatus, force: Boolean = false): Boolean {
        // IDLE is the only state that refuses a change; FINISH and every other status accept a new
        // value. Example: after abortOnError sets IDLE, updateStatus(APPLY) returns false.
        synchronized(statusLock) {
            if (force || EnumPortableDfuStatus.IDLE != status) {
                Logger.info(TAG,"syncCheckAndUpdateStatus() >>> switch to $newStatus")
                status = newStatus
                notifyStatus(newStatus)
                return true
            } else {
                Logger.warn(TAG,"syncCheckAndUpdateStatus() >>> terminal")
                return false
            }
        }
    }

    companion object {
        private const val TAG = "PortableBaseOtaTask"
    }

    /**
     * Device event listener that acts on two events and otherwise defers to the interface
     * defaults.
     */
    private inner class SessionCallbacks: DeviceEventListener {

        /**
         * Empty, so session readiness and release do not change the flow status.
         */
        override fun onSessionReady() {
        }

        override fun onSessionReleased() {
        }

        override fun onCommandReceived(device: BaseBTDevice<*, *>,
                                       sendCommand: ReceivedCommand?,
                                       receivedCommand: ReceivedCommand) {
            super.onCommandReceived(device, sendCommand, receivedCommand)
            Logger.debug(TAG,"onCommandReceived() >>> isRunning : [${isRunning()}] commandID : [${receivedCommand.commandID}]")
            // Ignored when no flow is running, so a late notification after an abort or finish has
            // no effect.
            if (isRunning()) {
                val commandID = receivedCommand.commandID.toByte()
                when (commandID) {
                    // The payload of command ID 69 is parsed as a data-set status; only an ERROR
                    // status aborts, and a missing payload is ignored.
                    69.toByte() -> {
                        receivedCommand.payload?.let {
                            val dfuRsp = PortableDfuStatus.PortableDfuDataSetStatus.fromPayload(it)
                            if (dfuRsp.status == EnumDfuStatus.ERROR) {
                                abortOnError(NotiDfuErrorException)
                            }
                        }
                    }
                }
            }
            Logger.debug(TAG,"onCommandReceived() >>> isRunning : [${isRunning()}] commandID : [${receivedCommand.commandID}]")
        }

        override fun onBrEdrDataReceived(data: ByteArray?) {
            super.onBrEdrDataReceived(data)
        }

        /**
         * Only a BR/EDR disconnect during a flow aborts it; GATT status changes below go to the
         * default handler.
         */
        override fun onBrEdrStatusChanged(status: EnumConnectionStatus, session: BaseBrEdrSession<*, *, *>) {
            Logger.debug(TAG,"onBrEdrStatusChanged() >>> status[$status] isRunning[${isRunning()}]")
            if (isRunning() && status == EnumConnectionStatus.DISCONNECTED){
                abortOnError(DisconnectException)
            }
        }

        /**
         * This and every override after it only call the interface's default implementation.
         */
        override fun onDeviceNameChanged(deviceName: String?) {
            super.onDeviceNameChanged(deviceName)
        }

        override fun onFirmwareVersionChanged(firmwareVersion: String?) {
            super.onFirmwareVersionChanged(firmwareVersion)
        }

        override fun onChargingChanged(isCharging: Boolean) {
            super.onChargingChanged(isCharging)
        }

        override fun onVolumeChanged(volume: Int) {
            super.onVolumeChanged(volume)
        }

        override fun onGattDataReceived(data: ByteArray?) {
            super.onGattDataReceived(data)
        }

        override fun onEqChanged() {
            super.onEqChanged()
        }

        override fun onSerialNumberChanged(serialNumber: String?) {
            super.onSerialNumberChanged(serialNumber)
        }

        override fun onPowerOff() {
            super.onPowerOff()
        }

        override fun onPlayTimeChanged(value: Long?) {
            super.onPlayTimeChanged(value)
        }

        override fun onMuteChanged(isMuted: Boolean) {
            super.onMuteChanged(isMuted)
        }

        override fun onRadioInfoChanged(
            response: PortableRadioInfo?,
            radioCommand: PortableRadioInfo.Command?
        ) {
            super.onRadioInfoChanged(response, radioCommand)
        }

        override fun onMacAddressChanged(macAddress: String?) {
            super.onMacAddressChanged(macAddress)
        }

        override fun onTotalPlayTimeChanged(value: Long?) {
            super.onTotalPlayTimeChanged(value)
        }

        override fun onLightChanged() {
            super.onLightChanged()
        }

        override fun onBatteryChanged(battery: Int) {
            super.onBatteryChanged(battery)
        }

        override fun onModelNameChanged(modelName: String?) {
            super.onModelNameChanged(modelName)
        }

        override fun onPlayStateChanged(isPlaying: Boolean) {
            super.onPlayStateChanged(isPlaying)
        }

        override fun onAlarmChanged() {
            super.onAlarmChanged()
        }

        override fun onFactoryReset() {
            super.onFactoryReset()
        }

        override fun onSleepTimerChanged() {
            super.onSleepTimerChanged()
        }

        override fun onSourceChanged() {
            super.onSourceChanged()
        }

        override fun onFeaturesChanged() {
            super.onFeaturesChanged()
        }

        override fun onColorChanged(color: String?) {
            super.onColorChanged(color)
        }

        override fun onSettingsChanged() {
            super.onSettingsChanged()
        }

        override fun onPartyModeChanged() {
            super.onPartyModeChanged()
        }

        override fun onStereoChanged() {
            super.onStereoChanged()
        }

        override fun onDeviceInfoChanged() {
            super.onDeviceInfoChanged()
        }

        override fun onBrEdrMtuChanged(size: Int, brEdrSession: BaseBrEdrSession<*, *, *>) {
            super.onBrEdrMtuChanged(size, brEdrSession)
        }

        override fun onGattMtuChanged(size: Int, baseGattSession: BaseGattSession<*, *, *>) {
            super.onGattMtuChanged(size, baseGattSession)
        }

        override fun onGattStatusChanged(gattStatus: EnumConnectionStatus, baseGattSession: BaseGattSession<*, *, *>) {
            super.onGattStatusChanged(gattStatus, baseGattSession)
        }

        override fun onGattException(bondName: Exception, baseDev: BaseGattSession<*, *, *>) {
            super.onGattException(bondName, baseDev)
        }

        override fun onBrEdrException(bondName: Exception, baseDev: BaseBrEdrSession<*, *, *>) {
            super.onBrEdrException(bondName, baseDev)
        }
    }
}
