package com.quavorio.partylight

import android.Manifest
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.quavorio.bar.app.R
import com.quavorio.command.partylight.PLLightInfo
import com.quavorio.command.partylight.ReqDevInfo
import com.quavorio.command.partylight.ReqSetLightInfo
import com.quavorio.command.partylight.ReqStickStage
import com.quavorio.command.partylight.StageStatus
import com.quavorio.connect.listener.IPartyLightDeviceListener
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.PartyLightDevice
import com.quavorio.discover.bean.bt.PartyLightBTDevice
import com.quavorio.partylight.productinfo.PLProdInfoActivity
import com.quavorio.partylight.stage.StageActivity
import com.quavorio.partylight.stage.StageGuideDialog
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.widget.ColorPickerDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Screens a party light's dashboard opens on its page's requests (product info, colour picker, stage),
 * each up to the frame it writes to the light's GATT link; the light (played by the test) answers nothing.
 */
@RunWith(RobolectricTestRunner::class)
class PartyLightJobsTest {

    private val screens = mutableListOf<ActivityController<*>>()
    /** Frames the app wrote to the light, in order. */
    private val written = CopyOnWriteArrayList<ByteArray>()
    private lateinit var light: PartyLightDevice

    @After
    fun closeTheScreensAndForgetTheLight() {
        screens.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        DeviceStore.clearBLEOnly()
    }

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 800) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent?): T =
        Robolectric.buildActivity(type, intent).also { screens += it }.setup().get()

    /** The dashboard of a light the scan found at [address], its GATT link up as a card tap leaves it. */
    private fun lightDashboard(address: String): DeviceControlHybridActivity {
        shadowOf(ApplicationProvider.getApplicationContext<Application>())
            .grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val found = DeviceStore.onBLEDeviceNotify(PartyLightBTDevice.Builder(vendorID = "0057", uniqueDeviceID = address.takeLast(5).replace(":", ""),
            bleAddress = address, macAddress = address, pid = "2001", deviceName = "Party Light").build())
        light = DeviceStore.partyLightDevices.first { it.UUID == found.UUID }
        light.registerDeviceListener(object : IPartyLightDeviceListener {
            override fun onWriteSuccess(data: ByteArray) { written += data }
        })
        val session = light.gattSession!!
        assertTrue(session.connect(ApplicationProvider.getApplicationContext()))
        val gatt: BluetoothGatt = session.bluetoothGatt!!
        val rx = BluetoothGattCharacteristic(UUID.fromString("65786365-6C70-6F69-6E74-2E636F6D0001"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
            .apply { addDescriptor(BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805F9B34FB"), BluetoothGattDescriptor.PERMISSION_WRITE)) }
        val tx = BluetoothGattCharacteristic(UUID.fromString("65786365-6C70-6F69-6E74-2E636F6D0002"), BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE)
        shadowOf(gatt).addDiscoverableService(BluetoothGattService(UUID.fromString("65786365-6C70-6F69-6E74-2E636F6D0000"), BluetoothGattService.SERVICE_TYPE_PRIMARY)
            .apply { addCharacteristic(rx); addCharacteristic(tx) })
        shadowOf(gatt).allowCharacteristicNotification(rx)
        shadowOf(gatt).notifyConnection(address)
        waitFor { session.isConnected }
        assertTrue(session.isConnected)
        return open(DeviceControlHybridActivity::class.java, Intent(ApplicationProvider.getApplicationContext(), DeviceControlHybridActivity::class.java)
            .putExtra("Bundle_View_Style", DeviceControlHybridActivity.EnumViewStyle.ONLINE.ordinal)
            .putExtra("Bundle_Url", "file:///dashboard/index.html")
            .putExtra("Bundle_UUID", light.UUID))
    }

    /** The page's request [event]; returns the code it is answered with, if any. */
    private fun DeviceControlHybridActivity.request(event: String): () -> String? {
        var code: String? = null
        onCustomEvent(event, JsonObject()) { answer, _, _ -> code = answer }
        return { code }
    }

    /** Waits for [frame] on the light's link, the bytes at [skip] left out of the comparison. */
    private fun awaitWritten(frame: ByteArray, skip: Collection<Int> = emptyList()) {
        val match = { w: ByteArray -> w.size == frame.size && frame.indices.all { it in skip || w[it] == frame[it] } }
        waitFor { written.any(match) }
        assertTrue(frame.joinToString(" ") { "%02X".format(it) } + " never written", written.any(match))
    }

    @Test
    fun productInfoOpensFromTheDashboardAndAsksTheLightForItsDeviceInfo() {
        val dashboard = lightDashboard("00:11:22:33:44:D1")
        dashboard.request("enterProductInfo")
        waitFor { shadowOf(dashboard).peekNextStartedActivity() != null }
        val next = shadowOf(dashboard).nextStartedActivity
        assertEquals(PLProdInfoActivity::class.java.name, next?.component?.className)
        written.clear()
        val info = open(PLProdInfoActivity::class.java, next)
        awaitWritten(ReqDevInfo().data())
        assertFalse(info.isFinishing)
    }

    @Test
    fun colourPickerOpensFromTheDashboardAndWritesTheColourTappedAsAStaticColour() {
        val dashboard = lightDashboard("00:11:22:33:44:D3")
        val answer = dashboard.request("enterColorPicker")
        waitFor { answer() != null && ShadowDialog.getLatestDialog() is ColorPickerDialog }
        assertEquals("0", answer())
        val picker = ShadowDialog.getLatestDialog().findViewById<View>(R.id.color_picker)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, picker.width / 2f, picker.height / 2f, 0))
        }
        // The colour is the wheel's pixel under the tap: its bytes (those that differ between black and white) are not compared.
        fun frame(colour: Int) = ReqSetLightInfo(PLLightInfo(currentColor = colour, patternLooping = PLLightInfo.PatternLooping.STATIC_COLOR)).data()
        val black = frame(0)
        val white = frame(0xFFFFFF)
        awaitWritten(black, black.indices.filter { black[it] != white[it] })
    }

    @Test
    fun stageTapOfALightNotReadyShowsTheGuideAndTheStageScreenWritesTheStartTapped() {
        val dashboard = lightDashboard("00:11:22:33:44:D5")
        dashboard.request("enterPartyStage")
        // One light, no Auracast link to a main speaker: the page's stage tap shows the guide, not the stage screen.
        waitFor { ShadowDialog.getLatestDialog() is StageGuideDialog }
        assertTrue(ShadowDialog.getLatestDialog() is StageGuideDialog)
        assertEquals(null, shadowOf(dashboard).peekNextStartedActivity())

        // The stage screen as the dashboard opens it once the light is ready.
        val stage = open(StageActivity::class.java, Intent(dashboard, StageActivity::class.java)
            .putExtra("uid", light.UUID).putExtra("groupSize", light.group().size))
        stage.findViewById<View>(R.id.tvStart).performClick()
        awaitWritten(ReqStickStage(StageStatus.STAGE_START, 1).data())
    }
}
