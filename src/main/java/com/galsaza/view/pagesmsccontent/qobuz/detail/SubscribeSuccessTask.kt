/*
 * Toasts a subscription confirmation built from the fragment's current base item name, which the
 * string template renders as "null" if that item is absent.
 */
package com.galsaza.view.pagesmsccontent.qobuz.detail

import android.app.Activity
import com.zalsabex.SkinResourcesUtils
import com.galsaza.app.ZentaliaApplication

class SubscribeSuccessTask(private val callback: SubscribeCallback):Runnable {
    override fun run() {
        ZentaliaApplication.me.toastMessage(callback.detail.activity as Activity?,
            true,
            "${callback.detail.mBaseItem?.name} ${SkinResourcesUtils.getString("qobuz_has_been_subscription")}")
    }
}
