/*
 * Callbacks for an SSDP device-discovery component. They cover app foreground and background
 * changes, Wi-Fi loss and connection, new devices by UDN, gateway pings, router responses and
 * device status.
 */
package org.braretro

interface LPSSDPSDKHelper {
    //应用从后台进入前台
    fun ssdpOnAppForeGround()

    //应用从前台进入后台
    fun ssdpOnAppBackground()

    //断开WiFi连接
    fun ssdpOnWiFiLost()

    //连接wifi
    fun ssdpOnWiFiConnect()

    //发现新设备接口
    fun ssdpNotifyDeviceAdd(udn: String)

    //发送ping包接口
    fun ssdpAvailablePing(geteway: String)

    //更新路由器设备列表
    fun ssdpSetRouterResponse(routerContent: String)

    //刷新设备添加状态
    fun ssdpIsRefreshDevice(upnpUUID: String)

    //是否在线查询
    fun ssdpAddDeviceStatus(upnpUUID: String, ip: String)
}
