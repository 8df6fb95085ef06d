/*
 * Turns results from UnifiedSearchManager into SearchItem lists and pushes them to RxJava
 * emitters. It uses the query, search type and device held by SearchBase. startUnifiedSearch sends
 * the first query and routes each success through handleResult. handleResult converts the response
 * with getUnifiedList and hands it to cacheAndEmitList. loadMore wraps a paged request for one
 * source in a Flowable that fetches on the io scheduler and delivers on the main thread.
 */
package com.galsaza.view.pagesmsccontent.search.utils

import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.action.unifiedsearch.UnifiedSearchManager
import com.galsaza.action.unifiedsearch.callback.UnifiedSearchCallback
import com.galsaza.action.unifiedsearch.model.UnifiedSearchItem
import com.galsaza.action.unifiedsearch.model.UnifiedSearchResponseItem
import com.galsaza.view.pagesmsccontent.search.model.SearchItem
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object UnifiedSearch : SearchBase() {
    /**
     * 统一搜索结果转换成列表数据
     */
    fun handleResult(
        source: String,
        result: UnifiedSearchResponseItem,
        emitter: FlowableEmitter<List<SearchItem>>
    ) {
        // Skip conversion and caching once the subscriber is gone, since nothing would receive the
        // list.
        if (emitter.isCancelled) return
        val localList: List<SearchItem> = getUnifiedList(source, result)
        cacheAndEmitList(source, localList, emitter)
    }

    fun getUnifiedList(
        source: String,
        result: UnifiedSearchResponseItem
    ): List<SearchItem> {
        val lp = result.lpPlayMusicList
        // A blank source name gives an empty list without converting the response.
        if (source.isEmpty()) return arrayListOf()
        return musicListToSearchList(source, searchType, lp)
    }

    fun startUnifiedSearch(emitter: FlowableEmitter<List<SearchItem>>) {
        val item = UnifiedSearchItem(searchKey, searchType, device.uuid)
        UnifiedSearchManager.search(item, object : UnifiedSearchCallback {
            override fun onSuccess(result: UnifiedSearchResponseItem) {
                // The response names its source by a type key, which is mapped to the source name
                // used by getUnifiedList and the cache.
                val source = SearchSourceUtil.convertSearchSource(result.sourceType)
                val lp = result.lpPlayMusicList
                val size = lp?.list?.size
                LogsUtil.d("Music-Search", "UnifiedSearch:startUnifiedSearch:onSuccess:source=$source,size=$size")
                handleResult(source, result, emitter)
            }

            override fun onFailed(e: Throwable, sourceType: String) {
                LogsUtil.d("Music-Search", "startUnifiedSearch:onFailed:$sourceType-$e")
                if (emitter.isCancelled) return
                // A failure emits an empty list instead of calling onError, so one failed search
                // does not end the stream.
                emitter.onNext(arrayListOf())
            }
        })
    }

    /**
     * 文本搜索更多
     */
    fun loadMore(source: String, startIndex: Int): Flowable<List<SearchItem>> {
        // Each subscription asks for one page only: the emitter gets at most one list, or
        // completion when there is nothing more.
        return Flowable.create({ emitter ->
            val sourceType = SearchSourceUtil.getKeyByValue(source)

            UnifiedSearchManager.loadMore(sourceType, startIndex, object : UnifiedSearchCallback {
                override fun onSuccess(result: UnifiedSearchResponseItem) {
                    val lp = result.lpPlayMusicList
                    val size = lp?.list?.size ?: 0
                    LogsUtil.d("Music-Search", "UnifiedSearch:loadMore:onSuccess:source=$source,size=$size")
                    if (emitter.isCancelled) return
                    // A "done" message or an empty page ends paging with onComplete and emits no
                    // items.
                    if (result.message == "done" || size == 0) {
                        emitter.onComplete()
                        return
                    }
                    val searchList = getUnifiedList(source, result)
                    emitter.onNext(searchList)
                }

                override fun onFailed(e: Throwable, sourceType: String) {
                    LogsUtil.d("Music-Search", "UnifiedSearch:loadMore:onFailed:e=$e")
                    if (emitter.isCancelled) return
                    // Errors are passed on so the caller can mark the load-more as failed.
                    emitter.onError(e)
                }
            })
        }, BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
