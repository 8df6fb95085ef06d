/*
 * Supplies the left and right images of a stereo pair from the group's channel members. Each side
 * is null when the group info or that channel's member is absent.
 */
package com.quavorio.product.list.bean

import com.quavorio.command.one.bean.GetGroupInfo
import com.quavorio.deviceImgPath
import com.quavorio.discover.bean.OneDevice

class OneStereoImageBean(override val dataSource: OneDevice, val getGroupInfo: GetGroupInfo)
    : StereoImageBean(dataSource) {

    override fun getLeftImgUrl(): String? {
        return getGroupInfo.groupInfo?.leftChannelMember?.deviceImgPath()
    }

    override fun getRightImgUrl(): String? {
        return getGroupInfo.groupInfo?.rightChannelMember?.deviceImgPath()
    }
}
