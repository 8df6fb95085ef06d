/*
 * Runs the speaker dashboard under Robolectric for a speaker that the SpeakerAddress rule
 * supplies, with ConfigurationImpl's static model list and model-config map patched so pid 21a6
 * offers both the Google and the Alexa stream service. The setup saves and swaps that static
 * state, and the teardown closes the dashboard and restores it, so no test leaks config into the
 * next one. The request helper hands a page event to the activity and polls the main looper until
 * the callback fires. The dashboard test checks which speaker requests the rule received, the
 * status answer, and the dialog the page's enter request shows.
 */
package com.quavorio.va

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.galsaza.model.DeviceItem
import com.google.gson.JsonParser
import com.quavorio.SpeakerAddress
import com.quavorio.webview.DeviceControlHybridActivity
import com.ralteto.one.configuration.AppConfigurationUtils
import com.ralteto.one.configuration.impl.ConfigurationImpl
import com.ralteto.one.configuration.model.AppSupportedModels
import com.ralteto.one.configuration.model.Model
import com.ralteto.one.configuration.model.ModelConfig
import com.ralteto.one.configuration.model.StreamService
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.util.LinkedList
import androidx.fragment.app.FragmentFactory
import com.galsaza.view.oobe.EnableVaDialogFragmentNew

/**
 * The voice assistant guide of a Wi-Fi speaker's dashboard, for a model that offers both
 * assistants: the dashboard asks the speaker which assistant is set up, and with no answer
 * from the speaker the page's request opens the guide to set both up.
 */
@RunWith(RobolectricTestRunner::class)
class VoiceAssistantGuideTest {

    @get:Rule
    val speakerAddress = SpeakerAddress()

    /**
     * One pid keys both the supported-model entry and the model_config.json path built in the
     * setup and teardown.
     */
    private val pid = "21a6"
    /**
     * Holds the real model list so the teardown can put it back; it stays null until the setup
     * runs.
     */
    private var products: AppSupportedModels? = null
    private var dashboard: ActivityController<DeviceControlHybridActivity>? = null

    @Before
    fun modelOfTheSpeaker() {
        products = ConfigurationImpl.configsSupportModels
        ConfigurationImpl.configsSupportModels = AppSupportedModels(hashMapOf(pid to Model("Speaker Two")))
        // The config lists both assistants in a LinkedList, so the dashboard sees a model that
        // offers both.
        ConfigurationImpl.modelConfigMap[AppConfigurationUtils.getRemoteConfigDevicePath(pid) + "model_config.json"] =
            ModelConfig(pid = pid, streamService = LinkedList(listOf(StreamService.GoogleVA, StreamService.AmazonAlexaVA)))
    }

    @After
    fun closeTheDashboard() {
        // The safe calls skip closing when a test never built a dashboard, as in the fragment
        // test; each lifecycle call returns the controller, so they chain.
        dashboard?.pause()?.stop()?.destroy()
        ConfigurationImpl.configsSupportModels = products
        // Removes only the entry this class added, under the same path key.
        ConfigurationImpl.modelConfigMap.remove(AppConfigurationUtils.getRemoteConfigDevicePath(pid) + "model_config.json")
    }

    /**
     * Returns null when no answer arrives, so a silent dashboard fails the asserts instead of
     * hanging the run.
     */
    private fun DeviceControlHybridActivity.request(event: String): Pair<String?, JSONObject?>? {
        var answer: Pair<String?, JSONObject?>? = null
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)) // the page asks a while later
        onCustomEvent(event, JsonParser.parseString("{}").asJsonObject) { code, _, json -> answer = code to json }
        // Up to 600 passes of idle plus 50 ms of sleep give roughly 30 seconds; the sleep lets
        // work on other threads post its result back to the main looper before the next idle.
        for (i in 0 until 600) {
            shadowOf(Looper.getMainLooper()).idle()
            if (answer != null) break
            Thread.sleep(50)
        }
        return answer
    }

    @Test
    fun dashboardAsksTheSpeakerForItsAssistantsAndThePageOpensTheGuide() {
        val speaker = speakerAddress.found(DeviceItem().apply { project = "Speaker Two"; deviceInfoDictionary["BT_MAC"] = "00:11:22:33:44:dd" }, "{}")
        val intent = Intent(ApplicationProvider.getApplicationContext(), DeviceControlHybridActivity::class.java)
            .putExtra("Bundle_View_Style", DeviceControlHybridActivity.EnumViewStyle.ONLINE.ordinal)
            .putExtra("Bundle_Url", "file:///dashboard/index.html")
            .putExtra("Bundle_UUID", speaker.uuid)
        val activity = Robolectric.buildActivity(DeviceControlHybridActivity::class.java, intent).setup().also { dashboard = it }.get()
        // Opening the dashboard alone must make it ask the speaker for getC4aPermissionStatus.
        assertNotNull(speakerAddress.await("getC4aPermissionStatus"))

        val status = activity.request("getCoulsonStatus")
        // Answering getCoulsonStatus also makes the dashboard ask the speaker alexaCBLStatus.
        assertNotNull(speakerAddress.await("alexaCBLStatus"))
        assertEquals("0", status?.first)
        assertEquals(0, status?.second?.getInt("status")) // neither assistant is set up

        assertEquals("0", activity.request("enterCoulson")?.first)
        assertTrue(ShadowDialog.getLatestDialog().let { it is VAGuideDialog && it.isShowing })
    }

    @Test
    fun enableVaDialogCanBeRecreatedBySystem() {
        val type = EnableVaDialogFragmentNew::class.java
        // FragmentFactory builds the fragment by reflection from its class name, which fails
        // unless it has a public no-argument constructor; this is the path the system takes when
        // it restores the fragment.
        assertTrue(FragmentFactory().instantiate(type.classLoader!!, type.name) is EnableVaDialogFragmentNew)
    }
}
