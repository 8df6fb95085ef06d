/*
 * Holds a smart-button configuration result: an error code, a custom-config flag and a
 * JBLSmartConfigItem, made serializable with a fixed serialVersionUID.
 */
package com.galsaza.view.pagesdevcenter.devicesetting

import java.io.Serializable

open class DevSmartBtnConfigItem : Serializable {
    var error_code: Int = 0
    var bCustomSmartConfig: Boolean = false
    var smart_config: JBLSmartConfigItem = JBLSmartConfigItem()

    override fun toString(): String {
        return "DevSmartBtnConfigItem(error_code=$error_code, bCustomSmartConfig=$bCustomSmartConfig, smart_config=$smart_config)"
    }

    companion object {
        private const val serialVersionUID: Long = 3021682683242957915L
    }
}
