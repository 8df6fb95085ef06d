/*
 * Sends commands to a party light over BLE one at a time and matches the notifications that come
 * back to the command in flight. Each command runs on a single-thread coroutine dispatcher that
 * writes its bytes and then blocks on a latch, so the next queued command waits until a matching
 * reply arrives or the timeout ends. Incoming notifications are tested against the in-flight
 * command in sendingCmd; a completed match releases the latch, and unmatched payloads go to
 * PartyLightGattCommandProcessor. Results and failures reach listeners registered on the proxy
 * that implement IPartyLightDeviceListener. It also offers a suspending connect that waits for MTU
 * negotiation or a GATT exception.
 */
package com.quavorio.connect

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Context

import com.blankj.utilcode.util.ConvertUtils
import com.quavorio.command.TimeoutException
import com.quavorio.command.WriteCmdCharacteristicException
import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.partylight.PartyLightGattCommandProcessor
import com.quavorio.command.partylight.ReqDfuApplyCommand
import com.quavorio.command.partylight.ReqDfuCancelCommand
import com.quavorio.command.partylight.ReqDfuSetDataCommand
import com.quavorio.command.partylight.ReqDfuStartCommand
import com.quavorio.connect.listener.IGattListener
import com.quavorio.connect.listener.IPartyLightDeviceListener
import com.quavorio.connect.session.PartyLightBusinessSession
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.GattListenerProxy
import com.quavorio.discover.bean.bt.PartyLightBTDevice
import com.quavorio.discover.info.PartyLightRole
import com.quavorio.log.Logger
import com.raltator.ble.utils.HexUtil

import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

import kotlin.coroutines.resume

import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout

class PartyLightGattSession(
    bleAddress: String?,
    device: PartyLightBTDevice,
    gattListenerProxy: GattListenerProxy
) : BaseGattSession<PartyLightBTDevice, PartyLightRole, PartyLightRole>(
    bleAddress,
    device,
    gattListenerProxy
),
    PartyLightBusinessSession {

    companion object {
        private const val TAG = "PartyLightGattSession"
        /**
         * Six seconds, written as 6 * 1000 = 6000 ms.
         */
        const val GENERAL_REQ_TIMEOUT_MILLS = 6 * 1000L
    }

    override val delayMillsBeforeDiscoverServices: Long
        get() = 600

    override val delayMillsBeforeRequestMTU: Long
        get() = 500

    override val rxUUID: UUID = UUID.fromString("65786365-6C70-6F69-6E74-2E636F6D0001")

    override fun reqDeviceInfo() {}

    /**
     * Set to a fresh one-count latch before each write. Only handleCharacteristicChanged counts it
     * down, once a reply completes the in-flight command.
     */
    private var writeWaitingCountDownLatch: CountDownLatch? = null

    /**
     * Created on first use. Because every command runs on this one thread and writeCmdBytes blocks
     * it on the latch, commands are written strictly in the order they were launched, and never
     * overlap.
     */
    private val sendCmdThreadCtx: ExecutorCoroutineDispatcher by lazy {
        newSingleThreadContext(device.uuid + "-sendCmdThread")
    }

    /**
     * The command awaiting its reply, or null when none is in flight. It is volatile because the
     * send thread writes it and the GATT callback thread reads and clears it.
     */
    @Volatile
    var sendingCmd: GeneralGattCommand? = null

    override fun dfuStart(dfuCrc: Int, dfuSize: Int, dfuVersion: String, bpType: Byte) {
        sendOrWait(ReqDfuStartCommand(dfuCrc, dfuSize, dfuVersion, bpType))
    }

    override fun dfuSetData(bytes: ByteArray) {
        sendOrWait(ReqDfuSetDataCommand(bytes))
    }

    override fun dfuApply() {
        sendOrWait(ReqDfuApplyCommand())
    }

    override fun dfuCancel() {
        sendOrWait(ReqDfuCancelCommand())
    }

    override fun sendCommand(sendCommand: GeneralGattCommand) {
        sendOrWait(sendCommand)
    }

    /**
     * Returns at once. The write and the wait happen later on sendCmdThreadCtx. If writeCmdBytes
     * returns false, because of a failed write or because no completing reply came within the
     * command's timeout, listeners get a TimeoutException and the in-flight slot is cleared. A
     * failed write therefore reports a WriteCmdCharacteristicException first and a
     * TimeoutException after it.
     */
    private fun sendOrWait(sendCommand: GeneralGattCommand) {
        launch(context = sendCmdThreadCtx) {
            val bytes = sendCommand.data()
            sendingCmd = sendCommand
            if (!writeCmdBytes(bytes)) {
                notifyException(TimeoutException(device, sendCommand))
                sendingCmd = null
            }
        }
    }

    /**
     * Requires sendingCmd to be set already, since the timeout is read from it.
     */
    private fun writeCmdBytes(bytes: ByteArray): Boolean {
        val timeoutMills = sendingCmd!!.requestTimeoutMills
        writeWaitingCountDownLatch = CountDownLatch(1)
        if (!write(bytes)) {
            Logger.w(
                TAG,
                "[$bleAddress] ConnectedRunnable >>> fail to write:${ConvertUtils.bytes2HexString(bytes)}"
            )
            notifyException(WriteCmdCharacteristicException(device, sendingCmd!!))
            return false
        }
        Logger.i(
            TAG,
            "[$bleAddress] ConnectedRunnable >>> write success, post timeout check:${
                ConvertUtils.bytes2HexString(bytes)
            }"
        )
        // Blocks the send thread for up to the command's requestTimeoutMills. The result is true
        // only if the notification handler counted the latch down in time.
        val waitAwaitRe = writeWaitingCountDownLatch!!.await(
            timeoutMills,
            TimeUnit.MILLISECONDS
        )

        return waitAwaitRe
    }

    /**
     * A notification payload takes one of three paths. With no command in flight, or when the
     * in-flight command rejects it, the payload goes to the unsolicited handler. When the command
     * accepts it but still needs more data, the method only waits. When the command is fully
     * processed, listeners are told and the sender is released. Any exception raised while parsing
     * or handling the payload is printed and dropped.
     */
    override fun handleCharacteristicChanged(
        gatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic?,
        value: ByteArray?
    ) {
        super.handleCharacteristicChanged(gatt, characteristic, value)
        Logger.d(
            TAG,
            "handleCharacteristicChanged() >>> receive notify payload:${HexUtil.byte2HexStr(value)}"
        )
        value?.let {
            try {
                val generalCmd = GeneralGattCommand(it)
                val payloadHexString = HexUtil.byte2HexStr(it)
                // Reads the volatile field once, so every check below works on the same command
                // even if the send thread clears the field meanwhile.
                val sendingCmdCopy = sendingCmd
                if (sendingCmdCopy == null) {
                    Logger.d(
                        TAG,
                        "handleCharacteristicChanged() >>> receive notify payload:$payloadHexString"
                    )
                    handleNonProcessingCmd(generalCmd)
                    return
                }
                // onNotify returning false means the payload does not belong to the in-flight
                // command. That command keeps waiting.
                if (!sendingCmdCopy.onNotify(device, generalCmd)) {
                    Logger.d(
                        TAG,
                        "handleCharacteristicChanged() >>> receive notify payload:$payloadHexString"
                    )
                    handleNonProcessingCmd(generalCmd)
                    return
                }
                // Handles multi-part replies. The command has taken this payload but is not
                // complete yet, so the latch stays closed.
                if (!sendingCmdCopy.isProcessed()) {
                    Logger.d(
                        TAG,
                        "handleCharacteristicChanged() >>> payload un-processed yet:$payloadHexString"
                    )
                    return
                }
                Logger.d(
                    TAG,
                    "handleCharacteristicChanged() >>> receive send command payload:$payloadHexString"
                )
                notifyReceive(device, sendingCmdCopy, generalCmd)
                // Clears the slot before releasing the latch. When the sender thread wakes, the
                // next command can install itself without this reply being matched to it.
                sendingCmd = null
                writeWaitingCountDownLatch?.countDown()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The payload is passed on to listeners, with a null sent command, only when the processor
     * recognises it. Otherwise it is logged and discarded.
     */
    private fun handleNonProcessingCmd(receiveCommand: GeneralGattCommand) {
        if (!PartyLightGattCommandProcessor.processCommand(device, receiveCommand)) {
            Logger.d(
                TAG,
                "handleNonProcessingCmd() >>> ignore undefined: ${receiveCommand.dataHexString()}"
            )
            return
        } else {
            notifyReceive(device, null, receiveCommand)
        }
    }

    /**
     * Only listeners that implement IPartyLightDeviceListener are notified. Any others on the
     * proxy are skipped.
     */
    private fun notifyReceive(
        device: BaseBTDevice<*, *>,
        sendCommand: IGeneralCommand?,
        receiveCommand: IGeneralCommand
    ) {
        for (listener in listenerProxy.getter()) {
            if (listener is IPartyLightDeviceListener) {
                (listener as IPartyLightDeviceListener).onCommandReceived(
                    device,
                    sendCommand,
                    receiveCommand
                )
            }
        }
    }

    /**
     * GATT exceptions go to the same filtered listener set, with this session attached as the
     * source.
     */
    override fun notifyException(e: java.lang.Exception) {
        for (listener in listenerProxy.getter()) {
            if (listener is IPartyLightDeviceListener) {
                (listener as IPartyLightDeviceListener).onGattException(
                    e,
                    this@PartyLightGattSession
                )
            }
        }
    }

    // public block:
    suspend fun syncConnectWithTimeout(context: Context): Boolean {
        // Waits at most 30,000 ms for the connection to reach MTU negotiation.
        return syncConnect(context, 30_000)
    }

    // private block:
    private suspend fun syncConnect(context: Context, timeoutMills: Long = -1): Boolean {
        // Returns true immediately if already connected. If a connection is in progress it does
        // not call connect again and only waits for it.
        if (isConnected) {
            return true
        }
        if (!isConnecting && !connect(context)) {
            return false
        }
        // A timeout of zero or below, such as the default -1, waits without limit. Otherwise
        // withTimeout throws on expiry, and runCatching turns that into false.
        return if (timeoutMills <= 0) {
            waitGattCallback()
        } else {
            kotlin.runCatching {
                withTimeout(timeoutMills) {
                    waitGattCallback()
                }
            }.getOrElse { false }
        }
    }

    // Suspends until the MTU is negotiated (true) or a GATT exception occurs (false)
    private suspend fun waitGattCallback() =
        suspendCancellableCoroutine<Boolean> { continuation ->
            var dynamicGattListener: IGattListener? = null
            // The variable is declared first so that the listener object can refer to itself when
            // it unregisters.
            dynamicGattListener = object : IGattListener {
                override fun onGattMtuChanged(mtu: Int, session: BaseGattSession<*, *, *>) {
                    // Unregisters before resuming, so a later MTU change or exception does not
                    // resume the continuation again.
                    listenerProxy.unregister(dynamicGattListener!!)
                    continuation.resume(true)
                }

                override fun onGattException(exception: Exception, session: BaseGattSession<*, *, *>) {
                    listenerProxy.unregister(dynamicGattListener!!)
                    continuation.resume(false)
                }
            }
            listenerProxy.register(dynamicGattListener)
            // Covers the case where neither callback fires, for example when withTimeout cancels
            // the wait, so the listener does not stay registered.
            continuation.invokeOnCancellation {
                listenerProxy.unregister(dynamicGattListener!!)
            }
        }

}
