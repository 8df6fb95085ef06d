package com.quavorio.music

import com.quavorio.command.portable.gatt.radio.PortableRadioInfo
import com.quavorio.discover.bean.DiscoverDevice

/**
 * Radio helpers of the portable dashboards: the radio type the device plays now.
 */
object MusicApp {

    fun getRadioType(device: DiscoverDevice): PortableRadioInfo.Type? = device.bleDevice?.radioInfo?.currentRadioType

    fun currentRadioType(device: DiscoverDevice): PortableRadioInfo.Type? = getRadioType(device)
}
