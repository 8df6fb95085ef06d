/*
 * Opens the home screen under Robolectric with scan, connect and location permissions granted,
 * Bluetooth on and a one-model product list, then feeds the device store a scanned speaker and
 * checks the card it produces. homeWithSpeaker is the shared setup for both tests. Each test then
 * follows started-activity intents into new controllers. Every controller goes into screens so
 * that teardown can destroy them and restore the static state other tests share: the device store,
 * the scanner and the configuration's model list.
 */
package com.quavorio.product.list

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import com.quavorio.auracast.AuraCastActivity
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.FragmentMyProductsBinding
import com.quavorio.discover.DeviceScanner
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.V5Device
import com.quavorio.discover.bean.bt.V5BTDevice
import com.quavorio.home.HomePagesActivity
import com.quavorio.oobe.wifi.LocalCacheAdapter
import com.quavorio.v5protocol.discover.BatteryInfo
import com.quavorio.v5protocol.discover.DeviceMiscInfo
import com.quavorio.v5protocol.discover.PartyInfo
import com.quavorio.v5protocol.discover.PartyMethodInfo
import com.quavorio.webview.DeviceControlHybridActivity
import com.ralteto.one.configuration.impl.ConfigurationImpl
import com.ralteto.one.configuration.model.AppSupportedModels
import com.ralteto.one.configuration.model.Model
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** My Products, the home tab: a known speaker the scanner finds shows as a card that opens its device page; the Auracast entrance opens Auracast. */
@RunWith(RobolectricTestRunner::class)
class MyProductsTest {

    /**
     * Read when the test instance is built, before homeWithSpeaker replaces the list, so teardown
     * can put the original back.
     */
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val products = ConfigurationImpl.configsSupportModels
    /**
     * Controllers of every activity a test builds, in the order they were opened.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    /** Closes the screens, stops the scan the home screen started and takes the speaker offline. */
    @After
    fun forgetTheSpeaker() {
        // Reversed so the latest screen closes first; runCatching keeps one failing lifecycle call
        // from skipping the other screens and the static cleanup below.
        screens.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        DeviceStore.clearBLEOnly()
        DeviceScanner.stopScan(app, true)
        // ConfigurationImpl is static, so without this the one-model list with "2111" would stay
        // in place for later tests.
        ConfigurationImpl.configsSupportModels = products
    }

    /** Opens the home screen, lets the scanner report an authed party band, and waits for its card. */
    private fun homeWithSpeaker(): HomePagesActivity {
        // Granted before the activity starts, so its permission checks pass during setup().
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // What the product list of the configuration cloud answers.
        ConfigurationImpl.configsSupportModels = AppSupportedModels(hashMapOf("2111" to Model("Band Box")))
        // The controller joins screens right after setup(), before anything else in the test can
        // fail.
        val activity = Robolectric.buildActivity(HomePagesActivity::class.java).setup().also { screens += it }.get()
        // The pid "2111" is the key of the only configured model, and "Band Box" is the name the
        // card is expected to show.
        val found = V5BTDevice("a1b2", "1.0.0", BatteryInfo(false, 80), PartyMethodInfo(), PartyInfo(),
            DeviceMiscInfo(isConnectable = true), "2111", "01", "0ECB", "Band Box", "00:11:22:33:44:A1")
        // Notified twice: the first report puts the device in the store so it can be looked up and
        // marked authed, and the second reports it again after that mark; single fails unless
        // exactly one V5Device has this address.
        DeviceStore.onBLEDeviceNotify(found)
        runBlocking { LocalCacheAdapter.markAuthed(DeviceStore.baseDevices.filterIsInstance<V5Device>().single { it.bleAddress == "00:11:22:33:44:A1" }) }
        DeviceStore.onBLEDeviceNotify(found)
        // Up to 40 rounds of 250 ms of main-looper time (10 s simulated), with a short real sleep
        // for work on other threads, stopping as soon as the card shows the name.
        for (i in 0 until 40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            if (activity.findViewById<TextView>(R.id.tv_device_name)?.text?.toString() == "Band Box") break
            Thread.sleep(25)
        }
        // Returns even if the card never appeared; the callers' assertions catch that.
        return activity
    }

    @Test
    fun foundSpeakerShowsAsCardAndATapOpensItsDevicePage() {
        val home = homeWithSpeaker()
        val name = home.findViewById<TextView>(R.id.tv_device_name)
        assertEquals("Band Box", name?.text?.toString())
        (name.parent as View).performClick()
        // Runs the posted click work before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity removes the intent it returns, and is null if nothing was started.
        val next = shadowOf(home).nextStartedActivity
        assertEquals(DeviceControlHybridActivity::class.java.name, next?.component?.className)

        // Built from the very same intent, so the page receives its extras, including
        // "Bundle_Url".
        val page = Robolectric.buildActivity(DeviceControlHybridActivity::class.java, next).setup().also { screens += it }.get()
        val web = page.findViewById<ViewGroup>(R.id.webview_container)
        // Waits until the page has added a view to its container or is finishing, within the same
        // 40-round bound.
        for (i in 0 until 40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            if (web.childCount > 0 || page.isFinishing) break
            Thread.sleep(25)
        }
        // The first child must be a WebView whose last load is exactly the URL passed in; the cast
        // fails if the page finished without adding one.
        assertEquals(next.getStringExtra("Bundle_Url"), shadowOf(web.getChildAt(0) as WebView).lastLoadedUrl)
    }

    @Test
    fun auracastEntranceOpensAuracastWithItsGuide() {
        val home = homeWithSpeaker()
        // single fails if the home screen holds no MyProductsFragment or more than one.
        val products = home.supportFragmentManager.fragments.filterIsInstance<MyProductsFragment>().single()
        // icAdd is the Auracast entrance; the !! fails if the fragment's view was not inflated
        // through data binding.
        DataBindingUtil.getBinding<FragmentMyProductsBinding>(products.requireView())!!.icAdd.performClick()
        val next = shadowOf(home).nextStartedActivity
        assertEquals(AuraCastActivity::class.java.name, next.component?.className)
        screens += Robolectric.buildActivity(AuraCastActivity::class.java, next).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // The guide shows as a dialog once the screen starts; a missing dialog compares as false.
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
    }
}
