/*
 * Registers one speaker, known only by a BT_MAC entry, in DeviceStore, opens
 * DeviceControlHybridActivity for it and sends the dashboard's showCampaignBanner custom event.
 * The test takes the intent this starts, checks that it targets CampaignHybridActivity with an
 * address beginning with the requested one, then builds that activity from the same intent and
 * checks what its WebView loaded. The @After hook empties the device list so this speaker is gone
 * before later tests run.
 */
package com.galsaza.app.debug

import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.galsaza.model.DeviceItem
import com.google.gson.JsonParser
import com.quavorio.bar.app.R
import com.quavorio.discover.DeviceStore
import com.quavorio.webview.DeviceControlHybridActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A speaker's dashboard page asks to show a campaign: the campaign page opens and loads its address. */
@RunWith(RobolectricTestRunner::class)
class CampaignHybridActivityTest {

    @After
    fun forgetTheSpeaker() {
        DeviceStore.onWiFiDevicesNotify(emptyList())
    }

    @Test
    fun dashboardOpensTheCampaignPage() {
        val mac = "00:11:22:33:44:88"
        DeviceStore.onWiFiDevicesNotify(listOf(DeviceItem().apply { deviceInfoDictionary["BT_MAC"] = mac }))
        // single throws unless exactly one OneDevice carries this BT_MAC, so a device left in
        // DeviceStore with the same MAC would fail the test here.
        val speaker = DeviceStore.oneDevices.single { it.wifiDevice?.deviceItem?.deviceInfoDictionary?.get("BT_MAC") == mac }
        val dashboard = Robolectric.buildActivity(DeviceControlHybridActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), DeviceControlHybridActivity::class.java)
                .putExtra("Bundle_View_Style", DeviceControlHybridActivity.EnumViewStyle.ONLINE.ordinal)
                .putExtra("Bundle_Url", "file:///dashboard/index.html")
                .putExtra("Bundle_UUID", speaker.uuid)).setup().get()
        dashboard.onCustomEvent("showCampaignBanner",
            JsonParser.parseString("""{"url":"https://campaign.test/offer.html"}""").asJsonObject) { _, _, _ -> }
        // Runs the main-looper tasks the event queued, so the campaign page has been started
        // before the intent is read.
        shadowOf(Looper.getMainLooper()).idle()

        val next = shadowOf(dashboard).nextStartedActivity
        assertEquals(CampaignHybridActivity::class.java.name, next?.component?.className)
        val url = next.getStringExtra("Bundle_Url")!!
        // Checked with startsWith, so the dashboard may append to the address; the page check
        // below uses the full value it passed.
        assertTrue(url.startsWith("https://campaign.test/offer.html"))
        val page = Robolectric.buildActivity(CampaignHybridActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The WebView is expected as the first child of webview_container; its shadow's
        // lastLoadedUrl is the address the page asked it to load.
        val web = page.findViewById<ViewGroup>(R.id.webview_container).getChildAt(0) as WebView
        assertEquals(url, shadowOf(web).lastLoadedUrl)
    }
}
