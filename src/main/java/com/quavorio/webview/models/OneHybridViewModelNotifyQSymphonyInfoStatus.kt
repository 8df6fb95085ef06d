package com.quavorio.webview.models

import com.quavorio.command.one.bean.QSymphonyInfo

/** Wraps the status in a [QSymphonyInfo], forwards it and then refreshes the play info. */
internal fun OneHybridViewModel.notifyQSymphonyInfoStatus(status: Long) {
    // The raw status is wrapped so both paths share notifyQSymphonyInfo.
    notifyQSymphonyInfo(QSymphonyInfo(status))
    notifyPlayInfo(device, false)
}
