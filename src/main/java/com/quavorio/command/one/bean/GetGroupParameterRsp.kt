/*
 * Serializable group-parameter reply whose copyWith merges a partial update into an earlier
 * snapshot, field by field.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GetGroupParameterRsp(
    @SerializedName("error_code")
    val errorCode: Int? = null,
    @SerializedName("members")
    var members: MutableList<ParameterMember>? = null,
    @SerializedName("battery")
    var battery: MutableList<BatteryStatusResponse>? = null,
    @SerializedName("encrypted")
    var encrypted: Boolean? = null
) : Serializable {
    /**
     * Each field takes newObj's value when it is non-null and otherwise keeps this one. For
     * example, if this has members=[a] and battery=null, and newObj has members=null and
     * battery=[b], the result has members=[a] and battery=[b]. The lists are the same references,
     * not copies.
     */
    fun copyWith(newObj: GetGroupParameterRsp): GetGroupParameterRsp {
        return GetGroupParameterRsp(
            errorCode = newObj.errorCode ?: this.errorCode,
            members = newObj.members ?: this.members,
            battery = newObj.battery ?: this.battery,
            encrypted = newObj.encrypted ?: this.encrypted
        )
    }

    override fun toString(): String {
        return "GetGroupParameterRsp(errorCode=$errorCode, members=$members, battery=$battery, encrypted=$encrypted)"
    }

    companion object {
        /**
         * Pinned to keep serialized snapshots compatible across builds.
         */
        private const val serialVersionUID = 7094258044050891610L
    }
}
