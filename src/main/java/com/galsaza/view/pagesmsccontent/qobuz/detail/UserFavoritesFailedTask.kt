/*
 * A failed check is treated as not favorited before the fragment's dialog is opened.
 */
package com.galsaza.view.pagesmsccontent.qobuz.detail

/**
 * 类介绍：收藏是否存在
 */
class UserFavoritesFailedTask(private val callback: UserFavoritesCallback):Runnable {
    /**
     * 请求失败
     */
    override fun run() {
        callback.detail.bFavorites = false
        callback.detail.showDlg(callback.detail.view)
    }
}
