/*
 * Runs a local-music search off the main thread, turns the result into a play list for the caller,
 * and starts playback when a track row is picked. search wraps exeSearch in a Flowable on the io
 * scheduler, so the callback's onSuccess or onFailed runs on a background thread. exeSearch picks
 * a lookup by the item's header type, then passes the albums, or null, to LocalMusic for
 * conversion. A pinyin map in the companion object is shared across all instances.
 */
package com.galsaza.action.unifiedsearch.source.localmusic

import androidx.fragment.app.Fragment

import com.github.promeg.pinyinhelper.Pinyin
import com.zentalia.lpmdpkit.LPPlaySourceType
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.action.unifiedsearch.BaseSearchManager
import com.galsaza.action.unifiedsearch.callback.UnifiedSearchCallback
import com.galsaza.action.unifiedsearch.model.UnifiedSearchItem
import com.galsaza.action.unifiedsearch.model.UnifiedSearchResponseItem
import com.galsaza.action.unifiedsearch.utils.UnifiedSearchUtils.LocalMusic
import com.galsaza.model.AlbumInfo
import com.galsaza.service.MusicPushHelper

import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers

import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase
import org.teleal.cling.support.playqueue.callback.xml.IPlayQueueType

class LocalMusicSearchManager : BaseSearchManager() {

    companion object {
        /**
         * Shared instance; because it is a var, reassigning it changes what every later caller
         * gets.
         */
        var instance = LocalMusicSearchManager()
        /**
         * Thread-safe map from source text to its upper-cased pinyin, shared by every instance and
         * filled by updatePinYinMap.
         */
        val pinYinMap = ConcurrentHashMap<String, String>()
    }

    override fun search(searchItem: UnifiedSearchItem, callback: UnifiedSearchCallback) {
        val sourceType = LPPlaySourceType.LP_LOCALMUSIC

        // Flowable.just emits the item once, and map runs exeSearch on an io thread because of
        // subscribeOn. Any exception thrown there reaches the error lambda, which reports it with
        // the local-music source type.
        Flowable.just(searchItem)
            .map {
                return@map exeSearch(searchItem)
            }.subscribeOn(Schedulers.io())
            .subscribe({
                callback.onSuccess(it)
            }, {
                callback.onFailed(it, sourceType)
            })
    }

    private fun exeSearch(searchItem: UnifiedSearchItem): UnifiedSearchResponseItem {

        // Header types 2, 3 and 5 select the album, artist and track lookups. Any other type
        // yields null, which is passed to the converter unchanged.
        val result: List<AlbumInfo>? =
            when (searchItem.headerType) {
                2 -> searchAlbums(searchItem)
                3 -> searchArtists(searchItem)
                5 -> searchTracks(searchItem)

                else -> null
            }

        val lpPlayMusicList: LPPlayMusicList =
            LocalMusic.localMusics2LPPlayMusicList(searchItem, result)

        return UnifiedSearchResponseItem().apply {
            this.sourceType = LPPlaySourceType.LP_LOCALMUSIC
            this.lpPlayMusicList = lpPlayMusicList
        }

    }

    private fun searchTracks(searchItem: UnifiedSearchItem): List<AlbumInfo> {
        return ArrayList()
    }

    private fun searchArtists(searchItem: UnifiedSearchItem): List<AlbumInfo> {
        return ArrayList()
    }

    private fun searchAlbums(searchItem: UnifiedSearchItem): List<AlbumInfo> {
        return ArrayList()
    }

    private fun updatePinYinMap(classify: Int, albums: Collection<AlbumInfo>) {

        val strings: Collection<String> = albums.map { "" }

        //过滤
        val filterSequence = strings.filter { item -> !pinYinMap.contains(item) }

        // Each string not yet in the map is converted to pinyin with no separator between
        // syllables and upper-cased by the default locale. It is then stored so later calls skip
        // it.
        for (source in filterSequence) {
            var a = Pinyin.toPinyin(source, "").uppercase(Locale.getDefault())
            pinYinMap[source] = a
        }
    }

    /**
     * Only header type 5 starts playback. Types 2 and 3 do nothing, and a null list gives a null
     * header type, so no branch runs.
     */
    fun onItemClick(musicList: LPPlayMusicList?, index: Int, rootFragment: Fragment?) {
        val firstItem = musicList?.list?.firstOrNull()

        when (musicList?.header?.headType) {
            2 -> {

            }

            3 -> {

            }


            5 -> {
                // Describes the target queue as the external local queue and marks it as not a
                // radio.
                val sourceItemBase =
                    SourceItemBase().apply {
                        Name = IPlayQueueType.ExtLocalQueue
                        Source = IPlayQueueType.ExtLocalQueue
                        SearchUrl = ""
                        isRadio = false
                    }

                // A negative index is clamped to 0. For example, -1 plays position 0 of a one-item
                // list built from the first row, while 3 plays the fourth track of the full
                // converted list.
                val position = if (index < 0) {
                    0
                } else {
                    index
                }

                //播放歌曲
                MusicPushHelper.playQueueWithSegment(
                    sourceItemBase,
                    if (index < 0)
                        mutableListOf(LocalMusic.playItem2AlbumInfo(firstItem))
                    else
                        LocalMusic.lpPlayMusicList2localMusic(musicList),
                    position
                )

            }
        }

    }

}
