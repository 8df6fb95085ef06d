/*
 * Finds devices on the LAN from the kernel neighbour table and probes them over UPnP. getArpIPs
 * runs ip neigh show and keeps the first column of each line. getArpList drops likely routers and
 * IPv6 addresses, then resolves a host name for each remaining address. arpDeviceOnline takes that
 * list and keeps entries on the phone's subnet that answer a ping. On an IO thread it asks each of
 * them for its control info and passes each device it can parse to OnlineServiceInfoProcess.
 */
package com.galsaza.utils.device

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ShellUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.model.DeviceProperty
import com.galsaza.service.online_service.modle.OnlineResolvedServiceInfoItem
import com.galsaza.service.online_service.util.OnlineServiceInfoProcess
import com.galsaza.utils.rxhttp.UPnPHttpUtil

import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.net.InetAddress
import java.net.UnknownHostException

object ARPUtils {

    /**
     * Shared across calls: arpDeviceOnline clears it first, so starting a new scan disposes the
     * outer Flowable of the previous scan.
     */
    val dispose: CompositeDisposable = CompositeDisposable()

    fun filterHostName(hostName: String): Boolean{
        return hostName.contains("",ignoreCase = true)
    }

    /**
     * 获取连接过的所有wifi Ip
     */
    fun getArpIPs(): ArrayList<String>{
        val ipList = arrayListOf<String>()
        try {
            // The second argument false runs the command without root.
            val arp = ShellUtils.execCmd("ip neigh show", false)
            if (arp.successMsg.isNotEmpty()) {
                val resultArr = arp.successMsg.split("\n")
                for (text in resultArr) {
                    val inff = text.split("[ ]+".toRegex())
                    ipList.add(inff[0])
                }
            }
        } catch (e: Exception) {}
        return ipList
    }

    /**
     * 获取连接过的所有wifi Ip
     */
    @JvmStatic
    @Throws(UnknownHostException::class)
    fun getArpList(): ArrayList<ArpItem>{
        val ipList = getArpIPs()
        val arpList = arrayListOf<ArpItem>()
        // 过滤路由,ipv6地址
        val listAddresses = arrayListOf<String>()
        for (item in ipList) {
            if (item.endsWith(".1") || item.endsWith(".254") || item.contains(':')) continue
            listAddresses.add(item)
        }
        for (item in listAddresses) {
            // getByName does no lookup for an IP literal; reading hostName then does a reverse
            // lookup and returns the IP text itself when that lookup fails.
            val address = InetAddress.getByName(item)
            var hostName = address.hostName
            val name = address.hostName
            // When the reverse lookup only gave back the IP, canonicalHostName is tried instead,
            // and it may also return the IP.
            if (IPUtils.isIPv4Address(name)) {
                hostName = null // 无效
            }
            // 如果DNS搜索返回为ip类型，则需要通过FQDN去查找
            if (hostName == null) {
                hostName = address.canonicalHostName
            }
            arpList.add(ArpItem(item, hostName))
        }
        return arpList
    }

    @JvmStatic
    fun arpDeviceOnline(arpList:ArrayList<ArpItem>){
        dispose.clear()

        // The ping filter, the slowest step, runs only on entries that passed the subnet check;
        // subscribeOn io keeps both filters off the caller's thread.
        dispose.add(Flowable.fromIterable(arpList).filter { item ->
            IPUtils.isSameNetWithPhone(item.ip) && filterHostName(item.hostname)
        }.filter { item ->
            NetworkUtils.isAvailableByPing(item.ip)
        }.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe { item ->
                val deviceIP = item.ip
                LogsUtil.d("ARP","ARPUtils:arpDeviceOnline:deviceIP=$deviceIP: start getControlDeviceInfo")
                // Each reachable IP gets its own UPnP request; errors are only logged, and this
                // inner subscription is not added to dispose.
                UPnPHttpUtil.getCtrlDevInfo(deviceIP)
                    .doOnError { e ->
                        LogsUtil.d("ARP","ARPUtils:arpDeviceOnline:deviceIP=$deviceIP, error=${e?.cause.toString()}")
                    }.subscribe({ response ->
                        LogsUtil.d("ARP","ARPUtils:arpDeviceOnline:deviceIP=$deviceIP, result=$response: getControlDeviceInfo success")
                        val deviceJson = response?.Status
                        // Only a non-null empty Status stops here; a null Status goes on to
                        // withJsonConvert, and a null result from that also ends the handler.
                        if (deviceJson != null && deviceJson.isEmpty()) return@subscribe
                        val deviceProperty = DeviceProperty.withJsonConvert(deviceJson)
                            ?: return@subscribe
                        // host is the probed IP, uuid and security come from the device JSON,
                        // ServiceName takes the device ssid, and source is fixed to ARP-Cache.
                        val onlineServiceInfoItem = OnlineResolvedServiceInfoItem()
                        onlineServiceInfoItem.host = deviceIP
                        onlineServiceInfoItem.uuid = deviceProperty.upnp_uuid
                        onlineServiceInfoItem.security = deviceProperty.security
                        onlineServiceInfoItem.source = "ARP-Cache"
                        onlineServiceInfoItem.ServiceName = deviceProperty.ssid
                        val onlineServiceItem = OnlineServiceInfoProcess.getInstance().getOnlineServiceItem(onlineServiceInfoItem)
                        OnlineServiceInfoProcess.getInstance().sendRequest(onlineServiceItem)
                    }, { })
            })
    }

}
