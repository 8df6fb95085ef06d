/*
 * Serializable response wrapper that pairs an error code with a nullable list of RearSpeakerStatus
 * entries. toString prints each entry through that entry's own toString.
 */
package com.galsaza.view.pagesdevcenter.devicesetting.bean

import java.io.Serializable

class RearSpeakerStatusResp : Serializable {
    var error_code: String? = null
    var rears: List<RearSpeakerStatus>? = null
    override fun toString(): String {
        return "RearSpeakerStatusResp(error_code=$error_code, rears=$rears)"
    }

    companion object {
        private const val serialVersionUID = 5401537553127219597L
    }
}
