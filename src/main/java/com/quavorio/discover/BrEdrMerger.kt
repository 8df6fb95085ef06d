/*
 * Merges by calling the target's updateAsBrEdr with the source, then returning that mutated
 * target.
 */
package com.quavorio.discover

import com.quavorio.discover.bean.bt.BaseBTDevice

object BrEdrMerger : IDeviceInfoMerger {
    override fun merge(from: BaseBTDevice<*, *>, to: BaseBTDevice<*, *>): BaseBTDevice<*, *> {
        to.updateAsBrEdr(from)
        return to
    }
}
