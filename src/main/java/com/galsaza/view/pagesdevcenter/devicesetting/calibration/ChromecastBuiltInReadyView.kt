/*
 * Builds the confirmation page shown when Chromecast built-in is ready on a device, with content
 * that changes when a one-shot Lottie animation finishes. updateLayoutUI sets texts and buttons
 * and then starts the animation. Until the animation ends, the Got it button is invisible and the
 * Google Home link line is gone. When it ends, the first info line is replaced by that link line
 * and the button appears. Both buttons report onConfirm(null) to the listener. The link opens the
 * Google Home app when a launch intent exists, and its Play Store page otherwise.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.calibration

import android.animation.Animator
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieAnimationView
import com.quavorio.bar.app.R
import com.zalsabex.SkinResourcesID
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.WAApplication
import com.galsaza.utils.MixTextImg
import com.galsaza.utils.StringSpannableUtils
import com.galsaza.utils.ViewUtil
import config.GlobalUIConfig

class ChromecastBuiltInReadyView(activity: FragmentActivity) {
    /**
     * Read only through ?., so a null activity skips link navigation and passes null to the image
     * getter.
     */
    var activity: FragmentActivity? = activity
    /**
     * A null listener makes both buttons do nothing when tapped.
     */
    var listener : IOnClickEventListener? = null

    interface IOnClickEventListener {
        fun onConfirm(any: Any?)
        fun onCancel()
    }

    fun createView(): View {
        // Inflated with no parent and with the application context, so the caller attaches the
        // view and then calls updateLayoutUI on it.
        val view = LayoutInflater.from(activity?.applicationContext).inflate(R.layout.layout_chromecast_built_in_ready, null)
        LogsUtil.i("UI", "page=" + this.javaClass.simpleName + ":onCreate")
        return view
    }

    fun getTitle(): String {
        return SkinResourcesUtils.getString("jbl_Chromecast_Built_In_Is_Ready")
    }

    fun updateLayoutUI(rootView: View?) {
        // Each lookup tolerates a null rootView or a missing id; that widget's setup is then
        // skipped.
        val title = rootView?.findViewById<TextView>(R.id.ble_title)
        if (title != null) {
            title.text = getTitle()
            title.setPadding(0, 0, 0, 0)
            title.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold)
        }
        val tvInfo = rootView?.findViewById<TextView>(R.id.tv_label_1)
        if (tvInfo != null) {
            tvInfo.text = SkinResourcesUtils.getString("jbl_Now_you_can_stream_music_to_your_JBL_products_via_Chromecast_built_in_")
            tvInfo.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
        }
        val tvInfo2 = rootView?.findViewById<TextView>(R.id.tv_label_2)
        if (tvInfo2 != null) {
            // Hidden at first; onAnimationEnd makes it visible in place of tvInfo.
            tvInfo2.visibility = View.GONE
            val googleHomeApp = SkinResourcesUtils.getString("jbl_Google_Home")
            // Only one phrase is highlighted, and only index 0 is handled in the callback below.
            val ss = arrayOf(googleHomeApp)
            val textBody = SkinResourcesUtils.getString("jbl_Learn_more_from") + " " + googleHomeApp
            val color = WAApplication.me.getColor(R.color.important_highlight)
            val stringUtils = StringSpannableUtils()
            stringUtils.setTextBody(textBody)
            stringUtils.setUnderlineText(false)
            stringUtils.setTextHighlight(ss, color)
            stringUtils.setHighTxtTypeface(FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold))
            tvInfo2.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
            stringUtils.setSpannableStrings{
                when(it) {
                    0 -> {
                        //Learn more from Google Home: open the app, or its store page if not installed
                        val intent = googleHomeIntent()
                        // getLaunchIntentForPackage returns null when the app is not installed or
                        // has no launcher entry, and that selects the store-page fallback.
                        if (intent != null) {
                            activity?.startActivity(intent)
                        } else {
                            activity?.startActivity(Intent().apply {
                                action = Intent.ACTION_VIEW
                                data = Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.apps.chromecast.app")
                            })
                        }
                    }
                }
            }
            // Builds an inline img tag whose src is a drawable id. Html.fromHtml hands that src to
            // MixTextImg's image getter, created with the same highlight color, which supplies the
            // icon.
            val txt2 = " <img src='" + SkinResourcesID.getDrawableId("jbl_icon_spotify_link") + "'/> "
            tvInfo2.text = stringUtils.spannableString
            // append keeps the spans set on the previous line, so the icon follows the clickable
            // phrase.
            tvInfo2.append(Html.fromHtml(txt2, MixTextImg.getImageGetterInstance(activity, color), null))
            tvInfo2.highlightColor = Color.TRANSPARENT
            tvInfo2.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_16))
            tvInfo2.alpha = 0.85f
            tvInfo2.movementMethod = LinkMovementMethod.getInstance()
        }
        val btnNext = rootView?.findViewById<Button>(R.id.btn_enable)
        btnNext?.let {
            // INVISIBLE, unlike GONE, keeps the button's space in the layout, so revealing it at
            // animation end does not shift the page.
            it.visibility = View.INVISIBLE
            it.text = SkinResourcesUtils.getString("jbl_GOT_IT")
            it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
            it.background = SkinResourcesUtils.getSingleTintDrawable("btn_background_bg_s1", GlobalUIConfig.color_btn_normal)
            ViewUtil.setViewAlphaClickListener(it)
            it.setOnClickListener {
                listener?.onConfirm(null)
            }
        }
        
        // The Later button also calls onConfirm(null), so the listener sees the same outcome from
        // both buttons.
        val btnCancel = rootView?.findViewById<Button>(R.id.btn_cancel)
        btnCancel?.let {
            it.text = SkinResourcesUtils.getString("jbl_LATER")
            it.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
            it.background = null
            ViewUtil.setViewAlphaClickListener(it)
            it.setOnClickListener {
                listener?.onConfirm(null)
            }
        }
        val lottieAnimationView = rootView?.findViewById<LottieAnimationView>(R.id.lt_anim_view)
        lottieAnimationView?.let {
            it.setAnimation("chromecast_built_ready.json")
            // Without looping, onAnimationEnd fires once, when playback finishes, and the reveal
            // happens then.
            it.loop(false)
            it.playAnimation()
            it.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                // Swaps the content: the first info line goes away, and the Google Home link line
                // and the Got it button appear.
                override fun onAnimationEnd(animation: Animator) {
                    tvInfo?.visibility = View.GONE
                    tvInfo2?.visibility = View.VISIBLE
                    btnNext?.visibility = View.VISIBLE
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
        }
    }
    
    /**
     * Returns null when the Google Home package has no launch intent on this device.
     */
    private fun googleHomeIntent(): Intent? {
        return WAApplication.me.applicationContext.packageManager.getLaunchIntentForPackage("com.google.android.apps.chromecast.app")
    }
}
