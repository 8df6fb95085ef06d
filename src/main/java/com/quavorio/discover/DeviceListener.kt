package com.quavorio.discover

/** A discovery observer (the name the Luxury and hybrid screens use). */
typealias DeviceListener = DeviceManager
