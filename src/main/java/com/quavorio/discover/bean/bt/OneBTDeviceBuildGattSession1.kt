/*
 * Exposes a OneBTDevice's gattListeners as a zero-argument property reference whose get() casts
 * the bound receiver and returns the list.
 */
package com.quavorio.discover.bean.bt

import kotlin.jvm.internal.PropertyReference0Impl

internal class OneBTDeviceBuildGattSession1(`this`: OneBTDevice) :
    PropertyReference0Impl(`this`, OneBTDevice::class.java, "_gattListeners", "get_gattListeners()Ljava/util/concurrent/CopyOnWriteArrayList;", 0) {
    override fun get(): Any {
        return (receiver as OneBTDevice).gattListeners
    }
}
