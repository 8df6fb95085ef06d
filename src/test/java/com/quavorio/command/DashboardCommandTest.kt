package com.quavorio.command

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.galsaza.model.DeviceItem
import com.galsaza.utils.GsonUtil
import com.google.gson.JsonParser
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
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.bean.bt.PartyLightBTDevice
import com.quavorio.webview.AuracastAssistantHybridActivity
import com.quavorio.webview.DeviceControlHybridActivity
import com.quavorio.webview.WhatIsNewHybridActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import org.json.JSONObject
import org.junit.After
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
import java.util.UUID
import java.util.Collections

/**
 * A page request of a device dashboard becomes the speaker's command: over HTTPS for a Wi-Fi
 * speaker (caught at a local server its address points at), over GATT for a party light (caught
 * by the Bluetooth shadows); the speaker's answer goes back to the page.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardCommandTest {

    private val server = MockWebServer()
    private val commands: MutableList<String?> = Collections.synchronizedList(mutableListOf())
    /** What the speaker answers, by command; any other command gets a 404. */
    private val answers = mutableMapOf<String, () -> MockResponse>(
        "getFeatureSupport" to { MockResponse().setBody(GsonUtil.parseBeanToJson(FeatureSupportResponse("0", FeatureSupport()))) })
    private var answer: Pair<String?, JSONObject?>? = null

    /** The screens a test opened, closed after it so that none keeps listening to the devices of later tests. */
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun forgetTheSpeakers() {
        screens.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        server.shutdown()
        // the speakers go offline (a clear alone keeps the devices, with what they answered, for the next test)
        DeviceStore.onWiFiDevicesNotify(emptyList())
        DeviceStore.clear()
    }

    private fun open(uuid: String?): DeviceControlHybridActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), DeviceControlHybridActivity::class.java)
            .putExtra("Bundle_View_Style", DeviceControlHybridActivity.EnumViewStyle.ONLINE.ordinal)
            .putExtra("Bundle_Url", "file:///dashboard/index.html")
            .putExtra("Bundle_UUID", uuid)
        return Robolectric.buildActivity(DeviceControlHybridActivity::class.java, intent).setup().also { screens += it }.get()
    }

    private fun DeviceControlHybridActivity.request(event: String) =
        onCustomEvent(event, JsonParser.parseString("{}").asJsonObject) { code, _, json -> answer = code to json }

    /** Runs the main looper (the clock stands still) while the speaker's side works in real time. */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 600) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
    }

    private fun wifiSpeakerDashboard(): DeviceControlHybridActivity {
        server.useHttps(HandshakeCertificates.Builder()
            .heldCertificate(HeldCertificate.Builder().addSubjectAlternativeName("127.0.0.1").build())
            .build().sslSocketFactory(), false)
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // GET names the command in the URL, POST in the body ("command=...&payload=...").
                val command = (request.requestUrl?.queryParameter("command")
                    ?: request.body.readUtf8().substringAfter("command=").substringBefore("&")).also { commands += it }
                return answers[command]?.invoke() ?: MockResponse().setResponseCode(404)
            }
        }
        server.start()
        // The found speaker's address points at the local server.
        DeviceStore.onWiFiDevicesNotify(listOf(DeviceItem().apply {
            IP = "127.0.0.1:${server.port}"
            deviceInfoDictionary["BT_MAC"] = "00:11:22:33:44:55"
            devStatus.mac = "00:11:22:33:44:66"
        }))
        return open(DeviceStore.oneDevices.single().uuid)
    }

    @Test
    fun eqRequestOfTheDashboardIsAskedOfTheSpeakerAndItsAnswerReachesThePageAndTheCache() {
        answers["getEQ"] = { MockResponse().setBody(GsonUtil.parseBeanToJson(EQResponse("0",
            EQSetting("Custom", "1", "on", 3, EQPayload(gain = listOf(1f, -2f, 3f), fs = listOf(100f, 1000f, 8000f)))))) }
        wifiSpeakerDashboard().request("getEQ")
        waitFor { answer != null }

        assertTrue(commands.containsAll(listOf("getFeatureSupport", "getEQ")))
        assertEquals("0", answer?.first)
        val json = answer!!.second!!
        assertEquals("1", json.getString("currentEQId"))
        assertEquals(-2.0, json.getJSONArray("eqList").getJSONObject(0).getJSONArray("gain").getDouble(1), 0.0)
        assertEquals("Custom", DeviceStore.oneDevices.single().eqExt?.data?.eqSetting?.eqName)
    }

    @Test
    fun eqRequestTheSpeakerFailsIsAnsweredWithAnErrorAfterTheDashboardsTimeout() {
        answers["getEQ"] = { MockResponse().setResponseCode(500) }
        wifiSpeakerDashboard().request("getEQ")
        waitFor { commands.contains("getEQ") }
        Thread.sleep(300) // the failed answer comes back
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, answer)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        assertEquals("-1", answer?.first)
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
        page.onCustomEvent("getWhatsNewStatus", JsonParser.parseString("{}").asJsonObject) { code, _, json -> answer = answer ?: (code to json) }
        waitFor { answer != null && commands.contains("clearHistoryOneOSVersion") }
        assertEquals("0", answer?.first)
        assertEquals("2.0", answer?.second?.getString("oneOSVer"))
        assertEquals("1.0", answer?.second?.getString("preOneOSVer"))
        assertTrue(commands.contains("clearHistoryOneOSVersion"))
    }

    /** Brings the found device's GATT link up as the app's connect leaves it; returns the link and its Rx characteristic. */
    private fun linkUp(device: BaseDevice<*, *, *, *, *, *>, address: String): Pair<BluetoothGatt, BluetoothGattCharacteristic> {
        val session = device.gattSession!!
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
        assertTrue(session.isConnected)
        return gatt to rx
    }

    private fun bluetoothOn() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>())
            .grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
    }

    @Test
    fun lightInfoRequestOfAPartyLightDashboardIsWrittenToTheLightAndItsReplyReachesThePage() {
        bluetoothOn()
        val address = "00:11:22:33:44:77"
        DeviceStore.onBLEDeviceNotify(PartyLightBTDevice.Builder(vendorID = "0057", uniqueDeviceID = "a1b2",
            bleAddress = address, macAddress = address, pid = "2001", deviceName = "Party Light").build())
        val light = DeviceStore.partyLightDevices.single()
        val (gatt, rx) = linkUp(light, address)

        open(light.uuid).request("getLightInfo")
        val ask = byteArrayOf(0xAA.toByte(), 0x31, 0x00)
        waitFor { ask.contentEquals(shadowOf(gatt).latestWrittenBytes) }
        assertArrayEquals(ask, shadowOf(gatt).latestWrittenBytes)

        // The light answers with its light info (command 0x32) on the Rx characteristic.
        val reply = GeneralGattCommand().apply {
            commandID = 0x32
            payload = ReqSetLightInfo(PLLightInfo(pattern = PLLightInfo.Pattern(3), currentColor = 0xFF8000,
                patternLooping = PLLightInfo.PatternLooping.STATIC_COLOR)).payload
        }.data()
        rx.value = reply
        shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, rx, reply)
        waitFor { answer != null }
        assertEquals("0", answer?.first)
        assertEquals("bounce", answer?.second?.getString("patternId"))
        assertEquals("#FF8000", answer?.second?.getString("color"))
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
        dashboard.request("enterAuracastAssistant")
        waitFor { answer != null }
        assertEquals("0", answer?.first)
        val next = shadowOf(dashboard).nextStartedActivity
        assertEquals(AuracastAssistantHybridActivity::class.java.name, next?.component?.className)

        // The page starts a scan of nearby broadcasts and asks for the box's state: the box's request
        // is queued on its link behind the dashboard's own (each waits for the box's answer).
        val assistant = Robolectric.buildActivity(AuracastAssistantHybridActivity::class.java, next).setup().also { screens += it }.get()
        val answers = mutableListOf<Pair<String?, JSONObject?>>()
        assistant.onCustomEvent("changeAuracastBroadcastScanStatus", JsonParser.parseString("""{"action":1}""").asJsonObject) { code, _, json -> answers += code to json }
        assistant.onCustomEvent("getAuracastInfo", JsonParser.parseString("{}").asJsonObject) { code, _, json -> answers += code to json }
        waitFor { answers.size == 2 }
        assertEquals(listOf("0", "0"), answers.map { it.first })
        assertTrue(box.bleDevice!!.isAuracastAssistantScanning)
        assertEquals(60, answers[1].second?.getInt("scanTimeoutSeconds"))
    }
}
