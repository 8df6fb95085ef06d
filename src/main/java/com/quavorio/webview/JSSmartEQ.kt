/*
 * Holds whether smart EQ is supported and its integer value.
 */
package com.quavorio.webview

import androidx.annotation.Keep

/**
 * Keep stops shrinking from renaming the fields, so their names still serve as serialized keys.
 */
@Keep
data class JSSmartEQ(val support:Boolean,
                     val value:Int)
