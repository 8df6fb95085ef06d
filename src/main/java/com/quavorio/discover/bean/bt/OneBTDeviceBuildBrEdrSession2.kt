/*
 * Wraps registerGattListener of the OneBTDevice given at construction as a one-argument function
 * object; invoke() casts that bound receiver back and forwards each listener, returning the call's
 * result.
 */
package com.quavorio.discover.bean.bt

import com.quavorio.connect.listener.IGattListener
import kotlin.jvm.internal.FunctionReferenceImpl

internal class OneBTDeviceBuildBrEdrSession2(`this`: OneBTDevice) :
    FunctionReferenceImpl(
        1,
        `this`,
        OneBTDevice::class.java,
        "registerGattListener",
        "registerGattListener\$harmanWireless_hkoneRelease(Lcom/quavorio/connect/listener/IGattListener;)V",
        0
    ), Function1<IGattListener, Any?> {
    override fun invoke(p1: IGattListener): Any? {
        return (this.receiver as OneBTDevice).registerGattListener(p1)
    }
}
