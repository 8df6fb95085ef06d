/*
 * Holds a permission reply: an error code and a status string meant to be compared with
 * STATUS_UNABLE ("0") or STATUS_ENABLE ("1").
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import java.io.Serializable

class JBLC4aPermissionStatus : Serializable {
    var error_code: String? = ""
    var status: String? = ""

    companion object {
        const val STATUS_UNABLE = "0"
        const val STATUS_ENABLE = "1"
    }

    override fun toString(): String {
        return "JBLC4aPermissionStatus(error_code=$error_code, status=$status)"
    }

}
