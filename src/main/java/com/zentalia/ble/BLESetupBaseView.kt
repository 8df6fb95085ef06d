/*
 * Base for the BLE setup dialogs, built on ExtendDialogNew. A subclass calls init with its layout,
 * normally from its own init block. The dialog then hands its root view back through updateView,
 * which lands in the subclass's updateLayoutUI override to bind texts and buttons. show, showing
 * and dismissDialog do nothing until init has built the dialog. Subclasses report the user's
 * choice through listener's onConfirm or onCancel.
 */
package com.zentalia.ble

import android.graphics.drawable.GradientDrawable
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.quavorio.bar.app.R
import com.galsaza.app.WAApplication
import com.galsaza.view.dlg.ExtendDialogNew

open class BLESetupBaseView(activity: FragmentActivity) {
    private var extendDlg: ExtendDialogNew? = null
    var listener: IOnDlgBtnClickListener? = null
    var activity: FragmentActivity? = activity

    interface IOnDlgBtnClickListener {
        fun onConfirm(any: Any?)
        fun onCancel()
    }

    fun init(layout: Int) {
        // Only the first call builds the dialog, so later calls with a different layout are
        // ignored.
        if (extendDlg == null) {
            extendDlg = ExtendDialogNew(activity)
                .build(layout)
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setCustomReloadData(object : ExtendDialogNew.ExtendDialogInterface {
                    override fun updateView(rootView: View?) {
                        updateLayoutUI(rootView)
                    }

                    // Any key event passed to this callback closes the dialog without notifying
                    // listener.
                    override fun onKeyListener(type: Int, keyCode: Int, event: KeyEvent?) {
                        dismissDialog()
                    }

                    override fun onDismissDlg() {
                    }

                })
        }
    }

    open fun updateLayoutUI(rootView: View?) {
    }

    open fun updateDlgContainerBG(rootView: View?) {
        val container: RelativeLayout? = rootView?.findViewById(R.id.container)
        // Needs a container view whose background is a GradientDrawable. If the view is missing or
        // has another background type, the cast throws.
        val itBGDraw: GradientDrawable = container?.background as GradientDrawable
        val radius = WAApplication.mResources.getDimension(R.dimen.width_15)
        itBGDraw.setColors(
            intArrayOf(
                ContextCompat.getColor(WAApplication.me.applicationContext, R.color.bg_opacity_overlay),
                ContextCompat.getColor(WAApplication.me.applicationContext, R.color.bg_opacity_overlay),
                ContextCompat.getColor(WAApplication.me.applicationContext, R.color.bg_opacity_overlay)
            )
        )
        // The pairs run top-left, top-right, bottom-right, bottom-left, so only the top corners
        // are rounded with radius width_15.
        itBGDraw.cornerRadii = floatArrayOf(radius, radius, radius, radius, 0f, 0f, 0f, 0f)
        container?.background = itBGDraw
    }

    open fun show() {
        extendDlg?.show()
    }

    /**
     * Returns null rather than false while init has not built the dialog.
     */
    open fun showing() = extendDlg?.isShowing

    open fun dismissDialog() {
        extendDlg?.dismissDlg()
    }

    open fun setDlgClickListener(listener: IOnDlgBtnClickListener) {
        this.listener = listener
    }
}
