/*
 * Shows the wizard step that asks the user to join the speaker's temporary Wi-Fi, then detects
 * when the phone is on that network. Each resume picks one path: a mobile-data warning, an
 * immediate device query when already on the device network, or, after returning from settings
 * with a changed SSID, two 20-second polls that wait for the device network. Once connected, it
 * stores the current SSID in the shared device item and in static fields on LinkDeviceAddActivity,
 * fetches the device's scanned AP list into the activity-scoped APViewModel, and switches to the
 * password page or the change-network page. originSSID, captured in onCreate, is the baseline used
 * throughout.
 */
package com.zentalia.ap_setup

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.Html
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.NetworkUtils
import com.quavorio.bar.app.R
import com.quavorio.widget.DotLoadingImageView
import com.rxjava.rxlife.RxLife
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.action.DeviceSettingAction
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.WAApplication
import com.galsaza.model.APViewModel
import com.galsaza.model.ApScanItem
import com.galsaza.utils.MixTextImg
import com.galsaza.utils.ViewUtil
import com.galsaza.utils.WiFiUtils
import com.galsaza.view.dlg.CommonDialog
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class FragApModeChooseProductUI : FragApModeBaseUI() {
    private val TAG = "FragApModeChooseProductUI"

    /**
     * Set in onPause and reset in onDestroyView; the polling branch of onResume runs only while
     * this is true, so the first display never polls.
     */
    var bOnPause: Boolean = false
    /**
     * SSID the phone was on when the fragment was created; it is compared with the current SSID to
     * skip polling and matched against the device's AP list.
     */
    var originSSID = ""

    private var apViewModel: APViewModel? = null
    private var cview: View? = null
    private var tv_label: TextView? = null
    private var tv_label_1: TextView? = null
    private var tv_label_2: TextView? = null
    private var tv_label_3: TextView? = null
    private var iv_icon: ImageView? = null
    private var btn_continue: Button? = null

    private var progressbar: DotLoadingImageView? = null

    /**
     * Bound to the looper of the thread that constructs the fragment; updateLoading posts through
     * it because doOnComplete blocks run on an io thread.
     */
    var uihd = Handler()
    /**
     * Each composite holds one polling stream; clearing a composite disposes its stream, which
     * stops further ticks and completion.
     */
    var searchTimer = CompositeDisposable()
    var OnlineTimer = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        originSSID = WiFiUtils.getSSID()
        apViewModel = activity?.run {
            // Scoped to the activity rather than the fragment, so the next wizard page can read
            // the AP list stored here.
            ViewModelProvider(this).get(APViewModel::class.java)
        }
        LogsUtil.d("DirectConnect", "$TAG:onCreate:SSID=$originSSID:phone connected")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        cview = inflater.inflate(R.layout.frag_ap_mode_choosen_product, null)
        // initView must run first because bindSlots and updateTheme use the button it looks up.
        initView()
        bindSlots()
        initUtils()
        return cview
    }

    override fun onResume() {
        super.onResume()
        // Mobile data is checked first and takes priority over both Wi-Fi checks.
        if (NetworkUtils.isMobileData()) {
            LogsUtil.d("DirectConnect", "$TAG:directDeviceWiFi:isMobileData")
            showMobileDataDialog()
        } else if (isZentaliaAp()) {
            updateLoading(true)
            directDeviceWiFi()
        } else if (bOnPause) {
            var ssid = WiFiUtils.getSSID()
            // An unchanged SSID means the user came back without switching networks, so nothing is
            // polled.
            if (TextUtils.equals(originSSID, ssid)) {
                return
            }
            updateLoading(true)
            // intervalRange(0, 20, 1, 1, SECONDS) emits ticks 0 to 19, the first after one second
            // and then one per second, so each poll gives up after about 20 seconds.
            searchTimer.add(
                    Flowable.intervalRange(0, 20, 1, 1, TimeUnit.SECONDS, Schedulers.io())
                            .doOnComplete {
                                // On timeout this stream also disposes the other poll and hides
                                // both loading indicators.
                                OnlineTimer.clear()
                                updateLoading(false)
                                WAApplication.me.showProgDlg(activity, false, null)
                            }
                            .filter {
                                // Only ticks where this check passes reach the subscriber; it runs
                                // on the io scheduler.
                                WiFiUtils.isZentaliaApByUDNList()
                            }
                            .`as`(RxLife.asOnMain<Long>(this))
                            .subscribe {
                                // Clearing on the first match disposes the stream, so the
                                // subscriber runs at most once and doOnComplete does not fire.
                                searchTimer.clear()
                                updateLoading(false)
                            })
            // Second poll with the same timing; when the phone reaches the device network it stops
            // itself and proceeds to query the device.
            OnlineTimer.add(
                    Flowable.intervalRange(0, 20, 1, 1, TimeUnit.SECONDS, Schedulers.io())
                            .doOnComplete {
                                updateLoading(false)
                                WAApplication.me.showProgDlg(activity, false, null)
                            }
                            .filter {
                                isZentaliaAp()
                            }
                            .`as`(RxLife.asOnMain<Long>(this))
                            .subscribe {
                                OnlineTimer.clear()
                                updateLoading(false)
                                WAApplication.me.showProgDlg(activity, false, null)
                                directDeviceWiFi()
                            })
        }
    }

    private fun directDeviceWiFi() {
        // Replaces the global device item and overrides its names with the current SSID; this must
        // happen before requestDeviceApList, which sends that item.
        WAApplication.me.deviceItem = WiFiUtils.getDirectConnDeviceItem()
        var ssid = WiFiUtils.getSSID()
        WAApplication.me.deviceItem.ssidName = ssid
        WAApplication.me.deviceItem.Name = ssid
        // Static fields let later wizard pages read the device SSID.
        LinkDeviceAddActivity.STR_SSIDNAME = ssid
        LinkDeviceAddActivity.STR_NAME = ssid
        requestDeviceApList()
    }

    private fun isZentaliaAp(): Boolean {
        return WiFiUtils.isZentaliaAp()
    }

    private fun showMobileDataDialog() {
        // Stops repeated resumes from stacking dialogs; the dismiss listener clears the flag so
        // the dialog can appear again on a later resume.
        if (hasShowDialog) {
            return
        }
        val dialog = activity?.let { CommonDialog(it) }
        dialog?.setOnBtnClickListener {
            // The dialog button opens the system data roaming settings.
            startActivity(Intent(Settings.ACTION_DATA_ROAMING_SETTINGS))
        }
        dialog?.show()
        dialog?.setOnDismissListener {
            hasShowDialog = false
        }
        hasShowDialog = true
    }

    private var hasShowDialog = false
    override fun onPause() {
        super.onPause()
        bOnPause = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bOnPause = false
    }

    override fun initView() {
        super.initView()
        tv_label = cview?.findViewById(R.id.tv_label)
        tv_label_1 = cview?.findViewById(R.id.tv_label_1)                               //No.1 Open your phone's Settings
        tv_label_2 = cview?.findViewById(R.id.tv_label_2)                                    //No.2   Select “XXX” in the list of networks
        tv_label_3 = cview?.findViewById(R.id.tv_label_3)                               //No.3  Return to this App
        iv_icon = cview?.findViewById(R.id.iv_icon)
        btn_continue = cview?.findViewById(R.id.btn_continue)
        progressbar = cview?.findViewById(R.id.progressbar)

        tv_label?.apply {
            text = SkinResourcesUtils.getString("jbl_Now_connect_this_phone_to_a_temporary_wireless_network_created_by_the_speaker_")
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
        }

        tv_label_1?.apply {
            text = SkinResourcesUtils.getString("jbl_Open_your_phone_settings_and_tap_on_Wi_Fi_")
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
            SkinResourcesUtils.getDrawable("jbl_icon_step_1").let {
                // setCompoundDrawables draws nothing without bounds, so each step icon gets its
                // minimum size here and is placed above the text.
                it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
                setCompoundDrawables(null, it, null, null)
            }
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
        }
        tv_label_2?.apply {
            val name = SkinResourcesUtils.getString("jbl___JBL_Soundbar_xxx__") + "\""
            // Wraps the quoted device name in a font tag coloured with fg_primary and swaps it
            // into the localized sentence; if the sentence does not contain that exact name,
            // replace leaves it uncoloured.
            var text = "<font color='${MixTextImg.RGBA2TxtRGB(WAApplication.me.getColor(R.color.fg_primary))}'>$name</font>"
            text = SkinResourcesUtils.getString("jbl_Select___JBL_Soundbar_xxx___in_the_list_of_networks_").replace(name, text)

            text = String.format(text)
            // Html.fromHtml turns the font tag into a coloured span.
            this.text = Html.fromHtml(text)
            SkinResourcesUtils.getDrawable("jbl_icon_step_2").let {
                it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
                setCompoundDrawables(null, it, null, null)
            }
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
        }
        tv_label_3?.apply {
            text = SkinResourcesUtils.getString("jbl_Return_to_this_App_")
            SkinResourcesUtils.getDrawable("jbl_icon_step_3").let {
                it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
                setCompoundDrawables(null, it, null, null)
            }
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
        }

        setHeaderTitle(cview, SkinResourcesUtils.getString("jbl_Connect_Product"))
        setHeaderLeftBtnStatus(cview, false)
        setHeaderRightBtnStatus(cview, true)
        bindHeaderImageViewBtns(cview)
        // The screen starts with the loader hidden and the button visible.
        updateLoading(false)
    }

    override fun bindSlots() {
        super.bindSlots()
        //配置手机网络
        ViewUtil.setOnClickListener(btn_continue) {
            // Leaving for Wi-Fi settings triggers onPause, so returning takes the polling branch
            // of onResume.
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
        btn_continue?.apply {
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_14))
            text = SkinResourcesUtils.getString("jbl_GO_TO_SETTINGS")
        }
    }

    private fun updateLoading(loading: Boolean) {
        // Posting lets callers on background threads use this safely; when the progress view is
        // absent, nothing changes.
        uihd.post {
            progressbar?.let {
                if (loading) {
                    it.visibility = View.VISIBLE
                    progressbar?.start()
                    btn_continue?.visibility = View.INVISIBLE
                } else {
                    it.visibility = View.INVISIBLE
                    progressbar?.stop()
                    btn_continue?.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun requestDeviceApList() {
        // The progress dialog stays up while the request runs; both callbacks hide it again.
        WAApplication.me.showProgDlg(activity, true, 15000L)
        DeviceSettingAction.requestDeviceAplist(WAApplication.me.deviceItem, object : DeviceSettingAction.IDeviceAplistRequest {
            override fun onSuccess(content: String, apList: List<ApScanItem>) {
                LogsUtil.d("DirectConnect", "$TAG:onSuccess:wlanGetApListEx=$apList")
                // Returns early when the fragment is no longer attached, which also skips hiding
                // the dialog.
                if (activity == null) return
                WAApplication.me.showProgDlg(activity, false, null)
                // Publishes the list to the shared ViewModel before switching pages, so the next
                // page finds it already set.
                apViewModel?.apList?.value = apList as ArrayList<ApScanItem>
                // If the phone's previous network is among the networks the device found, the
                // wizard goes straight to password entry; otherwise it goes to network selection.
                if (hasLastConnectWiFi(apList)) {
                    val pwdui = FragAPModeInputPWDUI()
                    pwdui.currBLEDevice = currBLEDevice
                    (activity as LinkDeviceAddActivity).makeLinkWizardPageSwitch(pwdui, false)
                } else {
                    val ui = FragApModeChangeNetworkUI()
                    ui.currBLEDevice = currBLEDevice
                    (activity as LinkDeviceAddActivity).makeLinkWizardPageSwitch(ui, false)
                }
            }

            override fun onFailed(e: Throwable) {
                if (activity == null) return
                // On failure the button is restored so the user can open settings again.
                updateLoading(false)
                WAApplication.me.showProgDlg(activity, false, null)
                LogsUtil.e("DirectConnect", "$TAG:onFailed:wlanGetApListEx Failed: $e")
            }
        })
    }

    /**
     * 检测Ap list里是否已存在手机连接的WiFi
     */
    private fun hasLastConnectWiFi(aplist: List<ApScanItem>?): Boolean {
        // A null or empty list returns false without iterating.
        if (!aplist.isNullOrEmpty()) {
            for (item in aplist) {
                // Device SSIDs arrive hex-encoded; for example "4142" decodes to the bytes 0x41
                // 0x42 and then to "AB" before being compared.
                var str = ConvertUtils.hexString2Bytes(item.SSID).toString(Charsets.UTF_8)
                if (TextUtils.equals(str, originSSID)) {
                    // The first matching entry is kept in a static field for the password page,
                    // and the search stops.
                    LinkDeviceAddActivity.apScanItem = item
                    LogsUtil.d("DirectConnect", "$TAG:hasLastConnectWiFi:phoneSSID=$originSSID: exist in AP List")
                    return true
                }
            }
        }
        return false
    }

    override fun onClickNext() {
        super.onClickNext()
    }
}
