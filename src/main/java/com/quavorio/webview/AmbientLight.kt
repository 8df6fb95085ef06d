/*
 * Holds an enable flag with integer brightness and temperature, all three required.
 */
package com.quavorio.webview

data class AmbientLight(
    val enable:Boolean,
    val brightness:Int,
    val temperature:Int
)
