/*
 * Handles Wi-Fi device lifecycle callbacks. When a device comes online it is registered in the
 * shared UPnP device manager under its uuid, logged through an AuthDevice built from it, and sent
 * the phone's timezone and DST flag. When a device goes offline or is updated, the right-side menu
 * is told to recheck for removed devices. Only the online path touches the device registry, and
 * the timezone request is fire-and-forget, with its outcome only logged.
 */
package com.galsaza.app

import android.os.Handler
import android.os.Looper

import com.blankj.utilcode.util.ObjectUtils
import com.quavorio.bean.AuthDevice
import com.quavorio.log.Logger
import com.galsaza.action.DeviceCustomerSettingAction
import com.galsaza.action.DeviceSettingActionCallback
import com.galsaza.model.DeviceItem
import com.galsaza.model.rightfrag_obervable.MenuRightFragInstaller
import com.galsaza.service.WAUpnpDeviceManager
import com.galsaza.view.alarm.util.UTCTimeUtils

public class DeviceManagerObserver : IDeviceManagerObserver {
    private val TAG = "'DeviceManagerObserver'"
    var mHandler: Handler? = null

    override fun LPDeviceOnline(deviceItem: DeviceItem?) {
        WAUpnpDeviceManager.me().addDeviceItemByUuid(deviceItem?.uuid,deviceItem)

        // The handler is created lazily on the first online event and kept in the field for later
        // calls; because it is bound to the main looper, anything posted to it runs on the UI
        // thread.
        if (mHandler == null)
            mHandler = Handler(Looper.getMainLooper())

        var addDevice = AuthDevice(deviceItem)
        addDevice.isWifiDeviceAuth = true
        Logger.i(TAG, "DeviceManagerObserver wifi online " + addDevice.deviceCrc + " " + deviceItem?.getSpeakerName() + " " + deviceItem?.IP + " " + ObjectUtils.toString(deviceItem))
        // 时区设置
        setTimeZone(deviceItem)
    }

    private fun setTimeZone(devItem : DeviceItem?) {
        // A null item returns before any request, so no timezone is sent for an unknown device.
        if(devItem == null) return
        Logger.i("Device", "makeDeviceSetSysSetting:Request:" + devItem!!.IP)
        val tz : String = DateTimes.getTimezone()
        // The DST flag is true whenever the current offset is non-zero: an offset of 1.0f sends
        // true and 0f sends false. Neither callback retries the request.
        DeviceCustomerSettingAction.makeDeviceSetSysSetting(devItem!!.IP, tz, UTCTimeUtils.getDstOffset() != 0f, object : DeviceSettingActionCallback {
            override fun onSuccess(content: String) {
                Logger.i("Device", "makeDeviceSetSysSetting:Success:" + content)
            }
            override fun onFailure(e: Throwable) {
                Logger.i("Device", "makeDeviceSetSysSetting:Failed:" + e.localizedMessage)
            }
        })
    }

    override fun LPDeviceOffline(deviceItem: DeviceItem?) {
        var addDevice = AuthDevice(deviceItem)
        Logger.i(TAG, "DeviceManagerObserver wifi offline " + addDevice.deviceCrc + " " + deviceItem)
        // A new main-looper Handler is built on each call and shadows the field. The 1500 ms delay
        // means the menu is notified after this callback has returned, not during it.
        var mHandler = Handler(Looper.getMainLooper())
        mHandler.postDelayed({
            MenuRightFragInstaller.getInstance().notifyErrorDeviceRemove()
        }, 1500)
    }

    override fun LPDeviceUpdate(deviceItem: DeviceItem?) {
        // Unlike the offline path, the menu is notified at once, with no delay.
        MenuRightFragInstaller.getInstance().notifyErrorDeviceRemove()
    }
}
