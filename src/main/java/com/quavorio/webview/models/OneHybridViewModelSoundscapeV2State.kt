package com.quavorio.webview.models

import com.quavorio.command.one.bean.GetSoundscapeV2StateResponse

/** Refreshes the moment when a soundscape is reported as playing. */
internal fun OneHybridViewModel.handleSoundscapeV2State(rsp: GetSoundscapeV2StateResponse) {
    // A null soundscapeId or a non-playing state leaves the moment unchanged.
    rsp.soundscapeId?.let {
        if (rsp.playing()) {
            refreshMoment(rsp.soundscapeId)
        }
    }
}
