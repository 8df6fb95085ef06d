/*
 * Shows one login prompt dialog for an activity and, when the user confirms, tells the caller and
 * opens a login web-view fragment for the stored device. showAlexaLoginDialog builds an
 * ExtendDialogNew once and points its view-update, dismiss and key hooks at updateDlgViews and
 * dismissDlg. It then shows the dialog if it is not already on screen. Every close path goes
 * through dismissDlg, which posts work to the main-thread handler and clears extDlg, so the next
 * call builds a fresh dialog. authDevice and a non-null frameId have to be set before the login
 * button is pressed for the fragment to open.
 */
package com.galsaza.view.dlg

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.quavorio.bar.app.R
import com.quavorio.bean.AuthDevice
import com.quavorio.utils.Utils
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.app.WAApplication
import com.galsaza.model.DataFragInfo
import com.galsaza.view.pagesmsccontent.FragTabUtils
import com.galsaza.view.pagesmsccontent.menu_settings.AlexaLoginWebViewFragment

class AmazonAlexaDialogProvider (activity: FragmentActivity) {

    var activity: FragmentActivity? = null


    /**
     * Kept between calls so a repeated showAlexaLoginDialog reuses the open dialog instead of
     * stacking a second one; dismissDlg sets it back to null.
     */
    var extDlg: ExtendDialogNew? = null

    /**
     * Bound to the main looper, so the dismissal steps in dismissDlg run on the UI thread in the
     * order they were posted.
     */
    var handler = Handler(Looper.getMainLooper())
    var frameId: Int? = 0

    /**
     * Only the login button reads this; with no device or no wifiDevice, the button just dismisses
     * and calls onConfirm.
     */
    var authDevice:AuthDevice?=null

    interface Callback {
        fun onConfirm()
    }



    init {
        this.activity = activity
    }

    fun showAlexaLoginDialog(callback: Callback) {
        if (activity == null) {
            return
        }
        // The callback captured here stays in use until dismissDlg clears extDlg; a second call
        // made while the dialog still exists keeps the first call's callback.
        if (extDlg == null) {
            extDlg = ExtendDialogNew(activity!!)
                .build(R.layout.dlg_alexa_status)
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setCustomReloadData(object : ExtendDialogNew.ExtendDialogInterface {
                    override fun updateView(rootView: View?) {
                        updateDlgViews(rootView, callback)
                    }

                    override fun onDismissDlg() {
                        dismissDlg()

                    }

                    // Every key event the dialog reports closes it, whatever the type or keyCode.
                    override fun onKeyListener(type: Int, keyCode: Int, event: KeyEvent) {
                        dismissDlg()
                    }
                })


        }
        if (extDlg != null && extDlg!!.isShowing == false) {
            if (extDlg != null) {
                extDlg!!.show()
            }

        }
    }

    private fun updateDlgViews(rootView: View?, callback: Callback) {
        var tv_title: TextView? = rootView?.findViewById(R.id.tv_title)
        var iv_close: ImageView? = rootView?.findViewById(R.id.iv_close)
        var tv_info1: TextView? = rootView?.findViewById(R.id.tv_info1)
        var img_logo_: ImageView? = rootView?.findViewById(R.id.img_logo)
        var btn_ok: Button? = rootView?.findViewById(R.id.btn_ok)
        var container: View? = rootView?.findViewById(R.id.container)
        container?.setBackgroundResource(R.drawable.shape_chromecast_bg_feature_bluetooth)
        tv_title?.let {
            it.setText(SkinResourcesUtils.getString("jbl_Amazon_Alexa"))
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_16))
            it.typeface= FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold)
        }
        iv_close?.setOnClickListener {
            dismissDlg()
        }

        tv_info1?.let {
            it.setText(SkinResourcesUtils.getString("jbl_Login_your_Alexa_account_to_start_using_Alexa_MRM_"))
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_16))
            it.setAlpha(0.85f)
            it.typeface= FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
        }
        img_logo_?.setImageDrawable(SkinResourcesUtils.getDrawable("jbl_one_amazon_alexa_logo"))
        btn_ok?.let {
            it.setText(SkinResourcesUtils.getString("jbl_LOGIN_ALEXA"))
            it.setTypeface(FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold))
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_14))
            it.setOnClickListener {
                // Dismissal is only posted here, so onConfirm and the fragment add both run before
                // the dialog actually closes.
                dismissDlg()
                callback.onConfirm()
                if (authDevice!=null && authDevice?.wifiDevice!=null) {
                    var fragment: AlexaLoginWebViewFragment? = AlexaLoginWebViewFragment()
                    var info:DataFragInfo?=DataFragInfo()
                    info?.let {
                        it.deviceItem = authDevice?.wifiDevice
                        // frameId must be non-null at this point; the same id is stored in the
                        // fragment data and passed to FragTabUtils.addFrag as the container.
                        it.frameId = frameId!!

                        fragment?.dataInfo = it
                        FragTabUtils.addFrag(activity, it.frameId, fragment, true)
                    }

                }
            }
        }
    }

    private fun dismissDlg() {
        // This is posted first, so the root background turns transparent and the activity window
        // is decorated again before the delayed dismiss runs about 100 ms later.
        handler.post() {
            extDlg?.getRootView()?.setBackgroundColor(Color.TRANSPARENT)
            activity?.let {

                Utils.decorateHarmanWindow(it)
            }

        }
        handler.postDelayed({
            if (extDlg != null) {

                extDlg!!.dismissDlg()
                // Clearing the reference makes the next showAlexaLoginDialog build a new dialog
                // with that call's callback.
                extDlg = null

            }

        }, 100)
    }
}
