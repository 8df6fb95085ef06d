/*
 * Shows a wizard page with a message label, a picture of the current BLE device and a continue
 * button. onCreateView inflates the layout into cview and then runs initView, bindSlots and
 * initUtils in that order, so views are looked up before listeners and theming use them. Pressing
 * continue passes currBLEDevice to a new FragApModeChooseProductUI and switches the wizard to that
 * page.
 */
package com.zentalia.ap_setup

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.quavorio.bar.app.R
import com.quavorio.hkone.DeviceImageUtil
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.app.WAApplication
import com.galsaza.utils.ViewUtil
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity

class FragApModeManualSetupUI : FragApModeBaseUI() {
    private val TAG = this::class.java.simpleName
    private var cview: View? = null
    private var tv_label: TextView? = null
    private var iv_ble_device: ImageView? = null
    private var btn_continue: Button? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated without a parent, and cview must be set before the three steps
        // below, because each of them reads views from it.
        cview = inflater.inflate(R.layout.frag_ap_mode_manual_setup, null)
        initView()
        bindSlots()
        initUtils()
        return cview
    }

    override fun initView() {
        super.initView()
        tv_label = cview?.findViewById(R.id.tv_label)
        iv_ble_device = cview?.findViewById(R.id.ic_location)
        btn_continue = cview?.findViewById(R.id.btn_continue)

        setHeaderTitle(cview, SkinResourcesUtils.getString("jbl_Connect_Product"))
        setHeaderRightBtnStatus(cview, true)
        setHeaderLeftBtnStatus(cview, false)
        bindHeaderImageViewBtns(cview)

        tv_label?.run {
            text = SkinResourcesUtils.getString("jbl_Your_mobile_phone_couldn_t_connect_to_your_speaker_at_the_moment__let_s_try_something_else_")
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
        }

        if (iv_ble_device != null){
            var deviceIcon: String? = null
            // With no currBLEDevice, deviceIcon stays null, and that null is still handed to Glide
            // for the image view.
            if (currBLEDevice != null) {
                // The product id is formatted in base 16 (for example 255 becomes "ff") and is
                // paired with the color id as text to look up the device image.
                val pid : String = currBLEDevice!!.pid.toString(16)
                val cid = currBLEDevice!!.colorID
                deviceIcon = DeviceImageUtil.getBLEDeviceImageByPid(pid, cid.toString())
            }
            iv_ble_device?.run {
                    // Glide is given the application context, so the load is bound to the
                    // application's lifecycle rather than to this fragment's.
                    Glide.with(WAApplication.me.applicationContext)
                            .load(deviceIcon)
                            .into(this)
            }
        }
    }

    override fun bindSlots() {
        super.bindSlots()
        ViewUtil.setOnClickListener(btn_continue) {
            val apSetupModel = FragApModeChooseProductUI()
            // The next page receives the same device, so it can keep working with the BLE product
            // chosen earlier.
            apSetupModel.currBLEDevice = currBLEDevice
            (activity as LinkDeviceAddActivity).makeLinkWizardPageSwitch(apSetupModel, true)
        }
    }

    override fun initUtils() {
        super.initUtils()
        updateTheme()
        updateFragmentBG(cview)
        updateContainerBG(cview)
    }

    private fun updateTheme() {
        btn_continue?.run {
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
            // getDimension already returns pixels, so the size is applied with the pixel unit to
            // avoid scaling it a second time.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_14))
            text = SkinResourcesUtils.getString("jbl_CONTINUE")
        }
    }

    override fun onClickNext() {
        super.onClickNext()

    }
}
