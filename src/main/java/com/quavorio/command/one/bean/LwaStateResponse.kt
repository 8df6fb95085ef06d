package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

data class LwaStateResponse(

    @SerializedName("error_code") val errorCode: Int? = null,
    @SerializedName("state") val state: Int? = null,
    @SerializedName("meta") val meta: LwaMeta? = null,
) {

    /**
     * Indicates whether the response was successful.
     *
     * @return `true` if the response was successful, `false` otherwise.
     */
    fun success(): Boolean {
        // A missing error_code reads as failure; only an explicit 0 counts as success.
        return (errorCode == 0)
    }

    fun getLogged() : Boolean = EnumLWAStatus.LOGGED.value == state
}
