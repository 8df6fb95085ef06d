/*
 * Holds two device lists as one result: new ones and offline ones.
 */
package com.quavorio.discover.util

import com.galsaza.model.DeviceItem

data class DiffResult(
    val newDevs: List<DeviceItem>,
    val offlineDevs: List<DeviceItem>
)
