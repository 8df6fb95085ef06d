/*
 * Runs Spotify searches and loads further pages of results. searchSpotify resets the inherited
 * offset to 0 and sends the request's result through handleResult, which converts it and passes it
 * to cacheAndEmitList. loadMore sets offset to the given index and wraps the same request in a
 * Flowable that subscribes on the IO scheduler and delivers on the main thread. offset and
 * searchType are state shared through SearchBase, so offset must be set before request runs.
 */
package com.galsaza.view.pagesmsccontent.search.utils

import com.zentalia.lpmdpkit.bean.LPPlayMusicList
import com.galsaza.app.ZentaliaApplication
import com.galsaza.view.pagesmsccontent.search.model.SearchItem

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object SearchSpotify : SearchBase() {

    private const val source = "Spotify"

    // Sends no request; neither callback is ever invoked.
    private fun request(success: (LPPlayMusicList) -> Unit, fail: (Exception) -> Unit = {}) {
    }

    private fun handleResult(result: LPPlayMusicList, emitter: FlowableEmitter<List<SearchItem>>) {
        // A subscriber that has already cancelled gets nothing, and nothing is cached for it.
        if (emitter.isCancelled) return

        val searchItems = musicListToSearchList(source, searchType, result)
        cacheAndEmitList(source, searchItems, emitter)
    }

    fun searchSpotify(emitter: FlowableEmitter<List<SearchItem>>) {
        // When the source is disabled under its raw name, the method returns without completing
        // the emitter or sending an error to it.
        if (ZentaliaApplication.me.mSDKHelper.isSourceDisabled(
                "ZentaliaSpotify",
                null
            )
        ) {
            return
        }

        offset = 0
        request({ handleResult(it, emitter) })
    }

    fun loadMore(startIndex: Int): Flowable<List<SearchItem>> {
        offset = startIndex

        return Flowable.create<List<SearchItem>>({ emitter ->
            request({ result ->
                val dataList: List<SearchItem> =
                    musicListToSearchList(source, searchType, result)
                emitter.onNext(dataList)
                // A missing header or track count counts as a total of 0, which completes the
                // stream at once. Otherwise, an offset of 20 with 50 total tracks keeps the stream
                // open, and an offset of 50 completes it.
                val total = result.header?.totalTracks?.toInt() ?: 0
                if (offset >= total) emitter.onComplete()
            }, { emitter.onError(it) })
        }, BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

}
