/*
 * Gson-mapped OTA source reply giving type, url and a package name. The package name is read from
 * either "packet_name" or "package_name", whichever appears in the JSON.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class GetOtaAccessPointResponse(
    @SerializedName("error_code")
    val errorCode: Int? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName(value = "packet_name", alternate = ["package_name"])
    val packageName: String? = null
) {
    /**
     * Prints one bracketed field per line, and a null field prints as null, so an empty url stays
     * visible in logs.
     */
    override fun toString(): String {
        val sb = StringBuilder("errorCode[")
        sb.append(errorCode).append("]\ntype[")
            .append(type).append("]\nurl[")
            .append(url).append("]\npackageName[")
            .append(packageName).append("]")
        return sb.toString()
    }
}
