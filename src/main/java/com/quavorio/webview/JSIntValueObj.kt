/*
 * Wraps a single non-null Int, kept by @Keep against shrinker renaming.
 */
package com.quavorio.webview

import androidx.annotation.Keep

@Keep
data class JSIntValueObj(val value: Int)
