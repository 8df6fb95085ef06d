/*
 * Gson model of the payload inside CommandResponse, carrying the account type and customer id.
 */
package com.quavorio.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Result {
    @SerializedName("acc_type")
    @Expose
    var accType: String? = null

    @SerializedName("customer_id")
    @Expose
    var customerId: String? = null
}
