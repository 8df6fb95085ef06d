/*
 * Shows the firmware update summary page for one device and decides whether the update can start.
 * onCreateView builds the labels and then asks the device for its battery state. Battery data
 * comes from that request's callback or from BatteryInfo events, which are only received between
 * onResume and onPause. doUpdateBatteryInfo enables or disables the update button and stores the
 * latest reading. The button's click handler checks that stored reading again before opening
 * FragDevLocalOTA with the same dataInfo and fwRsp.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.ota

import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.quavorio.WirelessConnector
import com.quavorio.bar.app.R
import com.quavorio.bean.AuthDevice
import com.quavorio.hkone.DeviceImageUtil
import com.quavorio.hkone.model.BatteryInfo
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.action.DeviceSettingActionCallback
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.WAApplication
import com.galsaza.model.DataFragInfo
import com.galsaza.utils.GsonParseUtil
import com.galsaza.utils.ViewUtil
import com.galsaza.utils.cloudRequest.model.CheckFWResp
import com.galsaza.view.pagesdevcenter.devicesetting.FragDevSettingBaseUI
import com.galsaza.view.pagesdevcenter.devicesetting.JBLBatteryItem
import com.galsaza.view.pagesmsccontent.FragTabUtils

import config.GlobalUIConfig

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FragDevLocalOTAWhatsNew : FragDevSettingBaseUI() {
    var dataInfo: DataFragInfo? = null
    var vback: Button? = null
    var tv_label_1: TextView? = null
    var tv_label_2: TextView? = null
    var tv_label_3: TextView? = null
    var tv_label_4: TextView? = null
    var iv_logo: ImageView? = null
    var btn_ok: Button? = null
    /**
     * Cloud check result; only its first result entry is read, for the version, the release notes
     * and the detail dialog.
     */
    var fwRsp: CheckFWResp? = null
    var authDevice: AuthDevice? = null
    /**
     * Latest battery reading stored by doUpdateBatteryInfo; it stays null until a reading arrives,
     * and while it is null the update button never blocks.
     */
    var batterItem: JBLBatteryItem? = null
    var tv_label_tips: TextView? = null

    /**
     * The order matters: initView needs cview, bindSlots needs the views it looks up, and the
     * battery request comes last so its result can style a button that already exists.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        cview = inflater.inflate(R.layout.frag_device_local_ota_whatnew, null)
        LogsUtil.i("UI", "page=" + javaClass.simpleName + ":onCreate")
        initView()
        bindSlots()
        initUtils()
        //获取设备电池电量信息
        getDeviceBatterInfo()
        return cview
    }

    /**
     * Registering here and unregistering in onPause means battery events sent while the page is
     * paused are not delivered to it; the isRegistered checks avoid registering or unregistering
     * twice.
     */
    override fun onResume() {
        super.onResume()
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
        super.initView()
        tv_label_1 = cview.findViewById<View>(R.id.tv_label_1) as TextView?
        tv_label_2 = cview.findViewById<View>(R.id.tv_label_2) as TextView?
        tv_label_3 = cview.findViewById<View>(R.id.tv_label_3) as TextView?
        tv_label_4 = cview.findViewById<View>(R.id.tv_label_4) as TextView?
        tv_label_tips = cview.findViewById(R.id.tv_label_tips)
        iv_logo = cview.findViewById<View>(R.id.iv_logo) as ImageView?
        btn_ok = cview.findViewById<View>(R.id.btn_ok) as Button?
        vback = cview.findViewById<View>(R.id.vback) as Button?
        vback?.setBackgroundResource(R.drawable.select_icon_menu_back)
        // dataInfo, fwRsp and authDevice are read here during onCreateView, so values assigned to
        // them later are not reflected in these labels.
        if (tv_label_1 != null) {
            tv_label_1!!.text = SkinResourcesUtils.getString("jbl_Software_Update")
            tv_label_1!!.setTextColor(ContextCompat.getColor(WAApplication.me, R.color.fg_primary))
            tv_label_1!!.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
        }
        if (iv_logo != null) {
            iv_logo!!.setImageDrawable(
                    SkinResourcesUtils.getMipMapDrawable(
                            DeviceImageUtil.getDeviceImgNameByDeviceItem(
                                    dataInfo?.deviceItem
                            )
                    )
            )
        }
        // Shows the cloud version when it is present and otherwise the firmware reported by the
        // device, for example "Version" followed by a space and then the version text.
        if (tv_label_2 != null) {
            tv_label_2!!.text =
                    SkinResourcesUtils.getString("jbl_Version") + " " + firmwareVersion
            tv_label_2!!.setTextColor(ContextCompat.getColor(WAApplication.me, R.color.fg_primary))
            tv_label_2!!.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
        }
        if (tv_label_3 != null) {
            tv_label_3!!.setTextColor(
                    ContextCompat.getColor(
                            WAApplication.me,
                            R.color.fg_primary
                    )
            )
            tv_label_3!!.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
            // lineCount is 0 until the text has been laid out, so the truncation waits for the
            // first pre-draw after releaseNote is set below.
            tv_label_3!!.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    ///返回true正常执行  返回false则不执行
                    tv_label_3!!.viewTreeObserver.removeOnPreDrawListener(this) //执行后移除绘制监听器
                    //tv_label_3 的lineCount默认在初始状态下时0   需要在绘制视图树执行后判断当前的lineCount
                    val lineCount = tv_label_3!!.lineCount
                    //超出规定的行数就需要对显示的文字进行裁剪并在超出的位置添加省略号...
                    if (lineCount > MAX_WHATNEW_LINE_COUNT) {
                        // With MAX_WHATNEW_LINE_COUNT at 4 this is the end offset of the fourth
                        // line; for example, if the text has 6 lines and the fourth ends at offset
                        // 120, the text becomes its first 117 characters plus "...", which is 120
                        // characters.
                        val lineEnd = tv_label_3!!.layout.getLineEnd(MAX_WHATNEW_LINE_COUNT - 1)
                        val line = tv_label_3!!.text.subSequence(0, lineEnd - 3).toString() + "..."
                        tv_label_3!!.text = line
                        // The learn-more link appears only when the notes were cut, so the full
                        // notes stay reachable through the detail dialog.
                        tv_label_4?.visibility = View.VISIBLE
                    } else {
                        tv_label_4?.visibility = View.GONE
                    }
                    // Returning false skips this draw pass; the new text and the change in
                    // tv_label_4 visibility are drawn on the next pass.
                    return false
                }
            })
            tv_label_3!!.text = releaseNote
        }
        if (tv_label_4 != null) {
            tv_label_4!!.text = SkinResourcesUtils.getString("jbl_Learn_More")
            tv_label_4!!.setTextColor(
                    ContextCompat.getColor(
                            WAApplication.me,
                            R.color.fg_primary
                    )
            )
            tv_label_4!!.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
        }
    }

    /**
     * The number of release-note lines shown before they are cut and the learn-more link appears.
     */
    var MAX_WHATNEW_LINE_COUNT = 4

    private val releaseNote: String
        private get() {
            // The cloud release notes are preferred; if they are null or empty, the device's own
            // release text is used, and if both are missing the result is "".
            var str = fwRsp?.result?.get(0)?.releaseNotes
            if (TextUtils.isEmpty(str)) {
                str = authDevice?.wifiDevice?.devStatus?.release.orEmpty()
            }
            return str.orEmpty()
        }

    private val firmwareVersion: String
        private get() {
            LogsUtil.d(
                    FragDevLocalOTAWhatsNew::class.java.simpleName,
                    "getFirmwareVersion:$fwRsp"
            )
            // This follows the same fallback as releaseNote, using the device's reported firmware
            // string instead.
            var str = fwRsp?.result?.get(0)?.version
            if (TextUtils.isEmpty(str)) {
                str = authDevice?.wifiDevice?.devStatus?.firmware.orEmpty()
            }
            return str.orEmpty()
        }

    override fun bindSlots() {
        super.bindSlots()
        vback?.setOnClickListener { onBackKeyDown() }
        ViewUtil.setOnClickListener(tv_label_4, object : ViewUtil.ViewOnClickListener{
                override fun onViewClick(view: View?) {
                    // When the fragment is not attached, activity is null and no dialog is shown;
                    // the dialog gets the whole fwRsp, not the cut text.
                    val dlg = activity?.let { DevLocalOTAWhatNewDetailDlg(it) }
                    dlg?.fwRsp = fwRsp
                    dlg?.show()
                }
        })
        ViewUtil.setOnClickListener(btn_ok, object : ViewUtil.ViewOnClickListener{
                override fun onViewClick(view: View?) {
                    LogsUtil.d("doUpdateBatteryInfo", "bindSlots:onViewClick")
                    // This repeats the check in doUpdateBatteryInfo against the stored reading.
                    // The update is blocked only when the capacity is below 30 and dcAcMode is 1;
                    // for example, 25 with mode 1 blocks, while 25 with mode 0 continues.
                    if (batterItem != null && (batterItem!!.batteryCapacity < 30 && batterItem != null && batterItem!!.dcAcMode == 1)) {
                        btn_ok?.isEnabled = false
                        tv_label_tips?.visibility = View.VISIBLE
                        tv_label_tips?.text = SkinResourcesUtils.getString("jbl_Plug_in_power_to_continue")
                        return
                    }
                    // The next page gets the same dataInfo and fwRsp. It is added into dataInfo's
                    // frame, so nothing opens when dataInfo is null.
                    val fwItem = FragDevLocalOTA()
                    fwItem.dataInfo = dataInfo
                    fwItem.fwRsp = fwRsp
                    dataInfo?.let { FragTabUtils.addFrag(activity, it.frameId, fwItem, false) }
                }
        })
    }

    override fun initUtils() {
        super.initUtils()
        if (btn_ok != null) {
            btn_ok!!.text = SkinResourcesUtils.getString("jbl_UPDATE")
            btn_ok!!.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
            btn_ok!!.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    WAApplication.mResources.getDimension(R.dimen.font_14)
            )
            // This sets the enabled-state background; doUpdateBatteryInfo later replaces it, using
            // the disabled color for both states when the update is blocked.
            btn_ok!!.background = SkinResourcesUtils.getTintListDrawable("btn_background_bg_s1", ContextCompat.getColor(requireContext(), R.color.bg_inverse), GlobalUIConfig.color_btn_press)
            btn_ok!!.setTextColor(ContextCompat.getColor(WAApplication.me, R.color.fg_inverse))
        }
    }

    /**
     * 获取设备电池电量信息
     */
    private fun getDeviceBatterInfo() {
        // Without a wifiDevice no request is made, and the button stays enabled until a
        // BatteryInfo event arrives.
        if (authDevice?.wifiDevice == null) return
        WirelessConnector.getDeviceBatteryStatus(
                authDevice,
                object : DeviceSettingActionCallback {
                    override fun onSuccess(content: String?) {
                        LogsUtil.i(
                                "FIRMWARE-UPDATE",
                                "getBattery:Success:$content"
                        )
                        // Null content or a JSON parse that returns null leaves the current button
                        // state unchanged.
                        val info: JBLBatteryItem? = if (content != null) {
                            GsonParseUtil.getInstance()
                                    .fromJson(content, JBLBatteryItem::class.java)
                        } else {
                            null
                        }
                        if (info != null) {
                            doUpdateBatteryInfo(info)
                        }
                    }

                    // A failure is only logged, so the button keeps its current state.
                    override fun onFailure(error: Throwable?) {
                        LogsUtil.i(
                                "FIRMWARE-UPDATE",
                                "getBattery:Failed:" + error?.localizedMessage
                        )
                    }
                }
        )
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so the handler can change views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBatterInfoEvent(batteryInfo: BatteryInfo) {
        // Events for other devices are ignored; only the first item in the event's list is used.
        if (batteryInfo.crc == authDevice?.deviceCrc) {
            doUpdateBatteryInfo(batteryInfo.itemList[0] as JBLBatteryItem)
        }
    }

    /**
     * This is the only place that styles the button from battery data. Both the request callback
     * and the event route through it, and the last reading to arrive wins.
     */
    private fun doUpdateBatteryInfo(jblBatteryItem: JBLBatteryItem) {
        LogsUtil.d("doUpdateBatteryInfo", "check for update:$jblBatteryItem")
        // This is the inverse of the blocking rule in the click handler: the update is allowed
        // when the capacity is at least 30 or dcAcMode is anything other than 1.
        if (jblBatteryItem.batteryCapacity >= 30 || (jblBatteryItem.dcAcMode != 1)) {
            btn_ok?.isEnabled = true
            tv_label_tips?.visibility = View.GONE
            val drawable = SkinResourcesUtils.getTintListDrawable(
                "btn_background_bg_s1", ContextCompat.getColor(WAApplication.me, R.color.bg_inverse), GlobalUIConfig.color_btn_press
            )
            btn_ok?.background = drawable
        } else {
            btn_ok?.isEnabled = false
            tv_label_tips?.visibility = View.VISIBLE
            tv_label_tips?.text = SkinResourcesUtils.getString("jbl_Plug_in_power_to_continue")
            // The disabled color is used for both the normal and the pressed state, so pressing
            // the disabled button shows no feedback.
            val disableColor =  ContextCompat.getColor(WAApplication.me, R.color.fg_disabled)
            val drawable =
                SkinResourcesUtils.getTintListDrawable(
                    "btn_background_bg_s1",
                    disableColor,
                    disableColor
                )
            btn_ok?.background = drawable
        }
        // The reading is stored after the button is styled, so the click handler always checks
        // against the reading the button currently shows.
        batterItem = jblBatteryItem
    }

    private fun isBatteryStatusMatched(batteryInfo: JBLBatteryItem): Boolean {
        return if (batteryInfo.dcAcMode == 0) true else batteryInfo.batteryCapacity > 30
    }


    /**
     * This closes the page through FragTabUtils after the base class handles the back key; the
     * back button click also routes here.
     */
    override fun onBackKeyDown() {
        super.onBackKeyDown()
        FragTabUtils.popBack(activity)
    }
}
