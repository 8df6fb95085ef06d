package com.quavorio.partylight

import android.Manifest
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import com.quavorio.bar.app.R
import com.quavorio.bluetoothOn
import com.quavorio.dashboardIntent
import com.quavorio.linkUp
import com.quavorio.recordWrites
import com.quavorio.request
import com.quavorio.waitFor
import com.quavorio.command.partylight.PLLightInfo
import com.quavorio.command.partylight.ReqDevInfo
import com.quavorio.command.partylight.ReqSetLightInfo
import com.quavorio.command.partylight.ReqStickStage
import com.quavorio.command.partylight.StageStatus
import com.quavorio.discover.DeviceScanner
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.PartyLightDevice
import com.quavorio.discover.bean.bt.PartyLightBTDevice
import com.quavorio.partylight.productinfo.PLProdInfoActivity
import com.quavorio.product.list.LoadingDevControlResActivity
import com.quavorio.partylight.stage.StageActivity
import com.quavorio.partylight.stage.StageGuideDialog
import com.quavorio.partylight.stage.StageResultActivity
import com.quavorio.partylight.stage.StageSaveResult
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.home.HomePagesActivity
import com.quavorio.widget.ColorPickerDialog
import com.ralteto.one.configuration.impl.ConfigurationImpl
import com.ralteto.one.configuration.model.AppSupportedModels
import com.ralteto.one.configuration.model.Model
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
import java.time.Duration
import androidx.fragment.app.FragmentFactory
import com.quavorio.PartyLightGroupOtaDialog

/**
 * Screens a party light's dashboard opens on its page's requests (product info, colour picker, stage),
 * each up to the frame it writes to the light's GATT link; the light (played by the test) answers nothing. A light
 * the scan finds shows as a card whose tap links to it and opens its dashboard.
 */
@RunWith(RobolectricTestRunner::class)
class PartyLightJobsTest {

    private val screens = mutableListOf<ActivityController<*>>()
    /** Frames the app wrote to the light, in order. */
    private lateinit var written: MutableList<ByteArray>
    private lateinit var light: PartyLightDevice

    @After
    fun closeTheScreensAndForgetTheLight() {
        screens.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        DeviceStore.clearBLEOnly()
    }

    private fun <T : Activity> open(type: Class<T>, intent: Intent?): T =
        Robolectric.buildActivity(type, intent).also { screens += it }.setup().get()

    /** The dashboard of a light the scan found at [address], its GATT link up as a card tap leaves it. */
    private fun lightDashboard(address: String): DeviceControlHybridActivity {
        bluetoothOn()
        val found = DeviceStore.onBLEDeviceNotify(PartyLightBTDevice.Builder(vendorID = "0057", uniqueDeviceID = address.takeLast(5).replace(":", ""),
            bleAddress = address, macAddress = address, pid = "2001", deviceName = "Party Light").build())
        light = DeviceStore.partyLightDevices.first { it.UUID == found.UUID }
        written = light.recordWrites()
        linkUp(light, address)
        return open(DeviceControlHybridActivity::class.java, dashboardIntent(light.UUID))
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
        assertEquals("0", answer()?.first)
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
        assertEquals(dashboard.getString(R.string.ptl_party_stage_tip, "4"), ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvDesc).text.toString())
        assertEquals(null, shadowOf(dashboard).peekNextStartedActivity())

        // The stage screen as the dashboard opens it once the light is ready.
        val stage = open(StageActivity::class.java, Intent(dashboard, StageActivity::class.java)
            .putExtra("uid", light.UUID).putExtra("groupSize", light.group().size))
        stage.findViewById<View>(R.id.tvStart).performClick()
        awaitWritten(ReqStickStage(StageStatus.STAGE_START, 1).data())
    }

    @Test
    fun stageResultOfTooFewSticksShowsItsEmptyStateOnly() {
        // The result screen as the stage screen opens it when the light counts fewer than four sticks.
        val result = open(StageResultActivity::class.java, Intent(ApplicationProvider.getApplicationContext(), StageResultActivity::class.java)
            .putExtras(bundleOf("stageRet" to StageSaveResult.NOT_ENOUGH, "uid" to "stick")))
        assertTrue(result.findViewById<View>(R.id.ivEmpty).isShown && result.findViewById<View>(R.id.tvEmptyDesc).isShown)
        listOf(R.id.ivSuccess, R.id.tvDemo, R.id.tvSuccessDesc).forEach { assertFalse(result.findViewById<View>(it).isShown) }
    }

    @Test
    fun aLightsAdvertShowsAsACardWhoseTapOpensItsDashboard() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val products = ConfigurationImpl.configsSupportModels
        // What the product list of the configuration cloud answers: the light's model and its advert format.
        ConfigurationImpl.configsSupportModels = AppSupportedModels(hashMapOf("2109" to Model(modelName = "PartyLight Stick", advFormat = "adv_format_7")))
        try {
            bluetoothOn()
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            val adapter = BluetoothAdapter.getDefaultAdapter()
            // manufacturer data of vendor 0ECB: pid, colour, stage, flags (connectable), firmware, battery, light id
            val data = byteArrayOf(0x09, 0x21, 0x01, 0x00, 0x00, 0x01, 0x00, 0x00, 0x50, 0x0D, 0x0D, 0x0D)
            val adv = byteArrayOf(12, 0x09) + "Party Light".toByteArray() + byteArrayOf((data.size + 3).toByte(), 0xFF.toByte(), 0xCB.toByte(), 0x0E) + data
            // the system scanner reports it to the scan the home screen starts
            shadowOf(adapter.bluetoothLeScanner).addScanResult(ScanResult(adapter.getRemoteDevice("00:11:22:33:44:D7"), ScanRecord.parseFromBytes(adv), -50, 0L))
            val home = open(HomePagesActivity::class.java, null)
            // My Products gathers what the scan found over a few seconds of the app's time.
            for (i in 0 until 40) {
                if (home.findViewById<TextView>(R.id.tv_device_name) != null) break
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
                Thread.sleep(25)
            }
            assertEquals("Party Light", home.findViewById<TextView>(R.id.tv_device_name)?.text?.toString())
            val card = home.findViewById<TextView>(R.id.tv_device_name).parent as View

            card.performClick()
            // The tap links to the light (the test plays its end), then opens its dashboard: the dashboard's package
            // is not on this phone yet, so first the screen that loads it.
            light = DeviceStore.partyLightDevices.single()
            linkUp(light, "00:11:22:33:44:D7")
            waitFor { shadowOf(home).peekNextStartedActivity() != null }
            val next = shadowOf(home).nextStartedActivity
            assertEquals(LoadingDevControlResActivity::class.java.name, next?.component?.className)
            assertEquals("2109", next?.getStringExtra("pid"))
        } finally {
            DeviceScanner.stopScan(app, true)
            ConfigurationImpl.configsSupportModels = products
        }
    }

    @Test
    fun groupOtaDialogCanBeRecreatedBySystem() {
        val type = PartyLightGroupOtaDialog::class.java
        assertTrue(FragmentFactory().instantiate(type.classLoader!!, type.name) is PartyLightGroupOtaDialog)
    }
}
