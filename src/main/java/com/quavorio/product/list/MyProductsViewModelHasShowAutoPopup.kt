/*
 * Suspends to read the shared cache's Boolean flag stored under this item's getAutoPopKey() key.
 */
package com.quavorio.product.list

import com.quavorio.multichannel.repository.CacheRepository
import com.ralteto.one.configuration.model.CombinationItem

suspend fun CombinationItem.hasShowAutoPopup():Boolean {
    return CacheRepository.getInstance().getFlag(getAutoPopKey())
}
