/*
 * Stores an iHeartRadio model object inside a generic play item as the model's class name plus its
 * JSON text, and rebuilds it later. convertToRealItem reads itemRealName to pick one of nine model
 * classes and parses realItemJson into it. convertToAlbum does the same parse, then passes the
 * result through the IHeartRadioAlbumInfo.convert overload for that type. Both methods need the
 * two fields to be set as a matching pair from the same object before either is called.
 */
package com.galsaza.action.lpmsdblib.bean.iheartradio

import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.utils.GsonCore
import com.galsaza.model.AlbumInfo
import com.galsaza.model.newiheartradio.model.CustomRadio
import com.galsaza.model.newiheartradio.model.FavoriteItem
import com.galsaza.model.newiheartradio.model.ForYouItem
import com.galsaza.model.newiheartradio.model.IHeartRadioAlbumInfo
import com.galsaza.model.newiheartradio.model.LiveRadio
import com.galsaza.model.newiheartradio.model.RecentItem
import com.galsaza.model.newiheartradio.model.SearchArtistItem
import com.galsaza.model.newiheartradio.model.SearchPodcastItem
import com.galsaza.model.newiheartradio.model.SearchSongItem
import com.galsaza.model.newiheartradio.model.SearchStationItem

/**
 * 原播放的item 增加个别字段来抹平 序列化问题
 */
class LPiHeartPlayItem: LPPlayItem() {

    /**
     * Simple class name of the wrapped model, compared case-sensitively with the nine names in
     * both conversion methods; a null or unlisted name makes both return null.
     */
    var itemRealName:String? = null

    /**
     * JSON text of the wrapped model; it is parsed as whatever type itemRealName names, so setting
     * one field without the other gives a mismatched or failed parse.
     */
    var realItemJson:String? =null

    var isRadio: Boolean = false

    /**
     * Replaces the base class value with the constant 1 for every instance of this class.
     */
    override fun getStepType(): Int {
        return 1
    }

    /**
     * Parses realItemJson into the type named by itemRealName and converts it to an album. For
     * example, itemRealName "LiveRadio" with a LiveRadio's JSON yields
     * IHeartRadioAlbumInfo.convert of that LiveRadio, while "liveRadio" matches no branch.
     */
    fun convertToAlbum(): AlbumInfo?{

        when (itemRealName) {
        "ForYouItem" -> {
            return IHeartRadioAlbumInfo.convert(GsonCore.fromJson<ForYouItem>(realItemJson, ForYouItem::class.java))
        }
        "SearchPodcastItem" -> {
            return IHeartRadioAlbumInfo.convert(GsonCore.fromJson<SearchPodcastItem>(realItemJson, SearchPodcastItem::class.java))
        }
        "RecentItem" -> {
            return IHeartRadioAlbumInfo.convert(GsonCore.fromJson<RecentItem>(realItemJson, RecentItem::class.java))
        }
        "SearchSongItem"-> {
            return IHeartRadioAlbumInfo.convert(GsonCore.fromJson<SearchSongItem>(realItemJson, SearchSongItem::class.java))
        }
        "LiveRadio" ->{
            return IHeartRadioAlbumInfo.convert(GsonCore.fromJson<LiveRadio>(realItemJson, LiveRadio::class.java))
        }
            "SearchStationItem" ->{
               return IHeartRadioAlbumInfo.convert(GsonCore.fromJson<SearchStationItem>(realItemJson, SearchStationItem::class.java));
            }
            "CustomRadio" ->{
                return IHeartRadioAlbumInfo.convert(GsonCore.fromJson<CustomRadio>(realItemJson, CustomRadio::class.java))
            }
            "FavoriteItem" ->{
                return IHeartRadioAlbumInfo.convert(GsonCore.fromJson<FavoriteItem>(realItemJson, FavoriteItem::class.java))
            }
            "SearchArtistItem" ->{
                return IHeartRadioAlbumInfo.convert(GsonCore.fromJson<SearchArtistItem>(realItemJson, SearchArtistItem::class.java))
            }
    }
        // Reached only when no branch matched, which includes a null itemRealName.
        return null;
    }

    /**
     * Uses the same name-to-class dispatch as convertToAlbum but returns the parsed model itself,
     * typed as Any?, so the caller must check its class.
     */
    fun convertToRealItem(): Any?{

        when (itemRealName) {
        "ForYouItem" -> {
            return GsonCore.fromJson<ForYouItem>(realItemJson, ForYouItem::class.java)
        }
        "SearchPodcastItem" -> {
            return GsonCore.fromJson<SearchPodcastItem>(realItemJson, SearchPodcastItem::class.java)
        }
        "RecentItem" -> {
            return GsonCore.fromJson<RecentItem>(realItemJson, RecentItem::class.java)
        }
        "SearchSongItem"-> {
            return GsonCore.fromJson<SearchSongItem>(realItemJson, SearchSongItem::class.java)
        }
        "LiveRadio" ->{
            return GsonCore.fromJson<LiveRadio>(realItemJson, LiveRadio::class.java)
        }
        "SearchStationItem" ->{
            return GsonCore.fromJson<SearchStationItem>(realItemJson, SearchStationItem::class.java);
        }
        "CustomRadio" ->{
            return GsonCore.fromJson<CustomRadio>(realItemJson, CustomRadio::class.java)
        }
        "FavoriteItem" ->{
            return GsonCore.fromJson<FavoriteItem>(realItemJson, FavoriteItem::class.java)
        }
        "SearchArtistItem" ->{
            return GsonCore.fromJson<SearchArtistItem>(realItemJson, SearchArtistItem::class.java)
        }
    }
        return null;
    }
}
