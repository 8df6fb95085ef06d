/*
 * Describes a WhatsApp contact channel parsed by Gson: an active flag, phone numbers, service
 * hours and web links, each nullable when absent from the JSON.
 */
package com.ralteto.one.configuration.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class WhatsAppService (
    @SerializedName ("active")
    val active :Boolean ?=null,
    @SerializedName ("numbers")
    val numberList: List<PhoneServiceNumber>?=null,
    @SerializedName ("hours")
    val serviceTimeList:List<PhoneServiceTime>?=null,
    @SerializedName ("web_links")
    val weblink: List<String>?=null
    ): Serializable{
}
