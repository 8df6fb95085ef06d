/*
 * Sends the media server port to each known UPnP device that has an IP, uses communication port
 * 8819 and has upnp_version of at least 1006. Each request runs separately, and only its response
 * or error is logged.
 */
package com.galsaza.utils.device

import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.service.WAUpnpDeviceManager
import com.galsaza.utils.rxhttp.UPnPHttpUtil

object MediaServerUtil {

    fun syncMediaServerPort(mediaServerPort: Int) {
        LogsUtil.d("Media-Server", "MediaServerUtil:syncMediaServerPort: mediaServerPort=$mediaServerPort")

        WAUpnpDeviceManager.me().allDevices!!.filter { !it.IP.isNullOrEmpty() }.filter {
            it.devStatus?.communication_port == 8819 && it.devInfoExt.upnp_version >= 1006
        }.forEach {
            UPnPHttpUtil.setMediaServerInfo(it.IP, mediaServerPort).doOnError { err ->
                LogsUtil.w("Media-Server", "MediaServerUtil:setMediaServerInfo:IP=${it.IP},error=$err")
            }.subscribe({ resp ->
                LogsUtil.d("Media-Server", "MediaServerUtil:setMediaServerInfo:IP=${it.IP},resp=$resp")
            }, { _ -> })
        }
    }
}
