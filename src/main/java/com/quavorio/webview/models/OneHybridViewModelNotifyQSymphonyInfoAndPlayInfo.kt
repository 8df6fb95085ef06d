package com.quavorio.webview.models

import com.quavorio.command.one.bean.QSymphonyInfo

/** Forwards the Q-Symphony info and then refreshes the play info of the current device. */
internal fun OneHybridViewModel.notifyQSymphonyInfoAndPlayInfo(info: QSymphonyInfo) {
    notifyQSymphonyInfo(info)
    // Q-Symphony info is always forwarded first, then the play info is refreshed.
    notifyPlayInfo(device, false)
}
