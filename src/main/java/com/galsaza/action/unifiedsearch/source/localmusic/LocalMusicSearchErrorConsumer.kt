/*
 * Reports each error from an RxJava stream to the callback's onFailed, tagged with the source type
 * given at construction.
 */
package com.galsaza.action.unifiedsearch.source.localmusic

import com.galsaza.action.unifiedsearch.callback.UnifiedSearchCallback
import io.reactivex.functions.Consumer

internal class LocalMusicSearchErrorConsumer(private val callback: UnifiedSearchCallback, private val type: String): Consumer<Throwable> {
    override fun accept(error: Throwable) {
        callback.onFailed(error, type)
    }

}
