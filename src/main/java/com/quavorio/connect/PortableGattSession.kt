/*
 * Runs commands one at a time over a GATT connection to a portable device. Each request goes
 * through sendOrWait, which either takes the single sendingCmd slot or joins waitingCmdQueue. A
 * command that holds the slot is written by ConnectedRunnable after an 80 ms coroutine delay. A
 * successful write arms a timeout coroutine; a failed write reports an exception and moves on to
 * the next queued command. Notifications parsed in handleCharacteristicChanged either match
 * sendingCmd, which advances the queue once that command reports it is processed, or go to
 * PortableCommandProcessor as unsolicited data.
 */
package com.quavorio.connect

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import com.quavorio.command.TimeoutException
import com.quavorio.command.WriteCmdCharacteristicException
import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.common.GeneralGattCommandLongBE
import com.quavorio.command.common.GeneralGattCommandLongLE
import com.quavorio.command.common.IGeneralCommand
import com.quavorio.command.portable.EnumSetLinkMode
import com.quavorio.command.portable.GetDevInfoCommand
import com.quavorio.command.portable.PortableCommandProcessor
import com.quavorio.command.portable.SetDevInfoCommand
import com.quavorio.command.portable.SetLinkModeCommand
import com.quavorio.connect.listener.IPortableDeviceListener
import com.quavorio.connect.session.PortableBusinessSession
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.GattListenerProxy
import com.quavorio.discover.bean.bt.PortableBTDevice
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.quavorio.thread.DISPATCHER_IO
import java.util.LinkedList
import java.util.UUID
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PortableGattSession(bleAddress: String?, device: PortableBTDevice, gattListenerProxy: GattListenerProxy) :
    BaseGattSession<PortableBTDevice, GeneralRole, GeneralRole>(bleAddress, device, gattListenerProxy), PortableBusinessSession {

    /**
     * Commands waiting for the slot, served first in, first out. Its monitor is also the lock
     * under which needWaiting, sendNext and the timeout check read and replace sendingCmd.
     */
    private val waitingCmdQueue: LinkedList<GeneralGattCommand> = LinkedList()

    /**
     * The command in flight, or null when idle. It is volatile so the notification path sees
     * hand-overs made under the lock without taking the lock itself.
     */
    @Volatile
    private var sendingCmd: GeneralGattCommand? = null

    /**
     * The most recently started timeout coroutine. It is replaced on each successful write and
     * cancelled by sendNext(true).
     */
    @Volatile
    private var timeoutCheckJob: Job? = null

    override val rxUUID: UUID = UUID.fromString("65786365-6C70-6F69-6E74-2E636F6D0001")

    override val delayMillsBeforeDiscoverServices: Long
        get() = 1000L

    override val delayMillsBeforeRequestMTU: Long
        get() = 800L

    override fun reqDeviceInfo() {
        sendOrWait(GetDevInfoCommand())
    }

    override fun setDeviceInfo(contentBytes: ByteArray) {
        sendOrWait(SetDevInfoCommand(contentBytes))
    }

    override fun setLinkMode(mode: EnumSetLinkMode) {
        sendOrWait(SetLinkModeCommand(mode))
    }

    override fun playMusic() {
        TODO("Not yet implemented")
    }

    override fun pauseMusic() {
        TODO("Not yet implemented")
    }

    override fun prevMusic() {
        TODO("Not yet implemented")
    }

    override fun nextMusic() {
        TODO("Not yet implemented")
    }

    override fun setRemoteVolume(value: Int) {
        TODO("Not yet implemented")
    }

    override fun getRemoteVolume() {
        TODO("Not yet implemented")
    }

    /**
     * Entry point for every outgoing command. If needWaiting queued it, nothing more happens here,
     * because sendNext posts it later; otherwise this command now holds the slot and is posted at
     * once.
     */
    private fun sendOrWait(sendCommand: GeneralGattCommand) {
        when (needWaiting(sendCommand)) {
            true -> {
                Logger.d(TAG, "[$bleAddress] sendOrWait() >>> put command in waiting queue:${sendCommand.dataHexString()}")
            }
            else -> {
                Logger.d(TAG, "[$bleAddress] sendOrWait() >>> post command directly:${sendCommand.dataHexString()}")
                // Only direct posts apply displaceSameInQueue: any queued commands with the same
                // commandID are removed under the queue lock.
                if (sendCommand.displaceSameInQueue) {
                    synchronized(waitingCmdQueue) {
                        waitingCmdQueue.removeAll {
                            it.commandID == sendCommand.commandID
                        }
                    }
                }

                postCommandDelay(sendCommand)
            }
        }
    }

    @Suppress("DuplicatedCode")
    override fun handleCharacteristicChanged(gatt: BluetoothGatt?,
                                             characteristic: BluetoothGattCharacteristic?,
                                             value: ByteArray?) {
        // The base handling runs first. After that, only packets of at least 3 bytes are examined;
        // null or shorter packets are logged and dropped.
        super.handleCharacteristicChanged(gatt, characteristic, value)
        if (value != null && value.size >= 3) {
            // The packet is parsed as long little-endian, long big-endian or standard form, chosen
            // by Tools checks on the bytes and the device pid. The little-endian check is tried
            // first.
            val receiveCmd = when {
                Tools.isLongCommandLE(value, device.pid.orEmpty()) -> {
                    GeneralGattCommandLongLE(value)
                }
                Tools.isLongCommandBE(value, device.pid.orEmpty()) -> {
                    GeneralGattCommandLongBE(value)
                }
                else -> {
                    GeneralGattCommand(value)
                }
            }
            val payloadStr = receiveCmd.dataHexString()
            // Takes one read of the volatile field, so the whole decision uses the same command
            // even if another thread moves the slot on meanwhile.
            val sendingCmd = this.sendingCmd
            when (sendingCmd) {
                null -> {
                    Logger.d(TAG, "handleCharacteristicChanged() >>> receive notify payload:$payloadStr")
                    handleNonProcessingCmd(receiveCmd)
                }
                else -> {
                    // check payload belongs to processing or not
                    if (!sendingCmd.onNotify(device, receiveCmd)) {
                        Logger.d(TAG, "handleCharacteristicChanged() >>> receive notify payload:${payloadStr}")
                        handleNonProcessingCmd(receiveCmd)
                    }
                    else {
                        // A matching packet may be only part of a reply. Listeners get the reply,
                        // and the slot is released with its timeout cancelled, only once
                        // isProcessed reports completion; until then the command keeps the slot.
                        if (sendingCmd.isProcessed()) {
                            Logger.d(TAG, "handleCharacteristicChanged() >>> receive send command payload:${payloadStr}, payloadLen: ${receiveCmd.payloadLen}")
                            notifyReceive(device, sendingCmd, receiveCmd)
                            sendNext(true)
                        } else {
                            Logger.d(TAG, "handleCharacteristicChanged() >>> payload un-processed yet:${payloadStr}")
                        }
                    }
                }
            }
        } else {
            Logger.w(TAG, "handleCharacteristicChanged() >>> invalid characteristic packet")
        }
    }

    /**
     * An unsolicited packet reaches listeners only if PortableCommandProcessor accepts it, and
     * listeners then receive a null send command.
     */
    private fun handleNonProcessingCmd(receiveCommand: GeneralGattCommand) {
        if (PortableCommandProcessor.processCommand(device, receiveCommand).not()) {
            Logger.d(TAG, "handleNonProcessingCmd() >>> ignore undefined: ${receiveCommand.dataHexString()}")
        } else {
            notifyReceive(device, null, receiveCommand)
        }
    }

    /**
     * Sends a received command to each listener currently returned by listenerProxy, skipping any
     * that is not an IPortableDeviceListener.
     */
    private fun notifyReceive(
        device: BaseBTDevice<*, *>,
        sendCommand: IGeneralCommand?,
        receiveCommand: IGeneralCommand
    ) {
        listenerProxy.getter.invoke().forEach {
            if (it is IPortableDeviceListener) {
                it.onCommandReceived(device, sendCommand, receiveCommand)
            }
        }
    }

    /**
     * Reports write and timeout failures to portable listeners along with this session.
     */
    override fun notifyException(e: Exception) {
        listenerProxy.getter.invoke().forEach {
            if (it is IPortableDeviceListener) {
                it.onGattException(e, this)
            }
        }
    }

    /**
     * Sleeps for the command's requestTimeoutMills, then checks under the queue lock whether the
     * same command object still holds the slot. If it does, a TimeoutException is reported and the
     * queue advances. Example: with 1500 ms and a reply completed at 300 ms, sendNext has already
     * cancelled this job and swapped sendingCmd, so even a late run finds another object or null
     * and does nothing.
     */
    private fun postTimeoutCheckJob(innerSendCmd: GeneralGattCommand): Job {
        return GlobalScope.launch(DISPATCHER_DEFAULT) {
            delay(innerSendCmd.requestTimeoutMills)
            synchronized(waitingCmdQueue) {
                if (sendingCmd != null && innerSendCmd === sendingCmd) {
                    Logger.e(TAG, "[$bleAddress] postTimeoutCheckJob() >>> timeout happened while sending:${innerSendCmd.dataHexString()}")
                    notifyException(TimeoutException(device, innerSendCmd))
                    // Passes false because this coroutine is the timeout that has already fired,
                    // so there is no pending check left to cancel.
                    sendNext(false)
                }
            }
        }
    }

    /**
     * @return True if we need queued the [GeneralGattCommand], False otherwise.
     */
    private fun needWaiting(sendCommand: GeneralGattCommand): Boolean {
        // Claiming the idle slot and queueing happen in one critical section, so two concurrent
        // callers cannot both see null and both post directly.
        return synchronized(waitingCmdQueue) {
            when (sendingCmd) {
                null -> {
                    sendingCmd = sendCommand
                    false
                }
                else -> {
                    waitingCmdQueue.offer(sendCommand)
                    true
                }
            }
        }
    }

    /**
     * Called after a completed reply, a failed write or a timeout. It polls the next queued
     * command into sendingCmd under the lock; an empty queue yields null and returns the session
     * to idle. Posting then happens outside the lock.
     */
    private fun sendNext(cancelTimeoutCheck: Boolean) {
        val nextCmd = synchronized(waitingCmdQueue) {
            if (cancelTimeoutCheck) {
                // Cancellation is wrapped in runCatching so an exception here cannot stop the slot
                // hand-over below.
                runCatching {
                    Logger.d(TAG, "[$bleAddress] sendNext() >>> cancel timeout check")
                    timeoutCheckJob?.cancel()
                }
            }
            waitingCmdQueue.poll().also {
                sendingCmd = it
            }
        }
        nextCmd ?: return

        Logger.d(TAG, "[$bleAddress] sendNext() >>> post next command:${nextCmd.dataHexString()}")
        postCommandDelay(nextCmd)
    }

    @Suppress("DuplicatedCode")
    private fun postCommandDelay(sendCommand: GeneralGattCommand) {
        // Every write, direct or queued, runs on the IO dispatcher 80 ms after posting, inside
        // this coroutine.
        GlobalScope.launch(DISPATCHER_IO) {
            delay(80)

            Logger.d(TAG, "[$bleAddress] postCommandDelay() >>> do real write after delay")
            ConnectedRunnable(sendCommand).run()
        }
    }

    /**
     * Writes a command's bytes through the base session's write. A false result reports
     * WriteCmdCharacteristicException and advances the queue; a true result arms the timeout for
     * this command.
     */
    private inner class ConnectedRunnable(private val sendCommand: GeneralGattCommand) : Runnable {

        override fun run() {
            if (write(sendCommand.data()).not()) {
                Logger.w(TAG, "[$bleAddress] ConnectedRunnable >>> fail to write:${sendCommand.dataHexString()}")
                notifyException(WriteCmdCharacteristicException(device, sendCommand))
                sendNext(true)
            } else {
                Logger.i(TAG, "[$bleAddress] ConnectedRunnable >>> write success, post timeout check:${sendCommand.dataHexString()}")
                // Kept so that a completed reply can cancel this timeout through sendNext(true).
                timeoutCheckJob = postTimeoutCheckJob(sendCommand)
            }
        }
    }

    companion object {
        private const val TAG = "PortableGattSession"
        const val GENERAL_REQ_TIMEOUT_MILLS = 1500L
    }
}
