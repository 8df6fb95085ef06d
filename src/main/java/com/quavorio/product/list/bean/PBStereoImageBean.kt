/*
 * Fills the two sides of a PartyBox stereo image. One side shows this device and the other shows
 * its secondary device. Each image path is resolved from a pid and a color id through
 * AppConfigurationUtils.getModelRenderPath.
 */
package com.quavorio.product.list.bean

import com.quavorio.colorId
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.discover.info.AudioChannel
import com.quavorio.discover.info.GeneralRole
import com.quavorio.discover.util.Tools
import com.quavorio.findSecondaryDeviceCache
import com.quavorio.log.Logger
import com.ralteto.one.configuration.AppConfigurationUtils

class PBStereoImageBean(override val dataSource: PartyBoxDevice)
    : StereoImageBean(dataSource) {

    /**
     * The device is on the left when its channel is STEREO_LEFT, or when it has no channel and its
     * role is primary. Otherwise, such as a STEREO_RIGHT device or a channel-less secondary, it is
     * on the right and the secondary device takes the left.
     */
    private val isDataSourceOnLeftSide = dataSource.audioChannel == AudioChannel.STEREO_LEFT ||
            (dataSource.audioChannel == AudioChannel.NONE_CHANNEL && GeneralRole.PRIMARY == dataSource.role)

    override fun getLeftImgUrl(): String? {
        val leftImageUrl = if (isDataSourceOnLeftSide) getMainDeviceImgPath() else getSecondaryDeviceImgPath()
        Logger.d("PartyBoxStereoImageBean", "getLeftImgUrl dataSource.audioChannel = ${dataSource.audioChannel} leftImageUrl = ${leftImageUrl}")
        return leftImageUrl
    }


    override fun getRightImgUrl(): String? {
        val rightImgUrl = if (isDataSourceOnLeftSide) getSecondaryDeviceImgPath() else getMainDeviceImgPath()
        Logger.d("PartyBoxStereoImageBean", "getRightImgUrl dataSource.audioChannel = ${dataSource.audioChannel} rightImgUrl = ${rightImgUrl}")
        return rightImgUrl
    }

    /**
     * 获取PartyBox派对音箱 设备自身的设备图片
     */
    private fun getMainDeviceImgPath(): String? {
        Logger.d("PartyBoxStereoImageBean","getMainDeviceImgPath      start")

        // If either the pid or the color id is missing, no path is requested and this side's image
        // is null.
        val pid: String = dataSource.pid ?: return null
        val cid: String = dataSource.colorId() ?: return null

        val url : String? = AppConfigurationUtils.getModelRenderPath(pid,cid)
        Logger.d("PartyBoxStereoImageBean","getMainDeviceImgPath      url: "+ url)
        return url
    }

    /**
     * 获取PartyBox派对音箱 副设备的图片地址
     */

    private fun getSecondaryDeviceImgPath(): String? {
        Logger.d("PartyBoxStereoImageBean","getSecondaryDeviceImgPath start")
        // The pid is looked up in three places in order: secondaryInfo, the online secondary
        // device, then the cached secondary. If none of them has a pid, the result is null.
        val pid: String = dataSource.secondaryInfo?.pid ?: Tools.foundSecondaryDeviceOnline(dataSource)?.pid ?: dataSource.findSecondaryDeviceCache()?.pid ?: return null
        // Uses the same three-step lookup as the pid, but unlike the main device, a null color id
        // is still passed on.
        val cid: String? = dataSource.secondaryInfo?.colorID ?: Tools.foundSecondaryDeviceOnline(dataSource)?.cid ?: dataSource.findSecondaryDeviceCache()?.colorID
        val url : String? = AppConfigurationUtils.getModelRenderPath(pid, cid)
        Logger.d("PartyBoxStereoImageBean","getSecondaryDeviceImgPath url: "+ url)
        return url
    }

    companion object
}
