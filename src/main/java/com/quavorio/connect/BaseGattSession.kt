/*
 * Drives one Bluetooth GATT connection through its states and passes status changes, the MTU,
 * writes and received packets to the listeners of the GattListenerProxy. The Android callbacks
 * hand the connect and discovery steps to coroutines of the session's own scope, which
 * cancelCoroutineScope ends. Each state change is made under synchronized(this). Every failure
 * path goes through closeSession, which clears the link fields so a later connect starts afresh.
 * Subclasses supply the Rx UUID and may change the transport, the delays and how packets are
 * handled.
 */
package com.quavorio.connect

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.content.Context

import com.quavorio.connect.listener.IGattListener
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.GattListenerProxy
import com.quavorio.discover.util.Tools
import com.quavorio.log.Logger
import com.quavorio.thread.DISPATCHER_DEFAULT
import com.raltator.ble.utils.HexUtil

import java.util.UUID

import kotlin.math.min

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A GATT link (LE unless a subclass picks the transport) to one device on the service 65786365-6C70-6F69-6E74-2E636F6D0000.
 * connect → discover services → subscribe to Rx → request the MTU; the MTU answer makes the
 * session CONNECTED. A secure connect stops at PRE_PAIR instead, and the subclass moves on to
 * CONNECTED once the device reports that it is paired.
 */
@SuppressLint("MissingPermission")
abstract class BaseGattSession<DeviceType : BaseBTDevice<Role, AuraCastRole>, Role, AuraCastRole>(
    val bleAddress: String?,
    val device: DeviceType,
    val listenerProxy: GattListenerProxy,
) : BluetoothGattCallback(), CoroutineScope by CoroutineScope(Dispatchers.Default) {

    /**
     * Volatile so that reads outside the lock see the latest value; every write happens under
     * synchronized(this).
     */
    @Volatile
    var state: EnumConnectionStatus = EnumConnectionStatus.DISCONNECTED
        private set
    val isDisconnected: Boolean
        get() = EnumConnectionStatus.DISCONNECTED == state
    val isConnecting: Boolean
        get() = EnumConnectionStatus.CONNECTING == state
    val isPrePair: Boolean
        get() = EnumConnectionStatus.PRE_PAIR == state
    val isPairing: Boolean
        get() = EnumConnectionStatus.PAIRING == state
    val isConnected: Boolean
        get() = EnumConnectionStatus.CONNECTED == state

    /**
     * 23 until the MTU answer, at most 500 after it, and back to 23 on close.
     */
    var mtuSize: Int = DEFAULT_MTU_SIZE
        protected set

    /**
     * True when the last connect() asked for the secure (paired) path.
     */
    @Volatile
    var secureConnect: Boolean = false
        private set

    var bluetoothGatt: BluetoothGatt? = null
        private set
    private var rxTxService: BluetoothGattService? = null
    private var txCharacteristic: BluetoothGattCharacteristic? = null
    var secureTxCharacteristic: BluetoothGattCharacteristic? = null
        private set
    private var hadLaunchDiscoverServices = false
    protected abstract val rxUUID: UUID
    /**
     * Tx and secure Tx are looked up in the same service as Rx, whose UUID each subclass supplies.
     */
    protected val txUUID: UUID = UUID.fromString("65786365-6c70-6f69-6e74-2e636f6d0002")
    private val secureTxUUID: UUID = UUID.fromString("65786365-6c70-6f69-6e74-2e636f6d0003")
    private val bleRxTxUUID: UUID = UUID.fromString("65786365-6c70-6f69-6e74-2e636f6d0000")
    /**
     * The standard client characteristic configuration descriptor; writing it is what turns on
     * notifications for Rx.
     */
    private val descriptorUUID: UUID = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB")

    /**
     * The link GATT runs over.
     */
    protected open val transport: Int = BluetoothDevice.TRANSPORT_LE

    /**
     * Pauses before discovery and before the MTU request; subclasses may change them.
     */
    open val delayMillsBeforeDiscoverServices: Long = 500
    open val delayMillsBeforeRequestMTU: Long = 500

    /**
     * Called with each written (isWrite = true, status = write accepted) and each received packet.
     */
    open val writeReadLogContent: ((value: ByteArray, isWrite: Boolean, status: Boolean) -> Unit)? = null

    /**
     * Returns true when a connection attempt is started or one is already under way.
     */
    fun connect(context: Context, secure: Boolean = false): Boolean {
        Logger.d(TAG, "[$bleAddress] connect() >>> secure[$secure]")
        // The check and the move to CONNECTING share one lock, so of two concurrent calls only one
        // starts a connection; the other returns true.
        synchronized(this) {
            if (!isDisconnected) {
                Logger.d(TAG, "[$bleAddress] connect() >>> already in state[$state]")
                return true
            }
            secureConnect = secure
            state = EnumConnectionStatus.CONNECTING
        }
        // Listeners hear CONNECTING before the address is checked, so a bad address gives
        // CONNECTING followed by DISCONNECTED.
        notifyStatus(EnumConnectionStatus.CONNECTING)

        // A null or blank address, a missing adapter, or getRemoteDevice throwing for an invalid
        // address all end as null.
        val remoteDevice: BluetoothDevice? = bleAddress?.takeIf { it.isNotBlank() }?.let {
            runCatching { Tools.bluetoothAdapter(context)?.getRemoteDevice(it) }.getOrNull()
        }
        if (remoteDevice == null) {
            Logger.e(TAG, "[$bleAddress] connect() >>> fail to get remote device")
            closeSession()
            return false
        }
        // autoConnect false asks for a direct connection; the results come back to this object's
        // callbacks.
        bluetoothGatt = remoteDevice.connectGatt(context, false, this, transport)
        if (bluetoothGatt == null) {
            closeSession()
            return false
        }
        return true
    }

    fun disconnect() {
        closeSession()
    }

    /**
     * The device drops this session for a new one: the subclass lets go of what it holds, then
     * every coroutine of the session is cancelled.
     */
    fun cancelCoroutineScope() {
        // onAbandon runs first, while the session's coroutines still exist; coroutines launched
        // after cancel are cancelled at once.
        onAbandon()
        runCatching { cancel() }
    }

    open fun onAbandon() {
        Logger.d(TAG, "[$bleAddress] onAbandon()")
    }

    /**
     * Writes to the Tx characteristic (or to the secure one when [secure] is true). False unless
     * the link is up and the stack accepted the write.
     */
    protected fun write(bytes: ByteArray, secure: Boolean? = false): Boolean {
        // PRE_PAIR, PAIRING and CONNECTED all allow writes, so the secure handshake can be sent
        // before the session reaches CONNECTED.
        if (isDisconnected || isConnecting) {
            Logger.d(TAG, "[$bleAddress] write() >>> not connected, state[$state]")
            return false
        }
        val gatt = bluetoothGatt ?: return false
        // A null secure flag counts as false and picks the plain Tx characteristic.
        val characteristic = (if (true == secure) secureTxCharacteristic else txCharacteristic) ?: return false
        @Suppress("DEPRECATION")
        characteristic.value = bytes
        @Suppress("DEPRECATION")
        val result = gatt.writeCharacteristic(characteristic)
        writeReadLogContent?.invoke(bytes, true, result)
        if (result) {
            // onWriteSuccess fires once the write is started, before the stack confirms it.
            listenerProxy.getter().forEach { it?.onWriteSuccess(bytes) }
        } else {
            Logger.w(TAG, "[$bleAddress] write() >>> gatt.writeCharacteristic fail")
        }
        return result
    }

    /**
     * Finds the secure Tx characteristic in the discovered service. False when the device has none.
     */
    fun setSecureCharacteristic(): Boolean {
        // rxTxService is set only by service discovery and cleared on close, so outside a
        // discovered link this gives false.
        val characteristic = rxTxService?.getCharacteristic(secureTxUUID)
        secureTxCharacteristic = characteristic
        if (characteristic == null) {
            Logger.e(TAG, "[$bleAddress] setSecureCharacteristic() >>> no secure characteristic")
        }
        return characteristic != null
    }

    override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
        super.onConnectionStateChange(gatt, status, newState)
        Logger.i(TAG, "[$bleAddress] onConnectionStateChange() >>> status[$status] newState[$newState]")
        when (newState) {
            // Moves to a coroutine so that onConnectSuccess can wait before discovery without
            // blocking the callback.
            BluetoothProfile.STATE_CONNECTED -> launch(DISPATCHER_DEFAULT) { onConnectSuccess(gatt) }
            // The status is recorded as the disconnect reason before closing; any other new state
            // is ignored.
            BluetoothProfile.STATE_DISCONNECTED -> {
                device.disconnectReason = status
                closeSession()
            }
        }
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
        super.onServicesDiscovered(gatt, status)
        Logger.i(TAG, "[$bleAddress] onServicesDiscovered() >>> status[$status]")
        if (BluetoothGatt.GATT_SUCCESS == status) {
            launch(DISPATCHER_DEFAULT) { onServicesDiscoverSuccess(gatt) }
        } else {
            // A failed discovery ends the session.
            closeSession()
        }
    }

    /**
     * A granted MTU makes the session CONNECTED; the secure subclasses take over here.
     */
    override fun onMtuChanged(gatt: BluetoothGatt?, mtu: Int, status: Int) {
        super.onMtuChanged(gatt, mtu, status)
        Logger.i(TAG, "[$bleAddress] onMtuChanged() >>> mtu[$mtu] status[$status]")
        if (BluetoothGatt.GATT_SUCCESS == status) {
            // Any successful answer connects, even an MTU below the 500 requested.
            onGattConnected(mtu)
        } else {
            closeSession()
        }
    }

    @Deprecated("Deprecated in API level 33")
    @Suppress("DEPRECATION")
    override fun onCharacteristicChanged(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?) {
        // Reads the value from the characteristic and passes it to the overridable handler.
        handleCharacteristicChanged(gatt, characteristic, characteristic?.value)
    }

    open fun handleCharacteristicChanged(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, value: ByteArray?) {
        Logger.i(TAG, "[$bleAddress] handleCharacteristicChanged ${HexUtil.encodeHexStr(value)}")
        // A null value is logged but reaches neither the packet log nor the listeners.
        value ?: return
        writeReadLogContent?.invoke(value, false, true)
        listenerProxy.getter().forEach { it?.onCharacteristicChanged(value) }
    }

    open fun notifyException(e: Exception) {
        listenerProxy.getter().forEach { it?.onGattException(e, this) }
    }

    /**
     * Secure path: the link is up and waits for the device to confirm pairing.
     */
    protected fun onPrePair() {
        synchronized(this) {
            // A session closed in the meantime stays DISCONNECTED and sends no PRE_PAIR.
            if (isDisconnected) return
            state = EnumConnectionStatus.PRE_PAIR
        }
        notifyStatus(EnumConnectionStatus.PRE_PAIR)
    }

    protected fun onGattConnected(mtu: Int) {
        // A granted 517 is stored as 500; a granted 185 stays 185.
        mtuSize = min(mtu, MAX_MTU_SIZE)
        Logger.i(TAG, "[$bleAddress] onGattConnected() >>> size[$mtuSize]")
        synchronized(this) {
            if (isDisconnected) return
            state = EnumConnectionStatus.CONNECTED
        }
        notifyStatus(EnumConnectionStatus.CONNECTED)
        listenerProxy.getter().forEach { it?.onGattMtuChanged(mtuSize, this) }
    }

    private suspend fun onConnectSuccess(gatt: BluetoothGatt?) {
        // Only a session still CONNECTING goes on; a closed one, or a repeat STATE_CONNECTED once
        // the state has moved past CONNECTING, does nothing.
        if (!isConnecting) return
        delay(delayMillsBeforeDiscoverServices)
        // A null gatt or a refused discovery request closes the session.
        if (gatt?.discoverServices() == true) {
            hadLaunchDiscoverServices = true
        } else {
            Logger.e(TAG, "[$bleAddress] onConnectSuccess() >>> start gatt services discover fail")
            closeSession()
        }
    }

    private suspend fun onServicesDiscoverSuccess(gatt: BluetoothGatt?) {
        // Results that arrive after the session has closed are dropped.
        if (!isConnecting) return
        hadLaunchDiscoverServices = false
        val service = gatt?.getService(bleRxTxUUID)
        val rxCharacteristic = service?.getCharacteristic(rxUUID)
        val txChar = service?.getCharacteristic(txUUID)
        // Without the service, Rx or Tx nothing can be sent or received, so the session closes and
        // logs the service UUIDs it found.
        if (service == null || rxCharacteristic == null || txChar == null) {
            Logger.e(TAG, "[$bleAddress] onServicesDiscoverSuccess() >>> missing Rx/Tx on ${gatt?.services?.map { it.uuid }}")
            closeSession()
            return
        }
        rxTxService = service
        txCharacteristic = txChar
        // A failed subscription is only logged; the connection still goes on to the MTU request.
        if (!setNotify(gatt, rxCharacteristic)) {
            Logger.w(TAG, "[$bleAddress] onServicesDiscoverSuccess() >>> fail to set notify")
        }
        delay(delayMillsBeforeRequestMTU)
        // onMtuChanged completes the connection; if the request cannot be sent, the session
        // closes.
        if (!gatt.requestMtu(MAX_MTU_SIZE)) {
            Logger.e(TAG, "[$bleAddress] onServicesDiscoverSuccess() >>> fail to request mtu")
            closeSession()
        }
    }

    private fun setNotify(gatt: BluetoothGatt, rxCharacteristic: BluetoothGattCharacteristic): Boolean {
        // Both steps are needed: the local call routes Rx notifications to this callback, and the
        // descriptor write asks the device to send them.
        if (!gatt.setCharacteristicNotification(rxCharacteristic, true)) return false
        val descriptor = rxCharacteristic.getDescriptor(descriptorUUID) ?: return false
        @Suppress("DEPRECATION")
        descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
        @Suppress("DEPRECATION")
        return gatt.writeDescriptor(descriptor)
    }

    /**
     * Listeners hear DISCONNECTED once, however many times the link fails.
     */
    protected fun closeSession() {
        synchronized(this) {
            // Repeat calls from the failure paths and from the disconnect callback stop here.
            if (isDisconnected) return
            state = EnumConnectionStatus.DISCONNECTED
        }
        // Listeners hear DISCONNECTED before the GATT is closed and the fields are cleared, so
        // during that call bluetoothGatt still holds the old link.
        notifyStatus(EnumConnectionStatus.DISCONNECTED)
        bluetoothGatt?.let { Tools.disconnectAndClose(it) }
        bluetoothGatt = null
        // Resetting the MTU and the characteristics readies the session for a new connect;
        // secureConnect keeps its last value until then.
        mtuSize = DEFAULT_MTU_SIZE
        rxTxService = null
        txCharacteristic = null
        secureTxCharacteristic = null
    }

    private fun notifyStatus(status: EnumConnectionStatus) {
        listenerProxy.getter().forEach { it?.onGattStatusChanged(status, this) }
    }

    companion object {
        private const val TAG = "BaseGattSession"
        /**
         * 23 is the default BLE ATT MTU; 500 is the most this session requests and keeps.
         */
        private const val DEFAULT_MTU_SIZE = 23
        private const val MAX_MTU_SIZE = 500
    }
}
