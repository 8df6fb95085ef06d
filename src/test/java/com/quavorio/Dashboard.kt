package com.quavorio

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import com.quavorio.connect.listener.IGattListener
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.IHybridBusinessEvents
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

// A found speaker's dashboard as the app opens it, and a Bluetooth speaker's end of its GATT link.

/** Runs the main looper (its clock stands still) until [done], up to 25 s, while the speaker's side works in real time. */
fun waitFor(done: () -> Boolean) {
    repeat(1000) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(25)
    }
}

/** What a tap on the card of the found device [uuid] opens: its dashboard. */
fun dashboardIntent(uuid: String?): Intent =
    Intent(ApplicationProvider.getApplicationContext(), DeviceControlHybridActivity::class.java)
        .putExtra("Bundle_View_Style", DeviceControlHybridActivity.EnumViewStyle.ONLINE.ordinal)
        .putExtra("Bundle_Url", "file:///dashboard/index.html")
        .putExtra("Bundle_UUID", uuid)

/** The page's request [event] with [data]; returns its first answer (code, data), null until it came. */
fun IHybridBusinessEvents.request(event: String, data: String = "{}"): () -> Pair<String?, JSONObject?>? {
    var answer: Pair<String?, JSONObject?>? = null
    onCustomEvent(event, JsonParser.parseString(data).asJsonObject) { code, _, json -> answer = answer ?: (code to json) }
    return { answer }
}

/** Bluetooth on, the app allowed to scan and connect. */
fun bluetoothOn() {
    shadowOf(ApplicationProvider.getApplicationContext<Application>())
        .grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
}

/** The speaker's Rx (notify) and Tx (write) service on [gatt], found when the app discovers its services. */
fun speakerService(gatt: BluetoothGatt) {
    val rx = BluetoothGattCharacteristic(UUID.fromString("65786365-6C70-6F69-6E74-2E636F6D0001"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
        .apply { addDescriptor(BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805F9B34FB"), BluetoothGattDescriptor.PERMISSION_WRITE)) }
    val tx = BluetoothGattCharacteristic(UUID.fromString("65786365-6C70-6F69-6E74-2E636F6D0002"), BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE)
    shadowOf(gatt).addDiscoverableService(BluetoothGattService(UUID.fromString("65786365-6C70-6F69-6E74-2E636F6D0000"), BluetoothGattService.SERVICE_TYPE_PRIMARY)
        .apply { addCharacteristic(rx); addCharacteristic(tx) })
    shadowOf(gatt).allowCharacteristicNotification(rx)
}

/** Brings the found [device]'s GATT link up as the app's connect leaves it; returns the link. */
fun linkUp(device: BaseDevice<*, *, *, *, *, *>, address: String): BluetoothGatt {
    val session = device.gattSession!!
    assertTrue(session.connect(ApplicationProvider.getApplicationContext()))
    val gatt = session.bluetoothGatt!!
    speakerService(gatt)
    shadowOf(gatt).notifyConnection(address)
    waitFor { session.isConnected }
    assertTrue(session.isConnected)
    return gatt
}

/** What the speaker sends on Rx, as the stack hands it to the session. */
fun BluetoothGatt.push(frame: ByteArray) {
    val rx = services.single().characteristics.first()
    @Suppress("DEPRECATION")
    rx.value = frame
    shadowOf(this).gattCallback.onCharacteristicChanged(this, rx, frame)
}

/** The frames the app writes to [this] device's link from now on, in order. */
fun BaseDevice<*, *, *, *, *, *>.recordWrites(): MutableList<ByteArray> = CopyOnWriteArrayList<ByteArray>().also { written ->
    registerDeviceListener(object : IGattListener {
        override fun onWriteSuccess(data: ByteArray) { written += data }
    })
}
