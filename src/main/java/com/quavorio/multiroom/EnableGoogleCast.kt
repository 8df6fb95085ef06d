/*
 * Passes the master device and activity to GooglePortalHelper.portalCastOrVA, tagging the call
 * with MultiRoomLearnMoreActivity.TAG.
 */
package com.quavorio.multiroom

import androidx.fragment.app.FragmentActivity
import com.quavorio.discover.bean.OneDevice
import com.quavorio.streaming.google.GooglePortalHelper

internal suspend fun enableGoogleCast(masterDevice: OneDevice, activity: FragmentActivity) {
    GooglePortalHelper.portalCastOrVA(masterDevice, activity, MultiRoomLearnMoreActivity.TAG)
}
