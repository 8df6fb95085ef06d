package com.galsaza.view.pagesmsccontent.rhapsody.newapi.callback

import com.galsaza.view.pagesmsccontent.rhapsody.newapi.bean.NapsterRequestResult

/**
 * 网络请求回调接口
 */
interface NapsterRequestCallback {
    /**
     * 请求回调结果
     */
    fun onSuccess(result: NapsterRequestResult)

    /**
     * 请求异常回调
     */
    fun onError(error: Exception?)
}
