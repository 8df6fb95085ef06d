/*
 * Supplies the navigation action from the what's-new screen to the upgrade screen as argument-free
 * NavDirections; the private constructor leaves only the companion factory.
 */
package com.quavorio.smartmic

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quavorio.bar.app.R

class EasySingOTAWhatsNewFragmentDirections private constructor() {
    companion object {
        fun actionEasySingOTAWhatsNewFragmentToEasySingOTAUpgradeFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_easySingOTAWhatsNewFragment_to_easySingOTAUpgradeFragment)
    }
}
