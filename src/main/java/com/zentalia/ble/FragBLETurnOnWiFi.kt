/*
 * Shows a screen telling the user the phone has no Wi-Fi and offers a button that opens the system
 * Wi-Fi settings. onCreateView inflates the layout and then runs initView, bindSlots and initUtils
 * in that order, and each override calls the base version first. initView finds the views and
 * fills the header, label, icon and button text from skin resources, and the later steps style and
 * wire up those same views. When wifiContented is called, the fragment moves straight on to the
 * discover page.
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
import com.galsaza.app.WAApplication
import com.galsaza.utils.ViewUtil

class FragBLETurnOnWiFi : FragBLEBase() {

    private val TAG = "FragBLETurnOnWiFi"
    private var cview: View? = null
    private var iv_ble_device: ImageView? = null
    private var btnSetting: Button? = null
    private var tv_label: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating with a null parent means the root's layout_* attributes are not applied from a
        // container; the view is returned as-is for the fragment host to attach.
        cview = inflater.inflate(R.layout.ble_turn_on_wifi_view, null)

        // This order matters because bindSlots and updateTheme read btnSetting, which initView
        // assigns; if run earlier, the safe calls would skip on null and the button would get no
        // listener or styling.
        initView()
        bindSlots()
        initUtils()
        return cview
    }

    override fun initView() {
        super.initView()

        iv_ble_device = cview?.findViewById(R.id.ic_location)
        btnSetting = cview?.findViewById(R.id.btn_setting)
        tv_label = cview?.findViewById(R.id.tv_label)

        setHeaderTitle(cview, SkinResourcesUtils.getString("jbl_No_Wi_Fi_Connection"))
        setHeaderRightBtnStatus(cview, false)
        bindHeaderImageViewBtns(cview)

        tv_label?.text = SkinResourcesUtils.getString("jbl_Please_connect_your_phone_to_Wi_Fi_for_more_product_discovery_and_control_")
        tv_label?.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)

        val icon = SkinResourcesUtils.getDrawable("jbl_turn_on_wifi")
        iv_ble_device?.setImageDrawable(icon)

        btnSetting?.text = SkinResourcesUtils.getString("jbl_GO_TO_SETTINGS")
    }

    override fun bindSlots() {
        super.bindSlots()
        ViewUtil.setOnClickListener(btnSetting) {
            // Opens the platform's Wi-Fi settings screen; the fragment reacts to a later
            // connection through wifiContented rather than through any activity result.
            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        }
    }

    override fun initUtils() {
        super.initUtils()
        updateTheme()
        updateFragmentBG(cview)
        updateContainerBG(cview)
    }

    private fun updateTheme() {
        btnSetting?.let {
            it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
            // COMPLEX_UNIT_PX is used because getDimension already returns pixels, so another unit
            // would scale the size a second time.
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_14))
        }
    }

    override fun wifiContented() {
        super.wifiContented()

        toDiscoverPage()
    }

    override fun wifiDiscontented() {
        super.wifiDiscontented()
    }

    override fun onClickNext() {
        super.onClickNext()
    }
}
