/*
 * Base for the privacy-flow fragments. It logs the concrete class name on creation and provides
 * empty IInitView hooks and a back-key hook for subclasses to override. updateContainerBG recolors
 * the gradient background of the container view and rounds its top corners.
 */
package com.zentalia.privacy

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import com.quavorio.bar.app.R
import com.zentalia.base.LPFragment
import com.galsaza.action.log.print_log.LogsUtil
import com.galsaza.app.IInitView
import com.galsaza.app.WAApplication
import config.GlobalUIConfig

open class FragPrivacyBase : LPFragment(), IInitView {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LogsUtil.i("UI", "page=${javaClass.simpleName}:onCreate")
    }
    

    override fun onResume() {
        super.onResume()
        
    }

    override fun onPause() {
        super.onPause()
        
    }

    public fun updateContainerBG(cview: View?) {
        val layout = cview?.findViewById<RelativeLayout>(R.id.container)
        // The cast throws if the container is not found or if its background is not a
        // GradientDrawable.
        val drawable = layout?.background as GradientDrawable
        // All three gradient stops use the same start color, which gives a solid fill.
        drawable.colors = intArrayOf(
            GlobalUIConfig.dlg_ble_bg_start_color,
            GlobalUIConfig.dlg_ble_bg_start_color,
            GlobalUIConfig.dlg_ble_bg_start_color
        )
        val round = WAApplication.mResources.getDimension(R.dimen.width_15)
        // round only the top corners
        drawable.cornerRadii = floatArrayOf(round, round, round, round, 0F, 0F, 0F, 0F)
        layout?.background = drawable
    }

    override fun initView() {

    }

    override fun bindSlots() {

    }

    override fun initUtils() {

    }

    open fun onBackKeyDown() {

    }

}
