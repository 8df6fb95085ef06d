/*
 * A confirmation dialog for removing a music service from a device. Tapping the btn_keep button
 * shows a wait dialog and asks LPMSBaseAction whether the current device is logged in to the
 * service picked by mainItem. If it is, onRemoveClick logs the service out; if it is not, the
 * dialog closes and reports onConfirm(null). The btn_remove button just dismisses and reports
 * onCancel. mainItem has to be set before the tap, because it selects the service source; dataInfo
 * supplies the device name in the message and the device passed to logout.
 */
package com.galsaza.view.pagesdevcenter

import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.quavorio.bar.app.R
import com.quavorio.music.service.EnumMusicServiceSource
import com.zentalia.app.LPMSConfig
import com.zentalia.utils.LPMSCommonUtils
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.action.lpmslib.LPMSBaseAction
import com.galsaza.action.lpmslib.bean.MSLoginCheckInfo
import com.galsaza.action.lpmslib.bean.MSLoginCheckResult
import com.galsaza.action.lpmslib.callback.CheckMSLoginStatusCallback
import com.galsaza.action.lpmslib.callback.DeviceLogoutCallback
import com.galsaza.app.ZentaliaApplication
import com.galsaza.model.local_music.MainItem
import com.galsaza.utils.ViewUtil
import com.galsaza.view.pagesdevcenter.devicesetting.DevBaseDlgView

open class RemoveMusicServiceDlg(activity: FragmentActivity) : DevBaseDlgView(activity) {
    /**
     * Read only when the btn_keep button is tapped; its Key is mapped by key2Str to the service
     * source string, and a null value sends a null source to the login check and skips logout.
     */
    var mainItem: MainItem? = null

    init {
        // Inflates the removal layout through the base class's init.
        init(R.layout.layout_remove_music_service_view)
    }

    override fun updateLayoutUI(rootView: View?) {
        super.updateLayoutUI(rootView)
        // The close icon is hidden, so the dialog can only be left through the two buttons.
        rootView?.findViewById<ImageView>(R.id.iv_close)?.let {
            it.visibility = View.GONE
        }
        rootView?.findViewById<TextView>(R.id.ble_title)?.let {
            it.text = SkinResourcesUtils.getString("jbl_Remove_Music_Service_")
            it.setPadding(0, 0, 0, 0)
            it.typeface = FontUtils.getInstance().getResFontTypeface("poppins_semibold")
            it.setTextColor(LPMSConfig.sResources.getColor(R.color.fg_secondary))
        }
        rootView?.findViewById<TextView>(R.id.tv_label_1)?.let { tv_label_1 ->
            dataInfo?.deviceItem?.let { device ->
                val value = SkinResourcesUtils.getString("newStructure_Removing_this_music_service")
                // Fills the string's format placeholder with the device Name; this runs only when
                // both dataInfo and its deviceItem are non-null, otherwise the label keeps its
                // layout text.
                val content: String = String.format(value, device.Name)
                tv_label_1.text = content
            }
        }

        rootView?.findViewById<Button>(R.id.btn_keep)?.let { btn_keep ->
            btn_keep.typeface = FontUtils.getInstance().getResFontTypeface("poppins_bold")
            btn_keep.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                ZentaliaApplication.mResources.getDimension(R.dimen.font_14)
            )
            btn_keep.text = SkinResourcesUtils.getString("jbl_REMOVE")
            ViewUtil.setViewAlphaClickListener(btn_keep)
            btn_keep.setOnClickListener {
                // Clicks are blocked for 500 ms through the uihd handler so that quick repeated
                // taps do not start several login checks.
                btn_keep.isClickable = false
                uihd.postDelayed({ btn_keep.isClickable = true }, 500)

                loginStatus()
            }
        }
        rootView?.findViewById<Button>(R.id.btn_remove)?.let { btn_remove ->
            btn_remove.typeface = FontUtils.getInstance().getResFontTypeface("poppins_bold")
            btn_remove.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                ZentaliaApplication.mResources.getDimension(R.dimen.font_14)
            )
            // The btn_remove button carries the cancel text and performs the cancel action.
            btn_remove.text = SkinResourcesUtils.getString("jbl_CANCEL")
            ViewUtil.setViewAlphaClickListener(btn_remove)
            btn_remove.setOnClickListener {
                dismissDialog()
                listener?.onCancel()
            }
        }
    }

    /**
     * Overridden with an empty body, so the base class's container background update never runs
     * for this dialog.
     */
    override fun updateDlgContainerBG(cview: View?) {
    }

    private fun loginStatus() {
        // The 15000 argument is passed to the wait dialog; every callback branch of the check or
        // of the logout closes it again.
        LPMSCommonUtils.showWaitDlg(activity, 15000)
        val checkInfo = MSLoginCheckInfo()
        checkInfo.deviceItem = ZentaliaApplication.me.CurrentDevice
        // The source is null when mainItem is null.
        checkInfo.source = mainItem
            ?.let { mainItem -> EnumMusicServiceSource.key2Str(mainItem.Key) }
        LPMSBaseAction.checkMSLoginStatus(checkInfo, object : CheckMSLoginStatusCallback {
            override fun onComplete(resultMSLoginCheckInfo: MSLoginCheckResult?) {
                // Comparing with true treats a null result, or a null flag, as not logged in.
                if (resultMSLoginCheckInfo?.isLogged == true) {
                    // The wait dialog stays open here; the logout callbacks in onRemoveClick close
                    // it.
                    onRemoveClick()
                } else {
                    LPMSCommonUtils.closeProgDlg(activity)
                    dismissDialog()
                    listener?.onConfirm(null)
                }
            }

        })
    }

    /**
     * Logout success reports onConfirm; logout failure reports onCancel, since the service stays logged in.
     * If mainItem is null or key2Str returns null, no callback runs and nothing here closes the
     * wait dialog or this dialog.
     */
    private fun onRemoveClick() {
        mainItem?.let { mainItem ->
            EnumMusicServiceSource.key2Str(mainItem.Key)?.let { source ->
                LPMSBaseAction.deviceLogout(dataInfo?.deviceItem, source, object : DeviceLogoutCallback {
                    override fun onSuccess() {
                        LPMSCommonUtils.closeProgDlg(activity)
                        dismissDialog()
                        listener?.onConfirm(null)
                    }

                    override fun onError(e: java.lang.Exception?) {
                        LPMSCommonUtils.closeProgDlg(activity)
                        dismissDialog()
                        listener?.onCancel()
                    }
                })
            }
        }
    }
}
