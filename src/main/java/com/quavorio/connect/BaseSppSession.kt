/*
 * Manages one Bluetooth Classic serial-port connection through the states DISCONNECTED, CONNECTING
 * and CONNECTED. connect() sets CONNECTING and posts a ConnectRunnable to the IO executor, which
 * opens and connects an RFCOMM socket and then starts a ConnectedRunnable that reads in a loop
 * until the state leaves CONNECTED. Received bytes go raw to all listeners, and once
 * SppCommandProcessor turns them into a response command, they also go to PartyBox listeners.
 * write() and disconnect() also hand their socket work to the executor, while state changes are
 * reported to listeners on the thread that makes them.
 */
package com.quavorio.connect

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.content.Context
import com.quavorio.command.partybox.spp.SppCommandProcessor
import com.quavorio.command.partybox.spp.rsp.BaseSppRspCommand
import com.quavorio.connect.EnumConnectionStatus.CONNECTED
import com.quavorio.connect.EnumConnectionStatus.CONNECTING
import com.quavorio.connect.EnumConnectionStatus.DISCONNECTED
import com.quavorio.connect.listener.IBaseSPPListener
import com.quavorio.connect.listener.IPartyBoxSppListener
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.thread.ThreadPoolProvider
import com.raltator.ble.utils.HexUtil
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

open class BaseSppSession(val macAddress: String?, val device: BaseBTDevice<*, *>) {
    companion object {
        private const val TAG = "BaseSppSession"
    }

    /**
     * The standard Serial Port Profile service UUID, used to create the RFCOMM socket.
     */
    private val sppUUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
    val isDisconnected: Boolean
        get() = DISCONNECTED == state
    val isConnecting: Boolean
        get() = CONNECTING == state
    val isConnected: Boolean
        get() = CONNECTED == state

    /**
     * Volatile so that executor threads see the latest value; both runnables check it to notice a
     * disconnect that happened while they were working.
     */
    @Volatile
    var state = DISCONNECTED
        private set
    /**
     * addIfAbsent ignores a duplicate registration, and notify iterates a snapshot, so listeners
     * may register or unregister during a callback.
     */
    private val connectionListeners = CopyOnWriteArrayList<IBaseSPPListener>()
    /**
     * These hold the current connect attempt and reader; error paths compare against them by
     * identity so that a stale runnable does not reset a newer session.
     */
    private var connectRunnable: ConnectRunnable? = null
    private var connectedRunnable: ConnectedRunnable? = null

    fun registerConnectionListener(listener: IBaseSPPListener) {
        connectionListeners.addIfAbsent(listener)
    }

    fun unregisterConnectionListener(listener: IBaseSPPListener) {
        connectionListeners.remove(listener)
    }

    /**
     * Returns true if a connection is already underway or established, or if the job was posted;
     * true does not mean connected, which listeners learn from CONNECTED. When posting fails,
     * listeners see CONNECTING and then DISCONNECTED, and the method returns false.
     */
    fun connect(context: Context): Boolean {
        synchronized(state) {
            if (!isDisconnected) {
                Logger.d(TAG, "[$macAddress] connect() >>> not in disconnected state")
                return true
            }
            state = CONNECTING
        }
        notify(connectionListeners, CONNECTING)
        Logger.d(TAG, "[$macAddress] connect() >>> try to post connect job")
        if (preparePostConnect(context)) {
            Logger.i(TAG, "[$macAddress] connect() >>> post connect job suc")
            return true
        }
        Logger.e(TAG, "[$macAddress] connect() >>> post connect job fail")
        disconnect()
        return false
    }

    /**
     * Reports DISCONNECTED first, then closes both runnables off the calling thread with notify
     * false so listeners are not told twice. The closed socket wakes a blocked read, which exits
     * quietly because the state is no longer CONNECTED.
     */
    fun disconnect() {
        synchronized(state) {
            if (isDisconnected) {
                Logger.d(TAG, "[$macAddress] disconnect() >>> already in disconnected state")
                return
            }
            state = DISCONNECTED
        }
        notify(connectionListeners, DISCONNECTED)
        Logger.i(TAG, "[$macAddress] disconnect() >>> post disconnected job")
        ThreadPoolProvider.IO_EXECUTOR.execute {
            connectRunnable?.cancel(false)
            connectedRunnable?.cancel(false)
        }
    }

    /**
     * True only means the bytes were queued; a later write failure cancels the connection and
     * reports DISCONNECTED.
     */
    fun write(bytes: ByteArray): Boolean {
        synchronized(state) {
            if (!isConnected) {
                Logger.w(TAG, "[$macAddress] write() >>> not in connected state")
                return false
            }
        }
        ThreadPoolProvider.IO_EXECUTOR.execute { connectedRunnable?.write(bytes) }
        return true
    }

    //region private methods
    private fun preparePostConnect(context: Context): Boolean {
        // Fails without posting when the MAC is null or blank, there is no adapter, or the remote
        // device is null; connect() then rolls back to DISCONNECTED.
        if (macAddress.isNullOrBlank()) {
            Logger.e(TAG, "[$macAddress] preparePostConnect() >>> invalid MAC address")
            return false
        }
        val adapter = Tools.bluetoothAdapter(context)
        if (adapter == null) {
            Logger.e(TAG, "[$macAddress] preparePostConnect() >>> can't get BluetoothAdapter")
            return false
        }
        val device = adapter.getRemoteDevice(macAddress)
        if (device == null) {
            Logger.e(TAG, "[$macAddress] preparePostConnect() >>> can't get BluetoothDevice")
            return false
        }
        // Stored before posting so that later error paths can check whether they are still the
        // current attempt.
        val runnable = ConnectRunnable(device)
        connectRunnable = runnable
        ThreadPoolProvider.IO_EXECUTOR.execute(runnable)
        Logger.i(TAG, "[$macAddress] preparePostConnect() >>> post connect job")
        return true
    }
    //endregion


    //region notify listener
    private fun notify(listeners: List<IBaseSPPListener>, newStatus: EnumConnectionStatus) {
        for (listener in listeners) {
            listener.onStatusChanged(newStatus, this)
        }
    }

    /**
     * The raw chunk is delivered before parsing, so every listener sees the bytes even when no
     * command is recognised.
     */
    private fun notify(listeners: List<IBaseSPPListener>, bytes: ByteArray) {
        for (listener in listeners) {
            listener.onReceived(bytes)
        }
    }

    /**
     * Only IPartyBoxSppListener implementations receive parsed commands, paired with this
     * session's BaseBTDevice rather than the Android BluetoothDevice.
     */
    private fun notify(listeners: List<IBaseSPPListener>, command: BaseSppRspCommand) {
        for (listener in listeners) {
            if (listener is IPartyBoxSppListener) listener.onCommandReceived(
                device,
                command
            )
        }
    }
    //endregion

    private inner class ConnectRunnable(private val device: BluetoothDevice) : Runnable {
        private var socket: BluetoothSocket? = null
        /**
         * Socket creation and the blocking connect run here on the executor; onCreated runs only
         * if create succeeded.
         */
        override fun run() {
            if (create()) onCreated()
        }

        private fun create(): Boolean {
            // disconnect() may have run before this job started, in which case nothing is opened.
            if (isDisconnected) {
                Logger.d(
                    TAG,
                    "[$macAddress] create() >>> already in disconnected state "
                )
                return false
            }
            try {
                val socket = device.createRfcommSocketToServiceRecord(sppUUID)
                if (socket == null) {
                    Logger.e(
                        TAG,
                        "[$macAddress] create() >>> fail to create RfComm Socket"
                    )
                    cancel(true)
                    return false
                }
                this.socket = socket
            } catch (e: IOException) {
                Logger.e(
                    TAG,
                    "[$macAddress] create() >>> exception while creating RfComm socket:$e"
                )
                cancel(true)
                return false
            }
            val socket = this.socket ?: return false
            if (!socket.isConnected) {
                Logger.d(
                    TAG,
                    "[$macAddress] create() >>> try to connect socket"
                )
                try {
                    socket.connect()
                } catch (e: IOException) {
                    Logger.e(
                        TAG,
                        "[$macAddress] create() >>> exception while connecting socket:$e"
                    )
                    // Only the current attempt that is still CONNECTING resets the state and
                    // notifies; if disconnect() or a newer connect took over, this attempt just
                    // closes its own socket.
                    if (isConnecting && connectRunnable === this) cancel(true) else runCatching { socket.close() }
                    return false
                }
            }
            Logger.i(TAG, "[$macAddress] create() >>> connect socket success")
            return true
        }

        /**
         * Sets DISCONNECTED unconditionally, optionally notifies, then closes the socket while
         * ignoring any close error, and forgets it.
         */
        fun cancel(notify: Boolean) {
            synchronized(state) { state = DISCONNECTED }
            if (notify) notify(connectionListeners, DISCONNECTED)
            runCatching {
                Logger.d(
                    TAG,
                    "[$macAddress] cancel() >>> try to close socket"
                )
                this.socket?.close()
            }
            this.socket = null
        }

        private fun onCreated() {
            // The state may have changed while the connect blocked, for example to DISCONNECTED by
            // disconnect(), so the socket is closed instead of being used.
            if (!isConnecting) {
                Logger.d(
                    TAG,
                    "[$macAddress] onCreated() >>> not in connecting state [$state]"
                )
                runCatching { this.socket?.close() }
                return
            }
            val socket = this.socket
            if (socket == null) {
                Logger.w(
                    TAG,
                    "[$macAddress] onCreated() >>> empty socket instance"
                )
                return
            }
            Logger.i(
                TAG,
                "[$macAddress] onCreated() >>> post connected job"
            )
            val connectedRunnable = ConnectedRunnable(
                socket,
                socket.inputStream,
                socket.outputStream
            )
            // Rechecked just before switching to CONNECTED because the streams were fetched
            // outside this block; the reader is stored and started before listeners hear
            // CONNECTED.
            synchronized(state) {
                if (!isConnecting) {
                    runCatching { socket.close() }
                    return
                }
                state = CONNECTED
                this@BaseSppSession.connectedRunnable = connectedRunnable
                ThreadPoolProvider.IO_EXECUTOR.execute(connectedRunnable)
            }
            notify(connectionListeners, CONNECTED)
        }
    }

    private inner class ConnectedRunnable(
        private val socket: BluetoothSocket,
        private val inputStream: InputStream,
        private val outputStream: OutputStream
    ) : Runnable {
        /**
         * Each read fills at most 1024 bytes, so longer incoming data arrives over several reads.
         */
        private val buffer = ByteArray(1024)
        override fun run() {
            while (isConnected) {
                val n: Int = try {
                    inputStream.read(buffer)
                } catch (e: IOException) {
                    Logger.e(
                        TAG,
                        "[$macAddress] ConnectedRunnable.run() >>> exception while reading bytes from iStream:$e"
                    )
                    // A read that fails because disconnect() closed the socket finds the state
                    // already DISCONNECTED and returns quietly; only a live, current reader
                    // cancels and reports the loss.
                    if (isConnected && connectedRunnable === this) cancel(true)
                    return
                }
                if (n > 0) {
                    // Copies exactly n bytes, so a read returning 7 yields a 7-byte array without
                    // stale buffer contents; an n of zero or less delivers nothing.
                    val temp = ByteArray(n)
                    System.arraycopy(buffer, 0, temp, 0, n)
                    notify(connectionListeners, temp)
                    val responseCommand: BaseSppRspCommand? =
                        SppCommandProcessor.processCommand(temp)
                    responseCommand?.apply { notify(connectionListeners, this) }
                }
            }
        }

        fun write(bytes: ByteArray) {
            // Rechecked because this runs later on the executor, and the session may have
            // disconnected after write() queued it.
            if (!isConnected) {
                Logger.d(TAG, "[$macAddress] write() >>> not in connected state")
                return
            }
            try {
                outputStream.write(bytes)
                outputStream.flush()
                Logger.i(TAG, "write() >>> wrote[" + HexUtil.byte2HexStr(bytes) + "]")
            } catch (e: Exception) {
                Logger.e(
                    TAG,
                    "[$macAddress] write() >>> exception while writing or flushing bytes to oStream:$e"
                )
                // Any exception, not only IOException, tears down the connection and notifies
                // listeners.
                cancel(true)
            }
        }

        /**
         * Each close is wrapped separately so that one failing close does not skip the others.
         */
        fun cancel(notify: Boolean) {
            synchronized(state) { state = DISCONNECTED }
            if (notify) notify(connectionListeners, DISCONNECTED)
            Logger.i(
                TAG,
                "[$macAddress] cancel() >>> close socket and streams"
            )
            runCatching { inputStream.close() }
            runCatching { outputStream.close() }
            runCatching { socket.close() }
        }
    }
}
