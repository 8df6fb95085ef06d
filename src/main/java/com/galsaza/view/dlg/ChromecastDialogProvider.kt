/*
 * Drives a Chromecast built-in enablement flow as a chain of dialogs that share one slot, extDlg,
 * so only one dialog is tracked at a time. The enable-service dialog's button sends a permission
 * request to authDevice's IP. A reply whose error_code is "0" opens the improve-sharing dialog,
 * whose accept button sends an opt-in request and, on success, opens the setup-ready dialog; its
 * Done button reports onConfirm. Key presses, the tap-here link, the decline button and failed or
 * rejected device replies along that chain end in Callback.onCancel. A separate Google setup
 * dialog reports onConfirm from its OK button, and authDevice must be set before the enable button
 * is tapped, or the flow cancels.
 */
package com.galsaza.view.dlg

import android.content.Intent
import android.net.Uri
import android.text.Html
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.quavorio.bar.app.R
import com.quavorio.bean.AuthDevice
import com.zalsabex.SkinResourcesID
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.action.DeviceCustomerSettingAction
import com.galsaza.action.DeviceSettingActionCallback
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.WAApplication
import com.galsaza.utils.AssetsProjectConfigParse
import com.galsaza.utils.GsonParseUtil
import com.galsaza.utils.MixTextImg
import com.galsaza.utils.ScreenUtil
import com.galsaza.utils.StringSpannableUtils
import com.galsaza.utils.ViewUtil
import com.galsaza.view.pagesdevcenter.devicesetting.JBLC4aPermissionStatus
import config.GlobalUIConfig

/**
 * Keeps the activity to build dialogs and to launch link intents. Once activity is null, every
 * show method returns without showing anything or calling back.
 */
class ChromecastDialogProvider(
    activity: FragmentActivity,
) {
    /**
     * Nullable and public so the owner can clear it; each show method reads it first and stops
     * silently when it is null.
     */
    var activity: FragmentActivity? = activity

    /**
     * The one dialog currently tracked; non-null means a dialog has been built. dismissDlg resets
     * it to null, and only that lets the next show call build a new dialog instead of re-showing
     * the old one.
     */
    var extDlg: ExtendDialogNew? = null

    /**
     * Supplies wifiDevice.IP for both device requests; when it or its wifiDevice is null, the
     * enable and opt-in steps cancel without sending anything.
     */
    var authDevice: AuthDevice? = null

    /**
     * Entry point of the enable chain. The callback is required here and is handed on as nullable
     * to every later step.
     */
    fun showEnableServiceDialog(
        callback: Callback,
    ) {
        val act = activity ?: return
        // Builds only when no dialog is tracked; if an earlier dialog from this provider is still
        // in extDlg, that one is shown again instead, whatever its layout.
        if (extDlg == null) {
            LogsUtil.i("UI", "page=${javaClass.simpleName}:onCreate, showEnableServiceDialog")
            // The improve and setup-ready steps use this same layout; each step's update function
            // shows, hides or fills the same view ids in its own way.
            extDlg = ExtendDialogNew(act).build(R.layout.dialog_oobe_chromecast_builtin).setCancelable(true)
                .setCanceledOnTouchOutside(false).setCustomReloadData(object : ExtendDialogNew.ExtendDialogInterface {
                    override fun updateView(rootView: View?) {
                        LogsUtil.i("UI", "${javaClass.simpleName} EnableServiceDialog updateView")
                        updateEnableServiceDialogViews(rootView, callback)
                    }

                    // Clears extDlg when the dialog closes by itself, without telling the
                    // callback.
                    override fun onDismissDlg() {
                        LogsUtil.i("UI", "${javaClass.simpleName} EnableServiceDialog onDismissDlg")
                        dismissDlg()
                    }

                    // Any key event closes the dialog and ends the flow through onCancel.
                    override fun onKeyListener(type: Int, keyCode: Int, event: KeyEvent?) {
                        LogsUtil.i("UI", "${javaClass.simpleName} EnableServiceDialog onKeyListener")
                        dismissDlg()
                        callback.onCancel()
                    }
                })
        }
        // Runs both for a freshly built dialog and for a reused one.
        extDlg?.show()
    }

    /**
     * Called from the dialog's updateView hook. Every lookup uses ?., so a layout that lacks an id
     * simply skips that view.
     */
    private fun updateEnableServiceDialogViews(
        rootView: View?,
        callback: Callback?,
    ) {
        LogsUtil.d("UI", "$TAG updateEnableServiceDialogViews")
        val container = rootView?.findViewById<View>(R.id.container)
        container?.setBackgroundResource(R.drawable.shape_chromecast_bg_l1)

        val tvTitle = rootView?.findViewById<TextView>(R.id.tv_title)
        tvTitle?.apply {
            text = SkinResourcesUtils.getString("jbl_Chromecast_Built_In_Available")
            setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_16))
            setTextColor(ContextCompat.getColor(WAApplication.me, R.color.fg_primary))
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
        }

        val ivTitle = rootView?.findViewById<View>(R.id.iv_title_image)
        ivTitle?.visibility = View.VISIBLE

        // INVISIBLE keeps the icon's space in the layout while hiding it; the listener would close
        // the dialog and report onCancel.
        val ivClose = rootView?.findViewById<ImageView>(R.id.iv_close)
        ivClose?.apply {
            visibility = View.INVISIBLE
            setOnClickListener {
                dismissDlg()
                callback?.onCancel()
            }
        }

        val tvInfo1 = rootView?.findViewById<TextView>(R.id.tv_info1)
        tvInfo1?.apply {
            text = SkinResourcesUtils.getString("jbl_stream_music_from_hundreds_of_apps_to_your_products_via_chromecast_built_in")
            setTextColor(ContextCompat.getColor(WAApplication.me, R.color.fg_primary))
            alpha = 0.8f
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
        }
        val tvInfo2 = rootView?.findViewById<TextView>(R.id.tv_info2)
        tvInfo2?.apply {
            visibility = View.VISIBLE

            // Order matters: the click handler below maps index 0 to the terms link and index 1 to
            // the privacy link, following this array.
            val spanList = arrayOf(
                SkinResourcesUtils.getString("jbl___Google_Terms_Of_Service__"),
                SkinResourcesUtils.getString("jbl___Privacy_Policy__"),
            )

            val str = SkinResourcesUtils.getString("jbl_Agree_with___Google_Terms_Of_Service___and___Privacy_Policy___to_start_using_Chromecast_built_in_")
            val util = StringSpannableUtils()
            util.setTextBody(str)
            util.setUnderlineText(true)
            util.setTextHighlight(spanList, WAApplication.me.getColor(R.color.fg_activate))
            util.setHighTxtTypeface(FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold))

            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
            // Each link opens its configured URL through an ACTION_VIEW intent. An empty or
            // missing config value makes the tap do nothing, and neither link closes the dialog or
            // calls back.
            util.setSpannableStrings {
                when (it) {
                    0 -> {
                        val intent = Intent() // 创建intent对象
                        intent.action = Intent.ACTION_VIEW // 设置intent的action属性为ACTION_VIEW
                        val url = AssetsProjectConfigParse.getInstance().getValueByKey("raltator_google_terms_url")
                        if (TextUtils.isEmpty(url)) return@setSpannableStrings
                        val data = Uri.parse(url)
                        intent.data = data // 设置intent的data属性
                        activity?.startActivity(intent) // 启动intent对应的Activity

                    }
                    1 -> {
                        val url = AssetsProjectConfigParse.getInstance().getValueByKey("raltator_google_privacy_url")

                        if (TextUtils.isEmpty(url)) return@setSpannableStrings

                        val intent = Intent() // 创建intent对象
                        intent.action = Intent.ACTION_VIEW // 设置intent的action属性为ACTION_VIEW

                        val data = Uri.parse(url)
                        intent.data = data // 设置intent的data属性
                        activity?.startActivity(intent) // 启动intent对应的Activity
                    }
                }
            }
            text = util.spannableString
            // A highlight colour of 0 is fully transparent, so tapping a link leaves no coloured
            // selection behind.
            highlightColor = 0
            setTextColor(ContextCompat.getColor(WAApplication.me, R.color.fg_primary))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_16))
            alpha = 0.8f
            // Without LinkMovementMethod the clickable spans would not receive taps.
            movementMethod = LinkMovementMethod.getInstance()//允许文字超链接点击
        }

        // Because the Later button below is GONE, the highlighted word here is the visible way to
        // decline in this dialog.
        val tvInfo3 = rootView?.findViewById<TextView>(R.id.tv_info3)
        tvInfo3?.apply {
            visibility = View.VISIBLE

            val spanStr = SkinResourcesUtils.getString("text_here")
            val str = SkinResourcesUtils.getString("tap_here_to_enable_later")
            val highColor = WAApplication.me.getColor(R.color.fg_activate)
            val util = StringSpannableUtils()
            util.setTextBody(str)
            util.setTextHighlight(spanStr, highColor)
            util.setHighTxtTypeface(FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold))
            // Closes the dialog and reports onCancel, ending the chain at its first step.
            util.setSpannableString {
                LogsUtil.i("UI", "${javaClass.simpleName} EnableServiceDialog text here click")
                dismissDlg()
                callback?.onCancel()
            }
            text = util.spannableString
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
            setTextColor(ContextCompat.getColor(WAApplication.me, R.color.fg_primary))
            setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_16))
            alpha = 0.8f
            movementMethod = LinkMovementMethod.getInstance()//允许文字超链接点击
        }

        // The logo drawable is loaded, but the logo stays hidden in this step.
        val imgLogo = rootView?.findViewById<ImageView>(R.id.img_logo)
        imgLogo?.apply {
            visibility = View.GONE
            setImageDrawable(SkinResourcesUtils.getDrawable("jbl_icon_stream_service"))
        }

        val btnOk = rootView?.findViewById<Button>(R.id.btn_ok)
        ViewUtil.setViewAlphaClickListener(btnOk)
        btnOk?.apply {
            text = SkinResourcesUtils.getString("jbl_ENABLE_SERVICE")
            val drawable = SkinResourcesUtils.getSingleTintDrawable(
                "btn_background_bg_s1",
                ContextCompat.getColor(WAApplication.me, R.color.bg_inverse)
            )
            background = drawable
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
            setTextColor(ContextCompat.getColor(WAApplication.me, R.color.fg_inverse))
            // Dismisses before the device request, so no dialog is tracked while the request runs.
            // The next dialog is built only when a reply arrives.
            setOnClickListener {
                dismissDlg()
                enableDeviceC4Status(callback)
            }
        }
        // Configured but GONE, so this listener cannot be reached while the button stays hidden.
        val btnCancel = rootView?.findViewById<Button>(R.id.btn_cancel)
        ViewUtil.setViewAlphaClickListener(btnCancel)
        btnCancel?.apply {
            visibility = View.GONE
            setTextColor(ContextCompat.getColor(WAApplication.me, R.color.fg_primary))
            text = SkinResourcesUtils.getString("jbl_LATER")
            setOnClickListener {
                dismissDlg()
                callback?.onCancel()
            }
        }
    }

    /**
     * Sends the enable value "1" for the device's IP and moves on only on an explicit success
     * code. For example, error_code "0" opens the improve dialog, while error_code "1" or a null
     * content (json stays null, and TextUtils.equals(null, "0") is false) ends in onCancel.
     */
    private fun enableDeviceC4Status(callback: Callback?) {
        // Missing device details end the flow at once with onCancel, so no request is sent with a
        // null IP.
        if (authDevice?.wifiDevice == null) {
            LogsUtil.i("Device", "$TAG enableDeviceC4Status: ${authDevice}")
            dismissDlg()
            callback?.onCancel()
            return
        }
        DeviceCustomerSettingAction.makeDeviceSetC4aPermissionStatus(
            authDevice?.wifiDevice?.IP,
            "1", /*enable*/
            object : DeviceSettingActionCallback {
                override fun onSuccess(content: String?) {
                    LogsUtil.i("Device", "$TAG setC4aPermissionStatus:Success: $content")
                    val json = content?.let {
                        GsonParseUtil.getInstance().fromJson(content, JBLC4aPermissionStatus::class.java)
                    }
                    // Clears any dialog tracked since the request started before choosing the next
                    // step; with extDlg already null this does nothing.
                    dismissDlg()
                    if (TextUtils.equals(json?.error_code, "0")) {
                        showGoogleImproveDialog(callback)
                    } else callback?.onCancel()
                }

                // A failed request closes everything and reports onCancel, the same as a rejected
                // reply.
                override fun onFailure(e: Throwable?) {
                    LogsUtil.i("Device", "$TAG setC4aPermissionStatus:Failed: ${e?.localizedMessage}")
                    dismissDlg()
                    callback?.onCancel()
                }
            })
    }

    /**
     * Stand-alone dialog outside the chain. OK reports onConfirm, while the close icon, key
     * presses and dismissal only clear extDlg and never call back.
     */
    fun showGoogleSetupDialog(
        callback: Callback?,
    ) {
        val act = activity ?: return
        // Same reuse rule as the enable dialog: an already tracked dialog is re-shown rather than
        // rebuilt.
        if (extDlg == null) {
            LogsUtil.i("UI", "page=${javaClass.simpleName}:onCreate, showGoogleSetupDialog")
            extDlg = ExtendDialogNew(act).build(R.layout.dialog_enable_google_service).setCancelable(true)
                .setCanceledOnTouchOutside(false).setCustomReloadData(object : ExtendDialogNew.ExtendDialogInterface {
                    override fun updateView(rootView: View?) {
                        updateGoogleSetupViews(rootView, callback)
                    }

                    override fun onDismissDlg() {
                        dismissDlg()
                    }

                    override fun onKeyListener(type: Int, keyCode: Int, event: KeyEvent?) {
                        dismissDlg()
                    }
                })
        }
        extDlg?.show()
    }

    /**
     * Sets only the title, close icon and OK button; every other view in this layout keeps its
     * layout defaults.
     */
    private fun updateGoogleSetupViews(rootView: View?, callback: Callback?) {
        LogsUtil.d("UI", "$TAG updateGoogleSetupViews")
        val tvTitle = rootView?.findViewById<TextView>(R.id.tv_title)
        tvTitle?.apply {
            text = SkinResourcesUtils.getString("Enable_Google_Service_in_the_Google_Home_App")
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold)
            setTextColor(ContextCompat.getColor(WAApplication.me, R.color.fg_primary))
        }
        val ivClose = rootView?.findViewById<ImageView>(R.id.iv_close)
        ivClose?.apply {
            setOnClickListener {
                dismissDlg()
            }
        }
        val btnOk = rootView?.findViewById<Button>(R.id.btn_ok)
        btnOk?.apply {
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
            setOnClickListener {
                dismissDlg()
                callback?.onConfirm()
            }
        }
    }

    /**
     *  Help Improve Chromecast
     */
    private fun showGoogleImproveDialog(
        callback: Callback?,
    ) {
        // Returns without calling back when the activity is gone, so the caller then gets neither
        // onCancel nor onConfirm.
        val act = activity ?: return

        // Dismissing any tracked dialog first makes this step always build a fresh dialog instead
        // of reusing whatever extDlg holds.
        if (extDlg != null) {
            dismissDlg()
        }
        if (extDlg == null) {
            LogsUtil.i("UI", "page=${javaClass.simpleName}:onCreate, showGoogleImproveDialog")
            extDlg = ExtendDialogNew(act).build(R.layout.dialog_oobe_chromecast_builtin).setCancelable(true)
                .setCanceledOnTouchOutside(false).setCustomReloadData(object : ExtendDialogNew.ExtendDialogInterface {
                    override fun updateView(rootView: View?) {
                        updateImproveChromecastViews(rootView, callback)
                    }

                    override fun onDismissDlg() {
                        dismissDlg()
                    }

                    override fun onKeyListener(type: Int, keyCode: Int, event: KeyEvent?) {
                        dismissDlg()
                        callback?.onCancel()
                    }
                })
        }
        extDlg?.show()
    }

    /**
     * Refills the shared layout for the data-sharing consent step.
     */
    private fun updateImproveChromecastViews(rootView: View?, callback: Callback?) {
        LogsUtil.d("UI", "$TAG updateImproveChromecastViews")
        // Fixes the container height at 500 dp converted to pixels, for example 1000 px at a
        // density of 2.0. apply returns the same view, which then gets the background.
        rootView?.findViewById<View?>(R.id.container)?.apply {
            val lp = layoutParams
            lp?.height = ScreenUtil.dip2px(activity, 500f)
        }?.setBackgroundResource(R.drawable.shape_chromecast_bg_l1)

        val tvTitle = rootView?.findViewById<TextView>(R.id.tv_title)
        tvTitle?.apply {
            text = SkinResourcesUtils.getString("jbl_Help_Improve_Chromecast")
            setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_16))
            setTextColor(ContextCompat.getColor(WAApplication.me, R.color.fg_primary))
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
        }
        // Hides the back arrow; with the close icon also GONE, the ways out are the two buttons
        // and key presses.
        rootView?.findViewById<ImageView?>(R.id.iv_back)?.apply {
            visibility = View.GONE
        }
        val ivTitle = rootView?.findViewById<ImageView>(R.id.iv_title_image)
        ivTitle?.apply {
            visibility = View.VISIBLE
            setImageDrawable(SkinResourcesUtils.getDrawable("svg_icon_chromecast_builtin"))
        }
        val ivClose = rootView?.findViewById<ImageView>(R.id.iv_close)
        ivClose?.apply {
            visibility = View.GONE
            setOnClickListener {
                dismissDlg()
                callback?.onCancel()
            }
        }

        val tvInfo1 = rootView?.findViewById<TextView>(R.id.tv_info1)
        tvInfo1?.apply {
            visibility = View.VISIBLE
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)

            // Only one highlighted phrase, so the click handler needs only index 0.
            val sorting = arrayOf(SkinResourcesUtils.getString("jbl_Learn_more"))
            val str =
                SkinResourcesUtils.getString("jbl_SDo_you_want_to_help_improve_everyone_s_experience_by_sharing_device_stats_and_crash_reports_with_Go")
            // Fills the string's format placeholder with an empty string. String.format ignores
            // surplus arguments, so a string with no placeholder passes through unchanged.
            val body = String.format(str, "")
            val highColor = WAApplication.me.getColor(R.color.fg_activate)

            val spannable = StringSpannableUtils().apply {
                setTextBody(body)
                setUnderlineText(false)
                setHighTxtTypeface(FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold))
                setTextHighlight(sorting, highColor)
                // The Learn more link follows the same rule as the terms links: an empty
                // configured URL makes the tap do nothing, and the dialog stays open.
                setSpannableStrings {
                    when (it) {
                        0 -> {
                            val intent = Intent()
                            intent.action = Intent.ACTION_VIEW
                            val url =
                                AssetsProjectConfigParse.getInstance().getValueByKey("raltator_learn_more_url")
                            if (TextUtils.isEmpty(url)) return@setSpannableStrings
                            intent.data = Uri.parse(url)
                            activity?.startActivity(intent)
                        }
                    }
                }
            }
            // The spannable is set first and the image appended after it. The img tag's src holds
            // a drawable id as text, and Html.fromHtml hands that string to the given ImageGetter
            // as its source.
            text = spannable.spannableString
            // Trailing inline image after the text
            append(
                Html.fromHtml(
                    String.format("%s", " <img src='${SkinResourcesID.getDrawableId("jbl_icon_spotify_link")}'/> "),
                    MixTextImg.getImageGetterInstance(activity, highColor),
                    null
                )
            )

            // Transparent highlight and LinkMovementMethod together keep the Learn more span
            // clickable without a visible selection colour.
            highlightColor = 0
            setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_16))
            movementMethod = LinkMovementMethod.getInstance()//允许文字超链接点击
        }
        val tvInfo3 = rootView?.findViewById<TextView>(R.id.tv_info3)
        tvInfo3?.apply {
            visibility = View.GONE
        }
        // Accepting closes the dialog first and then sends the opt-in request; the setup-ready
        // dialog appears only after a successful reply.
        val btnOk = rootView?.findViewById<Button>(R.id.btn_ok)
        btnOk?.apply {
            text = SkinResourcesUtils.getString("jbl_YES__I_M_IN")
            val drawable = SkinResourcesUtils.getTintDrawable(
                "btn_background_bg_s1",
                ContextCompat.getColor(WAApplication.me, R.color.bg_inverse),
                "btn_background_bg_s1",
                GlobalUIConfig.color_btn_press
            )
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
            background = drawable
            setOnClickListener {
                dismissDlg()
                enableImproveChromecast(callback)
            }
        }
        // Visible decline button with its background removed, so it shows as plain text; it ends
        // the flow with onCancel.
        val btnCancel = rootView?.findViewById<Button>(R.id.btn_cancel)
        btnCancel?.apply {
            visibility = View.VISIBLE
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
            text = SkinResourcesUtils.getString("jbl_NO_THANKS")
            background = null
            ViewUtil.setViewAlphaClickListener(btnCancel)
            setOnClickListener {
                dismissDlg()
                callback?.onCancel()
            }
        }
    }


    /**
     * Sends the opt-in value "true" for the device's IP. Unlike the permission step, any onSuccess
     * reply advances to setup-ready without reading its content; only onFailure or missing device
     * details cancel.
     */
    private fun enableImproveChromecast(callback: Callback?) {
        if (authDevice?.wifiDevice == null) {
            dismissDlg()
            callback?.onCancel()
            return
        }
        DeviceCustomerSettingAction.makeDeviceSetChromecastOptIn(
            authDevice?.wifiDevice?.IP,
            "true",
            object : DeviceSettingActionCallback {
                // The content is logged only, so any successful reply leads to the final dialog.
                override fun onSuccess(content: String?) {
                    LogsUtil.i("Device", "$TAG setChromecastOptIn:Success: $content")
                    dismissDlg()
                    showSetupReadyDialogView(callback)
                }

                override fun onFailure(e: Throwable?) {
                    LogsUtil.i("Device", "$TAG setChromecastOptIn:Failed: ${e?.localizedMessage}")
                    dismissDlg()
                    callback?.onCancel()
                }
            })
    }


    /**
     * Setup Ready
     */
    fun showSetupReadyDialogView(
        callback: Callback?,
    ) {
        // Public, so a caller can open the final screen directly. Like the improve step, it
        // returns silently without an activity.
        val act = activity ?: return

        // Dismisses any tracked dialog first, so this step always builds fresh.
        if (extDlg != null) {
            dismissDlg()
        }
        if (extDlg == null) {
            LogsUtil.i("UI", "page=${javaClass.simpleName}:onCreate, showSetupReadyDialogView")
            extDlg = ExtendDialogNew(act).build(R.layout.dialog_oobe_chromecast_builtin).setCancelable(true)
                .setCanceledOnTouchOutside(false).setCustomReloadData(object : ExtendDialogNew.ExtendDialogInterface {
                    override fun updateView(rootView: View?) {
                        updateSetupReadyDialogView(rootView, callback)
                    }

                    override fun onDismissDlg() {
                        dismissDlg()
                    }

                    override fun onKeyListener(type: Int, keyCode: Int, event: KeyEvent?) {
                        dismissDlg()
                        callback?.onCancel()
                    }
                })
        }
        extDlg?.show()
    }

    private fun updateSetupReadyDialogView(rootView: View?, callback: Callback?) {
        LogsUtil.d("UI", "$TAG updateSetupReadyDialogView")
        // Same 500 dp height as the improve step, but with a different background drawable.
        rootView?.findViewById<View?>(R.id.container)?.apply {
            val lp = layoutParams
            lp?.height = ScreenUtil.dip2px(activity, 500f)
        }?.setBackgroundResource(R.drawable.shape_chromecast_bg_feature_bluetooth)

        // Hides the header, leaving the close icon, which is INVISIBLE, and the Done button as the
        // controls in this dialog.
        rootView?.findViewById<View?>(R.id.vheader)?.apply {
            visibility = View.GONE
        }

        rootView?.findViewById<ImageView?>(R.id.iv_close)?.apply {
            visibility = View.INVISIBLE
            setOnClickListener {
                dismissDlg()
                callback?.onCancel()
            }
        }
        // Uses the fixed_white colour where the other steps use fg_primary for their text.
        rootView?.findViewById<TextView?>(R.id.tv_info1)?.apply {
            visibility = View.VISIBLE
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
            text = SkinResourcesUtils.getString("chromecast_setup_ready_desc")
            setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_16))
            setTextColor(ContextCompat.getColor(WAApplication.me, R.color.fixed_white))
            movementMethod = LinkMovementMethod.getInstance()//允许文字超链接点击
        }
        val logo = rootView?.findViewById<ImageView>(R.id.img_logo)
        logo?.apply {
            visibility = View.VISIBLE
            setImageDrawable(SkinResourcesUtils.getDrawable("icon_chromecast_setup_ready"))
        }
        // Done gets the smaller font_14 size, unlike the buttons in the earlier steps.
        val btnOk = rootView?.findViewById<Button>(R.id.btn_ok)
        btnOk?.apply {
            text = SkinResourcesUtils.getString("jbl_DONE")
            val drawable = SkinResourcesUtils.getTintDrawable(
                "btn_background_bg_s1",
                ContextCompat.getColor(WAApplication.me, R.color.bg_inverse),
                "btn_background_bg_s1",
                GlobalUIConfig.color_btn_press
            )
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_14))
            background = drawable
            // End of the chain and the only place the enable flow reports onConfirm.
            setOnClickListener {
                dismissDlg()
                callback?.onConfirm()
            }
        }
        // Configured but GONE, so Done and key presses are the exits that remain.
        val btnCancel = rootView?.findViewById<Button>(R.id.btn_cancel)
        btnCancel?.apply {
            visibility = View.GONE
            typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
            text = SkinResourcesUtils.getString("jbl_NO_THANKS")
            background = null
            ViewUtil.setViewAlphaClickListener(btnCancel)
            setOnClickListener {
                dismissDlg()
                callback?.onCancel()
            }
        }
    }

    /**
     * Shared teardown for every path. It does nothing when extDlg is already null, so the repeated
     * calls across the flow are harmless. Inside apply, javaClass resolves against the dialog
     * object, so the log line shows the dialog's class name.
     */
    private fun dismissDlg() {
        extDlg?.apply {
            LogsUtil.i("UI", "${javaClass.simpleName} dialog dismiss")
            dismissDlg()
            // Resetting the slot is what lets the next show method build its own dialog instead of
            // re-showing this one.
            extDlg = null
        }
    }

    /**
     * Outcome contract for the caller. onConfirm comes from the Google setup OK button or the
     * setup-ready Done button. onCancel comes from key presses, decline controls and failed or
     * rejected device steps. Neither fires when a show call returns early for a missing activity
     * or when a dialog is dismissed on its own.
     */
    interface Callback {
        fun onCancel()
        fun onConfirm()
    }

    companion object {
        /**
         * The provider's simple class name, used as the prefix in the step and device logs.
         */
        val TAG: String = ChromecastDialogProvider::class.java.simpleName
    }
}
