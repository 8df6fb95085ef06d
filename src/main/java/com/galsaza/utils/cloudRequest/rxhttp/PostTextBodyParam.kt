/*
 * An RxHttp POST param that sends a raw text/plain string as the body instead of form fields:
 * setBody stores the string and getRequestBody wraps it.
 */
package com.galsaza.utils.cloudRequest.rxhttp

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import rxhttp.wrapper.param.FormParam
import rxhttp.wrapper.param.Method

class PostTextBodyParam(url: String) : FormParam(url, Method.POST) {

    /**
     * Stays empty until setBody is called, so a param that is never set posts an empty body.
     */
    private var xmlBody = ""

    override fun getRequestBody(): RequestBody {
        val mediaType: MediaType? = "text/plain".toMediaTypeOrNull()
        return xmlBody.toRequestBody(mediaType)
    }

    fun setBody(body: String): PostTextBodyParam {
        this.xmlBody = body
        return this
    }

}
