/*
 * A setup-wizard page shown when the phone is on a different Wi-Fi network from the one chosen for
 * the speaker. The caller hands in the chosen network, the device's ip and uuid, and a MAC through
 * setters before the page is shown. onCreateView then inflates the layout and runs initView,
 * bindSlots and initUtils in that order. The change-network button sends the user to the system
 * Wi-Fi settings. Each time the page resumes, it compares the phone's current SSID with the chosen
 * one and, on a match, hands all stored data to FragBLEResearchingWiFi through the host activity.
 */
package com.zentalia.ble

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.quavorio.bar.app.R
import com.raltator.ble.model.HBApItem
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.WAApplication
import com.galsaza.utils.MixTextImg
import com.galsaza.utils.WifiResultsUtil
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity

class FragBLEConnectDiffNetwork : FragBLEBase() {
    /**
     * Root of the inflated layout; every view lookup in initView and the background updates in
     * initUtils read from it, so they only work after onCreateView has inflated it.
     */
    private var cview: View? = null
    /**
     * Network picked by the caller via setCurrAPItem; onResume compares against its displaySSID
     * and passes it on with !!, so it has to be set before the page resumes.
     */
    private var currAPItem: HBApItem? = null

    /**
     * Stored by setConnectDeviceInfo and forwarded unchanged to the next page.
     */
    private var ip: String? = null
    private var uuid: String? = null

    /**
     * Public so the caller can set it directly; copied as-is to the next page.
     */
    var checkDevMac: String? = null

    private var errorCode = 0

    private var btnChangeNetwork: Button? = null
    private var btnBackDiscover: Button? = null
    private var iv_ble_device: ImageView? = null
    private var iv_close: ImageView? = null
    private var tv_label: TextView? = null
    private val TAG = "FragBLEConnectDiffNetwork"

    private var errorMsg:String = ""

    fun setErrorMsg(msg:String?) {
        errorMsg = msg!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LogsUtil.i("UI", "page=" + this.javaClass.simpleName + ":onCreate")
        cview = inflater.inflate(R.layout.ble_connect_diff_network_view, null)
        // Order matters: initView fills the view fields that bindSlots attaches listeners to and
        // that initUtils styles.
        initView()
        bindSlots()
        initUtils()
        return cview
    }

    override fun initView() {
        super.initView()
        iv_ble_device = cview?.findViewById(R.id.ic_location)
        tv_label = cview?.findViewById(R.id.tv_label)
        btnChangeNetwork = cview?.findViewById(R.id.btn_change_network)
        btnBackDiscover = cview?.findViewById(R.id.btn_back_discover)
        iv_close = cview?.findViewById(R.id.iv_close)
        // The close icon goes through onClickNext, which here only defers to the base page.
        iv_close?.let {
            iv_close?.setOnClickListener {
                onClickNext()
            }
        }

        // Turns the primary foreground colour into a text colour string usable inside an HTML font
        // tag.
        val color_content = MixTextImg.RGBA2TxtRGB(WAApplication.me.getColor(R.color.fg_primary))
        val str = "<b>" + "<font color='${color_content}'>${currAPItem?.displaySSID}</font>" + "</b>"
        val tips = SkinResourcesUtils.getString("jbl_Please_change_the_Wi_Fi_of_your_mobile_phone_to_network________")
        // The formatted hint is not shown; the label below uses a fixed text
        String.format(tips, str)
        tv_label?.let {
            tv_label?.text = SkinResourcesUtils.getString("make_sure_your_phone_is_connected_to_the_same_network_with_speaker")
            tv_label?.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
        }

        // The icon is a fixed resource whatever the device, and is only loaded when a BLE device
        // has been set.
        currBLEDevice?.let {
            it.pid
            val iconRes = R.mipmap.check_same_wifi
            iv_ble_device?.let { imageView ->
                Glide.with(WAApplication.me.applicationContext).load(iconRes).into(imageView)
            }
        }

        btnChangeNetwork?.let {
            it.text = SkinResourcesUtils.getString("jbl_CHANGE_NETWORK")
        }
        btnBackDiscover?.let {
            it.text = SkinResourcesUtils.getString("not_now")
        }
    }

    override fun bindSlots() {
        super.bindSlots()
        btnChangeNetwork?.setOnClickListener {
            LogsUtil.i("BLE-SETUP", "$TAG change target wifi:${currAPItem?.displaySSID}")
            // Leaving for the system settings pauses this page, so onResume runs again on return
            // and re-checks the network.
            startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        }
        btnBackDiscover?.setOnClickListener {
            // Finishes the whole host activity rather than just this page, ending the setup flow.
            activity?.finish()
        }
    }


    override fun onResume() {
        super.onResume()
        LogsUtil.i("BLE-SETUP", "$TAG onResume()")
        // Android reports the SSID of a UTF-8 network wrapped in double quotes; the value is
        // passed through makeSSIDNoneQuoted before being compared with displaySSID.
        val currentSSID = WAApplication.makeSSIDNoneQuoted(WifiResultsUtil.getCurrentWifiInfo().getSSID())
        LogsUtil.i("BLE-SETUP", "$TAG Current Network: $currentSSID")
        // Only an exact, case-sensitive match moves on; otherwise the page stays and the check
        // repeats on the next resume, e.g. after another trip to settings.
        if (TextUtils.equals(currentSSID, currAPItem?.displaySSID as String)) {
            // The next page receives the same device, network, ip, uuid and MAC so it can continue
            // the setup without asking again.
            val frag = FragBLEResearchingWiFi()
            currBLEDevice?.let {
                frag.currBLEDevice = it
            }
            frag.setApItem(currAPItem!!)

            frag.setConnectDeviceInfo(ip,uuid)
            frag.checkDevMac = checkDevMac
            (activity as LinkDeviceAddActivity).makeLinkWizardPageSwitch(frag, false)
        }
    }

    /**
     * Fonts are applied first, then the page and container backgrounds on the inflated root.
     */
    override fun initUtils() {
        super.initUtils()
        updateTheme()
        updateFragmentBG(cview)
        updateContainerBG(cview)
    }

    private fun updateTheme() {
        btnChangeNetwork?.let {
            it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
            it.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                WAApplication.mResources.getDimension(R.dimen.font_14)
            )
        }
        btnBackDiscover?.let {
            it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
            it.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                WAApplication.mResources.getDimension(R.dimen.font_14)
            )
            // With the background removed the button shows as text only, and its colour switches
            // between the normal and pressed base-button colours.
            it.setBackground(null)
            it.setTextColor(SkinResourcesUtils.getBtnClickColorStateList(
                ContextCompat.getColor(WAApplication.me.applicationContext, R.color.color_base_button_normal),
                ContextCompat.getColor(WAApplication.me.applicationContext, R.color.color_base_button_pressed)))
        }
    }

    override fun onClickNext() {
        super.onClickNext()
    }

    /**
     * Must be called before the page resumes for the values to reach the next page.
     */
    fun setConnectDeviceInfo(ip: String,uuid: String) {
        this.ip = ip
        this.uuid = uuid
    }

    fun setCurrAPItem(apItem: HBApItem) {
        currAPItem = apItem
    }

    fun setErrorCode(errorCode: Int) {
        this.errorCode = errorCode
    }
}
