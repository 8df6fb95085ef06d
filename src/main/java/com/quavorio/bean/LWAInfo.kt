package com.quavorio.bean

/**
 * The result of a Login With Amazon authorisation, handed to the speaker.
 */
data class LWAInfo(val authorizationCode: String?, val clientId: String?, val redirectUri: String?) {
    val isEmpty: Boolean
        get() = authorizationCode.isNullOrEmpty() || clientId.isNullOrEmpty() || redirectUri.isNullOrEmpty()
}
