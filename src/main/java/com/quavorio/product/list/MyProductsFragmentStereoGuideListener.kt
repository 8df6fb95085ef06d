/*
 * Opens the stereo pairing screen from the fragment's activity when the user continues in the
 * stereo guide popup, handing over the chosen device.
 */
package com.quavorio.product.list

import androidx.fragment.app.FragmentActivity
import com.quavorio.btstereopair.BTStereoPairActivity
import com.quavorio.discover.bean.PartyBoxDevice
import com.quavorio.portalActivity

class MyProductsFragmentStereoGuideListener(val activity: FragmentActivity) :
    StereoGuideAutoPopupDialog.IStereoGuideAutoPopupListener {
    override fun onContinueClick(device: PartyBoxDevice) {
        activity.portalActivity(BTStereoPairActivity::class.java, device)
    }
}
