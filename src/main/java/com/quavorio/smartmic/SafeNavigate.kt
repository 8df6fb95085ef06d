package com.quavorio.smartmic

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import com.quavorio.bar.app.R
import com.quavorio.log.Logger

/**
 * The destinations of res/xml/easysing_ota_navigation_graph.xml by action id. The failed screen of
 * that graph has no class in the app, so its action is only logged.
 */
private val easySingOtaDestinations: Map<Int, Class<out Fragment>> = mapOf(
    R.id.action_easySingOTAWhatsNewFragment_to_easySingOTAUpgradeFragment to EasySingOTAUpgradeFragment::class.java,
    R.id.action_easySingOTAUpgradeFragment_to_easySingOTAUpgradeSuccessFragment to EasySingOTAUpgradeSuccessFragment::class.java,
)

/**
 * Replaces [fragment] in its container with the destination of [directions], passing its
 * arguments. A fragment that is no longer added, or an action without destination, does nothing.
 */
fun safeNavigateFromNavController(fragment: Fragment, directions: NavDirections) {
    val destination = easySingOtaDestinations[directions.actionId]
    if (destination == null || !fragment.isAdded || fragment.parentFragmentManager.isStateSaved) {
        Logger.w("SafeNavigate", "navigate skipped, action = ${directions.actionId}, added = ${fragment.isAdded}")
        return
    }
    fragment.parentFragmentManager.beginTransaction()
        .replace(fragment.id, destination, directions.arguments)
        .commit()
}
