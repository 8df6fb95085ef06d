/*
 * Translates between play-source names such as "Prime" or "ZentaliaSpotify" and the search page's
 * own source keys such as "amazon_music" or "Spotify", and maps those keys to the titles and logos
 * used for result section headers. convertSearchSource and getKeyByValue translate in both
 * directions through sourceMap. getUnifiedHead expects an already converted key and reads the
 * title and image maps with it. Every map is built once, when the object is first accessed, so the
 * localized strings they hold are read at that moment.
 */
package com.galsaza.view.pagesmsccontent.search.utils

import androidx.collection.ArrayMap
import androidx.collection.arrayMapOf

import com.github.promeg.pinyinhelper.Pinyin
import com.zentalia.app.LPMSConfig
import com.zentalia.lpmdpkit.LPPlaySourceType
import com.zalsabex.SkinResourcesUtils
import com.galsaza.R
import com.galsaza.view.pagesmsccontent.search.model.SearchItem

object SearchSourceUtil {

    /**
     * Keyed by converted source key; only "local_music" is resolved from resources, and the other
     * titles are fixed names.
     */
    val sourceTitleMap = hashMapOf(
        "amazon_music" to "Amazon Music",
        "deezer" to "Deezer",
        "iHeartRadio" to "iHeartRadio",
        "local_music" to getString("mymusic_My_Music"),
        "napster" to "Napster",
        "qobuz" to "Qobuz",
        "Spotify" to "Spotify",
        "Tidal" to "Tidal",
        "TuneIn" to "TuneIn",
        "sound_machine" to "Sound Machine",
    )

    /**
     * Keyed by converted source key; "deezer" and "sound_machine" have no entry, so getUnifiedHead
     * leaves their headerIcon null.
     */
    val sourceImgMap = arrayMapOf(
        "amazon_music" to R.mipmap.prime_more_logo,
        "iHeartRadio" to R.mipmap.iheartradio_more_logo,
        "local_music" to R.drawable.icon_browse_muzo2_music,
        "napster" to R.mipmap.napster_more_logo,
        "qobuz" to R.mipmap.qobuz_more_logo,
        "Spotify" to R.mipmap.spotify_more_logo,
        "Tidal" to R.mipmap.tidal_more_logo,
        "TuneIn" to R.mipmap.tunein_more_logo,
    )

    /**
     * Keyed by raw play-source names (the keys of sourceMap), not by converted keys; "TuneIn" and
     * "newTuneIn" share one logo.
     */
    val iconMap: ArrayMap<String, Int> = arrayMapOf(
        "Prime" to R.mipmap.prime_more_logo,
        "iHeartRadio" to R.mipmap.iheartradio_more_logo,
        "Rhapsody" to R.mipmap.napster_more_logo,
        "Qobuz" to R.mipmap.qobuz_more_logo,
        "ZentaliaSpotify" to R.mipmap.spotify_more_logo,
        "Tidal" to R.mipmap.tidal_more_logo,
        "TuneIn" to R.mipmap.tunein_more_logo,
        "newTuneIn" to R.mipmap.tunein_more_logo,
        "CalmRadio" to R.mipmap.calm_radio_more_logo
    )

    val defaultTypeName = arrayMapOf(
        0 to LPMSConfig.getSafeString(R.string.content_Collection),
        1 to LPMSConfig.getSafeString(R.string.content_Playlist),
        2 to LPMSConfig.getSafeString(R.string.content_Album),
        3 to LPMSConfig.getSafeString(R.string.content_Artist),
        4 to LPMSConfig.getSafeString(R.string.content_Station),
        5 to LPMSConfig.getSafeString(R.string.content_Song),
        6 to LPMSConfig.getSafeString(R.string.content_Podcast),
        7 to LPMSConfig.getSafeString(R.string.content_Show),
        8 to LPMSConfig.getSafeString(R.string.content_Episode)
    )

    /**
     * Types 0 and 1 share the playlist default image.
     */
    val defaultTypeIconMap = arrayMapOf(
        0 to R.mipmap.lpms_playlist_default,
        1 to R.mipmap.lpms_playlist_default,
        2 to R.mipmap.lpms_album_default,
        3 to R.mipmap.lpms_artist_default,
        4 to R.mipmap.lpms_station_default,
        5 to R.mipmap.lpms_song_default,
        6 to R.mipmap.lpms_podcast_default,
        7 to R.mipmap.lpms_show_default,
        8 to R.mipmap.lpms_episode_default
    )

    /**
     * Many-to-one: "TuneIn" and "newTuneIn" both become "TuneIn", so a reverse lookup of "TuneIn"
     * has two candidates.
     */
    val sourceMap = hashMapOf(
        "Prime" to "amazon_music",
        "Deezer" to "deezer",
        "iHeartRadio" to "iHeartRadio",
        "Rhapsody" to "napster",
        "Qobuz" to "qobuz",
        "ZentaliaSpotify" to "Spotify",
        "Tidal" to "Tidal",
        "TuneIn" to "TuneIn",
        "newTuneIn" to "TuneIn",
        "SoundMachine" to "sound_machine",
        "CalmRadio" to "calm_radio",
        LPPlaySourceType.LP_LOCALMUSIC to "local_music",
    )

    /**
     * Falls back to the key itself when the skin lookup returns null, so an unresolved
     * "mymusic_My_Music" is shown as that raw text.
     */
    fun getString(key: String): String {
        return SkinResourcesUtils.getString(key) ?: key
    }

    /**
     * Unknown or null input yields an empty string instead of null; for example "Rhapsody" gives
     * "napster", and null gives "".
     */
    fun convertSearchSource(sourceType: String?): String {
        return sourceMap[sourceType] ?: ""
    }

    /**
     * Returns the first matching key in HashMap iteration order, which is unspecified, so "TuneIn"
     * may give back either "TuneIn" or "newTuneIn"; returns null when nothing matches.
     */
    fun getKeyByValue(source: String): String? {
        return sourceMap.filterValues { it == source }.keys.firstOrNull()
    }

    /**
     * For a key that is missing from sourceTitleMap, the title is null, and that null is passed to
     * Pinyin.toPinyin as well.
     */
    fun getUnifiedHead(searchSource: String): SearchItem {
        return SearchItem(
            headerTitle = sourceTitleMap[searchSource],
            headerPinyin = Pinyin.toPinyin(sourceTitleMap[searchSource], ""),
            headerType = searchSource,
            headerIcon = sourceImgMap[searchSource]
        )
    }
}
