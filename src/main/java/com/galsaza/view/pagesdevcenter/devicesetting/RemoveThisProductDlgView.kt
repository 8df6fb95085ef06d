/*
 * Shows a confirmation dialog that removes the current product or group from the app's offline
 * device records and then closes the hosting activity. updateLayoutUI fills in the title, message
 * and buttons. Product wording is used when authDevice is single or flagged isBeforeGroup, and
 * group wording is used otherwise. The remove button calls onRemoveClick, while the close icon and
 * the cancel button only dismiss the dialog. Both authDevice and the deletion path come from
 * inherited DevBaseDlgView state, so whichever device is set there decides what gets deleted.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.quavorio.bar.app.R
import com.quavorio.bean.AuthDevice
import com.quavorio.hkone.deviceoffline.OfflineDeviceHandler
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.WAApplication
import com.galsaza.service.offlinedevice.OfflineDeviceManager
import com.galsaza.utils.ViewUtil

class RemoveThisProductDlgView : DevBaseDlgView {
    /**
     * The activity is kept so that onRemoveClick can finish it after deleting; without it, removal
     * is skipped.
     */
    constructor(activity: FragmentActivity) : super(activity) {
        this.activity = activity
        init(R.layout.layout_dev_remove_this_product_dlg_view)
        LogsUtil.i("UI", "page=" + this.javaClass.simpleName + ":onCreate")
    }


    override fun updateLayoutUI(layoutView: View?) {
        super.updateLayoutUI(layoutView)
        var iv_close = layoutView?.findViewById<ImageView>(R.id.iv_close)
        iv_close?.let {
            ViewUtil.setViewAlphaClickListener(iv_close)
            iv_close.setOnClickListener {
                dismissDialog()
            }
        }
        // A null authDevice makes both checks false, so the group title is shown in that case.
        var tv_ble_title = layoutView?.findViewById<TextView>(R.id.ble_title)
        tv_ble_title?.let {
            if (authDevice?.isSingle == true) {
                tv_ble_title.setText(SkinResourcesUtils.getString("jbl_Remove_This_Product"))
            } else if (authDevice?.isBeforeGroup == true) {
                tv_ble_title.setText(SkinResourcesUtils.getString("jbl_Remove_This_Product"))
            } else {
                tv_ble_title.setText(SkinResourcesUtils.getString("remove_this_group"))
            }
            tv_ble_title.setPadding(0, 0, 0, 0)
            val roboto = FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold)
            tv_ble_title.setTypeface(roboto)

        }
        var tv_label_1 = layoutView?.findViewById<TextView>(R.id.tv_label_1)
        tv_label_1?.let {
            // The message uses the same three-way choice as the title, so the title and message
            // always agree on product versus group.
            var content = if (authDevice?.isSingle == true) {
                SkinResourcesUtils.getString("jbl_Are_you_sure_you_want_to_remove_this_product_from_JBL_One_App___")
            } else if (authDevice?.isBeforeGroup == true) {
                SkinResourcesUtils.getString("jbl_Are_you_sure_you_want_to_remove_this_product_from_JBL_One_App___")
            } else {
                SkinResourcesUtils.getString("jbl_Are_you_sure_you_want_to_remove_this_group_from_JBL_One_App___")
            }
            // The app name fills the format placeholder in the localized text; if the text has no
            // placeholder, the argument is ignored.
            content = String.format(content, tv_label_1.context.getString(R.string.applicationName))
            tv_label_1.setText(content)
            val roboto = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
            tv_label_1.setTypeface(roboto)
        }

        var btn_restore = layoutView?.findViewById<Button>(R.id.btn_restore)
        btn_restore?.let {
            btn_restore.setTypeface(FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold))
            // getDimension already returns pixels, so the size is set in COMPLEX_UNIT_PX; the
            // default SP unit would scale it a second time.
            btn_restore.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_14))
            btn_restore.setText(SkinResourcesUtils.getString("jbl_REMOVE"))
            // The same color is passed for both tint states, so the button background does not
            // change shade when pressed.
            btn_restore.background = SkinResourcesUtils.getTintListDrawable(
                "btn_background_bg_s1",
                WAApplication.mResources.getColor(R.color.color_4deb5757),
                WAApplication.mResources.getColor(R.color.color_4deb5757)
            )
            btn_restore.setTextColor(WAApplication.mResources.getColor(R.color.red_1))
            ViewUtil.setViewAlphaClickListener(btn_restore)
            btn_restore?.setOnClickListener {
                onRemoveClick()
            }
        }

        var btn_cancel = layoutView?.findViewById<Button>(R.id.btn_cancel)
        btn_cancel?.let {
            btn_cancel.setTypeface(FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold))
            btn_cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, WAApplication.mResources.getDimension(R.dimen.font_14))
            btn_cancel.setText(SkinResourcesUtils.getString("jbl_CANCEL"))
            ViewUtil.setViewAlphaClickListener(btn_cancel)
            btn_cancel?.setOnClickListener {
                dismissDialog()
            }
        }

    }

    /**
     * A Wi-Fi device is removed by UUID from OfflineDeviceManager, and then it is also deleted
     * through OfflineDeviceHandler. Single and before-group entries are deleted as a device by
     * CRC, and everything else is deleted as a group. If activity is null, the method returns
     * before doing anything.
     */
    private fun onRemoveClick() {
        val activity = activity ?: return
        if (this.authDevice != null) {
            if (this.authDevice?.getDeviceType() == AuthDevice.DeviceType.Wifi) {
                OfflineDeviceManager.remove(authDevice?.wifiDevice?.uuid)
            }
            if (this.authDevice?.isSingle == true) {
                OfflineDeviceHandler.get().deleteDevice(authDevice?.deviceCrc)
            } else {
                if (this.authDevice?.isBeforeGroup == true) {
                    OfflineDeviceHandler.get().deleteDevice(authDevice?.deviceCrc)
                } else {
                    OfflineDeviceHandler.get().deleteGroup(authDevice?.deviceCrc!!, true)
                }
            }

        }
        // This runs even when authDevice is null, so the app-wide current device and selected UUID
        // are cleared before the dialog closes and the activity finishes.
        WAApplication.me.CurrentDevice = null
        WAApplication.me.selectedUUID = ""
        dismissDialog()
        activity.finish()
    }

    /**
     * This replaces the inherited container background with the BLE shape drawable, and it returns
     * quietly when the view or the container is missing.
     */
    override fun updateDlgContainerBG(cview: View?) {
        if (cview == null) {
            return
        }
        val container = cview.findViewById<RelativeLayout>(R.id.container) ?: return
        container.background = WAApplication.me.getDrawable(R.drawable.shape_ble_bg)
    }


}
