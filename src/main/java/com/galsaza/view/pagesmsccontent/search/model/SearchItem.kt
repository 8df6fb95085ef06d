/*
 * Holds one search result row for a sectioned list adapter, either a track copied from an
 * LPPlayItem or a section header marked by a non-empty headerTitle. The secondary constructor
 * copies the track fields from the item, and the header and account from the optional music list
 * it came from. itemType sorts rows into adapter layouts, and covert2LPPlayMusicList rebuilds a
 * one-item list with this row's header, account and playIndex.
 */
package com.galsaza.view.pagesmsccontent.search.model

import com.chad.library.adapter.base.entity.SectionEntity
import com.zentalia.linkplayamazonmusicsdk.model.AmazonPlayItem
import com.zentalia.linkplaytuneinsdk.bean.TuneInPlayItem
import com.zentalia.lpmdpkit.bean.LPAccount
import com.zentalia.lpmdpkit.bean.LPPlayHeader
import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.bean.LPPlayMusicList

data class SearchItem(
    var source: String? = "",
    var albumName: String? = "",
    var artistId: String? = "",
    var trackArtist: String? = "",
    var trackId: String? = "",
    var trackImage: String? = "",
    var trackName: String? = "",
    var trackUrl: String? = "",
    var playItem: LPPlayItem? = null,
    var playHeader: LPPlayHeader? = null,
    var lpAccount: LPAccount? = null,
    @Transient var musicList: LPPlayMusicList? = null,

    var searchType: Int? = null,
    var isSelected: Boolean = false,
    var playIndex: Int = 0,
    var headerType: String? = "",// 头部类型
    var headerTitle: String? = "",// 头部
    var headerPinyin: String? = "",// 头部
    var headerIcon: Int? = 0,
) : SectionEntity {

    /**
     * A null musicList leaves playHeader and lpAccount null while the track fields still come from
     * item.
     */
    constructor(source: String, searchType: Int, musicList: LPPlayMusicList?, item: LPPlayItem) : this(
        source = source,
        albumName = item.albumName,
        artistId = item.artistId,
        trackArtist = item.trackArtist,
        trackId = item.trackId,
        trackImage = item.trackImage,
        trackName = item.trackName,
        trackUrl = item.trackUrl,
        playItem = item,
        playHeader = musicList?.header,
        lpAccount = musicList?.account,
        musicList = musicList,
        searchType = searchType

    )


    /**
     * Any non-empty headerTitle makes the row a header, whatever its track fields hold; null or ""
     * does not.
     */
    override val isHeader: Boolean
        get() = headerTitle?.isNotEmpty() == true

    /**
     * A header gives -99; otherwise a null searchType falls back to 5, so searchType 2 gives 2.
     */
    override val itemType: Int
        get() = if (isHeader) {
            -99
        } else {
            searchType ?: 5
        }

    fun getStepType(): Int {
        return playItem?.stepType ?: 0
    }


    /**
     * The header's headType is set from searchType, with 0 when it is null, so the list keeps the
     * row's category.
     */
    fun covert2LPPlayMusicList(): LPPlayMusicList {
        return LPPlayMusicList().apply {
            list = listOf(playItem)
            header = playHeader
            header.headType = searchType ?: 0
            account = lpAccount
            index = playIndex
        }
    }

    /**
     * A null playItem, or any type other than these two, is never a see-more row.
     */
    fun isSeeMore(): Boolean {
        playItem?.let {
            when (it) {
                is AmazonPlayItem -> {
                    return it.itemType == 0
                }

                is TuneInPlayItem -> {
                    return it.isSeeMoreItem
                }

                else -> return false
            }
        }

        return false
    }

}
