/*
 * Describes the customer service channels for one locale, read by Gson, and decides which of them
 * can be offered. A channel counts as available only when its active flag is true and it has
 * something to contact, and isAnyAvailableService returns true if any of the four checks passes.
 */
package com.ralteto.one.configuration.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CustomerServiceConfig(
    @SerializedName("locale")
    val locale: String,
    @SerializedName("phone")
    val phoneService: PhoneService? = null,
    @SerializedName("email")
    val emailService: EmailService? = null,
    @SerializedName("whatsapp")
    val whatsAppService: WhatsAppService? = null,
    @SerializedName("sms")
    val smsService: SmsService? = null
) : Serializable {
    fun isPhoneServiceAvailable(): Boolean {
        return phoneService?.active == true && !phoneService.numberList.isNullOrEmpty()
    }

    fun isEmailServiceAvailable(): Boolean {
        // Either a non-blank link or a non-blank address is enough.
        return emailService?.active == true && !(emailService.emailLink.isNullOrBlank() && emailService.address.isNullOrBlank())
    }

    fun isWhatsAppServiceAvailable(): Boolean {
        return whatsAppService?.active == true && (!whatsAppService.weblink.isNullOrEmpty() || !whatsAppService.numberList.isNullOrEmpty())
    }

    fun isSmsServiceAvailable(): Boolean {
        return smsService?.active == true && !smsService.numberList.isNullOrEmpty()
    }

    fun isAnyAvailableService(): Boolean {
        return isPhoneServiceAvailable() || isEmailServiceAvailable() || isWhatsAppServiceAvailable() || isSmsServiceAvailable()
    }
}

/**
 * Sums the extensions over all numbers, where a null list or a null extension adds 0, so two
 * numbers with 2 and null extensions give 2.
 */
fun WhatsAppService.extensionSize(): Int =
    numberList?.sumOf { it.extension?.size ?: 0 } ?: 0

fun SmsService.extensionSize(): Int =
    numberList?.sumOf { it.extension?.size ?: 0 } ?: 0

fun PhoneService.extensionSize(): Int =
    numberList?.sumOf { it.extension?.size ?: 0 } ?: 0
