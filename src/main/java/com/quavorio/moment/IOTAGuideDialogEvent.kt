package com.quavorio.moment

import com.galsaza.utils.cloudRequest.model.CheckFWResp

/**
 * Single abstract method; the passed CheckFWResp is non-null by its type.
 */
interface IOTAGuideDialogEvent {
    fun onContinueBtnClick(callbackRsp: CheckFWResp)
}
