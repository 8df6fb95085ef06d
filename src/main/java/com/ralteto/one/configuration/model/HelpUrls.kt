/*
 * Carries two nullable help URL strings mapped from JSON keys, both null unless set.
 */
package com.ralteto.one.configuration.model

import com.google.gson.annotations.SerializedName

data class HelpUrls(
    @SerializedName("wifi_setup_fail_url")
    val wifiSetupFailUrl: String? = null,

    @SerializedName("learn_more_about_va")
    val learnMoreAboutVa: String? = null
)
