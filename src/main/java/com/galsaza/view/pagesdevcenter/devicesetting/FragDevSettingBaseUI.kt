/*
 * Base class for device-setting pages, built on FragTabBackBase. initView looks up the page header
 * and applies the navigation bar color, which onResume applies again each time the page returns.
 * initUtils adds top padding for the status bar and sets its color. Subclasses can override the
 * two open methods to restyle the page background or the dialog container.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.quavorio.bar.app.R
import com.galsaza.app.WAApplication
import com.galsaza.utils.NavigationBarColorHelper
import com.galsaza.utils.statusbar.StatusBarUtils
import com.galsaza.view.pagesmsccontent.FragTabBackBase

import config.GlobalUIConfig

open class FragDevSettingBaseUI : FragTabBackBase() {

    var headerView: View? = null

    override fun onResume() {
        super.onResume()
        activity?.run {
            NavigationBarColorHelper.setNavigationBarColor(this)
        }
    }

    override fun initView() {
        super.initView()
        // Null when the layout has no R.id.vheader. In that case updateFragmentBG colors only the
        // root view.
        headerView = cview?.findViewById(R.id.vheader)
        activity?.let { NavigationBarColorHelper.setNavigationBarColor(it) }
    }

    override fun bindSlots() {
        super.bindSlots()

    }

    override fun initUtils() {
        super.initUtils()
        StatusBarUtils.setPageStatusBarPaddingTop(cview, true)
        StatusBarUtils.setCustomStatusBarColor(activity, true, GlobalUIConfig.color_navigationbar_bg);
    }

    open fun updateFragmentBG(cview: View?) {
        // A null view makes this a no-op. Otherwise the header and the root get the same
        // background color.
        if(cview == null) {
            return
        }
    	headerView?.setBackgroundColor(WAApplication.mResources.getColor(R.color.color_E6E8EA))
        cview.setBackgroundColor(WAApplication.mResources.getColor(R.color.color_E6E8EA))
    }

    //重写该方法，用来改变弹框样式
    open fun updateContainerBG(cview: View?) {
        // Requires a RelativeLayout with R.id.container whose background is a GradientDrawable,
        // and a non-null dlg_ble_bg_start_color. If any is missing, the !! or a cast throws.
        val container: RelativeLayout = cview?.findViewById(R.id.container)!!
        val mUpBG = container.background as GradientDrawable
        val dlg_ble_bg_start_color = GlobalUIConfig.dlg_ble_bg_start_color
        // Three identical colors make the gradient a flat fill.
        mUpBG.setColors(intArrayOf(dlg_ble_bg_start_color!!, dlg_ble_bg_start_color, dlg_ble_bg_start_color))
        val radius = WAApplication.mResources.getDimension(R.dimen.width_15)
        // The eight values are x and y radii for each of the four corners, so every corner is
        // rounded by width_15.
        mUpBG.setCornerRadii(floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius))
        // 设置外间距
        val marginLayoutParams = container.layoutParams as ViewGroup.MarginLayoutParams
        marginLayoutParams.rightMargin = WAApplication.mResources.getDimension(R.dimen.width_10).toInt()
        marginLayoutParams.leftMargin = marginLayoutParams.rightMargin
        marginLayoutParams.bottomMargin = WAApplication.mResources.getDimension(R.dimen.width_15).toInt()
        // The layout params are assigned back so the new margins take effect.
        container.layoutParams = marginLayoutParams
        container.background = mUpBG
    }
}
