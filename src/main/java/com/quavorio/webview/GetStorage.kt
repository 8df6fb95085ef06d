/*
 * Serializable holder for a single nullable key string.
 */
package com.quavorio.webview

import java.io.Serializable

data class GetStorage (
    val key: String? = null
): Serializable
