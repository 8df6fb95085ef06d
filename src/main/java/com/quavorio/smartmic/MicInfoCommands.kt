package com.quavorio.smartmic

import com.quavorio.command.partybox.gatt.aimic.EasySingMicInfo

/** The mic a battery query is sent to; the value is the mic index. */
enum class MicDestination(val value: Byte) {
    Mic1(0x01),
    Mic2(0x02)
}

/** Asks whether the dongle and each mic are connected. */
class MicConnectionStatusCommand {
    fun toDataArray() = CommandConstants.frame(CommandConstants.MIC_CONNECTION_STATUS_CMD_ID)
}

/** Asks for the efuse, AI mic and mic top versions. */
class EasySingVersionCommand {
    fun toDataArray() = CommandConstants.frame(CommandConstants.EASY_SING_VERSION_CMD_ID)
}

/** Asks one mic for its battery. */
class MicBatteryInfoCommand(private val destination: MicDestination) {
    fun toDataArray() =
        CommandConstants.frame(CommandConstants.MIC_BATTERY_INFO_CMD_ID, byteArrayOf(destination.value))
}

/** Payload: dongle connected, mic1 enabled, mic2 enabled, one byte each (0x01 = yes). */
class MicConnectionStatusFeedback(
    val easySingDongleConnectStatus: Boolean,
    val mic1Enable: Boolean,
    val mic2Enable: Boolean,
)

/** Payload: three versions of three bytes each, efuse first, then AI mic, then mic top. */
class EasySingVersionFeedback(
    val efuseVersion: String,
    val aiMicVersion: String,
    val micTopVersion: String,
)

/** Payload: mic index, battery byte (as in WirelessMicInfo.convert2BatteryInfo), mic generation. */
typealias MicBatteryInfoFeedback = EasySingMicInfo
