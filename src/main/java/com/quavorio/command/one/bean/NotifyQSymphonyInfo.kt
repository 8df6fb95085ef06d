/*
 * Wraps the QSymphonyInfo object found under the qsymphony_info JSON key.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class NotifyQSymphonyInfo(
    @SerializedName("qsymphony_info")
    val qSymphonyInfo: QSymphonyInfo? = null
)
