package com.quavorio.webview

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.partybox.gatt.ReqSimpleEQCommand
import com.quavorio.connect.listener.IGattListener
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.webview.models.PBHybridViewModel
import com.ralteto.one.configuration.model.EnumEQCategory
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The EQ page of a party box dashboard: its requests become the box's EQ commands over GATT (caught
 * by the Bluetooth shadows) and the box's answers go back to the page.
 */
@RunWith(RobolectricTestRunner::class)
class PartyBoxDashboardEQTest {

    private val address = "00:11:22:33:44:E1"
    private val written = CopyOnWriteArrayList<ByteArray>()
    private var answer: Pair<String?, JSONObject?>? = null
    private var screen: ActivityController<DeviceControlHybridActivity>? = null
    private var box: PartyBoxDevice? = null

    @After
    fun closeAndForgetTheBox() {
        screen?.run { runCatching { pause().stop().destroy() } }
        box?.bleDevice?.let { DeviceStore.remove(it) }
    }

    /** Runs the main looper (the clock stands still) while the box's link works in real time. */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
    }

    /** A Gen2 party box found over BLE, its GATT link up as the app's connect leaves it, and its dashboard open. */
    private fun dashboard(): Pair<DeviceControlHybridActivity, (ByteArray) -> Unit> {
        shadowOf(ApplicationProvider.getApplicationContext<Application>())
            .grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        DeviceStore.onBLEDeviceNotify(PartyBoxBTDevice.Builder(vendorID = "0057", bleAddress = address, macAddress = address,
            pid = "1f5d", deviceName = "Party Box").build())
        val box = DeviceStore.baseDevices.filterIsInstance<PartyBoxDevice>().single { it.bleAddress == address }.also { this.box = it }
        box.registerDeviceListener(object : IGattListener {
            override fun onWriteSuccess(data: ByteArray) { written += data }
        })
        val session = box.gattSession!!
        assertTrue(session.connect(ApplicationProvider.getApplicationContext()))
        val gatt = session.bluetoothGatt!!
        val rx = BluetoothGattCharacteristic(UUID.fromString("65786365-6C70-6F69-6E74-2E636F6D0001"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
            .apply { addDescriptor(BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805F9B34FB"), BluetoothGattDescriptor.PERMISSION_WRITE)) }
        val tx = BluetoothGattCharacteristic(UUID.fromString("65786365-6C70-6F69-6E74-2E636F6D0002"), BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE)
        shadowOf(gatt).addDiscoverableService(BluetoothGattService(UUID.fromString("65786365-6C70-6F69-6E74-2E636F6D0000"), BluetoothGattService.SERVICE_TYPE_PRIMARY)
            .apply { addCharacteristic(rx); addCharacteristic(tx) })
        shadowOf(gatt).allowCharacteristicNotification(rx)
        shadowOf(gatt).notifyConnection(address)
        waitFor { session.isConnected }

        val intent = Intent(ApplicationProvider.getApplicationContext(), DeviceControlHybridActivity::class.java)
            .putExtra("Bundle_View_Style", DeviceControlHybridActivity.EnumViewStyle.ONLINE.ordinal)
            .putExtra("Bundle_Url", "file:///dashboard/index.html")
            .putExtra("Bundle_UUID", box.uuid)
        val activity = Robolectric.buildActivity(DeviceControlHybridActivity::class.java, intent).setup().also { screen = it }.get()
        return activity to { frame -> rx.value = frame; shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, rx, frame) }
    }

    private fun DeviceControlHybridActivity.request(event: String, data: String = "{}") =
        onCustomEvent(event, JsonParser.parseString(data).asJsonObject) { code, _, json -> answer = code to json }

    @Test
    fun eqPageReadsTheBoxsEqOverGattAndSetsItsCustomEq() {
        val (dashboard, reply) = dashboard()
        assertTrue(dashboard.hybridViewModel is PBHybridViewModel)

        dashboard.request("getEQ")
        val ask = ReqSimpleEQCommand().data()
        waitFor { written.any { it.contentEquals(ask) } }
        assertTrue(written.any { it.contentEquals(ask) })
        // The box answers: Party EQ active, custom bands on at +2, 0, -2 (simple codes 0, 2, 4).
        reply(GeneralGattCommand().apply {
            commandID = 0x92.toByte()
            payload = byteArrayOf(0x00, EnumEQCategory.PARTY.value, 0x01, 0x00, 0x02, 0x04, 0x00)
        }.data())
        waitFor { answer != null }
        assertEquals("0", answer?.first)
        assertEquals("PARTY", answer?.second?.getString("currentEQId"))
        val gain = answer!!.second!!.getJSONArray("eqList").getJSONObject(0).getJSONArray("gain")
        assertEquals(listOf(2.0, 0.0, -2.0), (0 until gain.length()).map { gain.getDouble(it) })

        // The page sets its custom EQ to +1, 0, -1: command 0x93 with category, on flag and simple codes 1, 2, 3.
        answer = null
        dashboard.request("setEQ", """{"eqId":"CUSTOM","gain":[1,0,-1],"isEnable":true}""")
        val set = byteArrayOf(0xAA.toByte(), 0x93.toByte(), 0x06, 0x00, EnumEQCategory.CUSTOM.value, 0x01, 0x01, 0x02, 0x03)
        waitFor { written.any { it.contentEquals(set) } }
        assertArrayEquals(set, written.last { it[1] == 0x93.toByte() })
        reply(GeneralGattCommand().apply { commandID = 0x00; payload = byteArrayOf(0x93.toByte(), 0x00) }.data())
        waitFor { answer != null }
        assertEquals("0", answer?.first)
    }
}
