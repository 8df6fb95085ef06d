/*
 * Shows the Alexa devices as one list, split into enabled and available sections, and runs the
 * login and sign-out flows from it. initView builds the section list from
 * AmazonAlexaLoginStatusUtil, and bindSlots sends a tapped row to either a login dialog or a
 * sign-out dialog. All dialogs share the single extDlg slot and are filled by updateDlgViews
 * according to a type code. Signing out sends a CBL logout request, then polls the CBL status;
 * once the device reports a cbl-code, the row moves from the login list to the no-login list and
 * the section list is rebuilt.
 */
package com.galsaza.view.pagesmsccontent.menu_settings.jblone

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quavorio.bar.app.R
import com.quavorio.widget.CollapsingToolBar
import com.rxjava.rxlife.life
import com.rxjava.rxlife.lifeOnMain
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.WAApplication
import com.galsaza.model.ContentSettingItemEvent
import com.galsaza.model.DataFragInfo
import com.galsaza.model.albuminfo.AlbumMetadataUpdater
import com.galsaza.service.WAUpnpDeviceManager
import com.galsaza.utils.NavigationBarColorHelper
import com.galsaza.utils.ViewUtil
import com.galsaza.utils.cloudRequest.rxhttp.ApiRequest
import com.galsaza.view.dlg.ExtendDialogNew
import com.galsaza.view.pagesmsccontent.FragTabBackBase
import com.galsaza.view.pagesmsccontent.FragTabUtils
import com.galsaza.view.pagesmsccontent.menu_settings.AlexaLoginWebViewFragment
import com.galsaza.view.pagesmsccontent.menu_settings.ContentSettingItem
import com.galsaza.view.pagesmsccontent.menu_settings.SETTING_ITEM_TYPE

import config.GlobalUIConfig

import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

/**
 * The fragment's state is the section list, joinDevList, and the one dialog currently held in
 * extDlg. onCreateView sets up the views before any click or network callback can use them.
 */
class FragAlexaManageDevice : FragTabBackBase() {
    var cview: View? = null
    var dataInfo: DataFragInfo? = null
    var mAdapter: AlexaManageDeviceAdapter? = null
    var collapsingToolBar: CollapsingToolBar? = null
    var recyclerView: RecyclerView? = null

    var headerView: View? = null
    var tv_label_1: TextView? = null

    /**
     * The only open dialog. Each show method builds a new one only while this is null, and
     * dismissDlg clears it so the next show builds with the new row.
     */
    var extDlg: ExtendDialogNew? = null

    /**
     * Holds the whole CBL status message once it contains "cbl-code". It is null or empty while
     * polling should go on.
     */
    var url: String? = null

    /**
     * Holds the status-polling subscription so that a successful poll can stop the remaining ticks
     * by clearing it.
     */
    private val mCBLDisposable = CompositeDisposable()
    /**
     * Holds the two rows of the type-1 edit dialog, built by initAlexaSettingList: OPTION_1 for
     * language and OPTION_2 for sign-out.
     */
    private val alexaSettingList: ArrayList<ContentSettingItem> = ArrayList()
    /**
     * Holds the rows shown in the main list: section headers followed by device rows. sortItems
     * rebuilds it.
     */
    private val joinDevList: ArrayList<ContentSettingItem> = ArrayList()
    private var vback: Button? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        cview = inflater.inflate(R.layout.fragment_chromecast_built_in_manage_device, null)
        // initView must run before bindSlots. bindSlots sets the click listener on mAdapter
        // through a safe call, so with mAdapter still null the listener would be silently skipped.
        initView()
        bindSlots()
        initUtils()
        return cview
    }

    override fun onResume() {
        super.onResume()
        activity?.let { NavigationBarColorHelper.setNavigationBarColor(it) }
    }

    override fun initView() {
        super.initView()
        collapsingToolBar = cview?.findViewById(R.id.collapsing_toolbar)
        collapsingToolBar?.setTitleText(SkinResourcesUtils.getString("jbl_Manage_Device"))
        collapsingToolBar?.setNavigationListener(object : CollapsingToolBar.NavigationListener {
            override fun onNext() {

            }

            override fun onBack() {
                this@FragAlexaManageDevice.onBackKeyDown()
            }
        })

        recyclerView = cview?.findViewById(R.id.recycle_view)
        headerView = cview?.findViewById(R.id.vheader)
        tv_label_1 = cview?.findViewById(R.id.tv_label_1)
        vback = cview?.findViewById(R.id.vback)

        tv_label_1?.let {
            it.text = SkinResourcesUtils.getString("jbl_Manage_Device")
            it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_extrabold)
        }

        // The adapter is created only when the fragment is attached to an activity. Otherwise
        // mAdapter stays null and the list shows nothing.
        mAdapter = activity?.let { AlexaManageDeviceAdapter(it) }
        initAlexaSettingList()
        sortItems()
        mAdapter?.currList = joinDevList
        recyclerView?.setAdapter(mAdapter)
    }

    /**
     * Clears the list before adding, so repeated calls always leave exactly the two edit-dialog
     * rows.
     */
    private fun initAlexaSettingList() {
        alexaSettingList.clear()

        // 语言
        val status1 = AlexaStatusItem()
        status1.title = SkinResourcesUtils.getString("alexa_Choose_Alexa_Language")
        status1.item_type = SETTING_ITEM_TYPE.OPTION_1
        status1.bvisibleMore = true
        status1.icon_more_name = "component_svg_icon_arrow_forward_square"
        alexaSettingList.add(status1)

        // logout
        val status2 = AlexaStatusItem()
        status2.title = SkinResourcesUtils.getString("jbl_Sign_out_Alexa")
        status2.item_type = SETTING_ITEM_TYPE.OPTION_2
        status2.bvisibleMore = true
        status2.icon_more_name = "jbl_icon_alexa_logout"
        alexaSettingList.add(status2)
    }

    /**
     * Rebuilds joinDevList in place. A section is added only when its source list is non-empty,
     * and each section is a header row followed by its devices. For example, 2 logged-in and 1
     * logged-out device give 5 rows: the Enabled header, L1, L2, the Available header and N1. With
     * both lists empty, the list is empty.
     */
    private fun sortItems() {
        joinDevList.clear()

        // 如果是已经login list
        if (AmazonAlexaLoginStatusUtil.getLoginList().size > 0) {
            val loginItem = getGroupItems(true)
            joinDevList.add(loginItem)
            joinDevList.addAll(AmazonAlexaLoginStatusUtil.getLoginList())
        }

        // 如果是没有login list
        if (AmazonAlexaLoginStatusUtil.getNoLoginList().size > 0) {
            val loginItem = getGroupItems(false)
            joinDevList.add(loginItem)
            joinDevList.addAll(AmazonAlexaLoginStatusUtil.getNoLoginList())
        }
    }

    /**
     * Builds a section header row. Its item_type is NONE, which keeps it apart from the OPTION_1
     * and OPTION_2 device rows, and its strBGName is empty. The login flag only chooses between
     * the "Enabled devices" and "Available devices" titles.
     */
    private fun getGroupItems(login: Boolean): ContentSettingItem {
        if (login) {
            val loginItem = ContentSettingItem()
            loginItem.title = SkinResourcesUtils.getString("jbl_Enabled_devices")
            loginItem.item_type = SETTING_ITEM_TYPE.NONE
            loginItem.strBGName = ""
            return loginItem
        } else {
            val noLoginItem = ContentSettingItem()
            noLoginItem.title = SkinResourcesUtils.getString("jbl_Available_devices")
            noLoginItem.item_type = SETTING_ITEM_TYPE.NONE
            noLoginItem.strBGName = ""
            return noLoginItem
        }
    }

    override fun bindSlots() {
        super.bindSlots()
        vback?.setOnClickListener {
            this.onBackKeyDown()
        }

        // Dispatch depends only on item_type. OPTION_1 rows, which are treated as signed in, open
        // the sign-out dialog. Every other type opens the login dialog, including the OPTION_2
        // type that checkLogoutStatus gives a row after sign-out.
        mAdapter?.setOnItemClickListener(object : AlexaManageDeviceAdapter.IOnItemClickListener {
            override fun onItemClicked(position: Int, item: ContentSettingItem) {
                if (item.item_type == SETTING_ITEM_TYPE.OPTION_1) {
                    showAlexaLogoutDlg(item)
                } else {
                    // 如果是没login Alexa即弹出开始login对话框
                    showAlexaLoginDlg(item)
                }
            }
        })
    }

    /**
     * Builds the type-1 edit dialog from R.layout.dlg_alexa_device_setting. Dismissing it or any
     * key event through the dialog interface calls dismissDlg, which also frees the extDlg slot.
     */
    private fun showAlexaSettingDlg(rootItem: ContentSettingItem) {
        if (extDlg == null) {
            extDlg =
                ExtendDialogNew(activity).build(R.layout.dlg_alexa_device_setting).setCancelable(true)
                    .setCanceledOnTouchOutside(false).setCustomReloadData(
                        object : ExtendDialogNew.ExtendDialogInterface {
                            override fun updateView(view: View?) {
                                updateDlgViews(1, view, rootItem)
                            }

                            override fun onDismissDlg() {
                                dismissDlg()
                            }

                            override fun onKeyListener(type: Int, keyCode: Int, event: KeyEvent?) {
                                dismissDlg()
                            }

                        }
                    )
        }
        extDlg?.show()
    }

    /**
     * Builds the type-2 login dialog for the tapped row. Like the other dialogs, it is reused as
     * is when extDlg is already set.
     */
    private fun showAlexaLoginDlg(rootItem: ContentSettingItem) {
        if (extDlg == null) {
            extDlg =
                ExtendDialogNew(activity).build(R.layout.dlg_alexa_status).setCancelable(true)
                    .setCanceledOnTouchOutside(false).setCustomReloadData(
                        object : ExtendDialogNew.ExtendDialogInterface {
                            override fun updateView(view: View?) {
                                updateDlgViews(2, view, rootItem)
                            }

                            override fun onDismissDlg() {
                                dismissDlg()
                            }

                            override fun onKeyListener(type: Int, keyCode: Int, event: KeyEvent?) {
                                dismissDlg()
                            }

                        }
                    )
        }
        extDlg?.show()
    }

    /**
     * Fills a dialog's views by type: 1 is the settings edit, 2 is login and 3 is sign-out. Any
     * other value leaves the title empty and wires no type-specific views.
     */
    internal fun updateDlgViews(dlg_type: Int, view: View?, rootItem: ContentSettingItem) {
        var tv_title = view?.findViewById<TextView>(R.id.tv_title)
        // Layouts name their title view differently, so the method falls back to R.id.ble_title
        // when R.id.tv_title is absent.
        if (tv_title == null) {
            tv_title = view?.findViewById<TextView>(R.id.ble_title)
        }
        if (tv_title != null) {
            tv_title.text = when (dlg_type) {
                1 -> SkinResourcesUtils.getString("jbl_Edit")
                2 -> SkinResourcesUtils.getString("jbl_Amazon_Alexa")
                3 -> SkinResourcesUtils.getString("jbl_Would_you_like_to_Sign_Out_")
                else -> ""
            }
            tv_title.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold)
            tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_16))
        }
        // Every dialog type closes through iv_close. Type 3 then hides it again further down.
        val iv_back = view?.findViewById<ImageView>(R.id.iv_close)
        iv_back?.setOnClickListener { dismissDlg() }

        when (dlg_type) {
            1 -> {
                // Alexa 设置弹出框
                val recyclerView = view?.findViewById<RecyclerView>(R.id.recycle_view)
                // The edit dialog gets its own adapter over alexaSettingList. The OPTION_1 and
                // OPTION_2 types here mean language and sign-out, not the device-row meanings used
                // in bindSlots.
                var adapter = activity?.let { AlexaSettingEditAdapter(it) }
                adapter?.currList = alexaSettingList
                recyclerView?.setAdapter(adapter)
                adapter?.setOnItemClickListener(object : AlexaSettingEditAdapter.IOnItemClickListener {
                    override fun onItemClicked(position: Int, item: ContentSettingItem?) {
                        dismissDlg()
                        // The dialog is dismissed first, and the follow-up work (navigation or a
                        // new dialog) is posted through uihd. For sign-out this matters:
                        // dismissDlg has already cleared extDlg, so showAlexaLogoutDlg builds a
                        // new dialog instead of reusing the edit one.
                        uihd.post {
                            if (item?.item_type == SETTING_ITEM_TYPE.OPTION_1) {
                                // 选择language
                                val bridgeDevice = WAUpnpDeviceManager.me().getDeviceItemByuuid(rootItem.uuid)
                                dataInfo?.let { it.deviceItem = bridgeDevice }
                                val objFrag = VoiceLanguageSettingFragment()
                                objFrag.dataInfo = dataInfo
                                objFrag.bSettingLanguageType = 1
                                dataInfo?.let {
                                    FragTabUtils.replaceFrag(activity, it.frameId, objFrag, true)
                                }
                            } else {
                                // sign out
                                showAlexaLogoutDlg(rootItem)
                            }
                        }
                    }
                })
            }

            2 -> {
                // alexa 登陆弹出框
                // 文案
                val tvInfo = view?.findViewById<TextView>(R.id.tv_info1)
                tvInfo?.let {
                    it.text = SkinResourcesUtils.getString("jbl_Login_your_Alexa_account_to_start_using_Alexa_MRM_")
                    it.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        WAApplication.mResources.getDimension(R.dimen.font_16)
                    )
                    it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold)
                }


                // logo
                val imgLogo = view?.findViewById<ImageView>(R.id.img_logo)
                imgLogo?.let {
                    it.setImageDrawable(SkinResourcesUtils.getDrawable("jbl_one_amazon_alexa_logo"))
                }

                // 按钮
                val btnOk = view?.findViewById<Button>(R.id.btn_ok)
                btnOk?.let {
                    it.setText(SkinResourcesUtils.getString("jbl_LOGIN_ALEXA"))
                    val dra = SkinResourcesUtils.getTintDrawable(
                        "btn_background_bg_s1",
                        GlobalUIConfig.color_btn_normal,
                        "btn_background_bg_s1",
                        GlobalUIConfig.color_btn_press
                    )

                    it.setTypeface(FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold))
                    it.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_14)
                    )
                    it.setBackground(dra)
                    // Login dismisses the dialog, resolves the row's device into dataInfo the same
                    // way as the language branch, and then adds AlexaLoginWebViewFragment to the
                    // frame in dataInfo.frameId.
                    it.setOnClickListener {
                        dismissDlg()
                        uihd.post {
                            // 跳到登陆页面
                            var bridgeDevice = WAUpnpDeviceManager.me().getDeviceItemByuuid(rootItem.uuid)
                            dataInfo?.deviceItem = bridgeDevice
                            val objFrag = AlexaLoginWebViewFragment()
                            objFrag.dataInfo = dataInfo
                            dataInfo?.let {
                                FragTabUtils.addFrag(activity, it.frameId, objFrag, false)
                            }
                        }
                    }
                }
            }

            3 -> {
                // alexa 登出账号弹出框
                val restartBtn = view?.findViewById<Button>(R.id.btn_restore)
                val cancelBtn = view?.findViewById<Button>(R.id.btn_cancel)
                val vback = view?.findViewById<ImageView>(R.id.iv_back)

                // 点击log out
                restartBtn?.let {
                    it.setTypeface(FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold))
                    it.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_14))
                    it.text = SkinResourcesUtils.getString("jbl_SIGN_OUT")
                    it.setBackground(
                        SkinResourcesUtils.getTintListDrawable(
                            "btn_background_bg_s1",
                            GlobalUIConfig.color_btn_normal,
                            GlobalUIConfig.color_btn_press
                        )
                    )
                }

                cancelBtn?.let {
                    it.setTypeface(FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold))
                    it.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_14))
                    it.text = SkinResourcesUtils.getString("jbl_CANCEL")
                }

                // The sign-out dialog can close only through its two buttons, because both back
                // and close icons are hidden.
                vback?.setVisibility(View.GONE)
                iv_back?.setVisibility(View.GONE)

                ViewUtil.setViewAlphaClickListener(cancelBtn)
                ViewUtil.setViewAlphaClickListener(restartBtn)

                cancelBtn?.setOnClickListener { dismissDlg() }
                // The dialog is dismissed before logout starts. logout then shows its own progress
                // dialog until the request and polling finish.
                restartBtn?.setOnClickListener {
                    dismissDlg()
                    logout(rootItem)
                }
            }
        }
    }

    /**
     * The progress dialog goes through the application-wide WAApplication.me.showProgDlg, so the
     * same call both shows it and hides it.
     */
    private fun showLoading(isShowLoading : Boolean) {
        WAApplication.me.showProgDlg(activity, isShowLoading, "")
    }

    /**
     * Resolves the row's device by uuid, stores it in dataInfo and sends the CBL logout to that
     * device's IP. A value of "0" starts status polling. Any other value, or an error, hides the
     * loading dialog and leaves the lists unchanged.
     */
    private fun logout(rootItem: ContentSettingItem) {
        showLoading(true)
        val bridgeDevice = WAUpnpDeviceManager.me().getDeviceItemByuuid(rootItem.uuid)
        dataInfo?.deviceItem = bridgeDevice
        // If dataInfo, its device or the device IP is null, no request is sent and the trailing
        // elvis hides the loading dialog that was just shown.
        dataInfo?.deviceItem?.IP?.let { ip ->
            ApiRequest.getCBLLogout(ip).lifeOnMain(this).subscribe({
                LogsUtil.i("AMAZON-ALEXA", "logout status ${it.value}")
                if (it.value == "0") {
                    checkLogoutStatus(rootItem)
                } else {
                    updateLogoutStatus(false)
                }
            }, {
                LogsUtil.i("AMAZON-ALEXA", "logout status failed. ${it?.localizedMessage}")
                updateLogoutStatus(false)
            })
        } ?: showLoading(false)
    }

    /**
     * Re-sorts and refreshes through uihd because it is reached from the polling callbacks, and
     * the interval emits on Schedulers.io().
     */
    private fun updateList() {
        uihd.post {
            sortItems()
            mAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Always hides the loading dialog. Only on success does it also notify AlbumMetadataUpdater.
     */
    fun updateLogoutStatus(logoutStatus: Boolean) {
        showLoading(false)
        if (logoutStatus) {
            AlbumMetadataUpdater.me().notifyAlarmContextChanged("")
        }
    }

    // Polls the CBL status six times, every five seconds, until the device reports a cbl-code
    private fun checkLogoutStatus(rootItem: ContentSettingItem) {
        // intervalRange(0, 6, 0, 5, SECONDS) emits indexes 0 to 5 at 0, 5, 10, 15, 20 and 25
        // seconds, with one status request per tick. If no cbl-code is seen, doOnComplete hides
        // the loading dialog after the sixth tick. If one is seen at, say, index 2 (10 s),
        // clearing mCBLDisposable stops the interval, so ticks 3 to 5 and the completion handler
        // never run.
        mCBLDisposable.add(Flowable.intervalRange(0, 6, 0, 5, TimeUnit.SECONDS, Schedulers.io())
            .doOnComplete {
                updateLogoutStatus(false)
            }.life(this)
            .subscribe { index ->
                dataInfo?.deviceItem?.IP?.let { it1 ->
                    ApiRequest.getCBLStatus(it1).life(this).subscribe({
                        LogsUtil.d("AMAZON-ALEXA", "getCBLCode$index status:${it}")
                        // Keeps the message only when it contains "cbl-code". A null message or
                        // one without the marker leaves url null, so this tick changes nothing.
                        url = it.msg?.contains("cbl-code")?.let { bl ->
                            if (bl) {
                                it.msg
                            } else {
                                null
                            }
                        }
                        if (!TextUtils.isEmpty(url)) {
                            updateLogoutStatus(true)
                            rootItem.sub_desc = SkinResourcesUtils.getString("jbl_Enable")
                            rootItem.item_type = SETTING_ITEM_TYPE.OPTION_2
                            // Moves the row to the no-login side and retypes it as OPTION_2, so
                            // the next sortItems shows it under "Available devices" and tapping it
                            // opens the login dialog.
                            AmazonAlexaLoginStatusUtil.addNoLoginItem(rootItem)
                            AmazonAlexaLoginStatusUtil.removeLoginItem(rootItem)
                            updateList()
                            mCBLDisposable.clear()
                        }
                    }, {
                        // A failed status request hides the loading dialog, but the interval keeps
                        // going, so later ticks still query the device.
                        updateLogoutStatus(false)
                    })
                }
            })
    }

    /**
     * Builds the type-3 sign-out dialog for the given row. Its updateView passes rootItem through
     * unchanged to updateDlgViews.
     */
    private fun showAlexaLogoutDlg(rootItem: ContentSettingItem) {
        if (extDlg == null) {
            extDlg =
                ExtendDialogNew(activity).build(R.layout.dlg_alexa_device_logout)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(false).setCustomReloadData(
                        object : ExtendDialogNew.ExtendDialogInterface {
                            override fun updateView(rootView: View) {
                                rootItem.let {
                                    updateDlgViews(3, rootView, it)
                                }
                            }

                            override fun onDismissDlg() {
                                dismissDlg()
                            }

                            override fun onKeyListener(type: Int, keyCode: Int, event: KeyEvent?) {
                                dismissDlg()
                            }
                        }
                    )
        }
        extDlg?.show()
    }

    /**
     * Returns without changes when the root, the container or its background is null. The three
     * gradient stops use the same color, which gives a solid fill.
     */
    fun updateDlgContainerBG(root_v: View?) {
        if (root_v == null) return
        val container = root_v.findViewById<RelativeLayout>(R.id.container) ?: return
        val bg: GradientDrawable = container.background as GradientDrawable?
            ?: return
        val colors = intArrayOf(
            GlobalUIConfig.dlg_ble_bg_start_color,
            GlobalUIConfig.dlg_ble_bg_start_color,
            GlobalUIConfig.dlg_ble_bg_start_color
        )
        bg.colors = colors // RGB颜色
        val dimen = WAApplication.mResources.getDimension(R.dimen.width_15)
        // GradientDrawable reads cornerRadii as four (x, y) pairs: top-left, top-right,
        // bottom-right, bottom-left. Only the two top corners get the width_15 radius; the bottom
        // corners stay square.
        bg.cornerRadii = floatArrayOf(dimen, dimen, dimen, dimen, 0f, 0f, 0f, 0f)
        container.background = bg
    }

    /**
     * Dismisses the current dialog and frees the extDlg slot, so the next show call builds a
     * dialog for the new row.
     */
    internal fun dismissDlg() {
        extDlg?.dismissDlg()
        extDlg = null
    }

    override fun initUtils() {
        super.initUtils()
    }

    override fun onBackKeyDown() {
        super.onBackKeyDown()
        // Subscribers to ContentSettingItemEvent are notified before this fragment pops off the
        // back stack.
        EventBus.getDefault().post(ContentSettingItemEvent())
        FragTabUtils.popBack(activity)
    }
}
