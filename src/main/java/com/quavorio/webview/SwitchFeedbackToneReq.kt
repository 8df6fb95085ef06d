/*
 * Request body with one optional isOn flag, sent under the JSON key isOn.
 */
package com.quavorio.webview

import com.google.gson.annotations.SerializedName

data class SwitchFeedbackToneReq(
    @SerializedName("isOn")
    val isOn: Boolean? = null)
