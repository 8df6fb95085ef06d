/*
 * Holds the fields decoded from one V5 discovery record; every property is nullable, so any field
 * the parse did not produce stays null.
 */
package com.quavorio.v5protocol.discover

data class V5ParseResult(
    val pid: String?,
    val colorId: String?,
    val srcName1Crc: String?,
    val srcName2Crc: String?,
    val btMacAddressCrc: String?,
    val btMacAddress: String?,
    val batteryInfo: BatteryInfo?,
    val deviceMiscInfo: DeviceMiscInfo?,
    val partyMethodInfo: PartyMethodInfo?,
    val partyInfo: PartyInfo?,
    val stereoGroupId: Int?,
    val firmwareVersion3: String?,
    val deviceId: String?,
    val partyLightInfo: PartyLightInfo?,
    val firmwareVersion5: String?,
)
