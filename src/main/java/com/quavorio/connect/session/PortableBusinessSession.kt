/*
 * Portable session calls with no protocol argument. Every method here, getRemoteVolume included,
 * returns Unit rather than a value.
 */
package com.quavorio.connect.session

import com.quavorio.command.portable.EnumSetLinkMode

interface PortableBusinessSession : BaseBusinessSession {

    fun reqDeviceInfo()

    fun setDeviceInfo(contentBytes: ByteArray)

    fun getRemoteVolume()

    fun setRemoteVolume(value: Int)

    fun setLinkMode(mode: EnumSetLinkMode)

    fun pauseMusic()

    fun playMusic()

    fun nextMusic()

    fun prevMusic()
}
