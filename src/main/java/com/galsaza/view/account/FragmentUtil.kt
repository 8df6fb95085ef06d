/*
 * Clears an activity's fragment back stack in one of two ways, logging each step under a single
 * tag. popBackAll queues one pop per entry counted at the start. removeAllFragment pops
 * synchronously until the count reads zero. Both return early when the activity is null or the
 * container fragId holds no fragment.
 */
package com.galsaza.view.account

import androidx.fragment.app.FragmentActivity

import com.quavorio.log.Logger

/**
 *
 * @desc: FragmentManager 工具类
 *
 */
object FragmentUtil {

    fun log(msg: String) {
        Logger.d("FragmentUtil", msg)
    }

    /**
     * 退栈，逐个弹出回退栈中的所有记录
     */
    fun popBackAll(activity: FragmentActivity?, fragId: Int) {
        log("popBackAll: " + activity?.supportFragmentManager?.backStackEntryCount)
        if (activity == null) {
            log("popBackAll getActivity is null")
            return
        }
        val fragmentManager = activity.supportFragmentManager
        // Looks up the fragment now shown in fragId; a null result ends the method below, after
        // the top entry has been logged.
        val fr = fragmentManager.findFragmentById(fragId)
        val backStackEntryCount = fragmentManager.backStackEntryCount
        val index = backStackEntryCount - 1
        // An empty stack gives index -1 and returns here, before getBackStackEntryAt would be
        // asked for a negative position.
        if (index < 0) {
            log("popBackAll warning:  backStackEntryCount < 0")
            return
        }
        val backStackEntryAtTop = fragmentManager.getBackStackEntryAt(index)
        log("popBackAll backStackEntryAtTop id: " + backStackEntryAtTop.id)
        if (fr == null) {
            log("popBackAll fr is null")
            return
        }
        // popBackStack only enqueues a pop, so the count does not change inside the loop. With 3
        // entries, three pops are queued. The first exception stops the loop.
        var i = 0
        while (i < backStackEntryCount) {
            try {
                fragmentManager.popBackStack()
                log("popBackAll back stack count = $i")
            } catch (e: Exception) {
                log("popBackAll e: " + e.getLocalizedMessage())
                break
            }
            i++
        }
    }

    /**
     * 移除所有fragment
     */
    fun removeAllFragment(activity: FragmentActivity?, fragId: Int) {
        if (activity == null) {
            log("removeAllFragment getActivity is null")
            return
        }
        val fr = activity.supportFragmentManager.findFragmentById(fragId)
        if (fr == null) {
            log("removeAllFragment fr is null")
            return
        }
        try {
            val fragmentManager = activity.supportFragmentManager
            val fragments = fragmentManager.fragments
            var count = fragmentManager.backStackEntryCount
            log("removeAllFragment count = $count")
            // popBackStackImmediate runs each pop now, so the count is re-read after every pop,
            // for example 2, then 1, then 0, which ends the loop. Any exception ends the whole
            // removal and is only logged.
            while (count > 0) {
                fragmentManager.popBackStackImmediate()
                count = fragmentManager.getBackStackEntryCount()
                log("removeAllFragment back stack count = $count")
            }
        } catch (e: Exception) {
            log("removeAllFragment e: " + e.getLocalizedMessage())
        }
    }
}
