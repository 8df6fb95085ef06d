/*
 * Holds a screen brightness value, which is 0 when none is given.
 */
package com.quavorio.webview

data class ScreenDisplay (val brightness :Int = 0)
