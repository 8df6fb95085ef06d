/*
 * Process-wide credential store; each getter turns a stored null into an empty string, so reads
 * never return null.
 */
package com.galsaza.utils.cloudRequest.rxhttp

object RxHttpConfigs {
    var appID : String? = ""
        get() = (field ?: "")
        set(value) { field = value }

    var accessKey : String? = ""
        get() = (field ?: "")
        set(value) { field = value }

    var secretKey : String? = ""
        get() = (field ?: "")
        set(value) { field = value }
}
