/*
 * Holds the search state shared by all sources (key, type and current device) and the helpers that
 * turn a source's LPPlayMusicList into SearchItems and push a short preview to an RxJava emitter.
 * initSearch sets the key and type before a source search reads them. getAllResultWithType later
 * rebuilds the full list for one source from that source's cache, using the same key and type.
 */
package com.galsaza.view.pagesmsccontent.search.utils

import com.blankj.utilcode.util.GsonUtils
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.action.unifiedsearch.source.iheartradio.IHeartRadioSearchManager
import com.galsaza.action.unifiedsearch.source.napster.NapsterSearchManager
import com.galsaza.action.unifiedsearch.source.qobuz.QobuzSearchManager
import com.galsaza.app.ZentaliaApplication
import com.galsaza.model.DeviceItem
import com.galsaza.view.pagesmsccontent.search.model.SearchItem
import io.reactivex.FlowableEmitter

/**
 * 获取可播放列表
 */
open class SearchBase {

    companion object {

        var searchKey: String = ""
        /**
         * Declared as a getter, so it reads the application's current device on each access rather
         * than holding one.
         */
        val device: DeviceItem get() = ZentaliaApplication.me.CurrentDevice
        var searchType: Int = 3

        fun toJson(any: Any): String = GsonUtils.toJson(any)

        /**
         * Source searches read these shared values, and SearchAmazon checks them again in its
         * callback, so calling this during a search makes earlier responses stale.
         */
        fun initSearch(searchKey: String, searchType: Int) {
            this.searchKey = searchKey
            this.searchType = searchType
        }

        /**
         * Each SearchItem carries the source, the type, the whole parent list and one entry; a
         * null list or a null entries list gives an empty result.
         */
        fun musicListToSearchList(source: String, type: Int, musicList: LPPlayMusicList?): MutableList<SearchItem> {
            val result = mutableListOf<SearchItem>()
            musicList?.list?.forEach {
                result.add(SearchItem(source, type, musicList, it))
            }
            return result
        }

        /**
         * A non-empty list is emitted as the source's header item plus at most its first four
         * entries, so ten items emit five. An empty list emits an empty list, and a cancelled
         * emitter gets nothing.
         */
        fun cacheAndEmitList(source: String, list: List<SearchItem>, emitter: FlowableEmitter<List<SearchItem>>) {
            if (emitter.isCancelled) return
            val result = mutableListOf<SearchItem>()
            if (list.isNullOrEmpty()) {
                emitter.onNext(result)
                return
            }
            result.add(SearchSourceUtil.getUnifiedHead(source))
            result.addAll(list.take(4))
            emitter.onNext(result)
        }

        /**
         * An unrecognised source leaves the list null and returns an empty list; a cache miss for
         * the current key or type does the same.
         */
        fun getAllResultWithType(source: String): MutableList<SearchItem> {
            var currentMusicList: LPPlayMusicList? = null
            when (source) {
                "amazon_music" -> {
                    currentMusicList = SearchAmazon.getResultWithKeywords(SearchBase.searchKey)?.getResultWithType(SearchBase.searchType)

                }
                "TuneIn" -> {
                    currentMusicList = SearchTuneIn.getResultWithKeywords(SearchBase.searchKey)?.getResultWithType(SearchBase.searchType)
                }
                "napster" -> {
                    currentMusicList = NapsterSearchManager.instance.getResultWithKeywords(SearchBase.searchKey)?.getResultWithType(SearchBase.searchType)
                }
                "qobuz" -> {
                    currentMusicList = QobuzSearchManager.instance.getResultWithKeywords(SearchBase.searchKey)?.getResultWithType(SearchBase.searchType)
                }
                "iHeartRadio" -> {
                    currentMusicList = IHeartRadioSearchManager.instance.getResultWithKeywords(SearchBase.searchKey)?.getResultWithType(SearchBase.searchType)
                }
                "Tidal" -> {
                    currentMusicList = SearchTidal.getResultWithKeywords(SearchBase.searchKey)?.getResultWithType(SearchBase.searchType)
                }
            }
            return musicListToSearchList(source, SearchBase.searchType, currentMusicList)
        }
    }

    var offset: Int = 0

}
