/*
 * Builds the opt-in page that asks whether to share device stats and crash reports. createView
 * inflates the layout, and updateLayoutUI must then be called on that returned view to fill in the
 * title, the description with its tappable highlighted phrase and a trailing inline image, the
 * logo and the two buttons. The yes button runs clickApprove, which shows a progress dialog and
 * sends an opt-in value of "true" to the device at dataInfo's IP; both the success and failure
 * callbacks end in listener.onConfirm(null). The no button, and a yes tap when dataInfo has no
 * device item, end in listener.onCancel().
 */
package com.galsaza.view.pagesdevcenter.devicesetting.calibration

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Html
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.quavorio.bar.app.R
import com.zalsabex.SkinResourcesID
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.action.DeviceCustomerSettingAction
import com.galsaza.action.DeviceSettingActionCallback
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.WAApplication
import com.galsaza.model.DataFragInfo
import com.galsaza.utils.AssetsProjectConfigParse
import com.galsaza.utils.MixTextImg
import com.galsaza.utils.StringSpannableUtils
import com.galsaza.utils.ViewUtil

/**
 * Every use of the nullable activity goes through safe calls: it supplies the inflation context,
 * launches the learn-more link and owns the progress dialog.
 */
class ChromecastEnableServiceView(activity: FragmentActivity) {
    var activity: FragmentActivity? = activity
    /**
     * Read only when the yes button is tapped, so it may be set after updateLayoutUI but must be
     * set before that tap.
     */
    var dataInfo: DataFragInfo? = null
    /**
     * When null, both button taps are silently dropped.
     */
    var listener : IOnClickEventListener? = null

    fun createView(): View? {
        // Inflates with the application context and no parent, so the caller attaches the returned
        // view itself.
        val fInflater = LayoutInflater.from(activity?.getApplicationContext())
        var v : View?= fInflater.inflate(R.layout.layout_chromecast_enable_service, null)
        LogsUtil.i("UI","page="+this.javaClass.simpleName+":onCreate")
        return v
    }

    fun getTitle() : String?{
        return SkinResourcesUtils.getString("jbl_Help_Improve_Chromecast")
    }

    fun updateLayoutUI(rootView: View?) {
        var txtTitle: TextView? = rootView?.findViewById(R.id.ble_title)
        txtTitle?.run {
            txtTitle?.setText(getTitle())
            txtTitle?.setTextColor(WAApplication.mResources.getColor(R.color.fg_primary))
            txtTitle?.setTypeface(FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold))
        }

        rootView?.findViewById<TextView>(R.id.tv_label_1)?.let { tv_info1 ->
            tv_info1.visibility = View.VISIBLE

            val listColoredText = arrayOf(SkinResourcesUtils.getString("jbl_Learn_more"))
            val setupPreference = SkinResourcesUtils.getString("jbl_SDo_you_want_to_help_improve_everyone_s_experience_by_sharing_device_stats_and_crash_reports_with_Go")
            // Formats the localized template with an empty argument, so the placeholder adds no
            // text to the body.
            var txtInfo: String = String.format(setupPreference, "")
            var colorInt = WAApplication.me.getColor(R.color.fg_activate)
            var strSpannable = StringSpannableUtils()
            strSpannable.setTextBody(txtInfo)
            strSpannable.setUnderlineText(false)
            // Colors each phrase in listColoredText; a phrase's index in that array is the value
            // the click lambda below receives.
            strSpannable.setTextHighlight(listColoredText, colorInt)
            strSpannable.setHighTxtTypeface(FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold))
            tv_info1.setTypeface(FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular))

            // Index 0 is the only highlighted phrase, the learn-more text. A tap on it opens the
            // configured URL through ACTION_VIEW, and does nothing when the config value is empty
            // or missing.
            strSpannable.setSpannableStrings {
                if (it == 0) {
                    var intent = Intent()
                    intent?.action = Intent.ACTION_VIEW
                    var learnMoreUrl = AssetsProjectConfigParse.getInstance().getValueByKey("raltator_learn_more_url")
                    if (!TextUtils.isEmpty(learnMoreUrl)) {
                        intent?.data = Uri.parse(learnMoreUrl)
                        this@ChromecastEnableServiceView?.activity?.startActivity(intent)
                    }
                }
            }
            var imageUrl = SkinResourcesID.getDrawableId("jbl_icon_spotify_link")
            // Wraps the drawable id in an HTML img tag, and the MixTextImg image getter resolves
            // that src when Html.fromHtml parses it.
            var strImage = arrayOf<Any>(
                " <img src='${imageUrl}'/> "
            )
            // The spannable is set first and the image appended after it, so the icon ends up
            // after the sentence.
            tv_info1.setText(strSpannable.spannableString)
            var srtFinal = String.format("%s", *strImage)

            tv_info1.append(
                Html.fromHtml(
                    srtFinal,
                    MixTextImg.getImageGetterInstance(activity, colorInt),
                    null
                )
            )
            // A transparent highlight stops a tap on the link from painting a colored background
            // behind it.
            tv_info1.setHighlightColor(Color.TRANSPARENT)
            tv_info1.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                WAApplication.mResources.getDimension(R.dimen.font_16)
            )
            tv_info1.alpha = 0.85f
            // Without LinkMovementMethod, taps would not reach the clickable spans and the
            // learn-more text would not respond.
            tv_info1.movementMethod = LinkMovementMethod.getInstance()
        }

        rootView?.findViewById<ImageView>(R.id.iv_logo)?.let{ivLogo->
            var drawable = SkinResourcesUtils.getDrawable("svg_icon_chromecast_builtin")
            ivLogo.setImageDrawable(drawable)
        }

        var btnNext:Button?= rootView?.findViewById(R.id.btn_enable)
        LogsUtil.i("MUZO-UI","showChromecast rootView = $rootView btnNext = $btnNext")
        btnNext?.run {
            btnNext?.setText(SkinResourcesUtils.getString("jbl_YES__I_M_IN"))
            btnNext?.setTypeface(FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold))
            ViewUtil.setViewAlphaClickListener(btnNext)
            // The yes tap goes through clickApprove rather than straight to the listener, because
            // the choice must first be sent to the device.
            btnNext?.setOnClickListener {
                clickApprove()
            }
        }

        rootView?.findViewById<Button>(R.id.btn_cancel)?.let { btnCancel->
            btnCancel.setText(SkinResourcesUtils.getString("jbl_NO_THANKS"))
            btnCancel.setTypeface(FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold))
            // With no background, the cancel button is drawn as plain text.
            btnCancel.background = null
            ViewUtil.setViewAlphaClickListener(btnCancel)
            btnCancel.setOnClickListener {
                listener?.onCancel()
            }
        }
    }

    private fun clickApprove(){
        LogsUtil.i("MUZO-UI","showChromecast clickApprove d = ${dataInfo?.deviceItem}");
        // Without a device item there is no device to send the setting to, so the tap is treated
        // as a decline.
        if(dataInfo?.deviceItem == null){
            listener?.onCancel()
            return
        }
        // Shows a progress dialog while the request runs; each callback below dismisses it before
        // calling the listener.
        WAApplication.me.showProgDlg(activity, 15000, SkinResourcesUtils.getString(""))

        var ip = dataInfo?.deviceItem?.IP
        // Sends "true" as the opt-in value; ip is still null when the device item has no IP.
        DeviceCustomerSettingAction.makeDeviceSetChromecastOptIn(ip,"true",object: DeviceSettingActionCallback{
            override fun onSuccess(content: String?) {
                WAApplication.me.showProgDlg(activity, false, null)
                LogsUtil.i("Device",TAG+" setChromecastOptIn:Success: $content")
                listener?.onConfirm(null)
            }

            override fun onFailure(e: Throwable?) {
                WAApplication.me.showProgDlg(activity, false, null)
                // still call back. even failed.
                listener?.onConfirm(null)
                LogsUtil.i("Device",TAG+" setChromecastOptIn:Failed: ${e?.localizedMessage}")
            }

        })
    }

    /**
     * The other Chromecast page classes each declare their own interface of this shape, so an
     * implementation of one cannot be passed to another.
     */
    interface IOnClickEventListener {
        fun onConfirm(any: Any?)
        fun onCancel()
    }

    companion object {
        /**
         * Used as the prefix of the setChromecastOptIn result log lines.
         */
        val TAG = ChromecastEnableServiceView::class.java.simpleName
    }
}
