package com.quavorio.discover.bean

import com.quavorio.command.one.bean.ProdSettingResponse
import kotlinx.coroutines.CompletableDeferred

// Suspends until the completer delivers the response.
suspend fun getProSettingSyncCmdDefault4(completer: CompletableDeferred<ProdSettingResponse>):
        ProdSettingResponse {
    // If the completer was completed exceptionally, await rethrows that exception here.
    return completer.await()
}
