package com.quavorio.connect

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.quavorio.SpeakerAddress
import com.quavorio.discover.DeviceScanner
import com.quavorio.push
import com.quavorio.recordWrites
import com.quavorio.speakerService
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.IHmDeviceObserver
import com.quavorio.discover.SPPScanner
import com.quavorio.command.partybox.gatt.ReqDevInfoCommand
import com.quavorio.command.partybox.gatt.ReqPlayerInfoCommand
import com.quavorio.discover.bean.BaseDevice
import com.quavorio.discover.bean.V5Device
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.discover.bean.bt.V5BTDevice
import com.quavorio.discover.util.Tools
import com.quavorio.home.HomePagesActivity
import com.quavorio.v5protocol.V5Identifier
import com.quavorio.v5protocol.V5ResponseCommand
import com.quavorio.v5protocol.bean.devinfofeat.V5DeviceName
import com.quavorio.v5protocol.bean.devinfofeat.V5HeartBeat
import com.quavorio.v5protocol.command.V5NotifyToDeviceCommand
import com.quavorio.v5protocol.discover.BatteryInfo
import com.quavorio.v5protocol.discover.DeviceMiscInfo
import com.quavorio.v5protocol.discover.PartyInfo
import com.quavorio.v5protocol.discover.PartyMethodInfo
import com.ralteto.one.configuration.AppConfigurationUtils
import com.ralteto.one.configuration.impl.ConfigurationImpl
import com.ralteto.one.configuration.model.ModelConfig
import com.ralteto.one.configuration.model.ProductFeature
import com.ralteto.one.configuration.model.AppSupportedModels
import com.ralteto.one.configuration.model.Model
import com.galsaza.model.DeviceItem
import com.galsaza.service.WAUpnpDeviceManager
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothA2dp
import java.time.Duration
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList
import com.quavorio.bluetoothOn
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.info.EnumOtaCrcType
import com.quavorio.task.partybox.ota.EnumPartyBoxDfuStatus
import com.quavorio.task.partybox.ota.PartyBoxBaseOtaTaskV2
import com.quavorio.task.partybox.ota.PartyBoxOtaTask
import com.quavorio.command.partybox.spp.req.ReqDfuInfoCommand
import com.quavorio.command.partybox.spp.req.ReqSetDfuDataCommand
import org.robolectric.shadows.ShadowBluetoothSocket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.ByteArrayOutputStream
import java.util.UUID

/**
 * A speaker's GATT session as the home screen opens it: a speaker that advertises this phone as its
 * Bluetooth source is connected on its own (connectGatt, services, notifications, MTU), its pushes
 * are parsed and answered, and a dropped link closes the session; a box that offers GATT over BR/EDR
 * is connected over the classic link. A speaker that the system's A2DP
 * profile reports as connected is marked Bluetooth connected by the SPP scanner. A Wi-Fi speaker is
 * asked over its HTTPS API.
 */
@RunWith(RobolectricTestRunner::class)
class SpeakerSessionTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val address = "00:11:22:33:44:55"
    private lateinit var written: List<ByteArray>

    /** A Wi-Fi speaker's HTTPS address: a socket on this machine that reads each request and hangs up without an answer. */
    @get:Rule
    val speakerAddress = SpeakerAddress()

    private val sppConnected = CopyOnWriteArrayList<BaseDevice<*, *, *, *, *, *>>()
    private val sppObserver = object : IHmDeviceObserver {
        override fun onDeviceSppConnect(connectedDevices: List<BaseDevice<*, *, *, *, *, *>>) {
            sppConnected += connectedDevices
        }
    }

    private var home: ActivityController<HomePagesActivity>? = null

    private val products = ConfigurationImpl.configsSupportModels

    @After
    fun forget() {
        ConfigurationImpl.configsSupportModels = products
        home?.pause()?.stop()?.destroy()
        DeviceScanner.unregisterObserver(sppObserver)
        DeviceScanner.stopScan(app, true)
    }

    private fun until(what: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            if (what()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        return what()
    }

    /** The home screen with a found speaker, as the scanner hands it to the device store. */
    private fun homeWith(found: BaseBTDevice<*, *>?): BaseDevice<*, *, *, *, *, *>? {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // what the product list of the configuration cloud answers
        ConfigurationImpl.configsSupportModels = AppSupportedModels(hashMapOf("2111" to Model("Band Box"), "2052" to Model("Box 320"),
            "1f2e" to Model(modelName = "Bar 700", category = "one_platform")))
        home = Robolectric.buildActivity(HomePagesActivity::class.java).setup()
        found ?: return null
        DeviceStore.onBLEDeviceNotify(found)
        return DeviceStore.baseDevices.single { it.bleAddress == address }
    }

    /** The speaker's end of the link: its Rx/Tx service on the gatt the session opened, then the link comes up. */
    private fun linkUp(
        device: BaseDevice<*, *, *, *, *, *>,
        opened: () -> BluetoothGatt? = { device.gattSession?.bluetoothGatt },
        connected: () -> Boolean = { device.gattSession?.isConnected == true },
    ): BluetoothGatt {
        assertTrue(until { opened() != null })
        val gatt = opened()!!
        speakerService(gatt)
        written = device.recordWrites()
        shadowOf(gatt.device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
        assertTrue(until(connected))
        return gatt
    }

    @Test
    fun bandPlayingFromThisPhoneConnectsAnswersItsHeartbeatAndClosesWhenTheLinkDrops() {
        val found = V5BTDevice(Tools.toCRC("00:11:22:33:44:66")!!, "1.0.0", BatteryInfo(false, 80), PartyMethodInfo(), PartyInfo(),
            DeviceMiscInfo(isConnectable = true), "2111", "01", "0ECB", "Band Box", address, srcName1 = Tools.fullCRC)
        val device = homeWith(found) as V5Device
        val gatt = linkUp(device)
        assertEquals(500, device.gattSession!!.mtuSize)
        val cccd = gatt.services.single().characteristics.first().descriptors.single()
        @Suppress("DEPRECATION")
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, cccd.value)

        // the band pushes a heartbeat and its new name (device-info notification, status 0)
        val frame = V5ResponseCommand(V5Identifier.Direct, 3,
            byteArrayOf(0, 0) + V5NotifyToDeviceCommand(listOf(V5HeartBeat(), V5DeviceName("Stage Band"))).payload)
        gatt.push(frame.splitCommand(500).single().toBytes())
        assertTrue(until { written.isNotEmpty() })
        assertArrayEquals(V5NotifyToDeviceCommand(listOf(V5HeartBeat())).splitCommand(500).single().toBytes(), written.single())
        assertTrue(until { device.deviceName == "Stage Band" })

        // the link drops (remote user terminated)
        shadowOf(gatt.device).simulateGattConnectionChange(19, BluetoothProfile.STATE_DISCONNECTED)
        assertFalse(device.isGattConnected())
        assertEquals(19, device.bleDevice!!.disconnectReason)
        assertTrue(shadowOf(gatt).isClosed)
    }

    @Test
    fun partyBoxPlayingFromThisPhoneIsAskedForItsInfoAndMovesOnWhenNoAnswerComes() {
        val found = PartyBoxBTDevice.Builder(vendorID = "0ECB", bleAddress = address, macAddress = "00:11:22:33:44:66", pid = "2052",
            deviceNameCRC = Tools.fullCRC, deviceName = "Box 320").build()
        val device = homeWith(found)!!
        linkUp(device)

        // first request on a fresh link: the device info
        assertTrue(until { written.isNotEmpty() })
        assertArrayEquals(ReqDevInfoCommand().data(), written.first())
        // no answer: after the request's timeout the queue moves on to the player info
        assertTrue(until { written.size >= 2 })
        assertArrayEquals(ReqPlayerInfoCommand().data(), written[1])
    }

    @Test
    fun partyBoxWithGattOverBrEdrIsConnectedOverTheClassicLink() {
        // the configuration cloud's model config of this box names the BR/EDR capability
        ConfigurationImpl.modelConfigMap[AppConfigurationUtils.getRemoteConfigDevicePath("2052") + "model_config.json"] =
            ModelConfig(capability = LinkedList(listOf(ProductFeature.BrEdr)))
        try {
            val found = PartyBoxBTDevice.Builder(vendorID = "0ECB", bleAddress = address, macAddress = "00:11:22:33:44:66", pid = "2052",
                deviceNameCRC = Tools.fullCRC, deviceName = "Box 320", supportGattEdr = 1).build()
            val device = homeWith(found)!!
            val classic = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:66")
            val gatt = linkUp(device, { shadowOf(classic).bluetoothGatts.firstOrNull() }, { device.isBrEdrConnected() })

            assertFalse(device.isGattConnected())
            assertTrue(until { shadowOf(gatt).latestWrittenBytes?.contentEquals(ReqDevInfoCommand().data()) == true })
        } finally {
            ConfigurationImpl.modelConfigMap.clear()
        }
    }

    @Test
    fun speakerConnectedToThePhoneOverA2dpIsMarkedBluetoothConnected() {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        // the scanner keeps the first adapter it saw (one a process); Robolectric gives each test its own
        SPPScanner::class.java.getDeclaredField("sAdapter").apply { isAccessible = true }.set(SPPScanner, null)
        // the system's A2DP profile reports the speaker's classic address as connected
        val a2dp = Shadow.newInstanceOf(BluetoothA2dp::class.java)
        Shadow.extract<ShadowBluetoothA2dp>(a2dp).addDevice(adapter.getRemoteDevice("00:11:22:33:44:66"), BluetoothProfile.STATE_CONNECTED)
        shadowOf(adapter).setProfileProxy(BluetoothProfile.A2DP, a2dp)
        DeviceScanner.registerObserver(sppObserver)
        val found = V5BTDevice(Tools.toCRC("00:11:22:33:44:66")!!, "1.0.0", BatteryInfo(false, 80), PartyMethodInfo(), PartyInfo(),
            DeviceMiscInfo(isConnectable = false), "2111", "01", "0ECB", "Band Box", address)
        val device = homeWith(found)!!
        assertFalse(device.isBTConnected())

        // the SPP scanner asks the A2DP profile every 5 s
        assertTrue(until { sppConnected.isNotEmpty() })
        assertEquals(listOf(device), sppConnected.toList())
        assertTrue(device.isBTConnected())
        assertEquals("00:11:22:33:44:66", device.bleDevice!!.macAddress)
    }

    @Test
    fun wifiSpeakerIsAskedForItsInfoOverItsHttpsApiAndForItsFeaturesAgainWhenItDoesNotAnswer() {
        try {
            homeWith(null)
            // the UPnP device manager adds the master speaker it found on the network
            WAUpnpDeviceManager.me().addDeviceItemByUuid("uuid:bar", DeviceItem().apply {
                uuid = "uuid:bar"
                IP = speakerAddress.ip
                pendSlave = "master"
                project = "Bar 700"
                devStatus.upnp_uuid = "uuid:bar"
                deviceInfoDictionary["BT_MAC"] = address
            })
            assertTrue(until { speakerAddress.commands.let { it.count { c -> c == "getFeatureSupport" } >= 2 && "getDeviceInfo" in it } })
        } finally {
            WAUpnpDeviceManager.me().removeDeviceItemWithNoUiNotify("uuid:bar")
        }
    }

    @Test
    fun partyBoxUpdateWhoseDataFrameGetsNoReplyEndsIdleSoItCanStartAgain() {
        bluetoothOn()
        DeviceStore.onBLEDeviceNotify(PartyBoxBTDevice.Builder(vendorID = "0ECB", bleAddress = "00:11:22:33:44:77", macAddress = "00:11:22:33:44:78",
            pid = "2052", deviceNameCRC = Tools.fullCRC, deviceName = "Box 320", supportGattEdr = 1).build())
        val device = DeviceStore.baseDevices.single { it.bleAddress == "00:11:22:33:44:77" } as PartyBoxDevice
        assertTrue(device.brEdrSession!!.connect(app))
        val classic = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:78")
        val gatt = linkUp(device, { shadowOf(classic).bluetoothGatts.firstOrNull() }, { device.isBrEdrConnected() })
        val firmware = File.createTempFile("box", ".bin").apply { writeBytes(ByteArray(1200) { it.toByte() }); deleteOnExit() }
        val task = PartyBoxBaseOtaTaskV2(device)
        // the flow runs on the main thread: its reply timeouts pass only when the test moves the main clock
        val flow = CoroutineScope(Dispatchers.Main).launch { task.startOrResumeDfuFlow(EnumOtaCrcType.CRC_TYPE_1, "1.0.0", firmware.path) }
        fun still(what: () -> Boolean): Boolean {   // real time, main clock standing still
            val deadline = System.currentTimeMillis() + 60_000
            while (!what() && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
            return what()
        }
        fun answer(id: Int, vararg reply: Int) {    // the box's reply once the request [id] is written
            assertTrue(still { shadowOf(gatt).latestWrittenBytes?.getOrNull(1) == id.toByte() })
            Thread.sleep(200)
            gatt.push(ByteArray(reply.size) { reply[it].toByte() })
        }
        try {
            answer(0x23, 0xAA, 0x24, 7, 0, 0, 0, 0, 0, 0, 0)   // DFU info: version 0.0.0, no breakpoint
            answer(0x25, 0xAA, 0x27, 1, 1)                      // start: ready
            assertTrue(still { task.status == EnumPartyBoxDfuStatus.DATA })
            // the first data frame gets no reply: three tries of 15 s
            repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16)) }
            assertEquals(EnumPartyBoxDfuStatus.IDLE, task.status)
        } finally {
            flow.cancel()
        }
    }

    @Test
    fun partyBoxUpdateResumedOverSppSendsEachPacketWithItsOwnBytes() {
        bluetoothOn()
        val mac = "00:11:22:33:44:88"
        // the serial link the session opens (Robolectric hands every RFCOMM request the same socket)
        val link = Shadow.extract<ShadowBluetoothSocket>(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)
            .createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")))
        val session = PartyBoxSppSession(mac, PartyBoxBTDevice.Builder(vendorID = "0ECB", macAddress = mac).build())
        assertTrue(session.connect(app))
        assertTrue(until { session.isConnected })
        // packet n (768 bytes each) holds the byte n
        val firmware = File.createTempFile("box", ".bin").apply { writeBytes(ByteArray(3000) { (it / 768).toByte() }); deleteOnExit() }
        val flow = CoroutineScope(Dispatchers.Default).launch {
            PartyBoxOtaTask(session).startOrResumeDfuFlow(EnumOtaCrcType.CRC_TYPE_1, "1.2.3", firmware.path)
        }
        val sent = ByteArrayOutputStream()
        fun wrote(frame: ByteArray): Boolean {
            while (link.outputStreamSink.available() > 0) sent.write(link.outputStreamSink.read())
            return sent.toByteArray().toList().windowed(frame.size).any { it == frame.toList() }
        }
        try {
            // the box holds version 1.2.3 with breakpoint 768 (in packet 1): the update resumes at packet 2
            assertTrue(until { wrote(ReqDfuInfoCommand(null).bytes) })
            link.inputStreamFeeder.write(byteArrayOf(0xAA.toByte(), 0x24, 7, 1, 2, 3, 0, 0, 3, 0))
            assertTrue(until { wrote(byteArrayOf(0xAA.toByte(), 0x25)) })
            link.inputStreamFeeder.write(byteArrayOf(0xAA.toByte(), 0x27, 1, 1))   // ready
            val packet2 = Tools.toBigEndian4Bytes(2) + firmware.readBytes().copyOfRange(2 * 768, 3 * 768)
            assertTrue(until { wrote(ReqSetDfuDataCommand(packet2).bytes) })
        } finally {
            flow.cancel()
            session.disconnect()
        }
    }
}
