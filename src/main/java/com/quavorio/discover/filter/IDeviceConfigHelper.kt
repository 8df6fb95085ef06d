/*
 * Defaults accept every advertisement and map no product ID to a CRC type.
 */
package com.quavorio.discover.filter

import com.quavorio.discover.info.EnumOtaCrcType

interface IDeviceConfigHelper {

    fun isSupport(bytes: ByteArray?): Boolean = true

    fun mapPlatform(pid: String): EnumOtaCrcType? = null
}
