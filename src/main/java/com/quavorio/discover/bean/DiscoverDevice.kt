package com.quavorio.discover.bean

/** A portable speaker found by discovery (the name the portable sessions and screens use). */
typealias DiscoverDevice = PortableDevice
