/*
 * Base for advertisement parsers. A subclass first reports through ableToParse whether a scan
 * result is usable, then builds a device from that Result in parse. Its config checks go to an
 * optional configHelper.
 */
package com.quavorio.discover.parser

import android.bluetooth.le.ScanResult
import com.quavorio.discover.bean.bt.BaseBTDevice
import com.quavorio.discover.filter.IDeviceConfigHelper
import com.quavorio.discover.info.EnumOtaCrcType

abstract class IBLEAdvParser<Role, AuraCastRole> : IDeviceConfigHelper {
    abstract val vendorID:String
    var configHelper: IDeviceConfigHelper? = null
    override fun isSupport(bytes: ByteArray?):Boolean{
        // With no helper set, every payload is accepted and mapPlatform returns null.
        return configHelper?.isSupport(bytes)?:true
    }

    override fun mapPlatform(pid: String): EnumOtaCrcType? = configHelper?.mapPlatform(pid)
    abstract fun ableToParse(scanResult: ScanResult?): Result
    abstract fun parse(result: Result): BaseBTDevice<out Role, out AuraCastRole>?
}
