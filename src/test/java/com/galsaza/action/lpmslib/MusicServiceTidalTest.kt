package com.galsaza.action.lpmslib

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.quavorio.bar.app.R
import com.quavorio.webview.DeviceControlHybridActivity
import com.zentalia.lpmsdbkit.LPDBManager
import com.zentalia.lpmstidal.auth.TidalTokenManager
import com.zentalia.lpmstidal.bean.TidalHeader
import com.zentalia.lpmstidal.bean.TidalPlayItem
import com.zentalia.lpmstidal.utils.ClientUtil
import com.zentalia.lpmstidalui.page.FragTidalDetail
import com.zentalia.lpmstidalui.utils.TidalSourceUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * TIDAL on a speaker's dashboard, with the account the speaker reports (its token coded with the speaker's uuid, as
 * the speaker holds it). The index asks TIDAL's host for the account's subscription with the decoded token and shows its
 * own home rows; the pages behind them, the search and the account's favourites ask the host (not reachable here) and
 * show the pages' own "no result"; a track tapped on a page goes to the speaker's play queue. Where a case has the host
 * answer a page (serve), the page lists the reply's items as rows.
 */
@RunWith(RobolectricTestRunner::class)
class MusicServiceTidalTest : MusicServiceDashboard() {

    init {
        item.uuid = "uuid:music-services-tidal"
        item.devStatus.uuid = "7D1DA15E0C2B4F6A9E8D7C6B5A4F3E2D"
        item.deviceInfoDictionary["BT_MAC"] = "00:11:22:33:44:e7"
    }

    /** The account the speaker reports; its token runs out at "expires_in" (seconds of the clock), far ahead here. */
    private val account get() = """{"access_token":"${stored("tok")}","expires_in":4102444800,"user":{"userId":7,"username":"ann","countryCode":"US"}}"""

    private fun asked(text: String) = synchronized(requests) { requests.any { it.url.host.endsWith("tidal.com") && it.url.toString().contains(text) } }

    /** Runs the app until TIDAL's host was asked for [text] (up to 20 s). */
    private fun awaitAsked(text: String) {
        for (i in 0 until 20) { if (asked(text)) break; idle() }
        assertTrue("$text not asked: ${requests.map { it.url }}", asked(text))
        idle()
    }

    /** Taps the row of the page's list that shows [title]. */
    private fun Fragment.tapRow(title: String) {
        val list = requireView().findViewById<RecyclerView>(R.id.frag_tidal_intact_rv)
        fun shown() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.tidal_home_title)?.text == title }
        // A row below the screen's end is scrolled to, as the user does.
        for (position in 0 until list.adapter!!.itemCount) { if (shown() != null) break; list.scrollToPosition(position); idle() }
        shown()!!.performClick()
        idle()
    }

    /** TIDAL's host answers the requests for [path] with [reply]; it is the app's own client that asks. */
    private fun serve(path: String, reply: String) = ClientUtil::class.java.getDeclaredField("mHttp1_1Client").run {
        isAccessible = true
        set(ClientUtil.getInstance(), ClientUtil.getInstance().http1_1Client.newBuilder().addInterceptor { chain ->
            if (!chain.request().url.encodedPath.endsWith(path)) chain.proceed(chain.request())
            else Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(reply.toResponseBody("application/json".toMediaType())).build()
        }.build())
    }

    @After
    fun forgetTheAccount() {
        TidalTokenManager.clearTidalUserInfo()
        // The app's store (one database for the whole run) keeps no TIDAL list of this class among the recently played.
        LPDBManager.getInstance().deleteAllMusicWithSource("Tidal")
    }

    @Test
    fun theIndexAsksTidalAndItsWhatsNewPageShowsNoResult() {
        val index = openService("TIDAL", account).page()
        assertEquals("FragTidalIndex", index.javaClass.simpleName)
        awaitAsked("/users/7/subscription")
        assertEquals("Bearer tok", requests.first { it.url.toString().contains("/subscription") }.header("Authorization"))

        index.tapRow(string(R.string.new_tidal_What_s_New))
        val featured = index.top()
        assertNotSame(index, featured)
        awaitAsked("/featured")
        assertEquals(string(R.string.new_tidal_NO_Result), featured.text(R.id.empty_dec))
        assertEquals(View.VISIBLE, featured.requireView().findViewById<View>(R.id.empty_dec).visibility)
    }

    @Test
    fun anExpiredTokenIsTakenFromTheSpeakerAgainBeforeTidalIsAsked() {
        // The token has run out: the app asks the speaker for it again (its GetUserInfo) and only then asks TIDAL.
        openService("TIDAL", account.replace("4102444800", "0"))
        awaitAsked("/users/7/subscription")
        assertEquals("Bearer tok", requests.first { it.url.toString().contains("/subscription") }.header("Authorization"))
    }

    @Test
    fun aSearchAsksTidalForTheKeywordButNotForSpaces() {
        val index = openService("TIDAL", account).page()
        index.tap(R.id.tidal_header_end_icon)
        val search = index.top()
        assertEquals("FragTidalSearch", search.javaClass.simpleName)
        val field = search.requireView().findViewById<EditText>(R.id.tidal_search_ed)
        // Only spaces: the page asks for a keyword and sends nothing.
        field.setText("   ")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle()
        assertEquals(string(R.string.new_tidal_search_Please_enter_a_key), toast())
        assertTrue(requests.none { it.url.toString().contains("search") })

        field.setText(" jazz ")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        awaitAsked("search/top-hits/?query=jazz")
        assertEquals(string(R.string.new_tidal_NO_Result), search.text(R.id.empty_dec))
    }

    @Test
    fun theAccountsFavouriteTracksAreAskedOfTidal() {
        val index = openService("TIDAL", account).page()
        index.tapRow(string(R.string.new_tidal_My_Music))
        val myMusic = index.top()
        myMusic.tapRow(string(R.string.new_tidal_Tracks))
        val tracks = index.top()
        assertEquals("FragTidalMyMusic", tracks.javaClass.simpleName)
        awaitAsked("/users/7/favorites/tracks")
        assertEquals(string(R.string.new_tidal_NO_Result), tracks.text(R.id.empty_dec))
    }

    @Test
    fun myPlaylistsCreateOpensTheNameDialogWhoseCreateAsksTidalForThePlaylist() {
        val index = openService("TIDAL", account).page()
        index.tapRow(string(R.string.new_tidal_My_Music))
        index.top().tapRow(string(R.string.new_tidal_Playlists))
        val title = index.top().requireView().findViewById<View>(R.id.tidal_create_new_playlist_title)
        generateSequence(title) { it.parent as? View }.first { it.javaClass.simpleName == "TidalCreatePlaylistView" }.performClick()
        val dialog = ShadowDialog.getLatestDialog() as com.zentalia.view.DlgInput
        assertTrue(dialog.isShowing)
        // The dialog is laid out at its own width, its two buttons side by side in it, each wide enough for its word.
        idle()
        val root = dialog.findViewById<View>(R.id.dlg_title).parent as View
        val dp = root.resources.displayMetrics.density
        val (cancel, confirm) = listOf(R.id.dlg_cancel, R.id.dlg_confirm).map { dialog.findViewById<View>(it).box() }
        assertEquals(Math.round(280 * dp), root.width)
        assertTrue("$cancel $confirm in ${root.box()}", listOf(cancel, confirm).all { it.width() >= 100 * dp && root.box().contains(it) }
            && cancel.right <= confirm.left && cancel.top == confirm.top)
        dialog.findViewById<EditText>(R.id.dlg_input).setText("Road trip")
        dialog.findViewById<Button>(R.id.dlg_confirm).performClick()
        for (i in 0 until 20) { if (synchronized(requests) { requests.any { it.method == "POST" } }) break; idle() }
        val created = synchronized(requests) { requests.single { it.method == "POST" } }
        assertTrue(created.url.toString(), created.url.encodedPath.endsWith("/users/7/playlists"))
    }

    @Test
    fun aTrackTappedOnAnAlbumPageGoesToTheSpeakersPlayQueue() {
        val index = openService("TIDAL", account).page()
        val album = TidalPlayItem().apply { itemType = 2; trackId = "a77"; trackName = "Blue Train"; path = "albums/a77" }
        val header = TidalHeader().apply { headTitle = "Blue Train"; headId = "a77"; mediaSource = "Tidal"; headType = 2; fatherPlayItem = album }
        val track = TidalPlayItem().apply {
            itemType = 5; trackId = "t1"; trackName = "Moment's Notice"; position = 2; trackUrl = "https://api.tidal.com/v1/albums/a77/tracks"
        }
        TidalSourceUtil.onItemClick(track, header, index)
        idle()

        val queue = queues.single()
        assertTrue(queue, queue.contains("<ListName>Blue Train</ListName>") && queue.contains("<SourceName>Tidal</SourceName>")
            && queue.contains("albums/a77/tracks") && queue.contains("<Login_username>ann</Login_username>"))
    }

    @Test
    fun anAlbumPagesTrackRowsLieUnderItsHeaderInTheWindowOnWhiteAndATouchOnTheThirdPlaysIt() {
        val tracks = (1..3).joinToString(",") { """{"id":10$it,"title":"Track $it","url":"http://www.tidal.com/track/10$it","allowStreaming":true}""" }
        serve("/albums/a77/tracks", """{"limit":50,"offset":0,"totalNumberOfItems":3,"items":[$tracks]}""")
        val index = openService("TIDAL", account).page()
        // An album opened the way the app's album links open one.
        FragTidalDetail.goToAlbum("Blue Train", "a77", "9", index)
        awaitAsked("/albums/a77/tracks")
        val page = index.top().requireView()
        fun View.all(): Sequence<View> = sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).all() } } ?: emptySequence())
        fun rows() = page.all().filter { it.id == R.id.item_tidal_intact_ll }.associateBy { it.findViewById<TextView>(R.id.item_tidal_intact_title).text.toString() }
        for (i in 0 until 20) { if (rows().size == 3) break; idle() }
        assertEquals(listOf("Track 1", "Track 2", "Track 3"), rows().keys.toList())
        val decor = index.requireActivity().window.decorView
        val appbar = page.findViewById<AppBarLayout>(R.id.lpms_detail_appbar)
        // A row lies under the header and shows whole: in the window, clipped by none of the views it lies in.
        fun View.shownUnderTheHeader() = Rect().let { getGlobalVisibleRect(it) && it == box() && it.top >= appbar.box().bottom && it.bottom <= decor.height }
        assertTrue("${rows().getValue("Track 1").box()} under ${appbar.box()}", rows().getValue("Track 1").shownUnderTheHeader())

        // The header collapsed, as a scroll of the list collapses it: the third track's row shows whole, on its own white.
        appbar.setExpanded(false, false)
        idle()
        val third = rows().getValue("Track 3")
        assertTrue("${third.box()} under ${appbar.box()}", third.shownUnderTheHeader())
        assertEquals(Color.WHITE, (third.background as ColorDrawable).color)

        val at = third.box()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val now = SystemClock.uptimeMillis()
            MotionEvent.obtain(now, now, action, at.exactCenterX(), at.exactCenterY(), 0).also { decor.dispatchTouchEvent(it) }.recycle()
        }
        idle()
        val queue = queues.single()
        assertTrue(queue, queue.contains("<ListName>Blue Train</ListName>") && queue.contains("albums/a77/tracks"))
        assertEquals(listOf(3), queueStarts)
    }

    @Test
    fun theGenresPageListsTheGenresTidalServes() {
        serve("/genres", """[{"name":"Pop","path":"pop","hasPlaylists":true},{"name":"Jazz","path":"jazz","hasAlbums":true}]""")
        val index = openService("TIDAL", account).page()
        index.tapRow(string(R.string.new_tidal_Genres))
        val genres = index.top()
        awaitAsked("/genres")
        val list = genres.requireView().findViewById<RecyclerView>(R.id.frag_tidal_intact_rv)
        val rows = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tidal_home_title) }
        assertEquals(listOf("Pop", "Jazz"), rows.map { it.text.toString() })
        assertTrue(rows.all { it.isShown && it.width > 0 })
    }

    /** Taps the page's back, which shows its picture in view, and returns the page it went back to. */
    private fun Fragment.back(): Fragment {
        val back = requireView().findViewById<ImageView>(R.id.tidal_header_back)
        assertTrue(javaClass.simpleName, back.drawable != null && back.getGlobalVisibleRect(Rect()))
        val dashboard = requireActivity() as DeviceControlHybridActivity
        tap(R.id.tidal_header_back)
        return dashboard.page()
    }

    @Test
    fun theAccountQualityMyMusicAndSearchPagesShowABackThatGoesBack() {
        val index = openService("TIDAL", account).page()
        index.tapRow(string(R.string.new_tidal_Account))
        val account = index.top()
        account.tap(R.id.tidal_account_quality_item)
        assertEquals("FragTidalQuality", index.top().javaClass.simpleName)
        assertSame(account, index.top().back())
        assertSame(index, account.back())

        index.tapRow(string(R.string.new_tidal_My_Music))
        val myMusic = index.top()
        myMusic.tapRow(string(R.string.new_tidal_Tracks))
        assertEquals("FragTidalMyMusic", index.top().javaClass.simpleName)
        assertSame(myMusic, index.top().back())
        assertSame(index, myMusic.back())

        index.tap(R.id.tidal_header_end_icon)
        assertSame(index, index.top().back())
    }

    @Test
    fun anAlbumsHeaderMoreMenuOffersNoTrackRows() {
        val index = openService("TIDAL", account).page()
        FragTidalDetail.goToAlbum("Blue Train", "a77", "9", index)
        awaitAsked("/albums/a77/tracks")
        val album = index.top()
        assertTrue(album.requireView().findViewById<View>(R.id.lpms_detail_menu_four).isShown)
        album.tap(R.id.lpms_detail_menu_four)
        val menu = popup().contentView
        assertTrue(menu.findViewById<View>(R.id.more_cancel).isShown)
        // Remove from playlist, View artist and View album are set up for a track only; the local favourite is off in this app.
        val rows = listOf(R.id.tidal_more_remove, R.id.tidal_more_go_to_artist, R.id.tidal_more_go_to_album, R.id.tidal_more_add_to_project_favorite)
        assertEquals(emptyList<String>(), rows.map { menu.findViewById<TextView>(it) }.filter { it.isShown }.map { it.text.toString() })
    }

    @Test
    fun aPlaylistsSortShowsNoFilterRowsWhileMyPlaylistsSortDoes() {
        serve("/playlistsAndFavoritePlaylists", """{"limit":50,"offset":0,"totalNumberOfItems":1,"items":[{"playlist":{"uuid":"p1","title":"Road trip","url":"http://www.tidal.com/playlist/p1","type":"USER"}}]}""")
        val tracks = (1..2).joinToString(",") { """{"type":"track","item":{"id":10$it,"title":"Track $it","url":"http://www.tidal.com/track/10$it","allowStreaming":true}}""" }
        serve("/playlists/p1/items", """{"limit":50,"offset":0,"totalNumberOfItems":2,"items":[$tracks]}""")
        val index = openService("TIDAL", account).page()
        index.tapRow(string(R.string.new_tidal_My_Music))
        index.top().tapRow(string(R.string.new_tidal_Playlists))
        val playlists = index.top()
        awaitAsked("/playlistsAndFavoritePlaylists")
        val filter = listOf(R.id.new_tidal_filter, R.id.new_tidal_filter_all, R.id.new_tidal_filter_created_by_me, R.id.new_tidal_filter_created_by_others)
        fun filterShown() = popup().contentView.let { menu -> filter.map { menu.findViewById<View>(it).isShown } }
        playlists.tap(R.id.tidal_header_end_icon)
        assertEquals(listOf(true, true, true, true), filterShown())
        popup().contentView.findViewById<View>(R.id.new_tidal_sort_cancel).performClick()
        idle()

        playlists.requireView().findViewById<View>(R.id.item_tidal_intact_ll).performClick()
        idle()
        val playlist = index.top()
        awaitAsked("/playlists/p1/items")
        playlist.tap(R.id.lpms_detail_menu_three)
        assertTrue(popup().contentView.findViewById<View>(R.id.new_tidal_sort_date_added).isShown)
        assertEquals(listOf(false, false, false, false), filterShown())
    }
}
