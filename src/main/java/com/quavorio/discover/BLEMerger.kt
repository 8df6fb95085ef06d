/*
 * Merges by cloning the source device into the target, then stamping the target's lastTouchTime
 * with current wall-clock milliseconds.
 */
package com.quavorio.discover

import com.quavorio.discover.bean.bt.BaseBTDevice

object BLEMerger : IDeviceInfoMerger {
    override fun merge(from: BaseBTDevice<*, *>, to: BaseBTDevice<*, *>): BaseBTDevice<*, *> {
        to.clone(from)
        to.lastTouchTime = System.currentTimeMillis()
        return to
    }
}
