/*
 * Persists one IPCacheItem per device to SharedPreferences as JSON and mirrors it in an in-memory
 * list, loaded from storage the first time a method finds the list empty. Saves and removals drop
 * every record isSameDevice matches and then rewrite the whole JSON. getCacheItem reads only the
 * in-memory list, so it finds nothing until another method has loaded it. cacheDeviceOnline takes
 * the cached items on the phone's current network, pings each on an io thread, and sends each one
 * as an online service request tagged with SOURCE.
 */
package com.galsaza.utils.device

import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.google.gson.reflect.TypeToken
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.model.IPCacheItem
import com.galsaza.service.online_service.modle.OnlineResolvedServiceInfoItem
import com.galsaza.service.online_service.util.OnlineServiceInfoProcess
import com.galsaza.utils.GsonUtil
import com.galsaza.utils.devmanager.LPDeviceManagerUtil
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Type
import java.net.InetSocketAddress
import java.net.Socket

object IPCacheUtil {
    private const val IP_CACHE = "ip_cache"
    private const val SAVE_IPS = "save_ips"
    /**
     * Gson needs this TypeToken to rebuild the generic List<IPCacheItem> when parsing.
     */
    private val type: Type by lazy { object :TypeToken<List<IPCacheItem>>(){}.type }
    /**
     * In-memory mirror of the stored list; every method that reads or changes it holds the
     * object's monitor.
     */
    private val cacheList: ArrayList<IPCacheItem> by lazy { arrayListOf<IPCacheItem>() }

    const val SOURCE = "IP-Cache"

    @Synchronized
    fun saveNewDevice(newItem: IPCacheItem) {
        val spUtils = SPUtils.getInstance(IP_CACHE)
        // An empty list is treated as not yet loaded, so storage is read first; without this the
        // write below would replace the saved list with only the new item.
        if (cacheList.isEmpty()) {
            val ipCacheString = spUtils.getString(SAVE_IPS)
            if (ipCacheString.isNotEmpty()) {
                cacheList.let {
                    val newList = GsonUtil.parseJsonToList<IPCacheItem>(ipCacheString, type)
                    cacheList.addAll(newList)
                }
            }
        }

        // The firstOrNull check only decides whether the removal pass runs; that pass removes
        // every matching record, so several entries for one device are all dropped.
        cacheList.firstOrNull {
            LPDeviceManagerUtil.getInstance().isSameDevice(it.uuid, newItem.uuid)
        }?.let {
            cacheList.iterator().run {
                while (hasNext()) {
                    val ipCacheItem = next()
                    if (LPDeviceManagerUtil.getInstance()
                            .isSameDevice(ipCacheItem.uuid, newItem.uuid)
                    ) {
                        remove()
                    }
                }
            }
        }

        // The new item goes at the end, so the latest save is always last in the list.
        cacheList.add(newItem)

        spUtils.put(SAVE_IPS, GsonUtil.parseBeanToJson(cacheList))
    }

    fun getCacheItem(uuid: String): IPCacheItem? {
        synchronized(this) {
            return cacheList.firstOrNull {
                LPDeviceManagerUtil.getInstance().isSameDevice(it.uuid, uuid)
            }
        }
    }

    @Synchronized
    fun removeCacheItem(uuid: String) {
        val spUtils = SPUtils.getInstance(IP_CACHE)
        // If memory and storage are both empty there is nothing to remove, and storage is left
        // untouched.
        if (cacheList.isEmpty()) {
            val ipCacheString = spUtils.getString(SAVE_IPS)
            if (ipCacheString.isEmpty()) {
                return
            }
            cacheList.let {
                val newList = GsonUtil.parseJsonToList<IPCacheItem>(ipCacheString, type)
                cacheList.addAll(newList)
            }
        }
        cacheList.removeAll {
            LPDeviceManagerUtil.getInstance()
                .isSameDevice(it.uuid, uuid)
        }
        spUtils.put(SAVE_IPS, GsonUtil.parseBeanToJson(cacheList))
    }

    @Synchronized
    fun removeSaveDevice(uuid: String) {
    }

    @Synchronized
    fun getIpCacheList(): ArrayList<IPCacheItem> {
        // Copying into a new list lets callers filter or change the result without touching the
        // cache.
        val list = arrayListOf<IPCacheItem>()

        if (cacheList.isEmpty()) {
            val ipCacheString = SPUtils.getInstance(IP_CACHE).getString(SAVE_IPS)
            if (ipCacheString.isEmpty()) {
                return list
            }
            cacheList.let {
                val newList = GsonUtil.parseJsonToList<IPCacheItem>(ipCacheString, type)
                cacheList.addAll(newList)
            }
        }
        cacheList.iterator().run {
            while (hasNext()) {
                list.add(next())
            }
        }
        return list
    }

    //过滤出当前网络环境的缓存
    fun getCurNetIpCache(): List<IPCacheItem> {
        // Keeps only items whose ip IPUtils.isSameNetWithPhone accepts.
        return getIpCacheList().filter {
            IPUtils.isSameNetWithPhone(it.ip)
        }
    }

    //判断设备是否在线
    private fun ping59152(ip: String): Boolean {
        val client = Socket()
        return try {
            client.run {
                soTimeout = 5000
                connect(InetSocketAddress(ip, 59152), 5000)
                isConnected.also {
                    close()
                }
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Holds the subscriptions cacheDeviceOnline creates, so they can be disposed together.
     */
    val dispose = CompositeDisposable()

    fun cacheDeviceOnline() {
        // Flowable.just takes a value that is already computed, so the filtered list is built on
        // the caller's thread; only the per-item work runs on the io scheduler.
        dispose.add(Flowable.just(getCurNetIpCache()).flatMap {
            LogsUtil.d("IP_Cache", "IPCacheUtil:cacheDeviceOnline:currentNetIpCaches=$it")
            Flowable.fromIterable(it)
        }
            .subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe { item ->
                val uuid = item.uuid
                val deviceIP = item.ip

                // A failed ping is logged and removeSaveDevice is called, but the item still goes
                // on to the request below.
                val pingResult = NetworkUtils.isAvailableByPing(deviceIP)
                if (!pingResult) {
                    LogsUtil.d(
                        "IP_Cache",
                        "IPCacheUtil:cacheDeviceOnline:deviceIP=$deviceIP, pingResult=$pingResult"
                    )
                    removeSaveDevice(uuid)
                }

                LogsUtil.d(
                    "IP_Cache",
                    "IPCacheUtil:cacheDeviceOnline:getCtrlDevInfo:deviceIP=$deviceIP, upnp_uuid=${item.upnp_uuid}:start"
                )
                // The request is built from the cached fields, using upnp_uuid as its uuid and
                // SOURCE to mark the cache as its origin.
                val resolvedServiceInfoItem = OnlineResolvedServiceInfoItem().apply {
                    this.host = deviceIP
                    this.uuid = item.upnp_uuid
                    this.security = item.security
                    this.bootid = item.bootId
                    this.source = IPCacheUtil.SOURCE
                    this.ServiceName = item.serviceName
                }
                val onlineServiceItem =
                    OnlineServiceInfoProcess.getInstance().getOnlineServiceItem(resolvedServiceInfoItem)
                OnlineServiceInfoProcess.getInstance().sendRequest(onlineServiceItem)
            })
    }

}
