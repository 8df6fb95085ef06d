/*
 * Hides the progress dialog and stops if bShowDlg is cleared. Otherwise it sets bFavorites to what
 * isInPlaylist returns for the request's list, which may be null, and then opens the dialog.
 */
package com.galsaza.view.pagesmsccontent.qobuz.detail

import com.galsaza.app.ZentaliaApplication
import com.galsaza.model.qobuz.QobuzBaseItem

/**
 * 类介绍：收藏用户歌单是否存在
 */
class UserPlaylistSuccessTask(private val callback: UserPlaylistCallback, val list: MutableList<out QobuzBaseItem>?):Runnable {
    /**
     * 请求成功
     */
    override fun run() {
        ZentaliaApplication.me.showProgDlg(
            callback.detail.activity,
            false,
            null
        )
        if(!callback.detail.bShowDlg) return
        callback.detail.bFavorites = callback.detail.isInPlaylist(list)
        callback.detail.showDlg(callback.detail.view)
    }
}
