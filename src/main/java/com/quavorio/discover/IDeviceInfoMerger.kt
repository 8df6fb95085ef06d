package com.quavorio.discover

import com.quavorio.discover.bean.bt.BaseBTDevice

/**
 * Combines data from one BaseBTDevice into another and returns the resulting device.
 */
interface IDeviceInfoMerger {
    fun merge(from: BaseBTDevice<*, *>, to: BaseBTDevice<*, *>): BaseBTDevice<*, *>
}
