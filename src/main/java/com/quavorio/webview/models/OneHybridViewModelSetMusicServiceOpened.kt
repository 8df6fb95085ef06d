package com.quavorio.webview.models

import com.quavorio.log.Logger

/** Hides the bottom player when the music service is reported closed; an opened report is only logged. */
internal fun OneHybridViewModel.handleMusicServiceOpened(isOpened: Boolean) {
    // An opened report never changes the visibility; only a closed report writes false to it.
    if (isOpened) {
        Logger.w(
            "OneHybridViewModel",
            "showBottomPlayer is true from setMusicServiceOpened,this may be not accurate and not used anymore"
        )
    } else {
        Logger.d("OneHybridViewModel", "showBottomPlayer is false from setMusicServiceOpened")
        _bottomPlayerVisibility.setValue(false)
    }
}
