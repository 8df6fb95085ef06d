/*
 * Mutable, Serializable group record filled by Gson from snake_case keys. groupId and type default
 * to empty strings rather than null.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Group(
    @SerializedName("group_id")
    var groupId: String = "",
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("p2p_mac")
    var p2pMac: String? = "",
    @SerializedName("type")
    var type: String = "",
    @SerializedName("combination_id")
    var combinationId: String? = null
) : Serializable {
    /**
     * Only the non-null fields groupId and type are quoted, so an empty groupId prints as
     * groupId=''.
     */
    override fun toString(): String {
        return "Group(groupId='$groupId', id=$id, name=$name, p2pMac=$p2pMac, type='$type', combinationId=$combinationId)"
    }

    companion object {
        /**
         * A fixed serialVersionUID keeps Java-serialized instances compatible as long as this
         * class keeps its current shape.
         */
        private const val serialVersionUID: Long = 7094258044050891602
    }
}
