package com.quavorio.ota.partylight

import com.quavorio.discover.bean.PartyLightDevice

/** @param newVersion 最新版本号
 *  @param fwVersion 当前版本号
 */
data class OtaItemUiState constructor(
    var device: PartyLightDevice,
    val devPic: String,
    val devName: String,
    val newVersion: String,
    val fwVersion: String,
    var otaProgress: Int = 0,
    var status: BleUpdateStatus = BleUpdateStatus.Success
)
