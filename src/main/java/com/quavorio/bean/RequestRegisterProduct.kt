/*
 * Mutable product registration request that Gson writes with snake_case keys. It also implements
 * Java Serializable, so instances can be passed around as serialized objects. Every field except
 * source and subscribe starts null, and source defaults to android.
 */
package com.quavorio.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class RequestRegisterProduct : Serializable {
    // serialNumber
    @SerializedName("serial_number")
    var serialNumber: String? = null

    //    productName
    @SerializedName("product_name")
    var productName: String? = null

    //    color
    @SerializedName("color")
    var color: String? = null

    //    dateOfPurchase
    @SerializedName("date_of_purchase")
    var dateOfPurchase: String? = null

    //    placeOfPurchase
    @SerializedName("place_of_purchase")
    var placeOfPurchase: String? = null

    //    regOrderNumber
    @SerializedName("reg_order_number")
    var regOrderNumber: String? = null

    //    source
    @SerializedName("source")
    var source = "android"

    @SerializedName("subscribe")
    var subscribe: Boolean = false

    /**
     * Lists every field, quoting only source.
     */
    override fun toString(): String {
        return "RequestRegisterProduct(serialNumber=$serialNumber, productName=$productName, color=$color, dateOfPurchase=$dateOfPurchase, placeOfPurchase=$placeOfPurchase, regOrderNumber=$regOrderNumber, source='$source', subscribe=$subscribe)"
    }

    companion object {
        /**
         * A fixed stream version keeps serialized instances compatible for as long as this UID is
         * unchanged.
         */
        private const val serialVersionUID = 4583736101439367547L
    }
}
