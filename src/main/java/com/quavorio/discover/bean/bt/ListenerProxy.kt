package com.quavorio.discover.bean.bt

/** The GATT listener registry a device hands to its sessions (the name the V5 sessions use). */
typealias ListenerProxy = GattListenerProxy
