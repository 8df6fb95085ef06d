package com.galsaza.view.pagesmsccontent.qobuz

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.HeaderViewListAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.galsaza.action.lpmsdblib.LPSourceCacheManager
import com.galsaza.action.unifiedsearch.callback.UnifiedSearchCallback
import com.galsaza.action.unifiedsearch.model.UnifiedSearchItem
import com.galsaza.action.unifiedsearch.model.UnifiedSearchResponseItem
import com.galsaza.action.unifiedsearch.source.qobuz.QobuzSearchManager
import com.galsaza.model.local_music.MainItem
import com.quavorio.music.service.MusicServiceProvider
import com.galsaza.action.lpmslib.MusicServiceDashboard
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.GsonCore
import com.galsaza.adapter.qobuz.QobuzSeeAllAlbumsAdapter
import com.galsaza.adapter.qobuz.QobuzSeeAllArtistsAdapter
import com.galsaza.model.qobuz.QobuzBaseItem
import com.galsaza.model.qobuz.newrelease.NewReleaseDetailTracks
import com.galsaza.model.qobuz.search.SearchAlbumsItem
import com.galsaza.model.qobuz.search.SearchArtistsItem
import com.galsaza.view.dlg.DlgInput
import com.galsaza.view.pagesmsccontent.qobuz.detail.FragQobuzDetail
import com.galsaza.view.pagesmsccontent.qobuz.detail.QobuzDetailAdapter
import com.pulltorefresh.library.view.PTRListView
import com.quavorio.bar.app.R
import com.quavorio.wordsOverThePage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * Qobuz's own pages, opened from its main page on a speaker's dashboard with a signed-in account: each asks Qobuz's
 * host for the account's content (none is reachable here) and stays open on the failed request. Where a page's rows
 * are what Qobuz answered, a case gives the page the rows as it holds them and taps one.
 */
@RunWith(RobolectricTestRunner::class)
class QobuzPagesTest : MusicServiceDashboard() {

    /** The recently played (kept on this device for the whole run) keep nothing of a case. */
    @After
    fun forgetPlays() = with(LPSourceCacheManager.getInstance()) {
        selectMusicWithDirectoryName("Recently played", "favorite").forEach {
            removeMusicWithPlayMusicList(GsonCore.fromJson(it.musicItemData, LPPlayMusicList::class.java), "Recently played", "favorite")
        }
    }

    private val user = """{"user":{"id":"7","username":"ann"},"user_auth_token":"tok"}"""

    /** Whether the app has sent Qobuz's host a request for [path] holding [query] (waiting a while for its threads). */
    private fun asked(path: String, query: String = ""): Boolean {
        val sent = { synchronized(requests) { requests.any { it.url.host == "www.qobuz.com" && it.url.encodedPath.endsWith(path) && it.url.toString().contains(query) } } }
        until(sent)
        return sent()
    }

    /** Taps row [position] of the main page's side menu (Search, Playlists, Favorites, Purchases, Streaming). */
    private fun Fragment.menu(position: Int): Fragment {
        tapRow(requireView().findViewById<PTRListView>(R.id.vcombox_list).refreshableView, position)
        return top()
    }

    /** Taps row [position] of [list], on the row's own view. */
    private fun tapRow(list: ListView, position: Int) {
        rows(list).getView(position, null, list).performClick()
        idle()
    }

    /** [v] and every view inside it. */
    private fun all(v: View): Sequence<View> = sequenceOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { all(g.getChildAt(it)) } } ?: emptySequence())

    /** Taps the page's own view [id] (the pages of its tabs, shown inside it, hold views of the same ids). */
    private fun Fragment.tapOwn(id: Int) {
        all(requireView()).filter { it.id == id && FragmentManager.findFragment<Fragment>(it) === this }.maxBy { it.hasOnClickListeners() }.performClick()
        idle()
    }

    /** The page's enter animation has ended (Robolectric draws no frames, so none runs): the page starts its loading. */
    private fun Fragment.shown() = apply { (this as FragQobuzBase).onFragAnimationEnd(); idle() }

    /** Runs the app's time until [done] holds, for up to ~30 s of real time (the failed requests come back on the app's threads). */
    private fun until(done: () -> Boolean) = repeat(60) { if (!done()) idle() }

    private fun rows(list: ListView) = list.adapter.let { if (it is HeaderViewListAdapter) it.wrappedAdapter else it } as BaseAdapter

    /** Opens the tab [tab] of the favourites page, whose rows hold [item] as Qobuz answered it, and taps that row. */
    private fun favourite(tab: Int, item: QobuzBaseItem): Fragment {
        val favourites = openService("Qobuz", user).page().menu(2)
        favourites.tapOwn(tab)
        val page = favourites.childFragmentManager.fragments.single { it.isVisible }
        val list = page.requireView().findViewById<PTRListView>(R.id.vlist).refreshableView
        when (val rows = rows(list)) {
            is QobuzSeeAllAlbumsAdapter -> rows.setCurrList(mutableListOf(item))
            is QobuzSeeAllArtistsAdapter -> rows.setCurrList(mutableListOf(item))
        }
        tapRow(list, 0)
        return page.top().shown()
    }

    @Test
    fun mainPageAsksQobuzForItsNewReleases() {
        val main = openService("Qobuz", user).page()
        assertEquals("FragQobuzMainContent", main.javaClass.simpleName)
        assertTrue(asked("album/getFeatured"))
    }

    @Test
    fun theMenuIconOpensTheMenuWithItsList() {
        val main = openService("Qobuz", user).page()
        val list = main.requireView().findViewById<View>(R.id.vcombox_list)
        assertFalse(list.isShown)
        main.tapOwn(R.id.viv_slidemenu)
        assertTrue(list.isShown)
    }

    @Test
    fun playlistsOpenFromTheMenuAndAskQobuzForTheAccountsPlaylists() {
        val page = openService("Qobuz", user).page().menu(1)
        assertEquals("FragOptionsPlaylist", page.javaClass.simpleName)
        assertTrue(asked("playlist/getUserPlaylists"))
        assertTrue(page.isResumed)
    }

    @Test
    fun favouritesOpenFromTheMenuAndAskQobuzForTheAccountsFavourites() {
        val page = openService("Qobuz", user).page().menu(2)
        assertEquals("FragQobuzFavorites", page.javaClass.simpleName)
        assertTrue(asked("favorite/getUserFavorites"))
        assertTrue(page.isResumed)
    }

    @Test
    fun purchasesOpenFromTheMenuAndAskQobuzForTheAccountsPurchases() {
        val page = openService("Qobuz", user).page().menu(3)
        assertEquals("FragQobuzPurchases", page.javaClass.simpleName)
        assertTrue(asked("purchase/getUserPurchases"))
        assertTrue(page.isResumed)
    }

    @Test
    fun aSearchSendsTheTypedKeywordToQobuzAndShowsNoMatchForIt() {
        val search = openService("Qobuz", user).page().menu(0)
        assertEquals("FragQobuzSearchMain", search.javaClass.simpleName)
        tapRow(search.requireView().findViewById<PTRListView>(R.id.vlist).refreshableView, 0) // the search box row
        val box = popup()!!.contentView
        val field = box.findViewById<EditText>(R.id.vsearch_inputer)
        field.setText(" blue train ")
        // The typed words show in a wide box at the popup's top.
        val at = IntArray(2).also { field.getLocationInWindow(it) }
        assertTrue(field.isShown && field.width > box.width / 2 && field.height >= 40 * box.resources.displayMetrics.density && at[1] < box.height / 4)
        box.findViewById<View>(R.id.vsearch).performClick()
        assertTrue(asked("catalog/search", "query=blue+train&"))
        val empty = search.requireView().findViewById<TextView>(R.id.vemptyHint)
        until { empty.visibility == View.VISIBLE }
        assertEquals(String.format(string(R.string.qobuz_No_matching_results_for_______), "blue train"), empty.text.toString())
    }

    @Test
    fun aSearchShowsItsTrackRowsInViewUnderTheSearchRowAndATappedOnePlaysOnTheSpeaker() {
        served["catalog/search"] = """{"query":"blue","tracks":{"total":2,"items":[""" + (1..2).joinToString(",") {
            """{"id":$it,"title":"Blue $it","duration":200,"displayable":true,"streamable":true,"performer":{"name":"Ann"},"album":{"id":"a$it","title":"Album $it","image":{"small":"","large":""},"artist":{"name":"Ann"}}}"""
        } + "]}}"
        val search = openService("Qobuz", user).page().menu(0)
        val list = search.requireView().findViewById<PTRListView>(R.id.vlist).refreshableView
        tapRow(list, 0)
        popup()!!.contentView.run { findViewById<EditText>(R.id.vsearch_inputer).setText("blue"); findViewById<View>(R.id.vsearch).performClick() }
        until { list.childCount > 2 }
        val rows = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.getGlobalVisibleRect(android.graphics.Rect()) }
        rows.single { it.findViewById<TextView>(R.id.vtxt1)?.text == "Blue 2" }.performClick()
        idle()
        assertTrue(queues.single().contains("<SourceName>Qobuz</SourceName>"))
        assertEquals(listOf(2), queueStarts)
    }

    @Test
    fun theSearchsLoadMoreAsksQobuzForTheLastPartOfTheResults() {
        // Qobuz holds 120 tracks for the keyword and answers 50 at a time.
        served["catalog/search"] = """{"query":"harbour","tracks":{"total":120,"items":[""" + (1..50).joinToString(",") {
            """{"id":$it,"title":"Harbour $it","duration":200,"displayable":true,"streamable":true,"performer":{"name":"Ann"},"album":{"id":"a$it","title":"Album $it","image":{"small":"","large":""},"artist":{"name":"Ann"}}}"""
        } + "]}}"
        openService("Qobuz", user)
        // Qobuz is switched on in the speaker's service list, as the search's sources are.
        val qobuz = MainItem().apply { Key = 27; bOpen = true }
        MusicServiceProvider.saveSourceStatus(qobuz)
        try {
            val answers = java.util.Collections.synchronizedList(mutableListOf<UnifiedSearchResponseItem>())
            val failures = java.util.Collections.synchronizedList(mutableListOf<Throwable>())
            val callback = object : UnifiedSearchCallback {
                override fun onSuccess(result: UnifiedSearchResponseItem) { answers += result }
                override fun onFailed(e: Throwable, sourceType: String) { failures += e }
            }
            QobuzSearchManager.instance.search(UnifiedSearchItem("harbour", 5, item.uuid), callback)
            until { answers.isNotEmpty() || failures.isNotEmpty() }
            assertEquals("$failures", listOf(50), answers.map { it.lpPlayMusicList?.list?.size })
            // The list shows 100 of the 120 tracks: the next page asks Qobuz for the last 20.
            QobuzSearchManager.instance.loadMore(100, callback)
            assertTrue(asked("catalog/search", "offset=100&"))
            until { answers.size > 1 || failures.isNotEmpty() }
            assertEquals("$failures", listOf("", ""), answers.map { it.message })
        } finally {
            MusicServiceProvider.saveSourceStatus(qobuz.apply { bOpen = false })
        }
    }

    @Test
    fun theGenresPageAsksQobuzForItsGenresAndKeepsNoChoiceOfNone() {
        val main = openService("Qobuz", user).page()
        main.tapOwn(R.id.vmore)
        val intent: Intent = shadowOf(main.requireActivity()).nextStartedActivity
        assertEquals(3, intent.getIntExtra("QobuzGenresActivity genre type", 0))
        val genres = Robolectric.buildActivity(QobuzGenresActivity::class.java, intent).setup()
        try {
            assertTrue(asked("genre/list"))
            // With no genres come back, Confirm saves nothing and the page stays open.
            genres.get().findViewById<View>(R.id.vconfirm).performClick()
            idle()
            assertFalse(genres.get().isFinishing)
        } finally {
            genres.pause().stop().destroy()
        }
    }

    @Test
    fun theFavouriteTracksShowSeveralRowsInViewAndATappedOneGoesToTheSpeakersPlayQueue() {
        served["offset=0&limit=100&type=tracks"] = """{"tracks":{"items":[""" + (1..5).joinToString(",") {
            """{"id":$it,"title":"Track $it","duration":200,"displayable":true,"streamable":true,"performer":{"name":"Ann"},"album":{"id":"a$it","title":"Album $it","image":{"small":"","large":""},"artist":{"name":"Ann"}}}"""
        } + "]}}"
        val favourites = openService("Qobuz", user).page().menu(2)
        favourites.tapOwn(R.id.radio_two)
        val page = favourites.childFragmentManager.fragments.single { it.isVisible }
        val list = page.requireView().findViewById<PTRListView>(R.id.vlist).refreshableView
        until { list.childCount > 1 }
        val rows = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.getGlobalVisibleRect(android.graphics.Rect()) }
        val names = rows.mapNotNull { it.findViewById<TextView>(R.id.vtxt1)?.text?.toString() }
        assertTrue("$names", names.containsAll(listOf("Track 1", "Track 2", "Track 3")))
        rows.single { it.findViewById<TextView>(R.id.vtxt1)?.text == "Track 3" }.performClick()
        idle()
        assertTrue(queues.single().contains("<SourceName>Qobuz</SourceName>"))
        assertEquals(listOf(3), queueStarts)
    }

    @Test
    fun aTrackOfAFavouriteAlbumGoesToTheSpeakersPlayQueue() {
        val album = favourite(R.id.radio_one, SearchAlbumsItem().apply { id = "4711"; title = "Blue Train"; artist_name = "Ann" })
        assertEquals("FragQobuzDetail", album.javaClass.simpleName)
        assertTrue(asked("album/get", "4711"))
        val empty = album.requireView().findViewById<TextView>(R.id.empty_dec)
        until { empty.visibility == View.VISIBLE }
        assertEquals(string(R.string.qobuz_No_Results), empty.text.toString())

        // The album's tracks as the page holds them once Qobuz has answered; its play button starts the first.
        (album as FragQobuzDetail).onComplete(listOf(QobuzDetailAdapter.QobuzDetailData().apply {
            data = mutableListOf(NewReleaseDetailTracks().apply { id = "1"; title = "Moment"; displayable = true; streamable = true })
        }))
        idle()
        // The album's name stands in the page's upper part, and no placeholder info shows.
        val header = album.requireView().findViewById<CollapsingToolbarLayout>(R.id.lpms_detail_collapsing_toolbar)
        val top = IntArray(2).also { header.getLocationInWindow(it) }[1]
        assertTrue(header.title == "Blue Train" && top + header.expandedTitleMarginTop < album.requireView().rootView.height * 3 / 4)
        assertTrue(listOf(R.id.lpms_detail_info1, R.id.lpms_detail_info2).none { album.requireView().findViewById<View>(it).isShown })
        album.tap(R.id.lpms_detail_menu_play)
        val queue = queues.single()
        assertTrue(queue, queue.contains("<ListName>Blue Train</ListName>") && queue.contains("<SourceName>Qobuz</SourceName>") && queue.contains("4711"))
        assertEquals("Blue Train", LPSourceCacheManager.getInstance().selectMusicWithDirectoryName("Recently played", "favorite").single().headerTitle)
    }

    @Test
    fun anAlbumShowsItsTracksOneRowEachUnderItsFoldedHeaderWithNoPlaceholderAndATouchedTrackPlays() {
        served["album/get?album_id=4711"] = """{"id":"4711","title":"Blue Train","tracks_count":4,"genre":{"id":"112","name":"Jazz"},"artist":{"id":"9","name":"Ann"},"tracks":{"items":[""" +
            (1..4).joinToString(",") { """{"id":"$it","title":"Track $it","duration":200,"displayable":true,"streamable":true,"performer":{"name":"Ann"}}""" } + "]}}"
        served["getFeatured?genre_ids=112&"] = """{"albums":{"items":[""" +
            (1..4).joinToString(",") { """{"id":"s$it","title":"Similar $it","artist":{"name":"Bob"},"image":{"small":"","large":""}}""" } + "]}}"
        val album = favourite(R.id.radio_one, SearchAlbumsItem().apply { id = "4711"; title = "Blue Train"; artist_name = "Ann" })
        val page = album.requireView()
        val dp = page.resources.displayMetrics.density
        fun rect(v: View) = IntArray(2).also { v.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
        /** The shown titles starting with [prefix], each with its row: the view a list holds. */
        fun items(prefix: String) = all(page).filterIsInstance<TextView>().filter { it.id == R.id.item_qobuz_title && it.isShown && it.text.startsWith(prefix) }
            .sortedBy { it.text.toString() }.map { title -> generateSequence<View>(title) { it.parent as? View }.first { it.parent is RecyclerView } to title }.toList()
        fun placeholders() = all(page).filterIsInstance<TextView>().filter { it.isShown && it.text.startsWith("Qobuz ") }.map { it.text.toString() }.toList()
        until { items("Track ").size == 4 && items("Similar ").isNotEmpty() }

        // As the album opens, its disc, tracks and time lines stand one text line high like its genre line (which has no icon),
        // their icons no taller than the text: the header stays short enough to leave the first tracks under it.
        val genre = page.findViewById<TextView>(R.id.lpms_detail_info)
        for (info in listOf(R.id.lpms_detail_subtitle, R.id.lpms_detail_subtitle1, R.id.lpms_detail_subtitle2).map { page.findViewById<TextView>(it) }) {
            val icon = info.compoundDrawables[0]!!.bounds.height()
            assertTrue("${info.text}: $icon px icon, ${info.height} px line", info.isShown && info.height <= genre.height && icon <= minOf(info.lineHeight, (24 * dp).toInt()))
        }

        // Folded, the header keeps the album's name readable: the play and shuffle pictures lie clear of its toolbar.
        page.findViewById<AppBarLayout>(R.id.lpms_detail_appbar).setExpanded(false, false)
        idle()
        val toolbar = rect(page.findViewById(R.id.lpms_detail_toolbar))
        for (id in listOf(R.id.lpms_detail_menu_shuffle, R.id.lpms_detail_menu_play)) {
            assertTrue(page.findViewById<View>(id).isShown && !Rect.intersects(toolbar, rect(page.findViewById(id))))
        }
        assertTrue(listOf(R.id.lpms_detail_menu_three, R.id.lpms_detail_menu_four).none { page.findViewById<View>(it).isShown })
        assertEquals(emptyList<String>(), placeholders())

        // Each track is one row of a list row's height holding its title, one under the other; three or more stand in the window.
        val tracks = items("Track ")
        assertEquals((1..4).map { "Track $it" }, tracks.map { it.second.text.toString() })
        tracks.forEach { (row, title) -> assertTrue(rect(row).contains(rect(title)) && row.height < 2 * 56 * dp) }
        assertTrue(tracks.zipWithNext().all { (a, b) -> rect(a.first).bottom <= rect(b.first).top })
        val under = rect(page.findViewById(R.id.lpms_detail_appbar)).bottom
        val inView = tracks.filter { (_, title) -> rect(title).let { it.top >= under && it.bottom <= page.rootView.height } }
        assertTrue("${inView.size} of ${tracks.size}", inView.size >= 3 && tracks[1] in inView)

        // A touch on the second track plays the album from it on the speaker.
        val second = rect(tracks[1].first)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            album.requireActivity().window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, second.exactCenterX(), second.exactCenterY(), 0))
        }
        idle()
        assertTrue(queues.single().contains("<SourceName>Qobuz</SourceName>"))
        assertEquals(listOf(2), queueStarts)

        // Further down, the similar albums show as cells of a cover with the album's name and artist, with no placeholder.
        val list = page.findViewById<RecyclerView>(R.id.lpms_detail_list)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        idle()
        val cells = items("Similar ")
        assertEquals((1..4).map { "Similar $it" }, cells.map { it.second.text.toString() })
        cells.forEach { (cell, title) ->
            assertTrue(rect(cell).contains(rect(title)) && cell.height < 300 * dp)
            assertEquals("Bob", cell.findViewById<TextView>(R.id.item_qobuz_subtitle).text.toString())
        }
        assertEquals(emptyList<String>(), placeholders())
    }

    /** A favourite album's only track, Moment by Ann: its row's more button opens its menu (shown whole once the favourite check failed). */
    private fun trackMenu(): Pair<Fragment, View> {
        served["album/get?album_id=4711"] = """{"id":"4711","title":"Blue Train","artist":{"id":"9","name":"Ann"},"tracks":{"items":[{"id":"1","title":"Moment","duration":200,"displayable":true,"streamable":true,"performer":{"name":"Ann"}}]}}"""
        val album = favourite(R.id.radio_one, SearchAlbumsItem().apply { id = "4711"; title = "Blue Train"; artist_name = "Ann" })
        until { all(album.requireView()).any { it.id == R.id.item_qobuz_more && it.isShown } }
        all(album.requireView()).single { it.id == R.id.item_qobuz_more && it.isShown }.performClick()
        until { popup()?.contentView?.findViewById<View>(R.id.qobuz_more_like)?.isShown == true }
        return album to popup()!!.contentView
    }

    @Test
    fun aTracksMoreMenuNamesQobuzAndReadsTopDownFromTheTrackToCancel() {
        val menu = trackMenu().second
        val rows = all(menu).filterIsInstance<TextView>().filter { it.isShown }.sortedBy { it.box().top }.toList()
        val words = rows.map { it.text.toString() }
        assertTrue("$words", words.none { it.startsWith("Qobuz more") || it.startsWith("ph_") })
        // Under the cover, the track, its artist, then Qobuz over its rows (Like shows once the check answered), Cancel last:
        // one under the other, all in the window.
        assertEquals(listOf("Moment", "Ann", "Qobuz", "Add to playlist", "Add to favorites", "View artist", "Cancel"), words)
        assertTrue((listOf(menu.findViewById<View>(R.id.qobuz_more_cover)) + rows).zipWithNext().all { (a, b) -> a.box().bottom <= b.box().top } && rows.last().box().bottom <= menu.height)
        rows.last().performClick()
        idle()
        assertFalse(popup()!!.isShowing)
    }

    @Test
    fun aFavouriteArtistsPageAsksQobuzAndItsBiographyOpensFromItsMenu() {
        val artist = favourite(R.id.radio_three, SearchArtistsItem().apply { id = "815"; name = "Ann" })
        assertEquals("FragQobuzDetail", artist.javaClass.simpleName)
        assertTrue(asked("artist/get", "artist_id=815") && asked("artist/getSimilarArtists", "artist_id=815"))

        artist.tap(R.id.lpms_detail_menu_two)
        assertTrue(asked("favorite/status", "815"))
        until { popup()?.isShowing == true } // the options sheet, once the favourite check failed
        val options = popup()!!.contentView.findViewById<ListView>(R.id.vlist)
        options.performItemClick(options.adapter.getView(1, null, options), 1, 1) // Biography
        idle()
        val intent: Intent = shadowOf(artist.requireActivity()).nextStartedActivity
        val biography = Robolectric.buildActivity(BiographyActivity::class.java, intent).setup()
        try {
            // Qobuz sent no biography, so the page shows none.
            assertEquals(string(R.string.qobuz_Biography), biography.get().findViewById<TextView>(R.id.vtitle).text.toString())
            assertEquals("", biography.get().findViewById<TextView>(R.id.vtxt1).text.toString())
        } finally {
            biography.pause().stop().destroy()
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aTrackGoesToANewPublicPlaylistNamedOnTheDialogsOwnCardAndChosenFromTheWholeSharingSheet() {
        val (album, menu) = trackMenu()
        menu.findViewById<View>(R.id.qobuz_more_add_playlist).performClick()
        idle()
        val page = album.top()
        assertEquals("FragAddPlaylist", page.javaClass.simpleName)
        // The new-playlist button shows its add icon, not the search word.
        val add = page.requireView().findViewById<Button>(R.id.vmore)
        assertFalse(add.text.toString(), add.text.contains(string(R.string.content_Search), ignoreCase = true))
        add.performClick()
        idle()

        // The name dialog's words, field and buttons lie on its own card, the typed name's white on a dark field.
        val dialog = ShadowDialog.getLatestDialog() as DlgInput
        val name = dialog.findViewById<EditText>(R.id.et_passwd).apply { setText("Road Trip") }
        idle()
        assertEquals(emptyList<String>(), dialog.window!!.decorView.wordsOverThePage())
        val field = Bitmap.createBitmap(name.width, name.height, Bitmap.Config.ARGB_8888).also { name.background.draw(Canvas(it)) }.getPixel(name.width - 2, name.height / 2)
        assertTrue(ColorUtils.calculateContrast(name.currentTextColor, field) >= 4.5)
        dialog.findViewById<View>(R.id.vconfirm).performClick()
        idle()

        // The sharing sheet holds its three choices in view; Public creates a public playlist of that name.
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        val rows = sheet.findViewById<ViewGroup>(R.id.vlinearlayout1).let { g -> (0 until g.childCount).map { g.getChildAt(it) as TextView } }
        assertEquals(listOf(R.string.qobuz_Private, R.string.qobuz_Public, R.string.qobuz_Collaborative).map(::string), rows.map { it.text.toString() })
        assertTrue(rows.all { it.isShown && !it.box().isEmpty && Rect(0, 0, sheet.width, sheet.height).contains(it.box()) })
        rows[1].performClick()
        assertTrue(asked("playlist/create", "name=Road+Trip&description=&is_public=1&is_collaborative=0&"))
    }
}
