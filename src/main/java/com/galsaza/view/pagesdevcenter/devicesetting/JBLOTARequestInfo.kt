/*
 * Carries an OTA request reply: error code, type, URL and package name, all kept as strings
 * defaulting to empty, with a printable toString.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import java.io.Serializable

class JBLOTARequestInfo : Serializable {

    var error_code: String? = ""
    var type: String? = ""
    var url: String? = ""
    var package_name: String? = ""

    override fun toString(): String {
        return "JBLOTARequestInfo(error_code=$error_code, type=$type, url=$url, package_name=$package_name)"
    }

    companion object {
        private const val serialVersionUID = 8383189302356161146L
    }
}
