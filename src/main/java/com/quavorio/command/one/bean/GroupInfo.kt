/*
 * Serializable model of a speaker group, holding its flags, group record and members. Every
 * derived property is recomputed from members and group on each read. equals and hashCode both
 * rest on validGroupId ignoring case. The go_member field is taken as parsed, while GOMember is
 * found by matching member ids to group.id. The JvmName renames keep the two getters from clashing
 * on the JVM.
 */
package com.quavorio.command.one.bean

import com.google.gson.annotations.SerializedName
import com.ralteto.one.configuration.AppConfigurationUtils
import java.io.Serializable
import java.util.Locale

data class GroupInfo(
    @SerializedName("disabled")
    var disabled: Boolean = false,

    @SerializedName("group")
    var group: Group = Group(),

    @SerializedName("members")
    var members: List<Member> = listOf()

) : Serializable {

    /**
     * The group owner among the members, as the device reports it.
     */
    @SerializedName("go_member")
    @get:JvmName("getGoMemberField") @set:JvmName("setGoMemberField")
    var gOMember: Member? = null

    /**
     * 因「One Commander」使用的groupId和其他设备不一样
     */
    val validGroupId: String?
        get() {
            // Device names are matched exactly and case-sensitively. A single matching member
            // switches the whole group to group.id.
            return if (members.any { ONE_COMMANDER == it.deviceName }) {
                group.id
            } else {
                group.groupId
            }
        }

    val ids: List<String?>
        get() = members.map { it.id }

    fun needCalibrationResult(): Boolean {
        return !notNeedCalibration() && groupType != GroupType.STEREO
    }

    fun notNeedCalibration(): Boolean {
        // The group needs exactly two members and at least one soundbar. At least one name must
        // contain either listed model; one member may meet both tests.
        return members.size == 2 && containBar()
                && members.any {
            it.deviceName?.let { name ->
                name.contains("JBL Boombox 3 Wi-Fi") || name.contains("Harman Kardon Enchant Sub")
            } ?: false
        }
    }

    fun containBar(): Boolean {
        return members.any {
            isSoundBar(it.deviceName)
        }
    }

    fun isSoundBar(modelName: String?): Boolean {
        // The model name is matched case-insensitively against the supported list, and the first
        // matching key decides. A missing list or no match gives false.
        return AppConfigurationUtils.getSupportModelList()?.modelList?.filter {
            modelName.equals(
                it.value.modelName, true
            )
        }?.keys?.firstOrNull()
            ?.let { model ->
                AppConfigurationUtils.isSoundBar(model)
            } ?: false
    }

    val groupType: GroupType
        get() {
            if (members.size == 2) {
                // Two members are stereo when either name contains the other, e.g. "Bar" inside
                // "Bar Pro". A null name, one member or three members give MULTICHANNEL.
                if (members[1].deviceName?.let { members[0].deviceName?.contains(it) } == true) {
                    return GroupType.STEREO
                }
                if (members[0].deviceName?.let { members[1].deviceName?.contains(it) } == true) {
                    return GroupType.STEREO
                }
            }
            return GroupType.MULTICHANNEL
        }

    val leftChannelMember: Member?
        get() = members.firstOrNull { it.channel.contains(Channel.Left.channel) }

    val rightChannelMember: Member?
        get() = members.firstOrNull { it.channel.contains(Channel.Right.channel) }

    val GCMembers: List<Member>
        get() = members.filter { it.id != group.id }

    val GOMember: Member?
        get() = members.firstOrNull { it.id == group.id }

    val GCIds: List<String?>
        get() = GCMembers.map { it.id?.lowercase(Locale.ROOT) }

    /**
     * Blank or null ids are never equal, not even an instance compared with itself. Otherwise ids
     * are compared ignoring case.
     */
    override fun equals(other: Any?) =
        other is GroupInfo
                && validGroupId?.isNotBlank() ?: false
                && other.validGroupId?.isNotBlank() ?: false
                && validGroupId.equals(other.validGroupId, true)

    /**
     * The upper-then-lower pass makes ids that differ only in case hash alike, matching equals. A
     * null id falls back to the identity hash.
     */
    override fun hashCode() =
        validGroupId?.map { it.uppercaseChar().lowercaseChar() }?.hashCode() ?: super.hashCode()

    override fun toString(): String {
        return "GroupInfo(disabled=$disabled, group=$group)"
    }

    companion object {
        private const val serialVersionUID = 7094258044050891601L
        private const val ONE_COMMANDER = "One Commander"
    }
}
