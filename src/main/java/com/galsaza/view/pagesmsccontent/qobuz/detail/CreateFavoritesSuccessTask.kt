/*
 * Runs on the UI thread after a favorite is created. It first broadcasts a message of the
 * callback's type to Qobuz status observers, then toasts the item name with a lower-cased
 * added-to-favorites string.
 */
package com.galsaza.view.pagesmsccontent.qobuz.detail

import com.zalsabex.SkinResourcesUtils
import com.galsaza.app.ZentaliaApplication
import com.galsaza.model.qobuz.observable.MessageItem
import com.galsaza.model.qobuz.observable.QobuzObervableInstaller

class CreateFavoritesSuccessTask(private val callback: CreateFavoritesCallback):Runnable {
    override fun run() {
        val item = MessageItem(callback.msgType)
        QobuzObervableInstaller.me().notifyQobuzStatus(item)
        ZentaliaApplication.me.toastMessage(callback.detail.activity,
                true,
                "${callback.name} ${SkinResourcesUtils.getString("qobuz_added_to_favorites").lowercase()}")
    }
}
