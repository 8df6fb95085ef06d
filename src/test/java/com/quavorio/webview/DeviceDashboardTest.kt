/*
 * Opens DeviceControlHybridActivity for a Wi-Fi speaker pushed into DeviceStore, feeds it page
 * events through onCustomEvent and checks the answer codes and the screen each enter event starts.
 * Before each test, reflection zeroes the static timestamp of the shared enter window, and each
 * request first moves the clock one second forward, so no enter request lands inside the window.
 * After each test the store is emptied, so the next test's lookup finds exactly one speaker. Each
 * started activity is then built from its captured intent to show it opens without finishing.
 */
package com.quavorio.webview

import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.quavorio.bar.app.R
import com.galsaza.model.DeviceItem
import com.google.gson.JsonParser
import com.quavorio.discover.DeviceStore
import com.quavorio.music.player.FullPlayerActivity
import com.quavorio.music.service.MusicServiceListDialog
import com.quavorio.nightlistening.NightListeningActivity
import com.quavorio.streaming.WiFiStreamingDetailActivity
import com.quavorio.webview.models.OneHybridViewModel
import org.json.JSONObject
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * The dashboard of a Wi-Fi speaker, opened with the intent portalAsOnline builds: the page's
 * requests reach the speaker's view model and its "enter" requests open the app's own screens.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceDashboardTest {

    /**
     * Stored as BT_MAC on the device item and used again to pick the speaker out of
     * DeviceStore.oneDevices.
     */
    private val mac = "00:11:22:33:44:55"
    // A discovered speaker reports its Wi-Fi MAC in its status; screens key their per-speaker settings by it.
    private val wlan0Mac = "00:11:22:33:44:66"

    @Before
    fun newEnterWindow() {
        // "enter" requests share one 800 ms window app-wide (a static), and Robolectric's clock starts again each test.
        Class.forName("com.quavorio.webview.models.IHybridViewModel\$Companion").getDeclaredField("lastTimeOfEnterNativePage")
            .apply { isAccessible = true }.setLong(null, 0L)
    }

    @After
    fun forgetTheSpeaker() {
        // An empty notify drops the speaker, so openDashboard's single() never meets a speaker
        // left over from an earlier test.
        DeviceStore.onWiFiDevicesNotify(emptyList())
    }

    private fun openDashboard(): DeviceControlHybridActivity {
        // The item carries both MACs, so screens keyed by either one find their settings.
        DeviceStore.onWiFiDevicesNotify(listOf(DeviceItem().apply { deviceInfoDictionary["BT_MAC"] = mac; devStatus.mac = wlan0Mac }))
        // single() throws when zero or several speakers match, which makes a leftover or missing
        // speaker fail here rather than later.
        val speaker = DeviceStore.oneDevices.single { it.wifiDevice?.deviceItem?.deviceInfoDictionary?.get("BT_MAC") == mac }
        val intent = Intent(ApplicationProvider.getApplicationContext(), DeviceControlHybridActivity::class.java)
            .putExtra("Bundle_View_Style", DeviceControlHybridActivity.EnumViewStyle.ONLINE.ordinal)
            .putExtra("Bundle_Url", "file:///dashboard/index.html")
            .putExtra("Bundle_UUID", speaker.uuid)
        // setup() takes the activity through create, start and resume, so it is showing when the
        // test sends requests.
        return Robolectric.buildActivity(DeviceControlHybridActivity::class.java, intent).setup().get()
    }

    /**
     * The answer starts as null to null, so an event that never calls back returns a null code and
     * fails the "0" checks.
     */
    private fun DeviceControlHybridActivity.request(event: String, data: String = "{}"): Pair<String?, JSONObject?> {
        var answer: Pair<String?, JSONObject?> = null to null
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)) // the page asks a second later
        onCustomEvent(event, JsonParser.parseString(data).asJsonObject) { code, _, json -> answer = code to json }
        // One idle runs only the work already posted to the main looper; an answer posted later is
        // not waited for.
        shadowOf(Looper.getMainLooper()).idle()
        return answer
    }

    @Test
    fun dashboardOfAWiFiSpeakerAnswersThePageThroughItsViewModel() {
        val activity = openDashboard()
        assertFalse(activity.isFinishing)
        // A Wi-Fi speaker's dashboard gets a OneHybridViewModel, which is what answers the page in
        // the tests below.
        assertTrue(activity.hybridViewModel is OneHybridViewModel)

        val (code, json) = activity.request("getMusicService")
        assertEquals("0", code)
        // getMusicService answers with the ids key present.
        assertTrue(json!!.has("ids"))
    }

    @Test
    fun anEventActionFromThePageIsAnswered() {
        // Any diActionItem, here "x", is enough for the event to be answered with code 0.
        assertEquals("0", openDashboard().request("eventAction", """{"diActionItem":"x"}""").first)
    }

    @Test
    fun fullPlayerOpensFromTheDashboardForTheSameSpeaker() {
        val activity = openDashboard()
        assertEquals("0", activity.request("enterFullPlayer").first)

        // nextStartedActivity takes the intent the enter request started, removing it from the
        // shadow's queue.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(FullPlayerActivity::class.java.name, next.component?.className)
        // Building the player from that same intent passes the speaker's extras along, and the
        // player must not finish on them.
        val player = Robolectric.buildActivity(FullPlayerActivity::class.java, next).setup().get()
        assertFalse(player.isFinishing)
    }

    @Test
    fun streamingInfoPageOpensFromTheDashboard() {
        val activity = openDashboard()
        assertEquals("0", activity.request("enterWiFiStreaming").first)

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(WiFiStreamingDetailActivity::class.java.name, next.component?.className)
        assertFalse(Robolectric.buildActivity(WiFiStreamingDetailActivity::class.java, next).setup().get().isFinishing)
    }

    @Test
    fun nightListeningOpensFromTheDashboard() {
        val activity = openDashboard()
        assertEquals("0", activity.request("enterPersonalListeningMode").first)

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(NightListeningActivity::class.java.name, next.component?.className)
        assertFalse(Robolectric.buildActivity(NightListeningActivity::class.java, next).setup().get().isFinishing)
    }

    @Test
    fun musicServiceRequestWithoutServiceShowsTheDevicesServiceList() {
        val activity = openDashboard()
        assertEquals("0", activity.request("enterMusicService").first)
        // A second idle runs the work the answer posted, where the dialog is shown.
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is MusicServiceListDialog && dialog.isShowing)
        // Its title and close share a row above the list.
        fun box(id: Int) = dialog.findViewById<View>(id).let { v -> IntArray(2).also { v.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
        // box turns each view's window position plus its size into a Rect, for example a view at
        // (16, 40) sized 200 by 48 gives Rect(16, 40, 216, 88).
        val (title, close, list) = listOf(R.id.tv_title, R.id.iv_close, R.id.recycle_view).map(::box)
        // The message prints all three rects on failure; both title and close must end at or above
        // the list's top, and the two must not overlap.
        assertTrue("$title $close $list", title.bottom <= list.top && close.bottom <= list.top && !Rect.intersects(title, close))
    }
}
