/*
 * Shows a pickable list of scanned networks reported by the connected device and passes the chosen
 * one to the next setup page. initView builds the views and starts loadAplist, which asks
 * DeviceSettingAction.requestDeviceAplist for the device's ApScanItem list. It retries failures,
 * fills the adapter and preselects the entry whose SSID matches the current one. The uihd handler
 * ends the pull-to-refresh spinner after each load. The continue button writes currSelectApItem
 * into the shared LinkDeviceAddActivity.apScanItem, which the next loadAplist reads back as its
 * preferred SSID.
 */
package com.zentalia.ap_setup

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.quavorio.bar.app.R
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.action.DeviceSettingAction
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.WAApplication
import com.galsaza.model.APViewModel
import com.galsaza.model.ApScanItem
import com.galsaza.utils.ByteIntConverter
import com.galsaza.utils.ViewUtil
import com.galsaza.utils.WiFiUtils
import com.galsaza.view.custom_view.RefreshLayout
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity

import java.util.ArrayList

class FragApModeChangeNetworkUI : FragApModeBaseUI() {
    private val TAG: String = "FragApModeChangeNetworkUI"
    private var cview: View? = null
    private var apViewModel: APViewModel? = null
    /**
     * Replaced wholesale by each successful load and handed to the adapter as its currList.
     */
    var wifiList: ArrayList<ApScanItem> = java.util.ArrayList()

    /**
     * The SSID used to preselect a list row, after the same convertHex2GBK conversion that
     * refreshWiFiList applies to scanned SSIDs, so the two compare like for like.
     */
    private var currSSID: String = ""
    /**
     * Used only as the Message.what code that tells uihd a load has finished.
     */
    private var FLASH_LIST_STATUS = 0
    var mAdapter: ApModeWiFiAdapter? = null
    var vRefreshListView: RefreshLayout? = null
    var pullRefresh = false
    /**
     * Counts consecutive load failures and is reset to 0 by any success.
     */
    private var failCount = 0
    /**
     * Set by an automatic SSID match or by a tap on a row; a failed match leaves the previous
     * value in place.
     */
    var currSelectApItem: ApScanItem? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the host activity, so other fragments of the same activity get this same
        // APViewModel instance.
        apViewModel = activity?.run {
            ViewModelProvider(this).get(APViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        cview = inflater.inflate(R.layout.frag_apmode_change_network_view, null)
        // initView must run before bindSlots, because bindSlots attaches listeners to the buttons
        // and to mAdapter, which initView creates.
        initView()
        bindSlots()
        initUtils()
        return cview
    }

    // 标签文字
    private var tv_label: TextView? = null

    // 连接按钮
    private var btnContinue: Button? = null

    // 其他网络按钮
    private var btnOtherNetwork: Button? = null
    private var listView: RecyclerView? = null
    override fun initView() {
        super.initView()
        // 标签文字
        tv_label = cview?.findViewById(R.id.tv_label)

        // 连接按钮
        btnContinue = cview?.findViewById(R.id.btn_connect)

        // 其他网络按钮
        btnOtherNetwork = cview?.findViewById(R.id.btn_change_network)
        listView = cview?.findViewById(R.id.vlist)
        vRefreshListView = cview?.findViewById(R.id.swipe_layout)
        mAdapter = ApModeWiFiAdapter()
        listView?.setAdapter(mAdapter)
        setHeaderTitle(cview, SkinResourcesUtils.getString("jbl_Set_up_Wi_Fi"))
        bindHeaderImageViewBtns(cview)
        btnOtherNetwork?.apply {
            setTypeface(FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_14))
            background = null
            text = SkinResourcesUtils.getString("other_network_2")
        }
        tv_label?.apply {
            text = SkinResourcesUtils.getString("jbl_Choose_your_Wi_Fi_Network_")
            setTypeface(FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular))
        }
        initWiFiList()
        // The first load shows a blocking progress dialog; pull-to-refresh reloads pass false and
        // rely on the swipe spinner instead.
        loadAplist(true)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Clears the pull flag and stops the spinner; every outcome of loadAplist that reaches the UI
     * ends by sending FLASH_LIST_STATUS here.
     */
    private var uihd: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == FLASH_LIST_STATUS) {
                pullRefresh = false
                vRefreshListView?.setRefreshing(false)
            }
        }
    }

    private fun loadAplist(firstLoading: Boolean) {
        if (firstLoading)
            WAApplication.me.showProgDlg(
                activity, true, SkinResourcesUtils.getString("adddevice_Loading____"), 15000
            )
        // Prefers the network chosen earlier in the wizard and falls back to the device's reported
        // essid when that is absent or empty.
        currSSID = if (LinkDeviceAddActivity.apScanItem != null) {
            LinkDeviceAddActivity.apScanItem.SSID
        } else
            ""
        currSSID = if (TextUtils.isEmpty(currSSID)) {
            WAApplication.me.deviceItem.devStatus.essid
        } else currSSID
        currSSID = ByteIntConverter.convertHex2GBK(currSSID)
        LogsUtil.i("DirectConnect", "$TAG getWiFiList++")
        DeviceSettingAction.requestDeviceAplist(
            WAApplication.me.deviceItem,
            object : DeviceSettingAction.IDeviceAplistRequest {
                override fun onFailed(e: Throwable?) {
                    LogsUtil.e("DirectConnect", "$TAG:onFailed:wlanGetApListEx Failed: $e")
                    if (activity == null) {
                        WAApplication.me.showProgDlg(activity, false, null)
                        return
                    }
                    // Allows four retries: failures seen with failCount 0, 1, 2 and 3 each trigger
                    // a reload, and the fifth consecutive failure (failCount 4) takes the else
                    // branch.
                    if (failCount <= 3) {
                        failCount++
                        try {
                            // Waits 2 s on the callback's thread before retrying.
                            Thread.sleep(2000)
                        } catch (e1: InterruptedException) {
                            e1.printStackTrace()
                        }
                        loadAplist(false)
                    } else {
                        WAApplication.me.showProgDlg(activity, false, null)
                        // Hides the list and stops the spinner on the handler's thread once
                        // retries are exhausted.
                        uihd.post {
                            setChooseEnable(false)
                            uihd.sendEmptyMessage(FLASH_LIST_STATUS)
                        }
                    }
                }

                override fun onSuccess(content: String?, apList: MutableList<ApScanItem>?) {
                    failCount = 0
                    if (activity == null) {
                        WAApplication.me.showProgDlg(activity, false, null)
                        return
                    }
                    // The list object from the callback becomes wifiList directly.
                    wifiList = apList as ArrayList<ApScanItem>
                    if (wifiList.size > 0) {
                        WAApplication.me.showProgDlg(activity, false, null)
                        refreshWiFiList()
                        uihd.sendEmptyMessage(FLASH_LIST_STATUS)
                    } else {
                        WAApplication.me.showProgDlg(activity, false, null)
                        uihd.sendEmptyMessage(FLASH_LIST_STATUS)
                        val wifiName = WiFiUtils.getSSID()
                        if (LinkDeviceAddActivity.STR_SSIDNAME != wifiName) {
                            var msg = ""
                            msg += SkinResourcesUtils.getString("adddevice_Please_reconnect") + " "
                            msg += "${LinkDeviceAddActivity.STR_SSIDNAME} "
                            msg += SkinResourcesUtils.getString("adddevice_to_continue_configure_process")
                            WAApplication.me.toastMessage(activity, true, msg)
                            uihd.sendEmptyMessage(FLASH_LIST_STATUS)
                        }
                    }
                }

            })
    }

    private fun setChooseEnable(enable: Boolean) {
        // INVISIBLE rather than GONE, so the list area keeps its space in the layout.
        vRefreshListView?.visibility = if (enable) View.VISIBLE else View.INVISIBLE
    }

    private fun refreshWiFiList() {
        if (wifiList.size > 0) {
            mAdapter?.currList = wifiList
            // Stops at the first scanned item whose unquoted, converted SSID equals the unquoted
            // currSSID. For example, a stored "Home" (with quotes) matches a scanned Home once
            // makeSSIDNoneQuoted has been applied to both.
            for (item in wifiList) {
                val wifiName = ByteIntConverter.convertHex2GBK(item.SSID)
                if (null != currSSID) {
                    val connSSID = currSSID
                    val connName = WAApplication.makeSSIDNoneQuoted(connSSID)
                    val scanName = WAApplication.makeSSIDNoneQuoted(wifiName)
                    if (connName == scanName) {
                        currSelectApItem = item
                        break
                    }
                } else {
                    currSelectApItem = null
                }
            }
            // Runs even when no item matched, so the new currList is always displayed.
            mAdapter?.notifyDataSetChanged()
        }
    }

    override fun bindSlots() {
        super.bindSlots()
        //连接按钮
        ViewUtil.setOnClickListener(
            btnContinue
        ) {
            val pwdui = FragAPModeInputPWDUI()
            pwdui.currBLEDevice = currBLEDevice
            // Writing the static apScanItem here also makes it the preferred SSID for any later
            // loadAplist.
            LinkDeviceAddActivity.apScanItem = currSelectApItem
            (activity as LinkDeviceAddActivity).makeLinkWizardPageSwitch(pwdui, false)
        }

        //其他网络按钮
        ViewUtil.setOnClickListener(
            btnOtherNetwork
        ) {
            val ui = FragApModeOtherNetworkUI()
            ui.currBLEDevice = currBLEDevice
            (activity as LinkDeviceAddActivity).makeLinkWizardPageSwitch(ui, true)
        }
        vRefreshListView?.setOnRefreshListener {
            pullRefresh = true
            // A pull reload runs 500 ms later, without the progress dialog and without resetting
            // failCount.
            uihd.postDelayed({ loadAplist(false) }, 500)
        }
        mAdapter?.setOnItemClickListener(object : ApModeWiFiAdapter.IOnItemClickListener {
            override fun onItemClicked(pos: Int, item: ApScanItem) {
                currSelectApItem = item
                // The highlight update is posted to uihd, while the selected item is stored
                // immediately.
                uihd.post {
                    mAdapter?.apply {
                        selectPos = pos
                        notifyDataSetChanged()
                    }
                }
            }

        })
    }

    override fun initUtils() {
        super.initUtils()
        updateTheme()
        updateFragmentBG(cview)
        updateContainerBG(cview)
    }

    private fun updateTheme() {
        // Applies the default bold font to both buttons. This replaces the Poppins typeface that
        // initView set on btnOtherNetwork, because initUtils runs after initView.
        btnContinue?.apply {
            setTypeface(Typeface.DEFAULT_BOLD)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_14))
        }
        btnOtherNetwork?.apply {
            background = null
            setTypeface(Typeface.DEFAULT_BOLD)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_14))
        }
    }

    override fun onClickNext() {
        super.onClickNext()
    }

    private fun initWiFiList() {}
}
