/*
 * Runs the step of a BLE setup wizard that sends the chosen Wi-Fi credentials to a device over
 * Bluetooth and then waits for that device to appear on the local network. onCreateView builds the
 * page and calls connectWiFi. connectWiFi sends a ConnectBLEInfo through HBBLEManagerCompat and
 * starts a 90-second watchdog. The listener's result leads either to connectSuccess, which polls
 * the device managers once a second, or to handlerError and connectFail, which set errorCode and
 * errorMsg. Every page change goes through bleHandler on the main looper, which hands the SSID, AP
 * item, device and found address to the next wizard fragment.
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
import com.quavorio.ble.HBBLEManagerCompat
import com.quavorio.hkone.DeviceImageUtil
import com.quavorio.widget.DotLoadingImageView
import com.raltator.ble.listener.HBConnectWiFiListener
import com.raltator.ble.manager.HBBLEManager
import com.raltator.ble.model.BLESetupResultItem
import com.raltator.ble.model.ConnectBLEInfo
import com.raltator.ble.statistic.HBBLEConnectApResult
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.service.WASlaveListDeviceManager
import com.galsaza.service.WAUpnpDeviceManager
import com.galsaza.utils.WifiResultsUtil
import com.galsaza.utils.device.APInfoUtil
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity
import com.galsaza.view.pagesmsccontent.easylink.ble_link_3.model.APItemInfo

import java.util.Timer
import java.util.TimerTask

class FragBLEConnectingWiFi : FragBLEBase() {
    private val TAG = FragBLEConnectingWiFi::class.java.simpleName
    private var cview: View? = null
    private var progressbar: DotLoadingImageView? = null
    private var tv_label: TextView? = null
    private var iv_ble_device: ImageView? = null
    /**
     * Blocks a second connectWiFi while an attempt is running. connectSuccess clears it, and
     * connectFail clears it only when the fragment is visible.
     */
    private var startConnect = false
    private var connTimer: Timer? = null
    /**
     * handlerError sets this from errorCode, and bleHandler passes both values to the failure
     * page.
     */
    var errorMsg = ""
    var errorCode = 0
    /**
     * These are the Message.what values that bleHandler dispatches on.
     */
    private val CONNECT_FAILED = -2
    private val CLOSE_CONNECT = -1
    private val CONNECT_SUCCESS = 1
    private val PAIR_SUCCESS = 2
    private val PAIR_FAILED = 3//after check wifi,pairing failed again
    private val NO_SSID_ERROR = 4
    /**
     * Set through setSSID. startConnect trims SSID before sending it, and checkSuccess stores PWD
     * with the AP item.
     */
    private var PWD: String? = null
    private var SSID: String? = null
    /**
     * Runs only after the device reports success over BLE. checkSuccess, checkFailed and onDestroy
     * cancel it.
     */
    private var checkOnlineTimer: Timer? = null
    /**
     * Set when the PAIR_FAILED message is handled, so a later watchdog tick or failure callback
     * does not push a second failure page.
     */
    private var pairFailed = false
    /**
     * The address the device reported over BLE. It is used to find the device on the network and
     * is handed to the next page.
     */
    var checkDevIP: String? = null
    var checkDevUUID: String? = null
    var checkDevMac: String? = null
    private var currApItem: APItemInfo? = null
    private var iv_close: ImageView? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LogsUtil.i("UI", "page=" + javaClass.simpleName + ":onCreate")
        cview = inflater.inflate(R.layout.ble_connecting_wifi_view, null)
        initView()
        bindSlots()
        initUtils()
        // The credentials are read here during view creation, so setApItem and setSSID take effect
        // only if they are called before the fragment's view is built.
        connectWiFi()
        return cview
    }

    override fun initView() {
        super.initView()
        progressbar = cview?.findViewById(R.id.progressbar)
        iv_ble_device = cview?.findViewById(R.id.ic_location)
        tv_label = cview?.findViewById(R.id.tv_label)
        progressbar?.visibility = View.VISIBLE
        iv_close = cview?.findViewById(R.id.iv_close)
        iv_close?.setOnClickListener { onClickNext() }
        tv_label?.let {
            it.text = SkinResourcesUtils.getString("connecting_please_wait")
            it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
        }
        // The local copy allows a smart cast. pid is passed as a hex string, and url stays null
        // when no BLE device is set.
        val currBLEDevice = currBLEDevice
        var url: String? = null
        if (currBLEDevice != null) {
            url = DeviceImageUtil.getBLEDeviceImageByPid(
                currBLEDevice.pid.toString(16),
                currBLEDevice.colorID.toString()
            )
        }
        iv_ble_device?.let {
            Glide.with(WAApplication.me.applicationContext).load(url).into(it)
        }
    }

    override fun initUtils() {
        super.initUtils()
        updateFragmentBG(cview)
        updateContainerBG(cview)
    }

    private fun connectWiFi() {
        if (startConnect) {
            return
        } else {
            startConnect = true
        }
        // Both steps run even when startConnect returns early because there is no device. The
        // watchdog then still ends in PAIR_FAILED after about 90 s.
        startConnect()
        startConnTimer()
    }

    override fun onResume() {
        super.onResume()
        // The loading animation runs only while the fragment is resumed.
        progressbar?.start(R.drawable.loading_fg_primary)

    }

    override fun onPause() {
        super.onPause()
        progressbar?.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the online poll so its timer thread does not keep looking up devices after the
        // fragment is destroyed.
        cancelCheckTimer()
    }

    private fun startConnect() {
        if (currBLEDevice == null) {
            return
        }
        // The trimmed value is kept in the field, so the change-network page later receives the
        // same trimmed SSID.
        SSID = WifiResultsUtil.trimQuotation(SSID)
        LogsUtil.i("BLE-SETUP", TAG + " Connect Network: " + currApItem?.apItem?.displaySSID)
        val connectBLEInfo = ConnectBLEInfo()
        connectBLEInfo.ssid = SSID
        connectBLEInfo.password = PWD
        connectBLEInfo.auth = currApItem?.apItem?.auth
        connectBLEInfo.encry =currApItem?.apItem?.encry

        // The other-network flag is set only when an AP item was provided. Otherwise
        // ConnectBLEInfo keeps its default.
        currApItem?.let {
            connectBLEInfo.setbOtherNetwork(it.isOtherNetwork)
        }
        LogsUtil.i("BLE-SETUP", TAG + " Connect Network connectBLEInfo: " + connectBLEInfo)
        LogsUtil.i("BLE-SETUP", TAG + " Connect Network currBLEDevice: " + currBLEDevice)

        HBBLEManagerCompat.getInstance()
            .connectWLAN(currBLEDevice, connectBLEInfo, connectWiFiListener)
    }

    /**
     * Turns each BLE result into either connectSuccess or an error code followed by connectFail.
     * The single exception is NO_SSID, which goes straight to the change-network page.
     */
    private val connectWiFiListener: HBConnectWiFiListener = object : HBConnectWiFiListener {

        override fun ConnectResult(
            result: HBBLEConnectApResult?,
            bleSetupResultItem: BLESetupResultItem?
        ) {
            LogsUtil.i(
                "BLE-SETUP",
                TAG + " LPConnectResult: " + result?.name + ", body: " + bleSetupResultItem?.ip + " , " +
                        bleSetupResultItem?.uuid + ", " + bleSetupResultItem?.wlan0_mac
            )
            LogsUtil.d("BLE-SETUP", TAG + " LPConnectResult: " + bleSetupResultItem)

            result?.let {
                when (it) {
                    // A null result item also takes the failure branch, because null?.code is null
                    // and null != 0 is true. Only code 0 counts as success, and it is treated as
                    // error 7.
                    HBBLEConnectApResult.CONNECT_AP_SUCCESS ->
                        if (bleSetupResultItem?.code != 0) {
                            errorCode = 7
                            handlerError()
                            LogsUtil.e("BLE-SETUP", TAG + " connectFail2." )
                            connectFail()
                        } else {
                            LogsUtil.e("BLE-SETUP", TAG + " connectFail7." )
                            val ip = bleSetupResultItem.ip
                            val uuid = bleSetupResultItem.uuid
                            checkDevMac = bleSetupResultItem.wlan0_mac
                            connectSuccess(ip, uuid)
                        }
                    // Code 4 maps to the wrong-password message, and handlerError also drops the
                    // saved AP info for this SSID.
                    HBBLEConnectApResult.CONNECT_AP_PASSWORD_ERROR -> {
                        errorCode = 4
                        handlerError()
                        LogsUtil.e("BLE-SETUP", TAG + " connectFail3." )
                        connectFail()
                    }
                    // Code 0 matches no branch in handlerError, so errorMsg keeps its earlier
                    // value, which is empty at first.
                    HBBLEConnectApResult.CONNECT_AP_WIFI_TIMEOUT -> {
                        errorCode = 0
                        handlerError()
                        LogsUtil.e("BLE-SETUP", TAG + " connectFail4." )
                        connectFail()
                    }
                    // This path does not call connectFail, so startConnect stays true and
                    // pairFailed stays false. Only the watchdog is stopped before the page switch.
                    HBBLEConnectApResult.CONNECT_AP_NO_SSID -> {
                        LogsUtil.e("BLE-SETUP", TAG + " connectFail6." )
                        cancelConnTimer()
                        bleHandler.sendEmptyMessage(NO_SSID_ERROR)
                    }
                    else -> {
                    }
                }
            }
        }

        // The exception is ignored. This is handled like a Wi-Fi timeout, with code 0.
        override fun ConnectFailed(e: Exception?) {
            errorCode = 0
            handlerError()
            LogsUtil.e("BLE-SETUP", TAG + " connectFail5." )
            connectFail()
        }
    }

    /**
     * Ticks every 2 s starting at 0 and fires on the first tick past 90 000 ms, for example the
     * tick at 92 s. The tick runs on the Timer thread, so it reaches the UI only through
     * bleHandler.
     */
    private fun startConnTimer() {
        if (connTimer != null) {
            connTimer?.cancel()
            connTimer = null
        }
        val startTime = System.currentTimeMillis()
        connTimer = Timer()
        connTimer?.schedule(object : TimerTask() {
            override fun run() {
                if (System.currentTimeMillis() - startTime > 90000L) {
                    LogsUtil.e("BLE-SETUP", TAG + " startConnTimer:timeout")
                    connTimer?.cancel()
                    if(pairFailed) return
                    bleHandler?.sendEmptyMessage(PAIR_FAILED)
                }
            }
        }, 0, 2 * 1000.toLong())
    }

    /**
     * When the fragment is not visible, nothing is reset. The watchdog keeps running and can still
     * send PAIR_FAILED later.
     */
    private fun connectFail() {
        if (!isVisible) {
            return
        }
        startConnect = false
        LogsUtil.e("BLE-SETUP", TAG + " connectFail.")
        cancelConnTimer()
        // Skips the message if a failure page has already been shown for this fragment.
        if(pairFailed) return
        bleHandler.sendEmptyMessage(PAIR_FAILED)
    }

    /**
     * Codes 1 to 7 pick a skin string. Any other code, such as 0, leaves errorMsg unchanged.
     */
    private fun handlerError() {
        when (errorCode) {
            1 -> errorMsg =
                SkinResourcesUtils.getString("BLE_Have_not_scanned__the_specified_SSID")
            2 -> errorMsg = SkinResourcesUtils.getString("BLE_WIFI_connection_timeout")
            3 -> errorMsg = SkinResourcesUtils.getString("BLE_DHCP_timeout")
            4 -> errorMsg =
                SkinResourcesUtils.getString("BLE_The_password_you_entered_is_incorrect")
            5 -> errorMsg =
                SkinResourcesUtils.getString("BLE_Unsupported_router_encryption_protocol")
            6 -> errorMsg = SkinResourcesUtils.getString("BLE_Parameter_error")
            7 -> errorMsg = SkinResourcesUtils.getString("BLE_Other_errors")
        }
        LogsUtil.e("BLE-SETUP", TAG + " the errorCode:" + errorCode + ", errorMessage: " + errorMsg)
        //remove a unvalid ssid
        if (errorCode == 4) {
            val ssid = currApItem?.apItem?.displaySSID
            APInfoUtil.removeAPInfo(ssid)
        }
    }

    /**
     * startConnect is cleared and the watchdog is stopped before polling begins, so the 90-second
     * BLE timeout cannot fire during the online check.
     */
    private fun connectSuccess(ip: String?, uuid: String?) {
        startConnect = false
        checkDevIP = ip
        checkDevUUID = uuid
        cancelConnTimer()
        checkDeviceAfterBle(ip, uuid)
    }

    private fun cancelConnTimer() {
        if (connTimer != null) {
            connTimer?.cancel()
            connTimer = null
        }
    }

    private fun cancelCheckTimer() {
        if (checkOnlineTimer != null) {
            checkOnlineTimer?.cancel()
            checkOnlineTimer = null
        }
    }

    /**
     * First broadcasts the reported uuid and ip, then starts a new poll. If the phone's current
     * SSID differs from the target, the device list is cleared and the calling thread is blocked
     * for 3 s before polling.
     */
    private fun checkDeviceAfterBle(ip: String?, uuid: String?) {
        val intent = Intent("LOCAL_ONLINE_NOTIFY_DEVICE")
        intent.putExtra("uuid", uuid)
        intent.putExtra("ip", ip)
        activity?.sendBroadcast(intent)
        if (checkOnlineTimer != null) {
            checkOnlineTimer?.cancel()
        }
        val ssid = WifiResultsUtil.getWiFiSSID()
        val displaySSID = currApItem?.apItem?.displaySSID
        if (ssid != displaySSID) {
            WAApplication.clearDevice()
            try {
                Thread.sleep(3000)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
        // Both limits in the poll are measured from this moment, which falls after any 3-second
        // wait.
        val inMills = System.currentTimeMillis()

        checkOnlineTimer = Timer()
        checkOnlineTimer?.schedule(object : TimerTask() {
            override fun run() {
                // Fails after 90 s without finding the device. After 30 s, it also fails on any
                // tick where the phone's SSID is not the target SSID. For example, at 31 s with
                // the phone still on another network, checkFailed runs.
                if (System.currentTimeMillis() - inMills > 90000L) {
                    LogsUtil.e(
                        "BLE-SETUP",
                        TAG + " connectFail it takes more than 90s to detect the device after wifi setup."
                    )
                    checkFailed()
                    return
                }
                if (System.currentTimeMillis() - inMills > 1000 * 30) {//setup device > 30s
                    val currentSSID = WifiResultsUtil.getWiFiSSID()
                    if (currentSSID != currApItem?.apItem?.displaySSID) {
                        LogsUtil.e("BLE-SETUP", TAG + " connectFail different wifi")
                        checkFailed()
                        return
                    }
                }
                // Looks the device up by uuid, then IP, then the wlan0 MAC from the BLE result.
                // Only the uuid is tried on the slave list, and only while the activity is a
                // LinkDeviceAddActivity.
                var devItem: DeviceItem? =
                    WAUpnpDeviceManager.me().getDeviceItemByuuid(uuid)
                if (devItem == null) {
                    devItem = WAUpnpDeviceManager.me().getDeviceItemByIP(ip)
                }
                if(devItem == null){
                    devItem = WAUpnpDeviceManager.me().getDeviceItemByMac(checkDevMac)
                }
                if (devItem != null) {
                    (activity as LinkDeviceAddActivity?)?.setDeviceItem(devItem)
                    saveOOBERecord(devItem)
                    checkSuccess()
                }
                else {
                    devItem = WASlaveListDeviceManager.me().getDeviceItemByuuid(uuid)
                    if (devItem != null && activity != null && activity is LinkDeviceAddActivity) {
                        (activity as LinkDeviceAddActivity?)?.setDeviceItem(devItem)
                        saveOOBERecord(devItem)
                        checkSuccess()
                    }
                }

            }
        }, 500, 1000.toLong())
    }

    /**
     * Does nothing when the BLE device reports oobe 1. Otherwise it records the found device's
     * uuid with value 1, and skips that step when the uuid is null.
     */
    internal fun saveOOBERecord(deviceItem: DeviceItem?) {
        if(currBLEDevice != null){
            if (currBLEDevice?.oobe == 1) {
                LogsUtil.i("BLE-SETUP", TAG + " saveOOBERecord return " + currBLEDevice?.oobe.toString())
                return
            }
        }
        var uuid :String? = deviceItem?.uuid
        uuid?.let{
            APInfoUtil.saveDeviceOOBERecord(it, 1)
        }
    }

    /**
     * If the phone is on the target network, the device was expected to be found, so the attempt
     * fails with error 7 through connectFail, which still needs the fragment to be visible. On any
     * other network, CONNECT_FAILED goes on to the success page with the address that was reported
     * over BLE.
     */
    internal fun checkFailed() {
        if(activity == null) return
        cancelCheckTimer()
        var ssid = WifiResultsUtil.getWiFiSSID()
        val displaySSID = currApItem?.apItem?.displaySSID
        if (ssid == displaySSID) {
            errorCode = 7
            handlerError()
            LogsUtil.e("BLE-SETUP", TAG + " connectFail1." )
            connectFail()
        } else {
            bleHandler.sendEmptyMessage(CONNECT_FAILED)
        }

    }

    /**
     * Called from the poll thread. The poll is cancelled first so later ticks stop.
     */
    internal fun checkSuccess() {
        cancelCheckTimer()

        var item: APItemInfo? = null
        // The AP item is saved with its password only when both are set.
        if (currApItem != null && PWD != null) {
            item = APItemInfo(currApItem!!.apItem, PWD!!)
        }
        item?.let{
            APInfoUtil.saveAPInfo(it)
        }
        LogsUtil.e("BLE-SETUP", TAG + " connectSuccess." )
        // PAIR_SUCCESS is sent 3 s later on the main looper.
        bleHandler.postDelayed({
            bleHandler?.sendEmptyMessage(
                PAIR_SUCCESS
            )
        },3000)

    }

    /**
     * Bound to the main looper because both Timer threads and the BLE listener post here, and
     * fragment switches must run on the UI thread.
     */
    private val bleHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val code = msg.what
            // Ends the BLE session and opens the success page with the reported IP, uuid and MAC.
            // This is the same as PAIR_SUCCESS, except that this branch does not check that the
            // fragment is attached.
            if (code == CONNECT_FAILED) {
                HBBLEManager.getInstance().bleAuthCancel()
                HBBLEManager.getInstance().disConnect()
                val fragBLEConnectSuccess = FragBLEConnectSuccess()
                if (currApItem != null) {
                    fragBLEConnectSuccess.setCurrAPItem(currApItem!!.apItem)
                }
                currBLEDevice?.let {
                    HBBLEManagerCompat.getInstance().disconnect(it)
                    fragBLEConnectSuccess.currBLEDevice = it
                }
                fragBLEConnectSuccess.setConnectDeviceInfo(checkDevIP, checkDevUUID)
                fragBLEConnectSuccess.checkDevMac = checkDevMac
                (activity as LinkDeviceAddActivity?)?.makeLinkWizardPageSwitch(
                    fragBLEConnectSuccess,
                    true
                )
            } else if (code == CLOSE_CONNECT) {
                // Only drops the BLE connection, without changing the page.
                val currBLEDevice = currBLEDevice
                if (currBLEDevice != null) {
                    currBLEDevice.let{
                        HBBLEManagerCompat.getInstance().disconnect(it)
                    }
                }
            } else if (code == CONNECT_SUCCESS) {
            } else if (code == PAIR_SUCCESS) {
                if (activity == null || !isAdded) return
                HBBLEManager.getInstance().bleAuthCancel()
                HBBLEManager.getInstance().disConnect()
                val fragBLEConnectSuccess = FragBLEConnectSuccess()
                if (currApItem != null) {
                    fragBLEConnectSuccess.setCurrAPItem(currApItem!!.apItem)
                }
                currBLEDevice?.let {
                    HBBLEManagerCompat.getInstance().disconnect(it)
                    fragBLEConnectSuccess.currBLEDevice = it
                }
                fragBLEConnectSuccess.setConnectDeviceInfo(checkDevIP, checkDevUUID)
                fragBLEConnectSuccess.checkDevMac = checkDevMac

                (activity as LinkDeviceAddActivity?)?.makeLinkWizardPageSwitch(
                    fragBLEConnectSuccess,
                    true
                )
            } else if (code == PAIR_FAILED) {
                // pairFailed is set before the switch so that connectFail and the watchdog send
                // nothing more.
                if (activity == null) return
                pairFailed = true
                val fragBLEConnectFailed = FragBLEConnectFailed()
                currBLEDevice?.let {
                    fragBLEConnectFailed.currBLEDevice = it
                }
                currApItem?.let {
                    fragBLEConnectFailed.setCurrAPItem(it.apItem)
                }
                fragBLEConnectFailed.setErrorMsg(errorMsg)
                fragBLEConnectFailed.setErrorCode(errorCode)
                (activity as LinkDeviceAddActivity?)?.makeLinkWizardPageSwitch(
                    fragBLEConnectFailed,
                    true
                )
            } else if (code == NO_SSID_ERROR) {
                // Opens the network-choice page with the SSID the device could not find. It passes
                // false where the other branches pass true.
                val fragBLEChangeNetwork = FragBLEChangeNetwork()
                fragBLEChangeNetwork.setCurrSSID(SSID)
                currBLEDevice?.let {
                    fragBLEChangeNetwork.currBLEDevice = it
                }
                (activity as LinkDeviceAddActivity?)?.makeLinkWizardPageSwitch(
                    fragBLEChangeNetwork,
                    false
                )
            }
        }
    }

    override fun onClickNext() {
        super.onClickNext()
    }

    /**
     * Must run before the view is created for the AP's auth, encry, display SSID and other-network
     * flag to reach the device.
     */
    fun setApItem(apItem: APItemInfo) {
        currApItem = apItem
    }

    /**
     * The values are stored as given. startConnect trims SSID later.
     */
    fun setSSID(SSID: String?, PWD: String?) {
        this.SSID = SSID
        this.PWD = PWD
    }

}
