/*
 * Runs the wizard step that sends the chosen access point and password to the device, then waits
 * for the device to come back online. It ends on a success, failure or change-network page.
 * onCreateView inflates the layout and calls initView, which fills the views and calls
 * configNetwork; ApcliConfigAction.connectAp sends the config. On success, waitDeviceOnline runs a
 * blocking poll loop on an RxJava io thread, tied to this fragment through RxLife. The loop shares
 * check_flag, start and bOnceSetNetWork with the asynchronous getStatusEx callbacks, which can
 * stop the loop or restart its timer. The target SSID always comes from the static
 * LinkDeviceAddActivity.apScanItem as a hex string.
 */
package com.zentalia.ap_setup

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.Glide
import com.quavorio.bar.app.R
import com.quavorio.hkone.DeviceImageUtil
import com.quavorio.widget.DotLoadingImageView
import com.rxjava.rxlife.RxLife
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.action.ApcliConfigAction
import com.galsaza.action.DeviceSettingAction
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.WAApplication
import com.galsaza.model.ApScanItem
import com.galsaza.model.DeviceItem
import com.galsaza.model.DeviceProperty
import com.galsaza.presenter.autotrack.DirectConnectTrack
import com.galsaza.service.WAUpnpDeviceManager
import com.galsaza.utils.ByteIntConverter
import com.galsaza.utils.WiFiUtils
import com.galsaza.utils.device.APInfoUtil
import com.galsaza.utils.okhttp.IOkHttpRequestCallback
import com.galsaza.utils.okhttp.OkHttpResponseItem
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.security.SecureRandom

import org.teleal.cling.protocol.UpnpUDNManager

class FragApModeConnectingWiFiUI : FragApModeBaseUI() {
    private var cview: View? = null
    private val TAG = "FragApModeConnectingWiFiUI"

    private val uihd: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
        }
    }

    override fun initView() {
        super.initView()
        // Every lookup here reads cview, so onCreateView must assign it before calling initView;
        // otherwise the views stay null and the safe calls skip them.
        progressbar = cview?.findViewById<View>(R.id.progressbar) as DotLoadingImageView?
        iv_ble_device = cview?.findViewById<View>(R.id.ic_location) as ImageView?
        tv_label = cview?.findViewById<View>(R.id.tv_label) as TextView?
        progressbar?.visibility = View.VISIBLE
        progressbar?.start()
        setHeaderTitle(cview, SkinResourcesUtils.getString("jbl_Connecting"))
        bindHeaderImageViewBtns(cview)
        tv_label?.text = SkinResourcesUtils.getString("jbl_Please_wait_while_the_connection_is_completed__This_might_take_a_minute_")
        tv_label?.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
        // Reset to empty, then decoded from the hex SSID through GBK conversion; it stays empty
        // when no scan item was passed in.
        mTargetSSID = ""
        if (LinkDeviceAddActivity.apScanItem != null) {
            mTargetSSID = ByteIntConverter.convertHex2GBK(LinkDeviceAddActivity.apScanItem.SSID)
        }
        val currBLEDevice = currBLEDevice
        var url: String? = null
        if (currBLEDevice != null) {
            // The pid is formatted as lowercase hex and the colour ID as decimal, e.g. pid 4660
            // becomes "1234".
            val pid = currBLEDevice.pid.toString(16)
            val cid = currBLEDevice.colorID.toString()
            url = DeviceImageUtil.getBLEDeviceImageByPid(pid, cid)
        }
        iv_ble_device?.let { item ->
            Glide.with(WAApplication.me.applicationContext)
                    .load(url)
                    .into(item)
        }
        // deviceItem must be set before configNetwork, because connectAp sends to it and
        // waitDeviceOnline takes its uuid.
        deviceItem = WAApplication.me.deviceItem
        configNetwork()
    }

    private var iv_ble_device: ImageView? = null
    private var progressbar: DotLoadingImageView? = null
    private var tv_label: TextView? = null
    private var mTargetSSID: String? = null

    override fun initUtils() {
        super.initUtils()
        updateFragmentBG(cview)
        updateContainerBG(cview)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The order matters: cview is assigned first, then initView reads it and starts
        // configuration, and initUtils paints the backgrounds.
        cview = inflater.inflate(R.layout.frag_apmode_connecting_wifi_view, null)
        initView()
        bindSlots()
        initUtils()
        return cview
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        // The animation is stopped here, and onResume does not restart it.
        progressbar?.stop()
    }

    private fun configNetwork() {
        // A detached fragment has no activity, so configuration is skipped; the cast assumes the
        // host is LinkDeviceAddActivity.
        if (activity == null) return
        val apInfo = LinkDeviceAddActivity.apScanItem
        val pwd = (activity as LinkDeviceAddActivity).apPwd
        connectAp(apInfo, pwd)
    }

    /**
     * 连接Ap
     */
    private fun connectAp(apitem: ApScanItem, pwd: String) {
        // Success only starts the online polling; failure clears the static apConnected flag and
        // shows the failure page.
        ApcliConfigAction.connectAp(deviceItem, apitem, pwd, object : IOkHttpRequestCallback() {
            override fun onSuccess(obj: Any) {
                super.onSuccess(obj)
                val item = obj as OkHttpResponseItem
                LogsUtil.d("DirectConnect", "$TAG:onSuccess: connectAp onSuccess " + item.body)
                waitDeviceOnline()
            }

            override fun onFailure(e: Exception) {
                super.onFailure(e)
                LogsUtil.e("DirectConnect", "$TAG:onFailure: connectAp onFailure: $e")
                LinkDeviceAddActivity.apConnected = false
                toFailPage()
            }
        })
    }

    private fun toFailPage() {
        LogsUtil.d("DirectConnect", "$TAG:toFailPage: toFailPage")
        if (activity == null) return
        val frag = FragApModeConnectFailedUI()
        // 传递 bleDevice 参数
        frag.currBLEDevice = currBLEDevice
        (activity as LinkDeviceAddActivity).makeLinkWizardPageSwitch(frag, false)
    }

    var deviceItem: DeviceItem? = null
    /**
     * Waits 6 s, then about every 2 s looks up the device by uuid in WAUpnpDeviceManager until
     * check_flag is cleared or a timeout breaks the loop.
     */
    private fun waitDeviceOnline() {
        val single = Single.create<DeviceItem> { emitter ->
            check_flag = true
            // The timer starts after this delay, so the 20 s and 90 s windows count from the end
            // of the sleep, not from the subscription.
            Thread.sleep(6000)
            // Re-armed so that the device password is sent at most once per wait.
            bOnceSetNetWork = true
            start = SystemClock.elapsedRealtime()
            var uuid: String
            // Throwing inside Single.create ends the Single with an error, which the subscriber's
            // error handler logs.
            if (deviceItem == null) {
                throw IllegalArgumentException("$TAG deviceItem is Null!!!")
            } else {
                uuid = deviceItem!!.uuid
            }
            LogsUtil.i("DirectConnect", TAG + ":waitDeviceOnline start" + " [thread:" + Thread.currentThread().id + "]")
            while (check_flag) {
                // 90s 超时
                if (SystemClock.elapsedRealtime() - start >= 90 * 1000) {
                    if (UpnpUDNManager.getIntance().isExistUDN(uuid)) {
                        DirectConnectTrack.reportDirectSetup(-1, 4, deviceItem)
                    } else {
                        DirectConnectTrack.reportDirectSetup(-1, 2, deviceItem)
                    }
                    toFailPage()
                    check_flag = false
                    break
                }
                val find = WAUpnpDeviceManager.me().getDeviceItemByuuid(uuid)
                // After 20 s without the device, the loop leaves only if the phone is not on the
                // target SSID; otherwise it keeps polling until the 90 s timeout.
                if (SystemClock.elapsedRealtime() - start >= 20 * 1000 && find == null) {
                    // 20s 仍未发现设备，且手机未连接目标网络
                    if (!isPhoneConnectSuccess) {
                        toChangeWiFiPage()
                        check_flag = false
                        break
                    }
                }
                if (find != null) {
                    // The found item is published to the application and the activity before its
                    // status is checked, so later pages read it from there.
                    WAApplication.me.deviceItem = find
                    (activity as LinkDeviceAddActivity).setDeviceItem(find)
                    LogsUtil.i("DirectConnect", "$TAG:waitDeviceOnline find != null")
                    // Each pass that finds the device issues another asynchronous getStatusEx,
                    // while the loop carries on sleeping and polling.
                    if (WiFiUtils.isZentaliaAp()) {
                        LogsUtil.i("DirectConnect", "$TAG:waitDeviceOnline is ZentaliaAp")
                        DeviceSettingAction.getStatusEx(find, object : DeviceSettingAction.IDevicePropertyRequest {
                            override fun onSuccess(content: String, item: DeviceProperty) {
                                LogsUtil.i("DirectConnect", TAG + ":waitDeviceOnline:getStatusEx: response=" + content)
                                //try to setNetwork
                                if (item.netstat == 2 && TextUtils.equals(item.SSIDStrategy, "2")) {
                                    LogsUtil.d("DirectConnect", "$TAG:setNetWork")
                                    if (bOnceSetNetWork) {
                                        bOnceSetNetWork = false
                                        start = SystemClock.elapsedRealtime()
                                        DeviceSettingAction.setDevicePassword(find, randomPWD, object : IOkHttpRequestCallback() {
                                            override fun onSuccess(obj: Any) {
                                                super.onSuccess(obj)
                                                LogsUtil.d("DirectConnect", "$TAG:setNetWork success")
                                            }

                                            override fun onFailure(e: Exception) {
                                                super.onFailure(e)
                                                LogsUtil.d("DirectConnect", "$TAG:setNetWork failed")
                                            }
                                        })
                                    }
                                }
                            }

                            // In this branch the success page is reached from onFailed, judged on
                            // the devStatus already held by find; clearing check_flag stops both
                            // the loop and repeated switches.
                            override fun onFailed(e: Throwable) {
                                LogsUtil.e("DirectConnect", TAG + ":waitDeviceOnline essid:" + find.devStatus?.essid)
                                if (check_flag && find.devStatus != null && find.devStatus.netstat == 2 && isSpeakerConnectSuccess(find)) {
                                    check_flag = false
                                    toSuccessPage()
                                }
                            }
                        })
                    } else {
                        LogsUtil.i("DirectConnect", TAG + ":waitDeviceOnline is not ZentaliaAp")
                        // Outside the Zentalia AP, success is decided at once from the cached
                        // devStatus: netstat 2 and an essid that matches the target SSID.
                        if (find.devStatus != null && find.devStatus.netstat == 2 && isSpeakerConnectSuccess(find)) {
                            toSuccessPage()
                            check_flag = false
                        }
                    }
                } else {
                    LogsUtil.i("DirectConnect", TAG + ":waitDeviceOnline find == null")
                }
                // With a 2 s step, the 90 s window gives about 45 polls.
                Thread.sleep(2000)
            }
        }
        // subscribeOn(io) keeps the blocking sleeps off the main thread, and RxLife disposes the
        // subscription with this fragment's lifecycle.
        single
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .`as`(RxLife.`as`(/* owner = */this))
                .subscribe(
                        { deviceItem: DeviceItem? ->
                            LogsUtil.i("DirectConnect", "[thread:" + Thread.currentThread()
                                    .id + "] " + TAG + ":waitDeviceOnline success:")
                        })
                        { throwable: Throwable? ->
                            LogsUtil.e("DirectConnect", "[thread:" + Thread.currentThread()
                                    .id + "] " + TAG + ":waitDeviceOnline Error:" + throwable)
                        }
    }

    var bOnceSetNetWork = true
    var strRand: String? = ""
    /**
     * Elapsed-realtime base for both timeouts; the status callback can overwrite it on another
     * thread.
     */
    var start: Long = 0
    private var check_flag = false
    private val secureRandom = SecureRandom()

    /**
     * Builds 16 decimal digits, each from (nextDouble() * 10).toInt() in 0..9, e.g. 0.73 gives 7.
     * It keeps them in strRand, so later reads return the same value while the length stays 16.
     */
    val randomPWD: String?
        get() {
            if (strRand == null) {
                strRand = ""
            }
            if (strRand != null && strRand!!.length == 16) {
            } else {
                strRand = ""
                for (i in 0..15) {
                    strRand += (secureRandom.nextDouble() * 10).toInt()
                }
            }
            return strRand
        }

    /**
     * Switches to the success page, then stores an OOBE record with value 1 for the uuid and
     * reports setup code 0, 0.
     */
    private fun toSuccessPage() {
        LogsUtil.d("DirectConnect", TAG + ":toSuccessPage: toSuccessPage")
        if (activity == null) return
        val frag = FragApModeConnectSuccessUI()
        frag.currBLEDevice = currBLEDevice
        (activity as LinkDeviceAddActivity).makeLinkWizardPageSwitch(frag, false)
        val uuid = deviceItem?.uuid
        if (uuid != null) {
            APInfoUtil.saveDeviceOOBERecord(uuid, 1)
        }
        DirectConnectTrack.reportDirectSetup(0, 0, deviceItem)
    }

    /**
     * Decodes the target SSID's hex bytes with String(bytes), the platform default charset, e.g.
     * "4142" gives "AB". It compares the result with the device's essid and returns false when
     * devStatus is null.
     */
    private fun isSpeakerConnectSuccess(uuid: DeviceItem?): Boolean {
        if (uuid?.devStatus == null) {
            return false
        }
        val essid = uuid.devStatus.essid
        val destSSID = ConvertUtils.hexString2Bytes(LinkDeviceAddActivity.apScanItem.SSID)
        val destSSIDStr = String(destSSID)
        val isSuccess = TextUtils.equals(essid, destSSIDStr)
        if (isSuccess) {
            LogsUtil.i("DirectConnect", "$TAG:essid=$essid,destSSID=$destSSIDStr:phone direct connect, equal, wait")
        } else {
            LogsUtil.e("DirectConnect", "$TAG:essid=$essid,destSSID=$destSSIDStr:phone direct connect, not equal, failed")
        }
        return isSuccess
    }

    private fun toChangeWiFiPage() {
        if (activity == null) return
        val frag = FragApModeConnectDiffNetworkUI()
        frag.currBLEDevice = currBLEDevice
        (activity as LinkDeviceAddActivity).makeLinkWizardPageSwitch(frag, true)
    }

    /**
     * 手机是否已连接Ap
     * 判断依据为 apScanItem 的 SSID 是否和当前连接wifi的 SSID 一致
     */
    private val isPhoneConnectSuccess: Boolean
        /**
         * TextUtils.equals treats two nulls as equal and otherwise compares the strings exactly,
         * so any difference in form between getSSID and the decoded name counts as not connected.
         */
        private get() {
            val phoneConnectSSID = WiFiUtils.getSSID()
            val destSSID = ConvertUtils.hexString2Bytes(LinkDeviceAddActivity.apScanItem.SSID)
            val destSSIDStr = String(destSSID)
            val isSuccess = TextUtils.equals(phoneConnectSSID, destSSIDStr)
            LogsUtil.d("DirectConnect", "$TAG:isPhoneConnectSuccess:phoneConnectSuccess=$isSuccess")
            return isSuccess
        }

    override fun onClickNext() {
        super.onClickNext()
    }
}
