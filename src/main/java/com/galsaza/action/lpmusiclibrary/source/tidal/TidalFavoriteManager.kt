/*
 * Provides Tidal favorites with offset paging through the shared favorite-manager interface.
 * getFavorite validates the header type, stores it in mCurrentHeaderType and requests 50 entries
 * from offset 0. loadMore requests the next 50 from mNextOffset for the stored type. Each
 * successful page whose header is a TidalHeader updates mNextOffset from nextPageOffset, and
 * loadMoreEnable reports whether that offset is non-zero. One shared instance is exposed through
 * getInstance.
 */
package com.galsaza.action.lpmusiclibrary.source.tidal

import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmstidal.LPMSTidalManager
import com.zentalia.lpmstidal.bean.TidalFavoriteResult
import com.zentalia.lpmstidal.bean.TidalHeader
import com.zentalia.lpmstidal.callback.LPTidalFavoriteDataCallback
import com.galsaza.action.lpmusiclibrary.FavoriteBaseManager
import com.galsaza.action.lpmusiclibrary.callback.LPMSFavoriteCallback
import com.galsaza.app.ZentaliaApplication

class TidalFavoriteManager : FavoriteBaseManager() {

    /**
     * Starts at 5, so calling loadMore before any getFavorite requests type 5.
     */
    var mCurrentHeaderType: Int = 5
    /**
     * Zero means no further page is expected; a first page reporting nextPageOffset 50 makes the
     * next loadMore start at 50.
     */
    var mNextOffset: Int = 0

    companion object {
        private val instance: TidalFavoriteManager =
            TidalFavoriteManager()

        fun getInstance(): TidalFavoriteManager {
            return instance
        }
    }

    override fun getFavorite(headerType: Int, favoriteCallback: LPMSFavoriteCallback) {
        // Header types 3, 1, 2 and 5 are accepted; any other value fails the callback at once and
        // leaves the stored type and offset unchanged.
        if (!arrayOf(
                3,
                1,
                2,
                5
            ).contains(headerType)
        ) {
            favoriteCallback.onFailed(Exception("error type"))
            return
        }
        // Recorded before the request, so a loadMore that follows pages through this type.
        mCurrentHeaderType = headerType
        LPMSTidalManager.getInstance().getFavoriteData(
            0,
            50,
            ZentaliaApplication.me.mAppLanguageContext,
            object : LPTidalFavoriteDataCallback {
                override fun onSuccess(result: TidalFavoriteResult?) {
                    if (result != null) {
                        val musicList: LPPlayMusicList? = result.getResultByType(headerType)
                        if (musicList != null) {
                            val headerRes: LPPlayHeader? = musicList?.header
                            if (headerRes != null && headerRes is TidalHeader) {
                                // Only a TidalHeader carries the offset; the list is delivered to
                                // the callback either way.
                                mNextOffset = headerRes.nextPageOffset
                            }
                            favoriteCallback.onSuccess(musicList)
                            return
                        }
                    }

                    onFail(Exception("error result"))
                }

                override fun onFail(e: Exception) {
                    favoriteCallback.onFailed(e)
                }
            },
            headerType
        )
    }

    override fun loadMore(favoriteCallback: LPMSFavoriteCallback) {
        // Captured at call time, so the response is read with the type it was requested with, even
        // if getFavorite switches the type before it arrives.
        val requestType = mCurrentHeaderType
        LPMSTidalManager.getInstance().getFavoriteData(
            mNextOffset,
            50,
            ZentaliaApplication.me.mAppLanguageContext,
            object : LPTidalFavoriteDataCallback {
                override fun onSuccess(result: TidalFavoriteResult?) {
                    if (result != null) {
                        // The type is the one this page was requested with.
                        val musicList: LPPlayMusicList? = result.getResultByType(requestType)
                        if (musicList != null) {
                            val headerRes: LPPlayHeader? = musicList?.header
                            // A page for a type that has since been replaced is still delivered,
                            // but it does not overwrite the offset of the newer type's paging.
                            if (headerRes != null && headerRes is TidalHeader && requestType == mCurrentHeaderType) {
                                mNextOffset = headerRes.nextPageOffset
                            }
                            favoriteCallback.onSuccess(musicList)
                            return
                        }
                    }

                    onFail(Exception("error result"))
                }

                override fun onFail(e: Exception) {
                    favoriteCallback.onFailed(e)
                }
            },
            requestType
        )
    }

    override fun loadMoreEnable(): Boolean {
        // A fresh instance returns false until a page reports a non-zero offset.
        return mNextOffset != 0
    }
}
