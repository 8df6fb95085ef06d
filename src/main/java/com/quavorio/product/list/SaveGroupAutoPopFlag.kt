package com.quavorio.product.list

import com.quavorio.multichannel.repository.CacheRepository
import com.ralteto.one.configuration.model.CombinationItem

/**
 * Saves the auto popup flag of the given combination.
 * @param combinationItem
 *
 */
suspend fun saveGroupAutoPopFlag(combinationItem: CombinationItem) {
    // Always stores true under the combination's own auto-pop key.
    CacheRepository.getInstance().saveFlag(combinationItem.getAutoPopKey(), true)
}
