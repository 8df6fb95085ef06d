/*
 * Shows a failure toast on the UI thread made of the callback's name followed by a lower-cased
 * skin string.
 */
package com.galsaza.view.pagesmsccontent.qobuz.detail

import android.app.Activity
import com.zalsabex.SkinResourcesUtils
import com.galsaza.app.ZentaliaApplication

class CreateFavoritesFailedTask(private val callback: CreateFavoritesCallback):Runnable {
    override fun run() {
        ZentaliaApplication.me.toastMessage(callback.detail.activity as Activity?,
                true,
                "${callback.name} ${SkinResourcesUtils.getString("qobuz_Added_failed").lowercase()}")
    }
}
