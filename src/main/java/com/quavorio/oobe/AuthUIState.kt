package com.quavorio.oobe

/**
 * Authentication step states; BLEOOBEDialog starts in READY, and AUTH_FAIL triggers a disconnect.
 */
enum class AuthUIState {
    READY,

    INSUFFICIENT_AUTHENTICATION,

    /* Product added */
    SUCCESS,

    /* Connection failed */
    CONNECT_FAIL,

    /* Authentication failed */
    AUTH_FAIL
}
