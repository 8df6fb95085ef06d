package com.quavorio.va

/**
 * The voice assistant's sign-in state on a device: for which kind of sign-in ([type], e.g.
 * "xapp"), when the device reported it, and whether it is signed in.
 */
data class VAAuthStatus(
    private val type: String? = null,
    private val timestamp: Long? = null,
    val authStatus: Long? = null,
) {
    fun type(): String? = type

    fun timestamp(): Long? = timestamp

    companion object {
        const val STATUS_LOGGED_OUT = 0L
        const val STATUS_LOGGED_IN = 1L
    }
}

/**
 * What the app needs to sign the device's voice assistant in: the sign-in page and its code.
 */
data class VAAuthParams(
    val url: String? = null,
    val cblCode: String? = null,
    val launchUrl: String? = null,
)

/**
 * The outcome of a sign-in in the browser, handed back to the device.
 */
data class VAAuthResult(
    val type: String,
    val result: Result,
) {
    data class Result(val status: String, val reasonCode: String?)
}
