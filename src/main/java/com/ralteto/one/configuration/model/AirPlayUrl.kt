/*
 * Gson-mapped holder for one optional help link, null when absent.
 */
package com.ralteto.one.configuration.model

import com.google.gson.annotations.SerializedName

data class AirPlayUrl (

    @SerializedName("learn_more_about_airplay")
    val learnMoreAboutAirplay: String? = null
)
