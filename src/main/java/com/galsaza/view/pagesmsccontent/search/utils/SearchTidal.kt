/*
 * Runs Tidal searches over the shared searchKey, searchType and offset state and hands the results
 * to a FlowableEmitter as SearchItem lists. searchTidal serves the first page from a per-user,
 * per-keyword cache, or fetches it through request. request asks for 50 items, drops stale
 * replies, caches or appends each page and advances offset. loadMore reuses request for later
 * pages and ends its Flowable once offset reaches the reported total.
 */
package com.galsaza.view.pagesmsccontent.search.utils

import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.zentalia.lpmstidal.LPMSTidalManager
import com.zentalia.lpmstidal.callback.LPTidalUnifiedSearchCallback
import com.galsaza.action.lpmsdblib.utils.LPMSCovertUtil
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.action.unifiedsearch.model.UnifiedSearchResult
import com.galsaza.app.ZentaliaApplication
import com.galsaza.view.pagesmsccontent.search.model.SearchItem
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object SearchTidal : SearchBase() {
    private val source = "Tidal"
    private val instance: LPMSTidalManager by lazy {
        LPMSTidalManager.getInstance()
    }
    /**
     * Set from the Tidal source account at each searchTidal call; every cache read and write is
     * keyed by it.
     */
    var mCurrentUserID = ""
    /**
     * Maps user ID to keyword to cached result; cacheResult replaces the inner map, so each user
     * keeps only the last keyword stored.
     */
    val mAccountMap: MutableMap<String, MutableMap<String, UnifiedSearchResult>> =
        mutableMapOf()

    fun searchTidal(emitter: FlowableEmitter<List<SearchItem>>) {
        // A disabled source, a missing token or an unsupported type returns without emitting or
        // completing the emitter.
        if (ZentaliaApplication.me.mSDKHelper.isSourceDisabled(source, null)) {
            return
        }
        if (LPMSTidalManager.getInstance().tidalAccount.token.isNullOrEmpty()) {
            return
        }
        // Only search types 1, 2, 3 and 5 are handled here.
        if (searchType !in arrayOf(3, 1, 2, 5)) {
            return
        }
        mCurrentUserID = LPMSCovertUtil.getSourceAccount(source).userId
        //默认所有搜索类型都加载50条
        val result = getResultWithKeywords(searchKey)?.getResultWithType(searchType)
        if (result != null) {
            // Setting offset to the cached size makes the next page start after it, e.g. 50 cached
            // items mean the next request begins at 50.
            offset = result.list?.size ?: 0
            handleResult(result, emitter)
        } else {
            offset = 0
            request(success = { result -> handleResult(result, emitter) })
        }
    }

    internal fun handleResult(result: LPPlayMusicList, emitter: FlowableEmitter<List<SearchItem>>) {
        if (emitter.isCancelled) return
        val list = musicListToSearchList(source, searchType, result)
        cacheAndEmitList(source, list, emitter)
    }

    private fun request(
        success: (result: LPPlayMusicList) -> Unit,
        fail: (e: Exception) -> Unit = { },
    ) {
        val pageSize = 50
        // Key and type are captured so onSuccess can tell whether the search changed while the
        // request was pending.
        val requestKey = searchKey
        val requestType = searchType
        instance.unifiedSearch(requestKey, requestType, offset, pageSize,
            object : LPTidalUnifiedSearchCallback {
                override fun onSuccess(result: LPPlayMusicList) {
                    // A reply for an earlier keyword or type is dropped, so it is neither cached
                    // under the current one nor moves its offset.
                    if (requestKey != searchKey || requestType != searchType) return
                    val loadSize = result.list?.size ?: 0
                    LogsUtil.d(
                        "Music-Search",
                        "SearchTidal:onSuccess:size=$loadSize"
                    )
                    // Offset 0 starts a fresh cache entry; later pages are appended to the
                    // keyword's entry, and are not cached if no entry exists.
                    if (offset == 0) {
                        cacheResult(searchKey, result)
                    } else {
                        getResultWithKeywords(searchKey)?.loadMore(searchType, result)
                    }
                    // Advanced before success runs, so the completion check in loadMore sees the
                    // count including this page, e.g. 50 + 50 = 100.
                    offset += loadSize
                    success.invoke(result)
                }

                override fun onFail(e: Exception) {
                    LogsUtil.d("Music-Search", "SearchTidal:onFailed:e=${e.message}")
                    fail.invoke(e)
                }
            })
    }

    internal fun cacheResult(keywords: String?, searchResult: LPPlayMusicList) {
        if (keywords.isNullOrEmpty()) return
        val result: UnifiedSearchResult = getResultWithKeywords(keywords) ?: UnifiedSearchResult()
        result.setResultWithType(searchType, searchResult)
        mAccountMap[mCurrentUserID] = mutableMapOf(Pair(keywords, result))
    }

    fun getResultWithKeywords(keywords: String?): UnifiedSearchResult? {
        return mAccountMap[mCurrentUserID]?.get(keywords)
    }

    fun loadMore(startIndex: Int): Flowable<List<SearchItem>> {
        // Setting the shared offset first makes the fetched page start at startIndex; a nonzero
        // start appends that page to the cached entry.
        offset = startIndex
        // Each subscription fetches one page, e.g. start 50 with 50 loaded and a total of 120
        // gives 100 and stays open; a missing totalTracks counts as 0 and completes at once.
        return Flowable.create<List<SearchItem>>({ emitter ->
            request(success = { list ->
                val items = musicListToSearchList(source, searchType, list)
                emitter.onNext(items)
                // complete once the loaded count reaches the reported total
                val total = list.header?.totalTracks?.toInt() ?: 0
                if (offset >= total) {
                    emitter.onComplete()
                }
            }, fail = { e: Exception ->
                if (!emitter.isCancelled) emitter.onError(e)
            })
        }, BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

}
