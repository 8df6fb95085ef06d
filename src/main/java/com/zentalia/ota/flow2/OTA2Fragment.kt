/*
 * Runs a device firmware update screen. It reads the device from the hosting DeviceUpgradeActivity
 * and decides whether to start the update at once or to wait until the battery is acceptable.
 * Battery state arrives either from a one-shot WirelessConnector query or from BatteryInfo events
 * on EventBus. startOTA creates a ZentaliaOTA whose listener callbacks drive the progress bars,
 * the remaining-minutes label and navigation to the success, failed or timeout screens. UPnP
 * status pushes from EventBus are forwarded into that ZentaliaOTA. strUUID is a guard so only one
 * update starts until otaFinished clears it. Subscriptions exist only between onResume and
 * onPause.
 */
package com.zentalia.ota.flow2

import android.animation.ValueAnimator
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.quavorio.WirelessConnector
import com.quavorio.bar.app.R
import com.quavorio.bean.AuthDevice
import com.quavorio.hkone.DeviceImageUtil
import com.quavorio.hkone.HarmanDeviceManager
import com.quavorio.hkone.model.BatteryInfo
import com.ralteto.one.configuration.AppConfigurationUtils
import com.ralteto.one.configuration.model.ProductFeature
import com.zentalia.ota.model.OTAStatus
import com.zentalia.ota.model.UPNPSubscribeOTAStatus
import com.zentalia.ota.presenter.ZentaliaOTA
import com.zentalia.ota.presenter.ZentaliaOTAListener
import com.zentalia.ota.view.BaseOTAFragment
import com.zentalia.ota.view.DeviceUpgradeActivity
import com.zentalia.ota.view.FragOTAUpToDate
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.action.DeviceSettingActionCallback
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.IInitView
import com.galsaza.app.WAApplication
import com.galsaza.model.DeviceItem
import com.galsaza.presenter.autotrack.AutoTrackKit
import com.galsaza.service.WAUpnpDeviceManager
import com.galsaza.utils.GsonParseUtil
import com.galsaza.view.component.ComponentTextProgressBar
import com.galsaza.view.pagesdevcenter.devicesetting.JBLBatteryItem

import config.GlobalUIConfig

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OTA2Fragment : BaseOTAFragment() , IInitView {
    companion object {
        val TAG: String = OTA2Fragment::class.java.simpleName
    }

    private val TOTAL_PRECENT: Int = 100

    //view
    var cview: View? = null
    var img_hint: ImageView? = null
    var tv_hint: TextView? = null
    var iv_device_logo: ImageView? = null
    var iv_battery_power: ImageView? = null
    var tv_title: TextView? = null
    var tv_remain: TextView? = null
    var id_progress: ProgressBar? = null
    var textProgressBar: ComponentTextProgressBar? = null
    var tv_info1: TextView? = null
    var btm_layout: RelativeLayout? = null
    /**
     * Set to true when the success animation reaches 100, just before otaFinished.
     */
    private var bUpdateSuccess = false

    var zentaliaOTA: ZentaliaOTA? = null
    /**
     * Empty means no update is running. startOTA fills it with the device uuid and returns early
     * while it is non-empty, so repeated battery events cannot start a second update. otaFinished
     * resets it.
     */
    private var strUUID = ""
    /**
     * Captured once in initView. It is the device used for the battery check, the image, the UUID
     * filter on UPnP pushes and the crc filter on battery events.
     */
    private var otaDeviceItem: DeviceItem? = null

    /**
     * Bound to the looper of the thread that constructs the fragment; the !! throws if that thread
     * has none. Every view change requested from listener and network callbacks is posted through
     * it.
     */
    private val uiHandler: Handler = Handler(Looper.myLooper()!!)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // With a null parent, the layout's root layout params are not resolved against the
        // container.
        cview = inflater.inflate(R.layout.fragment_ota_2,null)
        LogsUtil.i("UI", "page=" + javaClass.simpleName + ":" + "onCreate")
        // Order matters: initView can already start the update through getDeviceBatterInfo, before
        // initUtils sets up the hint icon and background.
        initView()
        bindSlots()
        initUtils()
        return cview
    }

    override fun onResume() {
        super.onResume()
        // The isRegistered checks keep register and unregister balanced, since EventBus throws
        // when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onPause() {
        super.onPause()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun initView() {
        // The cast to a nullable DeviceUpgradeActivity throws if the host is another activity
        // type, and !! throws if there is no host.
        otaDeviceItem = (activity as DeviceUpgradeActivity?)!!.getDeviceItem()

        id_progress = cview?.findViewById(R.id.id_progress)
        tv_info1 = cview?.findViewById(R.id.tv_info1)
        tv_remain = cview?.findViewById(R.id.tv_time)
        img_hint = cview?.findViewById(R.id.img_hint)
        tv_hint = cview?.findViewById(R.id.tv_hint)
        iv_device_logo = cview?.findViewById(R.id.iv_device_logo)
        iv_battery_power = cview?.findViewById(R.id.iv_battery_power)
        textProgressBar = cview?.findViewById(R.id.textProgressBar)
        tv_info1?.apply {
            text = SkinResourcesUtils.getString("jbl_product_will_be_updated_to_a_latest_software_to_ensure_better_user_experience")
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
        }
        tv_hint?.apply {
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
        }

        iv_device_logo?.apply {
            val mipmapDrawable =
                SkinResourcesUtils.getMipMapDrawable(otaDeviceItem?.let { DeviceImageUtil.getDeviceImgNameByDeviceItem(it) })
            mipmapDrawable?.apply { setImageDrawable(this) }

        }
        tv_remain?.text = "--"
        getDeviceBatterInfo()

    }

    private fun startOTA() {
        LogsUtil.i("FIRMWARE-UPDATE", "$TAG startOTA")
        // Can be reached from posted runnables after the fragment has detached, so a missing or
        // wrong host silently does nothing.
        if (activity == null || activity !is DeviceUpgradeActivity) {
            return
        }
        val deviceUpgradeActivity = activity as DeviceUpgradeActivity
        val deviceItem: DeviceItem? = deviceUpgradeActivity.getDeviceItem()
        if (deviceItem == null) {
            return
        }

        // Non-empty strUUID means an update is already running for this screen.
        if (!TextUtils.isEmpty(strUUID)) {
            return
        }

        strUUID = deviceItem.uuid
        // The loading dialog stays up until the first otaStatusUpdated callback hides it.
        showCheckUpdateLoading(true)

        tv_remain?.apply {
            visibility = View.GONE
        }

        //开始升级
        zentaliaOTA = ZentaliaOTA(deviceItem, object : ZentaliaOTAListener {
            override fun otaStatusUpdated(otaStatus: OTAStatus) {
                LogsUtil.i("FIRMWARE-UPDATE", "$TAG ZentaliaOTAListener otaStatusUpdated otaStatus:$otaStatus")
                showCheckUpdateLoading(false)
                updateOtaStatus(otaStatus)
            }

            override fun otaSuccess(deviceItem: DeviceItem) {
                LogsUtil.i("FIRMWARE-UPDATE", "$TAG ZentaliaOTAListener otaSuccess deviceItem:$deviceItem")
                onOTASuccess(deviceItem)
            }

            override fun otaFailed(otaStatus: OTAStatus) {
                LogsUtil.i("FIRMWARE-UPDATE", "$TAG ZentaliaOTAListener otaFailed otaStatus:$otaStatus")
                // Every failure from the listener passes the fixed value 180000, which ends up in
                // OTA2FailedFragment.setTimeout.
                onOTAFailed(otaStatus,180000)
            }
        })
        // The instance is stored before starting, so UPnP pushes handled in updateOTAEvent reach
        // this update.
        zentaliaOTA!!.firmwareStartUpdate()

    }

    /**
     * Hides the remaining label and the loading dialog. For any status other than 9 it calls
     * deleteDevice. It then clears the strUUID guard. The next screen depends on whether
     * WAUpnpDeviceManager still finds the device by MAC: not found shows OTA2TimeoutFragment,
     * found shows OTA2FailedFragment with the given timeout.
     */
    private fun onOTAFailed(otaStatus: OTAStatus, timeout: Int) {
        uiHandler.post(Runnable {
            tv_remain?.apply {
                visibility = View.GONE
            }
        })
        showCheckUpdateLoading(false)
        if (otaStatus.status != 9) {
            deleteDevice()
        }
        otaFinished()
        val deviceItem = WAUpnpDeviceManager.me()
            .getDeviceItemByMac(otaDeviceItem?.devStatus?.mac)

        otaStatus.status
        if (deviceItem == null) {
            //如果设备不在线，跳转断开连接界面
            navigate(OTA2TimeoutFragment(), false)
        } else {
            val ota2MaxiTimesFragment = OTA2FailedFragment().apply {
                setTimeout(timeout)
            }
            navigate(ota2MaxiTimesFragment, false)
        }
    }

    /**
     * Without a DeviceUpgradeActivity host or a device it returns silently. Otherwise it only
     * passes the device uuid to WAApplication.me.reconfirmRecord.
     */
    private fun deleteDevice() {
        if (activity == null || activity !is DeviceUpgradeActivity) {
            return
        }
        val deviceUpgradeActivity = activity as DeviceUpgradeActivity
        val deviceItem: DeviceItem = deviceUpgradeActivity.getDeviceItem() ?: return
        WAApplication.me.reconfirmRecord(deviceItem.uuid)
    }

    /**
     * Rewrites tv_remain with the jbl____MINUTE template on each frame. For example, start 5 and
     * end 1 over 2000 ms counts the label 5, 4, 3, 2, 1.
     */
    private fun startTVRemainAnimator(start: Int, end: Int, animTime: Long) {
        val valueAnimator = ValueAnimator.ofInt(start, end)
        valueAnimator.duration = animTime
        valueAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue.toString().toInt()
            tv_remain?.apply {
                val formatText = SkinResourcesUtils.getString("jbl____MINUTE")
                text = String.format(formatText, value)
            }
        }
        valueAnimator.start()
    }

    /**
     * Every frame sets both progress bars. Only the frame whose value is 100 finishes the flow: it
     * refreshes WAApplication.me.deviceItem, posts navigation to FragOTAUpToDate, marks success
     * and clears the guard. With a null deviceItem the bars still fill, but no navigation or
     * cleanup happens.
     */
    private fun startProgressAnimator(
        start: Int,
        end: Int,
        animTime: Long,
        deviceItem: DeviceItem?,
    ) {
        val valueAnimator = ValueAnimator.ofInt(start, end)
        valueAnimator.duration = animTime
        valueAnimator.addUpdateListener { animation ->
            val value = animation.animatedValue.toString().toInt()
            id_progress?.apply { progress = value }
            textProgressBar?.apply { setProgress(value.toFloat()) }

            if (value < 100) {
                return@addUpdateListener
            }

            deviceItem ?: return@addUpdateListener

            // The MAC lookup can return null when the device is no longer listed; that null is
            // still stored globally.
            val dev = WAUpnpDeviceManager.me().getDeviceItemByMac(deviceItem.devStatus.mac)
            WAApplication.me.deviceItem = dev
            uiHandler.post(Runnable {
                val frag = FragOTAUpToDate().apply {
                    otaDevice = deviceItem ?: WAApplication.me.deviceItem
                    bOtaSuccess = true
                }
                navigate(frag, false)
            })

            bUpdateSuccess = true
            otaFinished()
        }
        valueAnimator.start()
    }

    /**
     * Recovers the minutes currently shown by removing the template's literal text from tv_remain
     * and trimming. Any non-digit remainder becomes 0; for example "--" gives 0, so the label
     * animates from 0 up to 1. A null tv_remain reads as "null", which also becomes 0.
     */
    private fun updateSuccessUI(deviceItem: DeviceItem?) {
        var temp: String? = tv_remain?.text.toString().replace(String.format(SkinResourcesUtils.getString("jbl____MINUTE"),""),"").replace(String.format(SkinResourcesUtils.getString("jbl____MINUTE"),""),"").trim()
        if(!TextUtils.isDigitsOnly(temp)){
            temp = "0"
        }
        val length =  temp?.toInt()
        length?.apply {
            startTVRemainAnimator(length, 1, 2000)
        }
        // Starting from the bar's current value lets the bar continue from the last status update
        // to 100 over 2500 ms, instead of restarting from zero.
        var tmpProgress = textProgressBar?.getProgress()
        LogsUtil.i("FIRMWARE-UPDATE", "$TAG updateSuccessUI tmpProgress:$tmpProgress")
        tmpProgress?.apply {
            startProgressAnimator(
                tmpProgress!!,
                100, 2500, deviceItem
            )
        }
    }


    private fun onOTASuccess(deviceItem: DeviceItem?) {
        updateSuccessUI(deviceItem)
    }

    /**
     * Skipped when there is no host at call time. The show and hide calls are posted, so they keep
     * the order in which they were requested.
     */
    private fun showCheckUpdateLoading(isShow: Boolean) {
        if (activity == null) {
            return
        }
        uiHandler.post {
            if (isShow) {
                WAApplication.me.showProgDlg(activity, true,
                    SkinResourcesUtils.getString("devicelist_Please_wait"))
            } else {
                WAApplication.me.showProgDlg(activity, false, null)
            }
        }
    }

    /**
     * Posted to the handler, so each status is applied in arrival order.
     */
    private fun updateOtaStatus(otaStatus: OTAStatus?) {
        if (otaStatus == null) {
            return
        }
        uiHandler.post {
            LogsUtil.i("FIRMWARE-UPDATE", "$TAG updateOtaStatus otaStatus: ${otaStatus.status}")
            otaStatus.status
            // Remaining time is milliseconds turned into whole minutes. 300000 gives 300 s and
            // "5". 1500000 gives 25 minutes, shown as 22. Anything up to 60 s shows 1. A value of
            // zero or less leaves the label unchanged.
            if (otaStatus.getRemainTime() > 0) {
                val t: Long = otaStatus.getRemainTime() / 1000
                if (t > 60) {
                    var t1: Long = t / 60
                    // the remaining time shown is capped at 22 minutes
                    if (t1 >= 22) {
                        t1 = 22
                    }
                    tv_remain?.apply { text = String.format(SkinResourcesUtils.getString("jbl____MINUTE"), t1) }
                } else if (t <= 60) {
                    val t1 = 1L
                    tv_remain?.apply { text = String.format(SkinResourcesUtils.getString("jbl____MINUTE"), t1) }
                }
            }
            // Overall progress is the truncated mean of the three phases. Download 100, update 50
            // and reboot 0 give 150 / 3 = 50; 100, 100 and 1 give 201 / 3 = 67.
            val progress: Int = (otaStatus.downloadPercent + otaStatus.updatePercent + otaStatus.rebootPercent) / 3
            LogsUtil.i("FIRMWARE-UPDATE", "$TAG updateOtaStatus downloadPercent: ${otaStatus.downloadPercent}")
            LogsUtil.i("FIRMWARE-UPDATE", "$TAG updateOtaStatus updatePercent: ${otaStatus.updatePercent}")
            LogsUtil.i("FIRMWARE-UPDATE", "$TAG updateOtaStatus rebootPercent: ${otaStatus.rebootPercent}")
            LogsUtil.i("FIRMWARE-UPDATE", "$TAG updateOtaStatus progress: $progress")
            id_progress?.run { this.progress = progress }
            textProgressBar?.run { this.setProgress(progress.toFloat()) }
        }
    }

    override fun initUtils() {
        initNormalTheme()
        updateContainerBG(cview)
    }

    private fun initNormalTheme() {
        // The icon is made visible only when the drawable loads. Whatever getSingleTintDrawable
        // returns is not used.
        val drawable = resources.getDrawable(R.drawable.ic_round_warn_fg_secondary);
        SkinResourcesUtils.getSingleTintDrawable(WAApplication.me as Application,
            drawable, GlobalUIConfig.color_upgrade_hight);
        if (drawable != null) {
            img_hint?.visibility = View.VISIBLE
            img_hint?.setImageDrawable(drawable)
        }
    }

    override fun bindSlots() {}
    /**
     * Delivered on the main thread only while registered. Pushes with an empty UUID are dropped
     * before the device comparison.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateOTAEvent(otaStatus: UPNPSubscribeOTAStatus) {
        LogsUtil.i("FIRMWARE-UPDATE", "$TAG UPNP:UpdateOTAStatus: $otaStatus")
        if (TextUtils.isEmpty(otaStatus.UUID)) {
            return
        }
        // Status pushes for other devices are ignored. Before startOTA creates zentaliaOTA,
        // matching pushes are dropped too.
        if (!TextUtils.equals(otaStatus.UUID, otaDeviceItem?.uuid)) {
            return
        }
        // The push's status goes to ZentaliaOTA, which reports back through the listener set up in
        // startOTA.
        zentaliaOTA?.updateFirmwareStatus(otaStatus.otaStatus)

    }

    /**
     * Battery support comes from the model config for devStatus.project. Any null link in that
     * chain counts as unsupported, and the update starts right away with the unplug warning shown.
     * Otherwise a single battery query runs. On success it parses the JSON into a JBLBatteryItem,
     * updates the hint, and starts the update if the battery is acceptable. On failure it only
     * logs, so the update then waits for a BatteryInfo event.
     */
    private fun getDeviceBatterInfo() {
        val supportBattery: Boolean = otaDeviceItem?.devStatus?.project?.let { AppConfigurationUtils.getModelConfigByModelName(it) }?.capability?.contains(ProductFeature.Battery)?:false
        if (!supportBattery) {
            LogsUtil.i("FIRMWARE-UPDATE", "$TAG supportBattery:$supportBattery")
            tv_hint?.text = SkinResourcesUtils.getString("jbl_Do_NOT_unplug_power_cable_or_leave_the_app")
            uiHandler.post{
                AutoTrackKit.geInstance().updateDuration()
                startOTA()
            }
            return
        }
        val curAuthDev = AuthDevice(otaDeviceItem)
        otaDeviceItem ?: return
        WirelessConnector.getDeviceBatteryStatus(curAuthDev,
            object : DeviceSettingActionCallback {
                override fun onSuccess(content: String?) {
                    LogsUtil.i("FIRMWARE-UPDATE", "$TAG getBattery:Success:$content")
                    val batteryInfo = content?.let {
                        GsonParseUtil.getInstance().fromJson(it, JBLBatteryItem::class.java)
                    }
                    batteryInfo?.run {
                        doUpdateOtaHint(batteryInfo)
                        if (isBatteryStatusMatched(batteryInfo)) {
                            uiHandler.post{
                                AutoTrackKit.geInstance().updateDuration()
                                startOTA()
                            }
                        }
                    }
                }

                override fun onFailure(error: Throwable?) {
                    LogsUtil.i("FIRMWARE-UPDATE", "$TAG getBattery:Failed:" + error?.localizedMessage)
                }
            })
    }

    /**
     * Only events whose crc matches HarmanDeviceManager's crc for this device are used, and only
     * the first entry of itemList is read. Matching events can arrive repeatedly; startOTA's
     * strUUID guard ignores them while an update is running.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBatterInfoEvent(batteryInfo: BatteryInfo) {
        LogsUtil.i("FIRMWARE-UPDATE", "$TAG onBatterInfoEvent:batteryInfo:$batteryInfo")
        if (otaDeviceItem == null || TextUtils.isEmpty(batteryInfo.crc)) {
            return
        }
        val crc = HarmanDeviceManager.getInstance().getCrc(otaDeviceItem)
        if (!TextUtils.equals(batteryInfo.crc, crc)) {
            LogsUtil.d("FIRMWARE-UPDATE", "$TAG onBatterInfoEvent:device crc not match :$crc")
            return
        }
        doUpdateOtaHint(batteryInfo.itemList[0] as JBLBatteryItem)
        if (isBatteryStatusMatched(batteryInfo.itemList[0] as JBLBatteryItem)) {
            uiHandler.post {
                AutoTrackKit.geInstance().updateDuration()
                startOTA()
            }
        }
    }

    /**
     * Both branches hide the progress bar and remaining label. The battery icon is shown only when
     * the battery is not acceptable, next to the plug-in prompt.
     */
    private fun doUpdateOtaHint(batteryInfo: JBLBatteryItem) {
        uiHandler.post {
            if (isBatteryStatusMatched(batteryInfo)) {
                tv_hint?.text = SkinResourcesUtils.getString("newStructure_Do_NOT_turn_off_product")
                id_progress?.visibility = View.GONE
                tv_remain?.visibility = View.GONE
                iv_battery_power?.visibility = View.GONE
            } else {
                tv_hint?.text = SkinResourcesUtils.getString("jbl_Plug_in_power_to_continue")
                id_progress?.visibility = View.GONE
                tv_remain?.visibility = View.GONE
                iv_battery_power?.visibility = View.VISIBLE
            }
        }
    }

    // the update may run on external power or with more than 30% battery
    private fun isBatteryStatusMatched(batteryInfo: JBLBatteryItem): Boolean {
        // With dcAcMode 0 it is true at any charge. Otherwise the capacity must be strictly above
        // 30: 30.0 fails and 30.5 passes.
        return batteryInfo.dcAcMode == 0 || batteryInfo.batteryCapacity > 30.0
    }

    /**
     * Called after a failure and after the success animation reaches 100, so a later startOTA call
     * can run again.
     */
    private fun otaFinished() {
        strUUID = ""
    }

}
