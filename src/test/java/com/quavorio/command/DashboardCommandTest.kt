package com.quavorio.command

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.galsaza.model.DeviceItem
import com.galsaza.utils.GsonUtil
import com.quavorio.SpeakerAddress
import com.quavorio.bluetoothOn
import com.quavorio.dashboardIntent
import com.quavorio.linkUp
import com.quavorio.push
import com.quavorio.request
import com.quavorio.waitFor
import com.quavorio.command.common.GeneralGattCommand
import com.quavorio.command.one.bean.EQPayload
import com.quavorio.command.one.bean.EQResponse
import com.quavorio.command.one.bean.EQSetting
import com.quavorio.command.one.bean.FeatureSupport
import com.quavorio.command.one.bean.FeatureSupportResponse
import com.quavorio.command.one.bean.DeviceInfo
import com.quavorio.command.one.bean.GetDeviceInfoResponse
import com.quavorio.command.partylight.PLLightInfo
import com.quavorio.command.partylight.ReqSetLightInfo
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.bean.bt.PartyLightBTDevice
import com.quavorio.webview.AuracastAssistantHybridActivity
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.WhatIsNewHybridActivity
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Before
import com.ralteto.one.configuration.impl.ConfigurationImpl
import com.ralteto.one.configuration.model.AppSupportedModels
import com.ralteto.one.configuration.model.Model
import org.junit.Rule
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.lang.ref.WeakReference
import java.time.Duration

/**
 * A page request of a device dashboard becomes the speaker's command: over HTTPS for a Wi-Fi
 * speaker (caught at a local server its address points at), over GATT for a party light (caught
 * by the Bluetooth shadows); the speaker's answer goes back to the page.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardCommandTest {

    /** What the speaker answers, by command; any other command gets a 404. */
    private val answers = mutableMapOf<String, () -> MockResponse>(
        "getFeatureSupport" to { MockResponse().setBody(GsonUtil.parseBeanToJson(FeatureSupportResponse("0", FeatureSupport()))) })
    /** The Wi-Fi speaker's HTTPS address: a socket on this machine. */
    @get:Rule
    val address = SpeakerAddress().apply { otherwise = { answers[command(it)]?.invoke() ?: MockResponse().setResponseCode(404) } }

    /** The screens a test opened, closed after it so that none keeps listening to the devices of later tests. */
    private val screens = mutableListOf<ActivityController<*>>()

    /** The product list the configuration host serves: the Wi-Fi speaker's model is one the app supports (the app's
     *  Wi-Fi scanner reports only those online). The list a class found is put back after each test. */
    private val productList = ConfigurationImpl.configsSupportModels

    @Before
    fun supportTheSpeakersModel() {
        ConfigurationImpl.configsSupportModels = AppSupportedModels(hashMapOf("1f2e" to Model(modelName = "Bar 700", category = "one_platform")))
    }

    @After
    fun forgetTheSpeakers() {
        ConfigurationImpl.configsSupportModels = productList
        screens.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        // the speakers go offline (a clear alone keeps the devices, with what they answered, for the next test)
        DeviceStore.onWiFiDevicesNotify(emptyList())
        DeviceStore.clear()
    }

    private fun open(uuid: String?): DeviceControlHybridActivity =
        Robolectric.buildActivity(DeviceControlHybridActivity::class.java, dashboardIntent(uuid)).setup().also { screens += it }.get()

    /** The dashboard of a Wi-Fi speaker found at the local socket. */
    private fun wifiSpeakerDashboard(): DeviceControlHybridActivity = open(address.found(DeviceItem().apply {
        project = "Bar 700"
        deviceInfoDictionary["BT_MAC"] = "00:11:22:33:44:55"
        devStatus.mac = "00:11:22:33:44:66"
    }).uuid)

    @Test
    fun eqRequestOfTheDashboardIsAskedOfTheSpeakerAndItsAnswerReachesThePageAndTheCache() {
        answers["getEQ"] = { MockResponse().setBody(GsonUtil.parseBeanToJson(EQResponse("0",
            EQSetting("Custom", "1", "on", 3, EQPayload(gain = listOf(1f, -2f, 3f), fs = listOf(100f, 1000f, 8000f)))))) }
        val answer = wifiSpeakerDashboard().request("getEQ")
        waitFor { answer() != null }

        assertTrue(address.commands.containsAll(listOf("getFeatureSupport", "getEQ")))
        assertEquals("0", answer()?.first)
        val json = answer()!!.second!!
        assertEquals("1", json.getString("currentEQId"))
        assertEquals(-2.0, json.getJSONArray("eqList").getJSONObject(0).getJSONArray("gain").getDouble(1), 0.0)
        assertEquals("Custom", DeviceStore.oneDevices.single().eqExt?.data?.eqSetting?.eqName)
    }

    @Test
    fun eqRequestTheSpeakerFailsIsAnsweredWithAnErrorAfterTheDashboardsTimeout() {
        answers["getEQ"] = { MockResponse().setResponseCode(500) }
        val answer = wifiSpeakerDashboard().request("getEQ")
        waitFor { address.commands.contains("getEQ") }
        assertTrue(address.commands.contains("getEQ"))
        Thread.sleep(300) // the failed answer comes back
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, answer())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        assertEquals("-1", answer()?.first)
    }

    @Test
    fun whatsNewPageOpensOnceTheSpeakerReportsANewerOneOsAndTheSpeakerForgetsTheOldVersion() {
        // Where the package loader leaves the device pages; the configuration keeps the first
        // Application's folder, the dashboard checks its own.
        val configuration = Class.forName("com.ralteto.one.configuration.impl.ConfigurationImpl").getDeclaredField("weakContext")
            .apply { isAccessible = true }.get(null) as WeakReference<*>
        for (context in listOf(ApplicationProvider.getApplicationContext<Application>(), configuration.get() as Context)) {
            File(context.filesDir, "deviceControl/device_abnormal").apply { mkdirs() }.let {
                File(it, "index.html").writeText("<html/>")
                File(it, "whats_new_index.html").writeText("<html/>")
            }
        }
        answers["getDeviceInfo"] = { MockResponse().setBody(GsonUtil.parseBeanToJson(GetDeviceInfoResponse(0, DeviceInfo(oneOsVer = "2.0", prevOneOsVer = "1.0")))) }
        // The dashboard asks the speaker for its device info; the next time it opens, the page of what is new opens over it.
        wifiSpeakerDashboard()
        val speaker = DeviceStore.oneDevices.single()
        waitFor { speaker.getPrevOneOsVer() != null }
        val dashboard = open(speaker.uuid)
        val next = shadowOf(dashboard).nextStartedActivity
        assertEquals(WhatIsNewHybridActivity::class.java.name, next?.component?.className)

        val page = Robolectric.buildActivity(WhatIsNewHybridActivity::class.java, next).setup().also { screens += it }.get()
        val answer = page.request("getWhatsNewStatus")
        waitFor { answer() != null && address.commands.contains("clearHistoryOneOSVersion") }
        assertEquals("0", answer()?.first)
        assertEquals("2.0", answer()?.second?.getString("oneOSVer"))
        assertEquals("1.0", answer()?.second?.getString("preOneOSVer"))
        assertTrue(address.commands.contains("clearHistoryOneOSVersion"))
    }

    @Test
    fun lightInfoRequestOfAPartyLightDashboardIsWrittenToTheLightAndItsReplyReachesThePage() {
        bluetoothOn()
        val address = "00:11:22:33:44:77"
        DeviceStore.onBLEDeviceNotify(PartyLightBTDevice.Builder(vendorID = "0057", uniqueDeviceID = "a1b2",
            bleAddress = address, macAddress = address, pid = "2001", deviceName = "Party Light").build())
        val light = DeviceStore.partyLightDevices.single()
        val gatt = linkUp(light, address)

        val answer = open(light.uuid).request("getLightInfo")
        val ask = byteArrayOf(0xAA.toByte(), 0x31, 0x00)
        waitFor { ask.contentEquals(shadowOf(gatt).latestWrittenBytes) }
        assertArrayEquals(ask, shadowOf(gatt).latestWrittenBytes)

        // The light answers with its light info (command 0x32) on the Rx characteristic.
        val reply = GeneralGattCommand().apply {
            commandID = 0x32
            payload = ReqSetLightInfo(PLLightInfo(pattern = PLLightInfo.Pattern(3), currentColor = 0xFF8000,
                patternLooping = PLLightInfo.PatternLooping.STATIC_COLOR)).payload
        }.data()
        gatt.push(reply)
        waitFor { answer() != null }
        assertEquals("0", answer()?.first)
        assertEquals("bounce", answer()?.second?.getString("patternId"))
        assertEquals("#FF8000", answer()?.second?.getString("color"))
    }

    @Test
    fun auracastAssistantOpensFromAPartyBoxDashboardAndAnswersItsPageWithTheBoxsScanState() {
        bluetoothOn()
        val address = "00:11:22:33:44:88"
        DeviceStore.onBLEDeviceNotify(PartyBoxBTDevice.Builder(vendorID = "0057", bleAddress = address, macAddress = address,
            pid = "1f5d", deviceName = "Party Box").build())
        val box = DeviceStore.baseDevices.filterIsInstance<PartyBoxDevice>().single()
        linkUp(box, address)

        val dashboard = open(box.uuid)
        val answer = dashboard.request("enterAuracastAssistant")
        waitFor { answer() != null }
        assertEquals("0", answer()?.first)
        val next = shadowOf(dashboard).nextStartedActivity
        assertEquals(AuracastAssistantHybridActivity::class.java.name, next?.component?.className)

        // The page starts a scan of nearby broadcasts and asks for the box's state: the box's request
        // is queued on its link behind the dashboard's own (each waits for the box's answer).
        val assistant = Robolectric.buildActivity(AuracastAssistantHybridActivity::class.java, next).setup().also { screens += it }.get()
        val scan = assistant.request("changeAuracastBroadcastScanStatus", """{"action":1}""")
        val info = assistant.request("getAuracastInfo")
        waitFor { scan() != null && info() != null }
        assertEquals(listOf("0", "0"), listOf(scan()?.first, info()?.first))
        assertTrue(box.bleDevice!!.isAuracastAssistantScanning)
        assertEquals(60, info()?.second?.getInt("scanTimeoutSeconds"))
    }
}
