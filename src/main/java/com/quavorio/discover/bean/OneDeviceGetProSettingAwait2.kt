/*
 * Suspends the caller until the given deferred completes, then returns its ProdSettingResponse or
 * rethrows its failure.
 */
package com.quavorio.discover.bean

import com.quavorio.command.one.bean.ProdSettingResponse
import kotlinx.coroutines.CompletableDeferred

class OneDeviceGetProSettingAwait2(private val completer: CompletableDeferred<ProdSettingResponse>) {
    suspend operator fun invoke(): ProdSettingResponse {
        return completer.await()
    }
}
