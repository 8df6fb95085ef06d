/*
 * Wraps ExtendDialogNew for the device-setting dialogs that extend it. A subclass sets activity,
 * then calls init with its layout. The dialog calls updateView, which is routed to updateLayoutUI,
 * and overrides must call super there so rootView is stored. show, hideDlg and isShowing delegate
 * to the wrapped dialog. dismissDialog resets the root background on the main thread and then
 * tears the dialog down, leaving extendDlg null so that init can build a new one.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.quavorio.bar.app.R
import com.quavorio.bean.AuthDevice
import com.quavorio.utils.Utils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.model.DataFragInfo
import com.galsaza.view.dlg.ExtendDialogNew

open class DevBaseDlgView(activity: FragmentActivity) {

    var rootView: View? = null
    /**
     * This flag is read when the dialog is built and again on every key event, so changing it
     * after init still affects the key handler.
     */
    var bListenerActionBack: Boolean = true
    var dataInfo: DataFragInfo? = null
    var uihd = Handler(Looper.getMainLooper())
    var listener: IOnDlgBtnClickListener? = null
    private var extendDlg: ExtendDialogNew? = null
    var activity: FragmentActivity? = activity
    var authDevice: AuthDevice? = null

    /**
     * The dialog is built only when none exists, so a second call before dismissDialog is ignored,
     * even with a different layout id.
     */
    fun init(layoutId: Int) {
        if (extendDlg == null) {
            extendDlg = ExtendDialogNew(activity)
                .build(layoutId)
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setbListenerActionBack(bListenerActionBack)
                .setCustomReloadData(object : ExtendDialogNew.ExtendDialogInterface {
                    override fun updateView(mDialogView: View?) = updateLayoutUI(mDialogView)

                    override fun onDismissDlg() {
                        dismissDialog()
                    }

                    // When bListenerActionBack is true, every key event forwarded here dismisses
                    // the dialog and reports onCancel, whatever its type or keyCode.
                    override fun onKeyListener(type: Int, keyCode: Int, event: KeyEvent?) {
                        if (bListenerActionBack) {
                            dismissDialog()
                            listener?.onCancel()
                        }
                    }
                })
        }
    }

    open fun show() {
        extendDlg?.show()
    }

    open fun hideDlg() {
        extendDlg?.hideDlg()
    }

    open fun isShowing(): Boolean? {
        // Returns false when no dialog has been built or after dismissDialog has cleared it.
        return extendDlg?.isShowing ?: false
    }

    open fun dismissDialog() {
        uihd.post {
            rootView?.apply {
                // activity must be non-null when this posted block runs, because !! throws
                // otherwise.
                setBackgroundColor(ContextCompat.getColor(activity!!,
                    R.color.transparent)
                )
            }
            activity?.let {
                Utils.decorateHarmanWindow(it)
            }
        }
        LogsUtil.i("UI", "${javaClass.simpleName} dismissDialog extendDlg $extendDlg")
        extendDlg?.apply {
            // The 10 ms delay lets the background reset posted above run first. extendDlg is then
            // set to null so that a later init builds a fresh dialog.
            uihd.postDelayed({
                dismissDlg()
                extendDlg = null
            }, 10)
        }
    }

    open fun setDlgClickListener(l: IOnDlgBtnClickListener) {
        listener = l
    }

    interface IOnDlgBtnClickListener {
        fun onConfirm(obj: Any?)
        fun onCancel()
    }

    /**
     * Empty by default. Subclasses override it to restyle the dialog container.
     */
    open fun updateDlgContainerBG(cview: View?) {

    }

    /**
     * Overrides must call super so rootView is stored for the background reset in dismissDialog.
     */
    open fun updateLayoutUI(rootView: View?){
        this.rootView = rootView
    }

}
