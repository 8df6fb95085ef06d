package com.quavorio.partybox

import com.quavorio.command.one.bean.GeneralConfig
import com.quavorio.discover.bean.OneDevice

/**
 * A setting the user changed on the device page, by its name and new value.
 */
data class SettingItem(val type: String, val value: Int)

/**
 * Sends one general configuration value (its type and value) to the device.
 */
fun OneDevice.sendGeneralConfig(config: GeneralConfig) = setGeneralConfig(config, null)

/**
 * Reports a setting to the device as a general configuration of the same type and value.
 */
fun OneDevice.reportSetting(item: SettingItem) = sendGeneralConfig(GeneralConfig(item.type, item.value))
