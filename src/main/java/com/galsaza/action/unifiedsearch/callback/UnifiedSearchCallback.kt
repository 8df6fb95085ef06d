/*
 * Receives a search result, or an error tagged with the source type that produced it.
 */
package com.galsaza.action.unifiedsearch.callback

import com.galsaza.action.unifiedsearch.model.UnifiedSearchResponseItem

interface UnifiedSearchCallback {
    fun onSuccess(result: UnifiedSearchResponseItem)

    fun onFailed(e: Throwable, sourceType: String)
}
