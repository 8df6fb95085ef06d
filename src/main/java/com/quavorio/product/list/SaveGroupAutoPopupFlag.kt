/*
 * Saves a true flag in the cache repository under the combination item's auto-pop key.
 */
package com.quavorio.product.list

import com.quavorio.multichannel.repository.CacheRepository
import com.ralteto.one.configuration.model.CombinationItem

internal suspend fun saveGroupAutoPopupFlag(combinationItem: CombinationItem) {
    CacheRepository.getInstance().saveFlag(combinationItem.getAutoPopKey(), true)
}
