/*
 * Posts a subscription confirmation to the UI thread when a subscribe request succeeds; the result
 * list is ignored, and a failure gives no feedback.
 */
package com.galsaza.view.pagesmsccontent.qobuz.detail

import com.zentalia.utils.LPMSCommonUtils
import com.galsaza.action.qobuz.QobuzRequestAction
import com.galsaza.model.qobuz.QobuzBaseItem

class SubscribeCallback(val detail: FragQobuzDetail): QobuzRequestAction.IRequestCallBack {
    /**
     * 请求成功
     * @param list
     */
    override fun onSuccess(list: MutableList<out QobuzBaseItem>?) {
        LPMSCommonUtils.runOnUiThread(SubscribeSuccessTask(this))
    }

    /**
     * 请求失败
     * @param e
     */
    override fun onFailed(e: Throwable?, errcode: Int) {
    }
}
