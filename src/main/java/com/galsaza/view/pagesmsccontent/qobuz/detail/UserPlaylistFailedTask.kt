/*
 * Unlike the favorites callback, this hides the progress dialog and checks bShowDlg on the UI
 * thread itself. A failure then sets bFavorites to false and opens the dialog.
 */
package com.galsaza.view.pagesmsccontent.qobuz.detail

import android.app.Activity
import com.galsaza.app.ZentaliaApplication

/**
 * 类介绍：收藏用户歌单是否存在
 */
class UserPlaylistFailedTask(private val callback: UserPlaylistCallback):Runnable {
    /**
     * 请求失败
     */
    override fun run() {
        ZentaliaApplication.me.showProgDlg(
            callback.detail.activity as Activity?,
            false,
            null
        )
        if(!callback.detail.bShowDlg) return
        callback.detail.bFavorites = false
        callback.detail.showDlg(callback.detail.view)
    }
}
