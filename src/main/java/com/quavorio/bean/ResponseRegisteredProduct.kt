/*
 * Holds one registered product as read from JSON, binding each property to its serialized key
 * through Gson annotations.
 */
package com.quavorio.bean

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so keys absent from the JSON leave the matching
 * property null.
 */
data class ResponseRegisteredProduct(
    @SerializedName("Reg_Product_Name__c")
    val productName: String? = null,
    @SerializedName("Color__c")
    val colorName: String? = null,
    @SerializedName("Reg_Product_Image__c")
    val productImageUrl: String? = null,
    @SerializedName("Reg_Serial_Id__c")
    val regSerialId: String? = null,
    @SerializedName("Reg_Product_Id__c")
    val regProductId: String? = null,
    @SerializedName("Date_of_Registration_Formula__c")
    val dateOfRegistration: String? = null,
    @SerializedName("Date_Of_Purchase__c")
    val dateOfPurchase: String? = null,
    @SerializedName("Name")
    val name: String? = null,
    @SerializedName("Id")
    val id: String? = null,
    @SerializedName("image")
    val imageUrl: String? = null
)
