/*
 * Handles the favorite-status check for the detail screen. Either outcome first hides the progress
 * dialog, then posts a task that records the status and opens the dialog, but only if the
 * fragment's bShowDlg flag is still set.
 */
package com.galsaza.view.pagesmsccontent.qobuz.detail

import android.app.Activity
import com.zentalia.utils.LPMSCommonUtils
import com.galsaza.action.qobuz.QobuzRequestAction
import com.galsaza.app.ZentaliaApplication

class UserFavoritesCallback( val detail:FragQobuzDetail): QobuzRequestAction.LPQobuzCheckFavoriteStatusCallback {
    /**
     * 请求成功
     * @param status
     */
    override fun onSuccess(status:Boolean) {
        ZentaliaApplication.me.showProgDlg(
            detail.activity as Activity?,
            false,
            null
        )
        // Checked after hiding progress so the spinner is cleared even when the dialog is no
        // longer wanted.
        if(!detail.bShowDlg) return
        LPMSCommonUtils.runOnUiThread(UserFavoritesSuccessTask(this,status))
    }

    /**
     * 请求失败
     * @param e
     */
    override fun onFail(e: Exception?) {
        ZentaliaApplication.me.showProgDlg(
            detail.activity as Activity?,
            false,
            null
        )
        if(!detail.bShowDlg) return
        LPMSCommonUtils.runOnUiThread(UserFavoritesFailedTask(this))
    }
}
