/*
 * Forwards the result of a user-playlist request to the UI thread. The returned list goes to the
 * success task, and a failure goes to the failed task, which ignores the error and its code.
 */
package com.galsaza.view.pagesmsccontent.qobuz.detail

import com.zentalia.utils.LPMSCommonUtils
import com.galsaza.action.qobuz.QobuzRequestAction
import com.galsaza.model.qobuz.QobuzBaseItem

class UserPlaylistCallback(val detail:FragQobuzDetail): QobuzRequestAction.IRequestCallBack {
    /**
     * 请求成功
     * @param list
     */
    override fun onSuccess(list: MutableList<out QobuzBaseItem>?) {
        LPMSCommonUtils.runOnUiThread(UserPlaylistSuccessTask(this,list))
    }

    /**
     * 请求失败
     * @param e
     */
    override fun onFailed(e: Throwable?, errcode: Int) {
        LPMSCommonUtils.runOnUiThread(UserPlaylistFailedTask(this))
    }
}
