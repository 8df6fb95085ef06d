package com.galsaza.action.lpmslib

import android.app.Application
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.GridView
import android.widget.HeaderViewListAdapter
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.galsaza.action.lpmsdblib.LPSourceCacheManager
import com.galsaza.adapter.DlgSongOptionAdapter
import com.galsaza.adapter.newiheartradio.IHeartRadioBaseAdapter
import com.galsaza.app.StartApp
import com.galsaza.model.newiheartradio.model.SearchStationItem
import com.galsaza.model.rhapsody.Album
import com.galsaza.model.rhapsody.Artist
import com.galsaza.model.rhapsody.Tracks
import com.galsaza.utils.okhttp.HttpRequestUtils
import com.galsaza.utils.okhttp.OkHttpUtils
import com.galsaza.view.dlg.DlgLoadingProgress
import com.galsaza.view.dlg.DlgSongOptions
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyAlbumDetail
import com.pulltorefresh.library.view.PTRListView
import com.quavorio.bar.app.R
import com.quavorio.wordsOverThePage
import com.zentalia.baseui.FragmentTabUtils
import com.zentalia.lpmsdbkit.LPDBManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.galsaza.model.rhapsody.RhapsodyAlbumInfo
import com.galsaza.view.pagesmsccenter.more.MoreCallBack
import com.galsaza.view.pagesmsccenter.more.NapsterPlayMoreManager

/**
 * Napster and iHeartRadio on a speaker's dashboard, with the account the speaker reports: their first pages and
 * iHeartRadio's search (Napster's pages hide their search button) ask the services' hosts (not reachable here) and
 * take the pages' own paths for the failure, and so do Napster's favourite tracks (its My Music menu) and a track's
 * "Add to Favorites"; a track or station tapped on a page goes to the speaker's play queue (its UPnP PlayQueue service, not found here).
 * Where a case has a host answer, the page shows what it answered.
 */
@RunWith(RobolectricTestRunner::class)
class MusicServiceNapsterIHeartTest : MusicServiceDashboard() {

    private val napster = """{"msg":"Auto_Define","username":"ann","access_token":"tok"}"""
    private val iHeart = """{"msg":"Auto_Define","name":"ann","profileId":"77","sessionId":"s","customRadio":"1"}"""

    // The speaker's own id in its play state, as the UPnP discovery sets it (iHeartRadio's queue names its account by it).
    init { item.devInfoExt.setDeviceUUID(item.uuid) }

    private fun asked(text: String) = synchronized(requests) { requests.any { it.url.toString().contains(text) } }

    /** Waits up to ~20 s for the hosts' failures, without moving the app's clock (its wait dialogs close by time too). */
    private fun until(done: () -> Boolean): Boolean {
        repeat(400) { if (done()) return true; Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        return done()
    }

    /** The app's "please wait" dialogs were shown and each is closed. */
    private fun waitsClosed() = ShadowDialog.getShownDialogs().filterIsInstance<DlgLoadingProgress>().let { it.isNotEmpty() && it.none { d -> d.isShowing } }

    /** The recently played (kept on this device for the whole run) keep nothing of a case. */
    @After
    fun forgetPlays() {
        LPDBManager.getInstance().clearDirectory("Recently played", "favorite")
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun napstersMainPageAsksTheHostForEachSectionAndClosesItsWaitWhenAllFail() {
        // The host is slow: its failures come back once the wait has been looked at.
        val slow = java.util.concurrent.CountDownLatch(1)
        HttpRequestUtils::class.java.getDeclaredField("mOkHttpClient").run {
            isAccessible = true
            set(OkHttpUtils.getInstance(), (get(OkHttpUtils.getInstance()) as OkHttpClient).newBuilder()
                .addInterceptor { chain -> slow.await(); chain.proceed(chain.request()) }.build())
        }
        try {
            val main = openService("Napster", napster).page()
            assertEquals("FragRhapsodyMainContent", main.javaClass.simpleName)
            for (path in listOf("/v1/tracks/top", "/v1/posts", "/v1/albums/new", "/v1/artists/top", "/v1/tags/featured")) assertTrue(path, asked(path))
            // While it waits, its "Please wait" lies on the dialog's own card, not over the page.
            val wait = ShadowDialog.getShownDialogs().filterIsInstance<DlgLoadingProgress>().single()
            assertTrue(wait.isShowing)
            assertEquals(emptyList<String>(), wait.window!!.decorView.wordsOverThePage())
        } finally {
            slow.countDown()
        }
        assertTrue(until { waitsClosed() })
    }

    @Test
    fun napstersMainPageShowsTheHostsGenreTagsInTheBrowseGridAndTheRestInAllGenres() {
        // The host answers the featured tags with 12: the browse grid takes Napster's first 8, all genres the other 4.
        val tags = (1..12).joinToString(",", "[", "]") { """{"type":"tag","id":"g.$it","name":"Tag $it"}""" }
        HttpRequestUtils::class.java.getDeclaredField("mOkHttpClient").run {
            isAccessible = true
            set(OkHttpUtils.getInstance(), (get(OkHttpUtils.getInstance()) as OkHttpClient).newBuilder().addInterceptor { chain ->
                if (!chain.request().url.encodedPath.endsWith("/v1/tags/featured")) chain.proceed(chain.request())
                else Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(tags.toResponseBody("application/json".toMediaType())).build()
            }.build())
        }
        val main = openService("Napster", napster).page()
        fun grid(id: Int) = main.requireView().findViewById<GridView>(id)
        assertTrue(until { grid(R.id.all_genres_grid)?.adapter != null })
        assertTrue(grid(R.id.browse_genres_more_grid).isShown && grid(R.id.all_genres_grid).isShown)
        assertEquals(8, grid(R.id.browse_genres_more_grid).adapter.count)
        assertEquals(4, grid(R.id.all_genres_grid).adapter.count)
    }

    /** Napster's My Music page, opened from the main page's slide menu. */
    private fun openMyMusic(main: Fragment): Fragment {
        main.tap(R.id.slide_menu)
        val menu = main.requireView().findViewById<ListView>(R.id.slide_menu_list)
        menu.performItemClick(null, menu.headerViewsCount, 0)
        idle()
        return main.top().also { assertEquals("FragRhapsodyMyMusic", it.javaClass.simpleName) }
    }

    @Test
    fun napstersMyMusicMenuOpensTheFavouriteTracksWhichAskTheHostAndCloseTheWaitOnTheFailure() {
        val main = openService("Napster", napster).page()
        val myMusic = openMyMusic(main)
        // Its first row (after the list's header row): the account's favourite tracks.
        myMusic.requireView().findViewById<PTRListView>(R.id.vlist).refreshableView.performItemClick(null, 1, 0)
        idle()
        assertEquals("FragRhapsodyMemberData", main.top().javaClass.simpleName)
        assertTrue(until { asked("/me/favorites?") })
        assertTrue(until { waitsClosed() })
    }

    @Test
    fun napstersMyPlaylistsListFillsThePageUnderOneReadableLetterHeaderAndItsCreateDialogReadsCreate() {
        served["/me/playlists"] = """[{"id":"mp.1","name":"Dance"},{"id":"mp.2","name":"Drive"},{"id":"mp.3","name":"Eve"}]"""
        val main = openService("Napster", napster).page()
        // My Music's third row (after the list's header row): the account's playlists.
        openMyMusic(main).requireView().findViewById<PTRListView>(R.id.vlist).refreshableView.performItemClick(null, 3, 0)
        idle()
        val playlists = main.top()
        assertEquals("FragRhapsodyMyPlaylists", playlists.javaClass.simpleName)
        val list = playlists.requireView().findViewById<ListView>(R.id.vlist)
        assertTrue(until { list.childCount == 3 })
        idle()
        // The list fills the page under the create row, down to the page's bottom.
        val page = list.parent as View
        assertTrue("${list.box()} in ${page.box()}", list.box().top >= playlists.requireView().findViewById<View>(R.id.create_new_playlist).box().bottom
            && list.box().bottom == page.box().bottom - page.paddingBottom)
        // The sticky letter lies exactly over the first row's own letter, drawn after the list: "D" reads once.
        val header = playlists.requireView().findViewById<View>(R.id.title_layout)
        val letter = playlists.requireView().findViewById<TextView>(R.id.title_layout_catalog)
        assertEquals(View.VISIBLE, header.visibility)
        assertEquals("D", letter.text.toString())
        assertEquals(list.getChildAt(0).findViewById<View>(R.id.catalog).box(), header.box())
        assertTrue((page as ViewGroup).indexOfChild(header) > page.indexOfChild(list))
        // The letter's colour stands out from its background (WCAG's 4.5:1 for text of its size).
        val contrast = ColorUtils.calculateContrast(letter.currentTextColor, (letter.background as ColorDrawable).color)

        playlists.tap(R.id.create_new_playlist)
        val dialog = ShadowDialog.getLatestDialog() as com.zentalia.view.DlgInput
        assertTrue(dialog.isShowing)
        assertEquals("Create", dialog.findViewById<TextView>(R.id.dlg_confirm).text.toString())
        assertTrue("contrast $contrast", contrast >= 4.5)
    }

    /** Taps the row of [list] that shows [text], brought into view as a user scrolls to it, as a tap reaches the list's click listener. */
    private fun tapRow(list: ListView, text: String) {
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { text in StartApp.texts(it) }
        row.requestRectangleOnScreen(Rect(0, 0, row.width, row.height), true)
        idle()
        assertTrue("$text out of view", row.getGlobalVisibleRect(Rect()))
        list.performItemClick(row, list.getPositionForView(row), 0)
        idle()
    }

    @Test
    fun aNapsterPopularTrackRowTappedPlaysThatTrack() {
        served["/tracks/top?"] = """[{"id":"Tra.1","name":"One","artist":{"name":"Trane"},"album":{"name":"Blue"}},
            {"id":"Tra.2","name":"Two","artist":{"name":"Trane"},"album":{"name":"Blue"}}]"""
        val main = openService("Napster", napster).page()
        main.tap(R.id.popular)
        // The Tracks tab's page, once the host's tracks are in its list.
        val popular = main.top()
        val tracks = { popular.childFragmentManager.fragments.single { it.isVisible } }
        val list = { tracks().requireView().findViewById<PTRListView>(R.id.vlist).refreshableView }
        assertTrue(until { list().count == list().headerViewsCount + 2 })
        idle()
        // It lies under the tabs, with no second bar of its own.
        assertFalse(tracks().requireView().findViewById<View>(R.id.vheader).isShown)
        // Both rows show at once, each one row: the title beside the picture, at its height.
        val rows = listOf("One", "Two").map { t -> (0 until list().childCount).map { list().getChildAt(it) }.first { t in StartApp.texts(it) } }
        fun View.at() = IntArray(2).also { getLocationInWindow(it) }
        assertTrue(rows.all { row ->
            val (picture, title) = listOf(R.id.vimg, R.id.tv_name).map { row.findViewById<View>(it) }
            row.getGlobalVisibleRect(Rect()) && title.at()[0] >= picture.at()[0] + picture.width && title.at()[1] < picture.at()[1] + picture.height
        })
        tapRow(list(), "One")

        assertTrue(queues.single().contains("<ListName>napster top tracks</ListName>"))
        assertEquals(listOf(1), queueStarts)
    }

    @Test
    fun theNapsterBannersPostOpensWithItsTextRelatedAlbumAndRelatedPostWhichOpensToo() {
        served["/v1/posts?"] = """[{"id":"P1","name":"Blue notes","date":1699963200000},{"id":"P2","name":"Green notes"},{"id":"P3","name":"Red notes"}]"""
        served["/posts/P1?"] = """{"id":"P1","name":"Blue notes","content":[{"mediaType":"WEB","content":"A week of blue notes."}],
            "albums":[{"id":"Alb.1"}],"related":[{"id":"P2"}]}"""
        served["/posts/P2?"] = """{"id":"P2","name":"Green notes","content":[{"mediaType":"WEB","content":"Green text."}]}"""
        served["/albums/Alb.1?"] = """{"id":"Alb.1","name":"Blue Train","artist":{"name":"Trane"}}"""
        val main = openService("Napster", napster).page()
        assertTrue(until { main.text(R.id.featured_title) == "Blue notes" })
        main.tap(R.id.featured_title)
        val post = main.top()
        assertEquals("FragRhapsodyPostDetail", post.javaClass.simpleName)
        assertTrue(until { "Green notes" in StartApp.texts(post.requireView()) })
        val shown = StartApp.texts(post.requireView())
        assertTrue(shown.toString(), listOf("Blue notes", "A week of blue notes.", "Blue Train").all { it in shown })
        assertTrue(post.text(R.id.post_date).contains("2023"))

        tapRow(post.requireView().findViewById(R.id.vlist_related_post), "Green notes")
        assertTrue(until { "Green text." in StartApp.texts(main.top().requireView()) })
    }

    @Test
    fun aNapsterPostWhoseLinkTextHoldsADollarSignShowsThatText() {
        served["/v1/posts?"] = """[{"id":"P1","name":"Blue notes"}]"""
        served["/posts/P1?"] = """{"id":"P1","name":"Blue notes","content":[{"mediaType":"WEB","content":"Hear [Ke${'$'}ha](Art.5) now."}]}"""
        val main = openService("Napster", napster).page()
        assertTrue(until { main.text(R.id.featured_title) == "Blue notes" })
        main.tap(R.id.featured_title)
        val post = main.top()
        assertTrue(until { StartApp.texts(post.requireView()).any { "Ke${'$'}ha" in it } })
    }

    @Test
    fun aNapsterAlbumsTrackTappedOnItsPageGoesToTheSpeakersPlayQueue() {
        val main = openService("Napster", napster).page()
        // An album as the pages' album rows hold it, opened the way a row's tap opens it.
        val album = Album().apply {
            id = "Alb.9"; name = "Blue Train"
            tracks = listOf(Tracks().apply { id = "Tra.1"; name = "One" }, Tracks().apply { id = "Tra.2"; name = "Two" })
        }
        val detail = FragRhapsodyAlbumDetail().apply { setAlbum(album) }
        FragmentTabUtils.addFragment(main, detail, true)
        idle()
        val list = detail.requireView().findViewById<PTRListView>(R.id.vlist).refreshableView
        list.performItemClick(null, list.headerViewsCount + 1, 0)
        idle()

        val queue = queues.single()
        assertTrue(queue, queue.contains("<ListName>Blue Train</ListName>") && queue.contains("<SourceName>Rhapsody</SourceName>")
            && queue.contains("/albums/Alb.9/tracks") && queue.contains("<Login_username>ann</Login_username>"))
        val played = LPSourceCacheManager.getInstance().selectMusicWithDirectoryName("Recently played", "favorite").map { it.headerTitle }
        assertTrue(played.toString(), "Blue Train" in played)
    }

    /** An album's page with a track as the host's track rows hold it (with its album and artist), and its track's more menu. */
    private fun aTracksMoreMenu(): DlgSongOptions {
        val main = openService("Napster", napster).page()
        val album = Album().apply { id = "Alb.9"; name = "Blue Train" }
        album.tracks = listOf(Tracks().apply { id = "Tra.1"; name = "One"; this.album = album; artist = Artist().apply { name = "Trane" } })
        val detail = FragRhapsodyAlbumDetail().apply { setAlbum(album) }
        FragmentTabUtils.addFragment(main, detail, true)
        idle()
        val list = detail.requireView().findViewById<PTRListView>(R.id.vlist).refreshableView
        list.adapter.getView(list.headerViewsCount, null, list).findViewById<View>(R.id.item_more).performClick()
        return shadowOf(detail.requireActivity().application).latestPopupWindow as DlgSongOptions
    }

    @Test
    fun aNapsterTracksMoreMenuAddsItToTheAccountsFavourites() {
        val menu = aTracksMoreMenu()
        // The menu offers "Add to Favorites" once the host's favourite check has failed.
        val options = menu.contentView.findViewById<ListView>(R.id.vlist)
        val rows = { (options.adapter as DlgSongOptionAdapter).optionList }
        assertTrue(until { asked("/me/favorites/status?ids=Tra.1") && rows().any { it.option_Type == 7.toByte() } })
        options.performItemClick(null, rows().indexOfFirst { it.option_Type == 7.toByte() }, 0)
        idle()

        assertTrue(synchronized(requests) { requests.any { it.method == "POST" && it.url.toString().startsWith("https://api.napster.com/v1/me/favorites") } })
    }

    @Test
    fun aNapsterTracksMoreMenuShowsNoAppFavouriteSection() {
        // The menu's section for the app's own favourites (its title and row) shows only on the pages that ask for it; Napster's do not.
        val menu = aTracksMoreMenu()
        assertTrue(menu.isShowing)
        val shown = StartApp.texts(menu.contentView)
        assertTrue(shown.toString(), "Cancel" in shown && "V title wiim" !in shown)
        // It reads the song's title, then the options at full width, then Cancel, all on the phone's page.
        idle()
        fun at(id: Int) = menu.contentView.findViewById<View>(id).let { v -> IntArray(2).also { v.getLocationInWindow(it) } + v.width + v.height }
        val (title, options, cancel) = listOf(R.id.vtitle_u, R.id.vlist, R.id.btn_cancel).map(::at)
        assertTrue("${title.toList()} ${options.toList()} ${cancel.toList()}", title[1] < options[1] && options[1] < cancel[1]
            && options[0] == 0 && options[2] == menu.contentView.width && cancel[1] + cancel[3] <= menu.contentView.rootView.height
            && cancel[3] >= 48 * menu.contentView.resources.displayMetrics.density)
    }

    @Test
    fun iHeartRadiosForYouAsksTheHostForTheAccountsPicksAndClosesItsWaitOnTheFailure() {
        val main = openService("iHeartRadio", iHeart).page()
        assertEquals("NFragPrivateMainContent", main.javaClass.simpleName)
        assertTrue(asked("/api/v2/recs/77?offset=0&limit=100"))
        assertTrue(until { waitsClosed() })
        // The picks' grid starts at the top of the tab's page: no empty band over it.
        val forYou = main.childFragmentManager.findFragmentById(R.id.container)!!.requireView()
        assertEquals(forYou.paddingTop, forYou.findViewById<View>(R.id.vgrid).top)
    }

    @Test
    fun iHeartRadiosSlideMenuOpensLiveRadioWhoseGenreMenuListsEachGenreAndAPickListsItsStations() {
        served["/liveRadioGenres"] = """{"values":[{"id":"2","name":"Jazz"},{"id":"3","name":"Rock"}]}"""
        served["/liveStations?genreName=Jazz"] = """{"values":[{"id":"2001","name":"Jazz FM","description":"Jazz"}]}"""
        served["/liveStations?genreName=Rock"] = """{"values":[{"id":"3001","name":"Rock FM","description":"Rock"}]}"""
        val main = openService("iHeartRadio", iHeart).page()
        main.tap(R.id.viv_slidemenu)
        tapRow(main.requireView().findViewById<PTRListView>(R.id.vcombox_list).refreshableView, "Live Radio")
        val live = main.top()
        assertEquals("IHeartRadioLiveRadio", live.javaClass.simpleName)
        assertTrue(until { "Jazz FM" in StartApp.texts(live.requireView()) })

        live.tap(R.id.pull_down)
        val genres = shadowOf(ApplicationProvider.getApplicationContext<Application>()).latestPopupWindow.contentView
            .findViewById<PTRListView>(R.id.vcombox_list).refreshableView
        assertTrue("Jazz" in StartApp.texts(genres))
        tapRow(genres, "Rock")
        assertTrue(until { "Rock FM" in StartApp.texts(live.requireView()) })
    }

    @Test
    fun anIHeartRadioSearchSendsTheTypedKeyword() {
        val main = openService("iHeartRadio", iHeart).page()
        main.tap(R.id.vmore)
        val search = main.top()
        assertEquals("IHeartRadioSearch", search.javaClass.simpleName)
        // The search box (the list's first row after its pull header row) opens the search dialog, where the keyword is typed.
        val list = search.requireView().findViewById<PTRListView>(R.id.vlist).refreshableView
        val box = list.adapter.getView(1, null, list)
        box.performClick()
        val dialog = shadowOf(search.requireActivity().application).latestPopupWindow.contentView
        dialog.findViewById<EditText>(R.id.vsearch_inputer).setText("rock")
        dialog.findViewById<View>(R.id.vsearch).performClick()
        idle()

        assertTrue(asked("/api/v2/search/stations?keywords=rock"))
        assertEquals("rock", box.findViewById<TextView>(R.id.search_key).text.toString())
        assertTrue(until { waitsClosed() })

        // The result tabs over the list (its row after the search box) and pinned over the page read Stations, the list
        // shown, as checked from the first search, which went out once.
        val tabs = list.adapter.getView(2, null, list).findViewById<ViewGroup>(R.id.radiogroup)
        val pinned = search.requireView().findViewById<ViewGroup>(R.id.include_5_radiobutton)
        assertTrue(listOf(tabs, pinned).all { it.findViewById<RadioButton>(R.id.radio_one).isChecked })
        assertEquals(1, synchronized(requests) { requests.count { it.url.toString().contains("/search/stations") } })
        // Artists tapped, each tab's words read on its own background (WCAG's 4.5:1), and the chosen tab's words in
        // another colour than the others'.
        tabs.findViewById<View>(R.id.radio_two).performClick()
        idle()
        val looks = (0 until 4).map { tabs.getChildAt(it) as RadioButton }
            .map { Triple(it.isChecked, it.currentTextColor, (it.background.current as GradientDrawable).color!!.defaultColor) }
        assertTrue(looks.toString(), looks.all { ColorUtils.calculateContrast(it.second, it.third) >= 4.5 })
        val (chosen, others) = looks.partition { it.first }
        assertTrue(looks.toString(), chosen.size == 1 && others.none { it.second == chosen[0].second })
    }

    @Test
    fun anIHeartRadioStationTappedInTheSearchGoesToTheSpeakersPlayQueue() {
        val main = openService("iHeartRadio", iHeart).page()
        main.tap(R.id.vmore)
        val search = main.top()
        val rows = (search.requireView().findViewById<PTRListView>(R.id.vlist).refreshableView.adapter as HeaderViewListAdapter).wrappedAdapter as IHeartRadioBaseAdapter
        val station = SearchStationItem().apply { id = "1165"; name = "Rock FM" }
        @Suppress("UNCHECKED_CAST")
        (rows.onItemClickListener as IHeartRadioBaseAdapter.OnItemClickListener<SearchStationItem>).onItemClicked(0, listOf(station))
        idle()

        val queue = queues.single()
        assertTrue(queue, queue.contains("<ListName>Rock FM</ListName>") && queue.contains("<SourceName>iHeartRadio</SourceName>")
            && queue.contains("/liveStations/1165") && queue.contains("<Login_username>ann</Login_username>"))
    }

    @Test
    fun iHeartRadiosMyStationsTabAsksTheHostForTheAccountsFavouritesAndAStationsMoreMenuAddsOne() {
        val main = openService("iHeartRadio", iHeart).page()
        main.requireView().findViewById<android.widget.RadioButton>(R.id.radio_two).performClick()
        idle()
        val tab = main.childFragmentManager.findFragmentById(R.id.container)!!
        assertEquals("IHeartRadioMyStations1", tab.javaClass.simpleName)
        assertTrue(asked("/api/v2/profile/77/favorites?limit=999&offset=0"))
        assertTrue(asked("/api/v2/profile/77/recents"))
        assertTrue(until { waitsClosed() })
        val rows = tab.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.vlist).adapter as com.galsaza.adapter.newiheartradio.IHeartRadioMyStationsAdapter1
        assertEquals(0, rows.itemCount)

        // A recent live station as the tab's rows hold it, handed to its row's more button; then "add to favourites".
        val recent = com.galsaza.model.newiheartradio.model.RecentItem().apply { id = "1165"; title = "Rock FM"; type = "LR"; radioType = "LIVE" }
        val row = com.galsaza.model.newiheartradio.model.MyStationItem(3, com.galsaza.model.newiheartradio.model.IHeartRadioAlbumInfo.convert(recent), 0)
        @Suppress("UNCHECKED_CAST")
        (rows.onItemMoreClickListener as com.galsaza.adapter.newiheartradio.IHeartRadioMyStationsAdapter1.OnItemMoreClickListener<Any>).onItemcMoreClicked(row)
        idle()
        val options = shadowOf(tab.requireActivity().application).latestPopupWindow.contentView.findViewById<android.widget.ListView>(R.id.vlist)
        // The menu's option reads its words (its array names the string the menu looks up).
        assertEquals(listOf("Add to favorites"), (options.adapter as com.galsaza.adapter.DlgSongOptionAdapter).optionList.map { it.strTitle })
        options.performItemClick(null, (options.adapter as com.galsaza.adapter.DlgSongOptionAdapter).optionList.indexOfFirst { it.option_Type.toInt() == 1 }, 0)
        idle()
        assertTrue(asked("/api/v2/profile/77/favorites/LR/1165"))
    }

    @Test
    fun napstersSignInPageReadsItsWords() {
        val login = openService("Napster", """{"msg":"not login"}""").page()
        assertEquals("Napster Login", login.text(R.id.vtitle))
        assertEquals("Email Username", login.requireView().findViewById<EditText>(R.id.et_username).hint.toString())
        assertEquals("Password", login.requireView().findViewById<EditText>(R.id.et_passwd).hint.toString())
        assertEquals("Login", login.text(R.id.vconfirm))
    }

    @Test
    fun iHeartRadiosSignInPageHintsReadWords() {
        val index = openService("iHeartRadio", """{"msg":"not login"}""").page()
        index.tap(R.id.btn_log_in)
        val login = index.top()
        assertEquals("Email Address", login.requireView().findViewById<EditText>(R.id.iheart_accont_edit).hint.toString())
        assertEquals("Password", login.requireView().findViewById<EditText>(R.id.iheart_password_edit).hint.toString())
    }

    @Test
    fun aTrackRemovedFromNapstersMyMusicIsReportedNoLongerSaved() {
        // The speaker plays Napster track Tra.1; the host accepts its removal from the account's library.
        item.devInfoExt.albumInfo = RhapsodyAlbumInfo().apply { TrackId = "Tra.1" }
        item.devInfoExt.setDlnaTrackSource("Rhapsody")
        served["/me/library/tracks/Tra.1"] = "{}"
        val manager = NapsterPlayMoreManager.getInstance().apply { setCurrentDevice(item) }
        var saved: Boolean? = null
        manager.RemoveFromMyMusic(object : MoreCallBack {
            override fun onSuccess(b: Boolean) { saved = b }
            override fun onFail(throwable: Throwable) { throw AssertionError(throwable) }
        })
        assertTrue(until { saved != null })
        assertEquals(false, saved)
    }
}
