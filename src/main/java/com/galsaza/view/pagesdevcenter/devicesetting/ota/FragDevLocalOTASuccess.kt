/*
 * Shows the screen confirming that a local firmware update has finished. It fills a title, the
 * device picture and a status line from the deviceItem held in dataInfo. onCreateView inflates the
 * layout, then runs initView, bindSlots and initUtils in that order, so every view is looked up
 * before the click handler and button styling use it. initView also requests fresh device info
 * from WirelessConnector; when the reply parses and Util.isShowWhatsNewByOneOSVersion accepts its
 * commonInfo, that info is saved under the device's crc. The DONE button closes the hosting
 * activity.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.ota

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.quavorio.WirelessConnector
import com.quavorio.bar.app.R
import com.quavorio.bean.AuthDevice
import com.quavorio.hkone.DeviceImageUtil
import com.quavorio.hkone.HarmanDeviceManager
import com.quavorio.hkone.Util
import com.raltator.ble.model.HBBLEDeviceInfo
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.action.DeviceSettingActionCallback
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.ApplicationViewModel
import com.galsaza.app.WAApplication
import com.galsaza.model.DataFragInfo
import com.galsaza.utils.GsonParseUtil
import com.galsaza.utils.ViewUtil
import com.galsaza.view.pagesdevcenter.devicesetting.FragDevSettingBaseUI
import config.GlobalUIConfig

/**
 * OTA升级成功
 */
class FragDevLocalOTASuccess : FragDevSettingBaseUI() {

    var btn_1: Button? = null
    var iv_logo: ImageView? = null
    var vback: Button? = null
    var tv_label_1: TextView? = null
    var tv_label_2: TextView? = null

    /**
     * Only read in this class, never assigned, so it must be set before onCreateView runs; when it
     * is null, the logo and firmware text fall back and no device query is sent.
     */
    var dataInfo: DataFragInfo? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent, so the XML root's layout params are not resolved against a
        // container; cview is the view the base class methods work on.
        cview = inflater.inflate(R.layout.frag_device_local_ota_success, null)
        LogsUtil.i("UI", "page=${this.javaClass.simpleName}:onCreate")

        initView()
        bindSlots()
        initUtils()

        return cview
    }

    override fun initView() {
        super.initView()
        tv_label_1 = cview.findViewById(R.id.tv_label_1)
        tv_label_2 = cview.findViewById(R.id.tv_label_2)
        btn_1 = cview.findViewById(R.id.btn_1)
        iv_logo = cview.findViewById(R.id.iv_logo)

        vback = cview.findViewById(R.id.vback)
        vback?.setBackgroundResource(R.drawable.select_icon_menu_back)

        tv_label_1?.apply {
            text = SkinResourcesUtils.getString("jbl_Software_Update")
            setTextColor(ContextCompat.getColor(WAApplication.me, R.color.fg_primary))
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
        }
        iv_logo?.apply {
            // With no dataInfo or deviceItem, img is null; the image is replaced only when
            // getMipMapDrawable returns a drawable.
            val img = dataInfo?.deviceItem?.let {
                DeviceImageUtil.getDeviceImgNameByDeviceItem(it)
            }
            SkinResourcesUtils.getMipMapDrawable(img)?.let {
                setImageDrawable(it)
            }
        }

        tv_label_2?.apply {
            // A missing or empty firmware string shows the generic up-to-date text; otherwise the
            // firmware value, for example "1.2.3", is placed into the format template.
            text = if (TextUtils.isEmpty(dataInfo?.deviceItem?.devStatus?.firmware)) {
                SkinResourcesUtils.getString("jbl_Your_product_is_up_to_date_")
            } else {
                String.format(
                    SkinResourcesUtils.getString("jbl_You_are_all_set__nCurrent_version___"),
                    dataInfo?.deviceItem?.devStatus?.firmware
                )
            }
            setTextColor(ContextCompat.getColor(WAApplication.me, R.color.fg_primary))
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
        }

        // vback is styled above but hidden here, so btn_1 is the on-screen way off this page.
        vback?.visibility = View.GONE

        // The device query runs only when a deviceItem exists.
        dataInfo?.deviceItem?.let {
            getDeviceInfo(AuthDevice(it))
        }
    }

    private fun getDeviceInfo(authDevice: AuthDevice) {
        WirelessConnector.getDeviceInfo(authDevice, object : DeviceSettingActionCallback {
            override fun onSuccess(result: String?) {
                LogsUtil.i("Device", " getDeviceInfo:Success:" + result)
                val info: HBBLEDeviceInfo? = result?.let {
                    GsonParseUtil.getInstance().fromJson(it, HBBLEDeviceInfo::class.java)
                }
                // A null reply, a parse that yields null, or a missing commonInfo ends the handler
                // without saving anything.
                info ?: return
                val commonInfo = info.commonInfo ?: return

                //校验用户是否已经看过见面
                val isShowWhatsNew = Util.isShowWhatsNewByOneOSVersion(commonInfo)
                if (isShowWhatsNew) {
                    LogsUtil.i("Device", "DownloadManager getDeviceInfo:isShowWhatsNewByOneOSVersion Success:" + result)
                    val deviceItem = authDevice.getWifiDevice()
                    // The crc of the wifi device is the key under which commonInfo is stored in
                    // ApplicationViewModel.
                    val crc = HarmanDeviceManager.getInstance().getCrc(deviceItem)
                    ApplicationViewModel.getInstance().saveDeviceInfo(crc, commonInfo)
                }
            }

            // Failures are ignored; the page stays as it was already drawn.
            override fun onFailure(error: Throwable?) {

            }
        })
    }

    override fun bindSlots() {
        super.bindSlots()
        ViewUtil.setOnClickListener(btn_1) {
            // Closes the whole activity, not just this fragment; nothing happens when activity is
            // null.
            activity?.finish()
        }
    }

    override fun initUtils() {
        super.initUtils()
        // Runs after initView, so btn_1 has already been looked up; requireContext throws if the
        // fragment is not attached to a context.
        btn_1?.apply {
            text = SkinResourcesUtils.getString("jbl_DONE")
            setTextColor(ContextCompat.getColor(WAApplication.me, R.color.fg_inverse))
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
            background = SkinResourcesUtils.getTintListDrawable(
                "btn_background_bg_s1", ContextCompat.getColor(
                    requireContext(), R.color.bg_inverse,
                ), GlobalUIConfig.color_btn_press
            )
        }
    }

    /**
     * Only defers to the base class handling.
     */
    override fun onBackKeyDown() {
        super.onBackKeyDown()
    }
}
