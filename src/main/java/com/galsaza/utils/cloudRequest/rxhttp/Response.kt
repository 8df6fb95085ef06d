/*
 * Generic envelope that ResponseParser decodes replies into: a code, a typed result and a message.
 */
package com.galsaza.utils.cloudRequest.rxhttp

data class Response<T>(val code: Int, val result: T, val message: String?)
