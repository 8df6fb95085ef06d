/*
 * Fetches TuneIn favorites through the SDK manager and hands the caller one list from the result,
 * chosen by header type. One shared instance is reached through getInstance. getFavorite turns
 * away unsupported header types before any request is made. It then turns a null result, or a
 * result with no list for that type, into a failure. Paging is switched off, so a single call
 * delivers everything.
 */
package com.galsaza.action.lpmusiclibrary.source.tunein

import com.zentalia.linkplaytuneinsdk.LPMSTuneInManager
import com.zentalia.linkplaytuneinsdk.bean.TuneInFavoriteResult
import com.zentalia.linkplaytuneinsdk.callback.LPTuneInFavoriteDataCallback
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.action.lpmusiclibrary.FavoriteBaseManager
import com.galsaza.action.lpmusiclibrary.callback.LPMSFavoriteCallback

class TuneInFavoriteManager : FavoriteBaseManager() {
    companion object {
        private val instance = TuneInFavoriteManager()

        fun getInstance(): TuneInFavoriteManager {
            return instance
        }
    }

    /**
     * Returning false tells callers there is no further page, so one getFavorite call is the whole
     * list.
     */
    override fun loadMoreEnable(): Boolean {
        return false
    }

    override fun getFavorite(headerType: Int, callback: LPMSFavoriteCallback) {
        // Only these header layout types are supported for TuneIn favorites
        if (!arrayOf(3, 7, 4, 8).contains(headerType)) {
            // An unsupported type fails at once and the SDK is never asked, for example headerType
            // 5.
            callback.onFailed(Exception("error type"))
            return
        }
        LPMSTuneInManager.getInstance()
            .getFavoriteData(object : LPTuneInFavoriteDataCallback {
                override fun onSuccess(result: TuneInFavoriteResult?) {
                    if (result != null) {
                        val resultByType: LPPlayMusicList? = result.getResultByType(headerType)
                        if (resultByType != null) {
                            callback.onSuccess(resultByType)
                            return
                        }
                    }
                    // A null result and a type with no list both go through onFail, so they reach
                    // callback.onFailed just as an SDK error would.
                    onFail(Exception("error result"))
                }

                override fun onFail(e: Exception) {
                    callback.onFailed(e)
                }
            })
    }
}
