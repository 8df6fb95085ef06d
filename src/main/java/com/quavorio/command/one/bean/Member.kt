/*
 * Mutable, serializable member record with helpers that format its id and colorId.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Member(
    @SerializedName("channel")
    var channel: List<String> = listOf(),

    @SerializedName("color_id")
    var colorId: Int? = 0,  // color id

    @SerializedName("crc")
    var crc: String? = null,

    @SerializedName("device_name")
    var deviceName: String? = null,

    @SerializedName("friendly_name")
    var friendlyName: String? = null,

    @SerializedName("id")
    var id: String? = null
):Serializable {
    /**
     * "a1b2c3" gives "a1:b2:c3". An odd length leaves a one-character last piece, and a null id
     * gives null.
     */
    fun getMacAddr(): String? {
        // 使用 Kotlin 的 chunked 方法将 id 按每两个字符分隔，然后用 ":" 连接
        return id?.chunked(2)?.joinToString(":")
    }

    companion object {
        /**
         * Pinned so Java-serialized members stay readable while this value is unchanged.
         */
        private const val serialVersionUID: Long = 7094258044050891603L
    }

    /**
     * Unpadded lowercase hex, e.g. 255 gives "ff" and 10 gives "a". A negative value keeps its
     * minus sign, and null gives null.
     */
    fun getColorIdHex(): String?{
        return colorId?.toString(16)
    }



}
