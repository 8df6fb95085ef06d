/*
 * Describes one device by port and id; Gson fills it from JSON, and it is Java-serializable.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OneLineDeviceItem(
    @SerializedName("port") var port: String? = null,
    @SerializedName("id") var id: String? = null,
) : Serializable {

    companion object {
        private const val serialVersionUID = 7094258044050891604L
    }
}
