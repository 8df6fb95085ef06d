/*
 * Unwraps the Response envelope for RxHttp calls and returns only its result; a non-zero code or a
 * missing result becomes a ParseException.
 */
package com.galsaza.utils.cloudRequest.rxhttp

import java.io.IOException
import java.lang.reflect.Type

import rxhttp.wrapper.entity.ParameterizedTypeImpl
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.parse.AbstractParser

open class ResponseParser<T> : AbstractParser<T> {

    protected constructor() : super()

    constructor(type: Type) : super(type)


    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    override fun onParse(response: okhttp3.Response): T {
        // mType is wrapped as Response<mType> so that the converter decodes the whole envelope;
        // for example, an mType of String becomes Response<String>.
        val data: Response<T> = convert(response,
            ParameterizedTypeImpl.get(Response::class.java, mType)) as Response<T>
        var t = data.result
        val errorCode: Int = data.code
        if (t == null && mType === String::class.java) {
            /*
             * result 为空且泛型为String时，用 message 作为返回值
             */
            @Suppress("UNCHECKED_CAST")
            t = data.message as T
        }
        // The numeric code goes into the exception as text together with the message, so a caller
        // can read the server's error.
        if (errorCode != 0 || t == null) {
            throw ParseException(errorCode.toString(), data.message, response)
        }
        return t
    }
}
