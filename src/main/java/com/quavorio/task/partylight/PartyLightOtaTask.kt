/*
 * Runs a firmware update of a party light over its GATT session: connect, send a start request
 * carrying crc, length and version, stream the file as indexed packets, then ask the device to
 * apply it and disconnect. prepareAndStartOtaFlow resolves the session, crc and length, then
 * launchDfuFlow and loopSetData step the status through BEFORE_CONNECT, CONNECTED, PREPARE, START,
 * DATA, APPLY and FINISH. Each device request becomes a suspending call that registers a one-shot
 * listener and resumes when the device answers the matching command. The status field is the
 * shared stop signal: cancelOta and the session-wide error listener reset it to IDLE, after which
 * non-forced status changes fail and the packet loop stops. Registered task listeners receive
 * every status change and per-packet progress.
 */
package com.quavorio.task.partylight

import android.content.Context
import com.quavorio.command.common.EnumDfuStatus
import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partybox.bean.EnumBtType
import com.quavorio.command.partylight.ReqDfuApplyCommand
import com.quavorio.command.partylight.ReqDfuSetDataCommand
import com.quavorio.command.partylight.ReqDfuStartCommand
import com.quavorio.connect.BaseGattSession
import com.quavorio.connect.EnumConnectionStatus
import com.quavorio.connect.PartyLightGattSession
import com.quavorio.connect.listener.IPartyLightDeviceListener
import com.quavorio.discover.bean.PartyLightDevice
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.info.EnumOtaCrcType
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.task.ApplyDfuException
import com.quavorio.task.CancelDfuFlowException
import com.quavorio.task.CrcCalculateException
import com.quavorio.task.DisconnectException
import com.quavorio.task.FileLengthException
import com.quavorio.task.GattConnectTimeoutException
import com.quavorio.task.NotiDfuErrorException
import com.quavorio.task.SetDataException
import com.quavorio.task.SetDataIOException
import com.quavorio.task.StartDfuException
import java.io.ByteArrayInputStream
import java.io.DataInputStream
import java.io.FileInputStream
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class PartyLightOtaTask(
    var device : PartyLightDevice,
    private val remoteFirmwareVersion: String,
    private val otaFilePath: String) {

    companion object {
        private const val TAG = "PartyLightOtaTask"
        /**
         * Payload bytes per data packet, not counting the 4-byte index prefix, so a sent packet is
         * at most 255 bytes.
         */
        private const val MAX_DATA_PACKET_SIZE = 251
        /**
         * One minute, passed as the timeout argument of Tools.repeatWithTimeout for the start,
         * each packet and the apply request.
         */
        private const val TIMEOUT_MILLS = 1000L * 60
    }

    /**
     * Cached session; getGattSession replaces it from the device whenever it is neither connected
     * nor connecting.
     */
    private var _gattSession : PartyLightGattSession? = null

    /**
     * One instance, so each register and unregister on the session refers to the same object.
     */
    private val globalErrorListener = GlobalGattErrorListener()

    /**
     * Copy-on-write lets notify iterate while other threads add or remove listeners; addIfAbsent
     * keeps a listener from being called twice.
     */
    private val listeners = CopyOnWriteArrayList<IPartyLightDfuTaskListener>()

    /**
     * Read without the lock by isRunning from the packet loop and GATT callbacks; every write
     * happens inside synchronized(this).
     */
    @Volatile
    var status : EnumPartyLightDfuStatus = EnumPartyLightDfuStatus.IDLE
        private set


    private fun getGattSession(): PartyLightGattSession? {
        // The lock keeps two callers from replacing _gattSession at once; the result is null when
        // device.gattSession is not a PartyLightGattSession.
        synchronized(this) {

            val lastGatt = _gattSession
            if (lastGatt != null && (lastGatt.isConnected || lastGatt.isConnecting)) {
                Logger.i(TAG, "gattSession >>> [${device.UUID}] last gatt session[${lastGatt.bleAddress}]")
                return lastGatt
            }

            val newGatt = device.gattSession as? PartyLightGattSession
            _gattSession = newGatt
            Logger.i(TAG, "gattSession >>> [${device.UUID}] new gatt session[${newGatt?.bleAddress}]")
            return newGatt
        }
    }

    fun registerListener(listener: IPartyLightDfuTaskListener) {
        listeners.addIfAbsent(listener)
    }

    fun unregisterListener(listener: IPartyLightDfuTaskListener) {
        listeners.remove(listener)
    }

    private fun notify(status: EnumPartyLightDfuStatus, exception: Exception? = null) {
        listeners.forEach {
            it.onDfuStatusChanged(this, status, exception)
        }
    }

    private fun notify(index: Int, total: Int) {
        // Out-of-range values are dropped; otherwise progress is index / total, e.g. index 3 of 12
        // gives 0.25.
        if (index < 0 || total < 0 || index > total) {
            return
        }
        val progress = index.toFloat() / total
        listeners.forEach {
            it.onProgress(this, index, total, progress)
        }
    }

    fun isRunning(): Boolean {
        val statusVal = status
        // Both IDLE and FINISH count as not running, so a new flow may start after a success as
        // well as after a failure.
        return statusVal != EnumPartyLightDfuStatus.IDLE && statusVal != EnumPartyLightDfuStatus.FINISH
    }

    /**
     * 根据给定的crc / filLen / 本地的文件推断方法传入的crc / filLen / 本地的文件进行ota升级
     * @param crc 备份字段，@see com.quavorio.discover.info.EnumOtaCrcType.crc
     * @param fileLen 目标文件长度
     * @return true if the ota flow succeeded or was already running
     * */
    suspend fun prepareAndStartOtaFlow(
        context: Context,
        otaCrcType: EnumOtaCrcType?,
        crc: Int? = null,
        fileLen: Int? = null
    ) : Boolean {
        // Checking and setting BEFORE_CONNECT under one lock stops two callers from both starting;
        // the second gets true without doing anything.
        synchronized(this) {
            if (isRunning()) {
                Logger.d(TAG, "prepareAndStartOtaFlow() >>> already in Dfu flow[$status]")
                return true
            }
            // Forced because the status is IDLE or FINISH here, and a non-forced update refuses to
            // leave IDLE.
            syncCheckAndUpdateStatus(EnumPartyLightDfuStatus.BEFORE_CONNECT, true)
        }

        val gatt = getGattSession()
        if (gatt == null) {
            Logger.e(TAG, "prepareAndStartOtaFlow() >>> fail to fetch gatt session.")
            // A missing session is reported with the same exception as a failed connection.
            syncIdleStatusWithException(GattConnectTimeoutException)
            return false
        }

        Logger.d(TAG, "prepareAndStartOtaFlow() >>> Gatt session address[${gatt.bleAddress}]")


        val connectResult = gatt.syncConnectWithTimeout(context)
        if (!connectResult) {
            Logger.e(TAG, "prepareAndStartOtaFlow() >>> fail to connect gatt within timeout[${gatt.bleAddress}]")
            syncIdleStatusWithException(GattConnectTimeoutException)
            return false
        } else {
            // launchDfuFlow proceeds only from CONNECTED, so this step is what lets the flow
            // continue.
            syncCheckAndUpdateStatus(EnumPartyLightDfuStatus.CONNECTED, true)
            Logger.i(TAG, "prepareAndStartOtaFlow() >>> connect success[${gatt.bleAddress}]")
        }

        // From here on, a disconnect, a reported DFU error or a session exception resets the flow
        // to IDLE; each exit path below removes the listener again.
        gatt.listenerProxy.register(globalErrorListener)

        // An explicit crc wins; otherwise it is computed from the file by the given type, and it
        // stays null when the type is null or yields nothing.
        val safeCrc = crc ?: otaCrcType?.crc(otaFilePath)?.toInt()
        if (safeCrc == null) {
            gatt.listenerProxy.unregister(globalErrorListener)
            syncIdleStatusWithException(CrcCalculateException)
            return false
        }
        Logger.i(TAG, "prepareAndStartOtaFlow() >>> ota file crc[$safeCrc]")
        // An explicit length wins over the length read from the file; zero or a negative value
        // stops the flow.
        val safeFileLen = fileLen ?: Tools.safetyFileLength(otaFilePath)
        if (safeFileLen <= 0) {
            Logger.e(TAG, "prepareAndStartOtaFlow() >>> illegal ota file len[$otaFilePath]")
            gatt.listenerProxy.unregister(globalErrorListener)
            syncIdleStatusWithException(FileLengthException)
            return false
        }
        val result = launchDfuFlow(gatt, safeCrc, safeFileLen)
        gatt.listenerProxy.unregister(globalErrorListener)
        return result
    }

    /**
     * internal implementation
     * */
    private suspend fun launchDfuFlow(
        gattSession: PartyLightGattSession,
        crc: Int,
        fileLen: Int) : Boolean {

        // launch dfu flow only if status is EnumPartyLightDfuStatus.CONNECTED
        synchronized(this) {
            // Any status other than CONNECTED is treated as another flow in progress, and the call
            // returns true.
            if (ableStartDfuFlow(status)) {
                syncCheckAndUpdateStatus(EnumPartyLightDfuStatus.PREPARE, true)
            } else {
                Logger.d(TAG, "launchDfuFlow() >>> already in Dfu flow[$status]")
                return true
            }
        }

        Logger.i(TAG, "launchDfuFlow() >>> version[${remoteFirmwareVersion}] path:${otaFilePath}")

        // Non-forced, so it fails if a cancel or error reset the status to IDLE after PREPARE.
        if (!syncCheckAndUpdateStatus(EnumPartyLightDfuStatus.START)) {
            return false
        }

        Logger.i(TAG, "launchDfuFlow() >>> crc[$crc] len[$fileLen]")

        // Any result other than true, including null, counts as a failed start; the request asks
        // for the reset breakpoint type.
        val startSuccess = Tools.repeatWithTimeout(
            0, TIMEOUT_MILLS
        ) { syncStartDfu(gattSession, crc, fileLen, remoteFirmwareVersion, EnumBtType.RESET_BREAKPOINT.value) } == true
        if (!startSuccess) {
            syncIdleStatusWithException(StartDfuException)
            return false
        } else {
            Logger.i(TAG, "launchDfuFlow() >>> start Dfu success")
        }

        // Only IOException from reading the file is caught here; failed device replies are
        // reported inside loopSetData, which then returns false.
        val finish = try {
            loopSetData(gattSession, otaFilePath, fileLen)
        } catch (e: IOException) {
            Logger.e(TAG, "launchDfuFlow() >>> IOException happened in loopSetData:$e")
            syncIdleStatusWithException(SetDataIOException)
            false
        }

        gattSession.listenerProxy.unregister(globalErrorListener)

        Logger.i(TAG, "launchDfuFlow() >>> result[$finish]")

        return finish
    }

    /**
     * Asks the device to cancel, then sets IDLE, which stops the packet loop at its next isRunning
     * check and makes later non-forced status changes fail.
     */
    fun cancelOta() {
        val gatt = getGattSession()
        if (gatt == null) {
            Logger.e(TAG, "cancelOta() >>> fail to fetch gatt session.")
            return
        }
        Logger.d(TAG, "cancelOta() >>> Gatt session address[${gatt.bleAddress}]")

        gatt.dfuCancel()
        syncIdleStatusWithException(CancelDfuFlowException)
    }


    private suspend fun syncStartDfu(
        gattSession: PartyLightGattSession,
        dfuCrc: Int,
        dfuSize: Int,
        dfuVersion: String,
        bpType : Byte) : Boolean {
        // The listener is registered before dfuStart so a fast reply is not missed; the coroutine
        // resumes with true on any reply to a ReqDfuStartCommand and otherwise ends only by
        // cancellation, which removes the listener.
        suspendCancellableCoroutine { continuation ->
            val listener = object : IPartyLightDeviceListener {
                override fun onCommandReceived(device: BaseBTDevice<*, *>, sendCommand: IGeneralCommand?, receivedCommand: IGeneralCommand) {
                    super.onCommandReceived(device, sendCommand, receivedCommand)

                    if (sendCommand is ReqDfuStartCommand) {
                        // Removed before resuming so this one-shot listener cannot resume the
                        // continuation a second time.
                        gattSession.listenerProxy.unregister(this)
                        continuation.resume(true)
                    }
                }
            }
            gattSession.listenerProxy.register(listener)
            continuation.invokeOnCancellation { gattSession.listenerProxy.unregister(listener) }
            gattSession.dfuStart(dfuCrc, dfuSize, dfuVersion, bpType)
        }.let { return it as Boolean }
    }


    /**
     * @return dfu status reported by the device, null if it is unknown
     * */
    private suspend fun syncSetDfuData(gattSession: PartyLightGattSession, dfuData: ByteArray) : EnumDfuStatus? {
        suspendCancellableCoroutine { continuation ->

            val listener = object : IPartyLightDeviceListener {
                override fun onCommandReceived(
                    device: BaseBTDevice<*, *>,
                    sendCommand: IGeneralCommand?,
                    receivedCommand: IGeneralCommand
                ) {
                    super.onCommandReceived(device, sendCommand, receivedCommand)
                    if (sendCommand is ReqDfuSetDataCommand) {
                        // The device's status is the first payload byte; a null or empty payload
                        // passes null to EnumDfuStatus.from.
                        val result = EnumDfuStatus.from(receivedCommand.payload?.take(1)?.getOrNull(0))
                        gattSession.listenerProxy.unregister(this)
                        continuation.resume(result)
                    }
                }
            }
            gattSession.listenerProxy.register(listener)
            continuation.invokeOnCancellation { gattSession.listenerProxy.unregister(listener) }
            gattSession.dfuSetData(dfuData)

        }.let { return it as EnumDfuStatus? }
    }

    private suspend fun syncApplyDfu(gattSession: PartyLightGattSession) : Boolean {
        suspendCancellableCoroutine { continuation ->

            val listener = object : IPartyLightDeviceListener {
                override fun onCommandReceived(
                    device: BaseBTDevice<*, *>,
                    sendCommand: IGeneralCommand?,
                    receivedCommand: IGeneralCommand
                ) {
                    super.onCommandReceived(device, sendCommand, receivedCommand)
                    // Any reply to the apply request counts as success; the reply's content is not
                    // inspected.
                    if (sendCommand is ReqDfuApplyCommand) {
                        gattSession.listenerProxy.unregister(this)
                        continuation.resume(true)
                    }
                }
            }
            gattSession.listenerProxy.register(listener)
            continuation.invokeOnCancellation { gattSession.listenerProxy.unregister(listener) }
            gattSession.dfuApply()

        }.let { return it as Boolean }
    }

    @Suppress("BlockingMethodInNonBlockingContext")
    @Throws(IOException::class)
    private suspend fun loopSetData(
        gattSession: PartyLightGattSession,
        filePath: String,
        fileLen: Int) : Boolean {

        // - fileLen % MAX_DATA_PACKET_SIZE（别等于0）,：有余数要1次
        // - fileLen % MAX_DATA_PACKET_SIZE（等于0）,没有余数会导致少传输一次
        val totalPackageCount = (fileLen / MAX_DATA_PACKET_SIZE) + (if (fileLen % MAX_DATA_PACKET_SIZE == 0) 0 else 1)
        // Zero-based; the same value is sent as the 4-byte index in front of each packet.
        var packageIndex = 0

        // setData status from before to DATA
        if (!syncCheckAndUpdateStatus(EnumPartyLightDfuStatus.DATA)) {
            return false
        }

        Logger.i(TAG, """
            loopSetData() >>> start pkg.index[$packageIndex] total pkg count[$totalPackageCount]
            fileLen[$fileLen]
            filePath:$filePath
        """.trimIndent())


        // The whole file is read into memory; readFully throws EOFException, an IOException, when
        // the file is shorter than fileLen, and bytes beyond fileLen are never read.
        val byteArray = ByteArray(fileLen)
        FileInputStream(filePath).use { fis -> DataInputStream(fis).readFully(byteArray) }
        ByteArrayInputStream(byteArray).use { stream ->

            // 逐包读取数据并拼接索引
            while (true) {

                // Stops sending once a cancel, error or disconnect has moved the status to IDLE.
                if (!isRunning() || packageIndex >= totalPackageCount) {
                    break
                }

                // All packets but the last carry 251 bytes and the last carries the rest: fileLen
                // 600 gives 3 packets, the last (index 2) with 600 - 502 = 98 bytes; fileLen 502
                // gives 2 packets of 251.
                val perPkgLen = if (packageIndex != totalPackageCount - 1) {
                    MAX_DATA_PACKET_SIZE
                } else {
                    fileLen - packageIndex * MAX_DATA_PACKET_SIZE
                }

                Logger.d(TAG, "loopSetData() >>> idx[$packageIndex] total[$totalPackageCount] pkg.size[$perPkgLen]")

                // Layout: big-endian packet index in bytes 0..3, then the payload.
                val dfuPkgData = ByteArray(perPkgLen + 4)
                System.arraycopy(Tools.toBigEndian4Bytes(packageIndex), 0, dfuPkgData, 0, 4)
                // The buffer holds exactly fileLen bytes and the packet lengths add up to fileLen,
                // so each read is taken from what is left of the in-memory copy.
                stream.read(dfuPkgData, 4, perPkgLen)

                val onceSetDataResult = Tools.repeatWithTimeout(
                    0, TIMEOUT_MILLS
                ) { syncSetDfuData(gattSession, dfuPkgData) }

                // Reported after every reply, whatever the device answered; the last of 12 packets
                // reports 11/12.
                notify(packageIndex, totalPackageCount)

                // Maps the reply to a code: DOWNLOADING means send the next packet, UPLOADING
                // means the device already has the whole image, and anything else, including ERROR
                // or no status, is a failure.
                val valueOfSetData = when(onceSetDataResult) {
                    null -> -1
                    EnumDfuStatus.DOWNLOADING -> 1
                    EnumDfuStatus.UPLOADING -> 2
                    EnumDfuStatus.ERROR -> 3
                    else -> 0
                }

                when(valueOfSetData) {
                    1 -> Logger.i(TAG, "loopSetData() >>> next package")
                    2 -> {
                        Logger.i(TAG, "loopSetData() >>> trans finish and uploading")
                        // Leaves the loop early and goes straight on to the apply step.
                        break
                    }
                    else -> {
                        Logger.e(TAG, "loopSetData() >>> exception happened at idx[$packageIndex]")
                        // exception
                        syncIdleStatusWithException(SetDataException)
                        // Status is now IDLE, so the APPLY update below fails and loopSetData
                        // returns false; the same happens when the loop ended on a failed
                        // isRunning check.
                        break
                    }
                }
                packageIndex ++
            }
        }

        // Reached after the last packet even when every reply was DOWNLOADING.
        if(!syncCheckAndUpdateStatus(EnumPartyLightDfuStatus.APPLY)) {
            return false
        }

        Logger.i(TAG, "loopSetData() >>> try to apply")

        val applyResult = Tools.repeatWithTimeout(
            0, TIMEOUT_MILLS
        ) { syncApplyDfu(gattSession) }

        // Any result other than true, including null, is a failed apply.
        if (applyResult != true) {
            syncIdleStatusWithException(ApplyDfuException)
            return false
        }

        // Fails if an error or cancel reset the status to IDLE during the apply request.
        if(!syncCheckAndUpdateStatus(EnumPartyLightDfuStatus.FINISH)) {
            return false
        }

        Logger.i(TAG, "loopSetData() >>> apply success, disconnect spp and gatt session.")
        // Removed before disconnecting; since isRunning is false at FINISH, the disconnect would
        // not be treated as an error anyway.
        gattSession.listenerProxy.unregister(globalErrorListener)
        gattSession.disconnect()
        return true
    }

    /**
     * Returns false only when not forced and the status is IDLE, which is how a cancel or error
     * halts every later step; notify runs while holding the lock.
     */
    private fun syncCheckAndUpdateStatus(newStatus : EnumPartyLightDfuStatus, force: Boolean = false) : Boolean {
        synchronized(this) {
            if (force || EnumPartyLightDfuStatus.IDLE != status) {
                Logger.i(TAG, "syncCheckAndUpdateStatus() >>> switch to $newStatus")
                status = newStatus
                notify(newStatus)
                return true
            } else {
                Logger.w(TAG, "syncCheckAndUpdateStatus() >>> terminal")
                return false
            }
        }
    }

    private fun syncIdleStatusWithException(exception: Exception) {
        // Sets IDLE from any status and passes the exception to every task listener; listener
        // callbacks run while the lock is held.
        synchronized(this) {
            Logger.e(TAG, exception.toString())
            status = EnumPartyLightDfuStatus.IDLE
            notify(EnumPartyLightDfuStatus.IDLE, exception)
        }
    }

    private fun isDfuError(receivedCommand : IGeneralCommand) : Boolean {
        if (receivedCommand !is GeneralGattCommand) {
            return false
        }
        // command id 39 carries the dfu status in the first payload byte
        if (receivedCommand.commandID == 39.toByte()) {
            // The first payload byte is the status; a null or empty payload gives null, which is
            // not an error.
            val dfuStatus = EnumDfuStatus.from(receivedCommand.payload?.take(1)?.getOrNull(0))
            return dfuStatus == EnumDfuStatus.ERROR
        }
        return false
    }

    private fun ableStartDfuFlow(currentStatus: EnumPartyLightDfuStatus) : Boolean {
        return currentStatus == EnumPartyLightDfuStatus.CONNECTED
    }

    /**
     * Session-wide listener active during the flow; each callback does nothing unless isRunning,
     * so events after IDLE or FINISH are ignored.
     */
    private inner class GlobalGattErrorListener : IPartyLightDeviceListener {

        override fun onGattStatusChanged(
            status: EnumConnectionStatus,
            session: BaseGattSession<*, *, *>
        ) {
            if (isRunning() && status == EnumConnectionStatus.DISCONNECTED) {
                syncIdleStatusWithException(DisconnectException)
            }
        }

        override fun onCommandReceived(
            device: BaseBTDevice<*, *>,
            sendCommand: IGeneralCommand?,
            receivedCommand: IGeneralCommand
        ) {
            // Checks every received command, not only replies to this task's requests.
            if (isRunning() && isDfuError(receivedCommand)) {
                syncIdleStatusWithException(NotiDfuErrorException)
            }
        }

        override fun onGattException(
            exception: Exception,
            session: BaseGattSession<*, *, *>
        ) {
            // The session's own exception is passed to the task listeners unchanged.
            if (isRunning()) {
                syncIdleStatusWithException(exception)
            }
        }
    }
}
