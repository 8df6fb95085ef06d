/*
 * Builds the page that asks the user to turn on Chromecast built-in for one device and wires its
 * links and buttons. A caller inflates the view with createView and passes it to updateLayoutUI,
 * which sets texts, fonts, links and click handlers. dataInfo and listener are read only when a
 * click fires, so they must be set before the user taps anything. Tapping the enable button sends
 * the permission value "1" to the device's IP through DeviceCustomerSettingAction, parses the
 * reply and reports success through the listener. The "tap here" link reports a cancel instead,
 * and the agreement links open URLs read from the project config.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.calibration

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.quavorio.bar.app.R
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.action.DeviceCustomerSettingAction
import com.galsaza.action.DeviceSettingActionCallback
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.WAApplication
import com.galsaza.model.DataFragInfo
import com.galsaza.utils.AssetsProjectConfigParse
import com.galsaza.utils.GsonParseUtil
import com.galsaza.utils.StringSpannableUtils
import com.galsaza.utils.ViewUtil
import com.galsaza.view.pagesdevcenter.devicesetting.JBLC4aPermissionStatus

/**
 * Holds no widget references of its own; every widget is looked up from the rootView passed to
 * updateLayoutUI, and click handlers capture those lookups.
 */
class ChromecastBuiltInAvailableView(activity: FragmentActivity) {

    companion object {
        val TAG: String = ChromecastBuiltInAvailableView::class.java.simpleName
    }

    /**
     * Every use goes through ?., so when it is null the link and status-page startActivity calls
     * are skipped.
     */
    var activity: FragmentActivity? = activity
    /**
     * Gets onConfirm(null) only after the device answers with error_code "0". Gets onCancel from
     * the "tap here" link, from the Later button, or when no device item is set.
     */
    var listener : IOnClickEventListener? = null
    /**
     * Must carry a deviceItem before the enable button is tapped, otherwise clickApprove cancels
     * without contacting the device.
     */
    var dataInfo: DataFragInfo? = null

    /**
     * This class always passes null to onConfirm.
     */
    interface IOnClickEventListener {
        fun onConfirm(any: Any?)
        fun onCancel()
    }

    fun createView(): View {
        LogsUtil.i("UI", "page=" + javaClass.simpleName + ":onCreate")
        // Inflated with no parent and with the application context, so the caller must attach the
        // returned view and then call updateLayoutUI on it.
        return LayoutInflater.from(activity?.applicationContext).inflate(R.layout.layout_chromecast_built_in_available_enable_service, null)
    }

    fun getTitle(): String {
        return SkinResourcesUtils.getString("jbl_Chromecast_Built_In_Available")
    }

    /**
     * Each lookup tolerates a null rootView or a missing id: that widget's block is skipped and
     * the rest is still set up.
     */
    fun updateLayoutUI(rootView: View?) {
        val tvTitle = rootView?.findViewById<TextView>(R.id.ble_title)
        tvTitle?.let {
            it.text = getTitle()
            it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
        }
        val tvLabel1 = rootView?.findViewById<TextView>(R.id.tv_label_1)
        tvLabel1?.let {
            it.text = SkinResourcesUtils.getString("jbl_stream_music_from_hundreds_of_apps_to_your_products_via_chromecast_built_in")
            it.alpha = 0.85f
            it.typeface = FontUtils.getInstance()
                .getResFontTypeface(R.font.poppins_regular)
        }
        val tvLabel2 = rootView?.findViewById<TextView>(R.id.tv_label_2)
        tvLabel2?.let {
            // The click callback below receives the position of the tapped phrase, and the when
            // branches follow this array's order: 0 is the terms link and 1 is the privacy link.
            val ss = arrayOf(
                SkinResourcesUtils.getString("jbl___Google_Terms_Of_Service__"),
                SkinResourcesUtils.getString("jbl___Privacy_Policy__")
            )
            val textBody = SkinResourcesUtils.getString("jbl_Agree_with___Google_Terms_Of_Service___and___Privacy_Policy___to_start_using_Chromecast_built_in_")
            val stringUtils = StringSpannableUtils()
            stringUtils.setTextBody(textBody)
            stringUtils.setUnderlineText(true)
            stringUtils.setTextHighlight(ss, WAApplication.me.getColor(R.color.fg_activate))
            stringUtils.setHighTxtTypeface(FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold))
            it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
            stringUtils.setSpannableStrings{
                when(it) {
                    0 -> {
                        //Google Terms Of Service
                        val url = AssetsProjectConfigParse.getInstance().getValueByKey("raltator_google_terms_url")
                        // A missing or empty config value makes the link do nothing instead of
                        // launching an ACTION_VIEW intent with an empty URI.
                        if (TextUtils.isEmpty(url)) {
                            return@setSpannableStrings
                        }
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(url)
                        activity?.startActivity(intent)
                    }

                    1 -> {
                        //Privacy Policy
                        val url = AssetsProjectConfigParse.getInstance().getValueByKey("raltator_google_privacy_url")
                        // Same guard as the terms link: with no configured URL, nothing opens.
                        if (TextUtils.isEmpty(url)) {
                            return@setSpannableStrings
                        }
                        val intent = Intent()
                        intent.action = Intent.ACTION_VIEW
                        intent.data = Uri.parse(url)
                        activity?.startActivity(intent)
                    }
                }
            }
            it.text = stringUtils.spannableString
            // A transparent highlight hides the press flash on the tapped span.
            // LinkMovementMethod, set below, is what lets the clickable spans receive touches.
            it.highlightColor = Color.TRANSPARENT
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_16))
            it.alpha = 0.85f
            it.movementMethod = LinkMovementMethod.getInstance()
        }
        val tvLabel3 = rootView?.findViewById<TextView>(R.id.tv_label_3)
        tvLabel3?.let {
            // Forced visible here because its highlighted "here" word is the way to skip; the
            // Later button below is set to GONE.
            it.visibility = View.VISIBLE
            val highlightTextContent = SkinResourcesUtils.getString("text_here")
            val labelContent = SkinResourcesUtils.getString("tap_here_to_enable_later")
            val color = WAApplication.me.getColor(R.color.fg_activate)
            val stringUtils = StringSpannableUtils()
            stringUtils.setTextBody(labelContent)
            stringUtils.setTextHighlight(highlightTextContent, color)
            stringUtils.setHighTxtTypeface(FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold))
            // Tapping the highlighted word calls onCancel directly, the same outcome the Later
            // button's handler gives.
            stringUtils.setSpannableString {
                listener?.onCancel()
            }
            it.text=stringUtils.spannableString
            it.typeface= FontUtils.getInstance()
                .getResFontTypeface(R.font.poppins_regular)
            it.setTextColor(ContextCompat.getColor(WAApplication.me,R.color.fg_primary))
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_16))
            it.alpha = 0.8f
            it.movementMethod = LinkMovementMethod.getInstance()
        }
        val ivLogo = rootView?.findViewById<ImageView>(R.id.iv_logo)
        ivLogo?.let {
            it.setImageDrawable(SkinResourcesUtils.getDrawable("svg_icon_chromecast_builtin"))
        }
        val btnEnable = rootView?.findViewById<Button>(R.id.btn_enable)
        btnEnable?.let {
            it.text = SkinResourcesUtils.getString("jbl_ENABLE_SERVICE")
            it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
            ViewUtil.setViewAlphaClickListener(it)
            it.setOnClickListener {
                // Hides the skip link once enabling starts, so it cannot be tapped while the
                // device request runs.
                if (tvLabel3 != null)
                    tvLabel3.visibility = View.GONE
                clickApprove()
            }
        }
        val btnCancel = rootView?.findViewById<Button>(R.id.btn_cancel)
        btnCancel?.let {
            it.visibility = View.GONE
            it.text = SkinResourcesUtils.getString("jbl_LATER")
            it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
            it.background = null
            ViewUtil.setViewAlphaClickListener(it)
            it.setOnClickListener {
                listener?.onCancel()
            }
        }
    }
    
    /**
     * Sends the enable request to the device. Example: the device replies with a body whose
     * error_code is "0", so the dialog closes and onConfirm(null) is called. Any other code, or a
     * null body, leaves status?.error_code unequal to "0". That shows the fail toast, and the
     * listener is not called.
     */
    private fun clickApprove() {

        if (dataInfo?.deviceItem == null) {
            listener?.onCancel()
            return
        }
        // Each callback below closes this dialog before doing anything else.
        WAApplication.me.showProgDlg(activity, 15000, SkinResourcesUtils.getString(""))
        // The device is addressed by the IP of dataInfo's deviceItem, and the reply arrives
        // asynchronously in one of the two callbacks.
        DeviceCustomerSettingAction.makeDeviceSetC4aPermissionStatus(dataInfo?.deviceItem?.IP, "1", object : DeviceSettingActionCallback{
            override fun onSuccess(content: String?) {
                WAApplication.me.showProgDlg(activity, false, null)
                LogsUtil.i("Device", "$TAG setC4aPermissionStatus:Success: $content")
                var status: JBLC4aPermissionStatus? = null
                if (content != null) {
                    status = GsonParseUtil.getInstance().fromJson(content, JBLC4aPermissionStatus::class.java)
                }
                if (TextUtils.equals(status?.error_code,"0")) {
                    listener?.onConfirm(null)
                } else {
                    WAApplication.me.toastMessage(activity,true,SkinResourcesUtils.getString("jbl_Fail"))
                }
            }

            // On a transport failure the dialog closes, the fail toast shows and the error is
            // logged. The listener is not notified, so the page stays up for another try.
            override fun onFailure(error: Throwable?) {
                WAApplication.me.showProgDlg(activity, false, null)
                WAApplication.me.toastMessage(activity,true,SkinResourcesUtils.getString("jbl_Fail"))
                LogsUtil.i("Device", "$TAG  setC4aPermissionStatus:Failed: ${error?.localizedMessage}")
            }

        })
    }
}
