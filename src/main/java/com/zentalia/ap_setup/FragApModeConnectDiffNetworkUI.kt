/*
 * Shows a setup-wizard page asking the user to move the phone's Wi-Fi to the network named by
 * LinkDeviceAddActivity.apScanItem, and advances once the phone is on it. onCreateView inflates
 * the layout, then runs initView, bindSlots and initUtils in that order, so the view fields exist
 * before listeners and theming use them. The change-network button only opens the system Wi-Fi
 * settings. The check happens in onResume, which runs again when the user returns, and calls
 * toDiscoverPage on a match.
 */
package com.zentalia.ap_setup

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.Html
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
import com.galsaza.utils.ByteIntConverter
import com.galsaza.utils.MixTextImg
import com.galsaza.utils.ViewUtil
import com.galsaza.utils.WifiResultsUtil
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity

class FragApModeConnectDiffNetworkUI : FragApModeBaseUI() {
    private var cview: View? = null
    private val TAG = "FragApModeConnectDiffNetworkUI"

    //////////////////////////////UI obj define. ////////////////////////////////////////////////
    private var iv_ble_device: ImageView? = null
    private var tv_label: TextView? = null
    private var btnChangeNetwork: Button? = null
    private var btnBackDiscover: Button? = null

    //////////////////////////////local variables. ////////////////////////////////////////////////
    private var targetSSID: String? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        cview = inflater.inflate(R.layout.frag_apmode_connect_diff_network_view, null)
        initView()
        bindSlots()
        initUtils()
        return cview
    }

    /////////////////////////UI layout begin.///////////////////////////////////////////////////////////////
    override fun initView() {
        super.initView()
        iv_ble_device = cview?.findViewById(R.id.ic_location)
        tv_label = cview?.findViewById(R.id.tv_label)
        btnChangeNetwork = cview?.findViewById(R.id.btn_change_network)
        btnBackDiscover = cview?.findViewById(R.id.btn_back_discover)
        setHeaderTitle(cview, SkinResourcesUtils.getString("jbl_Change_Phone_Network"))
        bindHeaderImageViewBtns(cview)
        if (LinkDeviceAddActivity.apScanItem != null) {
            // The scanned SSID is held as hex and decoded to text here; if apScanItem is null,
            // targetSSID stays null and onResume never tries a match.
            targetSSID = ByteIntConverter.convertHex2GBK(LinkDeviceAddActivity.apScanItem!!.SSID)
        }
        // Wraps the SSID in a font tag tinted with fg_primary so it stands out; a null targetSSID
        // is concatenated as the literal text "null".
        val tartStr =
            "<font color='" + MixTextImg.RGBA2TxtRGB(WAApplication.me.getColor(R.color.fg_primary)) + "'>" + targetSSID + "</font>"
        // The localized string has one format slot that receives the HTML fragment, and
        // Html.fromHtml turns the markup into styled text for tv_label.
        val strTmp1 =
            String.format(SkinResourcesUtils.getString("jbl_Please_change_the_Wi_Fi_of_your_mobile_phone_to_network________"), tartStr)
        val spannedText = Html.fromHtml(strTmp1)
        tv_label?.let {
            it.text = spannedText
            it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
        }

        btnChangeNetwork?.text = SkinResourcesUtils.getString("jbl_CHANGE_NETWORK")
        btnBackDiscover?.text = SkinResourcesUtils.getString("jbl_BACK_TO_DASHBOARD")
    }

    override fun bindSlots() {
        super.bindSlots()
        // Does not wait for a result from the settings screen; the switch is detected in onResume
        // when this page returns to the foreground.
        ViewUtil.setOnClickListener(btnChangeNetwork) {
            LogsUtil.i("DirectConnect", "$TAG change target wifi:$targetSSID")
            val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
            startActivity(intent)
        }
        ViewUtil.setOnClickListener(btnBackDiscover) {
            // Finishing the host activity closes this page and the wizard it hosts; if the
            // fragment is detached, activity is null and the click does nothing.
            activity?.let {
                it.finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Android reports UTF-8 SSIDs wrapped in double quotes, so the unquoted form is what gets
        // compared with targetSSID.
        val phoneSSID = WAApplication.makeSSIDNoneQuoted(WifiResultsUtil.getCurrentWifiInfo().ssid)
        LogsUtil.d("DirectConnect", "$TAG:onResume:phoneSSID=$phoneSSID,targetSSID=$targetSSID")
        // This is a substring test, not equality: a phone SSID of "Home_5G" with target "Home"
        // makes contains true and jumps to the discover page.
        if (targetSSID != null && phoneSSID.contains(targetSSID!!)) {
            toDiscoverPage()
        }
    }

    override fun initUtils() {
        super.initUtils()
        updateTheme()
        updateFragmentBG(cview)
        updateContainerBG(cview)
    }

    private fun updateTheme() {
        btnChangeNetwork?.let {
            it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
            // getDimension already returns pixels for the current density, so COMPLEX_UNIT_PX
            // keeps the size from being scaled a second time.
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_14))
        }
        btnBackDiscover?.let {
            it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_14))
            // With its background cleared, the back button is drawn as bold text only.
            it.background = null
        }
    }
    /////////////////////////UI layout end.///////////////////////////////////////////////////////////////

    override fun onClickNext() {
        super.onClickNext()
    }
}
