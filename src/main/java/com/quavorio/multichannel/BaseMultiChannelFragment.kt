/*
 * Gives subclass fragments their host as MultichannelActivity, or null otherwise.
 */
package com.quavorio.multichannel

import androidx.fragment.app.Fragment

abstract class BaseMultiChannelFragment: Fragment() {

    val multiChannelActivity
        get() = activity as? MultichannelActivity
}
