/*
 * Holds one speaker choice: a title, the srcName used to find its icon, a selection flag, a pid,
 * an optional BLE3BluetoothItem and an offline-origin flag.
 */
package com.galsaza.view.pagesmsccontent.easylink.ble_link_3.model

import com.galsaza.view.pagesmsccontent.easylink.ble_link_3.BLE3BluetoothItem

class SetupSpeakerItem constructor(var title: String?, var srcName: String, var isSelected: Boolean = false) {
    var pid = 0
    var BTDevice: BLE3BluetoothItem? = null
    var bFromOffline = false // 是否来自离线的device
    override fun toString(): String {
        return "SetupSpeakerItem(title=$title, srcName=$srcName, isSelected=$isSelected, pid=$pid, BTDevice=$BTDevice, bFromOffline=$bFromOffline)"
    }
}
