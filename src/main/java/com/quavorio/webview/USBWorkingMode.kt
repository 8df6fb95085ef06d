/*
 * Holds nullable, reassignable type and mode integers under JSON keys of the same names.
 */
package com.quavorio.webview

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class USBWorkingMode(@SerializedName("type") var type:Int? = null,@SerializedName("mode") var mode:Int? = null):
    Serializable
