/*
 * Posts a caller-set string as the request body with the text/xml media type, instead of encoding
 * form fields, for RxHttp requests.
 */
package com.galsaza.utils.rxhttp

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import rxhttp.wrapper.param.FormParam
import rxhttp.wrapper.param.Method

class PostXmlBodyParam(url: String) : FormParam(url, Method.POST) {
    private var xmlBody = ""
    override fun getRequestBody(): RequestBody {
        val mediaType = "text/xml".toMediaTypeOrNull()
        return RequestBody.create(mediaType, xmlBody)
    }

    /**
     * Returns this so it chains with the other builder calls.
     */
    fun setBody(body: String): PostXmlBodyParam {
        xmlBody = body
        return this
    }
}
