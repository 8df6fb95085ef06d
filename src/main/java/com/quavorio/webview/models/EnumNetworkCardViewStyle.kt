/*
 * Pairs each network card display style with a fixed Int code, 0 to 2.
 */
package com.quavorio.webview.models

enum class EnumNetworkCardViewStyle(val value:Int) {
    NOT_DISPLAYED(0),
    NEVER_SETUP_BEFORE(1),
    NETWORK_NOT_CONNECTED(2),
}
