/*
 * Passes each search result item emitted by an RxJava stream unchanged to the callback's
 * onSuccess; a Consumer only receives emitted values, so errors never reach it.
 */
package com.galsaza.action.unifiedsearch.source.localmusic

import com.galsaza.action.unifiedsearch.callback.UnifiedSearchCallback
import com.galsaza.action.unifiedsearch.model.UnifiedSearchResponseItem
import io.reactivex.functions.Consumer

internal class LocalMusicSearchSuccessConsumer(private val callback: UnifiedSearchCallback): Consumer<UnifiedSearchResponseItem> {
    override fun accept(responseItem: UnifiedSearchResponseItem) {
        callback.onSuccess(responseItem)
    }
}
