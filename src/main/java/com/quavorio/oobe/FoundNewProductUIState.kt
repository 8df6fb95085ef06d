/*
 * States of the found-new-product part of the setup flow.
 */
package com.quavorio.oobe

enum class FoundNewProductUIState {
    FOUND_NEW_PRODUCT,

    /* Connecting */
    CONNECT,

    /* Connection failed */
    CONNECT_FAIL,

    READY,

    INSUFFICIENT_AUTHENTICATION,
}
