/*
 * Loads one Amazon Music library category as favorites and pages through it. getFavorite checks
 * the type, stores that category's URL and fetches the first page. setNext turns the returned
 * header's nextPage into mNext, which loadMore fetches and then updates. The single shared
 * instance holds this state, so loadMore depends on an earlier getFavorite, and a later
 * getFavorite for another type replaces the paging position.
 */
package com.galsaza.action.lpmusiclibrary.source.amazonmusic

import android.text.TextUtils
import com.zentalia.linkplayamazonmusicsdk.LPMSAmazonMusicManager
import com.zentalia.linkplayamazonmusicsdk.callback.LPAMFavoriteDataCallback
import com.zentalia.linkplayamazonmusicsdk.callback.LPAMResultCallback
import com.zentalia.linkplayamazonmusicsdk.model.AmazonMusicFavoriteResult
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayHeader
import com.zentalia.linkplayamazonmusicsdk.utils.AmazonMusicUrlUtils
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.action.lpmusiclibrary.FavoriteBaseManager
import com.galsaza.action.lpmusiclibrary.callback.LPMSFavoriteCallback

class AmazonMusicFavoriteManager : FavoriteBaseManager() {

    companion object {
        private val instance: AmazonMusicFavoriteManager = AmazonMusicFavoriteManager()
        fun getInstance(): AmazonMusicFavoriteManager {
            return instance
        }
    }

    /**
     * Full URL of the next page, or empty when there is none.
     */
    private var mNext: String = ""

    private var mSearchUrl: String = ""

    override fun getFavorite(headerType: Int, callback: LPMSFavoriteCallback) {
        // Supported header types: 1 playlists, 2 albums, 3 artists, 5 tracks
        if (!arrayOf(
                3,
                1,
                2,
                5
            ).contains(headerType)
        ) {
            // Any other type fails at once and leaves mSearchUrl and mNext unchanged.
            callback.onFailed(Exception("error type"))
            return
        }

        // Example: type 2 yields BASE_URL + library/albums/. It is set before the fetch so that
        // setNext can append to it.
        mSearchUrl = AmazonMusicUrlUtils.BASE_URL + when (headerType) {
            2 -> {
                "library/albums/"
            }
            3 -> {
                "library/artists/"
            }
            5 -> {
                "library/tracks/"
            }
            1 -> {
                "library/playlists/"
            }
            else -> ""
        }

        LPMSAmazonMusicManager.getInstance().getFavoriteData(object : LPAMFavoriteDataCallback {
            override fun onSuccess(result: AmazonMusicFavoriteResult?) {
                // A null result, or no list for this type, falls through to onFail below; the
                // return skips that path on success.
                result?.getResultByType(headerType)?.let {
                    setNext(it.header)
                    callback.onSuccess(it)
                    return
                }

                onFail(Exception("error result"))
            }

            override fun onFail(e: Exception?) {
                callback.onFailed(e)
            }

        }, headerType)
    }

    fun setNext(header: LPPlayHeader?) {
        // Example: nextPage P after type 2 gives BASE_URL + library/albums/P. A non-Amazon header
        // or an empty nextPage clears mNext and ends paging.
        mNext = if (header is AmazonPlayHeader && !TextUtils.isEmpty(header.nextPage)) {
            mSearchUrl + header.nextPage
        } else {
            ""
        }
    }

    override fun loadMoreEnable(): Boolean {
        return !TextUtils.isEmpty(mNext)
    }

    override fun loadMore(callback: LPMSFavoriteCallback) {
        LPMSAmazonMusicManager.getInstance()
            .getBrowseNodeData(mNext, "", object : LPAMResultCallback {
                override fun onNeedBuy(msg: String?) {
                    callback.onFailed(Exception(msg))
                }

                override fun onErrorMsg(code: Int) {
                    // The error code is dropped, and the exception carries no message.
                    callback.onFailed(Exception())
                }

                override fun onSuccess(result: LPPlayMusicList?) {
                    // Updates mNext from the new page before passing it on, so the next
                    // loadMoreEnable reflects this page.
                    setNext(result?.header)
                    callback.onSuccess(result)

                }

                override fun onFail(e: java.lang.Exception?) {
                    callback.onFailed(e)
                }

            })
    }

}
