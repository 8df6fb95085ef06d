/*
 * Builds the navigation actions that leave the upgrade screen: one to the failed screen carrying
 * an integer type argument, and one to the success screen with no arguments. The private
 * constructor leaves the companion factory methods as the only way to get them.
 */
package com.quavorio.smartmic

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quavorio.bar.app.R

class EasySingOTAUpgradeFragmentDirections private constructor() {
  private data class ActionEasySingOTAUpgradeFragmentToEasySingOTAUpgradeFailedFragment(
    public val type: Int
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_easySingOTAUpgradeFragment_to_easySingOTAUpgradeFailedFragment

    public override val arguments: Bundle
      get() {
        // A new Bundle is built on each read, holding the type under the key "type".
        val result = Bundle()
        result.putInt("type", this.type)
        return result
      }
  }

  public companion object {
    public fun actionEasySingOTAUpgradeFragmentToEasySingOTAUpgradeFailedFragment(type: Int):
        NavDirections = ActionEasySingOTAUpgradeFragmentToEasySingOTAUpgradeFailedFragment(type)

    public
        /**
         * Uses ActionOnlyNavDirections because the success action carries no arguments.
         */
        fun actionEasySingOTAUpgradeFragmentToEasySingOTAUpgradeSuccessFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_easySingOTAUpgradeFragment_to_easySingOTAUpgradeSuccessFragment)
  }
}
