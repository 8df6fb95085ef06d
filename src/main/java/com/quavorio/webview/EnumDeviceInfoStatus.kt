package com.quavorio.webview

/**
 * 设备的当前连接状态枚举值
 * @property value 枚举值
 * @property WIFI_CONNECTED wifi已连接
 * @property DISCONNECTED,已断开
 * @property CONNECTING,正在连接设备
 * @property READY_TO_CONNECT,已发现设备
 * @property BLE_CONNECTED,表示ble已连接
 * @property STANDBY,表示待机
 */
enum class EnumDeviceInfoStatus(
    val value: Int
) {

    /**
     * Values start at 1, so each value equals ordinal plus one, not ordinal.
     */
    WIFI_CONNECTED(1),
    DISCONNECTED(2),
    CONNECTING(3),
    READY_TO_CONNECT(4),
    BLE_CONNECTED(5),
    STANDBY(6),

}
