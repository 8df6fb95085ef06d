/*
 * Shows a settings list of devices in two groups, available and enabled, and lets the user grant a
 * Chromecast built-in permission to a device and then switch its opt-in on or off. The caller
 * hands in both source lists through the two setters before the view is created, because
 * onCreateView builds the rows from them right away. sortItems merges the lists into joinDevList
 * with a header row before each group. fetchItemDataReportStatus then asks each enabled device for
 * its opt-in state and patches the matching rows. Both dialogs share the single extDlg field. The
 * optIn and enableFromEnableList fields carry state from a click into the later network callback.
 */
package com.galsaza.view.pagesmsccontent.menu_settings

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.quavorio.bar.app.R
import com.quavorio.widget.CollapsingToolBar
import com.zalsabex.SkinResourcesID
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.action.DeviceCustomerSettingAction
import com.galsaza.action.DeviceSettingActionCallback
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.WAApplication
import com.galsaza.model.ContentSettingItemEvent
import com.galsaza.model.DataFragInfo
import com.galsaza.service.WAUpnpDeviceManager
import com.galsaza.utils.AssetsProjectConfigParse
import com.galsaza.utils.GsonParseUtil
import com.galsaza.utils.MixTextImg
import com.galsaza.utils.NavigationBarColorHelper
import com.galsaza.utils.StringSpannableUtils
import com.galsaza.utils.ViewUtil
import com.galsaza.view.dlg.ExtendDialogNew
import com.galsaza.view.pagesdevcenter.devicesetting.JBLC4aPermissionStatus
import com.galsaza.view.pagesdevcenter.devicesetting.JBLChromecastOptIn
import com.galsaza.view.pagesmsccontent.FragTabBackBase
import com.galsaza.view.pagesmsccontent.FragTabUtils

import config.GlobalUIConfig

import org.greenrobot.eventbus.EventBus

class ChromecastBuiltInManageDeviceFragment : FragTabBackBase() {
    var cview: View? = null
    var dataInfo: DataFragInfo? = null
    var recyclerView: RecyclerView? = null
    var extDlg: ExtendDialogNew? = null
    var mAdapter: ChromecastBuiltInManageDeviceAdapter? = null
    /**
     * The flat row list given to the adapter. setCurrList receives it once, and sortItems rebuilds
     * it in place, so the adapter keeps the same reference. Positions found with indexOf are
     * positions in this list.
     */
    private var joinDevList = ArrayList<ContentSettingItem>()
    /**
     * Devices already granted the permission. clickApprove adds to this list, and sortItems puts
     * these rows under the enabled header.
     */
    private var enabledDeviceList = ArrayList<ContentSettingItem>()
    /**
     * Devices not yet granted the permission. clickApprove removes an item from here once the
     * device reports error_code "0".
     */
    private var availableDeviceList = ArrayList<ContentSettingItem>()
    /**
     * The value sent by enableImproveChromecast, either "true" or "false". It is set just before
     * each request and read again in that request's success callback, so a second request started
     * before the first returns changes what the first callback writes into the row.
     */
    var optIn = "true"
    var collapsingToolBar: CollapsingToolBar? = null
    /**
     * Chooses the success path in enableImproveChromecast. When true, it updates one row only; any
     * other value rebuilds the whole list. It is nullable but is only ever compared with == true.
     */
    var enableFromEnableList: Boolean? = false

    /**
     * Inflates without a parent and then runs the setup steps in order. initView must run first
     * because it creates mAdapter, and bindSlots attaches its listener through mAdapter?.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        cview = inflater.inflate(R.layout.fragment_chromecast_built_in_manage_device, null)
        LogsUtil.i("UI", "page=" + javaClass.simpleName + ":onCreate")
        initView()
        bindSlots()
        initUtils()
        return cview
    }

    override fun onResume() {
        super.onResume()
        activity?.let {
            NavigationBarColorHelper.setNavigationBarColor(
                it
            )
        }
    }

    override fun initView() {
        super.initView()
        collapsingToolBar = cview?.findViewById(R.id.collapsing_toolbar)
        collapsingToolBar?.setNavigationListener(object : CollapsingToolBar.NavigationListener {
            override fun onBack() {
                onBackKeyDown()
            }

            override fun onNext() {}
        })
        // The rows are built before the status requests go out, because the callbacks find their
        // row in joinDevList by indexOf.
        recyclerView = cview?.findViewById(R.id.recycle_view)
        mAdapter = ChromecastBuiltInManageDeviceAdapter(activity)
        sortItems()
        fetchItemDataReportStatus()
        mAdapter?.setCurrList(joinDevList)
        recyclerView?.adapter = mAdapter
    }

    /**
     * Sends one opt-in query per enabled device, addressed by the item's ip. Each reply updates
     * its own item, but only while that item is still in joinDevList. If a reply arrives after a
     * rebuild that dropped the item, indexOf returns -1 and the reply is ignored.
     */
    private fun fetchItemDataReportStatus() {
        enabledDeviceList.stream().forEach { item ->
            DeviceCustomerSettingAction.makeDeviceGetChromecastOptIn(item?.ip,
                object : DeviceSettingActionCallback {
                    override fun onSuccess(content: String?) {
                        LogsUtil.i("Device-Setting", "makeDeviceGetChromecastOptIn:Success: $content")
                        // content is parsed into JBLChromecastOptIn. A null content leaves item1
                        // null.
                        val item1 = content?.let {
                            GsonParseUtil.getInstance().fromJson(
                                it, JBLChromecastOptIn::class.java)
                        }
                        val index = joinDevList.indexOf(item)
                        if (index >= 0) {
                            // optIn is true only for an opt_in of exactly "true". A missing
                            // object, a null field or any other text gives false.
                            item.optIn = item1?.opt_in.equals("true")
                            // bEnableClick becomes true only when no object was parsed. A parsed
                            // reply leaves it false, as sortItems set it.
                            item.bEnableClick = item1 == null
                            joinDevList[index] = item
                            // Redraws every row, even though only one item changed.
                            mAdapter?.notifyDataSetChanged()
                        }
                    }

                    // A failed query makes the row clickable again and leaves its optIn unchanged.
                    override fun onFailure(error: Throwable?) {
                        LogsUtil.i("Device-Setting", "makeDeviceGetChromecastOptIn:fail: $error")
                        val index = joinDevList.indexOf(item)
                        if (index >= 0) {
                            item.bEnableClick = true
                            joinDevList[index] = item
                            mAdapter?.notifyDataSetChanged()
                        }
                    }
                })
        }
    }

    /**
     * Rebuilds joinDevList from the two source lists, and a group that is empty gets no header.
     * For example, available [A, B] and enabled [C] give [available header, A, B, enabled header,
     * C]. Enabled items have bEnableClick reset to false each time, so fetchItemDataReportStatus
     * sets it again.
     */
    private fun sortItems() {
        joinDevList?.clear()
        if (availableDeviceList?.isNotEmpty() == true) {
            joinDevList.add(getGroupItems(false))
            joinDevList.addAll(availableDeviceList)
        }
        if (enabledDeviceList?.isNotEmpty() == true) {
            joinDevList.add(getGroupItems(true))
            enabledDeviceList.stream().forEach { item -> item.bEnableClick = false }
            joinDevList.addAll(enabledDeviceList)
        }
    }

    /**
     * Builds a new header row on each call, with item_type NONE and an empty strBGName. Only the
     * enabled header gets a sub_desc.
     */
    private fun getGroupItems(isEnable: Boolean): ContentSettingItem {
        val item: ContentSettingItem
        if (isEnable) {
            item = ContentSettingItem()
            item.title = SkinResourcesUtils.getString("jbl_Enabled_devices")
            item.item_type = SETTING_ITEM_TYPE.NONE
            item.strBGName = ""
            item.sub_desc = SkinResourcesUtils.getString("manage_device_enable_item_sub_title")
        } else {
            item = ContentSettingItem()
            item.title = SkinResourcesUtils.getString("jbl_Available_devices")
            item.item_type = SETTING_ITEM_TYPE.NONE
            item.strBGName = ""
        }
        return item
    }

    /**
     * Row taps and switch taps both end in a device request, and the enableFromEnableList value
     * set here tells the later callback which way the action started.
     */
    override fun bindSlots() {
        super.bindSlots()
        mAdapter?.setOnItemClickListener(object : ChromecastBuiltInManageDeviceAdapter.IOnItemClickListener {
            override fun onItemClicked(
                pos: Int,
                item: ContentSettingItem?
            ) {
                // A row tap starts the permission dialog flow, so the final opt-in success
                // rebuilds the whole list.
                enableFromEnableList = false
                item?.let { showChromecastDlg(it) }
            }

            override fun onSwitchClicked(
                isChecked: Boolean,
                item: ContentSettingItem?
            ) {
                // A switch tap sends the new state straight away, without a dialog, and later
                // updates only that row.
                enableFromEnableList = true
                // Unchecked sends "false" and checked sends "true". Both branches then make the
                // same call.
                if (!isChecked) {
                    optIn = "false"
                    item?.let { enableImproveChromecast(it) }
                } else {
                    optIn = "true"
                    item?.let { enableImproveChromecast(it) }
                }
            }
        })
    }

    private fun showChromecastDlg(item: ContentSettingItem) {
        // The item is captured when the dialog is built. A dialog still held in extDlg is dropped
        // first, so each call builds a fresh one bound to this item.
        if (extDlg != null) {
            dismissDlg()
        }
        if (extDlg == null) {
            // The layout is shared with the opt-in dialog, and updateView fills it for this flow.
            // Back cancels the dialog, but a touch outside it does not.
            extDlg = ExtendDialogNew(activity)
                .build(R.layout.dlg_chromecast_built_in)
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setCustomReloadData(object : ExtendDialogNew.ExtendDialogInterface {
                    override fun updateView(rootView: View?) {
                        updateDlgViews(rootView, item)
                    }

                    override fun onDismissDlg() {

                    }

                    override fun onKeyListener(type: Int, keyCode: Int, event: KeyEvent?) {

                    }
                })
        }

        extDlg?.show()
    }

    /**
     * Fills the permission dialog. Its two links open web pages, one phrase just closes the
     * dialog, and the main button sends the permission request.
     */
    private fun updateDlgViews(rootView: View?, item: ContentSettingItem) {
        val tvTitle = rootView?.findViewById<TextView>(R.id.tv_title)
        tvTitle?.apply {
            text = SkinResourcesUtils.getString("jbl_Chromecast_Built_In")
            setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_16))
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold)
        }

        rootView?.findViewById<ImageView>(R.id.iv_close)?.apply {
            setOnClickListener { dismissDlg() }
        }

        rootView?.findViewById<TextView>(R.id.tv_info1)?.apply {
            text = SkinResourcesUtils.getString("jbl_stream_music_from_hundreds_of_apps_to_your_products_via_chromecast_built_in")
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
        }

        rootView?.findViewById<TextView>(R.id.tv_info2)?.apply {
            // The order of this array fixes the span indexes used below: 0 opens the terms URL and
            // 1 opens the privacy URL.
            val arr = arrayOf(SkinResourcesUtils.getString("jbl___Google_Terms_Of_Service__"), SkinResourcesUtils.getString("jbl___Privacy_Policy__"))
            val string = SkinResourcesUtils.getString("jbl_Agree_with___Google_Terms_Of_Service___and___Privacy_Policy___to_start_using_Chromecast_built_in_")
            val strBuilder = StringSpannableUtils()
            strBuilder.setTextBody(string)
            strBuilder.setUnderlineText(true)
            strBuilder.setHighTxtTypeface(FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold))
            strBuilder.setTextHighlight(arr, WAApplication.me.getColor(R.color.fg_activate))
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
            strBuilder.setSpannableStrings {
                when (it) {
                    0 -> {
                        // The URL comes from the assets project config. An empty value makes the
                        // tap do nothing.
                        val policyUrl: String = AssetsProjectConfigParse.getInstance().getValueByKey("raltator_google_terms_url")
                        if (TextUtils.isEmpty(policyUrl)) {
                            return@setSpannableStrings
                        }
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(policyUrl)
                        startActivity(intent)
                    }
                    1 -> {
                        val privacyUrl: String = AssetsProjectConfigParse.getInstance().getValueByKey("raltator_google_privacy_url")
                        if (TextUtils.isEmpty(privacyUrl)) {
                            return@setSpannableStrings
                        }
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(privacyUrl)
                        startActivity(intent)
                    }
                }
            }
            text = strBuilder.spannableString
            // A transparent highlight hides the press background on a tapped span.
            // LinkMovementMethod is what lets the clickable spans receive taps.
            highlightColor = Color.TRANSPARENT
            setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_16))
            movementMethod = LinkMovementMethod.getInstance()
        }

        rootView?.findViewById<TextView>(R.id.tv_info3)?.apply {
            visibility = View.VISIBLE
            // The "text_here" phrase inside the body becomes the clickable span, and tapping it
            // only closes the dialog.
            val txt = SkinResourcesUtils.getString("text_here")
            val string = SkinResourcesUtils.getString("tap_here_to_enable_later")
            val txtColor = WAApplication.me.getColor(R.color.fg_activate)
            val strBuilder = StringSpannableUtils()
            strBuilder.setTextBody(string)
            strBuilder.setTextHighlight(txt, txtColor)
            strBuilder.setHighTxtTypeface(FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold))
            strBuilder.setSpannableString { dismissDlg() }
            text = strBuilder.spannableString
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
            setTextColor(
                ContextCompat.getColor(
                    WAApplication.me,
                    R.color.fixed_white
                )
            )
            setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_16))
            alpha = 0.8f
            movementMethod = LinkMovementMethod.getInstance()
        }

        // The logo drawable is set, but the view stays hidden.
        rootView?.findViewById<ImageView>(R.id.img_logo)?.apply {
            visibility = View.GONE
            val imageDrawable = SkinResourcesUtils.getDrawable("jbl_icon_stream_service")
            setImageDrawable(imageDrawable)
        }

        rootView?.findViewById<Button>(R.id.btn_ok)?.apply {
            text = SkinResourcesUtils.getString("jbl_ENABLE_SERVICE")
            val btnFocused = SkinResourcesUtils.getTintDrawable("btn_background_bg_s1", GlobalUIConfig.color_btn_normal,
                "btn_background_bg_s1", GlobalUIConfig.color_btn_press)
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_14))
            background = btnFocused
            // clickApprove sends its request, and its callbacks later open the opt-in dialog
            // through createImproveChromecastDlg. That method first dismisses any dialog still
            // held.
            setOnClickListener {
                clickApprove(item)
                dismissDlg()
            }
        }
    }

    /**
     * Clearing the field makes the next show build a fresh dialog. When no dialog is held, this
     * does nothing.
     */
    private fun dismissDlg() {
        if (extDlg != null) {
            extDlg?.dismissDlg()
            extDlg = null
        }
    }

    /**
     * Looks up the device by uuid to get its IP. When no device is found, a null IP is passed on.
     * The request sends permission status "1". Whatever the outcome, success or failure, the user
     * goes on to the opt-in dialog.
     */
    fun clickApprove(item: ContentSettingItem) {
        WAApplication.me.showProgDlg(activity, 15000, SkinResourcesUtils.getString(""))
        val deviceItem = WAUpnpDeviceManager.me().getDeviceItemByuuid(item.uuid)
        DeviceCustomerSettingAction.makeDeviceSetC4aPermissionStatus(deviceItem?.IP, "1",
            object : DeviceSettingActionCallback {
                override fun onSuccess(content: String?) {
                    LogsUtil.i("Device-Setting", "setC4aPermission:Success: $content")
                    val item1 = content?.let {
                        GsonParseUtil.getInstance().fromJson(
                            it, JBLC4aPermissionStatus::class.java)
                    }
                    // Only error_code "0" counts as granted. Any other code, or a reply that can't
                    // be parsed, leaves the lists as they are.
                    if (item1?.error_code == "0") {

                        // The item's row type changes along with its move to the enabled group.
                        item.item_type = SETTING_ITEM_TYPE.OPTION_1
                        // The source lists change and the rows are rebuilt right away, so the
                        // item shows under the enabled header.
                        enabledDeviceList?.add(item)
                        availableDeviceList?.remove(item)
                        sortItems()
                        fetchItemDataReportStatus()
                        mAdapter?.notifyDataSetChanged()
                    }
                    // The progress dialog is hidden before the next dialog opens, on both the
                    // success and the failure path.
                    WAApplication.me.showProgDlg(activity, false, null)
                    createImproveChromecastDlg(item)
                }

                override fun onFailure(error: Throwable?) {
                    WAApplication.me.showProgDlg(activity, false, null)
                    LogsUtil.i("Device-Setting", "setC4aPermission:Failed: ${error?.localizedMessage}")
                    createImproveChromecastDlg(item)
                }
            })
    }

    /**
     * Has the same build-and-show shape as showChromecastDlg, but it fills the shared layout with
     * the opt-in content. It captures the given item for the button handlers.
     */
    fun createImproveChromecastDlg(item: ContentSettingItem) {
        if (extDlg != null) {
            dismissDlg()
        }
        if (extDlg == null) {
            extDlg = ExtendDialogNew(activity)
                .build(R.layout.dlg_chromecast_built_in)
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setCustomReloadData(object : ExtendDialogNew.ExtendDialogInterface {
                    override fun updateView(rootView: View?) {
                        updateImproveChromecastViews(rootView, item)
                    }

                    override fun onDismissDlg() {
                    }

                    override fun onKeyListener(type: Int, keyCode: Int, event: KeyEvent?) {
                    }
                })
        }

        extDlg?.show()
    }

    /**
     * Returns the launch intent for that package, or null when the package manager finds none.
     */
    private fun googleHomeIntent(): Intent? {
        return WAApplication.me.applicationContext.packageManager
            .getLaunchIntentForPackage("com.google.android.apps.chromecast.app")
    }

    /**
     * Turns the shared dialog layout into the opt-in prompt. It hides tv_info3, sets up the "Learn
     * more" link, and wires a yes button and a no button.
     */
    private fun updateImproveChromecastViews(rootView: View?, item: ContentSettingItem) {
        rootView?.findViewById<TextView>(R.id.tv_title)?.apply {
            text = SkinResourcesUtils.getString("jbl_Help_Improve_Chromecast")
            setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_16))
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold)
        }
        rootView?.findViewById<ImageView>(R.id.iv_close)?.apply {
            setOnClickListener { dismissDlg() }
        }

        rootView?.findViewById<TextView>(R.id.tv_info1)?.apply {
            visibility = View.VISIBLE
            val arr = arrayOf(SkinResourcesUtils.getString("jbl_Learn_more"))
            var string = SkinResourcesUtils.getString("jbl_SDo_you_want_to_help_improve_everyone_s_experience_by_sharing_device_stats_and_crash_reports_with_Go")
            // A single HTML img tag whose src holds a drawable id from SkinResourcesID. The image
            // getter passed to Html.fromHtml below receives that src.
            val imageArr = arrayOf(" <img src='" + SkinResourcesID.getDrawableId("jbl_icon_spotify_link") + "'/> ")
            // Fills a single format placeholder in the text with an empty string.
            string = java.lang.String.format(string, "")
            val txtColor = WAApplication.me.getColor(R.color.fg_activate)
            val strBuilder = StringSpannableUtils()
            strBuilder.setTextBody(string)
            strBuilder.setUnderlineText(false)
            strBuilder.setHighTxtTypeface(FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold))
            strBuilder.setTextHighlight(arr, txtColor)
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)

            // Only span index 0 exists here, because arr holds one phrase. An empty URL in the
            // config makes the tap do nothing.
            strBuilder.setSpannableStrings {
                if (it == 0) {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    val learnMoreUrl: String = AssetsProjectConfigParse.getInstance().getValueByKey("raltator_learn_more_url")
                    if (TextUtils.isEmpty(learnMoreUrl)) {
                        return@setSpannableStrings
                    }
                    intent.data = Uri.parse(learnMoreUrl)
                    startActivity(intent)
                }
            }
            text = strBuilder.spannableString
            // String.format("%s", *it) takes the first array element, the img tag. The image is
            // appended after the spanned text, in the highlight color.
            append(Html.fromHtml(imageArr.let { String.format("%s", *it) }, MixTextImg.getImageGetterInstance(activity, txtColor), null))
            highlightColor = Color.TRANSPARENT
            setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_16))
            movementMethod = LinkMovementMethod.getInstance()
        }

        // Hidden here because the shared layout shows it in the permission dialog.
        rootView?.findViewById<TextView>(R.id.tv_info3)?.apply {
            visibility = View.GONE
        }

        rootView?.findViewById<ImageView>(R.id.img_logo)?.apply {
            visibility = View.GONE
            val imageDrawable = SkinResourcesUtils.getDrawable("jbl_icon_stream_service")
            setImageDrawable(imageDrawable)
        }

        rootView?.findViewById<Button>(R.id.btn_ok)?.apply {
            text = SkinResourcesUtils.getString("jbl_YES__I_M_IN")
            val normal = WAApplication.me.getColor(R.color.bg_inverse)
            val btnFocused = SkinResourcesUtils.getTintDrawable("btn_background_bg_s1", normal,
                "btn_background_bg_s1", normal)
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_14))
            setTextColor(GlobalUIConfig.color_solid_btn_font_color)
            // Sends opt-in "true". enableFromEnableList still holds the value from the last click,
            // which is false after a row tap, so success rebuilds the whole list.
            setOnClickListener {
                optIn = "true"
                enableImproveChromecast(item)
                dismissDlg()
            }
        }

        rootView?.findViewById<Button>(R.id.btn_cancel)?.apply {
            visibility = View.VISIBLE
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
            text = SkinResourcesUtils.getString("jbl_NO_THANKS")
            background = null
            ViewUtil.setViewAlphaClickListener(this)
            // Sends no request, but it still rebuilds the rows and fetches the status again. That
            // way an item moved by clickApprove appears under the enabled header.
            setOnClickListener {
                dismissDlg()
                sortItems()
                fetchItemDataReportStatus()
                mAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Sends the current optIn value to the device found by uuid. On success, a switch-started
     * request updates only the matching row, with R.id.switch_send_optin as the payload; otherwise
     * the rows are rebuilt and the status is fetched again. On failure, the item is left
     * untouched.
     */
    private fun enableImproveChromecast(item: ContentSettingItem) {
        WAApplication.me.showProgDlg(activity, 30000, SkinResourcesUtils.getString(""))
        val deviceItem = WAUpnpDeviceManager.me().getDeviceItemByuuid(item.uuid)
        DeviceCustomerSettingAction.makeDeviceSetChromecastOptIn(deviceItem?.IP,
            optIn, object : DeviceSettingActionCallback {
                override fun onSuccess(content: String?) {
                        LogsUtil.i("Device-Setting", "SetChromecastOptIn:Success: $content")
                        WAApplication.me.showProgDlg(activity,false,null)
                        dismissDlg()
                        if (enableFromEnableList == true) {
                            val index = joinDevList.indexOf(item)
                            if (index >= 0) {
                                item.optIn = optIn == "true"
                                mAdapter?.notifyItemChanged(index, R.id.switch_send_optin)
                            }
                        } else {
                            sortItems()
                            fetchItemDataReportStatus()
                            mAdapter?.notifyDataSetChanged()
                        }
                }

                override fun onFailure(error: Throwable?) {
                        LogsUtil.i("Device-Setting", "SetChromecastOptIn:Failed: ${error?.localizedMessage}")
                        WAApplication.me.showProgDlg(activity,false,null)
                        dismissDlg()
                }
            })
    }

    /**
     * Rebuilds the rows on the uihd handler. Unlike the other rebuild paths, it does not query the
     * device status.
     */
    private fun updateList() {
        uihd.post {
            sortItems()
            mAdapter?.notifyDataSetChanged()
        }
    }

    override fun initUtils() {
        super.initUtils()
    }

    /**
     * Posts a ContentSettingItemEvent before leaving, so subscribers can react, and then pops this
     * fragment.
     */
    override fun onBackKeyDown() {
        super.onBackKeyDown()
        EventBus.getDefault().post(ContentSettingItemEvent())
        FragTabUtils.popBack(activity)
    }

    /**
     * Keeps the caller's list by reference. clickApprove later removes from this same list, so the
     * caller sees that change too.
     */
    fun setAvailableDevList(list: ArrayList<ContentSettingItem>) {
        availableDeviceList = list
    }

    /**
     * Keeps the caller's list by reference. clickApprove later adds to it, and sortItems resets
     * bEnableClick on its items.
     */
    fun setEnabledDevList(list: ArrayList<ContentSettingItem>) {
        enabledDeviceList = list
    }
}
