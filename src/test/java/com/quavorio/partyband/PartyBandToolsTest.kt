/*
 * Opens each party band tool from a plain host activity through the tool's own launch helper, and
 * checks that the started intent names the expected screen. It then drives that screen with
 * ViewModel events, GATT feature replies or clicks, and asserts what the user would see. One BLE
 * V5 box is registered lazily in DeviceStore. Every activity controller is kept in screens so the
 * @After method can tear all of them down, and the main looper is idled after each step so posted
 * UI work lands before an assert runs.
 */
package com.quavorio.partyband

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.galsaza.app.StartApp
import com.quavorio.bar.app.R
import com.quavorio.discover.DeviceStore
import com.quavorio.discover.bean.V5Device
import com.quavorio.discover.bean.bt.V5BTDevice
import com.quavorio.partyband.drummetronome.DrumMetronomeActivity
import com.quavorio.partyband.guitarpreset.GuitarPresetActivity
import com.quavorio.partyband.looper.LooperActivity
import com.quavorio.partyband.output.OVMEvent
import com.quavorio.partyband.output.OutputActivity
import com.quavorio.partyband.output.OutputViewModel
import com.quavorio.partyband.ota.PBOVMEvent
import com.quavorio.partyband.ota.PartyBandOtaActivity
import com.quavorio.partyband.ota.PartyBandOtaViewModel
import com.quavorio.partyband.tuner.ToneView
import com.quavorio.partyband.tuner.TunerActivity
import com.quavorio.task.partyband.PartyBandOtaState
import com.quavorio.v5protocol.IV5GattListener
import com.quavorio.v5protocol.bean.devinfofeat.V5ChannelNumber
import com.quavorio.v5protocol.bean.devinfofeat.V5DevInfoFeatID
import com.quavorio.v5protocol.bean.devinfofeat.V5TunerBassMode
import com.quavorio.v5protocol.bean.devinfofeat.V5TunerChromaticTuning
import com.quavorio.v5protocol.discover.BatteryInfo
import com.quavorio.v5protocol.discover.DeviceMiscInfo
import com.quavorio.v5protocol.discover.PartyInfo
import com.quavorio.v5protocol.discover.PartyMethodInfo
import com.ralteto.one.configuration.model.Firmware
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.partyband.guitarpreset.AdjustSlotValueDialog
import com.quavorio.partyband.guitarpreset.LeAudioConfirmDialog
import com.quavorio.partyband.guitarpreset.SaveToOnDeviceDialog
import com.quavorio.partyband.tuner.TunerPitchDialog
import com.quavorio.partyband.tuner.ChromaticTuningView
import com.quavorio.partyband.tuner.TunerView
import com.quavorio.v5protocol.bean.devinfofeat.SlotValue
import com.quavorio.v5protocol.bean.devinfofeat.SlotValueTypeEnum
import com.quavorio.v5protocol.bean.devinfofeat.V5TunerTempo
import com.quavorio.v5protocol.bean.devinfofeat.V5ChromaticTuningResult
import com.quavorio.v5protocol.bean.devinfofeat.V5TunerMode
import com.quavorio.v5protocol.bean.devinfofeat.V5TunerResult
import com.quavorio.v5protocol.bean.devinfofeat.V5TunerString
import org.robolectric.shadows.ShadowMediaPlayer

/** The party band's tools, each opened with the intent its device page builds. */
@RunWith(RobolectricTestRunner::class)
class PartyBandToolsTest {

    /** The screens a test opened, closed after it. */
    private val screens = mutableListOf<ActivityController<*>>()

    /**
     * JUnit makes a new instance for each test, so each test gets a fresh host. It joins screens
     * first, so the reversed teardown destroys it last.
     */
    private val host: Activity = Robolectric.buildActivity(Activity::class.java).also { screens += it }.setup().get()

    @After
    fun closeTheScreensAndForgetTheBox() {
        // Screens close newest first. runCatching keeps a screen that is already finishing or
        // destroyed from stopping the rest or skipping the store cleanup.
        screens.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        // Clearing the BLE devices after each test keeps the next test's single lookup from
        // meeting a box left over from this one.
        DeviceStore.clearBLEOnly()
    }

    /**
     * Lazy, so only tests that touch the device register it. single matches the address given as
     * the last constructor argument, and it throws if the store holds no such V5Device or more
     * than one.
     */
    private val device: V5Device by lazy {
        DeviceStore.onBLEDeviceNotify(
            V5BTDevice("e5f6", "1.0.0", BatteryInfo(false, 60), PartyMethodInfo(), PartyInfo(),
                DeviceMiscInfo(isConnectable = true), "2111", "01", "0ECB", "Band Box", "00:11:22:33:44:E7")
        )
        DeviceStore.baseDevices.filterIsInstance<V5Device>().single { it.bleAddress == "00:11:22:33:44:E7" }
    }

    /**
     * Runs the launch helper against host, takes the intent the host's shadow recorded, and builds
     * the tool from that same intent, so the extras arrive exactly as the helper packed them.
     */
    private fun <T : Activity> open(type: Class<T>, launch: () -> Unit): T {
        launch()
        val intent = shadowOf(host).nextStartedActivity
        // Fails with a clear message when the helper starts some other screen.
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).also { screens += it }.setup().get().also {
            // Idling runs whatever the new screen posted during setup before the test looks at it.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun metronomeShowsBeatsAndKeepsTempoInRange() {
        val page = open(DrumMetronomeActivity::class.java) { DrumMetronomeActivity.launch(host, 2, device.uuid!!) }
        // Launched with 2, the page must show the metronome choices and hide the 4/4 drum button.
        assertEquals(View.VISIBLE, page.binding.rgMetronome.visibility)
        assertEquals(View.GONE, page.binding.btnDrum44.visibility)
        page.binding.ivSub.performClick()
        // One tap on minus must leave the tempo at 30.
        assertEquals(30, page.vm.bpm.value)
    }

    @Test
    fun looperOpensForTheDevice() {
        val page = open(LooperActivity::class.java) { LooperActivity.launch(host, device.uuid!!) }
        // The screen must still be open after setup with the registered box's uuid.
        assertFalse(page.isFinishing)
    }

    @Test
    fun guitarPresetsOpenForTheChannel() {
        val page = open(GuitarPresetActivity::class.java) { GuitarPresetActivity.launch(host, device, V5ChannelNumber.CH1) }
        assertFalse(page.isFinishing)
    }

    @Test
    fun guitarPresetGuideLeavesNoViewOverThePresetsAfterGotIt() {
        val page = open(GuitarPresetActivity::class.java) { GuitarPresetActivity.launch(host, device, V5ChannelNumber.CH1) }
        // Page index 2 is the guide's third page, where the got-it button must be visible.
        page.guideView.show()
        page.binding.vpGuide.currentItem = 2
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.binding.tvGuideGotIt.isShown)
        page.binding.tvGuideGotIt.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val guide = listOf(page.binding.appbarGuide.root, page.binding.indicatorGuide, page.binding.vpGuide, page.binding.tvGuideGotIt)
        // After the click, none of the four guide views may still be shown over the presets.
        assertEquals(emptyList<View>(), guide.filter { it.isShown })
    }

    @Test
    fun outputShowsTheFlashDriveBannerOnlyOnceARecordingIsSaved() {
        val page = open(OutputActivity::class.java) { OutputActivity.launch(host, device.uuid!!) }
        val banner = listOf(R.id.tvNewFlashDriveFile, R.id.ivCloseFloat).map { page.findViewById<View>(it) }
        // Before any event, neither the banner text nor its close button may be shown.
        assertEquals(emptyList<View>(), banner.filter { it.isShown })
        // tryEmit returns false when the stream cannot take the event, so the assert catches a
        // lost emission before the looper is idled.
        assertTrue(ViewModelProvider(page)[OutputViewModel::class.java].eventStream.tryEmit(OVMEvent.NewFlashDriveFile("/usb/rec1.wav")))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(banner.all { it.isShown })
    }

    @Test
    fun tunerShowsOnlyTheStringsOfTheInstrumentTheBoxReports() {
        val page = open(TunerActivity::class.java) { TunerActivity.launch(host, device.uuid!!) }
        // The box answers the tuner's request: a 4-string bass, chromatic tuning off.
        val reply = mapOf(V5DevInfoFeatID.TunerBassMode to V5TunerBassMode(V5TunerBassMode.Mode.Bass4String),
            V5DevInfoFeatID.TunerChromaticTuning to V5TunerChromaticTuning(false))
        // Hands the reply to every V5 GATT listener the screen attached to the box's BLE device,
        // as if the box itself had answered.
        device.bleDevice!!.gattListeners.filterIsInstance<IV5GattListener>().forEach { it.onDevFeat(reply, false) }
        shadowOf(Looper.getMainLooper()).idle()
        val strings = page.supportFragmentManager.findFragmentById(R.id.fcvTunnerString)!!.requireView() as ViewGroup
        // Only ToneView children that are actually shown count, so strings for other instruments
        // must be hidden, not merely left empty.
        val shown = (0 until strings.childCount).map { strings.getChildAt(it) }.filter { it is ToneView && it.isShown }
        // List equality also checks order: the four bass strings, first to fourth, in child order.
        assertEquals(listOf("tvBassString1", "tvBassString2", "tvBassString3", "tvBassString4"),
            shown.map { page.resources.getResourceEntryName(it.id) })
    }

    @Test
    fun bandUpdatesSuccessPageHidesTheNewVersionTexts() {
        val page = open(PartyBandOtaActivity::class.java) {
            // UNDISPATCHED runs the coroutine body at once, up to its first suspension, so the
            // activity start is recorded before open reads it.
            MainScope().launch(start = CoroutineStart.UNDISPATCHED) { PartyBandOtaActivity.launch(host, device.uuid!!, Firmware("1.3.0")) }
        }
        // The box has power for the update; the update then reports each state and ends in success.
        val events = ViewModelProvider(page)[PartyBandOtaViewModel::class.java].eventStream
        val states = listOf(PartyBandOtaState.Downloading, PartyBandOtaState.Transferring, PartyBandOtaState.Installing, PartyBandOtaState.Verifying)
        (listOf(PBOVMEvent.Initialized) + states.map { PBOVMEvent.OnStateChangedWithoutIdle(it) } + PBOVMEvent.Success).forEach {
            assertTrue(events.tryEmit(it))
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Passing texts.toString() as the assert message lists every text on screen when an assert
        // fails.
        val texts = StartApp.texts(page.window.decorView)
        assertTrue(texts.toString(), page.getString(R.string.raltator_jbl_Current_version___, "1.3.0") in texts)
        // The success page must show the current-version line for 1.3.0, but not the separate
        // version-plus-number text.
        assertFalse(texts.toString(), page.getString(R.string.jbl_Version) + " 1.3.0" in texts)
    }

    @Test
    fun presetAndTunerDialogsCloseWhenTheSystemRecreatesThem() {
        val page = open(GuitarPresetActivity::class.java) { GuitarPresetActivity.launch(host, device, V5ChannelNumber.CH1) }
        // Each dialog gets its data through its constructor, which a system-restored fragment does
        // not receive.
        AdjustSlotValueDialog(SlotValue(1, 50f, SlotValueTypeEnum.ACID_AMP_DRIVE)) { _, _ -> }.show(page.supportFragmentManager, null)
        LeAudioConfirmDialog(PartyBoxDevice()).show(page.supportFragmentManager, null)
        SaveToOnDeviceDialog(page).show(page.supportFragmentManager, null)
        TunerPitchDialog(page, V5TunerTempo(4400), device).show(page.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()
        // All four must be showing before the re-creation.
        assertEquals(4, page.supportFragmentManager.fragments.count { it is DialogFragment })

        // the system re-creates them, as on a rotation: none has what its opener gave it, so each closes
        val again = screens.last().recreate().get() as GuitarPresetActivity
        shadowOf(Looper.getMainLooper()).idle()
        // An empty list means every restored dialog closed itself instead of staying up without
        // its data.
        assertEquals(emptyList<Fragment>(), again.supportFragmentManager.fragments.filterIsInstance<DialogFragment>())
    }

    @Test
    fun tunersPlayThePerfectToneAgainAfterTheirViewsLeaveTheWindowAndComeBack() {
        // The tone is known to Robolectric's players; every player made is kept to be looked at.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 0) }
        // Every player made during the test is kept here, in creation order.
        val players = mutableListOf<ShadowMediaPlayer>()
        ShadowMediaPlayer.setCreateListener { _, player -> players += player }
        val page = open(TunerActivity::class.java) { TunerActivity.launch(host, device.uuid!!) }
        val chromatic = page.findViewById<ChromaticTuningView>(R.id.ctv)
        val tuner = page.findViewById<TunerView>(R.id.tuner)
        // A perfect C4, and ten perfect readings in a row on the first string: the final perfect point.
        fun tunePerfectly() {
            chromatic.updatePoint(V5ChromaticTuningResult(-9, 261.6f, 0, 261.6f, true))
            repeat(10) { tuner.addPoint(V5TunerResult(82.4f, V5TunerMode.Mode.String1, 0f, true), V5TunerString.TString.Standard) }
            shadowOf(Looper.getMainLooper()).idle()
        }
        tunePerfectly()
        // The first perfect round must start two players, one for each view.
        assertEquals(listOf(ShadowMediaPlayer.State.STARTED, ShadowMediaPlayer.State.STARTED), players.map { it.state })
        // Both views leave the window and come back, as in a pager; as on a device, a released player refuses to play.
        for (view in listOf(chromatic, tuner)) {
            // Removing a view and adding it back at the same index detaches it from the window and
            // attaches it again, without changing the layout order.
            val parent = view.parent as ViewGroup
            val index = parent.indexOfChild(view)
            parent.removeView(view)
            parent.addView(view, index)
        }
        // Under EMULATE, calls on a player in the wrong state fail as they would on a device,
        // instead of being ignored.
        players.forEach { it.invalidStateBehavior = ShadowMediaPlayer.InvalidStateBehavior.EMULATE }
        tunePerfectly()
        // drop(2) skips the players made before the views left. Each view must have made a fresh
        // player and started it, because a released one would refuse to play.
        assertEquals(listOf(ShadowMediaPlayer.State.STARTED, ShadowMediaPlayer.State.STARTED), players.drop(2).map { it.state })
    }
}
