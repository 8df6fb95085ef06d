package com.galsaza.view.pagesmsccontent.qobuz

import android.widget.HeaderViewListAdapter
import androidx.fragment.app.Fragment
import com.galsaza.action.lpmslib.MusicServiceDashboard
import com.pulltorefresh.library.view.PTRListView
import com.quavorio.bar.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Qobuz's own pages, opened from its main page on a speaker's dashboard with a signed-in account: each asks Qobuz's
 * host for the account's content (none is reachable here) and stays open on the failed request.
 */
@RunWith(RobolectricTestRunner::class)
class QobuzPagesTest : MusicServiceDashboard() {

    private val user = """{"user":{"id":"7","username":"ann"},"user_auth_token":"tok"}"""

    private fun asked(path: String) = synchronized(requests) { requests.any { it.url.host == "www.qobuz.com" && it.url.encodedPath.endsWith(path) } }

    /** Taps row [position] of the main page's side menu (Search, Playlists, Favorites, Purchases, Streaming). */
    private fun Fragment.menu(position: Int): Fragment {
        val list = requireView().findViewById<PTRListView>(R.id.vcombox_list).refreshableView
        (list.adapter as HeaderViewListAdapter).wrappedAdapter.getView(position, null, list).performClick()
        idle()
        return top()
    }

    @Test
    fun mainPageAsksQobuzForItsNewReleases() {
        val main = openService("Qobuz", user).page()
        assertEquals("FragQobuzMainContent", main.javaClass.simpleName)
        assertTrue(asked("album/getFeatured"))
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
}
