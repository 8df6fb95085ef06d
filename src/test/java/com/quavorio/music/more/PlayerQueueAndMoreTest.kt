/*
 * Robolectric tests that drive the full player's queue dialog and "more" sheet, then the older
 * AllPlayControlActivity player, which is reached by tapping a Legal container page's bottom bar,
 * along with its more popup, sleep timer, speaker picker and rotating menu sheet. fullPlayer
 * registers one speaker in DeviceStore and opens FullPlayerActivity through portalActivity.
 * olderPlayerFromTheBottomBar and olderPlayersMore build each older-player test on a real tap. The
 * tests share global state in DeviceStore, ZentaliaApplication.me's CurrentDevice and server
 * provider, and DlnaServiceProviderPool. Each test that changes these restores them in a finally
 * block, and the @After hook empties DeviceStore. Fake DlnaServiceProvider subclasses record the
 * calls the player makes, in place of a speaker.
 */
package com.quavorio.music.more

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.galsaza.action.lpmsdblib.view.PopPlayOnAnotherDevice
import com.galsaza.app.StartApp
import com.galsaza.app.ZentaliaApplication
import com.galsaza.model.AlbumInfo
import com.galsaza.model.DeviceItem
import com.galsaza.service.DlnaServiceProvider
import com.galsaza.service.DlnaServiceProviderPool
import com.galsaza.utils.source.SourceCurrentQueueItem
import com.galsaza.view.dlg.DlgPlayViewMore
import com.galsaza.view.dlg.DlgSleepTimer
import com.galsaza.view.pagesmsccontent.AllPlayControlActivity
import com.galsaza.view.pagesmsccontent.ContainerActivity
import com.quavorio.bar.app.R
import com.quavorio.bar.app.databinding.DialogQueueBinding
import com.quavorio.bar.app.databinding.FragmentOnePlayerBinding
import com.quavorio.CustomLoadingDialog
import com.quavorio.SpeakerAddress
import com.quavorio.discover.DeviceStore
import com.quavorio.music.player.FullPlayerActivity
import com.quavorio.music.player.FullPlayerFragment
import com.quavorio.portalActivity
import com.quavorio.wordsOverThePage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import androidx.fragment.app.FragmentActivity
import com.galsaza.model.NewPlayControlMenuItemData
import com.galsaza.model.NewPlayControlMenuSectionData
import com.galsaza.view.pagesmsccenter.ItemListDialogFragment

/**
 * The full player's queue and "more" buttons for a speaker playing from a music service: the
 * queue is browsed and the service account looked up through the speaker's UPnP services, which
 * no speaker offers here. The speaker's HTTPS API is a socket here that records what the app sends it.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class PlayerQueueAndMoreTest {
    /**
     * SPEAKER is both the fake speaker's uuid and the DlnaServiceProviderPool key, so a helper
     * added under it pairs with the speaker that fullPlayer and olderPlayersMore create.
     */
    private companion object {
        const val SPEAKER = "uuid:queue-speaker"
    }

    /**
     * found() registers a speaker with the recorder, and await(name) returns the recorded request
     * for that call, or null. The sleep-timer tests read the timer's seconds from that request.
     */
    @get:Rule
    val speakerAddress = SpeakerAddress()

    @After
    fun forgetTheSpeaker() {
        // Drops every Wi-Fi speaker so a speaker registered by one test is not in DeviceStore's
        // list for the next.
        DeviceStore.onWiFiDevicesNotify(emptyList())
    }

    /**
     * The defaults are a Tidal source playing "Song A". The returned binding belongs to the
     * FullPlayerFragment that the started FullPlayerActivity hosts.
     */
    private fun fullPlayer(reports: DeviceItem.() -> Unit = {}): FragmentOnePlayerBinding {
        val item = DeviceItem().apply {
            uuid = SPEAKER
            deviceInfoDictionary["BT_MAC"] = "00:11:22:33:44:aa"
            devInfoExt.setDlnaTrackSource("Tidal")
            devInfoExt.albumInfo.title = "Song A"
        }.apply(reports)
        DeviceStore.onWiFiDevicesNotify(listOf(item))
        // The identity match picks the wrapper of exactly this item, and single throws if none or
        // several wrap it.
        val speaker = DeviceStore.oneDevices.single { it.wifiDevice?.deviceItem === item }
        val products = Robolectric.buildActivity(Activity::class.java).setup().get()
        // portalActivity must return true, and the intent it starts is read on the next line.
        assertTrue(products.portalActivity(FullPlayerActivity::class.java, speaker))
        // Robolectric only records started intents, so the test builds the player from the intent
        // the plain activity started.
        val player = Robolectric.buildActivity(FullPlayerActivity::class.java, shadowOf(products).nextStartedActivity).setup().get()
        // Idling runs the posted work that attaches the fragment before its view is read.
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = player.supportFragmentManager.fragments.filterIsInstance<FullPlayerFragment>().single()
        return DataBindingUtil.getBinding(fragment.requireView())!!
    }

    /**
     * Up to 100 rounds of idling plus a 50 ms sleep, about five seconds in total. The sleep gives
     * background threads time to post their results. On timeout it returns without failing, so the
     * caller's assertion reports it.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun queueLeavesLoadingWithNoSongsWhenNoSpeakerServesIt() {
        fullPlayer().icQueue.performClick()
        val queue = ShadowDialog.getLatestDialog() as QueueDialog
        // With no DLNA helper under SPEAKER, the queue's loading state must end in COMMON and not
        // stay in loading.
        waitFor { queue.viewStyle.value == QueueDialog.EnumViewStyle.COMMON }
        assertTrue(queue.isShowing)
        assertEquals(QueueDialog.EnumViewStyle.COMMON, queue.viewStyle.value)
        // No browse answered, so the song list stays null rather than becoming an empty list.
        assertNull(queue.songList.value)
    }

    @Test
    fun queueListsTheSpeakersTracksAndPlaysTheOneTapped() {
        var played = -1
        // This fake answers the queue browse synchronously with two tracks and records the index a
        // play request carries.
        DlnaServiceProviderPool.me().addDlnaHelper(SPEAKER, object : DlnaServiceProvider(DeviceItem().apply { uuid = SPEAKER }) {
            override fun makeDlnaBrowseCurrentQueue(query: IQueryCurrentQueue) = query.onSuccess(SourceCurrentQueueItem().apply {
                tracksList.addAll(listOf("Song A", "Song B").map { AlbumInfo().apply { title = it } })
            })
            override fun makeDlnaPlayQueueWithIndex(queue: String, index: Int) { played = index }
        })
        try {
            fullPlayer().icQueue.performClick()
            val queue = ShadowDialog.getLatestDialog() as QueueDialog
            waitFor { queue.songList.value != null }
            // Any view inside the dialog's layout leads to its binding, and tv_loading is used as
            // that handle.
            val rows = DataBindingUtil.findBinding<DialogQueueBinding>(queue.findViewById(R.id.tv_loading))!!.recycleViewSongList
            rows.scrollToPosition(1)
            // The scroll takes effect on a layout pass, so idling lets row 1 get a view holder
            // before it is tapped.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            // The tapped row sits at adapter position 1 ("Song B"), and the play request carries
            // 2, one more than the position.
            assertEquals(2, played)
            assertEquals("Song B", queue.selectedItem.value?.title)
        } finally {
            // The pool is global, so the fake is removed even when an assertion fails.
            DlnaServiceProviderPool.me().removeDlnaHelper(SPEAKER)
        }
    }

    /** A page with the bottom bar (here Legal), whose bar is tapped where it shows: the player it starts. */
    private fun olderPlayerFromTheBottomBar(): AllPlayControlActivity {
        // FRAGMENT_TAG picks which fragment the container page shows, and App_Pre_Legal is one
        // page that carries the bottom bar.
        val page = Robolectric.buildActivity(ContainerActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), ContainerActivity::class.java).putExtra("FRAGMENT_TAG", ContainerActivity.App_Pre_Legal)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val footer = page.findViewById<View>(R.id.vfooter)
        val at = IntArray(2).also { footer.getLocationInWindow(it) }
        // The footer must be shown and lie wholly within the decor view, or the touch below would
        // land outside it.
        assertTrue(footer.isShown && at[1] + footer.height <= page.window.decorView.height)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // DOWN then UP at the footer's centre, dispatched through the decor view, so any view
            // drawn over the bar would take the touch first, which performClick would skip.
            page.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + footer.width / 2f, at[1] + footer.height / 2f, 0))
        }
        // The bar's tap only records an intent, and the player is built from that intent.
        val player = Robolectric.buildActivity(AllPlayControlActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return player
    }

    /** Legal's list leaves the bar its row: a finger on the play key, not on the list, reaches the speaker. */
    @Test
    fun bottomBarsPlayKeyOnLegalPlaysThePausedSpeaker() {
        // Both globals are saved here and restored in finally, because the test swaps them for its
        // own speaker and provider.
        val before = ZentaliaApplication.me.CurrentDevice
        val provider = ZentaliaApplication.me.GetCurrentServerProvider()
        // A network song list in the paused state, the case the test checks the bar's play key
        // for.
        val speaker = DeviceItem().apply { uuid = SPEAKER; devInfoExt.setDlnaPlayMedium("SONGLIST-NETWORK"); devInfoExt.setDlnaPlayStatusByLocal("PAUSED_PLAYBACK") }
        var plays = 0
        ZentaliaApplication.me.CurrentDevice = speaker
        // The provider only counts play requests, so the assertion shows the single tap reached it
        // once.
        ZentaliaApplication.me.SetCurrentServerProvider(object : DlnaServiceProvider(speaker) {
            override fun makeDlnaPlay() { plays++ }
        })
        try {
            val page = Robolectric.buildActivity(ContainerActivity::class.java,
                Intent(ApplicationProvider.getApplicationContext(), ContainerActivity::class.java).putExtra("FRAGMENT_TAG", ContainerActivity.App_Pre_Legal)).setup().get()
            // A second after the page opens, past the key's guard against repeated taps.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
            val list = page.findViewById<View>(R.id.recycle_view)
            val play = page.findViewById<View>(R.id.vsong_play)
            val at = IntArray(2).also { play.getLocationInWindow(it) }
            val listAt = IntArray(2).also { list.getLocationInWindow(it) }
            // The list must end above the play key, or the dispatched touch could land on the list
            // instead of the key.
            assertTrue("list ends at ${listAt[1] + list.height}, play key at ${at[1]}", listAt[1] + list.height <= at[1])
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                page.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + play.width / 2f, at[1] + play.height / 2f, 0))
            }
            shadowOf(Looper.getMainLooper()).idle()
            // Exactly one play call: none would mean the touch missed the key, and two would mean
            // it was handled twice.
            assertEquals(1, plays)
        } finally {
            ZentaliaApplication.me.CurrentDevice = before
            ZentaliaApplication.me.SetCurrentServerProvider(provider)
        }
    }

    @Test
    fun bottomBarOfAContainerPageOpensTheFullPlayer() {
        val player = olderPlayerFromTheBottomBar()
        assertFalse(player.isFinishing)
        // The player's progress bar on screen shows the page opened with its controls laid out.
        assertTrue(player.findViewById<View>(R.id.pb_progress).isShown)
    }

    @Test
    fun bottomBarOpensTheOlderPlayerWithTheSpeakersPlayingTitle() {
        val before = ZentaliaApplication.me.CurrentDevice
        // The playing title and artist set here are what the older player's texts are checked
        // against.
        ZentaliaApplication.me.CurrentDevice = DeviceItem().apply {
            uuid = SPEAKER
            Name = "Kitchen"
            devInfoExt.albumInfo.title = "Song A"
            devInfoExt.albumInfo.artist = "Singer B"
        }
        try {
            val player = olderPlayerFromTheBottomBar()
            assertEquals("Song A", player.findViewById<TextView>(R.id.vsong_name).text.toString())
            // Each shown text of the player (its title, singer and times among them; the dimmed, disabled speaker name
            // aside) lies on an opaque backdrop, the nearest background up from it, against which its colour reads.
            fun View.texts(): List<TextView> = when {
                // Hidden subtrees are skipped, so only texts a user can see are checked.
                !isShown -> emptyList()
                this is TextView -> listOf(this)
                this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
                else -> emptyList()
            }
            // This is the WCAG relative luminance: each channel is scaled to 0..1, linearised,
            // then weighted. White gives 1.0 and black 0.0, so white on black has a contrast of
            // (1.0 + 0.05) / (0.0 + 0.05) = 21.
            fun luminance(c: Int) = listOf(Color.red(c), Color.green(c), Color.blue(c)).map { it / 255.0 }
                .map { if (it <= 0.03928) it / 12.92 else Math.pow((it + 0.055) / 1.055, 2.4) }.let { 0.2126 * it[0] + 0.7152 * it[1] + 0.0722 * it[2] }
            // The enabled filter leaves out the dimmed, disabled speaker name.
            val texts = player.findViewById<View>(R.id.vplayctrl).texts().filter { it.text.isNotBlank() && it.isEnabled }
            // The title, singer and a zero time must all be among the texts checked.
            assertTrue(texts.map { it.text.toString() }.containsAll(listOf("Song A", "Singer B", "00:00")))
            for (text in texts) {
                var alpha = Color.alpha(text.currentTextColor) / 255f
                var view: View = text
                // The walk goes up from the text while a view has no background or a fully
                // transparent ColorDrawable. It multiplies in each passed view's alpha, the text's
                // own included, and stops at the first view that paints.
                while (view.background.let { it == null || it is ColorDrawable && it.alpha == 0 }) { alpha *= view.alpha; view = view.parent as View }
                // Only a ColorDrawable colour or a GradientDrawable's solid colour counts as the
                // backdrop. Any other drawable gives null and fails the next assertion.
                val back = (view.background as? ColorDrawable)?.color ?: (view.background as? GradientDrawable)?.color?.defaultColor
                assertEquals("${text.text}'s backdrop", 255, back?.let(Color::alpha))
                // The text colour, made opaque, is blended over the backdrop by the accumulated
                // alpha. For example, white text at 0.5 alpha on black shows as mid grey.
                val shown = ColorUtils.blendARGB(back!!, text.currentTextColor or 0xFF000000.toInt(), alpha)
                // The contrast ratio is always at least 1, and 4.5 is the WCAG minimum for normal
                // text.
                val contrast = (maxOf(luminance(shown), luminance(back)) + 0.05) / (minOf(luminance(shown), luminance(back)) + 0.05)
                assertTrue("${text.text}: ${Integer.toHexString(text.currentTextColor)} at $alpha on ${Integer.toHexString(back)}, $contrast", contrast >= 4.5)
            }
            // The page under the player, its bottom bar among it, is not drawn while the player covers it.
            var drawn = false
            // The footer's background is swapped for a drawable whose draw only raises the flag,
            // so any drawing of the bar is seen.
            player.findViewById<View>(R.id.vfooter).background = object : ColorDrawable() { override fun draw(canvas: Canvas) { drawn = true } }
            val sliding = player.findViewById<View>(R.id.sliding_layout)
            // The sliding layout is drawn into an offscreen bitmap of its own size, which runs the
            // same draw calls the screen would.
            sliding.draw(Canvas(Bitmap.createBitmap(sliding.width, sliding.height, Bitmap.Config.ARGB_8888)))
            assertFalse(drawn)
        } finally {
            ZentaliaApplication.me.CurrentDevice = before
        }
    }

    /** The speaker has no album cover yet. */
    @Test
    fun moreShowsTheTrackAndReportsTheUnreachableServiceAccount() {
        // The cover is cleared after fullPlayer's defaults, through its reports block.
        fullPlayer { devInfoExt.albumInfo.albumArtURI = null }.ivMore.performClick()
        val more = ShadowDialog.getLatestDialog() as MoreDialog
        assertTrue(more.isShowing)
        assertEquals("Song A", more.songName.value)
        // The toast comes only after the account lookup fails in the background, hence the wait.
        waitFor { ShadowToast.getLatestToast() != null }
        // The toast uses a custom view, and its message is read from tv_content.
        val toast = ShadowToast.getLatestToast()!!.view!!
        assertEquals(
            more.context.getString(R.string.newStructure_Fail_connecting_to_server_Unable_to_connect_to_serve),
            toast.findViewById<TextView>(R.id.tv_content).text.toString()
        )
    }

    /** A TIDAL 2.5 speaker offers four of the rows: each shows its words, and a tap on one reaches the player. */
    @Test
    fun moreRowsOfATidal25SpeakerShowTheirWordsAndATapReachesThePlayer() {
        // TIDAL version "2.5" with artist and album ids is what shows the artist and album rows.
        fullPlayer { devStatus.tidal_version = "2.5"; devInfoExt.albumInfo.ArtistId = "7"; devInfoExt.albumInfo.AlbumId = "8" }
            .ivMore.performClick()
        val more = ShadowDialog.getLatestDialog() as MoreDialog
        // Idling lets the sheet lay out and hide the rows that do not apply.
        shadowOf(Looper.getMainLooper()).idle()
        val items = more.findViewById<ViewGroup>(R.id.layout_items)
        // Only the visible rows are kept, so hidden rows in layout_items are ignored.
        val rows = (0 until items.childCount).map { items.getChildAt(it) as ViewGroup }.filter { it.isShown }
        // Each row's second child holds its words, and the rows must appear in this order.
        assertEquals(listOf(R.string.NewPlayView_Add_to_playlist, R.string.raltator_NewPlayView_Add_to_my_music,
            R.string.NewPlayView_View_artist, R.string.NewPlayView_View_album).map { more.context.getString(it) },
            rows.map { (it.getChildAt(1) as TextView).text.toString() })
        // The sheet's words lie on the sheet, not over the player below it.
        assertEquals(emptyList<String>(), more.window!!.decorView.wordsOverThePage())
        // Row 1 is "Add to my music": tapping it closes the sheet and shows a loading dialog while
        // the request runs.
        rows[1].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(more.isShowing)
        assertTrue(ShadowDialog.getShownDialogs().any { it is CustomLoadingDialog })
    }

    /**
     * The latest PopupWindow Robolectric saw shown anywhere in the app, used to find the older
     * player's menus.
     */
    private fun popup() = shadowOf(ApplicationProvider.getApplicationContext<Application>()).latestPopupWindow

    /** The more menu of the older player, opened on a found speaker playing Song A; [use] goes on from there. */
    private fun olderPlayersMore(use: (AllPlayControlActivity) -> Unit) {
        val before = ZentaliaApplication.me.CurrentDevice
        // found() gives the speaker an address on the recording socket, so sleep-timer requests
        // reach speakerAddress.
        val speaker = DeviceItem().apply { uuid = SPEAKER; deviceInfoDictionary["BT_MAC"] = "00:11:22:33:44:ab"; devInfoExt.albumInfo.title = "Song A" }
        speakerAddress.found(speaker)
        ZentaliaApplication.me.CurrentDevice = speaker
        try {
            val player = olderPlayerFromTheBottomBar()
            player.findViewById<View>(R.id.vsong_operate_more).performClick()
            // The more tap may open its popup after posted work, so the test waits until a
            // DlgPlayViewMore is the latest popup.
            waitFor { popup() is DlgPlayViewMore }
            use(player)
        } finally {
            // Restored even if use fails, as CurrentDevice is shared with the other tests.
            ZentaliaApplication.me.CurrentDevice = before
        }
    }

    /** On a phone's screen. */
    @Config(qualifiers = "w360dp-h740dp")
    @Test
    fun olderPlayersMoreOpensAutoOffWhosePickedDurationSetsTheSpeakersSleepTimer() {
        olderPlayersMore { player ->
            val list = popup().contentView.findViewById<RecyclerView>(R.id.vlist)
            // single fails if the Auto Off row is missing or appears twice among the laid-out
            // rows.
            val autoOff = (0 until list.childCount).map { list.getChildAt(it) }
                .single { it.findViewById<TextView>(R.id.tv_title)?.text == player.getString(R.string.jbl_Auto_Off) }
            // The row lies whole inside the popup's list.
            assertTrue("${autoOff.bottom} > ${list.height}", autoOff.isShown && autoOff.bottom <= list.height)
            // The click goes to the row's vlayout, the view in the row that handles taps.
            autoOff.findViewById<View>(R.id.vlayout).performClick()
            shadowOf(Looper.getMainLooper()).idle()

            // The popup's dark list colours stay its own: the Auto Off card keeps its light one.
            val card = ShadowDialog.getLatestDialog().findViewById<View>(R.id.container).background as GradientDrawable
            // The two gradients' colour arrays must differ.
            assertFalse((list.background as GradientDrawable).colors contentEquals card.colors)
            val durations = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recycle_view)
            val rows = (0 until durations.childCount).map { durations.getChildAt(it) }
            val minutes = player.getString(R.string.jbl_Minutes)
            // Five choices: Never, then 15 to 60 minutes in steps of 15.
            assertEquals(listOf(player.getString(R.string.jbl_Never), "15 $minutes", "30 $minutes", "45 $minutes", "60 $minutes"),
                rows.map { it.findViewById<TextView>(R.id.tv_title).text.toString() })
            rows[1].performClick()
            // Row 1 is 15 minutes, which is sent as 15 × 60 = 900 seconds.
            assertTrue(speakerAddress.await("setSleepTimer")!!.contains("sleep_timer=900"))
        }
    }

    /**
     * The older player's sleep timer, shown as the more menu's sleep branch shows it (no row of the menu leads there
     * now): its words lie on its own sheet, not over the player, and a picked duration still sets the speaker's timer.
     */
    @Test
    fun olderPlayersSleepTimerShowsItsDurationsOnItsOwnSheetAndAPickSetsTheSpeakersTimer() {
        olderPlayersMore { player ->
            val menu = popup().contentView
            // The menu is closed first so the timer becomes the latest popup, while its view still
            // serves as the timer's anchor.
            popup().dismiss()
            DlgSleepTimer(player, menu).showAtLocation(menu, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            shadowOf(Looper.getMainLooper()).idle()
            val timer = popup().contentView
            assertEquals(emptyList<String>(), timer.wordsOverThePage())
            // Child 1 of the timer's list is the five-minute choice.
            val fiveMinutes = timer.findViewById<RecyclerView>(R.id.vlist).getChildAt(1).findViewById<TextView>(R.id.tv_title)
            assertEquals("5 " + player.getString(R.string.NewPlayView_mins), fiveMinutes.text.toString())
            fiveMinutes.performClick()
            // Five minutes is sent as 5 × 60 = 300 seconds.
            assertTrue(speakerAddress.await("setSleepTimer")!!.contains("sleep_timer=300"))
        }
    }

    /** The older player's title: the other speaker is listed, and a tap on it hands that speaker the queue. */
    @Test
    fun olderPlayersTitleListsTheOtherSpeakerAndATapMovesTheQueueThere() {
        val before = ZentaliaApplication.me.CurrentDevice
        val provider = ZentaliaApplication.me.GetCurrentServerProvider()
        val speaker = DeviceItem().apply { uuid = SPEAKER; Name = "Kitchen"; devInfoExt.albumInfo.title = "Song A" }
        // The second speaker is registered through found() so the picker can list it.
        val other = DeviceItem().apply { uuid = "uuid:other-speaker"; Name = "Bedroom" }
        speakerAddress.found(other)
        var stopped = false
        var moved: List<Any>? = null
        // The current speaker's fake answers the queue browse with a one-track radio playlist and
        // records the stop it is sent.
        val playing = object : DlnaServiceProvider(speaker) {
            override fun makeDlnaBrowseCurrentQueue(query: IQueryCurrentQueue) = query.onSuccess(SourceCurrentQueueItem().apply {
                Name = "Radio"
                xml = "<PlayList><ListName>Radio</ListName><ListInfo></ListInfo></PlayList>"
                tracksList.add(AlbumInfo().apply { title = "Song A"; source = "newTuneIn" })
            })
            override fun makeDlnaStop() { stopped = true }
        }
        DlnaServiceProviderPool.me().addDlnaHelper(SPEAKER, playing)
        DlnaServiceProviderPool.me().addDlnaHelper(other.uuid, object : DlnaServiceProvider(other) {
            // The other speaker's fake records the list name, index and playlist XML it is handed.
            override fun makeDlnaPlaySegement(queue: String, appended: String, name: String, index: Int) { moved = listOf(name, index, queue) }
        })
        ZentaliaApplication.me.CurrentDevice = speaker
        // The picker reads both the current device and its provider, so the two are set to the
        // same playing speaker.
        ZentaliaApplication.me.SetCurrentServerProvider(playing)
        try {
            olderPlayerFromTheBottomBar().findViewById<View>(R.id.vtitle).performClick()
            waitFor { popup() is PopPlayOnAnotherDevice }
            val rows = popup().contentView.findViewById<RecyclerView>(R.id.play_on_another_device_rv)
            // Only Bedroom is listed, so the speaker already playing is left out.
            assertEquals(listOf("Bedroom"), (0 until rows.childCount).flatMap { StartApp.texts(rows.getChildAt(it)) })
            rows.getChildAt(0).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Moving the queue stops the old speaker.
            assertTrue(stopped)
            // The one track at position 0 goes over as index 1, and the playlist gains a
            // LastPlayPos of 0 inside ListInfo.
            assertEquals(listOf("Radio", 1, "<PlayList><ListName>Radio</ListName><ListInfo>\n<LastPlayPos>0</LastPlayPos></ListInfo></PlayList>"), moved)
        } finally {
            ZentaliaApplication.me.CurrentDevice = before
            ZentaliaApplication.me.SetCurrentServerProvider(provider)
            DlnaServiceProviderPool.me().removeDlnaHelper(SPEAKER)
            // Both fakes are removed so later tests do not find them in the pool.
            DlnaServiceProviderPool.me().removeDlnaHelper(other.uuid)
        }
    }

    @Test
    fun moreMenuSheetKeepsItsRowsWhenThePageRotates() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // One section holding one item.
        val rows = arrayListOf(NewPlayControlMenuSectionData("Track",
            arrayListOf(NewPlayControlMenuItemData("Add to playlist", "", null))))
        ItemListDialogFragment.newInstance(rows).show(controller.get().supportFragmentManager, "more")
        shadowOf(Looper.getMainLooper()).idle()
        // recreate destroys and rebuilds the activity, as a rotation does. The fragment manager
        // restores the sheet under its tag.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = controller.get().supportFragmentManager.findFragmentByTag("more") as ItemListDialogFragment
        // Two adapter items, one section and its one row, show the rows survived the rebuild
        // rather than coming back empty.
        assertEquals(2, sheet.requireView().findViewById<RecyclerView>(R.id.play_control_menu_list).adapter!!.itemCount)
    }
}
