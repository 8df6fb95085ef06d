/*
 * Shows the Wi‑Fi access points that a BLE device reports, lets the user pick one, and passes it
 * to a password page in the setup wizard. onCreateView inflates the layout, then initView binds
 * views and starts the first scan, bindSlots attaches click and pull-to-refresh handlers, and
 * initUtils applies fonts and backgrounds. Scan results reach lpbleapListListener, which stores
 * them in wifiList, preselects the entry matching currSSID and sends messages to the main-thread
 * handler uihd to stop the spinner and hide the progress dialog. Every route forward except "other
 * network" ends in toWifiPasswordPage, which hands currSelectApItem to FragBLEInputPWD.
 */
package com.zentalia.ble

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quavorio.bar.app.R
import com.quavorio.ble.HBBLEManagerCompat
import com.raltator.ble.listener.HBBLEAPListListener
import com.raltator.ble.model.HBApItem
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.WAApplication
import com.galsaza.utils.ByteIntConverter
import com.galsaza.utils.FragmentHelper
import com.galsaza.utils.ViewUtil
import com.galsaza.view.custom_view.RefreshLayout
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity

class FragBLEChangeNetwork : FragBLEBase() {
    private val TAG = "FragBLEChangeNetwork"
    private var cview: View? = null
    private var tv_label: TextView? = null
    private var ivClose: ImageView? = null
    private var ivBack: ImageView? = null
    private var btnContinue: Button? = null
    private var btnOtherNetwork: Button? = null
    private var tvOtherNetwork: TextView? = null
    private var listView: RecyclerView? = null
    var mAdapter: BLEChangeNetworkAdapter? = null
    private var vRefreshListView: RefreshLayout? = null
    private var pullRefresh = false
    private var wifiList = ArrayList<HBApItem>()
    private var currSSID = ""

    /**
     * Null or empty input is ignored, so an earlier value stays. The value only affects
     * preselection if it is set before a successful scan reaches refreshWiFiList.
     */
    fun setCurrSSID(currSSID: String?) {
        if (!TextUtils.isEmpty(currSSID)
        )
            this.currSSID = currSSID!!
    }

    /**
     * Message codes read by uihd. Code 0 ends the pull-to-refresh spinner and code 1 hides the
     * progress dialog.
     */
    private var FLASH_LIST_STATUS = 0
    private val LOADING_DLG_STATUS_CLOSE = 1
    private val REFRESH_LIST = 2
    /**
     * Counts consecutive failed scan requests for the retry rule in onFailed.
     */
    private var failCount = 0
    /**
     * The access point handed to the password page. It is set by an SSID match after a scan or by
     * a tap, and it can still be null when neither has happened.
     */
    private var currSelectApItem: HBApItem? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LogsUtil.i(
            "UI", "page=" + javaClass.simpleName + ":onCreate"
        )
        cview = inflater.inflate(R.layout.ble_change_network_view, null)
        // initView must run before bindSlots, because initView creates mAdapter and bindSlots
        // registers the row click listener on it.
        initView()
        bindSlots()
        initUtils()
        return cview
    }

    override fun initView() {
        super.initView()
        tv_label = cview?.findViewById(R.id.tv_label)
        btnContinue = cview?.findViewById(R.id.btn_connect)
        btnOtherNetwork = cview?.findViewById(R.id.btn_change_network)
        tvOtherNetwork = cview?.findViewById(R.id.tv_other_network)
        listView = cview?.findViewById(R.id.vlist)
        vRefreshListView = cview?.findViewById(R.id.swipe_layout)
        ivClose = cview?.findViewById(R.id.iv_close)
        ivBack = cview?.findViewById(R.id.iv_back)
        mAdapter = BLEChangeNetworkAdapter()
        listView?.adapter = mAdapter
        // The close icon goes through onClickNext, which here only calls the base class.
        ivClose?.let {
            it.setOnClickListener {
                onClickNext()
            }
        }
        btnOtherNetwork?.let {
            it.setTypeface(FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold))
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_14))
            it.background = null
            it.text = SkinResourcesUtils.getString("other_network_2")
        }
        tv_label?.let {
            it.text = SkinResourcesUtils.getString("jbl_Choose_your_Wi_Fi_Network_")
            it.setTypeface(FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold))
        }
        initWiFiList()
        // The scan starts as soon as the views are bound, and passing true opens the loading
        // dialog first.
        loadAplist(true)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Work sent or posted here runs on the main looper, so view changes triggered from the scan
     * callbacks happen on the UI thread.
     */
    var uihd: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                FLASH_LIST_STATUS -> {
                    pullRefresh = false
                    vRefreshListView?.isRefreshing = false
                }
                LOADING_DLG_STATUS_CLOSE -> {
                    // Skips the dialog call once the fragment has no activity.
                    if (activity == null) return
                    WAApplication.me.showProgDlg(activity, false, null)
                }
                REFRESH_LIST -> {
                    listView!!.adapter = mAdapter
                }
            }
        }
    }

    private var lpbleapListListener: HBBLEAPListListener = object : HBBLEAPListListener {
        // wifiList is replaced only for a non-empty result, so an empty or null list leaves the
        // previous entries on screen. The dialog is hidden both directly and again through the
        // code 1 message.
        override fun onSuccess(apList: List<HBApItem?>?) {
            failCount = 0
            LogsUtil.i("BLE-SETUP", "$TAG getWiFiList success size=${apList?.size.toString()}")
            WAApplication.me.showProgDlg(activity, false, null)
            uihd.sendEmptyMessage(FLASH_LIST_STATUS)
            uihd.sendEmptyMessage(LOADING_DLG_STATUS_CLOSE)
            apList?.let {
                if (it.isNotEmpty()) {
                    wifiList = it as ArrayList<HBApItem>
                    refreshWiFiList()
                }
            }
        }

        override fun onFailed(e: Exception) {
            // Retries while failCount is 0 through 3, so at most four extra requests follow the
            // first; a success or the last failure resets the count.
            if (failCount <= 3) {
                failCount++
                try {
                    // Blocks the calling thread for 2 seconds before each retry. With four
                    // retries, up to 8 seconds of sleeping pass before the final failure branch
                    // runs.
                    Thread.sleep(2000)
                } catch (ex: InterruptedException) {
                    ex.printStackTrace()
                }
                // Retries pass false, so no new loading dialog is opened.
                loadAplist(false)
            } else {
                LogsUtil.i("BLE-SETUP", "$TAG getWiFiList failed")
                failCount = 0
                // After the last failure the list is left unchanged; only the spinner and the
                // dialog are cleared.
                uihd.sendEmptyMessage(FLASH_LIST_STATUS)
                WAApplication.me.showProgDlg(activity, false, null)
            }
        }

    }

    private fun loadAplist(firstLoading: Boolean) {
        if (firstLoading) {
            WAApplication.me.showProgDlg(activity, true, SkinResourcesUtils.getString("adddevice_Loading____"), 15000)
        }
        LogsUtil.i("BLE-SETUP", "$TAG getWiFiList++")
        HBBLEManagerCompat.getInstance().getWLANList(currBLEDevice, lpbleapListListener)
    }

    /**
     * Both sides are decoded with convertHex2GBK and stripped of quotes before comparing. The
     * first matching entry becomes currSelectApItem and the loop stops. For example, if the third
     * of five entries matches, the loop ends at index 2. If nothing matches, currSelectApItem
     * keeps whatever it held before.
     */
    private fun refreshWiFiList() {
        if (wifiList.size <= 0) return
        // The adapter is given the same list object that wifiList refers to.
        mAdapter?.currList = wifiList
        val len = wifiList.size
        for (i in 0 until len) {
            val apItem: HBApItem = wifiList[i]

            val ssid = ByteIntConverter.convertHex2GBK(apItem.getSsid())
            if (currSSID != null) {
                if (WAApplication.makeSSIDNoneQuoted(ByteIntConverter.convertHex2GBK(currSSID)) == WAApplication.makeSSIDNoneQuoted(ssid)) {
                    currSelectApItem = apItem
                    break
                }
            } else {
                currSelectApItem = null
            }

        }
        // This redraws the rows, but the adapter's selectPos is not changed here; it changes only
        // when a row is tapped.
        mAdapter?.notifyDataSetChanged()
    }

    override fun bindSlots() {
        super.bindSlots()
        ViewUtil.setViewAlphaClickListener(ivBack)
        ivBack?.let {
            it.setOnClickListener {
                // The back icon and Continue both open the password page with the current
                // selection, which may be null.
                this@FragBLEChangeNetwork.toWifiPasswordPage()
            }
        }

        ViewUtil.setViewAlphaClickListener(btnContinue)
        btnContinue?.let {
            it.setOnClickListener {
                this@FragBLEChangeNetwork.toWifiPasswordPage()
            }
        }

        ViewUtil.setViewAlphaClickListener(btnOtherNetwork)
        btnOtherNetwork?.let {
            it.setOnClickListener {
                // Passes the same BLE device on. The cast requires the host activity to be
                // LinkDeviceAddActivity, and this switch passes true where toWifiPasswordPage
                // passes false.
                val network: FragBLEOtherNetwork = FragBLEOtherNetwork()
                val device = currBLEDevice
                device?.let {
                    network.currBLEDevice = device
                }
                (activity as LinkDeviceAddActivity).makeLinkWizardPageSwitch(network, true)
            }
        }

        ViewUtil.setViewAlphaClickListener(tvOtherNetwork)
        tvOtherNetwork?.let {
            it.setOnClickListener {
                // Same action as the Other network button.
                val network: FragBLEOtherNetwork = FragBLEOtherNetwork()
                val device = currBLEDevice
                device?.let {
                    network.currBLEDevice = device
                }
                (activity as LinkDeviceAddActivity).makeLinkWizardPageSwitch(network, true)
            }
        }

        vRefreshListView?.let {
            it.setOnRefreshListener {
                // pullRefresh is cleared again by the code 0 message. The rescan starts after 500
                // ms without the loading dialog.
                pullRefresh = true
                uihd.postDelayed({ loadAplist(false) }, 500)
            }
        }
        mAdapter?.setOnItemClickListener(object :BLEChangeNetworkAdapter.IOnItemClickListener{

            override fun onItemClicked(pos: Int, item: HBApItem) {
                // The selection is stored at once. The highlight update is posted first and the
                // password page follows 500 ms later, so the highlight is applied before the page
                // switches.
                currSelectApItem = item
                uihd?.post {
                    mAdapter?.let {
                        it.selectPos = pos
                        it.notifyDataSetChanged()
                    }
                }
                uihd.postDelayed({
                    toWifiPasswordPage()
                }, 500)
            }

        })
    }

    private fun toWifiPasswordPage() {
        // This page is popped before the password fragment is built and shown.
        FragmentHelper.popBack(activity)
        val pwdFragment = FragBLEInputPWD()
        val device = currBLEDevice
        device?.let {
            pwdFragment.currBLEDevice = device
        }
        // currSelectApItem is passed as it is, including null when no SSID matched and nothing was
        // tapped.
        pwdFragment.setCurrApItem(currSelectApItem)
        pwdFragment.setIsNetWorkChanged(true)
        activity?.let {
            (it as LinkDeviceAddActivity).makeLinkWizardPageSwitch(pwdFragment, false)
        }
    }

    /**
     * Runs after bindSlots. It restyles Continue and repeats the Other network font and size
     * already set in initView.
     */
    override fun initUtils() {
        super.initUtils()
        updateTheme()
        updateFragmentBG(cview)
        updateContainerBG(cview)
    }

    private fun updateTheme(){
        btnContinue?.let {
            it.setTypeface(FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold))
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_14))
            it.text = SkinResourcesUtils.getString("jbl_CONTINUE")
        }
        btnOtherNetwork?.let {
            it.background = null
            it.setTypeface(FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold))
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_14))
        }
    }

    override fun onClickNext() {
        super.onClickNext()
    }

    private fun initWiFiList() {
    }
}
