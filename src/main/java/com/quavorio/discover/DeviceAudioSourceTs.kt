/*
 * Wraps a DeviceAudioSourceInfo as a ParamTs with data-class value equality.
 */
package com.quavorio.discover

import com.quavorio.command.one.bean.DeviceAudioSourceInfo

data class DeviceAudioSourceTs(val deviceAudioSourceInfo: DeviceAudioSourceInfo)
    : ParamTs()
