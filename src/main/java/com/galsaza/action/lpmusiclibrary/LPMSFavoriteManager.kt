/*
 * Sends a favorites request to every registered source manager and counts the sources that cannot
 * answer. getFavorite skips disabled sources and passes each success straight on, so the caller
 * may get one onSuccess per source. Paging calls go only to the manager named by the source key.
 */
package com.galsaza.action.lpmusiclibrary

import com.zentalia.app.LPMSConfig
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.action.lpmusiclibrary.callback.LPMSFavoriteCallback
import com.galsaza.action.lpmusiclibrary.source.amazonmusic.AmazonMusicFavoriteManager
import com.galsaza.action.lpmusiclibrary.source.iheartradio.IHeartRadioFavoriteManager
import com.galsaza.action.lpmusiclibrary.source.napster.NapsterFavoriteManager
import com.galsaza.action.lpmusiclibrary.source.qobuz.QobuzFavoriteManager
import com.galsaza.action.lpmusiclibrary.source.tidal.TidalFavoriteManager
import com.galsaza.action.lpmusiclibrary.source.tunein.TuneInFavoriteManager
import com.galsaza.app.ZentaliaApplication

object LPMSFavoriteManager {
    /**
     * Keys are the source names checked by isSourceDisabled and matched by loadMoreEnable and
     * loadMore; the map is built on first use.
     */
    private val favoriteMap: HashMap<String, FavoriteBaseManager> by lazy {
        hashMapOf(
            "Prime" to AmazonMusicFavoriteManager.getInstance(),
            "iHeartRadio" to IHeartRadioFavoriteManager.getInstance(),
            "Rhapsody" to NapsterFavoriteManager.getInstance(),
            "Qobuz" to QobuzFavoriteManager.getInstance(),
            "Tidal" to TidalFavoriteManager.getInstance(),
            "newTuneIn" to TuneInFavoriteManager.getInstance()
        )
    }

    fun getFavorite(headerType: Int, callback: LPMSFavoriteCallback) {
        val supportedSources =
            ZentaliaApplication.me.mSDKHelper.getSupportedSources(LPMSConfig.sContext)
        // Sized to all sources, so disabled sources and failed requests are both counted against
        // the full total.
        val counter = GetFavoriteErrorCounter(favoriteMap.size, callback)
        favoriteMap.forEach {
            if (ZentaliaApplication.me.mSDKHelper.isSourceDisabled(
                    it.key,
                    supportedSources
                )
            ) {
                // A disabled source counts as an error and is sent no request.
                counter.addErrorCount()
                return@forEach
            }

            it.value.getFavorite(headerType, object : LPMSFavoriteCallback {
                override fun onFailed(e: java.lang.Exception?) {
                    counter.addErrorCount()
                }

                override fun onSuccess(result: LPPlayMusicList?) {
                    // Results from different sources are not merged; each one reaches the caller
                    // by itself.
                    callback.onSuccess(result)
                }

            })
        }
    }

    fun loadMoreEnable(source: String?): Boolean {
        if (!source.isNullOrEmpty()) {
            // Null, empty or unknown keys all yield false.
            favoriteMap[source]?.let {
                return it.loadMoreEnable()
            }
        }

        return false
    }

    fun loadMore(source: String?, callback: LPMSFavoriteCallback) {
        if (!source.isNullOrEmpty()) {
            // A key that is not in the map calls nothing, so the callback never fires.
            favoriteMap[source]?.loadMore(callback)
                ?: return
        } else {
            callback.onFailed(Exception("sourceType empty"))
        }
    }
}
