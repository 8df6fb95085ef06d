package com.quavorio.webview

import com.google.gson.annotations.SerializedName

/**
 * The smart EQ state pushed to the page.
 */
data class SmartEQInfo(
    @SerializedName("smartEQValue") val smartEQValue: SmartEQValue? = null,
)
