/*
 * Shows the success page after the speaker joins a Wi-Fi network, naming that network from
 * LinkDeviceAddActivity.apScanItem. onCreateView inflates the layout and runs initView, bindSlots
 * and initUtils in that order. Every onResume passes the SSID of LinkDeviceAddActivity.mSelectWiFi
 * to WifiAdmin.delNetwork, creating WifiAdmin on first use. Done compares the phone's own SSID
 * with the target. On a match it opens DeviceUpgradeActivity to check for updates and finishes the
 * wizard. Otherwise it switches to FragApModeConnectDiffNetworkUI so the user can move the phone
 * onto that network.
 */
package com.zentalia.ap_setup

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.quavorio.bar.app.R
import com.zentalia.ota.view.DeviceUpgradeActivity
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.WAApplication
import com.galsaza.utils.ByteIntConverter
import com.galsaza.utils.MixTextImg
import com.galsaza.utils.ViewUtil
import com.galsaza.utils.WifiAdmin
import com.galsaza.utils.WifiResultsUtil
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity

class FragApModeConnectSuccessUI : FragApModeBaseUI() {
    private var cview: View? = null
    private val TAG = "FragApModeConnectSuccessUI"
    /**
     * Created lazily by deleteWifiConfiguration on its first run and reused on later resumes.
     */
    var wifiAdmin: WifiAdmin? = null

    //////////////////////////////UI obj define. ////////////////////////////////////////////////
    private var iv_ble_device: ImageView? = null
    private var tv_label: TextView? = null
    private var btnConnect: Button? = null

    //////////////////////////////local variables. ////////////////////////////////////////////////
    private var mTargetSSID: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        cview = inflater.inflate(R.layout.frag_apmode_connect_success_view, null)
        initView()
        bindSlots()
        initUtils()
        return cview
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first, so the delete is repeated each time the page
        // comes back into view.
        deleteWifiConfiguration()
    }

    /////////////////////////UI layout begin.///////////////////////////////////////////////////////////////
    override fun initView() {
        super.initView()
        iv_ble_device = cview?.findViewById(R.id.ic_location)
        tv_label = cview?.findViewById(R.id.tv_label)
        btnConnect = cview?.findViewById(R.id.btn_connect)
        setHeaderTitle(cview, SkinResourcesUtils.getString("jbl_Wi_Fi_Connected"))
        bindHeaderImageViewBtns(cview)
        // Starts as an empty string rather than null, so the label text and the Done comparison
        // never see null when apScanItem is missing.
        mTargetSSID = ""
        if (LinkDeviceAddActivity.apScanItem != null) {
            // Decodes the hex-held SSID to text so it can be shown and compared with the phone's
            // SSID.
            mTargetSSID = ByteIntConverter.convertHex2GBK(LinkDeviceAddActivity.apScanItem!!.SSID)
        }
        val tartStr =
            "<font color='" + MixTextImg.RGBA2TxtRGB(WAApplication.me.getColor(R.color.fg_primary)) + "'>" + mTargetSSID + "</font>"
        val strTmp1 =
            String.format(SkinResourcesUtils.getString("jbl_Your_speaker_is_connected_to_network________successfully_"), tartStr)
        val spannedText = Html.fromHtml(strTmp1)
        tv_label?.let {
            it.text = spannedText
        }

        btnConnect?.text = SkinResourcesUtils.getString("jbl_DONE")
    }

    override fun bindSlots() {
        super.bindSlots()
        // Exact equality here, unlike the substring test in
        // FragApModeConnectDiffNetworkUI.onResume: phone "Home_5G" against target "Home" fails
        // this check and leads to changePhoneNetwork.
        ViewUtil.setOnClickListener(btnConnect) {
            // btnConnect
            if (WifiResultsUtil.getWiFiSSID() == mTargetSSID) {

                // Dumps currBLEDevice as JSON to the debug log before leaving setup.
                Log.d(TAG, GsonUtils.toJson(currBLEDevice))
                val i = Intent(
                    /* packageContext = */activity,
                    /* cls = */DeviceUpgradeActivity::class.java
                )

                // These two extras tell DeviceUpgradeActivity which view to open and that it is
                // entered from setup; the keys must match what that activity reads.
                i.putExtra(
                    /* name = */"ZENTALIA_OTA_VIEW",
                    /* value = */"ZENTALIA_CHECK_FOR_UPDATE"
                )
                i.putExtra(
                    /* name = */"ZENTALIA_OTA_FROM_SETUP",
                    /* value = */true
                )
                startActivity(i)

                // Finishing the host activity after starting the upgrade screen removes the wizard
                // from the back stack, so Back does not return to setup.
                activity?.let {
                    it.finish()
                }
            } else {

                // The phone is not on the speaker's network yet, so the flow goes to the page that
                // asks the user to switch.
                changePhoneNetwork()
            }
        }
    }

    //删除wifi的配置
    fun deleteWifiConfiguration() {
        if (wifiAdmin == null) wifiAdmin = WifiAdmin(WAApplication.me)
        // mSelectWiFi is read from LinkDeviceAddActivity; when it is null nothing is deleted and
        // only the WifiAdmin creation above takes effect.
        val scanResult = LinkDeviceAddActivity.mSelectWiFi
        if (scanResult != null) {
            LogsUtil.i("DirectConnect", "$TAG Delete WifiConfiguration ${scanResult.SSID}")
            wifiAdmin!!.delNetwork(scanResult.SSID)
        }
    }

    private fun changePhoneNetwork() {
        val changeWiFi = FragApModeConnectDiffNetworkUI()
        // Passes currBLEDevice on so the change-network page keeps working with the same device;
        // the cast below requires LinkDeviceAddActivity as the host.
        changeWiFi.currBLEDevice = currBLEDevice
        (activity as LinkDeviceAddActivity).makeLinkWizardPageSwitch(changeWiFi, true)
    }

    override fun initUtils() {
        super.initUtils()
        updateTheme()
        updateFragmentBG(cview)
        updateContainerBG(cview)
    }

    private fun updateTheme() {
        tv_label?.let {
            it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
        }

        btnConnect?.let {
            it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
            // getDimension returns density-scaled pixels, so COMPLEX_UNIT_PX applies font_14
            // without a second scaling.
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_14))
        }
    }
    /////////////////////////UI layout end.///////////////////////////////////////////////////////////////

    override fun onClickNext() {
        super.onClickNext()
    }
}
