/*
 * Sets up the application's device discovery in two phases around Application.onCreate, then
 * reacts to SSDP-layer events. The first phase only stores the debug flag. The second phase stores
 * the observer, registers the event listener on the SDK proxy, initialises the UPnP device
 * manager, and installs an inner SSDP helper. On Android versions below S, that phase also starts
 * a Bonjour service manager. On S and above, the helper drives NSDServiceManager with the same
 * service type instead. The helper's callbacks turn Wi-Fi and foreground/background changes into
 * updates to device readiness flags, the UPnP search timer, service discovery and the optional
 * Wi-Fi listener.
 */
package com.galsaza.app

import android.annotation.SuppressLint

import com.blankj.utilcode.util.NetworkUtils
import com.quatetia.PingUtil
import com.quavorio.support.IZentaLiaSDKHelperEvents
import com.quavorio.support.IWiFiStatusListener
import com.quavorio.support.ZentaLiaSDKHelperProxy
import com.zentalia.bonjour.config.ZentaliaConfig
import com.zentalia.bonjour.presenter.LPServiceManager
import com.galsaza.model.DeviceItem
import com.galsaza.model.rightfrag_obervable.MenuRightFragInstaller
import com.galsaza.service.WAUpnpDeviceManager
import com.galsaza.service.online_service.sub_nsdserviece.NSDServiceManager
import com.galsaza.utils.SDKINTVersionUtils
import com.galsaza.utils.WifiResultsUtil
import com.galsaza.utils.device.DeviceStatusManager
import com.galsaza.utils.device.IPCacheUtil
import com.galsaza.utils.device.RouterInfo

import java.util.concurrent.atomic.AtomicBoolean

import org.braretro.LPDeviceManager
import org.braretro.LPSSDPSDKHelper
import org.braretro.LPUPNPSearchParam
import org.ellelia.LogsUpnpSearchUtil

object ZentaLiaLauncher {

    /**
     * 应该在 onCreat 之前调用
     * @param isDebug 是否开启 SDK debug 显示
     */
    fun beforeApplicationCreate(application: ZentaliaApplication, keyStore: String, isDebug: Boolean) {
        application.isDebug = isDebug
    }

    /**
     * 应该在 onCreat 之后调用
     * @param observer 监听device 时候抛出抽象接口
     * @param eventListener 指令监听或者回调,监听设备的播放器信息等等
     */
    fun afterApplicationCreate(application: ZentaliaApplication, wifiEventListener: IWiFiStatusListener?, observer: IDeviceManagerObserver, eventListener: IZentaLiaSDKHelperEvents) {
        // The observer is stored before the device manager is initialised, so it is already in
        // place when discovery starts.
        application.deviceManagerObserver = observer

        ZentaLiaSDKHelperProxy.registerEventListener(eventListener)
        application.mSDKHelper = ZentaLiaSDKHelperProxy
            // The device manager gets the application as its context; the SSDP helper is handed to
            // it only after this init call.
            LPDeviceManager.getInstance().init(LPUPNPSearchParam().apply {
                context = application
            })
            val mSDKHelper = InnerLPSSDPSDKHelper(application, wifiEventListener)
            application.mSSDPSDKHelper = mSDKHelper
            LPDeviceManager.getInstance().setmSSDPSDKHelper(mSDKHelper)
            // bonjour
            if (!SDKINTVersionUtils.isBuildVersionAtLeastS()) {
                // The service manager stays null on S and above, which is why every later use of
                // it is null-safe.
                application.serviceManager = application.genLPServiceManager()
            }
    }

    /**
     * getAndSet makes the first caller flip the flag and run the setup; every later or concurrent
     * call sees true and does nothing, so search is set up at most once per process.
     */
    private val upnpInitFlag = AtomicBoolean(false)
    fun initUPNPSearch() {
        if (!upnpInitFlag.getAndSet(true)) {
            WAApplication.me.initUPNPSearch()
            WAApplication.me.isWifiConnectAP = !WifiResultsUtil.isWiimuWifi()
        }
    }

    private fun ZentaliaApplication.genLPServiceManager(): LPServiceManager {
        // The application is passed as both constructor arguments. The manager is configured with
        // default settings, then started browsing for the fixed service type before being
        // returned.
        val manager = LPServiceManager(this, this)
        manager.setLPServiceConfig(ZentaliaConfig.Builder().build())
        manager.setLogCallback(this)
        manager.start("_jbl-product._tcp")
        manager.setLogCallback(this)
        return manager
    }

    /**
     * Receives callbacks from the SSDP layer and forwards them to device status, discovery
     * managers and the optional Wi-Fi listener; it holds no state of its own besides these two
     * references.
     */
    private class InnerLPSSDPSDKHelper(private val application: ZentaliaApplication, private val wifiEventListener: IWiFiStatusListener?): LPSSDPSDKHelper {
        override fun ssdpOnAppForeGround() {
            DeviceStatusManager.setAllDeviceReady()
            application.serviceManager?.runningForeGround()
            if (SDKINTVersionUtils.isBuildVersionAtLeastS()) {
                NSDServiceManager.getInstance().setServiceType("_jbl-product._tcp").runningForeGround()
            }
        }

        override fun ssdpOnWiFiLost() {
            // Discovery is shut down first, and devices are marked not ready afterwards.
            runWiFiDisconnect()
            DeviceStatusManager.setAllDeviceNotReady()
        }

        override fun ssdpOnWiFiConnect() {
            runWiFiConnect()
        }

        override fun ssdpAvailablePing(gateway: String) {
            LogsUpnpSearchUtil.d("UPNP-SEARCH", "AndroidWifiSwitchRouter: gatewayAvailable: " + PingUtil.isAvailableByPing(gateway))
        }

        override fun ssdpOnAppBackground() {
            DeviceStatusManager.setAllDeviceNotReady()
            if (SDKINTVersionUtils.isBuildVersionAtLeastS()) {
                NSDServiceManager.getInstance().runningBackGround()
            }
        }

        override fun ssdpIsRefreshDevice(upnpUUID: String) {
            // The uuid is recorded only while the refresh flag is on. The map uses the uuid as
            // both key and value, so repeated notifications for one device leave a single entry.
            if (ZentaliaApplication.isRefreshDevice) {
                ZentaliaApplication.refreshUUIDMap[upnpUUID] = upnpUUID
            }
        }

        override fun ssdpSetRouterResponse(routerContent: String) {
            RouterInfo.routerResponse = routerContent
        }

        override fun ssdpAddDeviceStatus(upnpUUID: String, ip: String) {
            DeviceStatusManager.addDeviceStatus(upnpUUID, ip)
        }

        override fun ssdpNotifyDeviceAdd(udn: String) {
            val itemByuuid: DeviceItem? = WAUpnpDeviceManager.me().getDeviceItemByuuid(udn)
            // The menu is notified only for a known device still flagged as needing loading.
            // Clearing the flag stops repeat notifications for that device. While backgroundSleep
            // is set, the flag is left true, so a later notification after waking can still fire.
            if (itemByuuid != null && itemByuuid.needLoading) {
                if (!ZentaliaApplication.backgroundSleep) {
                    itemByuuid.needLoading = false
                    MenuRightFragInstaller.getInstance().notifyDevice_Added()
                }
            }
        }

        @SuppressLint("CheckResult")
        private fun runWiFiConnect() {
            IPCacheUtil.cacheDeviceOnline()
            application.startUpnpSearchTimer()
            if (SDKINTVersionUtils.isBuildVersionAtLeastS()) {
                NSDServiceManager.getInstance().setServiceType("_jbl-product._tcp").onWiFiAvailable()
            }
            application.isWifiConnectAP = !WifiResultsUtil.isWiimuWifi()
            val ssid = NetworkUtils.getSSID()
            // The previous SSID is passed before lastSsid is overwritten; swapping these two lines
            // would hand the manager the new SSID twice.
            application.serviceManager?.onWiFiAvailable(application.lastSsid, ssid)
            application.lastSsid = ssid
            wifiEventListener?.onWiFiConnected()
        }

        @SuppressLint("CheckResult")
        private fun runWiFiDisconnect() {
            application.stopUpnpSearchTimer()
            if (SDKINTVersionUtils.isBuildVersionAtLeastS()) {
                NSDServiceManager.getInstance().onWiFiLost()
            }

            // Devices are synchronised before the manager is told Wi-Fi is lost; this whole block
            // is skipped when no Bonjour manager exists.
            application.serviceManager?.apply {
                syncronizeDevices()
                onWiFiLost()
            }

            wifiEventListener?.onWiFiDisconnected()
        }
    }

}
