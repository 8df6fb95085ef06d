/*
 * Runs TuneIn searches by keyword and emits the list for the current searchType. One searchByGenre
 * reply carries artists, stations, shows and episodes, and all four are cached together per user
 * and keyword, so a later type change for the same keyword is served from the cache. getTuneInList
 * picks the list that matches the type.
 */
package com.galsaza.view.pagesmsccontent.search.utils

import com.zentalia.linkplaytuneinsdk.LPMSTuneInManager
import com.zentalia.linkplaytuneinsdk.bean.TuneInGenreSearchResult
import com.zentalia.linkplaytuneinsdk.callback.LPTuneInSearchByGenreCallback
import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.action.lpmsdblib.utils.LPMSCovertUtil
import com.galsaza.action.unifiedsearch.model.UnifiedSearchResult
import com.galsaza.app.ZentaliaApplication
import com.galsaza.view.pagesmsccontent.search.model.SearchItem
import io.reactivex.FlowableEmitter

object SearchTuneIn : SearchBase() {

    /**
     * 全局搜索存储
     */
    var mCurrentUserID = ""
    /**
     * Maps user ID to keyword to result; cacheResult replaces the inner map, so each user keeps
     * only the latest keyword.
     */
    val mAccountMap: MutableMap<String, MutableMap<String, UnifiedSearchResult>> =
        mutableMapOf()

    fun startSearchTuneIn(emitter: FlowableEmitter<List<SearchItem>>) {
        if (ZentaliaApplication.me.mSDKHelper.isSourceDisabled("newTuneIn", null)) return
        mCurrentUserID = LPMSCovertUtil.getSourceAccount("newTuneIn").userId
        val result = getResultWithKeywords(searchKey)?.getResultWithType(searchType)
        if (result != null) {
            handleTuneInResult(result, emitter)
            return
        }
        val requestKey = searchKey
        val requestType = searchType
        // Only the keyword is sent; the type is applied locally when the reply arrives.
        LPMSTuneInManager.getInstance().searchByGenre(requestKey,
            object : LPTuneInSearchByGenreCallback {
                override fun onSuccess(result: TuneInGenreSearchResult) {
                    // Cached before the stale check, so a late reply still fills the cache for its
                    // keyword even though it is not emitted.
                    cacheResult(requestKey, result)
                    if (requestKey != searchKey || requestType != searchType) return
                    handleTuneInResult(getTuneInList(result), emitter)
                }

                override fun onFail(e: Exception) {
                    //tune in 搜索失败
                    handleTuneInResult(null, emitter)
                }
            })
    }

    fun handleTuneInResult(
        result: LPPlayMusicList?,
        emitter: FlowableEmitter<List<SearchItem>>,
    ) {
        if (emitter.isCancelled) return
        cacheAndEmitList("TuneIn", musicListToSearchList("TuneIn", searchType, result), emitter)
    }

    internal fun cacheResult(keywords: String?, searchResult: TuneInGenreSearchResult?) {
        if (keywords.isNullOrEmpty()) return
        val result: UnifiedSearchResult = getResultWithKeywords(keywords) ?: UnifiedSearchResult()
        // All four lists are replaced; a null reply sets each of them to null.
        result.artists = searchResult?.artist
        result.stations = searchResult?.station
        result.shows = searchResult?.show
        result.episodes = searchResult?.episode
        mAccountMap[mCurrentUserID] = mutableMapOf(Pair(keywords, result))
    }

    fun getResultWithKeywords(keywords: String?): UnifiedSearchResult? {
        return mAccountMap[mCurrentUserID]?.get(keywords)
    }

    fun getTuneInList(result: TuneInGenreSearchResult): LPPlayMusicList? {
        // Types 4, 7, 8 and 3 map to stations, shows, episodes and artists; any other type yields
        // null.
        return when (searchType) {
            4 -> result.station
            7 -> result.show
            8 -> result.episode
            3 -> {
                result.artist
            }
            else -> null
        }
    }
}
