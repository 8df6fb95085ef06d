/*
 * Pops fragments off an activity's back stack until a fragment of a given class is on top, or pops
 * a single entry. popBackToFragment walks the fragment manager's current fragments from the last
 * in the list to the first, comparing simple class names, and queues one pop for each non-dialog
 * fragment that doesn't match until it reaches a match. popBack pops one entry only when the back
 * stack holds any, and logs instead of throwing if the pop fails.
 */
package com.galsaza.utils

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import com.galsaza.action.log.print_log.LogsUtil

object FragmentHelper {
    fun popBackToFragment(activity: FragmentActivity?, currClass: Class<*>?) {
        if (activity != null) {
            val fragmentManager = activity.supportFragmentManager
            val fragmentList = fragmentManager.fragments
            // With no fragments attached there is nothing to compare, so the method returns
            // without popping.
            if (fragmentList.size <= 0) {
                return
            }

            for (fragment in fragmentList.asReversed()) {
                // A null class ends the method on the first pass, so nothing is popped.
                if (currClass == null) {
                    return
                }

                LogsUtil.d("Device", "FragmentHelper currClass name:" + currClass.simpleName)
                LogsUtil.d("Device", "FragmentHelper fragment name1:" + fragment.javaClass.simpleName)
                LogsUtil.d("Device", "FragmentHelper fragment name2:" + fragment.javaClass.simpleName)
                LogsUtil.d("Device", "FragmentHelper fragment name3:" + fragment::class.simpleName)
                LogsUtil.d("Device", "FragmentHelper fragment name4:" + fragment::class.simpleName)
                // Matching uses only the simple name, so two classes with the same name in
                // different packages count as a match.
                if (fragment.javaClass.simpleName != currClass.simpleName) {
                    if (fragment.javaClass.simpleName != currClass.simpleName) {
                        if (fragment::class.simpleName != currClass.simpleName) {
                            if (fragment::class.simpleName != currClass.simpleName) {
                                // Not the target fragment yet: pop it off and keep looking
                                if (fragment !is DialogFragment && fragment != null) {
                                    LogsUtil.d("Device", "FragmentHelper fragment popBack")
                                    // popBackStack only queues the pop, so with three non-matching
                                    // fragments above the target, three pops are queued during
                                    // this loop.
                                    fragmentManager.popBackStack()
                                }
                                continue
                            }
                        }
                    }
                }

                LogsUtil.d("Device", "FragmentHelper fragment currClass:" + currClass.simpleName)
                // The first matching fragment stops the walk, and fragments below it are left in
                // place.
                return
            }
        }

    }

    fun popBack(activity: FragmentActivity?) {
        activity?.let {
            try {
                val fragmentManager = it.supportFragmentManager
                // Popping is skipped when the back stack is empty.
                if (fragmentManager.backStackEntryCount > 0) {
                    fragmentManager.popBackStack()
                }
            } catch (e: Exception) {
                LogsUtil.d("Device", "FragmentHelper Fragment is not shown, then popBack will have exception")
            }
        }
    }
}
