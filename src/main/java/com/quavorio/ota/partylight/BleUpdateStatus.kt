package com.quavorio.ota.partylight

/**
 * OTA state of one device; LowPower means the update cannot start.
 */
enum class BleUpdateStatus {
    // 待升级
    ReadyUpdate,
    // OTA升级中
    Updating,
    // 安装中
    Installing,
    // 升级成功
    Success,
    // 升级失败
    Failed,
    // 电量低，无法升级
    LowPower
}
