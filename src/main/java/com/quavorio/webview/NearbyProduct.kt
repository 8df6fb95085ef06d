/*
 * Describes one nearby product read from JSON, with each field optional.
 */
package com.quavorio.webview

import com.google.gson.annotations.SerializedName

/**
 * Some JSON keys are renamed here: cid becomes colorId, name becomes productName and imgSrc
 * becomes imageSrc.
 */
data class NearbyProduct(
    @SerializedName("id") val id: String? = null,
    @SerializedName("pid") val pid: String? = null,
    @SerializedName("cid") val colorId: String? = null,
    @SerializedName("name") val productName: String? = null,
    @SerializedName("vid") val vid: String? = null,
    @SerializedName("btMACCrc") val btMACCrc: String? = null,
    @SerializedName("imgSrc") val imageSrc: String? = null
) {
    /**
     * Prints one field per line with no trailing newline and omits colorId and imageSrc, e.g.
     * id[1]\npid[null]\n…btMACCrc[x].
     */
    override fun toString(): String {
        var str = ""
        str += "id[$id]\n"
        str += "pid[$pid]\n"
        str += "name[$productName]\n"
        str += "vid[$vid]\n"
        str += "btMACCrc[$btMACCrc]"
        return str
    }
}
