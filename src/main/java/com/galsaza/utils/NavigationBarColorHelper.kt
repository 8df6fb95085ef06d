/*
 * Sets the activity window's navigation bar colour and whether the system bar icons are drawn for
 * a light background. Both colour setters finish by calling the flavor-based
 * `setLightNavigationBar`, so every colour change also resets the icon appearance according to
 * `BuildConfig.FLAVOR`. The object keeps no state of its own.
 */
package com.galsaza.utils

import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity
import com.quavorio.bar.app.BuildConfig
import com.quavorio.bar.app.R
import com.galsaza.action.log.print_log.LogsUtil

object NavigationBarColorHelper {
    val TAG: String = NavigationBarColorHelper::class.java.simpleName

    /**
     * The default colour is `R.color.bg_surface`, resolved through `ContextCompat`. If `window` is
     * null, the colour is skipped, but the icon appearance is still set.
     */
    fun setNavigationBarColor(activity: FragmentActivity) {
        activity.window?.navigationBarColor =
            ContextCompat.getColor(activity, R.color.bg_surface)
        setLightNavigationBar(activity)
    }

    fun setNavigationBarColor(activity: FragmentActivity, color: Int) {
        activity.window?.navigationBarColor = color
        setLightNavigationBar(activity)
    }

    /**
     * Applies the same `light` value to both the navigation bar and the status bar, and a null
     * activity does nothing. A later call to either `setNavigationBarColor` overwrites this
     * through the flavor-based overload.
     */
    fun setLightNavigationBar(activity: FragmentActivity?, light: Boolean) {
        activity?.apply {
            val controller = WindowCompat.getInsetsController(window, window.decorView)
            controller.isAppearanceLightNavigationBars = light
            controller.isAppearanceLightStatusBars = light
        }
    }

    /**
     * Only the "hkone" flavor gets light-background appearance, which means dark icons. "jblone"
     * and every other flavor get false.
     */
    fun setLightNavigationBar(activity: FragmentActivity?) {
        activity?.apply {
            val controller = WindowCompat.getInsetsController(window, window.decorView)
            val flavor = BuildConfig.FLAVOR
            LogsUtil.d(TAG, "setNavigationBarColor BuildConfig flavor: $flavor")
            when (flavor) {
                "hkone" -> {
                    controller.isAppearanceLightNavigationBars = true
                    controller.isAppearanceLightStatusBars = true
                }
                "jblone" -> {
                    controller.isAppearanceLightNavigationBars = false
                    controller.isAppearanceLightStatusBars = false
                }
                else -> {
                    controller.isAppearanceLightNavigationBars = false
                    controller.isAppearanceLightStatusBars = false
                }
            }
        }
    }

}
