package com.quavorio.oobe.ble

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.quavorio.discover.DeviceStore
import com.quavorio.EventUtils
import com.quavorio.bar.app.R
import com.quavorio.wordsOverThePage
import com.quavorio.discover.bean.bt.OneBTDevice
import com.quavorio.discover.bean.bt.PartyBoxBTDevice
import com.quavorio.oobe.wifi.EnumMode
import com.quavorio.oobe.wifi.WiFiOOBEDialog
import com.quavorio.oobe.wifi.WiFiOOBEViewModel
import com.quavorio.oobe.wifi.flow.FirstOTACheckFlow
import com.quavorio.oobe.wifi.flow.GoogleCastFlow
import com.quavorio.oobe.wifi.flow.SetupWifiUIState
import com.quavorio.oobe.AuthUIState
import com.quavorio.oobe.FoundNewProductUIState
import com.quavorio.oobe.ble.flow.AuthFlow
import com.galsaza.app.StartApp
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity
import com.zentalia.ble.FragBLEChangeNetwork
import com.zentalia.ble.FragBLEConnectFailed
import com.zentalia.ble.FragBLEConnectDiffNetwork
import com.zentalia.ble.FragBLEConnectSuccess
import com.raltator.ble.model.HBApItem
import android.graphics.drawable.ColorDrawable
import android.provider.Settings
import android.text.Spanned
import android.text.style.ClickableSpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import java.time.Duration
import java.util.UUID
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.zentalia.ota.view.DeviceUpgradeActivity

/**
 * First-time setup over BLE: a party box is added once the speaker confirms the authentication; a
 * speaker's Wi-Fi setup tells which network's password the speaker rejected; the older setup's connect-failed page
 * opens the help link from GET HELP.
 */
@RunWith(RobolectricTestRunner::class)
class BLEOOBEDialogTest {

    private fun uuid(last: Int) = UUID.fromString("65786365-6c70-6f69-6e74-2e636f6d000$last")

    /** Idles the main looper until [done] holds, for at most ten seconds. */
    private fun waitFor(done: () -> Boolean): Boolean {
        repeat(100) {
            if (done()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
        return done()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun partyBoxIsAddedOnceTheSpeakerConfirms() {
        val mac = "00:11:22:33:44:10"
        val bt = PartyBoxBTDevice.Builder(vendorID = "0ECB", bleAddress = mac, macAddress = mac, pid = "2024",
            connectable = 0, deviceName = "Box").build()
        DeviceStore.onBLEDeviceNotify(bt)
        val device = DeviceStore.findPartyBox(bt.UUID!!)!!
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = BLEOOBEDialog(activity, device, "Box").apply { show() }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(FoundNewProductUIState.FOUND_NEW_PRODUCT, dialog.foundNewProductUIStatus.value)
        // The found-new-product sheet shows its words on its own sheet, not over the page below.
        assertEquals(emptyList<String>(), dialog.window!!.decorView.wordsOverThePage())

        val vm = ViewModelProvider(activity)[BLEOOBEViewModel::class.java]
        vm.currentFlow.value!!.onConnectBLE()
        // The speaker: accepts the link, offers its Rx/Tx service and grants the MTU.
        assertTrue(waitFor { device.gattSession?.bluetoothGatt != null })
        val gatt = device.gattSession!!.bluetoothGatt!!
        val service = BluetoothGattService(uuid(0), BluetoothGattService.SERVICE_TYPE_PRIMARY)
        val rx = BluetoothGattCharacteristic(uuid(1), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
        rx.addDescriptor(BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805F9B34FB"), 0))
        service.addCharacteristic(rx)
        service.addCharacteristic(BluetoothGattCharacteristic(uuid(2), BluetoothGattCharacteristic.PROPERTY_WRITE, 0))
        shadowOf(gatt).addDiscoverableService(service)
        shadowOf(gatt).notifyConnection(mac)

        // Connected, the flow turns to authentication and sends the request (command 0xF5; the speaker answers 0xF6).
        assertTrue(waitFor { vm.currentFlow.value is AuthFlow && shadowOf(gatt).latestWrittenBytes?.getOrNull(1) == 0xF5.toByte() })
        assertEquals(AuthUIState.READY, dialog.authUIStatus.value)
        rx.value = byteArrayOf(0xAA.toByte(), 0xF6.toByte(), 0x01, 0x00)
        shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, rx)
        assertTrue(waitFor { dialog.authUIStatus.value == AuthUIState.SUCCESS })
    }

    @Test
    fun wrongPasswordMessageNamesTheNetwork() {
        // the phone is on the Wi-Fi network HomeNet
        phoneOnHomeNet()
        val mac = "00:11:22:33:44:20"
        val bt = OneBTDevice.Builder(vendorID = "0057", bleAddress = mac, macAddressCRC = "a1b2c3", macAddress = mac, deviceName = "Bar").build()
        DeviceStore.onBLEDeviceNotify(bt)
        val device = DeviceStore.findOne(bt.UUID!!)!!
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = WiFiOOBEDialog(activity, device, "Bar", EnumMode.WIFI_SETUP, null, EventUtils.Dimension.EnumOOBEType.MANUAL).apply { show() }

        // The speaker accepts the link and offers its service (one characteristic carries both ways).
        assertTrue(waitFor { device.gattSession?.bluetoothGatt != null })
        val gatt = device.gattSession!!.bluetoothGatt!!
        val service = BluetoothGattService(uuid(0), BluetoothGattService.SERVICE_TYPE_PRIMARY)
        val rxTx = BluetoothGattCharacteristic(uuid(2),
            BluetoothGattCharacteristic.PROPERTY_NOTIFY or BluetoothGattCharacteristic.PROPERTY_WRITE, 0)
        rxTx.addDescriptor(BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805F9B34FB"), 0))
        service.addCharacteristic(rxTx)
        shadowOf(gatt).addDiscoverableService(service)
        shadowOf(gatt).notifyConnection(mac)
        assertTrue(waitFor { dialog.setupWifiUIStatus.value == SetupWifiUIState.MAIN })
        // The page asks for the networks the speaker sees (command 0x1007). The stack confirms each write
        // (Robolectric reports it inside write(), before the session starts waiting for it).
        assertTrue(waitFor { sent(gatt) == 0x1007 })
        shadowOf(gatt).gattCallback.onCharacteristicWrite(gatt, rxTx, BluetoothGatt.GATT_SUCCESS)

        // The user types the password for HomeNet and connects.
        shown<EditText>(dialog.window!!.decorView, R.id.et_pwd)!!.setText("secret")
        shown<View>(dialog.window!!.decorView, R.id.btn_connect)!!.performClick()
        // The speaker answers the feature query, then rejects the password (result 4).
        assertTrue(awaitSent(gatt, rxTx, 0x1011))
        shadowOf(gatt).gattCallback.onCharacteristicWrite(gatt, rxTx, BluetoothGatt.GATT_SUCCESS)
        notify(gatt, rxTx, 0x1011, """{"error_code":0,"feature_support":{}}""")
        assertTrue(awaitSent(gatt, rxTx, 0x1002))
        shadowOf(gatt).gattCallback.onCharacteristicWrite(gatt, rxTx, BluetoothGatt.GATT_SUCCESS)
        notify(gatt, rxTx, 0x1006, """{"wifisetup_result":"4"}""")

        assertTrue(waitFor { dialog.setupWifiUIStatus.value == SetupWifiUIState.SET_NETWORK_ERROR_PWD })
        assertTrue(waitFor { shown<TextView>(dialog.window!!.decorView, R.id.tv_label) != null })
        val message = shown<TextView>(dialog.window!!.decorView, R.id.tv_label)!!.text.toString()
        assertTrue(message, message.contains("HomeNet"))
    }

    @Test
    fun getHelpOnTheConnectFailedPageOpensTheHelpLink() {
        val activity = Robolectric.buildActivity(LinkDeviceAddActivity::class.java, Intent().putExtra("raltator_search", true)).setup().get()
        // As the connecting page does when the speaker could not join the network for any reason but the password.
        activity.makeLinkWizardPageSwitch(FragBLEConnectFailed().apply { setErrorCode(0) }, true)
        shadowOf(Looper.getMainLooper()).idle()
        val help = shown<TextView>(activity.window.decorView, R.id.btn_faq)!!
        assertEquals(activity.getString(R.string.jbl_GET_HELP), help.text.toString())

        // The user taps GET HELP where the phone shows it.
        val at = IntArray(2).also { help.getLocationInWindow(it) }
        val x = at[0] + help.width / 2f
        val y = at[1] + help.height / 2f
        assertTrue(y < activity.window.decorView.height)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://help.example/connect-failed", opened.dataString)
    }

    @Test
    fun onAnotherNetworkThanTheSpeakerDoneOpensDifferentNetworkAloneWhoseChangeNetworkOpensTheWiFiSettings() {
        phoneOnHomeNet()
        val setup = Robolectric.buildActivity(LinkDeviceAddActivity::class.java, Intent().putExtra("raltator_search", true)).setup()
        val activity = setup.get()
        // The speaker joined OtherNet.
        val success = FragBLEConnectSuccess().apply { setCurrAPItem(HBApItem().apply { displaySSID = "OtherNet" }) }
        activity.makeLinkWizardPageSwitch(success, true)
        shadowOf(Looper.getMainLooper()).idle()
        val done = success.requireView().findViewById<View>(R.id.btn_connect)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) done.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.supportFragmentManager.fragments.last()
        assertTrue(page is FragBLEConnectDiffNetwork)
        // The page hides the one under it and takes the touches that land on it.
        assertTrue((page.requireView().background as? ColorDrawable)?.alpha == 255 && page.requireView().isClickable)
        val change = shown<View>(page.requireView(), R.id.btn_change_network)!!
        val at = IntArray(2).also { change.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + change.width / 2f, at[1] + change.height / 2f, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).nextStartedActivity?.action)
        // The settings cover the setup, which stops its BLE scan as it pauses.
        setup.pause()
    }

    @Test
    fun networkListOffersOtherNetworkAndItsCloseAsksToExitWhoseExitLeavesTheSetup() {
        val setup = Robolectric.buildActivity(LinkDeviceAddActivity::class.java, Intent().putExtra("raltator_search", true)).setup()
        val page = FragBLEChangeNetwork()
        setup.get().makeLinkWizardPageSwitch(page, true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Other network", page.requireView().findViewById<TextView>(R.id.btn_change_network).text.toString())
        page.requireView().findViewById<View>(R.id.iv_close).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val exit = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(shown<TextView>(exit, R.id.tv_label_1)!!.text.endsWith("later in add product page."))
        shown<View>(exit, R.id.btn_cancel)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // With no speaker known the setup goes to the discovery page: it pauses and closes its BLE scan.
        setup.pause().stop()
    }

    @Test
    fun setupsUpToDatePageShowsDoneInTheWindowAndDoneEndsTheSetup() {
        val (dialog) = upToDatePage("00:11:22:33:44:30", "a1b2c4", EnumMode.WIFI_SETUP)
        tapDone(dialog)
        assertTrue(waitFor { !dialog.isShowing })
    }

    /**
     * In the first setup, DONE on the up-to-date page goes on to Google Cast, whose title reads once; each link of its
     * terms line opens its page; ENABLE SERVICE then YES, I'M IN shows the ready page, whose title reads once.
     */
    @Test
    fun firstSetupsDoneOpensGoogleCastWhoseLinksOpenTheirPagesAndYesImInLeadsToTheReadyPageEachTitleReadingOnce() {
        val (dialog, vm) = upToDatePage("00:11:22:33:44:32", "a1b2c6", EnumMode.FULL)
        tapDone(dialog)
        assertTrue(waitFor { vm.currentFlow.value is GoogleCastFlow })
        shadowOf(Looper.getMainLooper()).idle()
        val root = dialog.window!!.decorView
        val castTexts = StartApp.texts(root)
        assertEquals(castTexts.toString(), 1, castTexts.count { it == "Google cast available" })
        val line = shown<TextView>(root, R.id.tv_title2)!!
        // The pages of assets/project_config.json (raltator_google_terms_url, raltator_google_privacy_url).
        for ((phrase, url) in listOf("Google terms of service" to "https://policies.google.com/terms", "Privacy policy" to "https://policies.google.com/privacy")) {
            // The user taps the phrase: the link that covers it all.
            val text = line.text as Spanned
            val start = text.indexOf(phrase).also { assertTrue("$phrase in $text", it >= 0) }
            text.getSpans(start, start + phrase.length, ClickableSpan::class.java)
                .single { text.getSpanStart(it) <= start && text.getSpanEnd(it) >= start + phrase.length }.onClick(line)
            shadowOf(Looper.getMainLooper()).idle()
            val opened = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
            assertEquals(phrase, Intent.ACTION_VIEW, opened?.action)
            assertEquals(phrase, url, opened.dataString)
        }
        tapDone(dialog) // ENABLE SERVICE
        shadowOf(Looper.getMainLooper()).idle()
        val yes = allShown(root, R.id.btn_text).single { (it as TextView).text == "YES, I'M IN" }
        val at = IntArray(2).also { yes.getLocationInWindow(it) }
        touch(root, at[0] + yes.width / 2f, at[1] + yes.height / 2f)
        shadowOf(Looper.getMainLooper()).idle()
        val texts = StartApp.texts(root)
        assertEquals(texts.toString(), 1, texts.count { it == "You are ready to start casting" })
    }

    /** A speaker's setup in [mode], on the network: its software is checked and no answer in time counts as up to date. */
    private fun upToDatePage(mac: String, crc: String, mode: EnumMode): Pair<WiFiOOBEDialog, WiFiOOBEViewModel> {
        val bt = OneBTDevice.Builder(vendorID = "0057", bleAddress = mac, macAddressCRC = crc, macAddress = mac, deviceName = "Bar").build()
        DeviceStore.onBLEDeviceNotify(bt)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = WiFiOOBEDialog(activity, DeviceStore.findOne(bt.UUID!!)!!, "Bar", mode, null,
            EventUtils.Dimension.EnumOOBEType.MANUAL).apply { show() }
        shadowOf(Looper.getMainLooper()).idle()
        val vm = ViewModelProvider(activity)[WiFiOOBEViewModel::class.java]
        vm.switch_(FirstOTACheckFlow::class, vm.currentFlow.value!!)
        vm.onOTACheckingTimeout()
        return dialog to vm
    }

    /** DONE, tapped where the dialog shows it (wholly in the window). */
    private fun tapDone(dialog: WiFiOOBEDialog) {
        assertTrue(waitFor { shown<View>(dialog.window!!.decorView, R.id.btn_done) != null })
        val done = shown<View>(dialog.window!!.decorView, R.id.btn_done)!!
        val at = IntArray(2).also { done.getLocationInWindow(it) }
        assertTrue("${at[1] + done.height} > ${dialog.window!!.decorView.height}", at[1] + done.height <= dialog.window!!.decorView.height)
        touch(dialog.window!!.decorView, at[0] + done.width / 2f, at[1] + done.height / 2f)
    }

    /** A finger's touch at ([x], [y]) of [root]'s window. */
    private fun touch(root: View, x: Float, y: Float) {
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) root.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
    }

    private fun phoneOnHomeNet() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        shadowOf(app.getSystemService(WifiManager::class.java)).setConnectionInfo(WifiInfo.Builder().setSsid("HomeNet".toByteArray()).build())
    }

    /**
     * Waits for the app to send [id], confirming on the way, at each look, the frame it wrote last (the request before, or
     * the network list requests that its loop sends every five seconds): the app writes a frame only once the one before
     * is confirmed, and a confirmation that comes before its send thread waits for it (on a busy machine) is lost.
     */
    private fun awaitSent(gatt: BluetoothGatt, rxTx: BluetoothGattCharacteristic, id: Int): Boolean = waitFor {
        if (sent(gatt) == id) return@waitFor true
        shadowOf(gatt).gattCallback.onCharacteristicWrite(gatt, rxTx, BluetoothGatt.GATT_SUCCESS)
        false
    }

    /** The command id of the last frame the app wrote ("PL", id low, id high, ...). */
    private fun sent(gatt: BluetoothGatt): Int? =
        shadowOf(gatt).latestWrittenBytes?.takeIf { it.size >= 4 }?.let { (it[2].toInt() and 0xFF) or ((it[3].toInt() and 0xFF) shl 8) }

    /** A notification from the speaker, a moment after the app's request: "PL", the command id, the payload's length, the JSON payload. */
    private fun notify(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, id: Int, json: String) {
        repeat(4) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(50) }
        val data = json.toByteArray()
        characteristic.value = byteArrayOf('P'.code.toByte(), 'L'.code.toByte(), id.toByte(), (id shr 8).toByte(),
            data.size.toByte(), (data.size shr 8).toByte()) + data
        shadowOf(gatt).gattCallback.onCharacteristicChanged(gatt, characteristic)
    }

    private inline fun <reified T : View> shown(view: View, id: Int): T? = allShown(view, id).firstOrNull() as T?

    private fun allShown(view: View, id: Int): List<View> =
        (if (view.id == id && view.isShown) listOf(view) else emptyList()) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allShown(g.getChildAt(it), id) } } ?: emptyList())

    @Test
    fun backFromTheBackgroundOnTheSuccessPageOpensTheUpgradeScreenOnce() {
        phoneOnHomeNet()
        val setup = Robolectric.buildActivity(LinkDeviceAddActivity::class.java, Intent().putExtra("raltator_search", true)).setup()
        val activity = setup.get()
        // The speaker joined the phone's network.
        val success = FragBLEConnectSuccess().apply { setCurrAPItem(HBApItem().apply { displaySSID = "HomeNet" }) }
        activity.makeLinkWizardPageSwitch(success, true)
        shadowOf(Looper.getMainLooper()).idle()
        // The user puts the app in the background and comes back to the page.
        setup.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        // The page's animation plays to its end.
        val anim = success.requireView().findViewById<LottieAnimationView>(R.id.lt_anim_view)
        (LottieAnimationView::class.java.getDeclaredField("lottieDrawable").apply { isAccessible = true }.get(anim) as LottieDrawable).endAnimation()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val opened = generateSequence { shadowOf(activity).nextStartedActivity }.count { it.component?.className == DeviceUpgradeActivity::class.java.name }
        assertEquals(1, opened)
    }
}
