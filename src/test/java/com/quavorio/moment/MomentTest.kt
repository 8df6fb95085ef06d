/*
 * Runs the Moment entry end to end under Robolectric. A dashboard hybrid page, opened for a
 * speaker that reports soundscape support, receives an enterMoment event and must answer success
 * and start MomentActivity. Moment then asks the speaker for its smart button setup. No reply is
 * registered for that request, so the page must keep running and settle on the V1 layout and its
 * adapter. The SpeakerAddress rule supplies the found speaker and lets the test wait for the
 * commands it receives.
 */
package com.quavorio.moment

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.galsaza.model.DeviceItem
import com.google.gson.JsonObject
import com.quavorio.SpeakerAddress
import com.quavorio.webview.DeviceControlHybridActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * Moment, entered from the dashboard of a Wi-Fi speaker that supports soundscapes: the Moment page
 * asks the speaker for its smart button setup to pick its layout.
 */
@RunWith(RobolectricTestRunner::class)
class MomentTest {

    /**
     * A new speaker endpoint is set up for each test.
     */
    @get:Rule
    val speakerAddress = SpeakerAddress()

    @Test
    fun momentOpensFromTheDashboardAndFallsBackToTheFirstLayoutWithoutTheSpeakersSetup() {
        // "enter" requests share one 800 ms window app-wide.
        Class.forName("com.quavorio.webview.models.IHybridViewModel\$Companion").getDeclaredField("lastTimeOfEnterNativePage")
            .apply { isAccessible = true }.setLong(null, 0L)
        // The speaker reports that it supports soundscapes.
        val speaker = speakerAddress.found(DeviceItem().apply { deviceInfoDictionary["BT_MAC"] = "00:11:22:33:44:99" },
            """{"soundscape":{"support":"true"}}""")
        // The extras select the online view style and the dashboard page, and carry the speaker's
        // uuid so the activity can find the device.
        val intent = Intent(ApplicationProvider.getApplicationContext(), DeviceControlHybridActivity::class.java)
            .putExtra("Bundle_View_Style", DeviceControlHybridActivity.EnumViewStyle.ONLINE.ordinal)
            .putExtra("Bundle_Url", "file:///dashboard/index.html")
            .putExtra("Bundle_UUID", speaker.uuid)
        // setup() drives create, start and resume, so the page is live before events arrive.
        val dashboard = Robolectric.buildActivity(DeviceControlHybridActivity::class.java, intent).setup().get()

        // The event callback sets this, possibly later than the call returns, so it is polled
        // below.
        var code: String? = null
        // The timestamp field was reset to 0, so moving the clock on by 1000 ms puts this request
        // past the shared 800 ms window.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)) // the page asks a second later
        dashboard.onCustomEvent("enterMoment", JsonObject()) { c, _, _ -> code = c }
        // This polls up to 200 times at 50 ms each, about 10 s. Each round idles the main looper
        // so that posted work runs.
        for (i in 0 until 200) {
            if (code != null) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // "0" is the code the callback passes back on success.
        assertEquals("0", code)
        // nextStartedActivity returns the intent the dashboard started, or null if it started
        // none.
        val next = shadowOf(dashboard).nextStartedActivity
        assertEquals(MomentActivity::class.java.name, next.component?.className)

        // The page is built from that intent so MomentActivity receives the same extras.
        val moment = Robolectric.buildActivity(MomentActivity::class.java, next).setup().get()
        // This waits for the speaker to receive the request. With no reply for it, the page gets
        // no smart button setup.
        assertNotNull(speakerAddress.await("getSmartButtonConfig"))
        // This polls up to 100 times at 50 ms each, until the adapter has been chosen.
        for (i in 0 until 100) {
            if (moment.adapter.value != null) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // Without the setup, the page must still not close itself.
        assertFalse(moment.isFinishing)
        assertEquals(EnumMomentVersion.V1, moment.pageStyle.value)
        assertNotNull(moment.adapter.value as? MomentV1Adapter)
    }
}
