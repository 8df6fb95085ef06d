/*
 * Carries a Napster model object through the generic play-item list as a class name plus its JSON,
 * and turns it back into that object on demand. convertToRealItem reads itemRealName to pick one
 * of eight model classes and parses realItemJson into it. NapsterSourceUtil then branches on the
 * class of the result.
 */
package com.galsaza.action.lpmsdblib.bean.napster

import com.zentalia.lpmdpkit.bean.LPPlayItem
import com.zentalia.lpmdpkit.utils.GsonCore
import com.galsaza.model.rhapsody.Album
import com.galsaza.model.rhapsody.Artist
import com.galsaza.model.rhapsody.MemberData
import com.galsaza.model.rhapsody.Playlists
import com.galsaza.model.rhapsody.PopularTracks
import com.galsaza.model.rhapsody.Posts
import com.galsaza.model.rhapsody.Station
import com.galsaza.model.rhapsody.Tracks

/**
 * 原播放的item 增加个别字段来抹平 序列化问题
 */
class NapsterPlayItem: LPPlayItem() {

    /**
     * Must equal one of the eight names in convertToRealItem exactly, or the conversion yields
     * null.
     */
    var itemRealName:String? = null

    /**
     * JSON of the wrapped object; it must come from the same object whose class name is in
     * itemRealName.
     */
    var realItemJson:String? =null



    /**
     * Returns Any?, so callers tell the types apart with is-checks; for example, "Album" gives an
     * Album parsed from realItemJson.
     */
    fun convertToRealItem():Any?{
        when (itemRealName) {
            "Tracks" -> {
                return GsonCore.fromJson<Tracks>(realItemJson, Tracks::class.java)
            }
            "PopularTracks" -> {
                return GsonCore.fromJson<PopularTracks>(realItemJson, PopularTracks::class.java)
            }
            "Station" -> {
                return GsonCore.fromJson<Station>(realItemJson, Station::class.java)
            }
            "Album" -> {
                return GsonCore.fromJson<Album>(realItemJson, Album::class.java)
            }
            "Posts"-> {
                return GsonCore.fromJson<Posts>(realItemJson, Posts::class.java)
            }
            "Playlists" ->{
                return GsonCore.fromJson<Playlists>(realItemJson, Playlists::class.java)
            }
            "MemberData" ->{
                return GsonCore.fromJson<MemberData>(realItemJson, MemberData::class.java)
            }
            "Artist" ->{
                return GsonCore.fromJson<Artist>(realItemJson, Artist::class.java);
            }
        }
        // Reached for a null or unmatched itemRealName.
        return null
    }


}
