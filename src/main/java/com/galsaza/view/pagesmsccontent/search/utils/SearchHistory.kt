/*
 * Wraps the search history stored by LPSourceCacheManager, reading its entries and adding,
 * removing or clearing them.
 */
package com.galsaza.view.pagesmsccontent.search.utils

import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmsdbkit.bean.ContentBean
import com.galsaza.action.lpmsdblib.LPSourceCacheManager
import com.galsaza.app.ZentaliaApplication

object SearchHistory {

    fun getCacheList(): MutableList<ContentBean> {
        val mutableListOf = mutableListOf<ContentBean>()
        // A null history directory yields an empty list; otherwise entries whose source the SDK
        // helper reports as disabled are dropped, and the rest keep their order.
        val selectSearchHistoryDirectory = LPSourceCacheManager.getInstance().selectSearchHistoryDirectory() ?: return mutableListOf
        selectSearchHistoryDirectory.items?.forEach {
            val disabled = ZentaliaApplication.me.mSDKHelper.isSourceDisabled(it.source, null)
            if (!disabled) {
                mutableListOf.add(it)
            }
        }
        return mutableListOf
    }

    fun addIntoSearchHistory(item: LPPlayMusicList?) {
        LPSourceCacheManager.getInstance().addToSearchHistory(item)
    }

    fun removeSearchHistory(item: LPPlayMusicList?) {
        LPSourceCacheManager.getInstance().removeFromSearchHistory(item)
    }

    fun clearSearchHistory() {
        LPSourceCacheManager.getInstance().clearSearchHistory()
    }
}
