package com.galsaza.action.lpmslib

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galsaza.action.lpmsdblib.LPSourceCacheManager
import com.galsaza.model.DeviceStreamServices
import com.quavorio.bar.app.R
import com.zentalia.linkplayamazonmusicsdk.auth.AMTokenManager
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayHeader
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem
import com.zentalia.app.LPMSConfig
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.utils.GsonCore
import com.zentalia.lpmsdbkit.LPDBManager
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsamazonmusicui.helper.PrimeMusicSearchHelper
import com.zentalia.lpmsamazonmusicui.holder.AMMainViewHolder
import com.zentalia.lpmsamazonmusicui.utils.AmazonMusicConstants
import com.zentalia.lpmscalmradio.CalmRadioTokenManager
import com.zentalia.lpmscalmradio.utils.CalmRadioHttpUtils
import com.zentalia.lpmscalmradio.bean.CalmRadioPlayItem
import com.zentalia.lpmscalmradioui.holder.ChannelViewHolder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.zentalia.lpmscalmradio.callback.DownloadCallback
import com.zentalia.lpmscalmradio.utils.CalmRadioVideoManager
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Amazon Music and Calm Radio on a speaker's dashboard, with the account the speaker reports: their first pages and
 * Amazon Music's search ask the services' hosts (not reachable here) and show the pages' own state for it; an item
 * tapped on a page goes to the speaker's play queue (its UPnP PlayQueue service, not found here). Calm Radio has no
 * search of its own. The speaker holds the accounts' tokens coded with its uuid; the app decodes them before use.
 */
@RunWith(RobolectricTestRunner::class)
class MusicServiceAmazonCalmRadioTest : MusicServiceDashboard() {

    init {
        item.uuid = "uuid:music-amazon-calm"
        item.devStatus.upnp_uuid = item.uuid
        item.devStatus.uuid = "A7C0FFEE5B1D4E2F8C3A9D6E0F1B2C3D"
        item.deviceInfoDictionary["BT_MAC"] = "00:11:22:33:44:a7"
    }

    private val amazonAccount get() = """{"username":"ann","token":"${stored("tok")}","refresh_token":"${stored("ref")}","expires_in":3600}"""
    private val calmRadioAccount get() = """{"userName":"ann","password":"${stored("pw")}","accessToken":"${stored("tok")}"}"""

    @After
    fun forgetAccountsSearchesAndPlays() {
        AMTokenManager.clearAllData()
        CalmRadioTokenManager.clearCalmRadioUserInfo()
        PrimeMusicSearchHelper(null).clearHistory(AmazonMusicConstants.SearchType)
        // What the speaker last reported playing, which the app keeps for the whole run.
        LPMSConfig.sCurrentPlaySourceType = null
        LPMSConfig.sPlayStatus = null
        // The recently played, kept in the app's database for the whole run (the app's call that clears a list removes nothing).
        LPSourceCacheManager.getInstance().selectMusicWithDirectoryName("Recently played", "favorite").forEach {
            LPDBManager.getInstance().deleteMusicWithSource(it.source, it.userId, it.headerTitle, it.headerId, it.trackId, "Recently played", "favorite")
        }
    }

    private fun asked(text: String) = synchronized(requests) { requests.any { it.url.toString().contains(text) } }

    /** Runs the app's main looper until [done], for up to 30 s. */
    private fun waitFor(done: () -> Boolean) {
        repeat(30) { if (done()) return; idle() }
        assertTrue(done())
    }

    private fun Fragment.visible(id: Int) = requireView().findViewById<View>(id).visibility == View.VISIBLE

    private fun Fragment.row(layout: Int) = LayoutInflater.from(requireContext()).inflate(layout, null)

    private fun openPage(id: String, account: String, page: String): Fragment {
        val dashboard = openService(id, account)
        waitFor { runCatching { dashboard.page().javaClass.simpleName }.getOrNull() == page }
        return dashboard.page()
    }

    @Test
    fun amazonMusicsIndexAsksTheServiceWithTheSpeakersTokenAndKeepsItsSettingsRow() {
        val index = openPage("Amazon", amazonAccount, "FragAMIndex")
        waitFor { index.requireView().findViewById<RecyclerView>(R.id.prime_index_rv).adapter!!.itemCount == 1 }
        assertTrue(requests.any { it.url.toString() == "https://music-api.amazon.com/" && it.header("Authorization") == "Bearer tok" })
        // The host's failure leaves the page its settings row, with neither the empty view nor an error text.
        assertTrue(!index.visible(R.id.empty_dec) && index.text(R.id.noresult_or_error_tv).isEmpty())
        // The detail header's play / more / follow belong to the header a detail page adds, not to the index.
        assertTrue(index.requireView().findViewById<View>(R.id.am_detail_header_play) == null)
        // Back, title, search and settings stand in one row at the page's top, the list under them down to the page's bottom.
        val page = index.requireView()
        val header = listOf(R.id.am_header_back, R.id.am_head_title, R.id.am_head_search, R.id.am_head_setting).map { page.findViewById<View>(it).box() }
        val list = page.findViewById<View>(R.id.prime_index_rv).box()
        assertTrue("$header over $list in ${page.box()}", header.all { it.top == page.box().top + page.paddingTop && it.height() > 0 }
            && header.zipWithNext().all { (a, b) -> a.right <= b.left } && list.top >= header.maxOf { it.bottom } && list.bottom == page.box().bottom)
    }

    @Test
    fun amazonMusicsIndexAsksToSignInAgainWithoutAskingTheServiceWhenTheSpeakersTokenDoesNotDecode() {
        // The speaker holds the token as it came, not coded with its uuid: it decodes to no value.
        val index = openPage("Amazon", """{"username":"ann","token":"tok","refresh_token":"ref","expires_in":3600}""", "FragAMIndex")
        waitFor { index.visible(R.id.noresult_or_error_tv) }
        assertEquals(string(R.string.primemusic_Sorry__there_must_be_something_wrong__Please_sign_in_again_), index.text(R.id.noresult_or_error_tv))
        assertTrue(requests.none { it.url.host == "music-api.amazon.com" })
    }

    @Test
    fun anAmazonMusicSearchAsksTheServiceForTheKeywordAndShowsNoResult() {
        val index = openPage("Amazon", amazonAccount, "FragAMIndex")
        index.tap(R.id.am_head_search)
        val search = index.top()
        assertEquals("FragAMSearch", search.javaClass.simpleName)
        val field = search.requireView().findViewById<EditText>(R.id.frag_search_ed)
        field.setText(" jazz standards ")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { search.visible(R.id.noresult_or_error_content_rl) }
        assertTrue(asked("https://music-api.amazon.com/search/?keywords=jazz+standards"))
        assertEquals(string(R.string.primemusic_NO_Result), search.text(R.id.noresult_or_error_tv))
    }

    @Test
    fun anAmazonMusicTrackTappedOnAPlaylistGoesToTheSpeakersPlayQueue() {
        val index = openPage("Amazon", amazonAccount, "FragAMIndex")
        val playlistUrl = "https://music-api.amazon.com/playlists/P1/"
        val playlist = AmazonPlayItem().apply { trackName = "Morning Jazz"; itemType = 1 }
        val track = AmazonPlayItem().apply {
            trackName = "So What"; trackId = "T1"; itemType = 5; isPlayNode = true; currentPosition = 2
            currentSearchUrl = playlistUrl; trackUrl = playlistUrl + "tracks/T1/"; expires = "2020-01-01T00:00:00.000Z"
        }
        val page = LPPlayMusicList().apply {
            header = AmazonPlayHeader().apply { headTitle = "Morning Jazz"; headType = 1; searchUrl = playlistUrl; fatherPlayItem = playlist }
            list = mutableListOf<LPPlayItem>(track)
        }
        val row = AMMainViewHolder(index, index.row(R.layout.item_amazon_music_songlist))
        row.bindItem(page, 0)
        row.itemView.findViewById<View>(R.id.item_main).performClick()
        waitFor { queues.isNotEmpty() }

        // The track's play address had expired: the app asked the service for a new one before it made the queue.
        assertTrue(asked(playlistUrl + "tracks/T1/"))
        val queue = queues.single()
        assertTrue(queue, queue.contains("<ListName>Morning Jazz</ListName>") && queue.contains("<SourceName>Prime</SourceName>")
            && queue.contains("<SearchUrl>$playlistUrl</SearchUrl>"))
    }

    /** Opens Amazon Music's home page, whose host answers with a playlist, and that playlist, whose host answers with three tracks: its page. */
    private fun openMorningJazz(): View {
        served["/playlists/P1/"] = """{"result":"#pl","navigationNodeDescriptions":{"pl":{"summary":"#pl_sum","items":[${(1..3).joinToString(",") { "\"#catalog_track_T$it\"" }}]}},
            "navigationNodeSummaries":{"pl_sum":{"title":"Morning Jazz","description":"catalog_prime_playlist"}},
            "itemDescriptions":{${(1..3).joinToString(",") { """"catalog_track_T$it":{"itemLabel":"Track $it","playable":"#t$it"}""" }}},
            "playables":{${(1..3).joinToString(",") { """"t$it":{"self":"tracks/T$it/"}""" }}}}"""
        served["music-api.amazon.com/"] = """{"result":"#home","navigationNodeDescriptions":{"home":{"summary":"#home_sum","items":["#catalog_playlist_P1"]}},
            "navigationNodeSummaries":{"home_sum":{"title":"Home","description":"home"},"pl_sum":{"title":"Morning Jazz","description":"playlists/P1/"}},
            "itemDescriptions":{"catalog_playlist_P1":{"itemLabel":"Morning Jazz","navigationNodeSummary":"#pl_sum"}}}"""
        val index = openPage("Amazon", amazonAccount, "FragAMIndex")
        waitFor { index.requireView().findViewById<RecyclerView>(R.id.prime_index_rv).adapter!!.itemCount == 2 }
        index.tap(R.id.item_main)
        val page = index.top().requireView()
        waitFor { page.findViewById<RecyclerView>(R.id.lpms_detail_list).adapter!!.itemCount == 3 }
        return page
    }

    @Test
    fun anAmazonMusicPlaylistOpenedFromTheHomePageShowsItsTracksUnderItsHeaderAndPlaysATouchedOne() {
        val page = openMorningJazz()
        val list = page.findViewById<RecyclerView>(R.id.lpms_detail_list)

        // A finger drawn up the page folds its header; the three tracks then show whole under it, in the page.
        val decor = page.rootView
        val x = decor.width / 2f
        val from = page.box().bottom - 10f
        for (i in 0..11) {
            val action = if (i == 0) MotionEvent.ACTION_DOWN else if (i == 11) MotionEvent.ACTION_UP else MotionEvent.ACTION_MOVE
            MotionEvent.obtain(0, i * 20L, action, x, from - minOf(i, 10) * (page.box().height() - 20) / 10f, 0).also { decor.dispatchTouchEvent(it) }.recycle()
        }
        idle()
        val rows = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.id == R.id.item_main }
        val header = page.findViewById<View>(R.id.lpms_detail_appbar).box()
        assertTrue("${rows.map { it.box() }} under $header in ${page.box()}", rows.size == 3 && rows.all { row ->
            Rect().let { row.getGlobalVisibleRect(it) && it == row.box() && it.top >= header.bottom && it.bottom <= page.box().bottom } })
        // Each on its own white, under the titles' dark colour; a touch on the second plays the playlist from it on the speaker.
        assertTrue(rows.all { (it.background as? ColorDrawable)?.color == Color.WHITE })
        val second = rows[1].box()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            MotionEvent.obtain(0, 0, action, second.exactCenterX(), second.exactCenterY(), 0).also { decor.dispatchTouchEvent(it) }.recycle()
        }
        waitFor { queues.isNotEmpty() }
        assertTrue(queues.single(), queues.single().contains("<ListName>Morning Jazz</ListName>") && queues.single().contains("<SourceName>Prime</SourceName>"))
        assertEquals(listOf(2), queueStarts)
    }

    @Test
    fun anAmazonMusicTracksMoreMenuNamesTheServiceAndOffersPlayNextOnlyWhileTheSpeakerPlaysAnAmazonMusicList() {
        // The speaker's Amazon Music (Prime) service is one that takes a track next (1.2); the speaker plays nothing yet.
        item.servicesCapability = GsonCore.fromJson("""{"version":"1.0","streamServices":[{"id":"Prime","version":"1.2"}]}""", DeviceStreamServices::class.java)
        val list = openMorningJazz().findViewById<RecyclerView>(R.id.lpms_detail_list)
        val queueRows = listOf(R.id.prime_split_device, R.id.prime_more_play_next, R.id.prime_more_play_last)
        fun openMenu(): ViewGroup {
            list.getChildAt(0).findViewById<View>(R.id.item_main_more).performClick()
            idle()
            return popup().contentView as ViewGroup
        }
        val menu = openMenu()
        val shown = (0 until menu.childCount).map { menu.getChildAt(it) }.filter { it.isShown }
        assertTrue(menu.findViewById<TextView>(R.id.prime_more_service_name).let { it.isShown && it.text.toString() == string(R.string.raltator_primemusic_Amazon_Music) })
        assertEquals(emptyList<Int>(), shown.map { it.id }.filter { it in queueRows })
        assertFalse(menu.findViewById<View>(R.id.prime_more_add_to_project_favorite).isShown)
        assertEquals(R.id.prime_more_close, shown.maxBy { it.box().top }.id)

        // The speaker reports it plays an Amazon Music list: the track's menu offers Play next (nothing in the app turns Play last on).
        menu.findViewById<View>(R.id.prime_more_close).performClick()
        item.devInfoExt.run { setDeviceUUID(item.uuid); upnp_version = 1000; albumInfo.title = "So What"; setDlnaPlayMedium("SONGLIST-NETWORK"); setDlnaTrackSource("Prime"); setDlnaPlayStatus("PLAYING") }
        val again = openMenu()
        assertEquals(listOf(R.id.prime_split_device, R.id.prime_more_play_next), queueRows.filter { again.findViewById<View>(it).isShown })
    }

    @Test
    fun calmRadiosIndexChecksTheLicenceAsksForTheLastPlayedChannelsAndShowsNoResult() {
        val index = openPage("CalmRadio", calmRadioAccount, "FragCalmRadioIndex")
        waitFor { index.visible(R.id.empty_dec) }
        val check = requests.first { it.url.toString() == "https://api.calmradio.com/v2/check" }
        assertTrue(Buffer().also { check.body!!.writeTo(it) }.readUtf8().contains("name=\"token\"\r\nContent-Length: 3\r\n\r\ntok\r\n"))
        assertTrue(asked("/v2/last_channels?username=ann&token=tok"))
        assertEquals(string(R.string.lpms_No_result), index.text(R.id.empty_dec))
    }

    @Test
    fun calmRadiosSettingsButtonOpensItsSettingsWhoseBackGoesBackToTheIndex() {
        // Calm Radio's licence check finds one: a paid account.
        served["/v2/check"] = """{"license_count":1}"""
        val index = openPage("CalmRadio", calmRadioAccount, "FragCalmRadioIndex")
        // The header's settings picture, above the page's list.
        val button = index.requireView().findViewById<android.widget.ImageView>(R.id.calm_radio_setting_btn)
        fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
        assertTrue(button.isShown && button.drawable != null && top(button) < top(index.requireView().findViewById(R.id.clam_radio_index_rv)))
        index.tap(R.id.calm_radio_setting_btn)
        val settings = index.top()
        assertEquals("FragCalmRadioSetting", settings.javaClass.simpleName)
        assertEquals("ann", settings.text(R.id.clam_setting_account_name))
        // Its quality page (FragCalmRadioQuality), with no Free row for a paid account: each row shown is followed by
        // one thin full-width divider.
        settings.tap(R.id.clam_setting_quality_item)
        val quality = index.top()
        val page = quality.requireView().findViewById<View>(R.id.calm_radio_quality_mobile).parent as ViewGroup
        val shown = (1 until page.childCount).map { page.getChildAt(it) }.filter { it.isShown }
        assertEquals(shown.map { it.box() }.toString(), listOf(true, false, true, false, true, false), shown.map { it is TextView })
        assertTrue(shown.filter { it !is TextView }.all { it.height in 1..2 && it.width == quality.requireView().width })
        quality.tap(R.id.calm_radio_header_back)
        settings.tap(R.id.calm_radio_header_back)
        assertEquals("FragCalmRadioIndex", index.top().javaClass.simpleName)
    }

    @Test
    fun aCalmRadioChannelTappedOnAPageIsPlayedOnTheSpeakerAndAddedToTheFavouritesFromItsDetail() {
        val index = openPage("CalmRadio", calmRadioAccount, "FragCalmRadioIndex")
        val channel = CalmRadioPlayItem().apply { trackId = "203"; trackName = "Piano Lounge" }
        val tile = ChannelViewHolder(index, index.row(R.layout.item_calm_radio_channel))
        tile.bindItem(LPPlayMusicList().apply { list = mutableListOf<LPPlayItem>(channel) }, 0)
        tile.itemView.performClick()
        idle()
        val detail = index.top()
        assertEquals("FragCalmRadioDetail", detail.javaClass.simpleName)
        detail.tap(R.id.calm_detail_play)

        val queue = queues.single()
        assertTrue(queue, queue.contains("<ListName>Piano Lounge</ListName>") && queue.contains("<SourceName>CalmRadio</SourceName>")
            && queue.contains("<SearchUrl>wiimu_search://203</SearchUrl>") && queue.contains("<Login_username>ann</Login_username>"))

        // The detail page's heart asks Calm Radio to add the channel to the account's favourites.
        detail.tap(R.id.calm_detail_favorite)
        assertTrue(asked("calmradio.com/player/favorites.php?login=auth1&token=tok&action=add&id=203"))
    }

    @Test
    fun calmRadiosIndexHeadsItsBrowseRowWithItsWord() {
        // Calm Radio's host answers the browse request with one row; the app's own client asks.
        CalmRadioHttpUtils.getInstance().run { mOkHttpClient = mOkHttpClient.newBuilder().addInterceptor { chain ->
            if (!chain.request().url.encodedPath.endsWith("metadata.json")) chain.proceed(chain.request())
            else Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("""{"metadata":{"rows":[{"id":1,"title":"Nature","position":1,"categories":[5]}]}}""".toResponseBody("application/json".toMediaType())).build()
        }.build() }
        val index = openPage("CalmRadio", calmRadioAccount, "FragCalmRadioIndex")
        val rows = index.requireView().findViewById<RecyclerView>(R.id.clam_radio_index_rv)
        val heads = { rows.measure(0, 0); rows.layout(0, 0, 1080, 1920); titles(rows) }
        waitFor { "Browse" in heads() }
    }

    private fun titles(v: View): List<String> = if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { titles(v.getChildAt(it)) }
        else if (v.id == R.id.item_calm_reveal_title) listOf((v as android.widget.TextView).text.toString()) else emptyList()

    @Test
    fun aCalmRadioVideoWhoseHostIgnoresTheAskedRangeIsReportedAsFailed() {
        val server = MockWebServer()
        // The host answers 200 with the whole file both times, also to the ranged request.
        repeat(2) { server.enqueue(MockResponse().setBody("abcd")) }
        server.start()
        val heard = LinkedBlockingQueue<String>()
        try {
            CalmRadioVideoManager.getInstance().addDownloadCallback(object : DownloadCallback() {
                override fun onSuccess(channelId: Int) { heard += "success" }
                override fun onFail(e: Exception) { heard += "fail" }
            })
            CalmRadioVideoManager.getInstance().downloadVideo(7, server.url("/7.mp4").toString())
            assertEquals("fail", heard.poll(10, TimeUnit.SECONDS))
            assertFalse(File(CalmRadioVideoManager.getInstance().getVideoPath(7)).exists())
        } finally {
            server.shutdown()
        }
    }
}
