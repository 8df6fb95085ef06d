/*
 * Holds one lazily created instance of each multichannel setup fragment, so navigation that goes
 * through the same helper reuses one fragment object per step instead of building a new one on
 * every transition.
 */
package com.quavorio.multichannel

import com.quavorio.multichannel.ble.MultichannelSelectBLEFragment

class MultichannelFragmentHelper {

    val multichannelTypeListFragment by lazy { MultichannelTypeListFragment() }

    val multichannelPlacementFragment by lazy { MultichannelPlacementFragment() }

    val multichannelAnchorpointFragment by lazy { MultichannelAnchorpointFragment() }

    val multichannelGroupingFragment by lazy { MultichannelGroupingFragment() }

    val multichannelStereoPairingCalibratingFragment by lazy { MultichannelStereoPairCalibratingFragment() }

    val multichannelRenameFragment by lazy { MultichannelRenameFragment() }

    val multichannelSelectBLEFragment by lazy { MultichannelSelectBLEFragment() }

    val multichannelCalibratingFragment by lazy { MultichannelCalibratingFragment() }

}
