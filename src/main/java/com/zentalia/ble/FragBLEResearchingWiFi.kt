/*
 * Shows a waiting screen after Bluetooth setup and polls the device managers until the device
 * configured over BLE appears on the network, then hands off to the update check or closes the
 * flow. The host supplies ip and uuid through setConnectDeviceInfo before the first resume, and
 * onResume then starts a one-time polling timer whose task runs on a background thread. Each tick
 * looks the device up by uuid, IP and then checkDevMac, falls back to the slave device list, and
 * reports through checkSuccess or checkFailed. Both of those cancel the timer and pass the outcome
 * to bleHandler, which finishes the hosting activity.
 */
package com.zentalia.ble

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.quavorio.bar.app.R
import com.quavorio.hkone.DeviceImageUtil
import com.quavorio.widget.DotLoadingImageView
import com.raltator.ble.model.HBApItem
import com.zentalia.ota.view.DeviceUpgradeActivity
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.WAApplication
import com.galsaza.service.WASlaveListDeviceManager
import com.galsaza.service.WAUpnpDeviceManager
import com.galsaza.utils.device.APInfoUtil
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity
import java.util.Timer
import java.util.TimerTask

class FragBLEResearchingWiFi : FragBLEBase() {
    private val TAG = FragBLEResearchingWiFi::class.java.simpleName

    private var cview: View? = null
    private var progressbar: DotLoadingImageView? = null
    private var iv_ble_device: ImageView? = null
    private var tv_label: TextView? = null // jbl_Please_wait_while_the_connection_is_completed__This_might_take_a_minute_

    private var iv_back: ImageView? = null

    /**
     * Created by checkDeviceAfterBle and set back to null by cancelCheckTimer, so a non-null value
     * means polling is running.
     */
    private var checkOnlineTimer: Timer? = null

    /**
     * checkFailed sets this to 2 along with a timeout message; nothing in this class reads either
     * value back.
     */
    var errorCode = 0
    var errorMsg = ""

    /**
     * Becomes true on the first connectWiFi call, so later resumes never start a second timer.
     */
    private var startConnect = false

    var checkDevUUID: String? = null
    var checkDevIP: String? = null
    /**
     * Used only as the last lookup key and never assigned in this class, so MAC matching takes
     * part only if the host sets it.
     */
    var checkDevMac: String? = null

    private var currApItem: HBApItem? = null
    private var ip: String? = null
    private var uuid: String? = null

    private val PAIR_SUCCESS = 2
    private val PAIR_FAILED = 3


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LogsUtil.i("UI", "page=" + this::class.java.simpleName + ":onCreate")
        cview = inflater.inflate(R.layout.ble_researching_wifi_view, null)
        initView()
        bindSlots()
        initUtils()
        return cview
    }

    override fun initView() {
        super.initView()
        progressbar = cview?.findViewById(R.id.progressbar)
        iv_ble_device = cview?.findViewById(R.id.ic_location)
        tv_label = cview?.findViewById(R.id.tv_label)
        iv_back = cview?.findViewById(R.id.iv_back)

        progressbar?.visibility = View.VISIBLE
        progressbar?.start()

        tv_label?.let {
            it.text = SkinResourcesUtils.getString("jbl_Please_wait_while_the_connection_is_completed__This_might_take_a_minute_")
            it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
        }

        // The back arrow is routed to onClickNext, which here only calls the base class.
        iv_back?.setOnClickListener {
            onClickNext()
        }

        // The image key is the BLE product id written in hex plus the colour id in decimal, e.g.
        // pid 31 and colour 2 give "1f" and "2". With no current BLE device the URL stays null.
        var imageUrl: String? = null
        val currDevice = currBLEDevice
        if (currDevice != null) {
            val bleDeviceProductID = currDevice.pid.toString(16)
            val bleDeviceColorID = currDevice.colorID.toString()

            imageUrl = DeviceImageUtil.getBLEDeviceImageByPid(bleDeviceProductID, bleDeviceColorID)
        }
        iv_ble_device?.let {
            Glide.with(WAApplication.me.applicationContext).load(imageUrl).into(it)
        }
    }

    override fun initUtils() {
        super.initUtils()
        updateFragmentBG(cview)
        updateContainerBG(cview)
    }

    private fun connectWiFi() {
        // Returns at once after the first call. If ip or uuid is still null at that point, no
        // polling starts, and the flag stops later calls from retrying.
        if (startConnect) return
        startConnect = true

        ip?.let {
            uuid?.let { uid ->
                checkDeviceAfterBle(it, uid)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        progressbar?.start()
        connectWiFi()
    }

    override fun onPause() {
        super.onPause()
        // Only the animation stops here; the polling timer keeps running while the fragment is
        // paused.
        progressbar?.stop()
    }

    // Polls every second until the device shows up on the network, giving up after 90 seconds
    private fun checkDeviceAfterBle(ip: String, uuid: String) {
        val startTime = System.currentTimeMillis()

        checkOnlineTimer = Timer()
        // The first check runs after 500 ms and then every 1000 ms on the Timer's own thread,
        // which is why results go through bleHandler.
        checkOnlineTimer!!.schedule(object : TimerTask() {
            override fun run() {
                val currentTime = System.currentTimeMillis()
                val connectTime = currentTime - startTime
                // 1000 * 30 * 3 is 90000 ms, so any check after 90 seconds ends polling as a
                // failure.
                if (connectTime > 1000 * 30 * 3) {
                    checkFailed()
                    return
                }

                // The lookup falls through uuid, then IP, then MAC, and takes the first match.
                var deviceItem = WAUpnpDeviceManager.me().getDeviceItemByuuid(uuid)
                if (deviceItem == null) {
                    deviceItem = WAUpnpDeviceManager.me().getDeviceItemByIP(ip)
                }
                if (deviceItem == null) {
                    deviceItem = WAUpnpDeviceManager.me().getDeviceItemByMac(checkDevMac)

                }
                if (deviceItem != null) {
                    (activity as LinkDeviceAddActivity?)?.setDeviceItem(deviceItem)

                    if (deviceItem.uuid != null)
                        // Records the OOBE state for this uuid as 1 before reporting success.
                        APInfoUtil.saveDeviceOOBERecord(deviceItem.uuid, 1)

                    checkSuccess()
                } else {
                    var slaveDeviceItem = WASlaveListDeviceManager.me().getDeviceItemByuuid(uuid)
                    // A slave device counts only when the host is a LinkDeviceAddActivity;
                    // otherwise the poll just repeats on the next tick.
                    if (slaveDeviceItem != null && activity != null && activity is LinkDeviceAddActivity) {
                        if (activity is LinkDeviceAddActivity)
                            (activity as LinkDeviceAddActivity?)?.setDeviceItem(slaveDeviceItem)

                        if (slaveDeviceItem.uuid != null)
                            APInfoUtil.saveDeviceOOBERecord(slaveDeviceItem.uuid, 1)

                        checkSuccess()
                    }
                }
            }
        }, 500, 1000)

    }

    private fun cancelCheckTimer() {
        if (checkOnlineTimer != null) {
            checkOnlineTimer!!.cancel()
            checkOnlineTimer = null
        }
    }

    /**
     * Bound to the looper of the thread that constructs the fragment, so results from the timer
     * thread are handled there.
     */
    private val bleHandler: Handler = object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val what = msg.what
            if (what == PAIR_SUCCESS) {
                // The fragment may have been detached during the 3 second delay, and startActivity
                // needs an attached host.
                if (activity == null || !isAdded) return
                if (activity == null) return
                val intent = Intent(activity, DeviceUpgradeActivity::class.java)
                intent.putExtra(
                    "ZENTALIA_OTA_VIEW",
                    "ZENTALIA_CHECK_FOR_UPDATE"
                )
                intent.putExtra("ZENTALIA_OTA_FROM_SETUP", true)
                startActivity(intent)
                activity?.finish()
            } else if (what == PAIR_FAILED) {
                activity?.finish()
            }
        }
    }


    fun checkFailed() {
        cancelCheckTimer()
        // The timer is cancelled even when the fragment is detached, but no error state is
        // recorded without a host.
        if (activity == null) return
        errorCode = 2
        errorMsg =
            SkinResourcesUtils.getString("BLE_WIFI_connection_timeout")
        bleHandler.sendEmptyMessage(PAIR_FAILED)
    }

    fun checkSuccess() {
        cancelCheckTimer()
        // Waits 3000 ms before sending the success message, so the waiting screen stays visible
        // briefly after the device is found.
        bleHandler.postDelayed({ bleHandler.sendEmptyMessage(PAIR_SUCCESS) }, 3000)
    }

    override fun onClickNext() {
        super.onClickNext()
    }

    fun setApItem(apItem: HBApItem) {
        currApItem = apItem
    }

    /**
     * Must be called before the first onResume, because connectWiFi reads both values only once.
     */
    fun setConnectDeviceInfo(ip: String?, uuid: String?) {
        this.ip = ip
        this.uuid = uuid
    }

}
