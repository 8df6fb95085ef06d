/*
 * Sends one search query to every registered source manager and passes paging requests to the
 * single source the caller names. The source map is built lazily on first use. Local music is put
 * in and then taken out, so only the three streaming sources take part. Every source receives the
 * same callback object.
 */
package com.galsaza.action.unifiedsearch

import com.zentalia.lpmdpkit.LPPlaySourceType
import com.galsaza.action.unifiedsearch.callback.UnifiedSearchCallback
import com.galsaza.action.unifiedsearch.model.UnifiedSearchItem
import com.galsaza.action.unifiedsearch.source.iheartradio.IHeartRadioSearchManager
import com.galsaza.action.unifiedsearch.source.localmusic.LocalMusicSearchManager
import com.galsaza.action.unifiedsearch.source.napster.NapsterSearchManager
import com.galsaza.action.unifiedsearch.source.qobuz.QobuzSearchManager

object UnifiedSearchManager {
    val searchMap: HashMap<String, BaseSearchManager> by lazy {
        hashMapOf(
            "Qobuz" to QobuzSearchManager.instance,
            "iHeartRadio" to IHeartRadioSearchManager.instance,
            "Rhapsody" to NapsterSearchManager.instance,
            LPPlaySourceType.LP_LOCALMUSIC to LocalMusicSearchManager.instance
        ).apply {
            // After this removal the map holds only the Qobuz, iHeartRadio and Rhapsody keys, so
            // local music gets neither searches nor loadMore.
            this.remove(LPPlaySourceType.LP_LOCALMUSIC)
        }
    }

    fun search(searchItem: UnifiedSearchItem, callback: UnifiedSearchCallback) {
        searchMap.forEach {
            it.value.search(searchItem, callback)
        }
    }

    fun loadMore(sourceType: String?, startIndex: Int, callback: UnifiedSearchCallback) {
        if (sourceType.isNullOrEmpty()) {
            callback.onFailed(Throwable("sourceType empty"), "")
            return
        }
        // A source type with no manager in the map is dropped silently, and the callback is not
        // called.
        searchMap[sourceType]?.loadMore(startIndex, callback)
    }
}
