/*
 * Serves Qobuz favorites through the shared favorite-manager interface and turns taps on favorite
 * items into playback or a detail page. getFavorite checks the header type, fetches the whole
 * favorite result through QobuzRequestAction and hands the callback the list for that type. Paging
 * is not offered, so loadMore does nothing and loadMoreEnable is false. onItemClick branches on
 * the header's type: type 5 builds a new play list and starts playback at the tapped track, while
 * types 1, 3 and 2 convert the item and push a FragQobuzDetail onto the root fragment.
 */
package com.galsaza.action.lpmusiclibrary.source.qobuz

import androidx.fragment.app.Fragment

import com.zentalia.app.LPMSConfig
import com.zentalia.baseui.FragmentTabUtils
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmdpkit.utils.GsonCore
import com.galsaza.action.lpmsdblib.bean.qobuz.QobuzPlayHeader
import com.galsaza.action.lpmsdblib.bean.qobuz.QobuzPlayItem
import com.galsaza.action.lpmusiclibrary.FavoriteBaseManager
import com.galsaza.action.lpmusiclibrary.callback.LPMSFavoriteCallback
import com.galsaza.action.qobuz.QobuzRequestAction
import com.galsaza.model.AlbumInfo
import com.galsaza.model.qobuz.QobuzFavoriteResult
import com.galsaza.model.qobuz.QobuzPlaylistItem
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem
import com.galsaza.model.qobuz.search.SearchAlbumsItem
import com.galsaza.model.qobuz.search.SearchArtistsItem
import com.galsaza.model.qobuz.search.SearchPlaylistsItem
import com.galsaza.view.pagesmsccontent.qobuz.detail.FragQobuzDetail

class QobuzFavoriteManager : FavoriteBaseManager() {
    companion object {
        /**
         * Created once with the companion; getInstance returns this same object on every call.
         */
        private val instance: QobuzFavoriteManager =
            QobuzFavoriteManager()

        fun getInstance(): QobuzFavoriteManager {
            return instance
        }
    }

    /**
     * Only header types 3, 2 and 5 are accepted; for any other value, such as 1, the callback
     * fails at once with "error type" and no request is sent.
     */
    override fun getFavorite(headerType: Int, callback: LPMSFavoriteCallback) {
        if (!arrayOf(
                3,
                2,
                5
            ).contains(headerType)
        ) {
            callback.onFailed(Exception("error type"))
            return
        }
        QobuzRequestAction.getFavoriteData(object : QobuzRequestAction.LPQobuzFavoriteDataCallback {
            override fun onSuccess(result: QobuzFavoriteResult?) {
                if (result != null) {
                    val musicList: LPPlayMusicList? = result.getResultByType(headerType)
                    if (musicList != null) {
                        callback.onSuccess(musicList)
                        return
                    }
                }
                // Goes through this object's own onFail, so a null result and a result without a
                // list for this type both reach callback.onFailed with "error result".
                onFail(Exception("error result"))
            }

            override fun onFail(e: Exception) {
                callback.onFailed(e)
            }

        })
    }

    override fun loadMore(callback: LPMSFavoriteCallback) {

    }

    override fun loadMoreEnable(): Boolean {
        return false
    }


    /**
     * Nothing happens when the item is not a QobuzPlayItem, the header or its type is null, the
     * type is not 5, 1, 3 or 2, or the converted album is not the subclass the branch expects.
     */
    fun onItemClick(header: LPPlayHeader?, account: LPAccount?, item: LPPlayItem?, index: Int, rootFragment: Fragment?) {
        val type: Int? = header?.headType
        if(item is QobuzPlayItem){
            val playItem: AlbumInfo? = item.convertToAlbum()
            if(type != null && type == 5){
                // The list and header are filled only when the header is a QobuzPlayHeader;
                // otherwise only account and index are set on the new list.
                val qobuzPlayMusicList = LPPlayMusicList()

                if(header is QobuzPlayHeader){
                    // Copy the header so the shared instance keeps its head type
                    qobuzPlayMusicList.header = GsonCore.fromJson(GsonCore.toJson(header), QobuzPlayHeader::class.java)
                    // The played list holds header.fatherPlayItem rather than the tapped item; the
                    // tapped track is chosen by the trackId passed to play.
                    qobuzPlayMusicList.list = listOf(header.fatherPlayItem)
                    // This must follow the header assignment, because it writes through
                    // qobuzPlayMusicList.header to the copied header.
                    qobuzPlayMusicList.header.headType = 0
                }
                qobuzPlayMusicList.account = account
                qobuzPlayMusicList.index = index
                // The activity argument is null when rootFragment is null or not attached to an
                // activity.
                LPMSConfig.sLPMSHelper.play(rootFragment?.activity,qobuzPlayMusicList, item.trackId)
            } else if(type != null && type == 1){
                if(playItem is SearchPlaylistsItem){
                    val detailItem: QobuzPlaylistItem? = playItem.covert(playItem)
                    val fragQobuzDetail = FragQobuzDetail()
                    fragQobuzDetail.setDetailItem(detailItem)
                    FragmentTabUtils.addFragment(rootFragment,fragQobuzDetail,true)
                }
            } else if(type != null && type == 3){
                if(playItem is SearchArtistsItem){
                    val detailItem: QobuzNewReleasesItem? = playItem.coverReleaseItem(playItem)
                    val fragArtist = FragQobuzDetail()
                    // Only the artist branch sets this flag; the album and playlist branches open
                    // the same fragment without it.
                    fragArtist.setTypeArtist(true)
                    fragArtist.setDetailItem(detailItem)
                    FragmentTabUtils.addFragment(rootFragment,fragArtist,true)
                }
            } else if(type != null && type == 2){
                if(playItem is SearchAlbumsItem){
                    val detailItem: QobuzNewReleasesItem? = playItem.coverReleaseItem(playItem)
                    val fragAlbum = FragQobuzDetail()
                    fragAlbum.setDetailItem(detailItem)
                    FragmentTabUtils.addFragment(rootFragment,fragAlbum,true)
                }
            }
        }
    }
}
