/*
 * Shows a permission dialog for one device setting option and, when the user accepts, sends the
 * device command that matches that option. updateLayoutUI fills in the title, the explanatory
 * label and two buttons. Both the label text and the command are chosen by comparing
 * optionItem.title with skinned strings. The label uses the title at layout time, while accept
 * reads it at click time. Accepting shows a progress dialog and calls DeviceCustomerSettingAction
 * with the device IP. On success it dismisses the dialog and reports onConfirm with a code; on
 * failure it only hides the progress and logs, so the dialog stays open.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import android.app.Activity
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.quavorio.bar.app.R
import com.zalsabex.SkinResourcesUtils
import com.zalsabex.font.FontUtils
import com.galsaza.action.DeviceCustomerSettingAction
import com.galsaza.action.DeviceSettingActionCallback
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.WAApplication
import com.galsaza.utils.ViewUtil
import config.GlobalUIConfig

class DevCustomerServiceGrantPermissionDlgView(activity: FragmentActivity) : DevBaseDlgView(activity) {
    /**
     * Title of the option being confirmed, matched against the upload-log and remote-debug
     * strings. A null or unmatched title leaves the label with its layout text and turns accept
     * into a no-op.
     */
    var optionItem: DevOptionItem? = null

    init {
        init(R.layout.layout_dev_customer_service_grant_permission_dlg_view)
        LogsUtil.i("UI", "page=" + javaClass.simpleName + ":onCreate")//页面初始化日志打印
    }

    /**
     * Left empty, so this view changes nothing about the container background.
     */
    override fun updateDlgContainerBG(cview: View?) {}


    override fun updateLayoutUI(rootView: View?) {
        super.updateLayoutUI(rootView)
        //close
        rootView?.findViewById<ImageView>(R.id.iv_close)?.let { iv_close->
            iv_close.visibility = View.INVISIBLE
            // The icon gets a drawable and a click handler but stays INVISIBLE. It keeps its
            // layout space yet receives no touches, so this dismiss path cannot be reached as
            // shown.
            iv_close.setImageDrawable(SkinResourcesUtils.getMipMapDrawable("close"))
            ViewUtil.setViewAlphaClickListener(iv_close)
            iv_close.setOnClickListener {
                //取消关闭
                dismissDialog()
            }
        }
        //ble-title
        rootView?.findViewById<TextView>(R.id.ble_title)?.let { ble_title ->
            ble_title.text = SkinResourcesUtils.getString("jbl_Grant_Permission")
            ble_title.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_semibold)
        }
        //Label 1
        rootView?.findViewById<TextView>(R.id.tv_label_1)?.let { tv_label_1 ->
            if (TextUtils.equals(optionItem?.title, SkinResourcesUtils.getString("jbl_Upload_Product_Log"))) {
                // String.format inserts the wifi device Name; a null name or device is formatted
                // as the text "null" if the template uses it. Each branch here must stay in step
                // with the matching branch in sendCommand.
                tv_label_1.text = String.format(SkinResourcesUtils.getString("jbl_Harman_is_requesting_access_to_upload_logs_from_your_device__If_you_grant_Harman_access__Harman_will_collect_information_about_your_device__such_as_current_system_logs_and_performance_logs__and_upload_them_to_Harman_servers__Harman_accesses_your_device_s_logs_in_order_to_debug_and_understand_issues_on_your_device__Harman_will_delete_your_device_data_within_five_days__For_more_information_on_how_Harman_uses_your_information__please_review_Harman_s_privacy_policy__available_at_https___www_harm"), authDevice?.wifiDevice?.Name)
            }else if (TextUtils.equals(optionItem?.title, SkinResourcesUtils.getString("jbl_Enable_Remote_Debug"))) {
                tv_label_1.text = String.format(SkinResourcesUtils.getString("jbl_Harman_is_requesting_access_to_upload_logs_from_your_JBL_One_device__If_you_grant_Harman_access__Harman_will_collect_information_about_your_device__such_as_current_system_logs_and_performance_logs__and_upload_them_to_Harman_servers__Harman_accesses_your_device_s_logs_in_order_to_debug_and_understand_issues_on_your_device__Harman_will_delete_your_device_data_within_five_days__For_more_information_on_how_Harman_uses_your_information__please_review_Harman_s_privacy_policy__available_at___App_li"), authDevice?.wifiDevice?.Name)
            }
            tv_label_1.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_regular)
        }
        //ACCEPT
        rootView?.findViewById<TextView>(R.id.btn_accept)?.let { btn_accept ->
            btn_accept.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
            // getDimension returns pixels, so the size is applied as COMPLEX_UNIT_PX; giving it as
            // SP would scale it a second time.
            btn_accept.setTextSize(TypedValue.COMPLEX_UNIT_PX,WAApplication.mResources.getDimension(R.dimen.font_14))
            btn_accept.text = SkinResourcesUtils.getString("jbl_ACCEPT")
            btn_accept.background = SkinResourcesUtils.getTintListDrawable("btn_background_bg_s1",GlobalUIConfig.color_btn_normal,GlobalUIConfig.color_btn_press)
            btn_accept.setTextColor(GlobalUIConfig.color_solid_btn_font_color)
            ViewUtil.setOnClickListener(btn_accept) {
                sendCommand()
            }
        }
        //NOT ACCEPT
        rootView?.findViewById<TextView>(R.id.btn_cancel)?.let { btn_cancel ->
            btn_cancel.typeface = FontUtils.getInstance().getResFontTypeface(R.font.poppins_bold)
            btn_cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX,WAApplication.mResources.getDimension(R.dimen.font_14))
            btn_cancel.text = SkinResourcesUtils.getString("jbl_NOT_ACCEPT")
            // With no background, cancel shows as plain text next to the tinted accept button.
            btn_cancel.background =null
            btn_cancel.setTextColor(GlobalUIConfig.color_solid_btn_font_color)
            ViewUtil.setOnClickListener(btn_cancel) {
                dismissDialog()
                // The dialog is dismissed before onCancel, so the listener runs after the dialog
                // has closed.
                listener?.onCancel()
            }
        }

    }

    private fun sendCommand() {
        // Uses the same title test as the label. An unmatched title sends nothing and leaves the
        // dialog open with no feedback.
        if (TextUtils.equals(optionItem?.title, SkinResourcesUtils.getString("jbl_Upload_Product_Log"))) {
            setUploadProductLog()
        }else if (TextUtils.equals(optionItem?.title, SkinResourcesUtils.getString("jbl_Enable_Remote_Debug"))) {
            enableRemoteDebug(true)
        }
    }

    //uploadProductLog
    private fun setUploadProductLog() {
        // The progress dialog is shown before the request, and each callback hides it again
        // through the overload that takes false.
        WAApplication.me.showProgDlg(activity as Activity, 15000, null)
        // Null if authDevice or its wifiDevice is missing, and it is passed on unchanged.
        val ipAddress = authDevice?.wifiDevice?.IP
        DeviceCustomerSettingAction.makeDeviceUploadProductLog(ipAddress, object :
            DeviceSettingActionCallback {
            override fun onSuccess(content: String?) {
                WAApplication.me.showProgDlg(activity as Activity, false, null)
                LogsUtil.i("Device-Setting", "uploadProductLog:Success: $content")
                dismissDialog()
                // Code 1 tells the listener the log upload succeeded; enableRemoteDebug reports 2.
                listener?.onConfirm(1)
            }

            // The dialog is not dismissed and the listener is not called, so the user can press
            // accept again or cancel.
            override fun onFailure(e: Throwable?) {
                WAApplication.me.showProgDlg(activity as Activity, false, null)
                LogsUtil.i("Device-Setting", "uploadProductLog:Failed: ${e?.localizedMessage}")
            }
        })
    }

    //enableRemoteDebug
    private fun enableRemoteDebug(isEnable: Boolean) {
        WAApplication.me.showProgDlg(activity as Activity, 15000, null)
        val ipAddress = authDevice?.wifiDevice?.IP
        // The flag becomes the string "enabled" or "disabled"; sendCommand only ever passes true
        // here.
        DeviceCustomerSettingAction.makeDeviceEnableRemoteDebug(ipAddress, if (isEnable) "enabled" else "disabled",
            object : DeviceSettingActionCallback {
                override fun onSuccess(content: String?) {
                    WAApplication.me.showProgDlg(activity as Activity, false, null)
                    LogsUtil.i("Device-Setting", "enableRemoteDebug:Success: $content")
                    dismissDialog()
                    // Code 2 marks a successful remote-debug enable for the listener.
                    listener?.onConfirm(2)
                }

                override fun onFailure(e: Throwable?) {
                    WAApplication.me.showProgDlg(activity as Activity, false, null)
                    LogsUtil.i("Device-Setting", "enableRemoteDebug:Failed: ${e?.localizedMessage}")
                }
            })
    }


}
