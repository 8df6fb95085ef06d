/*
 * Mutable request holding a new serial number and purchase date, both starting null, with
 * snake_case Gson keys and Java serialization support.
 */
package com.quavorio.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class RequestUpdateRegisteredProduct : Serializable {

    // serialNumberNew
    @SerializedName("serial_number_new")
    var serialNumberNew: String? = null

    // purchaseDate
    @SerializedName("purchase_date")
    var purchaseDate: String? = null

    override fun toString(): String {
        return "RequestUpdateRegisteredProduct(serialNumberNew=$serialNumberNew, purchaseDate=$purchaseDate)"
    }

    companion object {
        /**
         * Pins the serialization version to a fixed value.
         */
        private const val serialVersionUID = -3683445775175913186L
    }
}
