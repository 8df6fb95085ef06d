/*
 * Shows a Spotify instructions dialog built on DevBaseDlgView. The init block hands the layout to
 * init, and updateLayoutUI binds the views, styles them from skin resources and wires their
 * clicks. The main button either launches the installed Spotify app or opens its store page. The
 * learn-more text opens a web page, and the close icon dismisses the dialog and reports a cancel
 * to the listener.
 */
package com.galsaza.view.pagesmsccontent.spotify

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.quavorio.bar.app.R
import com.zentalia.app.LPMSConfig
import com.zalsabex.SkinResourcesUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.ZentaliaApplication
import com.galsaza.utils.ViewUtil
import com.galsaza.view.pagesdevcenter.devicesetting.DevBaseDlgView

class HMSpotifyViewDlg(activity: FragmentActivity) :
    DevBaseDlgView(activity) {
    var iv_logo: ImageView? = null
    var vtxt1: TextView? = null
    var vtxt2: TextView? = null
    var vtxt3: TextView? = null
    var vtxt4: TextView? = null
    var btn_open: Button? = null
    var vtxt_learn: TextView? = null
    /**
     * This override has no body and no super call, so the base class's container background step
     * is skipped for this dialog.
     */
    override fun updateDlgContainerBG(cview: View?) {}
    override fun updateLayoutUI(rootView: View?) {
        super.updateLayoutUI(rootView)
        vtxt1 = rootView?.findViewById(R.id.txt1)
        vtxt2 = rootView?.findViewById(R.id.txt2)
        vtxt3 = rootView?.findViewById(R.id.txt3)
        vtxt4 = rootView?.findViewById(R.id.txt4)
        btn_open = rootView?.findViewById(R.id.btn_open)
        iv_logo = rootView?.findViewById(R.id.iv_logo)
        vtxt_learn = rootView?.findViewById(R.id.txt_learn_more)
        val iv_close = rootView?.findViewById<ImageView>(R.id.iv_close)
        if (iv_close != null) {
            iv_close.setImageDrawable(SkinResourcesUtils.getMipMapDrawable("close"))
            ViewUtil.setViewAlphaClickListener(iv_close)
            // The dialog is dismissed before the listener is notified, so onCancel runs with the
            // dialog already closed.
            iv_close.setOnClickListener {
                dismissDialog()
                listener?.onCancel()
            }
        }
        val textView = rootView?.findViewById<TextView>(R.id.ble_title)
        if (textView != null) {
            textView.text = SkinResourcesUtils.getString("Spotify")
            textView.setTextColor(LPMSConfig.sResources.getColor(R.color.browse_main_title))
        }
        // The property is copied to a local val because a mutable property cannot be smart-cast
        // after a null check.
        val ivLogo = this@HMSpotifyViewDlg.iv_logo
        if (ivLogo != null) {
            ivLogo.setImageDrawable(
                SkinResourcesUtils.getSingleTintDrawable("spotify_logo_instructions", LPMSConfig.sResources.getColor(R.color.browse_main_title))
            )
        }
        // These view fields are mutable properties, so the calls keep using ?. even after the null
        // check. If the layout lacks a view, its styling is skipped.
        if (vtxt1 != null) {
            vtxt1?.setTextColor(LPMSConfig.sResources.getColor(R.color.browse_main_title))
            // The size is given in pixels because getDimension already returns pixels, and an sp
            // unit would scale it a second time.
            vtxt1?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                ZentaliaApplication.mResources.getDimension(R.dimen.font_16)
            )
        }
        if (vtxt2 != null) {
            vtxt2?.setTextColor(LPMSConfig.sResources.getColor(R.color.browse_main_title))
            vtxt2?.setAlpha(0.85f)
            vtxt2?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                ZentaliaApplication.mResources.getDimension(R.dimen.font_16)
            )
        }
        if (vtxt_learn != null) {
            vtxt_learn?.setText(SkinResourcesUtils.getString("jbl_Learn_More"))
            vtxt_learn?.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_checked))
            vtxt_learn?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                ZentaliaApplication.mResources.getDimension(R.dimen.font_16)
            )
            val dsmart_account = SkinResourcesUtils.getSingleTintDrawable("jbl_icon_spotify_link", LPMSConfig.sResources.getColor(R.color.color_lpms_checked))
            if (dsmart_account != null) {
                // setCompoundDrawables draws with the drawable's own bounds, so without setBounds
                // the link icon would have zero size and not show.
                dsmart_account.setBounds(
                    0,
                    0,
                    dsmart_account.minimumWidth,
                    dsmart_account.minimumHeight
                )
                vtxt_learn?.setCompoundDrawables(null, null, dsmart_account, null)
            }
        }
        if (btn_open != null) {
            btn_open?.setTypeface(Typeface.DEFAULT_BOLD)
            btn_open?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                ZentaliaApplication.mResources.getDimension(R.dimen.font_14)
            )
            // The label is chosen once, when the layout is built. If Spotify is installed while
            // the dialog is open, the button still says get free, but the click below checks again
            // and launches the app.
            btn_open?.setText(
                if (spotifyIntent() != null) SkinResourcesUtils.getString("jbl_Open_Spotify_App") else SkinResourcesUtils.getString(
                    "jbl_Get_Spotify_Free"
                )
            )
            btn_open?.setBackground(
                SkinResourcesUtils.getTintListDrawable(
                    "btn_background_bg_s1",
                    LPMSConfig.sResources.getColor(R.color.browse_button_normal),
                    LPMSConfig.sResources.getColor(R.color.browse_button_pressed)
                )
            )
            btn_open?.setTextColor(LPMSConfig.sResources.getColor(R.color.browse_main_title))
        }
        // The two info lines are filled in only when dataInfo carries a deviceItem. Otherwise the
        // layout's own text and visibility stay as they are.
        if (dataInfo?.deviceItem != null) {
            setInfoLabel(false)
        }
        btn_open?.setOnClickListener {
            // getLaunchIntentForPackage returns null when the package is not installed or has no
            // launcher activity, and in that case the store page opens instead.
            val intent = spotifyIntent()
            if (intent != null) {
                activity?.startActivity(intent)
            } else {
                val storeIntent = Intent()
                storeIntent.action = Intent.ACTION_VIEW
                val contentUrl = Uri.parse("https://play.google.com/store/apps/details?id=com.spotify.music")
                storeIntent.data = contentUrl
                activity?.startActivity(storeIntent)
            }
        }
        ViewUtil.setOnClickListener(vtxt_learn) {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            val contentUrl = Uri.parse("https://spotify.com/connect")
            intent.data = contentUrl
            activity?.startActivity(intent)
        }
    }

    private fun spotifyIntent(): Intent? {
        return ZentaliaApplication.me.applicationContext.packageManager
            .getLaunchIntentForPackage("com.spotify.music")
    }

    private fun setInfoLabel(issupportAlexa: Boolean) {
        // Only the first two text lines are shown and the other two are hidden. The two shown
        // lines then get their text.
        if (vtxt1 != null) vtxt1?.setVisibility(View.VISIBLE)
        if (vtxt2 != null) vtxt2?.setVisibility(View.VISIBLE)
        if (vtxt3 != null) vtxt3?.setVisibility(View.GONE)
        if (vtxt4 != null) vtxt4?.setVisibility(View.GONE)
        vtxt1?.setText(SkinResourcesUtils.getString("jbl_Ready_To_Play_Some_Music_"))
        vtxt2?.setText(SkinResourcesUtils.getString("jbl_Listen_on_your_speakers_or_TV__using_the_Spotify_app_as_a_remote_"))
    }

    /**
     * This block comes after the view fields, so their null initializers have already run before
     * init. Anything init assigns to those fields is kept.
     */
    init {
        val layoutId = R.layout.dlg_spotify_instructions
        init(layoutId)
        LogsUtil.i("UI", "page=" + this@HMSpotifyViewDlg.javaClass.simpleName + ":onCreate")
    }
}
