/*
 * Presents a PartyBoxBTDevice's gattListeners as a zero-argument property reference; get() casts
 * the stored receiver to PartyBoxBTDevice and returns its list as is.
 */
package com.quavorio.discover.bean.bt

import kotlin.jvm.internal.PropertyReference0Impl

internal class PartyBoxBTDeviceBuildGattSession1(`this`: PartyBoxBTDevice) :
    PropertyReference0Impl(
        `this`,
        PartyBoxBTDevice::class.java,
        "gattListeners",
        "getGattListeners()Ljava/util/List;",
        0
    ) {
    override fun get(): Any? {
        return (receiver as PartyBoxBTDevice).gattListeners
    }
}
