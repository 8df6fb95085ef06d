/*
 * Centred popup that tells the user an update is available and shows text built from a version
 * string. Tapping confirm calls the listener and then closes the popup, and the title and text
 * colours come from GlobalUIConfig.
 */
package com.galsaza.view.pagesdevconfig.devicesForceOTA.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.quavorio.bar.app.R
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.model.OTAUtil
import config.GlobalUIConfig

class UpdatePopupView(context: Context, val mListener: Listener) : CenterPopupWindow(context) {
    abstract class Listener {
        open fun onConfirm() {

        }
    }

    override fun generateCustomView(): View? {
        val root = LayoutInflater.from(context).inflate(R.layout.update_tips, null, false)
        LogsUtil.i("UI", "page=" + javaClass.simpleName + ":onCreate")
        // The listener runs before dismiss, so it is called while the popup is still showing.
        root.findViewById<View>(R.id.update_tips_confirm).setOnClickListener {
            mListener.onConfirm()
            dismiss()
        }
        initTheme(root)
        return root
    }

    private fun initTheme(root: View?) {
        if (root == null)
            return
        root.findViewById<TextView>(R.id.update_tips_title).setTextColor(GlobalUIConfig.color_normal)
        root.findViewById<TextView>(R.id.update_tips_content).setTextColor(GlobalUIConfig.color_normal)
        root.findViewById<TextView>(R.id.update_tips_confirm).setTextColor(GlobalUIConfig.color_app_theme)
    }

    fun setVersion(newVersion: String) {
        // Looks up the text view in contentView, so this works only once the inflated layout is in
        // place.
        contentView.findViewById<TextView>(R.id.update_tips_content).text = OTAUtil.getNewVersionTips(newVersion)
    }
}
