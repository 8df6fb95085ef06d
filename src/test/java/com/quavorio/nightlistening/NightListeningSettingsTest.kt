package com.quavorio.nightlistening

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.Switch
import com.galsaza.model.DeviceItem
import com.quavorio.SpeakerAddress
import com.quavorio.bar.app.R
import com.quavorio.portalActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Night listening's settings, opened the way the dashboard's "enterPersonalListeningMode" opens
 * them: the page asks the speaker for the mode, and the switch sends the new mode to it.
 */
@RunWith(RobolectricTestRunner::class)
class NightListeningSettingsTest {

    @get:Rule
    val speakerAddress = SpeakerAddress()

    @Test
    fun switchSendsTheModeToTheSpeakerAndKeepsItWithoutAnAnswer() {
        val speaker = speakerAddress.found(DeviceItem().apply { deviceInfoDictionary["BT_MAC"] = "00:11:22:33:44:87"; devStatus.mac = "00:11:22:33:44:88" })
        val dashboard = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertTrue(dashboard.portalActivity(NightListeningActivity::class.java, speaker))
        val page = Robolectric.buildActivity(NightListeningActivity::class.java, shadowOf(dashboard).nextStartedActivity).setup().get()
        assertNotNull(speakerAddress.await("getPersonalListeningMode"))

        // The first visit shows the introduction; "continue" leads to the switch.
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.layout_OOBE).visibility)
        page.findViewById<View>(R.id.btn_continue).performClick()
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.layout_edit).visibility)

        val switch = page.findViewById<Switch>(R.id.switch_button)
        switch.isPressed = true
        switch.performClick()
        val sent = speakerAddress.await("setPersonalListeningMode")
        assertTrue(sent, sent!!.contains("\"status\":\"on\""))
        shadowOf(Looper.getMainLooper()).idle()
        // No answer came: the page keeps the user's choice and shows its steps.
        assertTrue(switch.isChecked)
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.layout_view_pager).visibility)
    }
}
