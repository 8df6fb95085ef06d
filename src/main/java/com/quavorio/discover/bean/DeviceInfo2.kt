package com.quavorio.discover.bean

/** A Luxury V5 speaker (the name the Luxury sessions and screens use). */
typealias DeviceInfo2 = LuxuryV5Device
