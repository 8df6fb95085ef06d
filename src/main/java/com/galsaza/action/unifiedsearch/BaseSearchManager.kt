/*
 * Defines what each search source implements: a required search, and a loadMore that does nothing
 * unless a source overrides it.
 */
package com.galsaza.action.unifiedsearch

import com.galsaza.action.unifiedsearch.callback.UnifiedSearchCallback
import com.galsaza.action.unifiedsearch.model.UnifiedSearchItem

abstract class BaseSearchManager {
    abstract fun search(searchItem: UnifiedSearchItem, callback: UnifiedSearchCallback)

    open fun loadMore(startIndex: Int, callback: UnifiedSearchCallback) {}
}
