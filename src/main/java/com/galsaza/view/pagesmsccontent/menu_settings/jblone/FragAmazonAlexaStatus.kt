/*
 * Shows the Alexa status of one device: a fixed list of help rows, a network query of the device's
 * login state, and then one of three outcomes: reveal the list, push a web login page, or show a
 * login dialog. onCreateView runs initView, bindSlots, initUtils and requestStatus in that order.
 * Query results go into the shared AmazonAlexaLoginStatusUtil lists, and showSearchingResult reads
 * those lists to pick the outcome. One extDlg field holds whichever dialog is open, login or
 * sign-out. Login changes come back as EventBus events, registered in onResume and removed in
 * onDestroy.
 */
package com.galsaza.view.pagesmsccontent.menu_settings.jblone

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quavorio.bar.app.R
import com.quavorio.bean.AuthDevice
import com.quavorio.bean.CommonEvent
import com.quavorio.hkone.DeviceImageUtil
import com.quavorio.hkone.ScreenUtil
import com.quavorio.widget.CollapsingToolBar
import com.quavorio.widget.DotLoadingImageView
import com.rxjava.rxlife.lifeOnMain
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.ApplicationViewModel
import com.galsaza.app.WAApplication
import com.galsaza.model.DataFragInfo
import com.galsaza.model.DeviceItem
import com.galsaza.utils.NavigationBarColorHelper
import com.galsaza.utils.ViewUtil
import com.galsaza.utils.cloudRequest.rxhttp.ApiRequest
import com.galsaza.view.dlg.ExtendDialogNew
import com.galsaza.view.pagesdevcenter.devicesetting.partybox.SpaceItemDecoration
import com.galsaza.view.pagesmsccontent.FragTabBackBase
import com.galsaza.view.pagesmsccontent.FragTabUtils
import com.galsaza.view.pagesmsccontent.home.ChromecastAlexaComposeActivity
import com.galsaza.view.pagesmsccontent.menu_settings.AlexaLoginWebViewFragment
import com.galsaza.view.pagesmsccontent.menu_settings.ContentSettingItem
import com.galsaza.view.pagesmsccontent.menu_settings.EnterFromType
import com.galsaza.view.pagesmsccontent.menu_settings.SETTING_ITEM_TYPE

import config.GlobalUIConfig

import io.reactivex.functions.Consumer

import java.util.ArrayList

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FragAmazonAlexaStatus : FragTabBackBase() {

    private var vBack: Button? = null
    private var vTitle: TextView? = null
    /**
     * Its visibility is always copied from the recycler's, so the open-app button is shown only
     * together with the detail list.
     */
    var btnOpen: Button? = null


    /**
     * Rows built by initDatas, which clears and refills this list before it is assigned to the
     * adapter's currList.
     */
    private var currDetailList: ArrayList<ContentSettingItem> = ArrayList<ContentSettingItem>()

    var progressbar: DotLoadingImageView? = null
    var cview: View? = null
    /**
     * Supplied by the caller and handed on to child fragments. Its frameId is the container for
     * every fragment this page adds or replaces, so when it or frameId is null those navigations
     * do nothing.
     */
    var dataInfo: DataFragInfo? = null

    /**
     * Device whose status is shown. When its wifiDevice is null, no network query or sign-out
     * request is made.
     */
    var authDevice: AuthDevice? = null

    /**
     * Shared by the login and sign-out dialogs. Each show method builds a dialog only while this
     * is null, and dismissDlg resets it after a short delay.
     */
    var extDlg: ExtendDialogNew? = null

    /**
     * Chooses the navigation. TYPE_COMPOSE and TYPE_SETTING skip the login dialog and go straight
     * to the web login page; other values show the dialog. It also changes how back presses,
     * sign-out and login events are handled.
     */
    var enterFrom: EnterFromType = EnterFromType.TYPE_NONE

    var recyclerView: RecyclerView? = null
    var collapsingToolBar: CollapsingToolBar? = null
    var mAdapter: AmazonAlexaStatusPageAdapter? = null
    var iv_logo: ImageView? = null
    var masterDeviceList: ArrayList<DeviceItem> = ArrayList<DeviceItem>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent, so the root's layout_ attributes are not resolved against
        // container.
        cview = inflater.inflate(R.layout.frag_amazon_alexa_status, null)
        LogsUtil.i("UI", "page=" + javaClass.simpleName + ":onCreate")
        initView()
        // Must follow initView, because it attaches the click listener to mAdapter, which initView
        // creates.
        bindSlots()
        initUtils()
        requestStatus()
        return cview
    }

    private fun requestStatus() {
        // Queries only when both shared lists are empty. If an earlier visit already filled them,
        // no query and no view update happen here.
        if (AmazonAlexaLoginStatusUtil.isEmptyLoginList() && AmazonAlexaLoginStatusUtil.isEmptyNoLoginList()) {
            LogsUtil.d("Device", "$TAG requestStatus")
            getAlexaStatus()
        }
    }

    override fun onResume() {
        super.onResume()
        LogsUtil.d("Device", "$TAG onResume")
        // Re-syncs the button with the list when the page comes back into view.
        btnOpen?.visibility = recyclerView?.visibility!!

        // The check prevents double registration on repeated resumes. Unregistering waits until
        // onDestroy, so events still arrive while the page is paused.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        activity?.let { NavigationBarColorHelper.setNavigationBarColor(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun initView() {
        super.initView()
        vBack = cview?.findViewById<Button>(R.id.vback)
        vTitle = cview?.findViewById<TextView>(R.id.vtitle)
        iv_logo = cview?.findViewById<ImageView>(R.id.iv_logo)
        progressbar = cview?.findViewById<DotLoadingImageView>(R.id.progressbar)
        btnOpen = cview?.findViewById<Button>(R.id.btn_open)

        vBack?.setBackgroundResource(R.drawable.select_icon_menu_back)
        vBack?.setOnClickListener {
            onBackKeyDown()
        }
        vTitle?.apply {
            text = SkinResourcesUtils.getString("jbl_Amazon_Alexa")
            setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.fg_primary
                )
            )
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                WAApplication.mResources.getDimension(R.dimen.font_16)
            )
        }

        val drawable = SkinResourcesUtils.getSingleTintDrawable(
            "component_svg_icon_arrow_forward_square",
            Color.parseColor("#65FFFF")
        )
        // Bounds must be set by hand because setCompoundDrawables, unlike the intrinsic-bounds
        // variant, draws nothing without them.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            btnOpen?.setCompoundDrawables(null, null, drawable, null)
        }
        // A left padding equal to the icon width offsets the icon placed on the right side of the
        // button.
        btnOpen?.setPadding(drawable!!.minimumWidth, 0, 0, 0)
        btnOpen?.setOnClickListener {
            // If the companion app has a launch intent, it is started; otherwise the store listing
            // opens.
            if (hasInstalledAlexa()) {
                hasInstalledAlexa(true)
            } else {
                showDownload()
            }
        }

        recyclerView = cview?.findViewById<RecyclerView>(R.id.recycle_view)
        iv_logo?.setImageDrawable(SkinResourcesUtils.getDrawable("icon_white_round_amazon_alexa"))

        // Rows must exist before the adapter is created and given the list.
        initDatas()

        mAdapter = activity?.let { AmazonAlexaStatusPageAdapter(it) }
        mAdapter?.currList = currDetailList
        recyclerView?.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            setHasFixedSize(true)
            setNestedScrollingEnabled(false)

            // Skips adding when a decoration is already attached, so running initView again on the
            // same recycler does not stack the 8dp spacing twice.
            if (itemDecorationCount == 0) {
                val dividerItemDecoration = SpaceItemDecoration(
                    ScreenUtil.dip2px(requireContext(), 8F),
                    RecyclerView.VERTICAL,
                )
                addItemDecoration(dividerItemDecoration)
            }
        }
    }

    /**
     * Builds five fixed rows. item_type picks both the row style in the adapter and, in bindSlots,
     * what a tap does. For example, the multi-room row is OPTION_4 and opens the OPTION_4 help
     * page, while the built-in row is OPTION_5 and falls into the empty else branch, so tapping it
     * does nothing.
     */
    private fun initDatas() {
        currDetailList.clear()

        val itemCast = AlexaStatusItem()
        itemCast.title = SkinResourcesUtils.getString("music_streaming_with_alexa_cast")
        itemCast.item_type = SETTING_ITEM_TYPE.OPTION_2
        itemCast.bvisibleMore = true
        itemCast.icon_more_name = "icon_arrow_outward"
        itemCast.sub_desc =
            SkinResourcesUtils.getString("cast_music_to_your_speaker_from_the_amazon_music_app")
        currDetailList.add(itemCast)

        val itemMusic = AlexaStatusItem()
        itemMusic.title = SkinResourcesUtils.getString("multi_room_music")
        itemMusic.item_type = SETTING_ITEM_TYPE.OPTION_4
        itemMusic.bvisibleMore = true
        itemMusic.icon_more_name = "icon_arrow_outward"
        // The application name from resources fills the placeholder in the skin string.
        itemMusic.sub_desc = String.format(
            SkinResourcesUtils.getString(
                "jbl_Alexa_Multi_Room_Music_feature_lets_you_play_the_same_music_on_JBL_One_products_and_Alexa_enabled_sp"
            ), context?.getString(R.string.applicationName)
        )
        currDetailList.add(itemMusic)

        val itemPreferred = AlexaStatusItem()
        itemPreferred.title = SkinResourcesUtils.getString("jbl_Setup_A_Preferred_Speaker")
        itemPreferred.item_type = SETTING_ITEM_TYPE.OPTION_3
        itemPreferred.bvisibleMore = true
        itemPreferred.icon_more_name = "icon_arrow_outward"
        itemPreferred.sub_desc =
            SkinResourcesUtils.getString("jbl_Alexa_Preferred_Speaker_are_super_convenient_since_they_don_t_require_any_additional_commands_for_th")
        currDetailList.add(itemPreferred)

        val itemBuiltIn = AlexaStatusItem()
        itemBuiltIn.title = SkinResourcesUtils.getString("alexa_built_in")
        itemBuiltIn.item_type = SETTING_ITEM_TYPE.OPTION_5
        // This is the only fixed row with bvisibleMore false.
        itemBuiltIn.bvisibleMore = false
        itemBuiltIn.icon_more_name = "icon_arrow_outward"
        itemBuiltIn.sub_desc =
            SkinResourcesUtils.getString("to_setup_voice_control_from_alexa_enabled_speaker_and_multi_room_groups_tips")
        currDetailList.add(itemBuiltIn)

        // A row with type NONE and no title; bindSlots ignores taps on it.
        val itemMiddle = AlexaStatusItem()
        itemMiddle.item_type = SETTING_ITEM_TYPE.NONE
        itemMiddle.bvisibleMore = false
        currDetailList.add(itemMiddle)


    }

    /**
     * Shows the loading dots and runs their animation during a query, then hides them and stops
     * the animation afterwards.
     */
    private fun updateSearchingStatus(searching: Boolean) {
        LogsUtil.d("Device", "$TAG updateSearchingStatus searching: $searching")
        progressbar?.apply {
            visibility = if (searching) View.VISIBLE else View.GONE
            if (searching) this.start() else this.stop()
        }
    }

    /**
     * The view changes are posted through uihd, so the same call serves the initial hide, the
     * network callbacks and the timeout. The button copies the list's visibility after the list is
     * set.
     */
    private fun updateAlexaStatue(showDetails: Boolean) {
        LogsUtil.d("Device", "$TAG updateAlexaStatue showDetails: $showDetails")
        uihd.post {
            recyclerView?.visibility = if (showDetails) View.VISIBLE else View.GONE
            btnOpen?.visibility = recyclerView?.visibility!!
        }
    }

    /**
     * A wifiDevice is required because logout sends its request to that device's IP.
     */
    private fun showAlexaLogoutDlg() {
        if (this.authDevice?.wifiDevice == null) {
            LogsUtil.i("Device", "$TAG showAlexaLogoutDlg authDevice $authDevice")
            return
        }
        if (extDlg == null) {
            extDlg = ExtendDialogNew(activity).build(R.layout.dlg_alexa_device_logout)
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setCustomReloadData(object : ExtendDialogNew.ExtendDialogInterface {
                    override fun updateView(rootView: View) {
                        // Type 3 selects the sign-out title and sets up the sign-out and cancel
                        // buttons.
                        updateDlgViews(3, rootView)
                    }

                    override fun onDismissDlg() {
                        dismissDlg()
                    }

                    // Any key event only closes this dialog and leaves the page open, unlike the
                    // login dialog.
                    override fun onKeyListener(type: Int, keyCode: Int, event: KeyEvent?) {
                        dismissDlg()
                    }
                })
        }
        if (extDlg?.isShowing == false)
            extDlg?.show()
    }

    /**
     * The title view is tv_title, or ble_title when tv_title is absent. dlgType picks the title
     * text: 1, 2 and 3 give the edit, Alexa and sign-out strings, and any other value gives empty
     * text. Only type 3 sets up the action buttons; showAlexaLogoutDlg passes 3.
     */
    private fun updateDlgViews(dlgType: Int, rootView: View?) {
        val ble_title = rootView?.findViewById<TextView>(R.id.tv_title)
            ?: rootView?.findViewById<TextView>(R.id.ble_title)
        ble_title?.let {
            it.text = when (dlgType) {
                1 -> SkinResourcesUtils.getString("jbl_Edit")

                2 -> SkinResourcesUtils.getString("jbl_Amazon_Alexa")

                3 -> SkinResourcesUtils.getString("jbl_Would_you_like_to_Sign_Out_")

                else -> ""
            }
            it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold)
            it.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                WAApplication.mResources.getDimension(R.dimen.font_16)
            )
        }

        val btn_close = rootView?.findViewById<ImageView>(R.id.iv_close)
        btn_close?.let {
            it.setOnClickListener {
                dismissDlg()
            }
        }

        if (dlgType == 3) {

            val btn_ota = rootView?.findViewById<Button>(R.id.btn_restore)
            val btn_cancel = rootView?.findViewById<Button>(R.id.btn_cancel)

            val iv_back = rootView?.findViewById<ImageView>(R.id.iv_back)
            btn_ota?.let {

                it.typeface =
                    FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold)
                it.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    WAApplication.mResources.getDimension(R.dimen.font_14)
                )
                it.text = SkinResourcesUtils.getString("jbl_SIGN_OUT")
                val normal = SkinResourcesUtils.getTintListDrawable(
                    "btn_background_bg_s1",
                    GlobalUIConfig.color_btn_normal,
                    GlobalUIConfig.color_btn_press
                )

                it.setBackground(normal)

            }

            btn_cancel?.let {

                it.typeface =
                    FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold)
                it.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    WAApplication.mResources.getDimension(R.dimen.font_14)
                )
                it.text = SkinResourcesUtils.getString("jbl_CANCEL")
            }

            // With back and close hidden, the sign-out prompt is closed by its two buttons, a key
            // event or a cancel.
            iv_back?.visibility = View.GONE
            btn_close?.visibility = View.GONE

            ViewUtil.setViewAlphaClickListener(btn_cancel)
            ViewUtil.setViewAlphaClickListener(btn_ota)

            btn_cancel?.setOnClickListener {
                dismissDlg()
            }

            btn_ota?.setOnClickListener {
                // The dialog is closed before the request is sent, and the result arrives later in
                // logout's callbacks.
                dismissDlg()

                logout()

            }
        }

    }

    /**
     * Sends the sign-out request to the device IP and returns at once when there is no IP. A
     * response value of "0" counts as success: the view model marks the device logged out, and an
     * amazon_login event with value 0 is posted, which this fragment also receives in
     * onEventMessage. Any other value, or an error, is only logged.
     */
    private fun logout() {
        val ip = authDevice?.wifiDevice?.IP ?: return
        // lifeOnMain ties the subscription to this fragment's lifecycle and delivers results on
        // the main thread.
        ApiRequest.getCBLLogout(ip).lifeOnMain(this)
            .subscribe(
                Consumer {
                    LogsUtil.i("Device", "$TAG logout status " + it.value)

                    if (it.value == "0") {
                        ApplicationViewModel.getInstance()
                            .setAlexaStatus(authDevice?.deviceCrc, false)
                        val event = CommonEvent("amazon_login")
                        event.value = 0
                        EventBus.getDefault().post(event)

                        // Settings entry is excluded because onEventMessage already pops this page
                        // when it receives the event posted above.
                        if (enterFrom != EnterFromType.TYPE_SETTING) {
                            onBackKeyDown()
                        }
                    }
                },
                Consumer {
                    LogsUtil.i("Device", "$TAG logout status failed. ${it?.localizedMessage}")

                },
            )
    }

    /**
     * With no wifiDevice, the list stays hidden and, outside compose or setting entry, the login
     * dialog opens. Otherwise it shows the loading dots, hides the list, sets up a 30-second
     * fallback and queries the device. Either callback adds one item to a shared list and then
     * cancels the fallback before showing the result.
     */
    private fun getAlexaStatus() {
        LogsUtil.d("Device", "$TAG getAlexaStatus authDevice: $authDevice")
        val status = authDevice?.wifiDevice
        if (status == null) {
            updateAlexaStatue(false)
            if (enterFrom == EnterFromType.TYPE_COMPOSE ||
                enterFrom == EnterFromType.TYPE_SETTING
            ) {
            } else {
                showLoginAlexaDialog()
            }
            return
        }

        updateSearchingStatus(true)
        updateAlexaStatue(false)

        // Fall back to the login prompt if no status answer arrives in time
        uihd?.postDelayed({
            updateAlexaStatue(false)
            if (enterFrom == EnterFromType.TYPE_COMPOSE ||
                enterFrom == EnterFromType.TYPE_SETTING
            ) {
            } else {
                showLoginAlexaDialog()
            }
        }, 30 * 1000L)

        // With a null IP no request is sent, and only the 30-second fallback runs.
        status.IP?.let { ip ->
            ApiRequest.getCBLStatus(ip).lifeOnMain(this)
                .subscribe(
                    Consumer {
                        LogsUtil.d(
                            "Device",
                            "$TAG getAlexaStatus success: " + it
                        )
                        val item = AlexaStatusItem().apply {
                            title = status?.Name ?: ""
                            strBGName = "2"
                            uuid = status?.uuid
                            icon_name = DeviceImageUtil.getDeviceImgNameByDeviceItem(status)
                        }

                        // States 2 and 3 put the device in the login list as an OPTION_1 row,
                        // which bindSlots opens as the manage page. Any other state, for example
                        // 0, puts it in the no-login list as an OPTION_2 row with the enable
                        // caption.
                        when (it.state) {
                            2, 3 -> {
                                item.item_type = SETTING_ITEM_TYPE.OPTION_1
                                AmazonAlexaLoginStatusUtil.addLoginItem(item)
                            }

                            else -> {
                                item.sub_desc =
                                    SkinResourcesUtils.getString("jbl_Enable")
                                item.item_type = SETTING_ITEM_TYPE.OPTION_2
                                AmazonAlexaLoginStatusUtil.addNoLoginItem(item)
                            }
                        }

                        // Removes every pending callback and message on uihd, including the
                        // 30-second fallback, so the login dialog does not pop up after a result.
                        uihd?.removeCallbacksAndMessages(null)
                        showSearchingResult()
                    },
                    Consumer {
                        LogsUtil.d(
                            "Device",
                            "$TAG getAlexaStatus fail: $it"
                        )
                        // A failed query is recorded the same way as a not-logged-in answer.
                        val item = AlexaStatusItem().apply {
                            title = status?.Name
                            item_type = SETTING_ITEM_TYPE.OPTION_2
                            strBGName = "2"
                            uuid = status?.uuid
                            sub_desc =
                                SkinResourcesUtils.getString("jbl_Enable")
                            icon_name = DeviceImageUtil.getDeviceImgNameByDeviceItem(status)
                        }
                        AmazonAlexaLoginStatusUtil.addNoLoginItem(item)

                        uihd?.removeCallbacksAndMessages(null)
                        WAApplication.me.showProgDlg(activity, false, null)
                        showSearchingResult()
                    },
                )
        }

    }

    /**
     * Decides from the shared lists, not only this device's answer. Any logged-in entry reveals
     * the list. Otherwise, compose or setting entry pushes the web login page when a wifiDevice
     * exists, and every other entry shows the login dialog. Example: state 0 while entered from
     * settings, with an empty login list, opens the login page with no dialog.
     */
    private fun showSearchingResult() {
        LogsUtil.d("Device", "$TAG showSearchingResult enterFrom: $enterFrom")
        updateSearchingStatus(false)
        when {
            AmazonAlexaLoginStatusUtil.getLoginList() != null && AmazonAlexaLoginStatusUtil.getLoginList().size > 0 -> {
                updateAlexaStatue(true)
            }

            enterFrom == EnterFromType.TYPE_COMPOSE ||
                    enterFrom == EnterFromType.TYPE_SETTING -> {
                if (this.authDevice?.wifiDevice != null) {
                    val fragLogin = AlexaLoginWebViewFragment().apply {
                        this.dataInfo = this@FragAmazonAlexaStatus.dataInfo
                        this.dataInfo?.deviceItem = authDevice?.wifiDevice
                    }

                    // Added with true, and skipped entirely when dataInfo or its frameId is null.
                    dataInfo?.frameId?.let {
                        FragTabUtils.addFrag(
                            activity,
                            it,
                            fragLogin,
                            true,
                        )
                    }
                }
            }

            else -> {
                showLoginAlexaDialog()
            }
        }
    }

    /**
     * Returns when the fragment is detached, because the dialog is built on the activity.
     */
    private fun showLoginAlexaDialog() {
        if (activity == null) {
            return
        }
        if (extDlg == null) {
            LogsUtil.i("UI", "page=" + javaClass.simpleName + ":onCreate, showLoginAlexaDialog")
            extDlg = ExtendDialogNew(activity).build(R.layout.dlg_alexa_status)
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setCustomReloadData(object : ExtendDialogNew.ExtendDialogInterface {
                    override fun updateView(rootView: View?) {
                        updateDlgViews(rootView)
                    }

                    override fun onDismissDlg() {
                        dismissDlg()
                    }

                    // Any key closes the dialog and also leaves the page.
                    override fun onKeyListener(type: Int, keyCode: Int, event: KeyEvent?) {
                        dismissDlg()
                        onBackKeyDown()
                    }
                })
        }
        if (extDlg?.isShowing == false)
            extDlg?.show()
    }

    /**
     * Sets up the login dialog. The close icon leaves the whole page, and the login button closes
     * the dialog and opens the web login page for the current wifiDevice.
     */
    private fun updateDlgViews(rootView: View?) {

        rootView?.findViewById<View>(R.id.container)
            ?.setBackgroundResource(R.drawable.shape_chromecast_bg_l1)

        rootView?.findViewById<TextView>(R.id.tv_title)?.apply {
            text = SkinResourcesUtils.getString("jbl_Amazon_Alexa")
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                WAApplication.mResources.getDimension(R.dimen.font_16)
            )
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
        }

        rootView?.findViewById<ImageView>(R.id.iv_close)?.apply {
            setOnClickListener {
                // onBackKeyDown also calls dismissDlg, so the dialog closes along with the page.
                onBackKeyDown()
            }
        }

        rootView?.findViewById<TextView>(R.id.tv_info1)?.apply {
            text =
                SkinResourcesUtils.getString("jbl_Login_your_Alexa_account_to_start_using_Alexa_MRM_")
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                WAApplication.mResources.getDimension(R.dimen.font_16)
            )
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
        }

        rootView?.findViewById<ImageView>(R.id.img_logo)?.apply {
            setImageDrawable(SkinResourcesUtils.getDrawable("jbl_one_amazon_alexa_white_logo"))
        }

        rootView?.findViewById<Button>(R.id.btn_ok)?.apply {
            text = SkinResourcesUtils.getString("jbl_LOGIN_ALEXA")
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                WAApplication.mResources.getDimension(R.dimen.font_14)
            )
            setOnClickListener {
                dismissDlg()
                if (this@FragAmazonAlexaStatus.authDevice?.wifiDevice != null) {

                    val fragLogin = AlexaLoginWebViewFragment().apply {
                        dataInfo = this@FragAmazonAlexaStatus.dataInfo
                        dataInfo?.deviceItem = authDevice?.wifiDevice
                    }

                    dataInfo?.frameId?.let {
                        FragTabUtils.addFrag(
                            activity,
                            it,
                            fragLogin,
                            true,
                        )
                    }
                }
            }
        }
    }

    /**
     * First makes the dialog root transparent, then after 50 ms dismisses it and nulls extDlg, so
     * the next show call builds a fresh dialog. With extDlg already null, both steps do nothing.
     */
    private fun dismissDlg() {
        uihd.post { extDlg?.rootView?.setBackgroundColor(android.graphics.Color.TRANSPARENT) }
        uihd.postDelayed({
            extDlg?.dismissDlg()
            extDlg = null
        }, 50)
    }

    /**
     * Routes row taps by item_type. OPTION_1 replaces this page with the manage-device fragment in
     * dataInfo's frame. OPTION_2, OPTION_3 and OPTION_4 each open a fixed help page through
     * ACTION_VIEW. OPTION_5, NONE and any other type do nothing.
     */
    override fun bindSlots() {
        super.bindSlots()
        mAdapter?.setOnItemClickListener(object :
            AmazonAlexaStatusPageAdapter.IOnItemClickListener {
            override fun onItemClicked(pos: Int, item: ContentSettingItem) {
                when (item?.item_type) {
                    SETTING_ITEM_TYPE.OPTION_1 -> {
                        val fragManage = FragAlexaManageDevice().apply {
                            this.dataInfo = this@FragAmazonAlexaStatus.dataInfo
                        }

                        dataInfo?.frameId?.let {
                            // replaceFrag swaps this page out, while the login page is added on
                            // top with addFrag.
                            FragTabUtils.replaceFrag(
                                activity,
                                it,
                                fragManage,
                                true,
                            )
                        }
                    }

                    SETTING_ITEM_TYPE.OPTION_2 -> {
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse("https://music.amazon.com/help?nodeId=G202196760")
                        startActivity(intent)
                    }

                    SETTING_ITEM_TYPE.OPTION_3 -> {
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data =
                            Uri.parse("https://www.amazon.com/gp/help/customer/display.html?nodeId=GKLJNKYFKRRT3FEQ")
                        startActivity(intent)
                    }

                    SETTING_ITEM_TYPE.OPTION_4 -> {
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data =
                            Uri.parse("https://www.amazon.com/gp/help/customer/display.html?nodeId=GZ5U38E9GGBBWEM8")
                        startActivity(intent)
                    }

                    else -> {
                    }
                }
            }

            override fun onLogout() {
                // Sign-out from a list row always goes through the confirmation dialog before any
                // request is sent.
                showAlexaLogoutDlg()
            }

            override fun openApp() {
                if (hasInstalledAlexa()) {
                    hasInstalledAlexa(true)
                } else {
                    showDownload()
                }
            }
        })
    }

    /**
     * Opens the companion app's store listing through ACTION_VIEW.
     */
    private fun showDownload() {
        val intent = Intent().apply {
            action = Intent.ACTION_VIEW
            val content_url =
                Uri.parse("https://play.google.com/store/apps/details?id=com.amazon.dee.app")
            data = content_url
        }
        startActivity(intent)
    }

    /**
     * Returns true when the package manager gives a launch intent for the companion app, and
     * starts that intent when openApp is true. The click handlers call it twice: once to check and
     * once with true to launch.
     */
    private fun hasInstalledAlexa(openApp: Boolean = false): Boolean {
        val pm = WAApplication.me.applicationContext.packageManager
        val packageName = "com.amazon.dee.app"
        val intent = pm.getLaunchIntentForPackage(packageName)
        return intent?.let {
            if (openApp)
                startActivity(it)
            true
        } ?: false
    }

    override fun initUtils() {
        super.initUtils()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(event: CommonEvent?) {
        LogsUtil.d("Device", "$TAG onEventMessage:${event?.name}, enterFrom:$enterFrom")
        if (event?.name?.equals("amazon_login") == true) {
            if (enterFrom == EnterFromType.TYPE_COMPOSE && activity is ChromecastAlexaComposeActivity) {
                (activity as ChromecastAlexaComposeActivity).alexaSwitch(event?.value!!)
            } else if (enterFrom == EnterFromType.TYPE_SETTING) {
                FragTabUtils.popBack(activity)
            } else {
                // Clearing first lets requestStatus pass its empty-lists check and send a fresh
                // query.
                AmazonAlexaLoginStatusUtil.clearAll()
                requestStatus()
                if (event?.value == 1) {
                    ApplicationViewModel.getInstance()
                        .setAlexaStatus(authDevice?.deviceCrc, true)
                } else {
                    ApplicationViewModel.getInstance()
                        .setAlexaStatus(authDevice?.deviceCrc, false)
                }
            }
        }
    }

    /**
     * Closes any open dialog, then finishes the activity when entered from compose inside that
     * activity, and otherwise pops this fragment.
     */
    override fun onBackKeyDown() {
        super.onBackKeyDown()
        LogsUtil.d("Device", "$TAG onBackKeyDown, enterFrom: $enterFrom")
        dismissDlg()
        if (enterFrom == EnterFromType.TYPE_COMPOSE && activity is ChromecastAlexaComposeActivity) {
            activity?.finish()
        } else
            FragTabUtils.popBack(activity)
    }

    private fun updateManageDeviceItem() {

    }
    companion object {
        /**
         * Prefix for this page's log lines.
         */
        val TAG: String = FragAmazonAlexaStatus::class.java.simpleName
    }
}
