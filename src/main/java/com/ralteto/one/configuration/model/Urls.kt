/*
 * Holds four optional support, quick-start guide, FAQ and product-registration URLs read by Gson;
 * each property maps to a snake_case JSON key and is null when the key is missing.
 */
package com.ralteto.one.configuration.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Urls(
    @SerializedName("url_support")
    val urlSupport: String? = null,
    @SerializedName("url_qsg")
    val urlQsg: String? = null,
    @SerializedName("url_faq")
    val urlFaq: String? = null,
    @SerializedName("url_product_register")
    val urlProductRegister: String? = null
) : Serializable
