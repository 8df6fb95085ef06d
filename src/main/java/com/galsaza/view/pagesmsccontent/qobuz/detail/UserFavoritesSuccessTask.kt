/*
 * Stores the reported favorite status on the fragment before opening its dialog, so the dialog can
 * show it.
 */
package com.galsaza.view.pagesmsccontent.qobuz.detail

/**
 * 类介绍：收藏是否存在
 */
class UserFavoritesSuccessTask(private val callback: UserFavoritesCallback, private val status:Boolean):Runnable {
    /**
     * 请求成功
     */
    override fun run() {
        callback.detail.bFavorites = status
        callback.detail.showDlg(callback.detail.view)
    }
}
