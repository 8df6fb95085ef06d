/*
 * Runs a local firmware update for one device and shows its progress on this page. dataInfo has to
 * be assigned before onCreateView runs, since initView reads its device for the logo and checkOTA
 * reads its IP. The device is first asked to accept an OTA, and only a reply with error_code "0"
 * creates a ZentaliaOTA and starts the update. Status callbacks feed the remaining-minutes label
 * and a progress bar that averages the download, update and reboot percentages. On success both
 * are animated to their end before the success page is added to dataInfo's frame; on a failure the
 * failure page is added instead.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.ota

import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.quavorio.bar.app.R
import com.quavorio.hkone.DeviceImageUtil
import com.zentalia.ota.model.OTAStatus
import com.zentalia.ota.presenter.ZentaliaOTA
import com.zentalia.ota.presenter.ZentaliaOTAListener
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.action.DeviceCustomerSettingAction
import com.galsaza.action.DeviceSettingActionCallback
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.WAApplication
import com.galsaza.model.DataFragInfo
import com.galsaza.model.DeviceItem
import com.galsaza.service.WAUpnpDeviceManager
import com.galsaza.utils.GsonParseUtil
import com.galsaza.utils.cloudRequest.model.CheckFWResp
import com.galsaza.view.pagesdevcenter.devicesetting.FragDevSettingBaseUI
import com.galsaza.view.pagesdevcenter.devicesetting.JBLErrorCode
import com.galsaza.view.pagesmsccontent.FragTabUtils

class FragDevLocalOTA : FragDevSettingBaseUI() {
    var vback: Button? = null

    var iv_logo: ImageView? = null

    var tv_label_1: TextView? = null
    var tv_label_2: TextView? = null
    var tv_label_3: TextView? = null
    var tv_label_4: TextView? = null

    var id_progress: ProgressBar? = null
    var tv_progress: TextView? = null
    var tv_remain: TextView? = null

    /**
     * Created only in startOTA, after the device has accepted the OTA request; null until then.
     */
    var zentaliaOTA: ZentaliaOTA? = null
    var dataInfo: DataFragInfo? = null
    /**
     * Not assigned in this class; otaFailed passes it unchanged to the failure page.
     */
    var fwRsp: CheckFWResp? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        cview = inflater.inflate(R.layout.frag_device_local_ota, null)
        LogsUtil.i("UI", "page=${this::class.java.simpleName}:onCreate")
        initView()
        bindSlots()
        initUtils()
        // Runs last, so every view is already bound before the loading dialog and the OTA
        // callbacks start writing to them.
        checkOTA()
        return cview
    }

    override fun onResume() {
        super.onResume()
        // Keeps the display awake only while this page is resumed; onPause clears the same flag.
        activity?.window?.let { window ->
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onPause() {
        super.onPause()
        activity?.window?.let { window ->
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun initView() {
        super.initView()
        tv_label_1 = cview.findViewById(R.id.tv_label_1)
        tv_label_2 = cview.findViewById(R.id.tv_label_2)
        tv_label_3 = cview.findViewById(R.id.tv_label_3)
        tv_label_4 = cview.findViewById(R.id.tv_label_4)

        iv_logo = cview.findViewById(R.id.iv_logo)

        id_progress = cview?.findViewById(R.id.id_progress)
        tv_progress = cview?.findViewById(R.id.tv_progress)
        tv_remain = cview?.findViewById(R.id.tv_time)

        vback = cview.findViewById<Button>(R.id.vback)
        vback?.setBackgroundResource(R.drawable.select_icon_menu_back)
        tv_progress?.setTextColor(Color.RED)

        tv_label_1?.run {
            text = SkinResourcesUtils.getString("jbl_Software_Update")
            setTextColor(ContextCompat.getColor(WAApplication.me, R.color.fg_primary))
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_extrabold)
        }

        tv_label_2?.run {
            text = SkinResourcesUtils.getString("newStructure_Do_NOT_turn_off_product")
            setTextColor(ContextCompat.getColor(WAApplication.me, R.color.fg_secondary))
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
        }
        tv_label_3?.run {
            setTextColor(ContextCompat.getColor(WAApplication.me, R.color.fg_primary))
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
        }

        tv_label_4?.run {
            setTextColor(ContextCompat.getColor(WAApplication.me, R.color.fg_secondary))
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
        }

        iv_logo?.let { logo ->
            val logoName = dataInfo?.deviceItem?.let { DeviceImageUtil.getDeviceImgNameByDeviceItem(it) }
            // The device-specific image replaces the layout's logo only when a drawable is found
            // for the name; with no dataInfo or device item the name is null.
            SkinResourcesUtils.getMipMapDrawable(logoName)?.let {
                logo.setImageDrawable(it)
            }
        }

        //返回
        vback?.apply {
            // The back button stays disabled for the whole page, because nothing in this class
            // turns it back on.
            isEnabled = false
            isClickable = false
        }

        // Starts at 0 % with the downloading text until the first status callback replaces the
        // progress.
        updateProgress(0)
        val info = SkinResourcesUtils.getString("Downloading")
        updateProgressInfo(info)

    }

    override fun bindSlots() {
        super.bindSlots()
    }

    override fun initUtils() {
        super.initUtils()
    }

    private fun checkOTA() {
        showCheckUpdateLoading(true)
        // The IP is null when dataInfo or its device item is missing. Each callback below hides
        // the loading dialog before choosing the next step.
        DeviceCustomerSettingAction.makeDeviceRequestDeviceOta(dataInfo?.deviceItem?.IP, object : DeviceSettingActionCallback {
            override fun onSuccess(content: String?) {
                this@FragDevLocalOTA.showCheckUpdateLoading(false)
                LogsUtil.i("FIRMWARE-UPDATE", "request device ota success: $content")
                val errorCode = content?.let { GsonParseUtil.getInstance().fromJson(it, JBLErrorCode::class.java) }
                // Only error_code "0" starts the update. A null reply, unparsable JSON or any
                // other code hides the loading dialog and opens the failure page.
                if (TextUtils.equals(errorCode?.error_code, "0")) {
                    this@FragDevLocalOTA.startOTA()
                } else {
                    this@FragDevLocalOTA.onRequestOtaFailed()
                }
            }

            // A failed request takes the same failure route as a reply with a non-zero error_code.
            override fun onFailure(e: Throwable?) {
                this@FragDevLocalOTA.showCheckUpdateLoading(false)
                LogsUtil.i("FIRMWARE-UPDATE", "request device ota fail: ${e?.localizedMessage}")
                this@FragDevLocalOTA.onRequestOtaFailed()
            }
        })
    }

    private fun onRequestOtaFailed() {
        uihd.post {
            // The failure type depends on whether the device manager still holds a device with
            // this MAC: 1 when none is found, 2 when one is.
            val deviceItem = WAUpnpDeviceManager.me().getDeviceItemByMac(dataInfo?.deviceItem?.devStatus?.mac)
            otaFailed(if (deviceItem == null) 1 else 2)
        }
    }

    private fun startOTA() {
        LogsUtil.i("FIRMWARE-UPDATE", "start ota")
        // The listener maps each library event to a UI step: status updates refresh the progress,
        // success starts the closing animations, and failure opens the failure page.
        zentaliaOTA = ZentaliaOTA(dataInfo?.deviceItem, object : ZentaliaOTAListener {
            override fun otaStatusUpdated(otaStatus: OTAStatus) {
                // Every status update hides the loading dialog before it refreshes the progress
                // display.
                this@FragDevLocalOTA.showCheckUpdateLoading(false)
                updateOtaStatus(otaStatus)
            }

            override fun otaSuccess(deviceItem: DeviceItem) {
                this@FragDevLocalOTA.onOTASuccess(deviceItem)
            }

            override fun otaFailed(otaStatus: OTAStatus) {
                this@FragDevLocalOTA.onOTAFailed(otaStatus, 3 * 60 * 1000)
            }

        })

        zentaliaOTA?.firmwareStartUpdate()
    }

    private fun showCheckUpdateLoading(shown: Boolean) {
        // Without an attached activity the dialog call is dropped entirely, for showing and for
        // hiding alike.
        if (activity == null) {
            return
        }
        // The dialog change is posted through uihd, so this method can be called from the request
        // and OTA callbacks.
        uihd.post {
            if (shown) {
                WAApplication.me.showProgDlg(activity, true, SkinResourcesUtils.getString("devicelist_Please_wait"))
            } else {
                WAApplication.me.showProgDlg(activity, false, null)
            }
        }
    }

    private fun updateOtaStatus(otaStatus: OTAStatus?) {
        if (otaStatus == null)
            return

        uihd.post {
            otaStatus.status

            // A remainTime of 0 or less leaves the previous remaining-time text in place.
            if (otaStatus.remainTime > 0) {
                // remainTime is divided by 1000 and then, above 60, by 60. So 300000 gives 300 and
                // then 5, while any value whose first quotient is 60 or less, such as 45000 giving
                // 45, shows 1.
                val minutes = otaStatus.remainTime / 1000
                if (minutes > 60) {
                    val remainTime = minutes / 60
                    // Capped at 22: 2000000 gives 2000, then 33, which is shown as 22.
                    val newTime = if (remainTime >= 22L) 22L else remainTime
                    tv_remain?.text = String.format(SkinResourcesUtils.getString("jbl____MINUTE"), newTime)
                } else if (minutes <= 60) {
                    tv_remain?.text = String.format(SkinResourcesUtils.getString("jbl____MINUTE"), 1L)
                }
            }

            // Integer average of the three stage percentages, so 100, 50 and 0 give 150 / 3 = 50.
            // The bar reaches 100 only when all three stages report 100.
            val progress = (otaStatus.downloadPercent + otaStatus.updatePercent + otaStatus.rebootPercent) / 3
            updateProgress(progress)
        }
    }

    private fun updateProgress(progress: Int) {
        // Sets both the percent label and the bar. The animators below update only the bar or only
        // the minute label.
        tv_progress?.text = "$progress %"
        id_progress?.progress = progress
    }


    private fun updateProgressInfo(info: String) {
        tv_label_3?.text = info
        // The fourth label shows the text for the "3 min remain" key, whatever info is passed.
        tv_label_4?.text = SkinResourcesUtils.getString("3 min remain")
    }

    private fun startProgressAnimator(start: Int, end: Int, animTime: Long, deviceItem: DeviceItem?) {
        val valueAnimator = ValueAnimator.ofInt(start, end)
        // Ensures the success page is opened at most once, even if several frames report 100 or
        // more.
        var successOpened = false
        valueAnimator.duration = animTime
        valueAnimator.addUpdateListener {
            val progress = it.animatedValue.toString().toInt()
            id_progress?.progress = progress
            if (progress >= 100 && !successOpened) {
                // With a null deviceItem the guard is never set, and this animator opens no
                // success page.
                if (deviceItem == null) return@addUpdateListener
                successOpened = true
                // Replaces the application's current device with the manager's entry for this MAC
                // before the success page is posted.
                WAApplication.me.deviceItem = WAUpnpDeviceManager.me().getDeviceItemByMac(deviceItem.devStatus.mac)
                uihd.post {
                    otaSuccess(deviceItem)
                }
            }
        }
        valueAnimator.start()
    }


    private fun onOTASuccess(deviceItem: DeviceItem?) {
        updateSuccessUI(deviceItem)
    }

    private fun updateSuccessUI(deviceItem: DeviceItem?) {
        // Recovers the shown minute count from tv_remain. It removes the jbl____MINUTE text
        // formatted without a number and parses what is left, so a label built from 5 yields 5.
        val text = tv_remain?.text.toString().replace(String.format(SkinResourcesUtils.getString("jbl____MINUTE"), ""), "")
            .replace(String.format(SkinResourcesUtils.getString("jbl____MINUTE"), ""), "").trim().toInt()
        // Counts the minutes down to 1 over 2 s, while the bar runs from its current value to 100
        // over 2.5 s. The success page opens only when the bar reaches 100.
        text?.let { startTVRemainAnimator(it, 1, 2000) }
        val progress = id_progress?.progress
        progress?.let { startProgressAnimator(it, 100, 2500, deviceItem) }
    }

    private fun startTVRemainAnimator(start: Int, end: Int, animTime: Long) {
        val animator = ValueAnimator.ofInt(start, end)
        animator.duration = animTime
        animator.addUpdateListener {
            val text = it.animatedValue.toString().toInt()
            // Each frame rewrites the whole label from the template, so the text keeps the same
            // form that updateOtaStatus writes.
            tv_remain?.text = String.format(SkinResourcesUtils.getString("jbl____MINUTE"), text)
        }
        animator.start()
    }

    private fun onOTAFailed(otaStatus: OTAStatus, timeout: Int) {
        uihd.post {
            // On failure the remaining-time label is hidden, not cleared.
            tv_remain?.visibility = View.INVISIBLE
        }
        showCheckUpdateLoading(false)

        // Every failure status except 9 calls deleteDevice for this device's uuid; status 9 skips
        // that call.
        if (otaStatus.status != 9) {
            deleteDevice()
        }

        // Same MAC lookup as onRequestOtaFailed: type 1 when the manager no longer has the device,
        // 2 when it does.
        val deviceItem = WAUpnpDeviceManager.me().getDeviceItemByMac(dataInfo?.deviceItem?.devStatus?.mac)

        otaStatus.status
        if (deviceItem == null) {
            otaFailed(1)
        } else {
            otaFailed(2)
        }
    }

    private fun deleteDevice() {
        WAApplication.me.reconfirmRecord(dataInfo?.deviceItem?.uuid)
    }

    private fun otaFailed(failedType: Int) {
        val fragment = FragDevLocalOTAFailed()
        // The failure page receives this page's dataInfo, the failure type and fwRsp. With a null
        // dataInfo no page is added, because the frameId comes from it.
        fragment.dataInfo = dataInfo
        fragment.failedType = failedType
        fragment.fwRsp = fwRsp
        dataInfo?.let { FragTabUtils.addFrag(activity, it.frameId, fragment, false) }
    }

    private fun otaSuccess(deviceItem: DeviceItem?) {
        val fragment = FragDevLocalOTASuccess()
        // A null deviceItem falls back to the application's current device. dataInfo is changed in
        // place before it is handed to the success page.
        dataInfo?.deviceItem = deviceItem ?: WAApplication.me.deviceItem
        fragment.dataInfo = dataInfo
        dataInfo?.let { FragTabUtils.addFrag(activity, it.frameId, fragment, false) }
    }
}
