/*
 * Open serializable holder for a debug_mode string and its error code.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import java.io.Serializable

open class JBLDebugMode : Serializable {
    var debug_mode: String? = "enabled"
    var error_code: String? = "0"
}
