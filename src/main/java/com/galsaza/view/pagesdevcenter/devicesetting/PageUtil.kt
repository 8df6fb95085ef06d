/*
 * Starts the Wi-Fi setup step of device linking. gotoWifiSetup first stores the device's BLE
 * handle in the static LinkDeviceAddActivity.curBLEDevice. It then opens LinkDeviceAddActivity
 * with an extra naming the page to show: password input when the Wi-Fi radio is on, or no-Wi-Fi
 * tips otherwise. Both helpers can finish the calling activity after the new one starts.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import com.quavorio.bean.AuthDevice
import com.raltator.ble.entity.HBBluetoothDevice
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.WAApplication
import com.galsaza.utils.WiFiUtils
import com.galsaza.utils.device.APInfoUtil
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity

object PageUtil {
    fun gotoWifiSetup(authDevice: AuthDevice?, activity: Activity?, shouldFinish: Boolean) {
        val device: HBBluetoothDevice? = authDevice?.bleDevice
        val wm = WAApplication.me.getSystemService(Context.WIFI_SERVICE) as WifiManager
        // isWifiEnabled reports only that the radio is on, not that the phone is joined to a
        // network, so this is true even with no access point connected.
        val connectSuccess = wm.isWifiEnabled
        // Set before any page is started so the launched activity can read it; it becomes null
        // when authDevice or its bleDevice is null.
        LinkDeviceAddActivity.curBLEDevice = device
        if (connectSuccess) {
            val ssid = WiFiUtils.getSSID()
            // The SSID and AP info are only logged here; they do not affect which page opens.
            val apinfo = APInfoUtil.getAPInfo(ssid)
            LogsUtil.d("BLE-SETUP", " connectSuccess:ssid=$ssid,apInfo=$apinfo")
            toInputPassPage(activity, shouldFinish)
        } else {
            toNoWiFiTipsPage(activity, shouldFinish)
        }
    }

    private fun toNoWiFiTipsPage(activity: Activity?, shouldFinish: Boolean) {
        val intent = Intent(activity, LinkDeviceAddActivity::class.java)
        // The extra's key selects the page inside LinkDeviceAddActivity; its value is always the
        // constant "page".
        intent.putExtra("LINK_FragBLENoWiFiTips", "page")
        activity?.startActivity(intent)
        // Finishing after startActivity drops the caller from the back stack, so pressing back
        // skips it.
        if (shouldFinish) {
            activity?.finish()
        }
    }

    private fun toInputPassPage(activity: Activity?, shouldFinish: Boolean) {
        val intent = Intent(activity, LinkDeviceAddActivity::class.java)
        // Same launch as the no-Wi-Fi tips page, except for the key that selects the
        // password-input page.
        intent.putExtra("LINK_FragBLEInputPWD", "page")
        activity?.startActivity(intent)
        if (shouldFinish) {
            activity?.finish()
        }
    }
}
