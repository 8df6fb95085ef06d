/*
 * Fetches Deezer favorites of one header type, pages through them, and opens a detail page or
 * starts playback when an item is tapped. getFavorite checks the type, stores it in mHeaderType
 * and saves the next-page token from the result header in mNext. loadMoreEnable and loadMore then
 * read that shared state, so getFavorite must run first, and each loaded page refreshes the token.
 * onItemClick chooses an artist, album or playlist fragment by matching substrings of the entry
 * id, or builds a play list for a track.
 */
package com.galsaza.action.lpmusiclibrary.source.deezer

import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.zentalia.app.LPMSConfig
import com.zentalia.baseui.FragmentTabUtils
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.GsonCore
import com.galsaza.action.deezer.DeezerRequestAction
import com.galsaza.action.lpmsdblib.bean.deezer.DeezerPlayHeader
import com.galsaza.action.lpmsdblib.bean.deezer.DeezerPlayItem
import com.galsaza.action.lpmusiclibrary.FavoriteBaseManager
import com.galsaza.action.lpmusiclibrary.callback.LPMSFavoriteCallback
import com.galsaza.model.deezer.DeezerEntry
import com.galsaza.model.deezer.DeezerFavoriteResult
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerAlbumDetail
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerArtistDetail
import com.galsaza.view.pagesmsccontent.deezer.FragDeezerPlaylistDetail

class DeezerFavoriteManager : FavoriteBaseManager() {

    companion object {
        /**
         * Single shared instance; mNext and mHeaderType live on it, so callers paging different
         * types overwrite each other's state.
         */
        val instance = DeezerFavoriteManager()
    }

    /**
     * Next-page token, where empty means no further pages. It is replaced only when a returned
     * header is a DeezerPlayHeader; otherwise the earlier token stays.
     */
    var mNext = ""

    var mHeaderType = 0

    override fun getFavorite(headerType: Int, callback: LPMSFavoriteCallback) {
        // Only types 3, 1, 2 and 5 are accepted. Any other type fails at once, with no request,
        // and leaves mNext and mHeaderType unchanged.
        if (!arrayOf(3, 1, 2, 5).contains(headerType)) {
            callback.onFailed(Exception("error type"))
            return
        }
        mHeaderType = headerType
        DeezerRequestAction.getFavoriteData(object : DeezerRequestAction.LPDeezerFavoriteDataCallback {
            override fun onSuccess(result: DeezerFavoriteResult?) {
                val listItem = result?.getResultByType(headerType)
                // A null result or an empty list is reported through onFail, so mNext keeps its
                // old value in that case.
                if (listItem != null && !listItem.getList().isNullOrEmpty()) {
                    val header = listItem?.getHeader() ?: null
                    if (header is DeezerPlayHeader) {
                        mNext = header.getNext()
                    }
                    callback.onSuccess(listItem)
                } else {
                    onFail(Exception("error result"))
                }
            }

            override fun onFail(e: Exception?) {
                callback.onFailed(e)
            }
        }, headerType)
    }

    override fun loadMoreEnable(): Boolean {
        // TextUtils.isEmpty is true for null or "", so more pages are offered only while a token
        // is stored.
        return !TextUtils.isEmpty(mNext)
    }

    override fun loadMore(callback: LPMSFavoriteCallback) {
        // Uses the token and type left by the latest getFavorite or loadMore call; the result
        // reaches the callback even when it is null.
        DeezerRequestAction.getFavoriteMusicList(mNext, mHeaderType, object : DeezerRequestAction.LPDeezerFavoriteMusicListCallback {
            override fun onSuccess(result: LPPlayMusicList?) {
                val header = result?.getHeader() ?: null
                if (header is DeezerPlayHeader) {
                    mNext = header.getNext()
                }
                callback.onSuccess(result)
            }

            override fun onFail(e: Exception?) {
                callback.onFailed(e)
            }
        })
    }

    fun onItemClick(lpPlayHeader: LPPlayHeader?, lpAccount: LPAccount?, playItem: LPPlayItem?, playIndex: Int, rootFragment: Fragment?) {
        val deezerEntry: DeezerEntry
        // Items that are not DeezerPlayItem are ignored. The early return also guarantees that
        // deezerEntry is assigned before the branches below use it.
        val id = when (playItem) {
            is DeezerPlayItem -> {
                deezerEntry = playItem.covert2DeezerEntry()
                deezerEntry.id
            }
            else -> {
                return
            }
        }
        val id_ = id ?: ""
        // Checks ignore case and run in order, so an id containing both "artist" and "track" opens
        // the artist page; an id matching none does nothing.
        when {
            id_.contains("artist", true) -> {
                val detail = FragDeezerArtistDetail()
                detail.setArtistEntry(deezerEntry)
                FragmentTabUtils.addFragment(rootFragment, detail, true)
            }
            id_.contains("album", true) -> {
                val detail = FragDeezerAlbumDetail()
                detail.setAlbumEntry(deezerEntry)
                FragmentTabUtils.addFragment(rootFragment, detail, true)
            }
            id_.contains("playlist", true) -> {
                val detail = FragDeezerPlaylistDetail()
                detail.setPlaylistEntry(deezerEntry)
                FragmentTabUtils.addFragment(rootFragment, detail, true)
            }
            id_.contains("track", true) -> {
                val playMusicList = LPPlayMusicList()
                if (lpPlayHeader is DeezerPlayHeader) {
                    // The header is rebuilt from a JSON round trip of lpPlayHeader, then given
                    // head type 0 and the father item's track name as its title.
                    playMusicList.setHeader(GsonCore.fromJson(GsonCore.toJson(lpPlayHeader), DeezerPlayHeader::class.java))
                    playMusicList.getHeader().setHeadType(0)
                    playMusicList.getHeader()?.setHeadTitle((lpPlayHeader as DeezerPlayHeader).getFatherPlayItem()?.getTrackName())
                    // The list holds only the header's father item; with a non-Deezer header, no
                    // header or list is set.
                    playMusicList.setList(listOf((lpPlayHeader as DeezerPlayHeader).getFatherPlayItem()))
                }
                playMusicList.setAccount(lpAccount)
                playMusicList.setIndex(playIndex)
                // Playback gets the tapped item's track id along with playIndex and the account.
                LPMSConfig.sLPMSHelper.play(rootFragment?.activity, playMusicList, playItem.getTrackId())
            }
            else -> {
            }
        }
    }

}
