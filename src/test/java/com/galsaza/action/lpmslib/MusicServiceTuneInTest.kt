package com.galsaza.action.lpmslib

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.galsaza.view.dlg.DlgPresetKey
import com.galsaza.view.dlg.DlgReplacePresetPopup
import com.zalsabex.SkinResourcesUtils
import org.robolectric.shadows.ShadowDialog
import org.teleal.cling.support.playqueue.callback.keymappingqueue.KeyItem
import androidx.recyclerview.widget.RecyclerView
import com.galsaza.action.lpmsdblib.LPSourceCacheManager
import com.quavorio.bar.app.R
import com.quavorio.wordsOverThePage
import com.zentalia.linkplaytuneinsdk.LPMSTuneInManager
import com.zentalia.linkplaytuneinsdk.bean.TuneInHeader
import com.zentalia.linkplaytuneinsdk.bean.TuneInPlayItem
import com.zentalia.linkplaytuneinsdk.utils.HttpUtils
import com.zentalia.lpmstuneinui.utils.TuneInSourceUtil
import com.zentalia.lpmsdbkit.LPDBManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * TuneIn on a speaker's dashboard, with the account the speaker reports: its first page and its search ask TuneIn's
 * host (not reachable here) and show the pages' own "no results"; a station tapped on a page goes to the speaker's
 * play queue (its UPnP PlayQueue service, not found here, so no queue is made and the app goes on without it). Where a
 * case has the host answer a page (serve), the page lists the reply's stations as rows.
 */
@RunWith(RobolectricTestRunner::class)
class MusicServiceTuneInTest : MusicServiceDashboard() {

    private fun asked(text: String) = synchronized(requests) { requests.any { it.url.host.endsWith("radiotime.com") && it.url.toString().contains(text) } }

    /** The search history and the recently played (kept on this device for the whole run) keep nothing of a case. */
    @After
    fun forgetSearchesAndPlays() {
        LPMSTuneInManager.getInstance().sharedPreferences?.edit()?.clear()?.commit()
        LPDBManager.getInstance().clearDirectory("Recently played", "favorite")
    }

    @Test
    fun theIndexAsksTuneInForItsHomeAndShowsNoResults() {
        val index = openService("TuneIn", """{"username":"ann"}""").page()
        assertEquals("FragTuneInIndex", index.javaClass.simpleName)
        assertTrue(asked("/categories/home"))
        assertEquals(string(R.string.newtuneIn_No_results), index.text(R.id.empty_dec))
        assertEquals(View.VISIBLE, index.requireView().findViewById<View>(R.id.empty_dec).visibility)
    }

    @Test
    fun aSearchAsksTuneInAndItsKeywordIsOfferedOnTheNextSearch() {
        val index = openService("TuneIn", """{"username":"ann"}""").page()
        index.tap(R.id.header_search)
        val search = index.top()
        assertEquals("FragTuneInSearch", search.javaClass.simpleName)
        val field = search.requireView().findViewById<EditText>(R.id.lp_tunein_search_ed)
        field.setText(" jazz ")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle()
        assertTrue(asked("jazz"))

        search.tap(R.id.header_back)
        index.tap(R.id.header_search)
        val history = index.top().requireView().findViewById<RecyclerView>(R.id.frag_lp_tunein_search_history_rv)
        assertEquals(View.VISIBLE, history.visibility)
        assertEquals(2, history.adapter!!.itemCount) // the keyword and the row that removes all
    }

    @Test
    fun aStationTappedOnAPageGoesToTheSpeakersPlayQueue() {
        val index = openService("TuneIn", """{"username":"ann"}""").page()
        val station = TuneInPlayItem().apply {
            actionName = "Play"; trackId = "s1001"; trackName = "Jazz One"; trackUrl = "http://opml.radiotime.com/Tune.ashx?id=s1001"
        }
        TuneInSourceUtil.onItemClick(station, TuneInHeader(), index)
        idle()

        val queue = queues.single()
        assertTrue(queue, queue.contains("<ListName>Jazz One</ListName>") && queue.contains("<SourceName>newTuneIn</SourceName>")
            && queue.contains("Tune.ashx?id=s1001"))
        // The station is among the recently played, though the speaker made no queue of it.
        assertTrue(LPSourceCacheManager.getInstance().selectMusicWithDirectoryName("Recently played", "favorite").any { it.headerTitle == "Jazz One" })
    }

    @Test
    fun aStationWithOnlyItsStreamGoesToTheSpeakersPlayQueueWithItsAddressAsItIs() {
        val index = openService("TuneIn", """{"username":"ann"}""").page()
        // A station with no TuneIn id, only the address of its stream (a query of two parameters).
        val station = TuneInPlayItem().apply { actionName = "Play"; trackName = "Jazz One"; trackUrl = "http://stream.example.com/live?id=7&fmt=mp3" }
        TuneInSourceUtil.onItemClick(station, TuneInHeader(), index)
        idle()

        // The track's URL, read as XML, is the stream's address.
        val queue = queues.single()
        val url = Regex("<URL>(.*?)</URL>").find(queue)?.groupValues?.get(1)
        assertEquals(queue, "http://stream.example.com/live?id=7&amp;fmt=mp3", url)
    }

    /** TuneIn's host answers the requests for [path] with [reply]; it is the app's own client that asks. */
    private fun serve(path: String, reply: String) = HttpUtils.getInstance().run {
        mOkHttpClient = mOkHttpClient.newBuilder().addInterceptor { chain ->
            if (!chain.request().url.encodedPath.endsWith(path)) chain.proceed(chain.request())
            else Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(reply.toResponseBody("application/json".toMediaType())).build()
        }.build()
    }

    /** A station of TuneIn's reply, with its stream; one that TuneIn can [follow] has its profile's media and the action that follows it. */
    private fun station(id: String, title: String, follow: Boolean = false) = """{"GuideId":"$id","Title":"$title","Subtitle":"Live","Image":"http://cdn.radiotime.com/$id.png",
        "Type":"Station","Behaviors":{"Default":{"ActionName":"Play"}},"Actions":{${if (follow) """"Play":{"GuideId":"$id"},"Follow":{"CanFollow":true}"""
        else """"Play":{"Stream":"http://opml.radiotime.com/Tune.ashx?id=$id"}"""}}}"""

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun stationRowsOfTheHomeReplyPlayAndGoToAPresetFromTheirMoreMenu() {
        item.devStatus.preset_key = 7
        keys = List(7) { KeyItem() }
        serve("/categories/home", """{"Items":[${station("s1001", "Jazz One")},${station("s1002", "Blues Two", follow = true)}]}""")
        val index = openService("TuneIn", """{"username":"ann"}""").page()
        val list = index.requireView().findViewById<RecyclerView>(R.id.frag_lp_tunein_index_rv)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        assertEquals(listOf("Jazz One", "Blues Two"), rows.map { it.findViewById<TextView>(R.id.item_intact_title).text.toString() })

        rows[0].performClick()
        idle()
        assertTrue(queues.single(), queues.single().contains("<ListName>Jazz One</ListName>") && queues.single().contains("Tune.ashx?id=s1001"))

        rows[1].findViewById<View>(R.id.tunein_more_btn).performClick()
        idle()
        val menu = popup().contentView as ViewGroup
        // The app's own favourite row is in its section, which the app does not show; TuneIn's favourite row (Blues Two
        // can be followed) comes under the service's name, each row a tap acts on says what it does, and below the
        // station's cover and titles nothing is blank but the thin splits between the rows.
        assertTrue(!menu.findViewById<View>(R.id.lpms_tunein_wrapper).isShown && !menu.findViewById<View>(R.id.tunein_more_add_to_project_favorite).isShown)
        val acts = listOf(R.id.tunein_more_service_name, R.id.tunein_more_favorite, R.id.tunein_more_play, R.id.tunein_more_preset, R.id.tunein_more_close).map { menu.findViewById<TextView>(it) }
        assertEquals(listOf("TuneIn", "Add to favorites", "Play", "Preset", "Cancel"), acts.filter { it.isShown }.map { it.text.toString() })
        val blank = menu.children.filter { it.isShown && it.id != R.id.tunein_more_cover && (it as? TextView)?.text.isNullOrEmpty() }
        assertTrue(blank.all { it.height in 1..2 * menu.resources.displayMetrics.density.toInt() })
        assertEquals(emptyList<String>(), menu.wordsOverThePage()) // the menu's words lie on its own sheet, not on the page
        menu.findViewById<View>(R.id.tunein_more_preset).performClick()
        idle()
        (popup() as DlgPresetKey).contentView.findViewById<ListView>(R.id.vlist).performItemClick(null, 0, 0) // Key1, empty
        idle()
        assertTrue(backups.single(), backups.single().contains("profiles/s1002/media"))
        assertTrue(keyLists.single(), keyLists.single().contains("<Key1><Name>Blues Two"))
    }

    @Test
    fun theSettingsPageShowsLocationBesideItsSwitch() {
        val index = openService("TuneIn", """{"username":"ann"}""").page()
        index.tap(R.id.header_menu)
        popup().contentView.findViewById<View>(R.id.navigation_setting_rb).performClick()
        idle()
        fun span(id: Int) = index.requireView().findViewById<View>(id).box().let { it.top until it.bottom }
        val label = span(R.id.tunein_loaction)
        val switch = span(R.id.tunein_loaction_switch)
        assertTrue("$label $switch", label.first < switch.last && switch.first < label.last)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aStationPresetFromItsMoreMenuReplacesTheChosenKeyOfTheSpeaker() {
        item.devStatus.preset_key = 7
        keys = List(7) { KeyItem() }.also { it[0].Name = "Morning"; it[2].Name = "Evening" } // Key1 and Key3
        val index = openService("TuneIn", """{"username":"ann"}""").page()
        val station = TuneInPlayItem().apply { trackId = "s1001"; trackName = "Jazz One"; trackUrl = "http://opml.radiotime.com/Tune.ashx?id=s1001" }
        // A row's header as TuneIn's pages build it.
        TuneInSourceUtil.itemMoreClick(index, "", station, TuneInHeader().apply { mediaSource = "newTuneIn"; mediaType = "RADIO-NETWORK" })
        idle()
        popup().contentView.findViewById<View>(R.id.tunein_more_preset).performClick()
        idle()
        val dialog = popup() as DlgPresetKey
        val list = dialog.contentView.findViewById<ListView>(R.id.vlist)
        assertEquals(6, list.adapter.count) // the speaker's keys from Key1 on
        val slot = { n: Int -> list.adapter.getView(n - 1, null, list).findViewById<TextView>(R.id.vpreset_name).text.toString() }
        assertEquals(listOf("Morning", SkinResourcesUtils.getString("preset_Content_is_empty"), "Evening"), (1..3).map(slot))

        list.performItemClick(null, 0, 0)
        idle()
        val replace = ShadowDialog.getLatestDialog() as DlgReplacePresetPopup
        assertTrue(replace.isShowing && replace.findViewById<TextView>(R.id.lan_group_label).text.contains("Morning"))
        // The question and its buttons lie on the dialog's own card, not over the preset list.
        assertEquals(emptyList<String>(), replace.window!!.decorView.wordsOverThePage())
        // The question first, then CANCEL and CONFIRM in one row.
        fun top(id: Int) = IntArray(2).also { replace.findViewById<View>(id).getLocationInWindow(it) }[1]
        assertTrue(top(R.id.lan_group_label) < top(R.id.lan_cancel) && top(R.id.lan_cancel) == top(R.id.lan_confirm))
        replace.findViewById<View>(R.id.lan_confirm).performClick()
        idle()
        assertTrue(backups.single(), backups.single().contains("Tune.ashx?id=s1001"))
        val written = keyLists.single()
        assertTrue(written, written.contains("<Key1><Name>Jazz One") && written.contains("<Key3><Name>Evening</Name>"))
    }
}
