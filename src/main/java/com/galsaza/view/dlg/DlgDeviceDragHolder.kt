/*
 * A full-screen dialog that inflates a drag-holder layout, sizes its window to fill the screen
 * anchored at the bottom, and closes when the back image is tapped. The init block runs in a fixed
 * order: views are looked up and the window is sized first, then the listener is bound, and the
 * background is set last.
 */
package com.galsaza.view.dlg

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import com.quavorio.bar.app.R

class DlgDeviceDragHolder(context: Context) : Dialog(context, R.style.ShareDialog) {

    private val cview: View

    // view
    private var vheader: RelativeLayout? = null
    private var vImgClose: ImageView? = null
    private var vImgBack: ImageView? = null

    private var vimgHolder: ImageView? = null

    init {
        val lf = LayoutInflater.from(context)
        cview = lf.inflate(com.galsaza.R.layout.dlg_device_dragholder, null)
        setContentView(cview)
        initView()
        bindSlots()
        updateTheme()
    }

    private fun initView() {
        // Each lookup is cast with as, so a layout that lacks one of these ids, or uses a
        // different view type for it, throws while the dialog is being constructed.
        vimgHolder = cview.findViewById<View>(com.galsaza.R.id.vdev_drag_holder) as ImageView
        vImgBack = cview.findViewById<View>(R.id.vback) as ImageView
        vImgClose = cview.findViewById<View>(R.id.vmore) as ImageView
        vheader = cview.findViewById<View>(R.id.vheader) as RelativeLayout


        // The window attributes are copied out, changed and assigned back, because the new size
        // and gravity only take effect once they are set on the window again.
        this.window!!.also {
            val wLp = it.attributes
            wLp.width = FrameLayout.LayoutParams.MATCH_PARENT
            wLp.height = FrameLayout.LayoutParams.MATCH_PARENT
            wLp.gravity = Gravity.BOTTOM
            it.attributes = wLp
        }
    }

    private fun bindSlots() {
        vImgBack?.setOnClickListener {
            dismiss()
        }
    }

    private fun updateTheme() {
        cview.setBackgroundResource(com.galsaza.R.drawable.global_backgound_an)
    }
}
