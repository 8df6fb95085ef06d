/*
 * Runs one Bluetooth GATT session with a device over the classic BR/EDR transport. connect() moves
 * the state to CONNECTING and opens the link. The framework callbacks then drive the rest on
 * coroutines: service discovery, lookup of the Rx and Tx characteristics, notification setup on Rx
 * and, after a delay, the move to CONNECTED with an MTU capped at 500. Every state change and the
 * MTU are pushed to the listeners returned by listenerProxy. closeSession() handles teardown from
 * disconnect(), from each failed step and from a disconnected callback, and it resets the GATT
 * handle, Tx characteristic and MTU. Subclasses supply rxUUID and may override the delays,
 * discovery handling and incoming-data handling.
 */
package com.quavorio.connect

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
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
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The class is its own BluetoothGattCallback, so connect() passes `this` to connectGatt. It is
 * also its own coroutine scope on Dispatchers.Default, which the callbacks launch into.
 */
@SuppressLint("MissingPermission")
abstract class BaseBrEdrSession<DeviceType : BaseBTDevice<Role, AuraCastRole>, Role, AuraCastRole>(
    val device: DeviceType,
    val listenerProxy: GattListenerProxy,
) : BluetoothGattCallback(), CoroutineScope by CoroutineScope(Dispatchers.Default) {

    /**
     * Volatile so that callback threads and coroutines read the latest value. Writes happen only
     * inside this class, in synchronized blocks.
     */
    @Volatile
    var state: EnumConnectionStatus = EnumConnectionStatus.DISCONNECTED
        private set
    val macAddress: String?
        get() = device.macAddress
    val isDisconnected: Boolean
        get() = EnumConnectionStatus.DISCONNECTED == state
    val isConnecting: Boolean
        get() = EnumConnectionStatus.CONNECTING == state
    val isConnected: Boolean
        get() = EnumConnectionStatus.CONNECTED == state
    /**
     * Starts at 23. onGattConnected sets it and closeSession puts it back to 23.
     */
    var mtuSize: Int = DEFAULT_MTU_SIZE
        private set

    /**
     * Set by connect() and cleared by closeSession(); write() needs it to be non-null.
     */
    private var bluetoothGatt: BluetoothGatt? = null
    /**
     * A non-null value is required both for onGattConnected to reach CONNECTED and for write() to
     * send anything.
     */
    protected var txCharacteristic: BluetoothGattCharacteristic? = null
    /**
     * Set once discoverServices() has started. It lets onServicesDiscoverSuccess proceed even if
     * the state is no longer CONNECTING, and it is cleared there.
     */
    protected var hadLaunchDiscoverServices = false
    /**
     * Looked up inside whichever service from rxTxUUIDs is found first.
     */
    protected abstract val rxUUID: UUID
    protected val txUUID: UUID = UUID.fromString("65786365-6c70-6f69-6e74-2e636f6d0002")
    private val bleRxTxUUID: UUID = UUID.fromString("65786365-6c70-6f69-6e74-2e636f6d0000")
    private val gapUUID: UUID = UUID.fromString("00001801-0000-1000-8000-00805f9b34fb")
    /**
     * Order matters: bleRxTxUUID is tried before gapUUID.
     */
    private val rxTxUUIDs: ArrayList<UUID> = arrayListOf(bleRxTxUUID, gapUUID)
    /**
     * Standard Client Characteristic Configuration descriptor, written to turn notifications on or
     * off.
     */
    private val descriptorUUID: UUID = UUID.fromString("00002902-0000-1000-8000-00805F9B34FB")

    /**
     * Both delays are 500 ms by default and are open for subclasses to tune.
     */
    open val delayMillsBeforeDiscoverServices: Long = 500
    open val delayMillsBeforeRequestMTU: Long = 500

    /**
     * Returns true without a second connection attempt when the session is already connecting or
     * connected. It returns false only when the remote device can't be resolved, in which case
     * listeners hear CONNECTING and then DISCONNECTED. A true result means only that the attempt
     * has started; CONNECTED comes later through the callbacks.
     */
    fun connect(context: Context): Boolean {
        Logger.d(TAG, "[$macAddress] connect() >>> $macAddress")
        synchronized(state) {
            if (!isDisconnected) {
                Logger.d(TAG, "[$macAddress] connect() >>> already in connecting or connected state[$state]")
                return true
            }
            state = EnumConnectionStatus.CONNECTING
        }
        listenerProxy.getter().notify(EnumConnectionStatus.CONNECTING)

        val remoteDevice: BluetoothDevice? = context.getRemoteDevice()
        if (remoteDevice == null) {
            Logger.e(TAG, "[$macAddress] connect() >>> fail to get remote device")
            closeSession()
            return false
        }

        Logger.i(TAG, "mac[$macAddress] connect() >>> start connect BrEdr. isBluetoothConnected: ${device.isBTConnected()}")
        // autoConnect is false, so this is a direct connection attempt. TRANSPORT_BREDR forces the
        // classic transport, and the returned handle is kept for write() and closeSession().
        bluetoothGatt = remoteDevice.connectGatt(context, false, this, BluetoothDevice.TRANSPORT_BREDR)

        return true
    }

    fun disconnect() {
        closeSession()
    }

    /**
     * Returns false when the session is not CONNECTED or when the GATT handle or Tx characteristic
     * is missing. Otherwise it returns writeCharacteristic's result, which tells only whether the
     * write was started.
     */
    protected fun write(bytes: ByteArray): Boolean {
        synchronized(state) {
            if (!isConnected) {
                Logger.d(TAG, "[$macAddress] write() >>> not in connected state")
                return false
            }
        }

        val gatt = bluetoothGatt
        if (gatt == null) {
            Logger.w(TAG, "[$macAddress] write() >>> fail to write: bluetoothGatt is null")
            return false
        }
        val txChar = txCharacteristic
        if (txChar == null) {
            Logger.w(TAG, "[$macAddress] write() >>> fail to write: txCharacteristic is null")
            return false
        }
        // The value is stored on the characteristic first because this writeCharacteristic
        // overload sends the characteristic's current value.
        txChar.value = bytes

        val writeResult = gatt.writeCharacteristic(txChar)
        if (!writeResult) {
            Logger.w(TAG, "[$macAddress] writeCharacteristic() >>> gatt.writeCharacteristic fail")
        }
        return writeResult
    }

    //
    // BluetoothGattCallback overrides

    override fun onConnectionStateChange(gatt: BluetoothGatt?, status: Int, newState: Int) {
        super.onConnectionStateChange(gatt, status, newState)
        Logger.i(TAG, "mac[$macAddress] onConnectionStateChange() >>> status[$status] newState[$newState]")
        // The status argument is not checked. CONNECTED is handed to a coroutine so the delay
        // before discovery does not block the callback thread, DISCONNECTED tears down right away,
        // and any other state is ignored.
        when(newState) {
            BluetoothProfile.STATE_CONNECTED -> launch(DISPATCHER_DEFAULT) {
                onConnectSuccess(gatt)
            }
            BluetoothProfile.STATE_DISCONNECTED -> closeSession()
        }
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt?, status: Int) {
        super.onServicesDiscovered(gatt, status)
        Logger.i(TAG, "[$macAddress] onServicesDiscovered() >>> gatt services discovered. status[$status]")
        // Any non-success discovery status ends the session.
        when(status) {
            BluetoothGatt.GATT_SUCCESS -> launch(DISPATCHER_DEFAULT) {
                onServicesDiscoverSuccess(gatt)
            }
            else -> closeSession()
        }
    }

    /**
     * Caps the MTU at 500, so 517 becomes 500 and 247 stays 247. If no Tx characteristic was
     * found, the state stays CONNECTING and no listener is told anything. Listeners get the
     * CONNECTED status before the MTU.
     */
    protected fun onGattConnected(mtu: Int) {
        mtuSize = min(mtu, MAX_MTU_SIZE)
        Logger.i(TAG, "[$macAddress] onGattConnected() >>> size[$mtuSize] bytes")
        txCharacteristic?.let {
            synchronized(state) {
                state = EnumConnectionStatus.CONNECTED
            }
            listenerProxy.getter().notify(EnumConnectionStatus.CONNECTED)
            listenerProxy.getter().notify(mtuSize)
        }
    }

    /**
     * Older callback form: it reads the value from the characteristic and passes it to
     * handleCharacteristicChanged, the method subclasses override for incoming Rx data.
     */
    @Deprecated(
        "This method was deprecated in API level 33",
        ReplaceWith("super.onCharacteristicChanged(gatt, characteristic)", "android.bluetooth.BluetoothGattCallback")
    )
    @Suppress("DEPRECATION")
    override fun onCharacteristicChanged(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?) {
        handleCharacteristicChanged(gatt, characteristic, characteristic?.value)
    }

    /**
     * The default only logs the payload as hex.
     */
    open fun handleCharacteristicChanged(gatt: BluetoothGatt?, characteristic: BluetoothGattCharacteristic?, value: ByteArray?) {
        Logger.i(TAG, "[$macAddress] handleCharacteristicChanged ${HexUtil.encodeHexStr(value)}")
    }

    //
    // Logic preparation

    private fun Context.getRemoteDevice(): BluetoothDevice? {
        // Yields null for a null or blank address, or when no adapter is available; connect()
        // treats null as failure.
        return if (!macAddress.isNullOrBlank()) {
            Tools.bluetoothAdapter(this)?.getRemoteDevice(macAddress)
        } else null
    }

    /**
     * Gives up if the session has left CONNECTING, for example when it closed in the meantime. The
     * discovery result arrives later through onServicesDiscovered.
     */
    private suspend fun onConnectSuccess(gatt: BluetoothGatt?) {
        if (!isConnecting) {
            Logger.w(TAG, "[$macAddress] onConnectSuccess() >>> not connecting")
            return
        }

        delay(delayMillsBeforeDiscoverServices)

        // A null gatt or a failed discovery start both close the session.
        if (gatt?.discoverServices() == true) {
            hadLaunchDiscoverServices = true
            Logger.i(TAG, "[$macAddress] onConnectSuccess() >>> start gatt services discover success")
        } else {
            Logger.e(TAG, "[$macAddress] onConnectSuccess() >>> start gatt services discover fail")
            closeSession()
        }
    }

    protected open suspend fun onServicesDiscoverSuccess(gatt: BluetoothGatt?) {
        // Proceeds if the session is still connecting or a discovery was started from
        // onConnectSuccess.
        if (!isConnecting && !hadLaunchDiscoverServices) {
            Logger.w(TAG, "[$macAddress] onServicesDiscoverSuccess() >>> not connecting")
            return
        }
        // Cleared here so a repeated discovery callback after the state has left CONNECTING is
        // ignored.
        hadLaunchDiscoverServices = false

        if (gatt == null || gatt.services.isNullOrEmpty()) {
            Logger.e(TAG, "[$macAddress] onServicesDiscoverSuccess() >>> empty gatt services")
            closeSession()
            return
        }
        // First of the known Rx/Tx services that the device offers
        val discoveredService = rxTxUUIDs.firstNotNullOfOrNull { gatt.getService(it) }
        if (discoveredService == null) {
            val services = gatt.services?.map { it.uuid }
            Logger.e(TAG, "[$macAddress] onServicesDiscoverSuccess() >>> cant get Rx/Tx services services = $services")
            closeSession()
            return
        }

        // Rx and Tx must both be characteristics of the same service found above.
        val rxCharacteristic = discoveredService.getCharacteristic(rxUUID)
        if (rxCharacteristic == null) {
            Logger.e(TAG, "[$macAddress] onServicesDiscoverSuccess() >>> cant not get Rx service on $rxUUID")
            closeSession()
            return
        }
        val txChar = discoveredService.getCharacteristic(txUUID)
        if (txChar == null) {
            Logger.e(TAG, "[$macAddress] onServicesDiscoverSuccess() >>> cant not get Tx service on $txUUID")
            closeSession()
            return
        }
        txCharacteristic = txChar

        // A failure here is only logged and the session still goes on to CONNECTED, so incoming
        // notifications may never arrive.
        if (!setNotify(true, gatt, rxCharacteristic)) {
            Logger.w(TAG, "[$macAddress] onServicesDiscoverSuccess() >>> fail to set notify")
        }

        Logger.i(TAG, "[$macAddress] onServicesDiscoverSuccess() >>> establish BrEdr session with [$macAddress] success")

        // No MTU is requested; after the delay the session counts as connected with the max size
        delay(delayMillsBeforeRequestMTU)
        Logger.i(TAG, "[$macAddress] onServicesDiscoverSuccess() >>> device[${device.UUID}] BR_EDR regard as connect success")
        onGattConnected(MAX_MTU_SIZE)
    }

    /**
     * Two steps: enable notifications locally, then write the matching value to the Rx
     * characteristic's configuration descriptor. Returns false at the first step that fails. True
     * means only that the descriptor write was started.
     */
    protected fun setNotify(enable: Boolean,
                          gatt: BluetoothGatt,
                          rxCharacteristic: BluetoothGattCharacteristic): Boolean {
        if (!gatt.setCharacteristicNotification(rxCharacteristic, enable)) {
            Logger.e(TAG, "[$macAddress] setNotify() >>> fail to set characteristic notification")
            return false
        }
        val descriptor = rxCharacteristic.getDescriptor(descriptorUUID)
        if (descriptor == null) {
            Logger.e(TAG, "[$macAddress] setNotify() >>> fail to get descriptor from Rx characteristic")
            return false
        }

        @Suppress("DEPRECATION")
        if (!descriptor.setValue(enable.toBluetoothGattDescriptorValue)) {
            Logger.e(TAG, "[$macAddress] setNotify() >>> fail to set value to descriptor")
            return false
        }
        @Suppress("DEPRECATION")
        if (!gatt.writeDescriptor(descriptor)) {
            Logger.e(TAG, "[$macAddress] setNotify() >>> fail to write descriptor")
            return false
        }
        return true
    }

    /**
     * true maps to the enable-notification bytes and false to the disable bytes.
     */
    private val Boolean.toBluetoothGattDescriptorValue: ByteArray
        get() = if (this) {
            BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
        } else {
            BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
        }

    /**
     * Idempotent: a session that is already disconnected returns early, so listeners get
     * DISCONNECTED once per session. Listeners are notified before the GATT handle is released.
     */
    internal fun closeSession() {
        synchronized(state) {
            if (isDisconnected) {
                return
            }
            state = EnumConnectionStatus.DISCONNECTED
        }
        listenerProxy.getter().notify(EnumConnectionStatus.DISCONNECTED)

        // Tools.disconnectAndClose receives the stored GATT handle, which is then cleared below.
        bluetoothGatt?.let { Tools.disconnectAndClose(it) }

        mtuSize = DEFAULT_MTU_SIZE
        txCharacteristic = null
        bluetoothGatt = null
    }

    /**
     * Null entries in the listener list are skipped, and each listener receives this session along
     * with the status.
     */
    private fun List<IGattListener?>.notify(newStatus: EnumConnectionStatus) {
        this.forEach { it?.onBrEdrStatusChanged(newStatus, this@BaseBrEdrSession) }
    }

    /**
     * Same pattern for MTU updates, which are sent only from onGattConnected.
     */
    private fun List<IGattListener?>.notify(newSize: Int) {
        this.forEach { it?.onBrEdrMtuChanged(newSize, this@BaseBrEdrSession) }
    }

    /**
     * Sizes are in bytes. 23 is the default ATT MTU, and 500 is both the cap and the value
     * reported once services are set up.
     */
    companion object {
        private const val TAG = "BaseBrEdrSession"
        private const val DEFAULT_MTU_SIZE = 23
        private const val MAX_MTU_SIZE = 500
    }
}
