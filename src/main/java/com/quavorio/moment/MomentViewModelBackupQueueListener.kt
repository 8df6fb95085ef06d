/*
 * Only logs the outcome of a backup queue query, success at info level and failure at error level
 * with the throwable's text; the returned data map is ignored.
 */
package com.quavorio.moment

import com.quavorio.log.Logger
import com.galsaza.service.dlna.IDlnaQueryListener

class MomentViewModelBackupQueueListener internal constructor() : IDlnaQueryListener {
    override fun onSuccess(datamap: MutableMap<*, *>?) {
        Logger.i("MomentViewModel", "IDlnaQueryListener.onSuccess() >>> backup queue success.")
    }

    override fun onFailure(e: Throwable?) {
        Logger.e("MomentViewModel", "IDlnaQueryListener.onFailure() >>> backup queue fail:$e")
    }
}
