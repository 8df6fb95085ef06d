/*
 * Describes one microphone by battery info, ids, generation version, name and type, all nullable
 * with null defaults.
 */
package com.quavorio.webview

import java.io.Serializable

data class Mic(
    val batteryInfo: BatteryInfo? = null,
    val cId: String? = null,
    val genVersion: Int? = null,
    val index: String? = null,
    val name: String? = null,
    val type: Int? = null
) : Serializable
