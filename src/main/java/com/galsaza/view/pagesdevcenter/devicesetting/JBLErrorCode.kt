/*
 * Holds only a nullable error_code string, which is empty by default.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import java.io.Serializable

class JBLErrorCode : Serializable {
    var error_code: String? = ""
}
