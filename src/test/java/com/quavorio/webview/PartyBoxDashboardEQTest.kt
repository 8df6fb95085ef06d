package com.quavorio.webview

import com.quavorio.bluetoothOn
import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.dashboardIntent
import com.quavorio.linkUp
import com.quavorio.push
import com.quavorio.recordWrites
import com.quavorio.request
import com.quavorio.waitFor
import com.quavorio.command.partybox.gatt.ReqSimpleEQCommand
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.webview.models.PBHybridViewModel
import com.ralteto.one.configuration.model.EnumEQCategory
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/**
 * The EQ page of a party box dashboard: its requests become the box's EQ commands over GATT (caught
 * by the Bluetooth shadows) and the box's answers go back to the page.
 */
@RunWith(RobolectricTestRunner::class)
class PartyBoxDashboardEQTest {

    private val address = "00:11:22:33:44:E1"
    private lateinit var written: List<ByteArray>
    private var screen: ActivityController<DeviceControlHybridActivity>? = null
    private var box: PartyBoxDevice? = null

    @After
    fun closeAndForgetTheBox() {
        screen?.run { runCatching { pause().stop().destroy() } }
        box?.bleDevice?.let { DeviceStore.remove(it) }
    }

    /** A Gen2 party box found over BLE, its GATT link up as the app's connect leaves it, and its dashboard open. */
    private fun dashboard(): Pair<DeviceControlHybridActivity, (ByteArray) -> Unit> {
        bluetoothOn()
        DeviceStore.onBLEDeviceNotify(PartyBoxBTDevice.Builder(vendorID = "0057", bleAddress = address, macAddress = address,
            pid = "1f5d", deviceName = "Party Box").build())
        val box = DeviceStore.baseDevices.filterIsInstance<PartyBoxDevice>().single { it.bleAddress == address }.also { this.box = it }
        written = box.recordWrites()
        val gatt = linkUp(box, address)
        val activity = Robolectric.buildActivity(DeviceControlHybridActivity::class.java, dashboardIntent(box.uuid)).setup().also { screen = it }.get()
        return activity to { frame -> gatt.push(frame) }
    }

    @Test
    fun eqPageReadsTheBoxsEqOverGattAndSetsItsCustomEq() {
        val (dashboard, reply) = dashboard()
        assertTrue(dashboard.hybridViewModel is PBHybridViewModel)

        var answer = dashboard.request("getEQ")
        val ask = ReqSimpleEQCommand().data()
        waitFor { written.any { it.contentEquals(ask) } }
        assertTrue(written.any { it.contentEquals(ask) })
        // The box answers: Party EQ active, custom bands on at +2, 0, -2 (simple codes 0, 2, 4). The app awaits the
        // answer only once its write has returned, so the box answers until it is taken.
        val eq = GeneralGattCommand().apply {
            commandID = 0x92.toByte()
            payload = byteArrayOf(0x00, EnumEQCategory.PARTY.value, 0x01, 0x00, 0x02, 0x04, 0x00)
        }.data()
        waitFor { reply(eq); answer() != null }
        assertEquals("0", answer()?.first)
        assertEquals("PARTY", answer()?.second?.getString("currentEQId"))
        val gain = answer()!!.second!!.getJSONArray("eqList").getJSONObject(0).getJSONArray("gain")
        assertEquals(listOf(2.0, 0.0, -2.0), (0 until gain.length()).map { gain.getDouble(it) })

        // The page sets its custom EQ to +1, 0, -1: command 0x93 with category, on flag and simple codes 1, 2, 3.
        answer = dashboard.request("setEQ", """{"eqId":"CUSTOM","gain":[1,0,-1],"isEnable":true}""")
        val set = byteArrayOf(0xAA.toByte(), 0x93.toByte(), 0x06, 0x00, EnumEQCategory.CUSTOM.value, 0x01, 0x01, 0x02, 0x03)
        waitFor { written.any { it.contentEquals(set) } }
        assertArrayEquals(set, written.last { it[1] == 0x93.toByte() })
        waitFor { reply(GeneralGattCommand().apply { commandID = 0x00; payload = byteArrayOf(0x93.toByte(), 0x00) }.data()); answer() != null }
        assertEquals("0", answer()?.first)
    }

    @Test
    fun micEffectRequestWithANonHexEqPresetIsStillAnswered() {
        val (dashboard, _) = dashboard()
        val answer = dashboard.request("setMicEffectInfo", """{"eqPresetActiveId":"zz"}""")
        waitFor { answer() != null }
        assertEquals("0", answer()?.first)
    }
}
