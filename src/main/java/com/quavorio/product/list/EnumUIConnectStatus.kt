/*
 * Connection states an item can display, from Wi-Fi or Bluetooth links to offline and standby.
 */
package com.quavorio.product.list

enum class EnumUIConnectStatus {
    WIFI_ONLINE,
    BLUETOOTH_CONNECTED,
    BLE_CONNECTED,
    OFFLINE,
    READY_TO_CONNECT,
    STANDBY;
}
