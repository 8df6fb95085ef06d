/*
 * Re-sends device info, caches the rears in rearListCache, then updates the soundbar feature from
 * them.
 */
package com.quavorio.webview.models

import com.quavorio.command.one.bean.Rear

suspend fun OneCommanderGroupHybridViewModel.onSpeakerRearNotify(rears: List<Rear>) {
    notifyDeviceInfo()
    rearListCache = rears
    updateJsSoundbarFeature(rears)
}
