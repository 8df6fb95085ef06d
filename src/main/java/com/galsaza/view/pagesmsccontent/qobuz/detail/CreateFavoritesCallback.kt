/*
 * Hands the outcome of a create-favorite request to the UI thread. The success and failed tasks
 * each receive this callback so they can read the detail fragment, message type and display name
 * it carries.
 */
package com.galsaza.view.pagesmsccontent.qobuz.detail

import com.zentalia.utils.LPMSCommonUtils
import com.galsaza.action.qobuz.QobuzRequestAction
import com.galsaza.model.qobuz.QobuzBaseItem
import com.galsaza.model.qobuz.observable.MessageType

class CreateFavoritesCallback(val detail:FragQobuzDetail,val msgType: MessageType,val name:String): QobuzRequestAction.IRequestCallBack {
    /**
     * 请求成功
     * @param list
     */
    override fun onSuccess(list: MutableList<out QobuzBaseItem>?) {
        // The returned list is ignored; only the fact of success is passed on.
        LPMSCommonUtils.runOnUiThread(CreateFavoritesSuccessTask(this))
    }

    /**
     * 请求失败
     * @param e
     */
    override fun onFailed(e: Throwable?, errcode: Int) {
        LPMSCommonUtils.runOnUiThread(CreateFavoritesFailedTask(this))
    }
}
