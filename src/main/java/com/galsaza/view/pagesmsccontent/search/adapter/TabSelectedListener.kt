package com.galsaza.view.pagesmsccontent.search.adapter

import com.google.android.material.tabs.TabLayout

/**
 * A tab listener whose callbacks do nothing until a subclass overrides them.
 */
open class TabSelectedListener : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {}

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
