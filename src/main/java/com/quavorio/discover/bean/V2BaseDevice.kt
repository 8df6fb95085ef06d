package com.quavorio.discover.bean

/** A portable speaker on the V2 protocol (the name the portable setup and channel screens use). */
typealias V2BaseDevice = PortableDevice
