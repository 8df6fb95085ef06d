/*
 * Pairs an optional string key with an optional string value, both null by default.
 */
package com.quavorio.webview

import java.io.Serializable

data class SetStorage(val key: String? = null, val value: String? = null) : Serializable
