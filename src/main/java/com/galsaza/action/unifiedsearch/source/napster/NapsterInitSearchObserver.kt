/*
 * Observes an RxJava search stream for Napster: each emitted result is logged and passed to the
 * callback, and an error is logged and reported as a failure. With a null callback, the observer
 * only logs.
 */
package com.galsaza.action.unifiedsearch.source.napster

import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.action.unifiedsearch.callback.UnifiedSearchCallback
import com.galsaza.action.unifiedsearch.model.UnifiedSearchResponseItem
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

internal class NapsterInitSearchObserver(private val callback: UnifiedSearchCallback?): Observer<UnifiedSearchResponseItem> {
    override fun onSubscribe(d: Disposable) {

    }

    override fun onNext(responseItem: UnifiedSearchResponseItem) {
        LogsUtil.i("Music-Search", "${NapsterSearchManager.TAG}:search napster success")
        callback?.onSuccess(responseItem)
    }

    override fun onError(t: Throwable) {
        // Only the original error's localized message is kept, wrapped in a new Throwable, so the
        // callback never receives the original exception.
        callback?.onFailed(Throwable("Search napster error: ${t.localizedMessage}"), "Deezer")
        LogsUtil.i("Music-Search", "${NapsterSearchManager.TAG}:search napster error: ${t.localizedMessage}")
    }

    override fun onComplete() {

    }

}
