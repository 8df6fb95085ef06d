package com.galsaza.view.pagesmsccontent.rhapsody.newapi.callback

/**
 * @ClassName NapsterCheckFavoriteCallback
 */
abstract class NapsterCheckFavoriteCallback {
    /**
     * 成功回调
     *
     * @param isFav 是否是收藏
     */
    abstract fun onSuccess(isFav: Boolean)

    /**
     * 失败回调
     *
     * @param e 异常信息
     */
    abstract fun onError(e: Exception?)
}
