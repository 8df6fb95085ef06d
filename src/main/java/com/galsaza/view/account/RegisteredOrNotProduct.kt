/*
 * Holds one row of the account product list as mutable nullable fields: identifiers, registration
 * state, name, image, serial number, dates, color and a cached device. The model name is looked up
 * from pid on each call, not stored.
 */
package com.galsaza.view.account

import com.quavorio.db.DeviceCache
import com.ralteto.one.configuration.AppConfigurationUtils
import java.io.Serializable

class RegisteredOrNotProduct : Serializable {
    var id: String? = null
    var registerStatus: Boolean = false
    var pid: String? = null
    var cid: String? = null
    var deviceImage: String? = null
    var deviceName: String? = null
    var snNumber: String? = null

    var regSerialId: String? = null
    var regProductId: String? = null

    /**
     * Written by RegisteredProductAdapter.updateDataList to choose the row background: "-1" for
     * the first row, "0" for middle rows, "1" for the last row, "2" for a lone row.
     */
    var bgType: String? = null

    var dateOfRegistration: String? = null
    var dateOfPurchase: String? = null


    fun getModelName(): String? {
        return AppConfigurationUtils.getDefaultModelName(pid)
    }

    var authDevice: DeviceCache? = null

    override fun toString(): String {
        return "RegisteredOrNotProduct(id=$id, registerStatus=$registerStatus, pid=$pid, cid=$cid, deviceImage=$deviceImage, deviceName=$deviceName, snNumber=$snNumber, regSerialId=$regSerialId, regProductId=$regProductId, bgType=$bgType, dateOfRegistration=$dateOfRegistration, dateOfPurchase=$dateOfPurchase, dateOfPurchase=$dateOfPurchase)"
    }

    var colorName: String? = null

    companion object {
        private const val serialVersionUID = -4754234337898045868L
    }
}
