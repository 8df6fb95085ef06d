package com.quavorio.smartmic

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.quavorio.log.Logger

/**
 * Navigates by [directions] from [fragment]'s place in the graph of its NavHostFragment. An action
 * that the current destination does not hold (a second tap after the screen already moved on) is only logged.
 */
fun safeNavigateFromNavController(fragment: Fragment, directions: NavDirections) {
    val navController = fragment.findNavController()
    if (navController.currentDestination?.getAction(directions.actionId) == null) {
        Logger.w("SafeNavigate", "navigate skipped, action = ${directions.actionId}, at = ${navController.currentDestination}")
        return
    }
    navController.navigate(directions)
}
