package com.quavorio.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quavorio.product.list.MyProductsFragment
import com.quavorio.product.setting.AppSettingsFragment

/**
 * The two pages of the home screen: the user's products and the app settings.
 */
class HomeTabAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment = when (position) {
        TAB_SETTINGS -> AppSettingsFragment()
        else -> MyProductsFragment()
    }

    companion object {
        const val TAB_HOME = 0
        const val TAB_SETTINGS = 1
    }
}
