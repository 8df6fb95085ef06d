package com.quavorio.v5protocol.discover

/**
 * Party side field of a V5 advertisement: bit 15 party on, then two bits each for the group
 * type, the connection status, the role and the channel.
 */
data class PartyInfo(
    val partyOn: Boolean = false,
    val groupType: GroupType = GroupType.Normal,
    val connStatus: ConnStatus = ConnStatus.Disconnected,
    val role: Role = Role.Normal,
    var channelType: ChannelType = ChannelType.FullChannel,
) {
    fun isPartyOn(): Boolean = partyOn

    fun updateChannelType(type: ChannelType) {
        channelType = type
    }

    enum class GroupType(val value: Int) { Normal(0), Stereo(1), Party(2), Reserved(3) }

    enum class ConnStatus(val value: Int) { Disconnected(0), Connecting(1), Connected(2), Reserved(3) }

    enum class Role(val value: Int) { Normal(0), Primary(1), Secondary(2), Reserved(3) }

    enum class ChannelType(val value: Int) { FullChannel(0), Left(1), Right(2), Reserved(3) }
}
