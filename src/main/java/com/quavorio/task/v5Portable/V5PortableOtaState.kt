/*
 * Phases of a V5 portable OTA update, reported to observers through setState.
 */
package com.quavorio.task.v5Portable

/**
 * OTA升级状态
 */
enum class V5PortableOtaState {
    Idle,
    BleConnChecking,
    ModeSwitching,
    USBPreparing,
    NetWorkChecking,
    Downloading,
    Transferring,
    Installing,
    Verifying,
}
