/*
 * Loads Napster favorites by header type and acts on a tapped favorite. getFavorite checks the
 * type, fetches the favorite data and passes on the part matching that type. onItemClick opens a
 * detail fragment for albums, artists and playlists. For any other header type it builds a play
 * list and hands it to the shared player helper. One shared instance is reached through
 * getInstance.
 */
package com.galsaza.action.lpmusiclibrary.source.napster

import androidx.fragment.app.Fragment
import com.zentalia.app.LPMSConfig
import com.zentalia.baseui.FragmentTabUtils
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.GsonCore
import com.galsaza.action.lpmsdblib.bean.napster.NapsterPlayHeader
import com.galsaza.action.lpmsdblib.bean.napster.NapsterPlayItem
import com.galsaza.action.lpmusiclibrary.FavoriteBaseManager
import com.galsaza.action.lpmusiclibrary.callback.LPMSFavoriteCallback
import com.galsaza.action.rhapsody.RhapsodyRequestAction
import com.galsaza.action.rhapsody.RhapsodyRequestListener
import com.galsaza.model.rhapsody.Album
import com.galsaza.model.rhapsody.Artist
import com.galsaza.model.rhapsody.NapsterFavoriteResult
import com.galsaza.model.rhapsody.Playlists
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyAlbumDetail
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyMemberData
import com.galsaza.view.pagesmsccontent.rhapsody.FragRhapsodyPlaylistTracks

class NapsterFavoriteManager : FavoriteBaseManager() {

    fun onItemClick(
        lpPlayHeader: LPPlayHeader?,
        playItem: LPPlayItem?,
        account: LPAccount?,
        rootFragment: Fragment?,
        pos: Int
    ) {
        // Only a NapsterPlayItem is handled, and any other item does nothing.
        if (playItem is NapsterPlayItem) {
            val realItem = playItem.convertToRealItem()
            // Types 2, 3 and 1 open the album, artist and playlist pages. If the converted item is
            // not of the expected class, nothing happens, because the when does not fall through
            // to the play branch.
            when (lpPlayHeader?.headType) {
                2 -> if (realItem is Album) {
                    val frag = FragRhapsodyAlbumDetail()
                    frag.setAlbum(realItem)
                    frag.setFromLibrary(true, null)
                    FragmentTabUtils.addFragment(rootFragment, frag, true)
                }
                3 -> if (realItem is Artist) {
                    val frag = FragRhapsodyMemberData()
                    frag.setShowType(5)
                    frag.setArtist(null, realItem)
                    FragmentTabUtils.addFragment(rootFragment, frag, true)
                }
                1 -> if (realItem is Playlists) {
                    val frag = FragRhapsodyPlaylistTracks()
                    frag.setPlaylist(realItem)
                    frag.setFromLibrary(true)
                    FragmentTabUtils.addFragment(rootFragment, frag, true)
                }
                else -> {
                    LPPlayMusicList().apply {
                        // Without a NapsterPlayHeader, neither header nor list is set here, and
                        // only account and index are.
                        if (lpPlayHeader is NapsterPlayHeader) {
                            header = GsonCore.fromJson(GsonCore.toJson(lpPlayHeader), NapsterPlayHeader::class.java)
                            // For type 5 the header's parent item is played instead of the tapped
                            // one, and the copy's type is reset to 0. For example, a tap under a
                            // type 5 header plays fatherPlayItem, while pos still sets the index.
                            if (lpPlayHeader.headType == 5) {
                                list = listOf(lpPlayHeader.fatherPlayItem)
                                header.headType = 0
                            } else {
                                list = listOf(playItem)
                            }
                        }
                        this.account = account
                        index = pos
                    }.let {
                        // The start track is always the tapped item's trackId, even when the list
                        // holds the parent item.
                        LPMSConfig.sLPMSHelper?.play(
                            rootFragment?.activity,
                            it,
                            playItem.trackId
                        )
                    }
                }
            }
        }
    }

    /**
     * Paging is reported as off, and loadMore accordingly does nothing. getFavorite makes one
     * request with the fixed arguments 999 and 0.
     */
    override fun loadMoreEnable(): Boolean {
        return false
    }

    override fun loadMore(callback: LPMSFavoriteCallback) {
    }

    override fun getFavorite(headerType: Int, callback: LPMSFavoriteCallback) {
        // Types 1 to 5 are accepted, and any other type fails with "error type" before a request
        // is made.
        if (headerType !in arrayOf(3, 2, 1, 4, 5)) {
            callback.onFailed(Exception("error type"))
            return
        }
        RhapsodyRequestAction.getFavoriteData(999, 0, object : RhapsodyRequestListener.LPNapsterFavoriteDataCallback {
            override fun onSuccess(result: NapsterFavoriteResult?) {
                // headerType goes both to the request and to getResultByType. A null section is
                // reported through onFail, which forwards it to the callback.
                val result1 = result?.getResultByType(headerType)
                if (result1 != null) {
                    callback.onSuccess(result1)
                } else {
                    onFail(Exception("error result"))
                }
            }

            override fun onFail(e: Exception?) {
                callback.onFailed(e)
            }
        }, headerType)

    }

    companion object {
        private val instance = NapsterFavoriteManager()
        fun getInstance(): NapsterFavoriteManager {
            return instance
        }
    }
}
