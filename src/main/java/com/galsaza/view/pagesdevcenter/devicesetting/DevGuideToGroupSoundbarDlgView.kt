/*
 * Shows a guide dialog whose only control is a close icon that dismisses it.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import android.view.View
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import com.quavorio.bar.app.R
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.utils.ViewUtil

class DevGuideToGroupSoundbarDlgView(fragmentActivity: FragmentActivity) :
    DevBaseDlgView(fragmentActivity) {

    init {
        // The layout is passed to the base class, and updateLayoutUI below wires the views it
        // contains.
        init(R.layout.dlg_guide_to_group_soundbar_view)
        LogsUtil.i("UI", "page=" + this::class.java.simpleName + ":onCreate")
    }

    override fun updateLayoutUI(rootView: View?) {
        super.updateLayoutUI(rootView)
        // The close icon is wired only if the layout contains it.
        val closeView = rootView?.findViewById(R.id.iv_close) as ImageView?
        closeView?.let {
            ViewUtil.setViewAlphaClickListener(it)
            it.setOnClickListener {
                dismissDialog()
            }
        }
    }
}
