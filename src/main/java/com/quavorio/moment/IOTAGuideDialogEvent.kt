package com.quavorio.moment

import com.galsaza.utils.cloudRequest.model.CheckFWResp

/**
 * Single abstract method; the CheckFWResp is null when Continue is tapped before the fetch finished.
 */
interface IOTAGuideDialogEvent {
    fun onContinueBtnClick(callbackRsp: CheckFWResp?)
}
