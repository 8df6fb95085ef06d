/*
 * Restores a Qobuz model object stored in a play item as a class name plus JSON, and returns it as
 * AlbumInfo. convertToAlbum picks one of nine model classes from itemRealName and parses
 * realItemJson into it. Both fields must be set from the same object before the call.
 */
package com.galsaza.action.lpmsdblib.bean.qobuz

import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.utils.GsonCore
import com.galsaza.model.AlbumInfo
import com.galsaza.model.qobuz.QobuzPlaylistItem
import com.galsaza.model.qobuz.newrelease.NewReleaseDetailTracks
import com.galsaza.model.qobuz.newrelease.QobuzNewReleasesItem
import com.galsaza.model.qobuz.playlist.PlaylistDetailItem
import com.galsaza.model.qobuz.purchases.QobuzPurchasesTrackItem
import com.galsaza.model.qobuz.search.SearchAlbumsItem
import com.galsaza.model.qobuz.search.SearchArtistsItem
import com.galsaza.model.qobuz.search.SearchPlaylistsItem
import com.galsaza.model.qobuz.search.SearchTracksItem

/**
 * 原播放的item 增加个别字段来抹平 序列化问题
 */
class QobuzPlayItem: LPPlayItem() {
    /**
     * Compared exactly with the nine names in convertToAlbum; any other value, null included,
     * produces a null album.
     */
    var itemRealName: String? = null
    /**
     * JSON of the stored object, parsed as the class named in itemRealName.
     */
    var realItemJson: String? = null
    var playlistTrackId: String? = null
    /**
     * Returns each parsed object directly as AlbumInfo with no separate convert step, so each
     * listed model class is an AlbumInfo subtype. For example, "SearchTracksItem" with a track's
     * JSON yields that SearchTracksItem viewed as an AlbumInfo.
     */
    fun convertToAlbum(): AlbumInfo? {
        when (itemRealName) {
            "NewReleaseDetailTracks" -> {
                return GsonCore.fromJson<NewReleaseDetailTracks>(realItemJson, NewReleaseDetailTracks::class.java)
            }
            "PlaylistDetailItem" -> {
                return GsonCore.fromJson<PlaylistDetailItem>(realItemJson, PlaylistDetailItem::class.java)
            }
            "QobuzNewReleasesItem" -> {
                return GsonCore.fromJson<QobuzNewReleasesItem>(realItemJson, QobuzNewReleasesItem::class.java)
            }
            "QobuzPlaylistItem" -> {
                return GsonCore.fromJson<QobuzPlaylistItem>(realItemJson, QobuzPlaylistItem::class.java)
            }
            "QobuzPurchasesTrackItem" -> {
                return GsonCore.fromJson<QobuzPurchasesTrackItem>(realItemJson, QobuzPurchasesTrackItem::class.java)
            }
            "SearchAlbumsItem" -> {
                return GsonCore.fromJson<SearchAlbumsItem>(realItemJson, SearchAlbumsItem::class.java)
            }
            "SearchArtistsItem" -> {
                return GsonCore.fromJson<SearchArtistsItem>(realItemJson, SearchArtistsItem::class.java)
            }
            "SearchPlaylistsItem" -> {
                return GsonCore.fromJson<SearchPlaylistsItem>(realItemJson, SearchPlaylistsItem::class.java)
            }
            "SearchTracksItem" -> {
                return GsonCore.fromJson<SearchTracksItem>(realItemJson, SearchTracksItem::class.java)
            }
        }
        // Reached when itemRealName matches none of the branches.
        return null
    }
}
