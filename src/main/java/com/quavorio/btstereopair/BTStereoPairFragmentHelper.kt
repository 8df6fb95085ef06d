/*
 * Keeps one instance of each stereo-pair step fragment for the activity. Each fragment is built
 * lazily on first access and is given the same activity, so later reads return that same fragment
 * object.
 */
package com.quavorio.btstereopair

class BTStereoPairFragmentHelper(private val activity: BTStereoPairActivity) {

    private val _btStereoPairSelectBLEFragment: BTStereoPairSelectBLEFragment by lazy { BTStereoPairSelectBLEFragment(activity) }
    val btStereoPairSelectBLEFragment get() = _btStereoPairSelectBLEFragment

    private val _btStereoPairPlacementFragment: BTStereoPairPlacementFragment by lazy { BTStereoPairPlacementFragment(activity) }
    val btStereoPairPlacementFragment get() = _btStereoPairPlacementFragment

    /**
     * Passing the activity here lets the calibrating fragment open the grouping step without the
     * requireActivity() fallback.
     */
    private val _btStereoPairCalibratingFragment: BTStereoPairCalibratingFragment by lazy { BTStereoPairCalibratingFragment(activity) }
    val btStereoPairCalibratingFragment get() = _btStereoPairCalibratingFragment

    private val _btStereoPairGroupingFragment: BTStereoPairGroupingFragment by lazy { BTStereoPairGroupingFragment(activity) }
    val btStereoPairGroupingFragment get() = _btStereoPairGroupingFragment

    private val _btStereoPairRenameFragment: BTStereoPairRenameFragment by lazy { BTStereoPairRenameFragment(activity) }
    val btStereoPairRenameFragment get() = _btStereoPairRenameFragment
}
