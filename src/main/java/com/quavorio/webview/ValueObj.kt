/*
 * Wraps a single optional string value so it can be Java-serialized.
 */
package com.quavorio.webview

import java.io.Serializable

data class ValueObj(val value: String? = null) : Serializable
