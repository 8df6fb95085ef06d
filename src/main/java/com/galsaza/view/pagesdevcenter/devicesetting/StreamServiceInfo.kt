/*
 * Holds one streaming-service row as a mutable, Serializable model with Gson names equal to the
 * property names. linkUrl has no Gson name and is left out of toString, which prints the other
 * four fields.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class StreamServiceInfo(
    @SerializedName("streamServiceIconRes")
    var streamServiceIconRes: Int = 0,
    @SerializedName("streamServiceName")
    var streamServiceName: String? = null,
    @SerializedName("streamServiceNameSub")
    var streamServiceNameSub: String? = null,
    @SerializedName("isSelected")
    var isSelected: Boolean = false,
    var linkUrl: String? = null
) : Serializable {
    override fun toString(): String {
        return "StreamServiceInfo(streamServiceIconRes=$streamServiceIconRes, streamServiceName=$streamServiceName, streamServiceNameSub=$streamServiceNameSub, isSelected=$isSelected)"
    }
}
