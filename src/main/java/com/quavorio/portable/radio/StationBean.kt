package com.quavorio.portable.radio

import com.quavorio.command.portable.gatt.radio.PortableRadioInfo

/**
 * One row of the portable radio's station list: the station and whether it is the current one.
 */
data class StationBean(
    val station: PortableRadioInfo.Station,
    var isSelected: Boolean,
)
