/*
 * Shows the Bluetooth setup step for a phone that has no Wi-Fi connection. onCreateView inflates
 * the layout, then runs initView, bindSlots and initUtils in that order. The buttons open the
 * system Wi-Fi settings or the Bluetooth connection guide. When wifiContented is called, the page
 * hands the current BLE device to the password page and switches the wizard there.
 */
package com.zentalia.ble

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.quavorio.bar.app.R
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.WAApplication
import com.galsaza.utils.FragmentHelper
import com.galsaza.utils.ViewUtil
import com.galsaza.view.pagesdevcenter.devicesetting.BluetoothConnectionGuideActivity
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity

class FragBLENoWiFiTips : FragBLEBase() {
    private val TAG = "FragBLENoWiFiTips"

    private var cview: View? = null
    private var iv_ble_device: ImageView? = null
    private var btnSetting: Button? = null
    private var btnToBluetooth: Button? = null
    private var iv_close: ImageView? = null
    private var tv_label: TextView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LogsUtil.i("UI", "page=" + javaClass.simpleName + ":onCreate")
        // With a null parent, the layout_ attributes on the XML root are ignored.
        cview = inflater.inflate(R.layout.ble_no_wifi_tips_view, null)
        // Must run first, because bindSlots and updateTheme read the views it looks up. Otherwise
        // their null-safe calls silently do nothing.
        initView()
        bindSlots()
        initUtils()
        return cview
    }

    override fun initView() {
        super.initView()
        iv_ble_device = cview?.findViewById(R.id.ic_location)
        btnSetting = cview?.findViewById<Button>(R.id.btn_setting)
        btnToBluetooth = cview?.findViewById(R.id.btn_to_bluetooth)
        tv_label = cview?.findViewById(R.id.tv_label)
        iv_close = cview?.findViewById(R.id.iv_close)
        // The close icon routes through onClickNext, which here only defers to the base class.
        iv_close?.setOnClickListener() {
            onClickNext()
        }
        // The text and icon come from SkinResourcesUtils by string key, not from R ids.
        tv_label?.text= SkinResourcesUtils.getString("jbl_Please_connect_your_phone_to_Wi_Fi_to_continue_setting_up_your_speaker_")
        iv_ble_device?.setImageDrawable(SkinResourcesUtils.getDrawable("svg_icon_no_wifi"))
        btnSetting?.text = SkinResourcesUtils.getString("jbl_GO_TO_SETTINGS")
    }

    override fun bindSlots() {
        super.bindSlots()
        ViewUtil.setOnClickListener(btnSetting) {
            // Leaving Wi-Fi settings does not advance this page by itself. Only wifiContented
            // does.
            this.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        }

        btnToBluetooth?.setOnClickListener() {
            this.startActivity(Intent(activity, BluetoothConnectionGuideActivity::class.java))
        }


    }

    override fun initUtils() {
        super.initUtils()
        updateTheme()
        updateFragmentBG(cview)
        updateContainerBG(cview)
    }
    private fun updateTheme(){
        btnSetting?.apply {
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
            // getDimension already returns pixels, so COMPLEX_UNIT_PX stops the size from being
            // scaled a second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_14))
        }
    }

    override fun wifiContented() {
        super.wifiContented()
        // 跳转到输入密码页面
        toInputPassPage()
    }

    override fun wifiDiscontented() {
        super.wifiDiscontented()
    }

    override fun onClickNext() {
        super.onClickNext()
    }

    /*
     *    跳转到输入密码页面
     */
    private fun toInputPassPage() {
        // The pop runs before the new page is created and switched in.
        FragmentHelper.popBack(activity)
        // The switch below casts activity to LinkDeviceAddActivity. It is skipped when activity is
        // null, but throws ClassCastException if the host is another activity type.
        val pwd = FragBLEInputPWD()
        pwd.currBLEDevice = currBLEDevice
        // Passes null for the AP item.
        pwd.setCurrApItem(null)
       (activity as LinkDeviceAddActivity?)?.makeLinkWizardPageSwitch(pwd,false)
    }
}
