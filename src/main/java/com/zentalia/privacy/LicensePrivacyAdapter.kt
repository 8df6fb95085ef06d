/*
 * Pages a list of fragments: the count is the list size and each position returns the fragment at
 * that index.
 */
package com.zentalia.privacy

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

open class LicensePrivacyAdapter(
    fm: FragmentManager,
    fragment: ArrayList<Fragment>
) : FragmentPagerAdapter(fm) {
    var fragments = ArrayList<Fragment>()

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        // A position outside the list throws `IndexOutOfBoundsException`.
        return fragments[position]
    }
    init {
        // The caller's list object itself is kept, replacing the default empty list.
        fragments = fragment
    }
}
