package com.quavorio.discover.bean

/** A PartyBox speaker (the name the PartyBox dashboard helpers and the GATT OTA task use). */
typealias DeviceBean = PartyBoxDevice
