/*
 * Holds an alarm's time string and sunrise flag, with an id that defaults to zero.
 */
package com.quavorio.webview

data class Alarm(
    val id: Int = 0,
    val time:String,
    val sunrise:Boolean
)
