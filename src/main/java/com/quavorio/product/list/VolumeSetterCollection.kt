/*
 * Sends volume change events to the mini players view model while the fragment lifecycle is
 * active.
 */
package com.quavorio.product.list

import androidx.lifecycle.flowWithLifecycle
import com.quavorio.music.mini.MiniPlayersViewModel
import kotlinx.coroutines.flow.sample

internal suspend fun MyProductsFragment.collectVolumeSetter(miniPlayersViewModel: MiniPlayersViewModel) {
    volumeSetterStream
        .flowWithLifecycle(lifecycle)
        .sample(200)
        .collect(VolumeSetterCollector(miniPlayersViewModel))
}
