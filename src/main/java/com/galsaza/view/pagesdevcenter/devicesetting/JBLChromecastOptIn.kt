/*
 * Holds an opt-in string and an error code, both starting empty.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import java.io.Serializable

class JBLChromecastOptIn: Serializable {
    var opt_in: String? = ""
    var error_code: String? = ""
}
