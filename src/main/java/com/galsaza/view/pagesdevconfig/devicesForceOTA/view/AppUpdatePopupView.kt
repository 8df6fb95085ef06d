/*
 * Shows a centred popup that announces an app update, displays the release-note subject and body,
 * and reports the user's choice to a Listener. generateCustomView inflates the layout, wires both
 * buttons and applies the theme colours. setVersion fills in the texts afterwards through
 * contentView, so it only works once the view has been generated. Each button calls its listener
 * method before dismissing the popup.
 */
package com.galsaza.view.pagesdevconfig.devicesForceOTA.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.quavorio.bar.app.R
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.utils.cloudRequest.model.AppUpdateResponse
import config.GlobalUIConfig

/**
 * 检测弹窗
 *
 */
class AppUpdatePopupView(context: Context, val mListener: Listener) : CenterPopupWindow(context) {
    var btn_cancel: TextView? = null
    var btn_ok: TextView? = null
    override fun generateCustomView(): View {
        val view = LayoutInflater.from(context).inflate(R.layout.app_update_tips, null, false)
        LogsUtil.i("UI", "page=" + javaClass.simpleName + ":onCreate")

        btn_cancel = view.findViewById(R.id.btn_cancel)
        btn_cancel?.setOnClickListener {
            mListener.onCancel()
            dismiss()
        }
        btn_ok = view.findViewById(R.id.btn_ok)
        btn_ok?.setOnClickListener {
            mListener.onConfirm()
            dismiss()
        }
        initTheme(view)
        return view
    }

    /**
     * Must run after both buttons are looked up; otherwise the safe calls quietly skip their
     * colouring.
     */
    private fun initTheme(root: View) {
        root.findViewById<TextView>(R.id.update_tips_title)
                .setTextColor(GlobalUIConfig.color_normal)
        root.findViewById<TextView>(R.id.update_tips_content)
                .setTextColor(GlobalUIConfig.color_normal)
        btn_cancel?.setTextColor(GlobalUIConfig.color_ez_theme)
        btn_ok?.setTextColor(GlobalUIConfig.color_ez_theme)
    }

    /**
     * If result is null, both text views are set to null and show nothing.
     */
    fun setVersion(appUpdateResponse: AppUpdateResponse) {
        val result = appUpdateResponse.result
        contentView.findViewById<TextView>(R.id.update_tips_title).text =  result?.releaseNotesSubject
        contentView.findViewById<TextView>(R.id.update_tips_content).text =  result?.releaseNotes
    }

    /**
     * Both methods default to doing nothing, so a caller overrides only the choice it cares about.
     */
    abstract class Listener {
        open fun onCancel() {}
        open fun onConfirm() {}
    }
}
