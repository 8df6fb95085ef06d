/*
 * Broadcasts a status message of the given type to Qobuz observers when a delete-favorites request
 * succeeds. Unlike the create callback, it shows no toast, does not post to the UI thread, and
 * leaves failures empty.
 */
package com.galsaza.view.pagesmsccontent.qobuz.detail

import com.galsaza.action.qobuz.QobuzRequestAction
import com.galsaza.model.qobuz.QobuzBaseItem
import com.galsaza.model.qobuz.observable.MessageItem
import com.galsaza.model.qobuz.observable.MessageType
import com.galsaza.model.qobuz.observable.QobuzObervableInstaller

class DeleteFavoritesCallback(val msgType: MessageType): QobuzRequestAction.IRequestCallBack {
    /**
     * 请求成功
     * @param list
     */
    override fun onSuccess(list: MutableList<out QobuzBaseItem>?) {
        val item = MessageItem(msgType)
        QobuzObervableInstaller.me().notifyQobuzStatus(item)
    }

    /**
     * 请求失败
     * @param e
     */
    override fun onFailed(e: Throwable?, errcode: Int) {
    }
}
