/*
 * Abstract UI model that wraps a device-like data source and declares the fields a product list
 * row needs. Its protected extension helpers translate a connection status into icon visibility,
 * icon drawable, text colour and text resource. Subclasses call these helpers once to fill their
 * own properties.
 */
package com.quavorio.product.list.bean

import com.quavorio.bar.app.R
import com.quavorio.product.list.EnumUIConnectStatus

/**
 * The out variance lets a bean over a specific device type be used where a bean over a broader
 * type is expected.
 */
abstract class BaseProductUIBean<out T: Any>(val dataSource: T) {
    /**
     * Each when here has no else branch, so adding a status constant fails to compile until all
     * four helpers cover it.
     */
    protected fun EnumUIConnectStatus.toIcConnectStatusVisible() = when (this) {
        EnumUIConnectStatus.WIFI_ONLINE,
        EnumUIConnectStatus.BLUETOOTH_CONNECTED,
        EnumUIConnectStatus.READY_TO_CONNECT,
        EnumUIConnectStatus.STANDBY -> true
        EnumUIConnectStatus.OFFLINE,
        EnumUIConnectStatus.BLE_CONNECTED -> false
    }

    /**
     * Ready-to-connect and standby share one icon; offline and BLE-only yield null, meaning no
     * icon.
     */
    protected fun EnumUIConnectStatus.toIcConnectStatusRes() = when (this) {
        EnumUIConnectStatus.WIFI_ONLINE -> R.drawable.component_svg_icon_connect_type_wifi
        EnumUIConnectStatus.BLUETOOTH_CONNECTED -> R.drawable.component_svg_icon_connect_type_bt
        EnumUIConnectStatus.READY_TO_CONNECT -> R.drawable.component_svg_icon_ready_to_connect
        EnumUIConnectStatus.STANDBY -> R.drawable.component_svg_icon_ready_to_connect
        EnumUIConnectStatus.OFFLINE,
        EnumUIConnectStatus.BLE_CONNECTED -> null
    }

    protected fun EnumUIConnectStatus.toTvConnectStatusColor() = when (this) {
        EnumUIConnectStatus.WIFI_ONLINE -> R.color.fg_activate
        EnumUIConnectStatus.BLUETOOTH_CONNECTED -> R.color.fg_activate
        EnumUIConnectStatus.READY_TO_CONNECT -> R.color.orange_2
        EnumUIConnectStatus.STANDBY -> R.color.orange_2
        EnumUIConnectStatus.OFFLINE -> R.color.fg_disabled
        // BLE_CONNECTED gets no colour or text, unlike OFFLINE, which still shows a disabled
        // label.
        EnumUIConnectStatus.BLE_CONNECTED -> null
    }

    protected fun EnumUIConnectStatus.toTvConnectStatusText() = when (this) {
        EnumUIConnectStatus.WIFI_ONLINE -> R.string.online
        EnumUIConnectStatus.BLUETOOTH_CONNECTED -> R.string.jbl_Connected
        EnumUIConnectStatus.READY_TO_CONNECT -> R.string.ready_to_connect
        EnumUIConnectStatus.STANDBY -> R.string.standby
        EnumUIConnectStatus.OFFLINE -> R.string.unavailable
        EnumUIConnectStatus.BLE_CONNECTED -> null
    }

    abstract val uiConnectStatus : EnumUIConnectStatus //Product status for UI display
    abstract val pid: String?
    abstract val firstTouchTime: Long
    abstract val viewType: Int
    abstract val isOffline: Boolean
}
