/*
 * Holds the details of a product registration as a Serializable object whose fields Gson maps to
 * snake_case keys, such as serialNumber to serial_number. Every field starts null except source,
 * which is set to android, and subscribe, which is set to false.
 */
package com.galsaza.view.account

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RegisterProduct : Serializable {

    @SerializedName("serial_number")
    var serialNumber: String? = null //product serial number

    @SerializedName("product_name")
    var productName: String? = null // product name

    @SerializedName("color")
    var color: String? = null // color

    @SerializedName("date_of_purchase")
    var dateOfPurchase: String? = null // date of purchase

    @SerializedName("place_of_purchase")
    var placeOfPurchase: String? = null // place of purchase

    @SerializedName("reg_order_number")
    var regOrderNumber: String? = null //registration/order number, Optional

    @SerializedName("source")
    var source: String = "android"

    @SerializedName("subscribe")
    var subscribe = false


    override fun toString(): String {
        return "RegisterProduct(serialNumber=$serialNumber, productName=$productName, color=$color, dateOfPurchase=$dateOfPurchase, placeOfPurchase=$placeOfPurchase, regOrderNumber=$regOrderNumber, source='$source', subscribe=$subscribe)"
    }


    companion object {
        /**
         * Fixed so that instances serialized before a change to the fields can still be read back.
         */
        private const val serialVersionUID = -8614088782463832951L
    }

}
