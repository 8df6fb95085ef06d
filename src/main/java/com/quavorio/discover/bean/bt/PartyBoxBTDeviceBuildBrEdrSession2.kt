/*
 * Wraps registerGattListener of the PartyBoxBTDevice given at construction as a one-argument
 * function object; invoke() casts that bound receiver back, forwards the listener and returns
 * whatever the call yields.
 */
package com.quavorio.discover.bean.bt

import com.quavorio.connect.listener.IGattListener
import kotlin.jvm.internal.FunctionReferenceImpl

internal class PartyBoxBTDeviceBuildBrEdrSession2(`this`: PartyBoxBTDevice) :
    FunctionReferenceImpl(
        1,
        `this`,
        PartyBoxBTDevice::class.java,
        "registerGattListener",
        "registerGattListener\$harmanWireless_hkoneRelease(Lcom/quavorio/connect/listener/IGattListener;)V",
        0
    ), Function1<IGattListener, Any?> {
    override fun invoke(p1: IGattListener): Any? {
        return (this.receiver as PartyBoxBTDevice).registerGattListener(p1)
    }
}
