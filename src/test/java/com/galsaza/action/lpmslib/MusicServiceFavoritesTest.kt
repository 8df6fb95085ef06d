package com.galsaza.action.lpmslib

import com.galsaza.action.lpmsdblib.LPSourceCacheManager
import com.zentalia.app.LPMSConfig
import com.zentalia.linkplaytuneinsdk.bean.TuneInPlayItem
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.zentalia.lpmsdbkit.LPDBManager
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Keeping a service's station or song among the favourites from a speaker's dashboard: the pages hand the app's
 * helper the list they show (here a TuneIn station as the pages build it, since the service's host is not here), and
 * the helper keeps it in the app's own store (greenDAO over SQLite), where the pages' favourite button reads it back.
 */
@RunWith(RobolectricTestRunner::class)
class MusicServiceFavoritesTest : MusicServiceDashboard() {

    private fun station(id: String, type: Int) = LPPlayMusicList().apply {
        account = LPAccount().apply { source = "newTuneIn"; userId = "ann" }
        header = LPPlayHeader().apply { headTitle = "Jazz $id"; headId = id; headType = type }
        list = listOf(TuneInPlayItem().apply { trackId = id; trackName = "Jazz $id"; trackUrl = "http://opml.radiotime.com/Tune.ashx?id=$id" })
    }

    /** The store (one database for the whole run) keeps nothing of this case for the next. */
    @After
    fun clearFavourites() = listOf("Station", "Liked songs").forEach { LPDBManager.getInstance().clearDirectory(it, "favorite") }

    @Test
    fun aStationIsAFavouriteUntilRemovedAndASongIsALikedSong() {
        openService("TuneIn", """{"username":"ann"}""")
        val station = station("favourite-station", 6)
        val helper = LPMSConfig.sLPMSHelper

        assertFalse(helper.isFavorited(station))
        helper.addToFavorite(station)
        assertTrue(helper.isFavorited(station))
        helper.removeFromFavorite(station)
        assertFalse(helper.isFavorited(station))

        val song = station("favourite-song", 5)
        helper.addToFavorite(song)
        val cache = LPSourceCacheManager.getInstance()
        assertTrue(cache.selectMusicIsCachePlayMusicList(song, "Liked songs", "favorite"))
        assertFalse(cache.selectMusicIsCachePlayMusicList(song, "Station", "favorite"))
    }
}
