package com.quavorio.command.partybox.gatt.mic

/**
 * Wireless mic state of a PartyBox: connection bits (EnumMicConnection), and per mic its battery,
 * generation, OTA ability, colour and version.
 */
data class WirelessMicInfo(
    var micConnectStatus: Int = 0,
    var wirelessMic: Boolean = false,
    var mic1batteryInfo: BatteryInfo? = null,
    var mic2batteryInfo: BatteryInfo? = null,
    var mic1GenVersion: Int = 0,
    var mic2GenVersion: Int = 0,
    var mic1CanOTA: Byte = 0,
    var mic2CanOTA: Byte = 0,
    var mic1ColorId: Int = 0,
    var mic2ColorId: Int = 0,
    var mic1Version: String? = null,
    var mic2Version: String? = null,
    var dongleVersion: String? = null,
) {
    companion object {
        /**
         * 0xF0 means AC power without a battery; otherwise the top bit is the charging flag and
         * the lower 7 bits the level, so 0xE4 gives charging and level 100.
         */
        fun convert2BatteryInfo(value: Byte): BatteryInfo {
            if (value == 0xF0.toByte()) {
                return BatteryInfo(isCharging = false, batteryLevel = 0, acWithoutBattery = true)
            }
            val raw = value.toInt() and 0xFF
            return BatteryInfo(isCharging = raw shr 7 == 1, batteryLevel = raw and 0x7F)
        }
    }
}
